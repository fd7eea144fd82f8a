package com.allatro.huimaimai.common;

/**
 * Values of the older screens. Screen size is set at start-up together with Constants.
 */
public class AppConfig {

    //屏幕宽高
    public static int screenWidth;
    public static int screenHeight;

    //客服热线
    public static String hotlinePhone = Constants.TEL;

    //账号状态：2过期，3停用；accountRestricted为true时不能下单
    public static int accountStatus = 1;
    public static boolean accountRestricted = false;

    //广播
    public static final String ACTION_REFRESH = "com.allatro.huimaimai.ACTION_REFRESH";
    public static final String ACTION_REFRESH_CART = "com.allatro.huimaimai.ACTION_REFRESH_CART";
    public static final String refreshCartAction = ACTION_REFRESH_CART;
    public static final String REFRESH_WEB_PAGE = "com.allatro.huimaimai.REFRESH_WEB_PAGE";
}
