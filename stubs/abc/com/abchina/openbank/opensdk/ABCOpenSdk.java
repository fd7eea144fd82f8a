// Stand-in for the ABC (Agricultural Bank of China) open SDK: a payment is never made, it answers cancelled.
package com.abchina.openbank.opensdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ABCOpenSdk {

    /**
     * The bank app that would take the payment is not part of this build, so the order stays
     * unpaid: the callback hears payCancel on the main thread, never paySuccess.
     */
    public static void callPay(Activity activity, Map<String, String> params, final ABCOpenSDKPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.payCancel();
                }
            }
        });
    }
}
