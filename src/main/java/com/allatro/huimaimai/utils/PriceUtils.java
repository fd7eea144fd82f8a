/*
 * Collects small input and display helpers for prices, phone numbers and tabs. Most of them hand
 * off to CommonUtils; only the digits check and the tab spacing do their own work.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.regex.Pattern;

/**
 * Price and number helpers of the older screens.
 */
public class PriceUtils {

    /**
     * Anchored at both ends and needing at least one digit, so "" and "12a" fail while "6222"
     * passes.
     */
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    //只含数字（银行卡号、手机号输入）
    public static boolean isValid(String str) {
        return str != null && DIGITS.matcher(str).matches();
    }

    //1开头的11位手机号
    public static boolean isPhoneNumber(String str) {
        return CommonUtils.isMobile(str);
    }

    //手机号中间四位隐藏
    public static String formatPhone(String phone) {
        return CommonUtils.hidePhone(phone);
    }

    //价格：货币符号和小数部分字号小一些
    public static CharSequence formatPrice(String price, Context context) {
        return CommonUtils.changeSize(price, context);
    }

    /**
     * Gives every tab of a scrollable TabLayout the left and right margin and the side padding,
     * all in dp.
     */
    public static void setTabMargins(TabLayout tabLayout, int marginLeftDp, int marginRightDp, int paddingDp) {
        // The first child of a TabLayout is the strip holding one view per tab, and the cast to
        // LinearLayout.LayoutParams relies on that strip being a LinearLayout.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        Context context = tabLayout.getContext();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = CommonUtils.dip2px(context, marginLeftDp);
            params.rightMargin = CommonUtils.dip2px(context, marginRightDp);
            tabView.setLayoutParams(params);
            // Only the left and right padding change; top and bottom keep their current values.
            int padding = CommonUtils.dip2px(context, paddingDp);
            tabView.setPadding(padding, tabView.getPaddingTop(), padding, tabView.getPaddingBottom());
        }
    }
}
