/*
 * Static helpers shared across screens. Server replies come in two JSON envelopes:
 * ResponseID/Message/Data, read by parseFlagJson and the getJson*Data methods, and
 * code/showMsg/data, read by the New variants. encrypt and decrypt wrap getEnParams and
 * getDeParams in Base64 to make a reversible text cipher keyed by EncryptionData.key, which
 * SerializableUtils uses for stored objects. loginAgain and logOff route to PersonalLoginActivity
 * and reset flags in Constants, and the remaining methods build label views or filter input.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.view.DataStatusView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUtils {
	
	/**
	 * Success is ResponseID 0, and the listener then gets the whole trimmed reply, not just Data.
	 * Any other id passes the server Message and that id. Invalid JSON, a missing ResponseID, or a
	 * missing Message on the error path all throw JSONException and end in onError with the fixed
	 * retry message and -1.
	 */
	public static void parseFlagJson(String jsonString, RequestListener listener) {
		JSONObject jsObj = null;
		try {
			jsObj = new JSONObject(jsonString);
			int ResponseID = jsObj.getInt("ResponseID");
			if (ResponseID == 0) {
				listener.onComplete(jsonString.trim());
			} else {
				listener.onError(jsObj.getString("Message").trim(), ResponseID);
			}
		} catch (JSONException e) {
			LogUtils.show(e.toString());
			e.printStackTrace();
			listener.onError("请求失败，请重试！", -1);
		}
	}


	/**
	 * Same contract as parseFlagJson, but success is code 1 instead of 0, and the error text comes
	 * from showMsg.
	 */
	public static void parseFlagJsonNew(String jsonString, RequestListener listener) {
		JSONObject jsObj = null;
		try {
			jsObj = new JSONObject(jsonString);
			int ResponseID = jsObj.getInt("code");
			if (ResponseID == 1) {
				listener.onComplete(jsonString.trim());
			} else {
				listener.onError(jsObj.getString("showMsg").trim(), ResponseID);
			}
		} catch (JSONException e) {
			LogUtils.show(e.toString());
			e.printStackTrace();
			listener.onError("请求失败，请重试！", -1);
		}
	}



	/**
	 * Returns null when the text is not JSON, has no Data, or has a Data that is not an object (an
	 * array, for example), so callers must null-check.
	 */
	public static JSONObject getJsonObjData(String jsonString) {
		JSONObject jsData = null;
		try {
			JSONObject jsObj = new JSONObject(jsonString);
			jsData = jsObj.getJSONObject("Data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsData;
	}


	/**
	 * Reads lower-case data, the key used by the envelope that parseFlagJsonNew reads, and returns
	 * null on the same failures.
	 */
	public static JSONObject getJsonObjDataNew(String jsonString) {
		JSONObject jsData = null;
		try {
			JSONObject jsObj = new JSONObject(jsonString);
			jsData = jsObj.getJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsData;
	}

	
	/**
	 * Returns null when Data is missing or is not a JSON array.
	 */
	public static JSONArray getJsonArrayData(String jsonString) {
		JSONArray jsData = null;
		try {
			JSONObject jsObj = new JSONObject(jsonString);
			jsData = jsObj.getJSONArray("Data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsData;
	}



	/**
	 * 加密
	 */
	public static String encrypt(String sSrc) {
		// Android's default charset is UTF-8, which matches the UTF-8 decoding in decrypt.
		byte[] key= EncryptionData.key.getBytes();
		byte[] strs=sSrc.getBytes();

		byte[] mFileBytes = getEnParams(strs,key);
		return Base64.encodeToString(mFileBytes, Base64.DEFAULT);
	}

	/**
	 * 解密
	 */
	public static String decrypt(String sSrc) {

		// Null or empty input returns an empty string without decoding, so decrypt never returns
		// null.
		if (!StringUtils.isEmpty(sSrc)) {
			byte[] key = EncryptionData.key.getBytes();
			byte[] strs = Base64.decode(sSrc, Base64.DEFAULT);
			byte[] mFileBytes = getDeParams(strs, key);
			return EncodingUtils.getString(mFileBytes, "UTF-8");
		}else{
			return "";
		}


	}

	/**
	 * Reverses getEnParams in the opposite order: subtract the key byte, subtract the key length,
	 * then XOR with 0x24. Byte arithmetic wraps modulo 256, so any overflow during encryption
	 * cancels out; with key byte 0x10 and length 16, 0x85 becomes 0x75, then 0x65, then 0x41. The
	 * key must be non-empty, because i % keyLen divides by it.
	 */
	public static byte[] getDeParams(byte[] strs, byte[] key) {
		byte[] mFileBytes = new byte[strs.length];
		System.arraycopy(strs, 0, mFileBytes, 0, strs.length);
		// 密钥的字节长度
		int keyLen = key.length;
		for (int i = 0; i < mFileBytes.length; i++) {
			// 减去密钥字节和密钥长度
			mFileBytes[i] -=key[i % keyLen];
			mFileBytes[i] -= keyLen;
			// 再异或
			mFileBytes[i] ^=0x24;
		}
		return mFileBytes;
	}

	/**
	 * 加密算法
	 */
	public static byte[] getEnParams(byte[] strs, byte[] key) {
		BufferedReader reader = null;
		Process p = null;
		// 读取一行系统属性，结果未使用
		try {
			p = Runtime.getRuntime().exec("getprop");
			reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			reader.readLine();
			reader.close();
		} catch (IOException e) {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (p != null) {
				p.destroy();
			}
		}
		// 复制待加密的字节
		byte[] mFileBytes = new byte[strs.length];
		System.arraycopy(strs, 0, mFileBytes, 0, strs.length);
		// 密钥的字节长度
		int keyLen = key.length;
		// The key repeats across input of any length. For example, 0x41 with key byte 0x10 and
		// length 16 becomes 0x65 after the XOR, then 0x75, then 0x85, wrapping within a byte.
		for (int i = 0; i < mFileBytes.length; i++) {
			// 先异或，再加上密钥字节和密钥长度
			mFileBytes[i] ^=0x24;
			mFileBytes[i] += key[i % keyLen];
			mFileBytes[i] += keyLen;
		}
		return mFileBytes;
	}



	/**
	 * Only responseId 1 has an effect. It clears the past-due flag, opens the login screen with
	 * CLEAR_TOP so that any activities above an existing login screen are finished, and returns
	 * true.
	 */
	public static boolean loginAgain(int responseId, Context context) {
		if (responseId==1){
			Constants.isPastDue=false;
			Intent intent = new Intent(context, PersonalLoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			return true;
		}
		return false;
	}



	/**
	 * The logout request is queued before preferences and the URL cache are cleared. After that
	 * come the MAIN_FINISH broadcast, the login screen, the cookie wipe and the reset of the
	 * dialog flags to false.
	 */
	public static void  logOff(Context context){

		//调用退出接口
		Map<String, String> map = new HashMap<String, String>();
		map.put("deviceSN", AppUtils.getUniqueDeviceId(context));
		map.put("version", "V" + CommonUtils.getVersionName(context));
		HttpUtils his = new HttpUtils(context, PersonalAccessor.HMMLoginOut,null ,null);
		his.enqueueJson(map,2);

		UserUtil.clearAllSharedPreferences(context);
		CacheUtils.clearUrlCache();

		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(MainActivity.MAIN_FINISH);
		context.sendBroadcast(broadcastIntent);

		Intent intentLogin = new Intent(context, PersonalLoginActivity.class);
		intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intentLogin);

		//清除全部webview的缓存Cookie
		CookieSyncManager.createInstance(context);
		// createInstance must run before this, because CookieSyncManager.getInstance throws
		// IllegalStateException if no instance exists.
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();

		//重置弹框
		Constants.isShowMemberDialog=false;
		Constants.isShowAdvertDialog=false;
		Constants.isShowPastDueDialog=false;
		Constants.isPastDue =false;

	}


	/**
	 * isShown is also false when an ancestor is hidden, but only this view's own visibility is
	 * forced.
	 */
	public static void setDataStatus(DataStatusView statusView, DataStatusView.Status status) {
		if (!statusView.isShown()) {
			statusView.setVisibility(View.VISIBLE);
		}
		statusView.setStatus(status);
	}

	/**
	 * Computing 14 * screenHeight before dividing by 640 matters, because 14 / 640 alone is 0 in
	 * int math; a 1280 px screen gives a 28 px tall label.
	 */
	public static void selfLabel(Context context, String selfName, LinearLayout linearLayout) {
		TextView textView = new TextView(context);
		linearLayout.addView(textView);
		textView.setBackgroundResource(R.drawable.shape_bg_orange_round_2);
		textView.setTextSize(10);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setIncludeFontPadding(false);
		textView.setGravity(Gravity.CENTER);
		textView.setText(selfName);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 14 * Constants.screenHeight / 640);
		params.rightMargin = CommonUtils.dip2px(context, 3);
		textView.setLayoutParams(params);
		textView.setPadding(MethodUtils.dp2px(3), 0, MethodUtils.dp2px(3), 0);
	}


	//其它活动标签


	public static void otherLabel(Context context, String selfName, LinearLayout linearLayout) {
		// Identical to selfLabel apart from the red background.
		TextView textView = new TextView(context);
		linearLayout.addView(textView);
		textView.setBackgroundResource(R.drawable.shape_bg_red_round_2);
		textView.setTextSize(10);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setIncludeFontPadding(false);
		textView.setGravity(Gravity.CENTER);
		textView.setText(selfName);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 14 * Constants.screenHeight / 640);
		params.rightMargin = CommonUtils.dip2px(context, 3);
		textView.setLayoutParams(params);
		textView.setPadding(MethodUtils.dp2px(3), 0, MethodUtils.dp2px(3), 0);
	}

	// 输入控制
	public static void setOnPhoneListener(final EditText editText) {
		// The setText call inside onTextChanged fires the watcher again, but the text then has 11
		// characters, so nothing repeats. Pasting 15 digits keeps the first 11 and puts the cursor
		// at the end.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 11) {
					editText.setText(s.subSequence(0, 11));
					editText.setSelection(s.subSequence(0, 11).length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}




}
