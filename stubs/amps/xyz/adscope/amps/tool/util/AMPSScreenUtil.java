// Stand-in for the AdScope AMPS ad SDK: screen size in pixels.
package xyz.adscope.amps.tool.util;

import android.content.Context;

public class AMPSScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
