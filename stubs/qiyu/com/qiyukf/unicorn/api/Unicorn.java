// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK entry point: keeps the user info, opens no chat.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {

    private static final String TAG = "Unicorn";

    private static YSFUserInfo userInfo;

    public static void initSdk() {
        Log.i(TAG, "customer-service SDK not present in this build; chat stays closed");
    }

    public static void logout() {
        userInfo = null;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    /**
     * Keeps the info and reports success on the main thread, as the SDK answers after its request.
     */
    public static void setUserInfo(YSFUserInfo info, final RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        }
    }

    /**
     * The chat screen is part of the SDK, which this build does not have: nothing opens.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity(" + title + ") for user "
                + (userInfo == null ? null : userInfo.userId) + ": no chat screen in this build");
    }
}
