// Stand-in for Android_CN_OAID: no phone-maker OAID service is reachable here.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {

    /** OAID needs a phone maker's ID service, which this build does not bind to. */
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
