/*
 * Saves the signed-in user and assorted app state in SharedPreferences and reads it back with
 * defaults. Most values sit in the preferences file named by USER_INFO. Login fields are written
 * encrypted through PreferencesUtils and read from that file with EncryptionData.decrypt. The real
 * name and portrait use a file of their own, and the first-load flag uses another. Most readers
 * return an empty string, false or null when nothing is stored, the context is null, or decoding
 * fails.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.personal.model.User;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;

public class UserUtil {
    /**
     * Key strings carry a suffix. Changing any value points reads at a new key, so data saved
     * under the old one is no longer found. The fields are not final, so reassigning one at
     * runtime moves every read and write that uses it.
     */
    public static String USER_TOKEN = "token_20190809";
    public static String USER_NAME = "userName_20190809";
    public static String USER_ID = "userId_20190809";
    /**
     * USER_INFO serves twice: as the name of the preferences file most methods open, and as the
     * PreferencesUtils key that holds the serialized User.
     */
    public static String USER_INFO = "user_info_20190809";
    /**
     * Names both its own preferences file and the boolean key inside it. That keeps the flag out
     * of the USER_INFO file that clearAllSharedPreferences empties.
     */
    private static String IS_FIRST_LOADING = "isFirstLoading_20201124";
    public static String HOME_MAIN = "HOME_MAIN_20190809";
    public static String ORDER_LIST = "ORDER_LIST_20190809";
    public static String HOME_ISLIST = "HOME_ISLIST_20190809";
    public static String CATEGORY_ISLIST = "CA_ISLIST_20190809";
    public static String USER_AREA_CODE = "USER_AREA_CODE_20190809";
    public static String USER_ADDRESS = "USER_Address_20190809";
    public static String USER_ADDRESS_CITY = "USER_Address_City_20190809";

    /**
     * Reads from the separate u_190830 file and returns an empty string until
     * saveRealnameAndPortrait has run.
     */
    public static String getRealname() {
        return getSharedPreferencces().getString("real_name", "");
    }

    public static String getUserPortrait() {
        return getSharedPreferencces().getString("portrait", "");
    }

    /**
     * Both values go through one editor, so they are applied together. apply finishes the disk
     * write in the background.
     */
    public static void saveRealnameAndPortrait(String realName, String portrait) {
        getSharedPreferencces().edit()
                .putString("real_name", realName)
                .putString("portrait", portrait)
                .apply();
    }

    public static void savePortrait(String portrait) {
        getSharedPreferencces().edit()
                .putString("portrait", portrait)
                .apply();
    }

    /**
     * Opens a file separate from USER_INFO, so clearAllSharedPreferences does not clear it
     * directly.
     */
    private static SharedPreferences getSharedPreferencces() {
        return MApplication.getInstance().getSharedPreferences("u_190830", Context.MODE_PRIVATE);
    }


    public static String USER_ADDRESS_SSQ = "USER_Address_SSQ_20190809";
    public static String USER_ADDRESS_SQ = "USER_Address_SQ_20190809";
    public static String USER_ADDRESS_DEF_ID = "USER_Address_def_id_20190809";
    public static String USER_SNR = "user_SN_R_20190809";

    /**
     * Returns null when nothing is stored under USER_INFO. Otherwise the string saved by
     * saveUserLoginInfo is turned back into a User.
     */
    public static User getUser(Context con) {

        String str = PreferencesUtils.getString(con, USER_INFO, "");
        User loginInfo = null;
        if (!StringUtils.isEmpty(str)) {
            loginInfo = SerializableUtils.str2Obj(str, null);
        }
        return loginInfo;
    }

    /**
     * 是否登录
     */
    public static boolean isLogin(Context con) {
        // MODE_PRIVATE is 0, so the sum is just the MODE_MULTI_PROCESS flag. The setters open the
        // same file name with MODE_PRIVATE alone.
        SharedPreferences sharedPreferences = con.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        String name = "";
        boolean isLogin = false;
        try {
            // Logged in means the stored user id decrypts to a non-empty string. If decrypt
            // throws, the result stays false.
            name = sharedPreferences.getString(USER_ID, null);
            name = EncryptionData.decrypt(name);
            if (TextUtils.isEmpty(name)) {
                isLogin = false;
            }else {
                isLogin = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    /**
     * 是否第一次加载
     */
    public static boolean isFirstLoading(Context context) {
        // Defaults to true, so a fresh install counts as a first load until saveFirstLoading
        // stores false.
        SharedPreferences sharedPreferences = context.
                getSharedPreferences(IS_FIRST_LOADING, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        return sharedPreferences.getBoolean(IS_FIRST_LOADING, true);
    }

    /**
     * 保存第一次加载过，再加载就不显示广告
     */
    public static void saveFirstLoading(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(IS_FIRST_LOADING,
                Context.MODE_PRIVATE).edit();
        // Stored with apply. A read of isFirstLoading in the same process sees false at once.
        edit.putBoolean(IS_FIRST_LOADING, false);
        edit.apply();
    }

    public static String getUserToken(Context con) {
        SharedPreferences sharedPreferences = con.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        String name = "";
        try {
            // Any exception while reading or decrypting gives an empty string rather than null.
            name = sharedPreferences.getString(USER_TOKEN, null);
            name = EncryptionData.decrypt(name);
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        return name;
    }

    /**
     * 获取登录用户名
     */
    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        String n = "";
        try {
            // Defaults to an empty string before decrypting, and an exception also gives an empty
            // string.
            n = sharedPreferences.getString(USER_NAME, "");
            n = EncryptionData.decrypt(n);
        } catch (Exception e) {
            e.printStackTrace();
            n = "";
        }
        return n;
    }

    /**
     * 清空缓存的内容
     */
    public static void clearAllSharedPreferences(Context context) {
        // Empties every key in the USER_INFO file, including cached home and order data, list-mode
        // flags, address fields and distribution info, then calls SharedPreferencesUtils.clearAll.
        // The first-load flag and the u_190830 file are not touched here.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        SharedPreferencesUtils.clearAll(context);
    }

    /**
     * 保存首页数据
     */
    public static void saveMainInfo(Context context, String listMain) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(HOME_MAIN, listMain);
        // commit writes synchronously and blocks until done, unlike the apply used by the address
        // setters. The order and list-mode setters below also use commit.
        editor.commit();
    }

    /**
     * Returns an empty string for a null context or when nothing has been cached.
     */
    public static String getMainInfo(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preferences.getString(HOME_MAIN, "");
    }

    /**
     * 保存订单数据
     */
    public static void saveOrderInfo(Context context, String listMain) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ORDER_LIST, listMain);
        editor.commit();
    }

    /**
     * Has no null check, so context must not be null.
     */
    public static String getOrderInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preferences.getString(ORDER_LIST, "");
    }

    /**
     * 保存首页列表显示类型数据
     */
    public static void saveIsHomeListInfo(Context context, boolean isList) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HOME_ISLIST, isList);
        editor.commit();
    }

    /**
     * Returns false until saveIsHomeListInfo stores true.
     */
    public static boolean getIsHomeListInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preferences.getBoolean(HOME_ISLIST, false);
    }

    /**
     * 保存分类列表显示类型数据
     */
    public static void saveIsCategoryListInfo(Context context, boolean isList) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CATEGORY_ISLIST, isList);
        editor.commit();
    }

    public static boolean getIsCategoryListInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        return preferences.getBoolean(CATEGORY_ISLIST, false);
    }

    /**
     * 获取用户SN
     */
    public static String getUserSN_R(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        String id = "";
        try {
            id = sharedPreferences.getString(USER_SNR, "");
            // Returns the decrypted value. A decrypt exception is logged and gives an empty
            // string.
            id = EncryptionData.decrypt(id);
            return id;
        } catch (Exception e) {
            LogUtils.show(e);
            id = "";
        }
        return id;
    }

    /**
     * 登录信息保存到本地
     */
    public static void saveUserLoginInfo(Context context, User user) {
        // A null context writes nothing. With a user, the id, name, token and serial are each
        // encrypted and stored in that order. If one step throws, the steps after it are skipped,
        // but those already written stay. The serialized user is stored after the try block, so it
        // is written even then, and also when user is null.
        if (context == null) {
            return;
        }
        if (user != null) {
            try {
                String.valueOf(user.getUserId());
                PreferencesUtils.putString(context, USER_ID, EncryptionData.encrypt(user.getUserId()));
                PreferencesUtils.putString(context, USER_NAME, EncryptionData.encrypt(user.getUserName()));
                PreferencesUtils.putString(context, USER_TOKEN, EncryptionData.encrypt(user.getToken()));
                PreferencesUtils.putString(context, USER_SNR, EncryptionData.encrypt(user.getUserSN()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreferencesUtils.putString(context, USER_INFO, SerializableUtils.obj2Str(user));
    }

    /**
     * 保存用户区域编码
     */
    public static void saveUserAreaCode(Context context, String areaCode) {
        if (context == null) {
            return;
        }
        // apply finishes the disk write in the background. A read right after, in the same
        // process, still sees the new value.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_AREA_CODE, areaCode);
        editor.apply();
    }

    public static String getUserAreaCode(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            // getString throws ClassCastException if a non-string value sits under the key, and
            // the catch turns that into an empty string.
            return sharedPreferences.getString(USER_AREA_CODE, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存用户address信息
     */
    public static void saveUserAddress(Context context, String address) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ADDRESS, address);
        editor.apply();
    }

    public static String getUserAddress(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString(USER_ADDRESS, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存用户city信息
     */
    public static void saveUserAddressCity(Context context, String cityName) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ADDRESS_CITY, cityName);
        editor.apply();
    }

    public static String getUserAddressCity(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString(USER_ADDRESS_CITY, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存用户address信息
     */
    public static void saveUserAddressSSQ(Context context, String ssq) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ADDRESS_SSQ, ssq);
        editor.apply();
    }

    public static String getUserAddressSSQ(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString(USER_ADDRESS_SSQ, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存用户address详细信息
     */
    public static void saveUserAddressSQ(Context context, String sq) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ADDRESS_SQ, sq);
        editor.apply();
    }

    /**
     * Same pattern as the other address getters: an empty string for a null context, a missing key
     * or a non-string value.
     */
    public static String getUserAddressSQ(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString(USER_ADDRESS_SQ, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存用户InvitaCode
     */
    public static void saveUserInvitaCode(Context context, String code) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored under the literal key InvitaCode rather than one of the constants, so this key
        // has to match the one in getUserInvitaCode.
        editor.putString("InvitaCode", code);
        editor.apply();
    }

    public static String getUserInvitaCode(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString("InvitaCode", "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存用户默认地址id
     */
    public static void saveUserAddressDefId(Context context, String addressDefId) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ADDRESS_DEF_ID, addressDefId);
        editor.apply();
    }

    public static String getUserAddressDefId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            // Defaults to "0" when no default address id is saved. The empty string comes back
            // only when getString throws.
            return sharedPreferences.getString(USER_ADDRESS_DEF_ID, "0");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 保存分销信息
     */
    public static void saveFxInfo(Context context, String title, String url) {
        if (context == null) {
            return;
        }
        // Title and URL go through one editor, so they are applied together. Each getter below
        // defaults to an empty string.
        SharedPreferences preferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FX_Title", title);
        editor.putString("FX_Url", url);
        editor.apply();
    }

    public static String getFxTitle(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString("FX_Title", "");
        } catch (Exception e) {
        }
        return "";
    }

    public static String getFxUrl(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        try {
            return sharedPreferences.getString("FX_Url", "");
        } catch (Exception e) {
        }
        return "";
    }


}
