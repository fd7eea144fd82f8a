package com.allatro.huimaimai.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import com.allatro.huimaimai.utilcode.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Small helpers shared by many screens: sizes, prices, phone numbers, keyboard, refresh lists.
 */
public class CommonUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * dp to px, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pull-down refresh and load-more, both on.
     */
    public static void setRefreshStyle(Context context, SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * As setRefreshStyle, and the next page loads by itself when the list reaches its end.
     */
    public static void setRefreshStyleWithIndex(Context context, SmartRefreshLayout refreshLayout) {
        setRefreshStyle(context, refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
    }

    /**
     * A price such as "¥12.50": the currency sign and the decimals are drawn smaller than the
     * whole part.
     */
    public static Spannable changeSize(String price, Context context) {
        SpannableString spannable = new SpannableString(price == null ? "" : price);
        if (TextUtils.isEmpty(price)) {
            return spannable;
        }
        if (!Character.isDigit(price.charAt(0))) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = price.indexOf('.');
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), dot, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The number without trailing zeros: 12.0 gives "12", 12.50 gives "12.5".
     */
    public static String getStringOutFlout(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * An 11-digit phone number with the middle four digits masked: 138****5678. Other text is
     * returned as it is.
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    //是否手机号：1开头的11位数字
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //隐藏键盘
    public static void hideInputManager(Context context, EditText editText) {
        UiUtils.keyboardGone(editText);
    }

    //显示键盘
    public static void showInputManger(Context context, EditText editText) {
        UiUtils.KeyboardShow(editText);
    }
}
