package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.allatro.huimaimai.LoadingActivity;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.utils.FileUtil;
import com.allatro.huimaimai.utils.UserUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AppUtils {


    /**
     * These static fields are shared by every caller in the process and hold only the last value
     * written.
     */
    public static boolean isFirstClickShopMainFragmentV2Tab = true;
    public static int ShopMainFragmentV2_PageId = 0;
    public static int ShopMainFragmentV2_PageSort = 0;
    public static String ShopMainFragmentV2_PageName = "";
    public static String ShopMainFragmentV2_PicName = "";
    public static String ShopMainFragmentV2_HotZone = "";
    /**
     * Each instance tracks its own dialog. The click handlers check that it is non-null and
     * showing, so a repeated tap after dismissal does nothing.
     */
    Dialog dialog;
    public static int getCartNum(Context context) {

        int cartNum = SharedPreferencesUtils.getInt(context,
                "CartNum", 0);
        return cartNum;
    }

    public static void setRegisterNum(Context context, String registerNum) {

        SharedPreferencesUtils.putString(context, "REGISTER_NUM_SHARE",
                registerNum);
    }

    public static String getRegisterNum(Context context) {
        String registerNum = SharedPreferencesUtils
                .getString(context, "REGISTER_NUM_SHARE", "");
        return registerNum;
    }
    public static void setPolicyIdsArray(Context context, ArrayList<Integer> policyIdsArray) {
        Set<String> set = new HashSet<>();
        // A null or empty list stores an empty set, overwriting earlier IDs. Duplicate IDs
        // collapse into one string entry.
        if(policyIdsArray!=null && policyIdsArray.size()>0){
            for (Integer policyId : policyIdsArray) {
                set.add(String.valueOf(policyId));
            }
        }
        SharedPreferencesUtils.putSet(context, "POLICY_IDS", set );
    }

    public static Set<String> getPolicyIdsArray(Context context) {
        return SharedPreferencesUtils
                .getSet(context, "POLICY_IDS");
    }

    public static void setMemberLevelName(Context context, String memberLevelName) {

        SharedPreferencesUtils.putString(context, "MEMBER_LEVEL_NAME",
                memberLevelName);
    }

    public static String getMemberLevelName(Context context) {
        String memberLevelName = SharedPreferencesUtils
                .getString(context, "MEMBER_LEVEL_NAME", "");
        return memberLevelName;
    }

    public static void setMemberLevelBg(Context context, String bgColor){
        SharedPreferencesUtils.putString(context,"MEMBER_LEVEL_BG",bgColor);
    }
    public static String getMemberLevelBg(Context context){
        return SharedPreferencesUtils.getString(context,"MEMBER_LEVEL_BG","");
    }


    public static void setMemberType(Context context, int memberType) {
        SharedPreferencesUtils.putInt(context, "MEMBER_TYPE", memberType);
    }

    /**
     * Defaults to 1 when no member type was stored.
     */
    public static int getMemberType(Context context) {
        int memberType = SharedPreferencesUtils
                .getInt(context, "MEMBER_TYPE", 1);
        return memberType;
    }

    public static void setMemberTypeDesc(Context context,
                                         String memberTypeDesc) {

        SharedPreferencesUtils.putString(context, "MEMBER_TYPE_DESC",
                memberTypeDesc);
    }

    public static String getMemberTypeDesc(Context context) {
        String memberTypeDesc = SharedPreferencesUtils
                .getString(context, "MEMBER_TYPE_DESC", "");
        return memberTypeDesc;
    }

    public static void setMemberRole(Context context, int memberRole) {

        SharedPreferencesUtils.putInt(context, "MEMBER_ROLE", memberRole);
    }

    public static int getMemberRole(Context context) {
        // Defaults to 1 when no role was stored.
        int memberRole = SharedPreferencesUtils.getInt(
                context, "MEMBER_ROLE", 1);
        return memberRole;
    }

    public static void setMemberRoleDesc(Context context,
                                         String memberRoleDesc) {

        SharedPreferencesUtils.putString(context, "MEMBER_ROLE_DESC",
                memberRoleDesc);
    }

    public static String getMemberRoleDesc(Context context) {
        String memberRoleDesc = SharedPreferencesUtils
                .getString(context, "MEMBER_ROLE_DESC", "");
        return memberRoleDesc;
    }

    public static void setHeadUrl(Context context, String popularity) {
        SharedPreferencesUtils.putString(context, "HEAD_URL", popularity);
    }

    public static String getHeadUrl(Context context) {
        String headUrl = SharedPreferencesUtils.getString(context, "HEAD_URL", "");
        return headUrl;
    }

    public static void setShopName(Context context, String shopName) {
        SharedPreferencesUtils.putString(context, "SHOP_NAME", shopName);
    }

    public static String getShopName(Context context) {
        String shopName = SharedPreferencesUtils
                .getString(context, "SHOP_NAME", "");
        return shopName;
    }

    public static void setRealName(Context context, String realName) {
        SharedPreferencesUtils.putString(context, "REAL_NAME", realName);
    }

    public static String getRealName(Context context) {
        String realName = SharedPreferencesUtils.getString(
                context, "REAL_NAME", "");
        return realName;
    }

    public static void setThreeElementStatus(Context context, int threeElementStatus) {
        SharedPreferencesUtils.putInt(context, "threeElementStatus", threeElementStatus);
    }

    public static int getThreeElementStatus(Context context) {
        int threeElementStatus = SharedPreferencesUtils.getInt(context,
                "threeElementStatus", 0);
        return threeElementStatus;
    }

    public static void setHxdShopLogo(Context context, String HXD_SHOP_LOGO) {
        SharedPreferencesUtils.putString(context, "HXD_SHOP_LOGO", HXD_SHOP_LOGO);
    }

    public static String getHxdShopLogo(Context context) {
        String levelIcon = SharedPreferencesUtils
                .getString(context, "HXD_SHOP_LOGO", "");
        return levelIcon;
    }

    public static void setHxdShopName(Context context, String HXD_SHOP_NAME) {
        SharedPreferencesUtils.putString(context, "HXD_SHOP_NAME", HXD_SHOP_NAME);
    }

    public static String getHxdShopName(Context context) {
        String levelIcon = SharedPreferencesUtils
                .getString(context, "HXD_SHOP_NAME", "");
        return levelIcon;
    }

    public static void setHxdShopDesc(Context context, String HXD_SHOP_DESC) {
        SharedPreferencesUtils.putString(context, "HXD_SHOP_DESC", HXD_SHOP_DESC);
    }

    public static String getHxdShopDesc(Context context) {
        String levelIcon = SharedPreferencesUtils
                .getString(context, "HXD_SHOP_DESC", "");
        return levelIcon;
    }

    public static void setAuthSpecialZone(Context context, boolean RgsFrom) {

        SharedPreferencesUtils.putBoolean(context, "AUTH_SPECIAL_ZONE",
                RgsFrom);
    }

    public static boolean getAuthSpecialZone(Context context) {
        boolean RgsFrom = SharedPreferencesUtils.getBoolean(context,
                "AUTH_SPECIAL_ZONE", false);
        return RgsFrom;
    }

    public static void setNoMemberGoodsSizeWithArea(Context context, int len) {

        SharedPreferencesUtils.putInt(context, "NO_MEMBER_GOODS_SIZE_WITH_AREA",
                len);
    }

    public static int getNoMemberGoodsSizeWithArea(Context context) {
        int len = SharedPreferencesUtils.getInt(context,
                "NO_MEMBER_GOODS_SIZE_WITH_AREA", 0);
        return len;
    }

    public static void setInBlack(Context context, boolean isInBlack) {
        SharedPreferencesUtils.putBoolean(context, "isInBlack",
                isInBlack);
    }

    public static boolean getInBlack(Context context) {
        boolean RgsFrom = SharedPreferencesUtils.getBoolean(context,
                "isInBlack", false);
        return RgsFrom;
    }

    public static void setBlackBySupplier(Context context, String beBlackBySupplier) {
        SharedPreferencesUtils.putString(context, "beBlackBySupplier", beBlackBySupplier);
    }

    public static String getBlackBySupplier(Context context) {
        return SharedPreferencesUtils.getString(context,
                "beBlackBySupplier", "");
    }

    public static void setLevelUpImage(Context context, String levelUpImage) {
        SharedPreferencesUtils.putString(context, "levelUpImage", levelUpImage);
    }

    public static String getLevelUpImage(Context context) {
        return SharedPreferencesUtils.getString(context,
                "levelUpImage", "");
    }

    public static void setHuiBiName(Context context, String HuiBiName) {
        SharedPreferencesUtils.putString(context, "HuiBiName", HuiBiName);
    }

    public static String getHuiBiName(Context context) {
        return SharedPreferencesUtils.getString(context, "HuiBiName", "");
    }

    public static void setIsShowHxd(Context context, boolean isShowHxd) {

        SharedPreferencesUtils.putBoolean(context, "isShowHxd",
                isShowHxd);
    }

    public static boolean getIsShowHxd(Context context) {
        boolean isShowHxd = SharedPreferencesUtils.getBoolean(context,
                "isShowHxd", false);
        return isShowHxd;
    }

    /**
     * Returns the system serial, or the locally stored one when the system value is empty or
     * "unknown". Every step is logged.
     */
    public static String getSerial(){
        String serial = "";
        try {
            // From Android 8.0, getSerial requires the phone-state permission and throws
            // SecurityException without it. The catch leaves serial empty, which sends it to the
            // local fallback.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                serial = android.os.Build.getSerial();
                LogUtils.show("Build.getSerial() = "+serial);
            } else {
                serial = android.os.Build.SERIAL;
                LogUtils.show("Build.SERIAL = "+serial);
            }
        } catch (Exception e) {
            LogUtils.show(e);
        }
        // fall back to a locally stored serial when the system one is unavailable
        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial,"unknown")) {
            serial = FileUtil.getLocalSerial();
            LogUtils.show("SystemUtil.getLocalSerial()");
        }
        LogUtils.show("serial = "+serial);
        return serial;
    }
    public static void setWatermarkSwitch(Activity activity){
        // The switch is read on every call, so changing it affects only screens that call this
        // afterwards.
        if(AppUtils.ALL_ACTIVITY_SHOW_WATERMARK){
            Watermark.getInstance().show(activity, UserUtil.getUserSN_R(activity));
        }else {
            Watermark.getInstance().hide(activity);

        }

    }

    public static void setCaptureSwitch(Activity activity){
        // This only adds FLAG_SECURE. A false switch does not clear a flag already set on this
        // window.
        if(AppUtils.ALL_ACTIVITY_NO_CAPTURE){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    public static boolean ALL_ACTIVITY_NO_CAPTURE = false;
    public static boolean ALL_ACTIVITY_SHOW_WATERMARK = false;
    public static boolean SALE_INDEX_ACTIVITY_SELECT_TAB_2 = false;
    public static String UPDATE_CART_NUM = "UPDATE_CART_NUM";
    public static String SHAREDPREFERENCES_NAME_LONG_KEEP = "SHAREDPREFERENCES_NAME_LONG_KEEP";
    public static String LINKTOOL_REMARKS = "";
    public static int MAIN_TAB_POSITION;
    public static String COUNT_ACTION_IP_ADDRESS = "";
    public static String INDEX_COLOR_TOP = "#FDC400";

    public static void setCustomSizeSomeTxt(TextView textView, String txt, int tvSize, int txtSize, int start, int end, boolean bold) {

        textView.setTextSize(tvSize);
        SpannableStringBuilder style = new SpannableStringBuilder(txt);// 创建一个SpannableStringBuilder对象
        // An end of 0 means "to the end of txt". start and end must lie within txt, or setSpan
        // throws IndexOutOfBoundsException.
        if (end == 0) {
            end = txt.length();
        }
        // The span size is in dp because of the true flag, while setTextSize above is in sp.
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (bold) {
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
    }


    public static void setTenThousandTxtWithAfterPointSmall(TextView textView, double money, int tvSize, int txtSize) {
        textView.setTextSize(tvSize);
        // Below 10000 only the text size changes. The view keeps whatever text it had before.
        if (money >= 10000) {
            String moneyStr = MethodUtils.formatNumber(money / 10000) + "万";

            SpannableStringBuilder style = new SpannableStringBuilder(moneyStr);// 创建一个SpannableStringBuilder对象
            String moneyAfterSplit = style.toString();
            String[] moneySplits = moneyAfterSplit.split("\\.");
            // The integer part is enlarged. If the formatted text is "1.23万", splitting on the dot
            // gives "1", so the span covers 0..1. Without a dot, as in "12万", the span stops one
            // character short of the end, so "万" keeps the view's size.
            int end = moneySplits.length > 1 ? moneySplits[0].length() : moneySplits[0].length() - 1;
            style.setSpan(new AbsoluteSizeSpan(txtSize, true), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        }
    }

    public static void setTxtWithAfterPointSmall(TextView textView, String moneyStr, String afterSplit, String unit, int tvSize, int txtSize) {
        textView.setTextSize(tvSize);
        String moneyAfterSplit = moneyStr + unit;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyAfterSplit);// 创建一个SpannableStringBuilder对象
        String[] moneySplits = moneyStr.split("\\.");
        // afterSplit is used as a regular expression, not a literal. An empty one falls back to
        // the dot, which gives the same split as moneySplits.
        String[] afterSplits = moneyStr.split(TextUtils.isEmpty(afterSplit) ? "\\." : afterSplit);
        // With a dot, only the integer part is enlarged: "12.50" with unit "元" gives a span of
        // 0..2. Without a dot, the span ends before the first match of afterSplit, or covers all
        // of moneyStr when nothing matches. The unit is never inside the span.
        int end = moneySplits.length > 1 ? moneySplits[0].length() : afterSplits[0].length();
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    public static void setPriceTxt(TextView textView, String priceStr, int tvSize, int txtSize) {
        setPriceTxt(textView, priceStr, tvSize, txtSize, true);
    }

    public static void setPriceTxt(TextView textView, String priceStr, int tvSize, int txtSize, boolean addToDot) {

        textView.setTextSize(tvSize);
        String moneyAfterSplit = (addToDot ? "¥" : "") + priceStr;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyAfterSplit);// 创建一个SpannableStringBuilder对象
        String[] moneySplits = priceStr.split("\\.");
        // The optional "¥" prefix shifts the span by one. "12.50" becomes "¥12.50" with the span
        // at 1..3 over "12", so the sign and the decimals stay at the view's size.
        int end = moneySplits[0].length() + (addToDot ? 1 : 0);
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), (addToDot ? 1 : 0), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }


    public static void setPriceLabelTips(TextView tvPriceLabelTips, boolean isLijiPrice, boolean isShouQuanPrice, boolean isDaoShouPrice) {
        if (isLijiPrice || isShouQuanPrice || isDaoShouPrice) {
            tvPriceLabelTips.setVisibility(View.VISIBLE);

            // When several flags are set, 到手价 wins over 授权价, which wins over 闪批价.
            if (isDaoShouPrice) {
                tvPriceLabelTips.setText("到手价");
            } else if (isShouQuanPrice) {
                tvPriceLabelTips.setText("授权价");
            } else {
                tvPriceLabelTips.setText("闪批价");
            }
        } else {
            tvPriceLabelTips.setVisibility(View.GONE);
        }
    }

    public static void setPriceTxtSmallMoney(TextView textView, String moneyStr, int tvSize, int txtSize) {
        // Null or empty input returns before size, bold flag or text are touched, so the view
        // keeps its earlier look.
        if (TextUtils.isEmpty(moneyStr)) {
            return;
        }
        textView.setTextSize(tvSize);
        // The fake-bold flag stays on the view's paint for any text set later.
        textView.getPaint().setFakeBoldText(true);
        String moneyAfterSplit = "¥" + moneyStr;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyAfterSplit);// 创建一个SpannableStringBuilder对象
        // Only the amount after "¥" gets txtSize. The sign stays at tvSize.
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), 1, moneyStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    public static void setTenThousandTxt(TextView tvPriceTenThousand, double moneyDouble, boolean txtPriceAddToMark, int picSize) {
        // A picSize of 0 means 10 dp.
        if (picSize == 0) {
            picSize = 10;
        }
        boolean addTenThousand = false;
        // 25000 becomes 2.5 followed by "万". The number keeps the view's size, while the currency
        // mark and "万" are drawn at picSize.
        if (moneyDouble >= 10000) {
            moneyDouble = moneyDouble / 10000;
            addTenThousand = true;
        }
        SpannableStringBuilder style = new SpannableStringBuilder((txtPriceAddToMark ? "￥" : "") + MethodUtils.formatNumberKeepZero(moneyDouble) + (addTenThousand ? "万" : ""));// 创建一个SpannableStringBuilder对象
        if (txtPriceAddToMark) {
            style.setSpan(new AbsoluteSizeSpan(picSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (addTenThousand) {
            style.setSpan(new AbsoluteSizeSpan(picSize, true), style.length() - 1, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvPriceTenThousand.setText(style);

    }

    public static void setTenThousandTxtWithHuiBi(TextView tvHuiBiNum, double huiBiNum) {
        // At 10000 and above the value is divided by 10000 and "万" is drawn at 10 dp. Below that
        // the plain formatNumber output is used with no span.
        if (huiBiNum >= 10000) {
            String huiBiStr = MethodUtils.formatNumberKeepZero(huiBiNum / 10000) + "万";

            SpannableStringBuilder huiBiStyle = new SpannableStringBuilder(huiBiStr);// 创建一个SpannableStringBuilder对象
            huiBiStyle.setSpan(new AbsoluteSizeSpan(10, true), huiBiStyle.length() - 1, huiBiStyle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvHuiBiNum.setText(huiBiStyle);
        } else {
            tvHuiBiNum.setText(MethodUtils.formatNumber(huiBiNum));
        }
    }

    public static void setGoToBuyBtnState(GoodsDetailsData GoodsDetails, TextView tvBuyNow, int bgRes, String txt, View.OnClickListener onClickListener) {
        boolean noBuyNow = false;
        // This default label is kept by the out-of-area branch and the area quantity-control
        // branch, which set no label of their own.
        String txtReplace = "区域不可销售";

        // Checks run in priority order: off-shelf, then out of area, then ended activity, sold
        // out, area quantity control and the proType 8 state. Only the first match decides the
        // label.
        if (GoodsDetails.getStatus() == 0) {
            noBuyNow = true;
            txtReplace = "商品已下架";
        } else if (GoodsDetails.getGoodsIsInArea() == 0) {
            noBuyNow = true;
        } else {
            if ((GoodsDetails.getIsAdvance() == 1 && GoodsDetails.getIsAdvanceTime() == 0)
                    || (GoodsDetails.getIsHsp() == 1 && GoodsDetails.getIsHspTime() == 0)
                    || (GoodsDetails.getIsPreSale() == 1 && GoodsDetails.getIsPreSaleTime() == 0)
                    || ((GoodsDetails.getProType() == 11 || GoodsDetails.getProType() == 12)
                    && GoodsDetails.getSpecialAreaStatus() != 5)
                ) {
                noBuyNow = true;
                txtReplace = "活动已结束";
            } else if (GoodsDetails.getGoodsAmount() == 0) {
                noBuyNow = true;
                txtReplace = "商品已售罄";
            } else if (GoodsDetails.isIsControlAreaSales() && GoodsDetails.getControlQuantityType() == 1 && !GoodsDetails.isFullControlQuantityCanBuy()) {
                noBuyNow = true;
            } else if (GoodsDetails.getProType() == 8 && GoodsDetails.getExclusiveStatus() != 1) {
                noBuyNow = true;
                txtReplace = "立即抢购";
            }
        }
        // A disabled button also loses its listener, so one from an earlier call cannot fire.
        if (noBuyNow) {
            tvBuyNow.setBackgroundResource(R.drawable.bg_txt_gray);
            tvBuyNow.setTextColor(Color.parseColor("#ffffff"));
            tvBuyNow.setText(txtReplace);
            tvBuyNow.setOnClickListener(null);
            tvBuyNow.setEnabled(false);
        } else {
            tvBuyNow.setBackgroundResource(bgRes == 0 ? R.drawable.bg_txt_orange : bgRes);
            tvBuyNow.setTextColor(Color.parseColor("#ffffff"));
            // An empty or null txt falls back to a label chosen by getIsAdvance.
            if (TextUtils.isEmpty(txt)) {
                if (GoodsDetails.getIsAdvance() == 1) {
                    txt = "立即抢购";
                } else {
                    txt = "立即购买";
                }
            }
            tvBuyNow.setText(txt);
            tvBuyNow.setOnClickListener(onClickListener);
            tvBuyNow.setEnabled(true);
        }
        tvBuyNow.setVisibility(View.VISIBLE);
    }

    public static ArrayList<IndexForYouGoodsData> cloneIndexForYouGoodsDatas(ArrayList<IndexForYouGoodsData> lstItem) {
        ArrayList<IndexForYouGoodsData> lstItemResult = new ArrayList<>();
        // The copy is shallow: the new list holds the same element objects. A null list throws
        // NullPointerException.
        for(IndexForYouGoodsData itemTemp:lstItem){
            lstItemResult.add(itemTemp);
        }
        return lstItemResult;
    }

    public static void reStartApp(Context context) {
        // Open screens are asked to close before LoadingActivity starts. No FLAG_ACTIVITY_NEW_TASK
        // is added, so context should be an Activity.
        EventBusUtils.post("CLOSE_ALL_ACTIVITY");
        Intent intent = new Intent(context, LoadingActivity.class);
        context.startActivity(intent);
    }

    public static void goToIndex(Context context) {
        Intent intentAll = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and removes the screens above it. The
        // load event is posted after the start request.
        intentAll.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentAll.putExtra("SelectTab", 0);
        context.startActivity(intentAll);
        EventBusUtils.post("ShopMainFragmentV2_loadAll");
    }

    public static void goToCart(Context context) {

        // MEMBER_TYPE defaults to 1 when never stored, so an unset member type also gets the
        // upgrade dialog instead of the cart.
        if (AppUtils.getMemberType(context) == 1) {
            // A fresh instance is used because the dialog field belongs to an instance, not to the
            // class.
            new AppUtils().showDialogMemberUpdate(context);
            return;
        }
        Intent intentAll = new Intent(context, MainActivity.class);
        intentAll.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentAll.putExtra("SelectTab", 3);
        context.startActivity(intentAll);
    }

    public static void goToH5(Context context, String url) {
        String andOrSymbol = "?";
        // "&" is chosen only when url holds both "?" and "=". "/a?x=1" ends as "#/a?x=1&userSN=…",
        // while "/a" ends as "#/a?userSN=…".
        if (url.contains("?") && url.contains("=")) {
            andOrSymbol = "&";
        }
        // The page path sits after "#", so userSN and areaCode are appended to the fragment, not
        // to the query that carries the token. url must not be null.
        String allUrl = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#" + url + andOrSymbol + "userSN=" + UserUtil.getUserSN_R(context) + "&areaCode=" + UserUtil.getUserAreaCode(context);
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", allUrl)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }


    public void showDialogMemberUpdateOK(Context context) {
        View view = UiUtils.getView(context, R.layout.view_member_update_ok);
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached before dialog is assigned below. This check also keeps
                // goToIndex from running twice on a double tap.
                if (dialog != null&&dialog.isShowing()) {
                    dialog.dismiss();
                    goToIndex(context);
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);

    }

    public void showDialogCantGoMemberGoods(Context context) {
        View view = UiUtils.getView(context, R.layout.view_cant_go_member_goods);
        // Member type 1 sees img02 and other types see img01. Both lead to tab 1 of the order
        // list.
        if(getMemberType(context) == 1){
            view.findViewById(R.id.img02).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.img01).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.img01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null&&dialog.isShowing()) {
                    // The order list is started before the dialog is dismissed.
                    context.startActivity(new Intent(context, OrderListActivity.class)
                            .putExtra("CURRENT_TAB", 1));
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.img02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null&&dialog.isShowing()) {
                    context.startActivity(new Intent(context, OrderListActivity.class)
                            .putExtra("CURRENT_TAB", 1));
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null&&dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);

    }


}
