/*
 * Reads the installed version code from the package manager, with 0 standing for a failed lookup.
 */
package com.allatro.huimaimai.autoupdate.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the installed app's version.
 */
public class VersionUtils {

    //当前版本号，读取失败为0
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the deprecated int field, hence the suppression on the method.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup of the app's own package failing gives 0. Any server versionCode above 0
            // then counts as newer in CheckUpdateApp.
            return 0;
        }
    }
}
