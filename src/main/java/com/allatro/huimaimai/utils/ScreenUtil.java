/*
 * Screen measurement helpers: pixel resolution, navigation bar height, and the visible area of an
 * Activity's window. getNavigationBarHeight consults a fixed device table by manufacturer and
 * model before it falls back to key and resource checks, and isOtherDevice tests for one table
 * entry. The Activity-based methods return 0 for a null Activity.
 */
package com.allatro.huimaimai.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.allatro.huimaimai.MApplication;

public class ScreenUtil {
    /**
     * 获取设备分辨率
     * @param act 上下文
     * @return 宽高
     */
    public static int[] getResolution(Activity act){
        // Index 0 is the width and index 1 the height. The overload without arguments reads the
        // application's resource metrics and needs no Activity.
        int[] px = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        px[0] = dm.widthPixels;
        px[1] = dm.heightPixels;
        return px;
    }

    public static int[] getResolution() {
        int[] px = new int[2];
        DisplayMetrics dm = MApplication.getInstance().getResources().getDisplayMetrics();
        px[0] = dm.widthPixels;
        px[1] = dm.heightPixels;
        return px;
    }
    /**
     * For a matching device, bottomMargin is returned as the navigation bar height, and 0 means no
     * bar.
     */
    private enum DeviceEnum {
        MEIZU_M353("Meizu","M353",100),
        SAMSUNG_GALAXY_NEXUS("samsung","Galaxy Nexus",0),
        HUAWEI_KNTAL10("HUAWEI","KNT-AL10",200);


        private String manufacturer; //手机厂商
        private String model; //手机型号
        private int bottomMargin;//虚拟按钮所占下部高度

        DeviceEnum(String manufacturer,String model , int bottomMargin) {
            this.manufacturer = manufacturer;
            this.model        = model;
            this.bottomMargin = bottomMargin;
        }

        public String getManufacturer(){
            return this.manufacturer;
        }

        public String getModel(){
            return this.model;
        }

        public int getBottomMargin(){
            return this.bottomMargin;
        }
    }
    /**
     * 获取虚拟按键高度
     * @return 返回高度
     */
    public static int getNavigationBarHeight() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        DeviceEnum[] devices = DeviceEnum.values();
        int height = 0;
        // A case-insensitive table match returns at once and skips every check below.
        for (DeviceEnum de : devices) {
            if (de.getManufacturer().equalsIgnoreCase(manufacturer)
                    && de.getModel().equalsIgnoreCase(model)) {
                return de.getBottomMargin();
            }
        }
        // Before Ice Cream Sandwich hasMenuKey stays true, so the result is 0 there. Otherwise the
        // system navigation_bar_height dimen is read only when there is neither a permanent menu
        // key nor a hardware back key.
        boolean hasMenuKey = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hasMenuKey = ViewConfiguration.get(MApplication.getInstance()).hasPermanentMenuKey();
        }

        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if((!hasMenuKey)&&(!hasBackKey)){
            Resources resources = MApplication.getInstance().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    //获取应用可见区域高度
    public static int getAppHeight(Activity activity){
        if(activity != null) {
            Rect outRect = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(outRect);
            int[] px = getResolution();

            Resources resources = activity.getResources();
            Configuration config = resources.getConfiguration();
            // In portrait, 4% of the full screen height is added; a 1920 px screen adds 76 (76.8
            // truncated). Landscape returns the frame width, and any other orientation falls
            // through to 0.
            switch (config.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // 竖屏时加上屏幕高度的4%
                    int top = (int) (0.04f * px[1]);
                    return (outRect.height()+top);
                case Configuration.ORIENTATION_LANDSCAPE:
                    return (outRect.width());
            }
        }
        return 0;
    }

    public static int getAppWidth(Activity activity){
        if(activity != null) {
            Rect outRect = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(outRect);
            return (outRect.width());
        }
        return 0;
    }

    //获取状态栏高度
    public static int getStateBarHeight(Activity activity){
        if(activity != null) {
            Rect outRect = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(outRect);
            // The visible display frame starts below the status bar, so its top equals the status
            // bar height.
            return outRect.top;
        }
        return 0;
    }

    public static boolean isOtherDevice(){
        String manufacturer = Build.MANUFACTURER;
        String model        = Build.MODEL;
        // This is an exact, case-sensitive match on both fields, unlike the lookup in
        // getNavigationBarHeight.
        if ((DeviceEnum.HUAWEI_KNTAL10.manufacturer.equals(manufacturer)&&(DeviceEnum.HUAWEI_KNTAL10.model.equals(model)))){
            return true;
        }
        return false;
    }
}
