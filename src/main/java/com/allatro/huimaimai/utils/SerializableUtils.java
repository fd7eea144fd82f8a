/*
 * Converts objects to and from bytes and strings through Java object streams. list2String and
 * string2List use plain Base64, while obj2Str and str2Obj also apply MyUtils.encrypt, so each
 * string must be read back by its matching partner. Exceptions are printed and turned into null or
 * an empty string.
 */
package com.allatro.huimaimai.utils;

import android.util.Base64;

import com.allatro.huimaimai.utilcode.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SerializableUtils {

	/**
	 * Null input and any failure, such as a non-Serializable object, both return null.
	 */
	public static byte[] toByteArray(Object value) {
		if(value == null){
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			oos.flush();
			byte[] buffer = baos.toByteArray();
			oos.close();
			baos.close();
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Null or empty buffers return null without opening a stream.
	 */
	public static Object toObject(byte[] buffer) {
		if(buffer == null || buffer.length == 0){
			return null;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
		ObjectInputStream ois;
		try {
			ois = new ObjectInputStream(bais);
			Object value = ois.readObject();
			ois.close();
			bais.close();
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static <E> String list2String(List<E> list) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(list);
			oos.close();
			String string = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			return string;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public static <T> List<T> string2List(String string,T obj) {
		byte[] data = Base64.decode(string.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ObjectInputStream ois;
		List<T> list = null;
		try {
			ois = new ObjectInputStream(bais);
			// The cast runs inside the try, so data holding something other than a List yields
			// null. Element types are not checked.
			list = (List<T>)ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static String obj2Str(Object obj) {
		if(obj == null)
			return "";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			oos.close();
			// Serializes, Base64-encodes, then encrypts, which shifts the bytes and Base64-encodes
			// them again; str2Obj undoes these steps in reverse.
			return MyUtils.encrypt(new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static <T> T str2Obj(String string,T obj) {
		try {
			// An empty or null string decrypts to "", decodes to no bytes, and makes
			// ObjectInputStream throw, so the method returns null.
			byte[] data = Base64.decode(MyUtils.decrypt(string).getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			obj = (T)(new ObjectInputStream(bais).readObject());
			return obj;
		} catch (Exception e) {
			LogUtils.show(e);
			return null;
		}
	}

}
