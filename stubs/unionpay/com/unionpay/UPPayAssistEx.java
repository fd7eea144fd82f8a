// Stand-in for the UnionPay UPPay plugin: no payment is made, the order stays unpaid (as if cancelled).
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {

    /**
     * The UnionPay app that would take the payment is not part of this build: nothing opens and
     * nothing is paid, as when the user cancels.
     */
    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Log.i("UPPayAssistEx", "startPay(tn=" + tn + ", mode=" + mode + "): cancelled, UnionPay not present in this build");
    }
}
