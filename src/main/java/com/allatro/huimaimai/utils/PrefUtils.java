/*
 * Each getter and saver passes straight to UserUtil, except the pay password, which is read
 * through SharedPreferencesUtils. Several methods are aliases: saveAddressId and
 * saveDefaultAddressId write the same value, as do saveAddress and saveDefaultAddress, and
 * getAddress and getAddressText read it back.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;
import android.text.TextUtils;

import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;

/**
 * The older screens' names for the login and address values; they read and write the same values
 * as UserUtil.
 */
public class PrefUtils {

    public static String getToken(Context context) {
        return UserUtil.getUserToken(context);
    }

    //登录手机号
    public static String getPhone(Context context) {
        return UserUtil.getUserName(context);
    }

    /**
     * Not kept by UserUtil; it reads its own "PAY_PASSWORD" key and gives "" when nothing was
     * saved.
     */
    public static String getPayPassword(Context context) {
        return SharedPreferencesUtils.getString(context, "PAY_PASSWORD", "");
    }

    public static String getAreaCode(Context context) {
        return UserUtil.getUserAreaCode(context);
    }

    public static void saveAreaCode(Context context, String areaCode) {
        UserUtil.saveUserAreaCode(context, areaCode);
    }

    public static String getAddress(Context context) {
        return UserUtil.getUserAddress(context);
    }

    public static void saveAddress(Context context, String address) {
        UserUtil.saveUserAddress(context, address);
    }

    public static void saveAddressId(Context context, String addressId) {
        UserUtil.saveUserAddressDefId(context, addressId);
    }

    //默认地址，没有时为"0"
    public static String getDefaultAddressId(Context context) {
        // TextUtils.isEmpty catches both null and "", so a never-saved id reads as "0" while a
        // saved "12" comes back unchanged.
        String id = UserUtil.getUserAddressDefId(context);
        return TextUtils.isEmpty(id) ? "0" : id;
    }

    public static void saveDefaultAddressId(Context context, String addressId) {
        UserUtil.saveUserAddressDefId(context, addressId);
    }

    public static String getAddressText(Context context) {
        return UserUtil.getUserAddress(context);
    }

    public static void saveDefaultAddress(Context context, String address) {
        UserUtil.saveUserAddress(context, address);
    }
}
