/*
 * Shared static helpers and dialog builders used across the app's screens. Most state lives in
 * preferences through SharedPreferencesUtils under fixed keys: updateUserData copies a server
 * PersonalData into those keys, and getters such as getMemberType feed the gates in navigation,
 * dialogs and hot-zone clicks. Network helpers fill a parameter map and send it with
 * HttpUtils.enqueueJson. They treat a response whose "code" is "1" as success, parse its "data"
 * with Gson and hand the result to a small callback interface. Other groups format prices with
 * size spans, clamp buy counts, send WeChat share requests, open Unicorn customer-service sessions
 * only after user info is uploaded, and rotate native ads.
 */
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
import com.allatro.huimaimai.utils.UserUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.MemberGoodsListActivity;
import com.allatro.huimaimai.activity.SaleGoodsManageActivity;
import com.allatro.huimaimai.activity.SaleIndexActivity;
import com.allatro.huimaimai.model.SaleIndexTaskData;
import com.allatro.huimaimai.shopping.view.PastDueDialog;
import com.allatro.huimaimai.shopping.view.ReviewUserInformationDialog;
import android.view.Gravity;
import com.allatro.huimaimai.model.HelpActivityData;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.CountBaseData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.WXShareCardData;
import com.allatro.huimaimai.model.WXShareUrlData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.allatro.huimaimai.model.GoodsShareDetailsData;
import com.allatro.huimaimai.model.KFUserInfoData;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.allatro.huimaimai.model.AlwayBuyGoodsData;
import com.allatro.huimaimai.model.CartGoodsListData;
import com.allatro.huimaimai.model.CategoryHotGoodsData;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.CountType33Data;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.FollowGoodsData;
import com.allatro.huimaimai.model.GoodsPriceData;
import com.allatro.huimaimai.model.HspListGoodsData;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.model.IndexComponent17Data;
import com.allatro.huimaimai.model.IndexComponent17LinkData;
import com.allatro.huimaimai.model.IndexComponent22GoodsData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.model.IndexHSPData;
import com.allatro.huimaimai.model.LinkToolData;
import com.allatro.huimaimai.model.ModuleGoodsData;
import com.allatro.huimaimai.model.Personal02Data;
import com.allatro.huimaimai.model.SearchData;
import com.allatro.huimaimai.model.SearchGoodsData;
import com.allatro.huimaimai.model.SearchShopData;
import com.allatro.huimaimai.model.ShopGoodsData;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utils.LinkUtils;
import android.text.Html;
import com.allatro.huimaimai.idcamrea.upload.ReqCallBack;
import com.allatro.huimaimai.idcamrea.upload.ReqOkHttp;
import com.allatro.huimaimai.model.ActivityLinkToolData;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.model.CountType13Data;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterCategorysData;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.model.FilterSaleTypesData;
import com.allatro.huimaimai.model.GoodsCountData;
import com.allatro.huimaimai.model.ShopFollowCouponData;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.view.FollowCouponDialogV2;
import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import org.json.JSONException;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.activity.HxdPromoteManageActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsCBDialogActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsDialogActivity;
import com.allatro.huimaimai.activity.HxdShareGoodsYJHXDialogActivity;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.model.HxdCodeData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.allatro.huimaimai.MyWebDialogActivity;
import com.allatro.huimaimai.model.AdData;
import com.allatro.huimaimai.model.CountType63Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.EnterpriseAreaInfoData;
import com.allatro.huimaimai.model.QuestionnaireData;
import com.allatro.huimaimai.shopping.view.GbAgreementDialog;
import com.allatro.huimaimai.shopping.view.HxdSbzgDialog;
import com.allatro.huimaimai.view.SupplementGbNoticeDialog;
import xyz.adscope.amps.ad.nativead.AMPSNativeAd;
import xyz.adscope.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class AppUtils {


    /**
     * These statics are process-wide and held in memory only, so they return to these initial
     * values whenever the process restarts. Inside this class only ShopMainFragmentV2_HotZone is
     * written, by the hot-zone click handler in initHotZoneLayout, which stores its statistics
     * remark there; the others are read and written by other screens.
     */
    public static boolean isFirstClickShopMainFragmentV2Tab = true;
    public static int ShopMainFragmentV2_PageId = 0;
    public static int ShopMainFragmentV2_PageSort = 0;
    public static String ShopMainFragmentV2_PageName = "";
    public static String ShopMainFragmentV2_PicName = "";
    public static String ShopMainFragmentV2_HotZone = "";
    /**
     * Not static, so every `new AppUtils()` in this class (goToCart, CheckMemberChange, addCart,
     * the hot-zone handlers) starts with its own empty slot and cannot close a dialog shown
     * through another instance.
     */
    Dialog dialog;
    /**
     * Returns the count that loadCarNumData caches under "CartNum" after a successful fetch, with
     * 0 as the fallback before any fetch; initCartNumTxt turns it into the badge text.
     */
    public static int getCartNum(Context context) {

        int cartNum = SharedPreferencesUtils.getInt(context,
                "CartNum", 0);
        return cartNum;
    }

    /**
     * Written by updateUserData from PersonalData.getRegisterNum on every profile refresh;
     * getRegisterNum falls back to an empty string.
     */
    public static void setRegisterNum(Context context, String registerNum) {

        SharedPreferencesUtils.putString(context, "REGISTER_NUM_SHARE",
                registerNum);
    }

    public static String getRegisterNum(Context context) {
        String registerNum = SharedPreferencesUtils
                .getString(context, "REGISTER_NUM_SHARE", "");
        return registerNum;
    }
    /**
     * Preferences hold sets of strings, so each id is stored as its decimal text. A null or empty
     * list still overwrites the key with an empty set, which makes notCompliantPolicy return true
     * for type 59 links. Example: [3, 7, 3] is stored as {"3", "7"}; the duplicate collapses and
     * the order is not kept.
     */
    public static void setPolicyIdsArray(Context context, ArrayList<Integer> policyIdsArray) {
        Set<String> set = new HashSet<>();
        if(policyIdsArray!=null && policyIdsArray.size()>0){
            for (Integer policyId : policyIdsArray) {
                set.add(String.valueOf(policyId));
            }
        }
        SharedPreferencesUtils.putSet(context, "POLICY_IDS", set );
    }

    /**
     * Returns the set as SharedPreferencesUtils.getSet gives it; notCompliantPolicy calls size()
     * on the result directly.
     */
    public static Set<String> getPolicyIdsArray(Context context) {
        return SharedPreferencesUtils
                .getSet(context, "POLICY_IDS");
    }

    /**
     * The member profile values from here to setRealName are written together by updateUserData
     * from the server profile, so each getter's fallback only shows before the first profile load
     * or after the preferences are cleared.
     */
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


    /**
     * Member type is the main gate in this class. Value 1, which is also the fallback when nothing
     * is stored, sends goToCart and the home and member-center hot zones to the upgrade dialog,
     * routes the upgrade dialogs' goods link through goToVolkswagenArea, picks img02 in
     * showDialogCantGoMemberGoods, and is compared with the server's retailer type in
     * CheckMemberChange.
     */
    public static void setMemberType(Context context, int memberType) {
        SharedPreferencesUtils.putInt(context, "MEMBER_TYPE", memberType);
    }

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

    /**
     * Role 3 switches showDialogMemberUpdate to a single-image layout whose tap opens the member
     * package page; the fallback when unset is 1.
     */
    public static void setMemberRole(Context context, int memberRole) {

        SharedPreferencesUtils.putInt(context, "MEMBER_ROLE", memberRole);
    }

    public static int getMemberRole(Context context) {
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

    /**
     * Holds the user image address that updateUserData passes from PersonalData.getUserImage,
     * whatever the parameter is called.
     */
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

    /**
     * Updated by updateUserData from PersonalData.getThreeElementStatus; 0 is returned until a
     * profile has been stored.
     */
    public static void setThreeElementStatus(Context context, int threeElementStatus) {
        SharedPreferencesUtils.putInt(context, "threeElementStatus", threeElementStatus);
    }

    public static int getThreeElementStatus(Context context) {
        int threeElementStatus = SharedPreferencesUtils.getInt(context,
                "threeElementStatus", 0);
        return threeElementStatus;
    }

    /**
     * The three HXD shop values below are not written by updateUserData or anywhere else in this
     * class; they stay empty until another screen sets them.
     */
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

    /**
     * CheckMemberChange compares this stored flag with the server's isShowAuthSpecialZone before
     * it calls updateUserData, which then overwrites it, so the comparison always sees the
     * previous value.
     */
    public static void setAuthSpecialZone(Context context, boolean RgsFrom) {

        SharedPreferencesUtils.putBoolean(context, "AUTH_SPECIAL_ZONE",
                RgsFrom);
    }

    public static boolean getAuthSpecialZone(Context context) {
        boolean RgsFrom = SharedPreferencesUtils.getBoolean(context,
                "AUTH_SPECIAL_ZONE", false);
        return RgsFrom;
    }

    /**
     * A stored 0, which is also the fallback, hides layout01 in both upgrade dialogs. Nothing in
     * this class writes the key.
     */
    public static void setNoMemberGoodsSizeWithArea(Context context, int len) {

        SharedPreferencesUtils.putInt(context, "NO_MEMBER_GOODS_SIZE_WITH_AREA",
                len);
    }

    public static int getNoMemberGoodsSizeWithArea(Context context) {
        int len = SharedPreferencesUtils.getInt(context,
                "NO_MEMBER_GOODS_SIZE_WITH_AREA", 0);
        return len;
    }

    /**
     * Both blacklist values are refreshed by updateUserData. A non-empty getBlackBySupplier result
     * is sent as an extra labelled field, index 9, in loadUserInfoWithKF.
     */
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

    /**
     * updateUserData writes this only when the profile asks to show the grow image and supplies a
     * non-empty image, so in every other case the previously stored image stays.
     */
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

    /**
     * Refreshed by updateUserData from PersonalData.isShowHXD; false until a profile is stored.
     */
    public static void setIsShowHxd(Context context, boolean isShowHxd) {

        SharedPreferencesUtils.putBoolean(context, "isShowHxd",
                isShowHxd);
    }

    public static boolean getIsShowHxd(Context context) {
        boolean isShowHxd = SharedPreferencesUtils.getBoolean(context,
                "isShowHxd", false);
        return isShowHxd;
    }

    public static String getSerial(){
        String serial = "";
        // Build.getSerial on API 26 and above throws a SecurityException when the app lacks the
        // permission it needs; the catch only logs, leaving serial empty so the fallback below
        // takes over. Older releases expose the value through the Build.SERIAL field instead,
        // which reads as "unknown" when unavailable.
        try {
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
            serial = FileUtils.getLocalSerial("serial");
            LogUtils.show("SystemUtil.getLocalSerial()");
        }
        LogUtils.show("serial = "+serial);
        return serial;
    }
    /**
     * Applies the global ALL_ACTIVITY_SHOW_WATERMARK switch to one activity: when on, Watermark
     * shows the user SN from UserUtil.getUserSN_R; when off, it hides any watermark, so calling
     * again after changing the switch brings that activity in line.
     */
    public static void setWatermarkSwitch(Activity activity){
        if(AppUtils.ALL_ACTIVITY_SHOW_WATERMARK){
            Watermark.getInstance().show(activity, UserUtil.getUserSN_R(activity));
        }else {
            Watermark.getInstance().hide(activity);

        }

    }

    /**
     * FLAG_SECURE keeps the window out of screenshots, screen recording and non-secure displays.
     * The flag is only added here and never cleared, so turning ALL_ACTIVITY_NO_CAPTURE off later
     * does not lift it from a window that already has it.
     */
    public static void setCaptureSwitch(Activity activity){
        if(AppUtils.ALL_ACTIVITY_NO_CAPTURE){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    /**
     * Global switches read by setCaptureSwitch and setWatermarkSwitch; both start off and live
     * only in memory, so they must be set again after a process restart.
     */
    public static boolean ALL_ACTIVITY_NO_CAPTURE = false;
    public static boolean ALL_ACTIVITY_SHOW_WATERMARK = false;
    public static boolean SALE_INDEX_ACTIVITY_SELECT_TAB_2 = false;
    /**
     * 更新购物车件数
     */
    public static String UPDATE_CART_NUM = "UPDATE_CART_NUM";
    /**
     * The statics from here to INDEX_COLOR_TOP are not read or written anywhere else in this
     * class; other screens share them as in-memory state.
     */
    public static String SHAREDPREFERENCES_NAME_LONG_KEEP = "SHAREDPREFERENCES_NAME_LONG_KEEP";
    public static String LINKTOOL_REMARKS = "";
    public static int MAIN_TAB_POSITION;
    public static String COUNT_ACTION_IP_ADDRESS = "";
    public static String INDEX_COLOR_TOP = "#FDC400";

    /**
     * Sets the whole view to tvSize through TextView.setTextSize, whose default unit is sp, then
     * resizes only the characters from start up to end (end excluded) with a dip AbsoluteSizeSpan,
     * bolding the same range when asked. An end of 0 means the end of the text. Example: txt
     * "12.50", start 0, end 2 gives "12" at txtSize and ".50" at tvSize. Offsets outside the text
     * make setSpan throw.
     */
    public static void setCustomSizeSomeTxt(TextView textView, String txt, int tvSize, int txtSize, int start, int end, boolean bold) {

        textView.setTextSize(tvSize);
        SpannableStringBuilder style = new SpannableStringBuilder(txt);// 创建一个SpannableStringBuilder对象
        if (end == 0) {
            end = txt.length();
        }
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (bold) {
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
    }


    /**
     * Only values of at least 10000 are rewritten; smaller values get the new view size but keep
     * their old text. The value is divided by 10000 and suffixed with 万, and the part before the
     * dot is resized. Example: if formatNumber gives "12.35", the text "12.35万" splits into ["12",
     * "35万"], so "12" gets txtSize; if it gives "12", the only piece is "12万" and its length minus
     * one leaves the 万 at the view size.
     */
    public static void setTenThousandTxtWithAfterPointSmall(TextView textView, double money, int tvSize, int txtSize) {
        textView.setTextSize(tvSize);
        if (money >= 10000) {
            String moneyStr = MethodUtils.formatNumber(money / 10000) + "万";

            SpannableStringBuilder style = new SpannableStringBuilder(moneyStr);// 创建一个SpannableStringBuilder对象
            String moneyAfterSplit = style.toString();
            String[] moneySplits = moneyAfterSplit.split("\\.");
            int end = moneySplits.length > 1 ? moneySplits[0].length() : moneySplits[0].length() - 1;
            style.setSpan(new AbsoluteSizeSpan(txtSize, true), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        }
    }

    /**
     * Appends unit to moneyStr and resizes its leading part. With a dot in moneyStr the part
     * before the dot is used; otherwise moneyStr is split by afterSplit, which String.split treats
     * as a regular expression (a dot when afterSplit is empty), and the first piece is used.
     * Example: "99.9" with unit "元" resizes "99"; "1500" with an empty afterSplit has no dot, so
     * all of "1500" is resized and only the unit keeps tvSize.
     */
    public static void setTxtWithAfterPointSmall(TextView textView, String moneyStr, String afterSplit, String unit, int tvSize, int txtSize) {
        textView.setTextSize(tvSize);
        String moneyAfterSplit = moneyStr + unit;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyAfterSplit);// 创建一个SpannableStringBuilder对象
        String[] moneySplits = moneyStr.split("\\.");
        String[] afterSplits = moneyStr.split(TextUtils.isEmpty(afterSplit) ? "\\." : afterSplit);
        int end = moneySplits.length > 1 ? moneySplits[0].length() : afterSplits[0].length();
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    /**
     * Same as the five-argument form with the currency sign prepended.
     */
    public static void setPriceTxt(TextView textView, String priceStr, int tvSize, int txtSize) {
        setPriceTxt(textView, priceStr, tvSize, txtSize, true);
    }

    /**
     * The sign occupies position 0, so the span is shifted by one when it is present. Example:
     * "12.50" with addToDot gives "¥12.50" and resizes positions 1 to 3, that is "12"; without it
     * the text is "12.50" and positions 0 to 2 are resized. The sign and the decimals keep tvSize.
     */
    public static void setPriceTxt(TextView textView, String priceStr, int tvSize, int txtSize, boolean addToDot) {

        textView.setTextSize(tvSize);
        String moneyAfterSplit = (addToDot ? "¥" : "") + priceStr;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyAfterSplit);// 创建一个SpannableStringBuilder对象
        String[] moneySplits = priceStr.split("\\.");
        int end = moneySplits[0].length() + (addToDot ? 1 : 0);
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), (addToDot ? 1 : 0), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }


    /**
     * When several flags are true the label follows a fixed priority: the DaoShou text first, then
     * ShouQuan, then the Liji text; with all three false the label is removed from layout with
     * GONE.
     */
    public static void setPriceLabelTips(TextView tvPriceLabelTips, boolean isLijiPrice, boolean isShouQuanPrice, boolean isDaoShouPrice) {
        if (isLijiPrice || isShouQuanPrice || isDaoShouPrice) {
            tvPriceLabelTips.setVisibility(View.VISIBLE);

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

    /**
     * An empty or null amount returns before any change, so the view keeps its previous text and
     * size. Otherwise the text is drawn fake-bold and every character after the sign gets txtSize.
     * Example: "8.8" becomes "¥8.8" with positions 1 to 4 resized, leaving only the sign at
     * tvSize.
     */
    public static void setPriceTxtSmallMoney(TextView textView, String moneyStr, int tvSize, int txtSize) {
        if (TextUtils.isEmpty(moneyStr)) {
            return;
        }
        textView.setTextSize(tvSize);
        textView.getPaint().setFakeBoldText(true);
        String moneyAfterSplit = "¥" + moneyStr;
        SpannableStringBuilder style = new SpannableStringBuilder(moneyAfterSplit);// 创建一个SpannableStringBuilder对象
        style.setSpan(new AbsoluteSizeSpan(txtSize, true), 1, moneyStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    /**
     * A picSize of 0 falls back to 10. Values of at least 10000 are divided by 10000 and get a
     * trailing 万; the optional full-width sign and the 万 are sized to picSize while the number
     * keeps the view's own size. Example: 25000 with the mark becomes the sign,
     * formatNumberKeepZero(2.5) and 万, with spans on the first and last characters. Unlike the
     * other price helpers here, this one never calls setTextSize.
     */
    public static void setTenThousandTxt(TextView tvPriceTenThousand, double moneyDouble, boolean txtPriceAddToMark, int picSize) {
        if (picSize == 0) {
            picSize = 10;
        }
        boolean addTenThousand = false;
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

    /**
     * At 10000 and above the value is shown in units of 万 through formatNumberKeepZero, with the 万
     * drawn at 10 dip; below that formatNumber is used with no span. Example: 15000 is formatted
     * from 1.5 and gets the suffix, while 9999 is formatted as it is.
     */
    public static void setTenThousandTxtWithHuiBi(TextView tvHuiBiNum, double huiBiNum) {
        if (huiBiNum >= 10000) {
            String huiBiStr = MethodUtils.formatNumberKeepZero(huiBiNum / 10000) + "万";

            SpannableStringBuilder huiBiStyle = new SpannableStringBuilder(huiBiStr);// 创建一个SpannableStringBuilder对象
            huiBiStyle.setSpan(new AbsoluteSizeSpan(10, true), huiBiStyle.length() - 1, huiBiStyle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvHuiBiNum.setText(huiBiStyle);
        } else {
            tvHuiBiNum.setText(MethodUtils.formatNumber(huiBiNum));
        }
    }

    /**
     * Decides in a fixed order whether the buy button is disabled and with which text; the first
     * matching case wins. Status 0 gives the delisted text; goods outside the area keep the
     * default area text; then an ended activity (advance, HSP or pre-sale flagged while its time
     * flag is 0, or pro type 11 or 12 with special-area status other than 5); then zero stock
     * gives the sold-out text; then controlled-area sales with quantity type 1 that cannot buy
     * keep the area text; last, pro type 8 with exclusive status other than 1 is disabled showing
     * the rush-buy text.
     */
    public static void setGoToBuyBtnState(GoodsDetailsData GoodsDetails, TextView tvBuyNow, int bgRes, String txt, View.OnClickListener onClickListener) {
        boolean noBuyNow = false;
        String txtReplace = "区域不可销售";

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
        // A disabled button also loses its click listener and enabled state, so taps do nothing
        // even though it stays visible. The enabled branch uses bg_txt_orange when bgRes is 0, and
        // an empty txt becomes the rush-buy label for advance goods or the buy-now label
        // otherwise.
        if (noBuyNow) {
            tvBuyNow.setBackgroundResource(R.drawable.bg_txt_gray);
            tvBuyNow.setTextColor(Color.parseColor("#ffffff"));
            tvBuyNow.setText(txtReplace);
            tvBuyNow.setOnClickListener(null);
            tvBuyNow.setEnabled(false);
        } else {
            tvBuyNow.setBackgroundResource(bgRes == 0 ? R.drawable.bg_txt_orange : bgRes);
            tvBuyNow.setTextColor(Color.parseColor("#ffffff"));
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

    /**
     * Shallow copy: the returned list is new, but it holds the same item objects, so changing an
     * item is seen through both lists. A null argument throws NullPointerException in the loop.
     */
    public static ArrayList<IndexForYouGoodsData> cloneIndexForYouGoodsDatas(ArrayList<IndexForYouGoodsData> lstItem) {
        ArrayList<IndexForYouGoodsData> lstItemResult = new ArrayList<>();
        for(IndexForYouGoodsData itemTemp:lstItem){
            lstItemResult.add(itemTemp);
        }
        return lstItemResult;
    }

    /**
     * Posts "CLOSE_ALL_ACTIVITY" for subscribed screens and then starts LoadingActivity. No
     * FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
     */
    public static void reStartApp(Context context) {
        EventBusUtils.post("CLOSE_ALL_ACTIVITY");
        Intent intent = new Intent(context, LoadingActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses the MainActivity already in the stack and finishes everything
     * above it; "SelectTab" 0 picks the first tab, and the posted event asks the home fragment to
     * reload its data.
     */
    public static void goToIndex(Context context) {
        Intent intentAll = new Intent(context, MainActivity.class);
        intentAll.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentAll.putExtra("SelectTab", 0);
        context.startActivity(intentAll);
        EventBusUtils.post("ShopMainFragmentV2_loadAll");
    }

    /**
     * Type 1 members get the upgrade dialog from a fresh instance and never reach the cart.
     * Everyone else returns to MainActivity with "SelectTab" 3, clearing the screens above it.
     */
    public static void goToCart(Context context) {

        if (AppUtils.getMemberType(context) == 1) {
            new AppUtils().showDialogMemberUpdate(context);
            return;
        }
        Intent intentAll = new Intent(context, MainActivity.class);
        intentAll.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentAll.putExtra("SelectTab", 3);
        context.startActivity(intentAll);
    }

    /**
     * The path goes after "#", so it and the parameters appended to it form the URL fragment that
     * the web page reads, while the token sits in the real query. The separator is "&" only when
     * url already has both "?" and "=". Example: "/a?x=1" yields "#/a?x=1&userSN=…&areaCode=…",
     * and "/a" yields "#/a?userSN=…". Every MyWebActivity launch in this class sets the same
     * REFUND_SERVICE extra.
     */
    public static void goToH5(Context context, String url) {
        String andOrSymbol = "?";
        if (url.contains("?") && url.contains("=")) {
            andOrSymbol = "&";
        }
        String allUrl = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#" + url + andOrSymbol + "userSN=" + UserUtil.getUserSN_R(context) + "&areaCode=" + UserUtil.getUserAreaCode(context);
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", allUrl)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }


    /**
     * Shown by CheckMemberChange when a type 1 member has become another type. Its only way out is
     * tapping the image, which dismisses and reloads the home tab through goToIndex.
     */
    public void showDialogMemberUpdateOK(Context context) {
        View view = UiUtils.getView(context, R.layout.view_member_update_ok);
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null&&dialog.isShowing()) {
                    dialog.dismiss();
                    goToIndex(context);
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);

    }

    /**
     * Type 1 members see img02, others img01; both open OrderListActivity on tab 1 before
     * dismissing, while imgClose only dismisses. Both image listeners are set whichever one is
     * made visible.
     */
    public void showDialogCantGoMemberGoods(Context context) {
        View view = UiUtils.getView(context, R.layout.view_cant_go_member_goods);
        if(getMemberType(context) == 1){
            view.findViewById(R.id.img02).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.img01).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.img01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null&&dialog.isShowing()) {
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

    /*
     * Shows the membership, task, input and tips dialogs. All of them share the single dialog field
     * declared at the top of this class.
     */
    //会员升级弹窗
    public void showDialogMemberUpdate(Context context) {
        // Checks run in order and each ends the method early: service status 2 shows
        // PastDueDialog; a stored profile whose showType is not 0 shows
        // ReviewUserInformationDialog; otherwise the upgrade layout is built. getUserData parses
        // the stored JSON on each call and returns null when nothing is stored.
        if (Constants.status == 2) {
            PastDueDialog pastDueDialog = new PastDueDialog(context);
            pastDueDialog.setStatus(Constants.status, Constants.hmmServiceEndTime, Constants.showDesc);
            pastDueDialog.show();
            return;
        }
        if (getUserData(context) != null && getUserData(context).getShowType() != 0) {
            new ReviewUserInformationDialog(context).init();
            return;
        }
        View view = UiUtils.getView(context, R.layout.view_member_update_v3);
        // Role 3 hides the default layout and shows one image leading to the member package page;
        // other roles get two links, one to goods for the current member type and one to the
        // package page.
        if (getMemberRole(context) == 3) {
            view.findViewById(R.id.layoutDefault).setVisibility(View.GONE);
            ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/expert_public2.png", ((ImageView) view.findViewById(R.id.img)));
            view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToBuyMemberPackageH5(context);
                    }
                }
            });
        } else {
            view.findViewById(R.id.layoutDefault).setVisibility(View.VISIBLE);
            ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/ident_new2022_2.png", ((ImageView) view.findViewById(R.id.img)));
            if (getNoMemberGoodsSizeWithArea(context) == 0) {
                view.findViewById(R.id.layout01).setVisibility(View.GONE);
            }
            view.findViewById(R.id.layout01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        // The type is read again at tap time; type 1 goes through
                        // goToVolkswagenArea, which can itself show the review dialog instead, and
                        // other types open the member goods list.
                        if (getMemberType(context) == 1) {
                            goToVolkswagenArea(context);
                        } else {
                            context.startActivity(new Intent(context, MemberGoodsListActivity.class));
                        }
                    }
                }
            });
            view.findViewById(R.id.layout02).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        goToBuyMemberPackageH5(context);
                    }
                }
            });
        }
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // CheckMemberChange runs after the dialog is shown and refreshes the profile in the
        // background; if the server now reports that a type 1 member has changed type, a second
        // dialog from another instance appears on top of this one.
        dialog = UiUtils.getDialogAndShow(context, view, false);
        CheckMemberChange(context);
    }

    public void showDialogMemberUpdateWithShop(Context context, CheckUpdateCloseCallBack callback) {
        // Same past-due check as showDialogMemberUpdate, but no review check. Here both links
        // navigate without dismissing, and imgClose only runs the callback without dismissing, so
        // closing is handed to the CheckUpdateCloseCallBack.
        if (Constants.status == 2) {
            PastDueDialog pastDueDialog = new PastDueDialog(context);
            pastDueDialog.setStatus(Constants.status, Constants.hmmServiceEndTime, Constants.showDesc);
            pastDueDialog.show();
            return;
        }
        View view = UiUtils.getView(context, R.layout.view_member_update_v2);
        if (getNoMemberGoodsSizeWithArea(context) == 0) {
            view.findViewById(R.id.layout01).setVisibility(View.GONE);
        }
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    if (getMemberType(context) == 1) {
                        goToVolkswagenArea(context);
                    } else {
                        context.startActivity(new Intent(context, MemberGoodsListActivity.class));
                    }
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    goToBuyMemberPackageH5(context);
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.callback();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);
        CheckMemberChange(context);
    }

    /**
     * Called when imgClose in showDialogMemberUpdateWithShop is tapped; it receives no dialog and
     * is the only reaction to that tap.
     */
    public interface CheckUpdateCloseCallBack {
        void callback();
    }

    /**
     * The image tap dismisses first and then runs the callback; imgClose dismisses without running
     * it.
     */
    public void showDialogMemberOut(Context context, DialogCallBack dialogCallBack) {
        View view = UiUtils.getView(context, R.layout.view_member_out);
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, false);
    }

    public interface DialogCallBack {
        void callBack();
    }

    /**
     * Used by showWXDialog; isClose is passed straight to UiUtils.getDialogAndShow. The txt button
     * dismisses and then runs the callback, which in showWXDialog starts regToXCX.
     */
    public void showDialogWXLogin(Context context, DialogCallBack dialogCallBack, boolean isClose) {
        View view = UiUtils.getView(context, R.layout.dialog_wx_login);
        view.findViewById(R.id.txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
    }

    public void showDialogTaskIng(Context context, SaleIndexTaskData data) {
        View view = UiUtils.getView(context, R.layout.dialog_task_ing);
        TextView txt01 = view.findViewById(R.id.txt01);
        TextView txt02 = view.findViewById(R.id.txt02);
        TextView txt03 = view.findViewById(R.id.txt03);
        TextView txt04 = view.findViewById(R.id.txt04);
        TextView txt05 = view.findViewById(R.id.txt05);
        // Counts, amounts and types arrive as strings and are parsed with Integer.valueOf or
        // Double.valueOf, so a non-numeric or null value throws before the dialog is shown. The
        // remaining count is the target minus the completed count; example: 5 and 2 give 3.
        txt01.setText("您还差" + (Integer.valueOf(data.getIndexNum()) - Integer.valueOf(data.getCompleteIndexNum())) + "次");
        txt05.setText(data.getIndexTitle() + "可获得");
        txt02.setText(MethodUtils.formatNumber(Double.valueOf(data.getDiscountMoney())));
        // Discount type 2 changes the unit to the discount sign 折; other types keep the layout's
        // own unit. A use amount of 0 gives the no-threshold text, otherwise "满n元可用" with n the
        // amount.
        if (Integer.valueOf(data.getDiscountType()) == 2) {
            txt04.setText("折");
        }
        int sj = Integer.valueOf(data.getUseAmount());
        String s;
        if (sj == 0) {
            s = "无门槛";
        } else {
            s = "满" + sj + "元可用";
        }
        txt03.setText(data.getCouponTypeDesc() + "，" + s);
        view.findViewById(R.id.txtGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // Index type "2" opens goods management. Any other type acts only when the
                    // context's class is exactly SaleIndexActivity, since getClass is compared
                    // rather than instanceof, and then scrolls the sticky view down by the sticky
                    // tab's top offset.
                    if (data.getIndexType().equals("2")) {
                        context.startActivity(new Intent(context, SaleGoodsManageActivity.class));
                    } else {
                        if (context.getClass() != SaleIndexActivity.class) {
                            return;
                        }
                        ((SaleIndexActivity) context).stickyScrollView.smoothScrollBy(0,
                                ((SaleIndexActivity) context).findViewById(R.id.layoutStickyTab).getTop());
                    }
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    /**
     * Shares the string parsing and threshold wording of showDialogTaskIng; txtUse dismisses and
     * opens the filtered goods list for the coupon's CrrID.
     */
    public void showDialogTaskRecommendOk(Context context, SaleIndexTaskData data) {
        View view = UiUtils.getView(context, R.layout.dialog_task_recommend_ok);
        TextView txt01 = view.findViewById(R.id.txt01);
        TextView txt02 = view.findViewById(R.id.txt02);
        TextView txt03 = view.findViewById(R.id.txt03);
        TextView txt05 = view.findViewById(R.id.txt05);
        TextView txt06 = view.findViewById(R.id.txt06);
        TextView txt07 = view.findViewById(R.id.txt07);
        txt01.setText(data.getIndexTitle() + "获得");
        txt02.setText(MethodUtils.formatNumber(Double.valueOf(data.getDiscountMoney())));
        if (Integer.valueOf(data.getDiscountType()) == 2) {
            txt03.setText("折");
        }
        int sj = Integer.valueOf(data.getUseAmount());
        String s;
        if (sj == 0) {
            s = "无门槛";
        } else {
            s = "满" + sj + "元可用";
        }
        txt05.setText(data.getCouponTypeDesc());
        txt07.setText(s);
        // Each timestamp keeps only the text before its first "T", so a date-time string prints as
        // its date part; a timestamp without "T" is printed whole, and a null one throws.
        txt06.setText(data.getUseTimeStart().split("T")[0] + "至" + data.getUseTimeEnd().split("T")[0]);
        view.findViewById(R.id.txtUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, FilterGoodsListActivity.class);
                    intent.putExtra("CrrID", data.getCrrId());
                    context.startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //=====================================================输入数字弹窗
    public void showDialogInputNum(Context context, DialogCallBackWithString dialogCallBack, String inputString, boolean isClose) {
        // txt01 only dismisses; txt02 dismisses and returns the trimmed text, so a blank entry
        // comes back as an empty string. MethodUtils.setEditTextSelectionToEnd puts the cursor
        // after the preset text.
        View view = UiUtils.getView(context, R.layout.dialog_input_num);
        EditText editText = view.findViewById(R.id.editText);
        editText.setText(inputString);
        MethodUtils.setEditTextSelectionToEnd(editText);
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack(editText.getText().toString().trim());
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
        // Focus and keyboard are requested 300 ms after the dialog is shown, when the EditText is
        // in an attached window. new Handler() binds to the calling thread's Looper, so this
        // method must run on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                UiUtils.KeyboardShow(editText);
            }
        }, 300);
    }

    public interface DialogCallBackWithString {
        void callBack(String string);
    }

    public void showDialogWxAuthTips(Context context, DialogCallBack dialogCallBack, boolean isClose) {
        View view = UiUtils.getView(context, R.layout.dialog_wx_auth_tips);
        TextView txtContent = view.findViewById(R.id.txtContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below are fixed character positions in this literal: 41 to 54 red, 58
        // to 69 blue and clickable. Changing the wording moves the targets, so the numbers must be
        // recounted together with it.
        spannableStringBuilder.append("根据国家要求，提现需完善个人信息，上传本人有效的中华人民共和国第二代居民身份证，并" +
                "同意由佣金发放方式办税事宜" + "\n\n" + "查阅" + "《提现及佣金办税说明》");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor); // 设置链接颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myWallet/explanation?type=1&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
        }, 58, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5438")), 41, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")), 58, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link text is
        // coloured but does nothing. The final setText shows the builder with every span,
        // including those added after the first setText.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(spannableStringBuilder);
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Here the callback runs before dismiss, the reverse order of most dialogs in this class.
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
    }

    public void showDialogBankCardAuthTips(Context context, DialogCallBack dialogCallBack, boolean isClose) {
        // Same structure as showDialogWxAuthTips with its own text and page: 38 to 52 red and 58
        // to 68 blue and clickable, offsets counted in this literal.
        View view = UiUtils.getView(context, R.layout.dialog_bank_card_auth_tips);
        TextView txtContent = view.findViewById(R.id.txtContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("即日起，提现需完善个人信息，上传本人有效的中华人民共和国第二代居民身份证，并" +
                "同意由佣金发放方代办税务事宜" + "\n\n" + "详情查阅" + "《佣金提现操作指引》");
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor); // 设置链接颜色
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/agreementPage?id=4")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
        }, 58, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA5438")), 38, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")), 58, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(spannableStringBuilder);
        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isClose);
    }

    /*
     * Builds and shows the app's dialogs. Every show method stores its dialog in the one shared field,
     * and the click listeners read that field when tapped. Use one instance for one dialog at a time,
     * or an older dialog's buttons will act on the newer one.
     */
    //登录界面政策指定弹窗
    public void showDialogLoginReadFirst(final Context context, DialogCallBack dialogCallBack, boolean isCancel) {
        View view = UiUtils.getView(context, R.layout.dialog_login_read_first);
        TextView txtContent = view.findViewById(R.id.txtContent);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Two adjacent clickable spans cover the agreement titles at 105 to 113 and 113 to 122 of
        // this literal, and one colour span covers both, 105 to 122; new wording needs all three
        // recounted.
        builder.append("感谢您对慧买卖一直以来的信任。我们非常重视用户的隐私和个人信息保护，按照最新监管要求保护您的个人信息。" +
                "《隐私政策》中关于个人用户信息的收集和使用说明，以及第三方SDK类服务商数据共享和使用说明。\n\n"
                + "请阅读完整的" + "《会员服务协议》" + "《慧买卖隐私政策》" + "了解详细内容。同时我们在此特别向您说明如下：");

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/regAgreement");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 105, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/agreement/privacy");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 113, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(builder);

        //设置超链接文字的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")),
                105, 122,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(builder);


        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    // Declining stores false under SHOW_DIALOG_LOGIN_READ before dismissing.
                    // Accepting with txt02 runs the callback but does not dismiss, so the dialog
                    // stays up until the callback or the user closes it.
                    SharedPreferencesUtils.putBoolean(context, "SHOW_DIALOG_LOGIN_READ", false);
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isCancel);
    }

    //登录协议确认弹窗
    public void showDialogLoginReadCheck(final Context context, DialogCallBack dialogCallBack, boolean isCancel) {
        // Same link layout as showDialogLoginReadFirst, with offsets 25 to 33 and 33 to 42 in this
        // shorter literal. Here confirming dismisses first and then runs the callback.
        View view = UiUtils.getView(context, R.layout.dialog_login_read_check);
        TextView txtContent = view.findViewById(R.id.txtContent);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("为了更好地保障您的合法权益，请您阅读并同意以下协议" + "《会员服务协议》" + "《慧买卖隐私政策》" + "");

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/regAgreement");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 25, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "#/agreement/privacy");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);     //设置链接颜色
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 33, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(builder);

        //设置超链接文字的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7CD4")),
                25, 42,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        txtContent.setText(builder);


        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isCancel);
    }

    public void showDialogGoodsXDXZTips(Context context, String tips01, String tips02, String tips03, DialogCallBack dialogCallBack) {
        // Passes type 0, so none of the checkbox behaviour applies.
        showDialogGoodsXDXZTips(context, tips01, tips02, tips03, 0, dialogCallBack);
    }

    //商品提示弹窗，type为2时需先勾选确认才能点击确定
    public void showDialogGoodsXDXZTips(Context context, String tips01, String tips02, String tips03, int type, DialogCallBack dialogCallBack) {
        // Each empty tip hides its line. The type 2 checkbox gate sits inside the tips03 branch,
        // so it only applies when tips03 is non-empty; otherwise txt02 is enabled from the start.
        View view = UiUtils.getView(context, R.layout.dialog_xdxz_tips);

        if (TextUtils.isEmpty(tips01)) {
            view.findViewById(R.id.txtTips01).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txtTips01).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txtTips01)).setText(tips01);
        }


        if (TextUtils.isEmpty(tips02)) {
            view.findViewById(R.id.txtTips02).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txtTips02).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txtTips02)).setText(tips02);
        }

        if (TextUtils.isEmpty(tips03)) {
            view.findViewById(R.id.txtTips03).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.txtTips03).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txtTips03)).setText(tips03);

            if (type == 2) {
                ((TextView) view.findViewById(R.id.txtTips03)).setTextColor(Color.parseColor("#EC2F2F"));
                view.findViewById(R.id.layoutTipsBottom).setVisibility(View.VISIBLE);
                // The confirm button starts disabled. The checkbox keeps its state in the view
                // tag, null meaning unchecked, and each tap flips the icon, the tag, the button's
                // enabled state and its background together, so they never disagree.
                view.findViewById(R.id.txt02).setEnabled(false);
                view.findViewById(R.id.txt02).setBackgroundResource(R.drawable.bg_pl_d_r_o_off);
                view.findViewById(R.id.imgTipsBottom).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (v.getTag() == null) {
                            ((ImageView) v).setImageResource(R.drawable.icon_dhjaihd031_on);
                            v.setTag("on");
                            view.findViewById(R.id.txt02).setEnabled(true);
                            view.findViewById(R.id.txt02).setBackgroundResource(R.drawable.bg_pl_d_r_o);
                        } else {
                            ((ImageView) v).setImageResource(R.drawable.icon_dhjaihd031);
                            v.setTag(null);
                            view.findViewById(R.id.txt02).setEnabled(false);
                            view.findViewById(R.id.txt02).setBackgroundResource(R.drawable.bg_pl_d_r_o_off);
                        }
                    }
                });
            }
        }

        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });

        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //商品提示弹窗
    public void showDialogGoodsQGTips(Context context, DialogCallBack dialogCallBack) {
        // Confirm dismisses and runs the callback; cancel only dismisses.
        View view = UiUtils.getView(context, R.layout.dialog_g_qg_tips);

        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });

        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //商品提示弹窗，显示格式化后的日期
    public void showDialogGoodsYSTips(Context context, String Date, DialogCallBack dialogCallBack) {
        View view = UiUtils.getView(context, R.layout.dialog_g_ys_tips);

        // Every "T" in the input is replaced by a space before parsing with the year-month-day
        // hour:minute:second pattern; a failed parse is logged and the date line keeps the
        // layout's text. Both formats use the default locale and time zone.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
        Date date01 = null;
        try {
            date01 = simpleDateFormat1.parse(Date.replaceAll("T", " "));
        } catch (ParseException e) {
            LogUtils.show(e);
        }
        if (date01 != null) {
            ((TextView) view.findViewById(R.id.txtDate)).setText(simpleDateFormat2.format(date01));
        }

        view.findViewById(R.id.txt02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });

        view.findViewById(R.id.txt01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }


    //预估提示弹窗
    public void showDialogEstimate(Context context, DialogCallBack dialogCallBack, boolean isCancel) {
        // The only button dismisses and runs the callback; isCancel is passed to
        // UiUtils.getDialogAndShow unchanged.
        View view = UiUtils.getView(context, R.layout.dialog_estimated);

        view.findViewById(R.id.txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (dialogCallBack != null) {
                        dialogCallBack.callBack();
                    }
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, isCancel);
    }

    //会员商品列表提示弹窗
    public void showDialogMemberListTips(Context context, DialogCallBack dialogCallBack, String msg) {
        // Type 1 members get a different title; everyone else keeps the layout's title. The
        // message is shown as given.
        View view = UiUtils.getView(context, R.layout.dialog_member_goods_list_tips);

        if (getMemberType(context) == 1) {
            ((TextView) view.findViewById(R.id.txtTitle)).setText("认证会员特权");
        }
        ((TextView) view.findViewById(R.id.txtContent)).setText(msg);
        view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //预览会币提示弹窗
    public void showDialogPreviewHuiBiMsg(Context context, DialogCallBack dialogCallBack, String msg) {
        View view = UiUtils.getView(context, R.layout.dialog_preview_huibi_msg);

        ((TextView) view.findViewById(R.id.txtContent)).setText(msg);
        view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //店铺公告弹窗
    public Dialog showDialogShopNotice(Context context, DialogCallBack dialogCallBack, String title, String msg) {
        // Returns the dialog it stores, so the caller can also dismiss it directly.
        View view = UiUtils.getView(context, R.layout.dialog_shop_notice);

        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtContent)).setText(msg);
        view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        return dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //会员图片提示弹窗
    public void showDialogMemberMYYDTips(Context context, DialogCallBack dialogCallBack, String UrlImg) {
        // Tapping the image dismisses and runs the callback; imgClose only dismisses.
        View view = UiUtils.getView(context, R.layout.dialog_member_myyd_tips);

        ImageUtils.show(context, UrlImg, view.findViewById(R.id.img));
        view.findViewById(R.id.img).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //助力红包弹窗
    public void showDialogZLRedBag(Context context, DialogCallBack dialogCallBack, HelpActivityData zlRedBag) {
        // An invite-activity flag of 1 selects layout 02, which has the btn02 invite button; that
        // button is looked up only in that case. Amounts arrive as strings and are parsed with
        // Double.valueOf, so a non-numeric value throws while the dialog is built.
        View view = UiUtils.getView(context, zlRedBag.getIsInvalid_InviteFriendsActivity() == 1 ? R.layout.dialog_zl_red_bag_02 : R.layout.dialog_zl_red_bag_01);
        //根据邀请好友活动状态显示分享入口 并为其添加事件
        if (zlRedBag.getIsInvalid_InviteFriendsActivity() == 1) {
            ((TextView) view.findViewById(R.id.btn02)).
                    setText("邀好友注册 立获" + MethodUtils.formatNumber(Double.valueOf(zlRedBag.getRedEnvelopeValue_InviteFriendsActivity())) + "元红包");
            view.findViewById(R.id.btn02).setOnClickListener(v -> {
                // Both shares go through shareWxMiniPrograms with isRelease true and carry the
                // user's SN and invite code in the page path; the dialog stays open after sharing,
                // and the rules link also leaves it open.
                String pagePath = "/pages/invitedRegister/invitedRegisterMain?userSN=" + UserUtil.getUserSN_R(context)
                        + "&InvitaCode=" + UserUtil.getUserInvitaCode(context) + "&ActivityId=" + zlRedBag.getActivityId_InviteFriendsActivity();
                shareWxMiniPrograms(context, pagePath,
                        zlRedBag.getMiniProSharingText_InviteFriendsActivity(), zlRedBag.getSharingPosterUrl_InviteFriendsActivity(), true);
            });
        }

        //为弹窗中相关元素添加文字及点击事件
        ((TextView) view.findViewById(R.id.txt01)).setText(MethodUtils.formatNumber(Double.valueOf(zlRedBag.getRedEnvelopesPrice())));//红包金额
        ((TextView) view.findViewById(R.id.txtCount)).setText("需" + zlRedBag.getHelpCount() + "个慧买卖会员助力");//助力个数
        ImageView imgBtn = view.findViewById(R.id.btn01);
        ImageUtils.showWithAssets(context, "icon_d_yhy.gif", imgBtn);
        imgBtn.setOnClickListener(v -> {
            String pagePath = "/pages/helpFriends/helpFriendsMain?activityDataId=" + zlRedBag.getActivityDataId() +
                    "&invitaCode=" + UserUtil.getUserInvitaCode(context) + "&userSN=" + UserUtil.getUserSN_R(context);
            shareWxMiniPrograms(context, pagePath,
                    zlRedBag.getMiniProSharingText(), zlRedBag.getSharingMainImgUrl(), true);
        });
        //点击活动规则 跳转到助力活动页面
        view.findViewById(R.id.layoutGZ).setOnClickListener(v -> {
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/helpingActivities?activityDataId=" + zlRedBag.getActivityDataId()));
                }
        );
        //关闭弹窗
        view.findViewById(R.id.imgClose).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog = UiUtils.getDialogAndShow(context, view, true);
    }


    //提现提示弹窗-税额
    public Dialog showDialogGetCashShowTax(Context context, DialogCallBack dialogCallBack, String txtContent01, String txtContent02, String txtContent03) {
        // Each amount gets two leading spaces and a trailing 元. txt01 dismisses; txt02 dismisses
        // and runs the callback.
        View view = UiUtils.getView(context, R.layout.dialog_get_cash_show_tax);
        ((TextView) view.findViewById(R.id.txtContent01)).setText("  " + txtContent01 + "元");
        ((TextView) view.findViewById(R.id.txtContent02)).setText("  " + txtContent02 + "元");
        ((TextView) view.findViewById(R.id.txtContent03)).setText("  " + txtContent03 + "元");
        view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        return dialog = UiUtils.getDialogAndShow(context, view, true);
    }

    //显示标题和内容的二选弹窗
    public Dialog showDialogTitleAndContentAndTwoBtn(Context context, DialogCallBack dialogCallBack, String title, String content, String txtBtn01, String txtBtn02, boolean isCenter) {
        // Empty button texts keep the layout's labels; isCenter centres the content horizontally.
        // The left button only dismisses.
        View view = UiUtils.getView(context, R.layout.dialog_title_and_content_two_btn);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtContent)).setText(content);
        if (isCenter) {
            ((TextView) view.findViewById(R.id.txtContent)).setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (!TextUtils.isEmpty(txtBtn01)) {
            ((TextView) view.findViewById(R.id.txt01)).setText(txtBtn01);
        }
        if (!TextUtils.isEmpty(txtBtn02)) {
            ((TextView) view.findViewById(R.id.txt02)).setText(txtBtn02);
        }
        view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });
        return dialog = UiUtils.getDialogAndShow(context, view, true);
    }

	// 点回调，点击左边按钮
	public interface DialogCancelCallBack {
		/**
		 * Run by showDialogTitleAndContentAndTwoBtnAndTwoCallback after the left button dismisses
		 * the dialog.
		 */
		void callBack();
	}


	/**
	 * 显示标题、内容、二按钮、包括回调
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param btn01
	 * @param btn02
	 * @return
	 */
	public Dialog showDialogTitleAndContentAndTwoBtnAndTwoCallback(final Context context,
			final DialogCancelCallBack dialogCancelCallBack, final DialogCallBack dialogCallBack, String title,
			String content, String btn01, String btn02, boolean centerContent) {
		// Same layout as showDialogTitleAndContentAndTwoBtn, but the left button also reports
		// back, so a caller can tell an explicit cancel apart from the dialog being closed some
		// other way.
		View view = UiUtils.getView(context, R.layout.dialog_title_and_content_two_btn);

		((TextView) view.findViewById(R.id.txtTitle)).setText(title);
		((TextView) view.findViewById(R.id.txtContent)).setText(content);

		if (centerContent) {
			((TextView) view.findViewById(R.id.txtContent)).setGravity(Gravity.CENTER_HORIZONTAL);
		}

		if (!TextUtils.isEmpty(btn01)) {
			((TextView) view.findViewById(R.id.txt01)).setText(btn01);
		}
		if (!TextUtils.isEmpty(btn02)) {
			((TextView) view.findViewById(R.id.txt02)).setText(btn02);
		}

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCancelCallBack != null) {
                    dialogCancelCallBack.callBack();
                }
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}

	/**
	 * 显示标题、内容、一按钮、回调
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param btn
	 * @return
	 */
	public Dialog showDialogTitleAndContent(final Context context, final DialogCallBack dialogCallBack, String title,
			String content, String btn, boolean centerContent) {
		// One-button variant; an empty btn keeps the layout's label, and the tap dismisses before
		// the callback.
		View view = UiUtils.getView(context, R.layout.dialog_title_and_content);

		((TextView) view.findViewById(R.id.txtTitle)).setText(title);
		((TextView) view.findViewById(R.id.txtContent)).setText(content);

		if (centerContent) {
			((TextView) view.findViewById(R.id.txtContent)).setGravity(Gravity.CENTER_HORIZONTAL);
		}

		if (!TextUtils.isEmpty(btn)) {
			((TextView) view.findViewById(R.id.txt)).setText(btn);
		}

		view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}
	
	/**
	 * The shorter overloads pass false for centring, and the shortest also an empty button text,
	 * which keeps the layout's label.
	 */
	public Dialog showDialogTitleAndContent(final Context context, final DialogCallBack dialogCallBack, String title,
			String content, String btn){
		return showDialogTitleAndContent(context, dialogCallBack, title, content, btn, false);
	}

	public Dialog showDialogTitleAndContent(final Context context, final DialogCallBack dialogCallBack, String title,
			String content) {
		return showDialogTitleAndContent(context, dialogCallBack, title, content, "", false);
	}

	/**
	 * 显示仅有内容和一按钮
	 * 
	 * @param context
	 * @param dialogCallBack
	 * @param content
	 * @param btn
	 * @return
	 */
	public Dialog showDialogJustContent(final Context context, final DialogCallBack dialogCallBack,
			String content, String btn) {
		// Content-only variant; an empty btn keeps the layout's label.
		View view = UiUtils.getView(context, R.layout.dialog_just_content);

		((TextView) view.findViewById(R.id.txtContent)).setText(content);

		if (!TextUtils.isEmpty(btn)) {
			((TextView) view.findViewById(R.id.txt)).setText(btn);
		}

		view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}

	/**
	 * 显示控销管理规定
	 * @param context
	 * @param dialogCallBack
	 * @param goodsDetailsData
     * @return
     */
	public Dialog showDialogControlArea(final Context context,final DialogCallBack dialogCallBack,
			GoodsDetailsData goodsDetailsData){
		// The control-area panel is filled by setControlAreaLayout, which hides it when the goods
		// have no area control.
		View view = UiUtils.getView(context, R.layout.dialog_control_area);

		setControlAreaLayout(goodsDetailsData, view.findViewById(R.id.layoutControlArea));

		view.findViewById(R.id.txt).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, true);
		return dialog;
	}

	/**
	 * 显示退出登录的提示框
	 * 
	 * @param context
	 * @return
	 */
	public Dialog showDialogLoginOutAsk(final Context context) {
		// txt01 dismisses and finishes the hosting activity, so context must be an Activity or the
		// cast throws ClassCastException; txt02 only dismisses.
		View view = UiUtils.getView(context, R.layout.dialog_login_out_ask);

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });

		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);
		return dialog;
	}

	public Dialog showDialogOrderConfirm(final Context context, String img,
			final DialogCallBack dialogCallBack) {
		// Shows the given image; txt01 dismisses, txt02 dismisses and runs the callback.
		View view = UiUtils.getView(context, R.layout.dialog_order_confirm);

		ImageUtils.show(context, img, (ImageView) view.findViewById(R.id.img));

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);
		return dialog;
	}
	
	//微信授权后提交信息提示
	public Dialog showDialogWxAuthSubmitTips(final Context context, final DialogCallBack dialogCallBack){
		// Same two-button pattern as showDialogOrderConfirm, with no content to fill.
		View view = UiUtils.getView(context, R.layout.dialog_wx_auth_submit_tips);

		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);

		return dialog;
	}
	/**
	 * 标题、左右按钮和回调
	 * @param context
	 * @param title
	 * @param leftBtnName
	 * @param rightBtnName
	 * @param dialogCallBack
     * @return
     */
	public Dialog showDialogYesAndNo(final Context context, String title, String leftBtnName,
                                      String rightBtnName, final DialogCallBack dialogCallBack){
		// Empty button names keep the layout's labels. Only the right button runs the callback;
		// addCart uses this with labels 否 and 是, so 是 opens the cart.
		View view = UiUtils.getView(context, R.layout.dialog_yes_and_no);
		((TextView)view.findViewById(R.id.txtTitle)).setText(title);
		if (!TextUtils.isEmpty(leftBtnName)) {
			((TextView) view.findViewById(R.id.txt01)).setText(leftBtnName);
		}
		if (!TextUtils.isEmpty(rightBtnName)) {
			((TextView) view.findViewById(R.id.txt02)).setText(rightBtnName);
		}
		view.findViewById(R.id.txt01).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
		view.findViewById(R.id.txt02).setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.callBack();
                }
            }
        });

		dialog = UiUtils.getDialogAndShow(context, view, false);
		return dialog;
	}
	/**
	 * Both button names are empty, so the layout's own labels are used.
	 */
	public Dialog showDialogYesAndNo(final Context context, String title, final DialogCallBack dialogCallBack){
		return showDialogYesAndNo(context,title,"","",dialogCallBack);
	}


	/**
	 * 友盟统计部分
	 **/
	public static void umengWxShareGoods(Context context, String skuId, String goodsName, String source) {
		// Skips the event when any of the three values is empty. The store id and name come from
		// the stored user SN and shop name, and the map is sent under the event id
		// "click_shareEarn_goods".
		if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(source)) {
			return;
		}

		Map<String, Object> map = new Param().add("sku_id", skuId).add("sku_name", goodsName)
				.add("store_id", UserUtil.getUserSN_R(context)).add("store_name", AppUtils.getShopName(context))
				.add("source", source).get();
		MobclickAgent.onEventObject(context, "click_shareEarn_goods", map);
	}

	/**
	 * wx APP分享的部分
	 **/
	public static void shareWxUrl(final Context context, final WXShareUrlData wxShareUrlData, final boolean isPy) {
		// The literal "null" is rejected as well as an empty value. The image is loaded on a new
		// thread because Glide's submit().get() blocks and throws when called on the main thread;
		// the 50 by 50 override keeps the thumbnail small. Any failure, including a load error, is
		// only logged, so nothing is shared and the user is not told.
		if (TextUtils.isEmpty(wxShareUrlData.getShareImage()) || wxShareUrlData.getShareImage().equals("null")) {
			UiUtils.toast(context, "分享到微信的图片为空");
			return;
		}

		// 子线程中获取图片
		(new Thread(() -> {
			try {
				// 获取图片
				Bitmap bmp = Glide.with(context).asBitmap().load(wxShareUrlData.getShareImage()).override(50, 50).submit().get();

				// 初始化WXWebpageObject，填写url
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = wxShareUrlData.getSharePath();
				// 用WXWebpageObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = wxShareUrlData.getTitle();
				msg.description = wxShareUrlData.getTitle();
				msg.thumbData = ImageUtils.bitmapToByteArray(bmp);
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// transaction用于唯一标识一个请求
				req.transaction = "webpage";
				req.message = msg;
				// isPy selects the Moments timeline; otherwise the message goes to a chat.
				req.scene = isPy ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				// 调用api接口发送数据到微信
				IWXAPI api = MApplication.getInstance().getWxApi(false);
				api.sendReq(req);
			} catch (Exception e) {
				LogUtils.show(e);
			}
		})).start();
	}

	public static void shareWxTxt(Context context, String fxText) {
		if (TextUtils.isEmpty(fxText)) {
			UiUtils.toast(context, "分享到微信的文本为空");
			return;
		}
		
		// Runs on the caller's thread since nothing is loaded. Text messages ignore the title, so
		// only the text and description are set, and the request always targets a chat.
		try{
			// 用文字初始化WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = fxText;
			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			// 发送文本类型的消息时，title字段不起作用
			msg.description = fxText;
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "text";
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			// 调用api接口，发送数据到微信
			IWXAPI api = MApplication.getInstance().getWxApi(true);
			api.sendReq(req);
		}catch (Exception e){
			LogUtils.show(e);
		}
	}

	/**
	 * @param isRelease 是否是正式版的appID
	 */
	public static void shareWxMiniProgramsWithBitmap(Context context, String path, String title,
			Bitmap bitmap, boolean isRelease) {
		// isRelease only picks which of the two account ids goes into userName. The mini program
		// type is chosen separately from Constants.isReleaseUrl, so the two switches can disagree.
		// The caller supplies the bitmap, so unlike shareWxMiniPrograms nothing is loaded and this
		// runs on the caller's thread.
		String ghID = "YOUR_TEST_MINI_PROGRAM_ID";
		if (isRelease) {
			ghID = "YOUR_RELEASE_MINI_PROGRAM_ID";
		}

		// 快照分享
		try {
			LogUtils.show("小程序链接：" + path);
			// 初始化一个WXMiniProgramObject，填写xcx路径
			WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
			// 兼容低版本的网页链接
			miniProgramObj.webpageUrl = "http://www.qq.com";
			// 正式版:0，测试版:1，预览版:2
			miniProgramObj.miniprogramType = Constants.isReleaseUrl() ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
					: WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
			// 小程序原始id
			miniProgramObj.userName = ghID;
			miniProgramObj.path = path;
			// 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
			// 小程序消息title
			msg.title = title;
			// 小程序消息desc
			msg.description = title;
			// 小程序消息封面图片，小于128k
			msg.thumbData = ImageUtils.bitmapToByteArray(bitmap);
			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "miniProgram";
			req.message = msg;
			// 目前只支持会话
			req.scene = SendMessageToWX.Req.WXSceneSession;
			// 调用api接口，发送数据到微信
			IWXAPI api = MApplication.getInstance().getWxApi(true);
			api.sendReq(req);
		} catch (Exception e) {
			LogUtils.show(e);
		}

	}

	/**
	 * 分享小程序卡片
	 **/
	public static void shareWxMiniPrograms(final Context context, final WXShareCardData wxShareCardData) {
		// Same empty and "null" check as shareWxUrl, then a 500 by 500 load on a new thread; the
		// account id comes from the card data. Failures are only logged.
		if (TextUtils.isEmpty(wxShareCardData.getShareImage()) || wxShareCardData.getShareImage().equals("null")) {
			UiUtils.toast(context, "分享到微信的图片为空");
			return;
		}

		// 子线程中获取图片
		(new Thread(() -> {
			try {
				// 获取图片
				Bitmap bmp = Glide.with(context).asBitmap().load(wxShareCardData.getShareImage()).override(500, 500).submit().get();
				String path = wxShareCardData.getSharePath();
				LogUtils.show("小程序链接：" + path);
				// 初始化一个WXMiniProgramObject，填写xcx路径
				WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
				// 兼容低版本的网页链接
				miniProgramObj.webpageUrl = "http://www.qq.com";
				// 正式版:0，测试版:1，预览版:2
				miniProgramObj.miniprogramType = Constants.isReleaseUrl() ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
						: WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
				// 小程序原始id
				miniProgramObj.userName = wxShareCardData.getGhID();
				miniProgramObj.path = path;
				// 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
				// 小程序消息title
				msg.title = wxShareCardData.getTitle();
				// 小程序消息desc
				msg.description = wxShareCardData.getTitle();
				// 小程序消息封面图片，小于128k
				msg.thumbData = ImageUtils.bitmapToByteArray(bmp);
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "miniProgram";
				req.message = msg;
				// 目前只支持会话
				req.scene = SendMessageToWX.Req.WXSceneSession;
				// 调用api接口，发送数据到微信
				IWXAPI api = MApplication.getInstance().getWxApi(true);
				api.sendReq(req);
			} catch (Exception e) {
				LogUtils.show(e);
			}
		})).start();
	}

	public static void shareWxMiniPrograms(final Context context, String path, String title,
										   String imgUrl, boolean isRelease) {
		// Builds a WXShareCardData from the arguments and hands it to the other overload, which
		// loads the image and sends on a new thread.
		String ghID = "YOUR_TEST_MINI_PROGRAM_ID";
		if (isRelease) {
			ghID = "YOUR_RELEASE_MINI_PROGRAM_ID";
		}

		shareWxMiniPrograms(context, new WXShareCardData(ghID, path, title, imgUrl));
	}

	/**
	 * 通过微信分享图片
	 */
	public static void shareWxImage(final Context context, final Bitmap bmp, boolean isPY) {
		// A null API returns without sending. The full bitmap becomes the image object and a 100
		// by 100 scaled copy the thumbnail. The transaction id includes the current time, so two
		// shares get different ids.
		IWXAPI api = MApplication.getInstance().getWxApi(false);
		if (api == null) {
			return;
		}

		WXImageObject imageObject = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imageObject;

		////设置缩略图
		final Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
		msg.thumbData = ImageUtils.bitmapToByteArray(thumbBmp);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		req.scene = isPY ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	/**
	 * 通过微信分享控件的view
	 */
	public static void shareWxImage(final Context context, View view, boolean isPY) {
		// The view must already be laid out: a width or height of 0 makes createBitmap throw.
		// RGB_565 has no alpha channel, so transparent parts of the view come out black.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		shareWxImage(context,bitmap,isPY);
	}

	public static void shareWxImage(final Context context, final String imgUrl, boolean isPY) {
		if (TextUtils.isEmpty(imgUrl) || imgUrl.equals("null")) {
			return;
		}
		// Loads the full image synchronously. Glide throws when get() is called on the main
		// thread, and that exception is only logged, so this overload must be called from a
		// background thread to share anything.
		try {
			// 获取图片
			Bitmap bmp = Glide.with(context).asBitmap().load(imgUrl).submit().get();
			shareWxImage(context, bmp, isPY);
		} catch (Exception e) {
			LogUtils.show(e);
		}
	}

	/**
	 * 访问统计
	 */
	public void countAction(final Context context, final int countType, final CountBaseData countBaseData) {
		// Sends one statistics record. It first waits for the IP from MethodUtils.getIPWithWeb;
		// when that arrives, a missing user SN drops the record. The record gets the time, user
		// SN, member type text, version code, IP, device model and OS version, and is posted as
		// JSON under "data" with the count type under "type".
		MethodUtils methodUtils = new MethodUtils();
		methodUtils.getIPWithWeb(context, ip -> {
			if (TextUtils.isEmpty(UserUtil.getUserSN_R(context))) {
				return;
			}

			countBaseData.setBaseInfo(MethodUtils.getTime(), UserUtil.getUserSN_R(context),
					AppUtils.getMemberTypeDesc(context), String.valueOf(VersionUtils.getVersionCode(context)), ip,
					android.os.Build.MODEL, String.format("Android %s", Build.VERSION.RELEASE));
			
			Map<String, Object> dataMap = new HashMap<>();
			dataMap.put("type", countType);
			dataMap.put("data", MethodUtils.toJsonStr(countBaseData));

			// Release builds send to the separate statistics host, other builds to the main host.
			// The response is only parsed, so a malformed reply is logged and nothing else
			// happens.
			HttpUtils httpUtils = new HttpUtils(context, (Constants.isReleaseUrl() ? Constants.SOCKET_URL_COUNT : Constants.SOCKET_URL) + PersonalAccessor.AppAccess, null,
					new HttpUtils.JsonCallBack() {
						@Override
						public void getJsonCallBack(String jsonResult) {
							try {
								// 只解析返回结果，不做处理
								new JSONObject(jsonResult);
							} catch (Exception e) {
								LogUtils.show(e);
							}
						}

						@Override
						public void getError() {

						}
					});
			httpUtils.enqueueJson(dataMap, 2);
		});
	}

	/**
	 * 获取openid
	 **/
	public void getOpenId(final Context context) {
		// A "code" of "1" means the server already has an openid: a non-empty value is cached and
		// the sales index opens either way. Any other code shows the WeChat login dialog;
		// transport errors do nothing.
		Map<String, Object> map = new HashMap<>();
		map.put("token", "已在头部");
		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetHuiXiaoDianOpenid, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonResult);
					String code = jsonObject.optString("code", "");

					if (code.equals("1")) {
						String openid = jsonObject.optString("data", "");
						if (!TextUtils.isEmpty(openid)) {
							SharedPreferencesUtils.putString(context, "openid", openid);
						}
						LogUtils.show("服务器已经绑定有openid");
						context.startActivity(new Intent(context, SaleIndexActivity.class));
					} else {
						showWXDialog(context);
					}
				} catch (Exception e) {
					LogUtils.show(e);
				}
			}

			@Override
			public void getError() {

			}
		});
		httpUtils.enqueueJson(map, 2);
	}

	/**
	 * 显示微信登录提示对话框
	 **/
	private void showWXDialog(final Context context) {
		// Uses a fresh AppUtils, so this dialog gets its own slot separate from the caller's; its
		// confirm starts regToXCX.
		AppUtils appUtils = new AppUtils();
		appUtils.showDialogWXLogin(context, new DialogCallBack() {
			@Override
			public void callBack() {
                regToXCX(context);
			}
		}, true);
	}
	
	/**
	 * A null API returns silently. The page path carries the user SN and token; the log line
	 * prints the path without the token. Release builds open the release mini program, others the
	 * preview version.
	 */
	public static void regToXCX(Context context) {
		IWXAPI api = MApplication.getInstance().getWxApi(true);
		if (api == null) {
			return;
		}
		
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = "YOUR_RELEASE_MINI_PROGRAM_ID"; // 小程序原始id
		String pagePath = "pages/appBindOpenid/appBindOpenidMain?userSN=" + UserUtil.getUserSN_R(context);
		req.path = pagePath + "&token=" + UserUtil.getUserToken(context);                  // 小程序页面路径;
		LogUtils.show("小程序授权登录："+pagePath);
		req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
				: WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，预览版:2

		api.sendReq(req);
	}

	/**
	 * Catches any exception from sendReq, logs it and shows it in a toast instead of letting it
	 * propagate.
	 */
	public static void safeSendMiniProgramReq(Context context, IWXAPI api, WXLaunchMiniProgram.Req req) {
		try {
			api.sendReq(req);
		} catch (Exception e) {
			LogUtils.show("跳转小程序失败：" + e.toString());
			UiUtils.toast(context, "跳转小程序失败，原因：" + e.toString());
		}
	}
	
	/**
	 * 微信APP授权
	 **/
	@SuppressWarnings("unused")
	private void regToWx(Context context) {
		// Creates and registers its own API instance rather than the shared MApplication one. The
		// fixed state value is sent with the auth request and comes back in the response, so the
		// receiver can match the two.
		IWXAPI api = WXAPIFactory.createWXAPI(context, MApplication.WX_APP_ID, true);
		api.registerApp(MApplication.WX_APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_login";
		api.sendReq(req);
	}

	/**
	 * 查询客服信息
	 **/
	public static void loadKFInfo(final Context context,String userSN, int subUserId, int id, int type,
                                   final KFCallBack kfCallBack) {
		// Type "1" is sent when userSN is empty and "2" with the shop's UserSN otherwise; the
		// current user's SN is always included. On code "1" the data is parsed into KFData and
		// passed on; other codes show showMsg in a toast, and a null callback is skipped.
		Map<String, Object> map = new HashMap<>();
		map.put("Type", TextUtils.isEmpty(userSN) ? "1" : "2");
		if (!TextUtils.isEmpty(userSN)) {
			map.put("UserSN", userSN);
		}
		map.put("UserSN_R", UserUtil.getUserSN_R(context));
		//客服id
		map.put("customerServiceId", subUserId);
		//商品id
		map.put("proId", id);
		//服务类型
		map.put("serviceType", type);

		HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.RGetPlatFormCustomerServiceConfig, null, new HttpUtils.JsonCallBack() {
			@Override
			public void getJsonCallBack(String jsonResult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonResult);
					String code = jsonObject.optString("code", "");
					if (code.equals("1")) {
						Gson gson = new Gson();
						KFData kfData = gson.fromJson(jsonObject.optString("data", ""),
								new TypeToken<KFData>() {
								}.getType());
						if (kfCallBack != null) {
							kfCallBack.callback(kfData);
						}
					} else {
						UiUtils.toast(context, jsonObject.optString("showMsg", ""));
					}
				} catch (Exception e) {
					LogUtils.show(e);
				}
			}

			@Override
			public void getError() {

			}
		});

		httpUtils.enqueueJson(map, 2);
	}


	public interface KFCallBack{
		void callback(KFData kfData);
	}

    /**
     * Fills the consult source from the platform-level ids. Group and robot ids are parsed with
     * Long.parseLong, and a non-numeric value throws here, outside any catch; a robot id also sets
     * robotFirst. The session opens only after loadUserInfoWithKF has uploaded the user info
     * successfully; if that fails, nothing opens.
     */
    public static void showQiyu(Context context, KFData kfData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYiPlatformSellerId())) {
            consultSource.shopId = kfData.getWangYiPlatformSellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYiPlatformGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYiPlatformGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYiPlatformRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYiPlatformRobotId());
            consultSource.robotFirst = true;
        }

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYiPlatformGroupName(), consultSource);
            }
        });
    }

    /**
     * Uses the seller's pre-sales group and robot ids and attaches a product card built from the
     * goods.
     */
    public static void showQiyuWithGoods(Context context, KFData kfData, GoodsDetailsData goodsDetailsData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYi_PreSalesGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PreSalesRobotId());
            consultSource.robotFirst = true;
        }

        //发送商品
        String strPrice = goodsDetailsData.getPriceSection();
        // Price for the card: priceSection by default; a non-empty priceMarketNew other than "0"
        // wins; otherwise pro type 13 may use a non-zero special-area price, and pro type 8 uses
        // priceSection when it has matrix prices or the exclusive price when not. Example:
        // priceMarketNew "0", pro type 8, no matrix list and exclusive price 99.0 give a note of
        // "￥99.0".
        if (!TextUtils.isEmpty(goodsDetailsData.getPriceMarketNew()) && !goodsDetailsData.getPriceMarketNew().equals("0")) {
            strPrice = goodsDetailsData.getPriceMarketNew();
        } else {
            if (goodsDetailsData.getProType() == 13 && !TextUtils.isEmpty(goodsDetailsData.getSpecialAreaPrice()) && !goodsDetailsData.getSpecialAreaPrice().equals("0")) {
                strPrice = goodsDetailsData.getSpecialAreaPrice();
            }
            if (goodsDetailsData.getProType() == 8) {
                if (goodsDetailsData.getMatrixPriceList() != null && goodsDetailsData.getMatrixPriceList().size() > 0) {
                    strPrice = goodsDetailsData.getPriceSection();
                } else {
                    strPrice = String.valueOf(goodsDetailsData.getExclusivePrice());
                }
            }
        }
        String sellStr = "";
        // Sale types 1 to 4 add a suffix after the SKU id; any other value adds nothing.
        switch (goodsDetailsData.getProSaleType()) {
            case 1:
                sellStr = " 现货";
                break;
            case 2:
            case 3:
                sellStr = " 抢购";
                break;
            case 4:
                sellStr = " 预售";
                break;
        }
        // The first product image is used, so getProImage must have at least one entry. The goods
        // are also passed to loadUserInfoWithKF, where a non-zero priceMarketNew adds the
        // blacklist marker to the role field.
        ProductDetail productDetail = new ProductDetail.Builder()
                .setPicture(goodsDetailsData.getProImage().get(0))
                .setTitle(goodsDetailsData.getProName())
                .setDesc(goodsDetailsData.getSpecStr() + "\nSKU id:" + goodsDetailsData.getProId() + sellStr)
                .setNote("￥" + strPrice)
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        //不论当前处于何种会话模式，是否都发送商品
        consultSource.productDetail = productDetail;
        consultSource.isSendProductonRobot = true;

        loadUserInfoWithKF(context, goodsDetailsData, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_PreSalesName(), consultSource);
            }
        });
    }

    /**
     * Uses the same pre-sales ids as showQiyuWithGoods but builds the card from shared-goods data
     * and passes no goods on, so no blacklist marker is added.
     */
    public static void showQiyuWithShareGoods(Context context, KFData kfData, GoodsShareDetailsData goodsDetailsData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYi_PreSalesGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PreSalesRobotId());
            consultSource.robotFirst = true;
        }
        //发送商品
        ProductDetail productDetail = new ProductDetail.Builder()
                .setPicture(ImageUtils.checkComma(goodsDetailsData.getImages()))
                .setTitle(goodsDetailsData.getProName())
                .setDesc(goodsDetailsData.getSpecStr())
                .setNote("￥" + goodsDetailsData.getProPrice())
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        //不论当前处于何种会话模式，是否都发送商品
        consultSource.productDetail = productDetail;
        consultSource.isSendProductonRobot = true;

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_PreSalesName(), consultSource);
            }
        });
    }

    /**
     * Same ids as the goods variants but sends no product card.
     */
    public static void showQiyuWithShop(Context context, KFData kfData, ShopInfoData shopInfoData, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYi_PreSalesGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PreSalesRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PreSalesRobotId());
            consultSource.robotFirst = true;
        }

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_PreSalesName(), consultSource);
            }
        });
    }

    /**
     * Uses the after-sale group and robot ids. The card describes the first order line, so the
     * order needs at least one detail; its pre-sale ship time is added on its own line only when
     * present.
     */
    public static void showQiyuWithOrder(Context context, KFData kfData, OrderListBean.DataBean dataBean, String title) {
        //设置来源
        ConsultSource consultSource = new ConsultSource("来源页面的url", title, null); // 第二个参数为发起咨询的链接标题（选填），第三个参数为发起咨询链接的自定义参数（选填）
        // 绑定shopId
        if (!TextUtils.isEmpty(kfData.getWangYi_SellerId())) {
            consultSource.shopId = kfData.getWangYi_SellerId();
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_AfterSaleGroupId())) {
            consultSource.groupId = Long.parseLong(kfData.getWangYi_AfterSaleGroupId());
        }
        if (!TextUtils.isEmpty(kfData.getWangYi_PAfterSaleRobotId())) {
            consultSource.robotId = Long.parseLong(kfData.getWangYi_PAfterSaleRobotId());
            consultSource.robotFirst = true;
        }

        String timeStr = "";
        if (!TextUtils.isEmpty(dataBean.getOrderDetails().get(0).getPreSaleSendGoodsTimeStr())) {
            timeStr = "\n" + dataBean.getOrderDetails().get(0).getPreSaleSendGoodsTimeStr();
        }
        //发送商品
        ProductDetail productDetail = new ProductDetail.Builder()
                .setPicture(dataBean.getOrderDetails().get(0).getProImage())
                .setTitle(dataBean.getOrderDetails().get(0).getProName())
                .setDesc("订单号：" + dataBean.getOrderCode() + "\n状态：" + dataBean.getOrderStatusDesc() + timeStr)
                .setNote("实付金额：￥" + dataBean.getFinalTotalMoney())
                .setShow(1)
                .setAlwaysSend(true)
                .build();
        //不论当前处于何种会话模式，是否都发送商品
        consultSource.productDetail = productDetail;
        consultSource.isSendProductonRobot = true;

        loadUserInfoWithKF(context, null, new KFUpdateUserInfoCallBack() {
            @Override
            public void callback() {
                Unicorn.openServiceActivity(context, kfData.getWangYi_AfterSaleName(), consultSource);
            }
        });
    }

    public interface KFUpdateUserInfoCallBack {
        void callback();
    }

    /**
     * Looks up the user's service profile and uploads it to the Unicorn SDK before the caller's
     * session opens. Only a successful upload runs the callback; an error code, failed upload or
     * exception is only logged.
     */
    public static void loadUserInfoWithKF(Context context, GoodsDetailsData goodsDetailsData, KFUpdateUserInfoCallBack kfUpdateUserInfoCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetCustomerServiceUserInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        KFUserInfoData kFUserInfoData = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<KFUserInfoData>() {
                        }.getType());
                        YSFUserInfo userInfo = new YSFUserInfo();
                        userInfo.userId = UserUtil.getUserSN_R(context);
                        // Only an 11-character phone is masked, keeping the first three and last
                        // four characters. Example: "12345678901" becomes "123****8901"; other
                        // lengths are sent unchanged.
                        if (!TextUtils.isEmpty(kFUserInfoData.getPhone()) && kFUserInfoData.getPhone().length() == 11) {
                            String phone = kFUserInfoData.getPhone().substring(0, 3) + "****" + kFUserInfoData.getPhone().substring(7, 11);
                            kFUserInfoData.setPhone(phone);
                        }
                        String blackStr = "";
                        if (goodsDetailsData != null && !TextUtils.isEmpty(goodsDetailsData.getPriceMarketNew()) && !goodsDetailsData.getPriceMarketNew().equals("0")) {
                            blackStr = "（黑名单）";
                        }
                        String memberLevel = "";
                        if (!TextUtils.isEmpty(kFUserInfoData.getMemberLevelName())) {
                            memberLevel = "-" + kFUserInfoData.getMemberLevelName();
                        }
                        // The first six entries have no index and use fixed keys, with email
                        // marked hidden and source and token typed "crm_param"; the rest carry
                        // indexes 0 to 9 and labels, so they are ordered and titled. The supplier
                        // blacklist entry, index 9, is added only when one is stored.
                        JSONArray array = new JSONArray();
                        array.add(userInfoDataItem("real_name", kFUserInfoData.getRealName(), false, -1, null));  // 昵称
                        array.add(userInfoDataItem("mobile_phone", kFUserInfoData.getPhone(), false, -1, null));  // 手机号
                        array.add(userInfoDataItem("email", kFUserInfoData.getEmail(), true, -1, null));  // 邮箱
                        array.add(userInfoDataItem("avatar", kFUserInfoData.getUserImage(), false, -1, null));  // 头像
                        array.add(userInfoDataItem("source", "示例商城APP（Android）", false, -1, null, "crm_param"));// 用户来源
                        array.add(userInfoDataItem("token", UserUtil.getUserToken(context), false, -1, null, "crm_param"));
                        array.add(userInfoDataItem("", kFUserInfoData.getRealName(), false, 0, "呢称"));// 呢称
                        array.add(userInfoDataItem("", kFUserInfoData.getAreaName(), false, 1, "地址"));// 地址
                        array.add(userInfoDataItem("", kFUserInfoData.getMemberLevelName(), false, 2, "等级"));// 等级
                        array.add(userInfoDataItem("", kFUserInfoData.getUserSN(), false, 3, "用户编码"));// 用户编码
                        array.add(userInfoDataItem("", kFUserInfoData.getRoleName() + blackStr + "-" + kFUserInfoData.getRetailerType(), false, 4, "会员角色类型"));// 会员角色类型
                        array.add(userInfoDataItem("", kFUserInfoData.getLastOrderTime(), false, 5, "最近下单时间"));// 最近下单时间
                        array.add(userInfoDataItem("", kFUserInfoData.getOwner(), false, 6, "归属人"));// 归属人
                        array.add(userInfoDataItem("", "示例商城APP（Android）", false, 7, "访问来源"));// 访问来源
                        array.add(userInfoDataItem("lifeCycleName", kFUserInfoData.getLifeCycleName() + "-" + kFUserInfoData.getCurLifeLevel(), false, 8, "会员生命周期"));// 会员生命周期
                        if (!TextUtils.isEmpty(getBlackBySupplier(context))) {
                            array.add(userInfoDataItem("", getBlackBySupplier(context), false, 9, "黑名单店铺"));// 黑名单店铺
                        }
                        userInfo.data = array.toJSONString();
                        // 预备信息含用户 token，不写入日志
                        LogUtils.show("网易七鱼，预备信息");

                        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                LogUtils.show("网易七鱼，提交用户信息成功");

                                if (kfUpdateUserInfoCallBack != null) {
                                    kfUpdateUserInfoCallBack.callback();
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                LogUtils.show("网易七鱼，提交用户信息失败，状态：" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                LogUtils.show("网易七鱼，" + exception);
                            }
                        });
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Shortcut with no type, so no "type" key is written.
     */
    public static com.alibaba.fastjson.JSONObject userInfoDataItem(String key, Object value, boolean isHidden, int index, String label) {
        return userInfoDataItem(key, value, isHidden, index, label, "");
    }

    /**
     * Optional keys are added only when they carry something: hidden only when true, index only
     * when 0 or more, label and type only when non-empty. Example: ("email", x, true, -1, null)
     * gives {"key":"email","value":x,"hidden":true}.
     */
    public static com.alibaba.fastjson.JSONObject userInfoDataItem(String key, Object value, boolean isHidden, int index, String label, String type) {
        com.alibaba.fastjson.JSONObject tmp = new com.alibaba.fastjson.JSONObject();
        tmp.put("key", key);
        tmp.put("value", value);
        if (isHidden) {
            tmp.put("hidden", true);
        }
        if (index >= 0) {
            tmp.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            tmp.put("label", label);
        }
        if (!TextUtils.isEmpty(type)) {
            tmp.put("type", type);
        }
        return tmp;
    }

    /**
     * Fetches the current profile and compares the server's retailer type with the stored one.
     * Type 1 becoming another type stores the profile and shows the success dialog; another type
     * becoming 1 stores it and reloads home; for a non-type-1 member whose special-zone flag
     * differs, it stores and posts a home reload; anything else just stores. Each branch calls
     * updateUserData only after its comparison.
     */
    public static void CheckMemberChange(Context context) {
        // 检测会员类型是否改变
        LogUtils.show("检测会员类型是否改变");

        HashMap<String, String> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        PersonalData personalData = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<PersonalData>() {
                        }.getType());

                        if (getMemberType(context) == 1 && personalData.getRetailerType() != 1) {
                            // 会员类型有改变，更新页面
                            updateUserData(context, personalData);
                            new AppUtils().showDialogMemberUpdateOK(context);
                        } else if (getMemberType(context) != 1 && personalData.getRetailerType() == 1) {
                            // 会员类型有改变，更新页面
                            updateUserData(context, personalData);
                            goToIndex(context);
                        } else if (getMemberType(context) != 1 && (getAuthSpecialZone(context) != personalData.isShowAuthSpecialZone())) {
                            // 部分数据改变
                            updateUserData(context, personalData);
                            EventBusUtils.post("ShopMainFragmentV2_loadAll");
                        } else {
                            updateUserData(context, personalData);
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Tries sources in a fixed order and returns the first usable one: OAID when supported, then
     * Android ID, Widevine ID, IMEI and a pseudo ID. A value is usable when it is non-empty and
     * hasZero is false; if none is, the result is an empty string.
     */
    public static String getUniqueDeviceId(Context context) {
        String deviceId = "";
        if (DeviceID.supportedOAID(context)) {
            deviceId = DeviceIdentifier.getOAID(context);
            if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
                LogUtils.show("获取设备唯一ID，OAID：" + deviceId);
                return deviceId;
            }
        }

        deviceId = DeviceIdentifier.getAndroidID(context);
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，AndroidID：" + deviceId);
            return deviceId;
        }

        deviceId = DeviceIdentifier.getWidevineID();
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，WidevineID：" + deviceId);
            return deviceId;
        }

        deviceId = DeviceIdentifier.getIMEI(context);
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，IMEI：" + deviceId);
            return deviceId;
        }

        deviceId = DeviceIdentifier.getPseudoID();
        if (!TextUtils.isEmpty(deviceId) && !hasZero(deviceId)) {
            LogUtils.show("获取设备唯一ID，PseudoID：" + deviceId);
            return deviceId;
        }

        return "";
    }

    /**
     * True when the string holds eight zeros in a row anywhere. Example: "ab00000000cd" is true,
     * while "a0000000b", with seven, is false. A null string throws.
     */
    public static boolean hasZero(String str) {
        return str.contains("00000000");
    }

    /**
     * Labels are added in a fixed order, each from its own flag or text; coupon and coin texts are
     * shown as given. With no labels the view is hidden with GONE; otherwise
     * UiUtils.setTxtMoreTagWithOpenGithub draws them after a single space.
     */
    public static void initSearchListLabel(Context context, TextView itemView, SearchOldGoodsData itemData) {
        ArrayList<String> labels = new ArrayList<>();
        if (itemData.getIsSelfSupport() == 1 && itemData.getIsShowSelfSeller() == 1) {
            labels.add("自营");
        }
        if (itemData.getIsHsp() == 1) {
            labels.add("慧闪批");
        }
        if (itemData.getIsAdvance() == 1) {
            labels.add("抢购");
        }
        if (itemData.getProSaleType() == 4) {
            labels.add("预售");
        }
        if (!TextUtils.isEmpty(itemData.getIsControlAreaGoods()) && itemData.getIsControlAreaGoods().equals("1")) {
            labels.add("控区");
        }
        if (itemData.getIsManjian() == 1) {
            labels.add("满减");
        }
        if (!TextUtils.isEmpty(itemData.getAutoSendCoupon())) {
            labels.add(itemData.getAutoSendCoupon());
        }
        if (!TextUtils.isEmpty(itemData.getCouponInfo())) {
            labels.add(itemData.getCouponInfo());
        }
        if (!TextUtils.isEmpty(itemData.getReturnCoinLabel())) {
            labels.add(itemData.getReturnCoinLabel());
        }
        if (itemData.getComType() > 0) {
            labels.add("组合购");
        }
        if (labels.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            UiUtils.setTxtMoreTagWithOpenGithub(itemView, " ", labels);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * In a multi-select group only the tapped item flips. In a single-select group the item with
     * the same label name flips and every other item is cleared, so tapping the selected one
     * leaves none selected. Example: with A selected, tapping B selects B and clears A; tapping B
     * again clears B.
     */
    public static void selectConditionData(SearchConditionData selectTagCondition, SearchConditionData itemCondition) {
        if (selectTagCondition.isMitSelect()) {
            itemCondition.setDefault(!itemCondition.isDefault());
        } else {
            for (SearchConditionData item : selectTagCondition.getConditionList()) {
                if (item.getLabelName().equals(itemCondition.getLabelName())) {
                    item.setDefault(!item.isDefault());
                } else {
                    item.setDefault(false);
                }
            }
        }
    }

    /**
     * Clears every item's selection in one group; a null group or list is ignored.
     */
    public static void resetConditionData(SearchConditionData selectTagCondition) {
        if (selectTagCondition == null || selectTagCondition.getConditionList() == null) {
            return;
        }
        for (SearchConditionData item : selectTagCondition.getConditionList()) {
            item.setDefault(false);
        }
    }

    /**
     * Same clearing for a list of groups; null groups or lists are skipped.
     */
    public static void resetConditionDatas(ArrayList<SearchConditionData> selectAllTagConditions) {
        if (selectAllTagConditions == null) {
            return;
        }
        for (SearchConditionData selectTagCondition : selectAllTagConditions) {
            if (selectTagCondition == null || selectTagCondition.getConditionList() == null) {
                continue;
            }
            for (SearchConditionData item : selectTagCondition.getConditionList()) {
                item.setDefault(false);
            }
        }
    }

    /**
     * Returns a new list for the request. Groups with label condition 5 are pulled out and wrapped
     * in one new group with condition 5, added at the end; other groups keep their order and null
     * entries are dropped. Example: [A(1), B(5), C(2), D(5)] becomes [A, C, W], W holding [B, D].
     * The wrapped groups are the same objects as in the input.
     */
    public static ArrayList<SearchConditionData> buildRequestConditionDatas(ArrayList<SearchConditionData> selectAllTagConditions) {
        ArrayList<SearchConditionData> requestAllTagConditions = new ArrayList<>();
        ArrayList<SearchConditionData> commodityTagConditions = new ArrayList<>();

        if (selectAllTagConditions == null || selectAllTagConditions.size() == 0) {
            return requestAllTagConditions;
        }

        for (SearchConditionData selectTagCondition : selectAllTagConditions) {
            if (selectTagCondition == null) {
                continue;
            }

            if (selectTagCondition.getLabelCondition() == 5) {
                commodityTagConditions.add(selectTagCondition);
            } else {
                requestAllTagConditions.add(selectTagCondition);
            }
        }

        // 标签条件为 5 的项合并为一个条件
        if (commodityTagConditions.size() > 0) {
            SearchConditionData commodityConditionData = new SearchConditionData();
            commodityConditionData.setLabelCondition(5);
            commodityConditionData.setConditionList(commodityTagConditions);
            requestAllTagConditions.add(commodityConditionData);
        }
        return requestAllTagConditions;
    }

    /**
     * Asks only for the count, with a fixed first page of 10 and fixed sort, using the same
     * condition grouping as searches. On code "1" the button shows the count from "data", "0" when
     * absent; other codes, errors and exceptions leave the button text as it was.
     */
    public static void loadSearchCount(Context context,String Key,ArrayList<SearchConditionData> Condition,TextView textView){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("PageIndex", 1);
        map.put("PageSize", 10);
        map.put("Key", Key);
        map.put("SortType",1);
        map.put("SortName", 0);
        map.put("Condition", buildRequestConditionDatas(Condition));
        new HttpUtils(context, PersonalAccessor.ElasticSearchCount, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        textView.setText("确定(" + jsonObject.optString("data", "0") + "件商品)");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }

    /**
     * On gives 9 dp left and right and 3 dp top and bottom, converted through MethodUtils.dp2px;
     * off removes all padding.
     */
    public static void setIndexPaddingEnabled(View view,boolean isOn){
        if(isOn){
            view.setPadding(MethodUtils.dp2px(9), MethodUtils.dp2px(3), MethodUtils.dp2px(9), MethodUtils.dp2px(3));
        }else{
            view.setPadding(0,0,0,0);
        }
    }

    /**
     * When the private setting "GetUserPrivateSettings_IsRecommend" is stored as false, both
     * marketing words are removed from the text; when it is true or missing the text comes back
     * unchanged. replaceAll takes a regex, but these words contain no special characters.
     */
    public static String checkRecommendWord(Context context, String word){

        if(!SharedPreferencesUtils.getBoolean(context,"GetUserPrivateSettings_IsRecommend",true)){
            word = word.replaceAll("热销","").replaceAll("推荐","");
        }

        return word;
    }

    /**
     * Saturation 0 draws the whole window in grey and 1 restores full colour. The filter is the
     * paint of a hardware layer on the decor view, so it covers every view in the window. Null or
     * destroyed activities are skipped.
     */
    public static void blackWhiteMode(Activity context, boolean isOn) {
        if (context != null && !context.isDestroyed()) {
            View decorView = context.getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            float value = isOn ? 0f : 1f; //这里0就是黑白模式
            colorMatrix.setSaturation(value);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }


    /**
     * ParamStr is appended after "&" as given, without encoding, so it must already be a valid
     * query fragment.
     */
    public static void myAccountManager(Context context, String ParamStr) {
        String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/partnerMyManager?userSN=" + UserUtil.getUserSN_R(context) + "&"+ParamStr;
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
        context.startActivity(intent);
    }

    /**
     * The token and user SN go in the query; H5LinkStr follows "?" in the fragment as given,
     * without encoding.
     */
    public static void goodGoodsIntelligenceGroup(Context context,String H5LinkStr) {
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "&userSN=" + UserUtil.getUserSN_R(context) + "#/mine/goodGoodsMsgGroup?" + H5LinkStr)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
        );
    }


    public static void initHotZoneLayout(Context context, int type,int id, RelativeLayout layoutRoot,String imageTitle) {

        // The request waits for the first global layout, when layoutRoot has its real width;
        // removing the listener straight away keeps it to one request per call.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("type",type);
                map.put("typeId",id);
                new HttpUtils(context, PersonalAccessor.GetHotAreaByIdAndType, null, new HttpUtils.JsonCallBack() {

                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code", "").equals("1")) {
                                IndexComponent17Data data = new Gson().fromJson(jsonObject.getJSONObject("data").getString("data"), new TypeToken<IndexComponent17Data>() {
                                }.getType());

                                // Old zones are removed before the new ones are added, so a
                                // repeated call does not stack them.
                                layoutRoot.removeAllViews();

                                // Zones are given in the image's own pixel space, and one factor
                                // scales both axes to the root's width. Example: a root of 1080 px
                                // and an image width of 750 give 1.44; a zone from (100, 50) to
                                // (300, 150) becomes 288 by 144 with a left margin of 144 and a
                                // top margin of 72.
                                double layoutWidth = layoutRoot.getWidth()*1d / data.getImageWidth();

                                for(IndexComponent17Data.ModelsDTO model: data.getModels()){

                                    LinearLayout view = new LinearLayout(context);

                                    layoutRoot.addView(view);

                                    // RelativeLayout.addView gives the child
                                    // RelativeLayout.LayoutParams, a kind of MarginLayoutParams,
                                    // so the cast holds.
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                                    layoutParams.width = (int) ((model.getX2() - model.getX1()) * layoutWidth);
                                    layoutParams.height = (int) ((model.getY2() - model.getY1()) * layoutWidth);
                                    layoutParams.setMargins((int) (model.getX1()*layoutWidth),(int) (model.getY1()*layoutWidth),0,0);

                                    view.setLayoutParams(layoutParams);

                                    view.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // The zone's link JSON is parsed at each tap and only
                                            // the first link is used. Type 1 is the home image hot
                                            // zone and type 2 the home horizontal menu; both, and
                                            // type 6 for the member center, send type 1 members to
                                            // the upgrade dialog instead. Type 5 is not gated.
                                            // Each type logs its own statistics record before
                                            // LinkUtils opens the link.
                                            ArrayList<IndexComponent17LinkData> links = new Gson().fromJson(model.getHotLink(), new TypeToken<ArrayList<IndexComponent17LinkData>>() {
                                            }.getType());
                                            if(links!=null && links.size()>0){
                                                if(type==1 || type==2){//首页图片热区组件 和 首页横滑菜单分类组件
                                                    if(getMemberType(context)==1){
                                                        new AppUtils().showDialogMemberUpdate(context);
                                                        return;
                                                    }
                                                    CountType7Data countData7 = new CountType7Data(type == 1 ? 17 : 18);//17首页图片地址点击事件,18首页横滑菜单分类组件点击
                                                    countData7.setElementType(type == 1 ? "图片热区" : "横滑菜单分类组件");
                                                    countData7.setRemarks(imageTitle+"-"+model.getHotName());
                                                    new AppUtils().countAction(context, 7, countData7);
                                                    AppUtils.ShopMainFragmentV2_HotZone = countData7.getRemarks();
                                                    LinkUtils.getLinkTool(context, links.get(0).getLinkTool(), type==1?"首页图片热区组件":"首页横滑菜单分类组件");
                                                }

                                                if(type==5){
                                                    new AppUtils().countAction(context, 24, new CountType24Data("图片热区",model.getHotName()));
                                                    LinkUtils.getLinkTool(context, links.get(0).getLinkTool(), "慧小店工作台图片热区-"+model.getHotName());
                                                }

                                                if(type==6){//会员中心图片热区
                                                    if(getMemberType(context)==1){
                                                        new AppUtils().showDialogMemberUpdate(context);
                                                        return;
                                                    }
                                                    new AppUtils().countAction(context, 33, new CountType33Data("图片热区",model.getHotName()));
                                                    LinkUtils.getLinkTool(context, links.get(0).getLinkTool(), "会员中心图片热区-"+model.getHotName());
                                                }

                                            }
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {

                    }
                }).enqueueJson(map,2);

            }
        });
    }

    /**
     * Members whose type is not 1 get the item's priceMarketNew when t is one of the listed models
     * and the value is non-empty and not "0"; every other case returns String.valueOf(o), so a
     * null o gives "null". Example: a SearchGoodsData with priceMarketNew "88" returns "88" for a
     * type 2 member and String.valueOf(o) for a type 1 member.
     */
    public static String checkBlackPrice(Context context, Object t, Object o){
        String aa = "";
        try {
            if(getMemberType(context) != 1){
                if(t instanceof IndexHSPData) aa = ((IndexHSPData)t).getPriceMarketNew();
                if(t instanceof ModuleGoodsData) aa = ((ModuleGoodsData)t).getPriceMarketNew();
                if(t instanceof RecommendedForYouData) aa = ((RecommendedForYouData)t).getPriceMarketNew();
                if(t instanceof AlwayBuyGoodsData) aa = ((AlwayBuyGoodsData)t).getPriceMarketNew();
                if(t instanceof FollowGoodsData) aa = ((FollowGoodsData)t).getPriceMarketNew();
                if(t instanceof ShopGoodsData) aa = ((ShopGoodsData)t).getPriceMarketNew();
                if(t instanceof IndexForYouGoodsData) aa = ((IndexForYouGoodsData)t).getPriceMarketNew();
                if(t instanceof SearchOldGoodsData) aa = ((SearchOldGoodsData)t).getPriceMarketNew();
                if(t instanceof CategoryHotGoodsData) aa = ((CategoryHotGoodsData)t).getPriceMarketNew();
                if(t instanceof SearchGoodsData) aa = ((SearchGoodsData)t).getPriceMarketNew();
                if(t instanceof SearchShopData.ProductListDTO) aa = ((SearchShopData.ProductListDTO)t).getPriceMarketNew();
                if(t instanceof GoodsDetailsData) aa = ((GoodsDetailsData)t).getPriceMarketNew();
                if(t instanceof GoodsPriceData) aa = ((GoodsPriceData)t).getPriceMarketNew();
                if(t instanceof GoodsDetailsData.ReCommendGoodsListBean) aa = ((GoodsDetailsData.ReCommendGoodsListBean)t).getPriceMarketNew();
                if(t instanceof HspListGoodsData) aa = ((HspListGoodsData)t).getPriceMarketNew();
                if(t instanceof IndexComponent22GoodsData) aa = ((IndexComponent22GoodsData)t).getPriceMarketNew();
                if(t instanceof ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean) aa = ((ShopSpecialData.ComponentGoodsModelsBean.GoodsModelsBean)t).getPriceMarketNew();
                if(t instanceof CartGoodsListData) aa = ((CartGoodsListData)t).getPriceMarketNew();
                if(t instanceof SearchData) aa = ((SearchData)t).getPriceMarketNew();
            }
        }catch (Exception e){
            LogUtils.show(e);
        }

        return !TextUtils.isEmpty(aa) && !aa.equals("0") ?aa:String.valueOf(o);
    }

    /**
     * Parses the text as a JSON array of LinkToolData and returns the first element's link tool,
     * or "" when the text, list or field is empty. Gson throws JsonSyntaxException on malformed
     * text, and nothing here catches it.
     */
    public static String getLinkToolUrl(String s) {
        if(TextUtils.isEmpty(s)){
            return "";
        }
        ArrayList<LinkToolData> models = new Gson().fromJson(s, new TypeToken<ArrayList<LinkToolData>>() {}.getType());
        if(models!=null && models.size()!=0 && !TextUtils.isEmpty(models.get(0).getLinkTool())){
            return models.get(0).getLinkTool();
        }
        return "";
    }

    /**
     * Same parsing, but returns the whole first element and never null: an empty input or list
     * gives a new empty LinkToolData.
     */
    public static LinkToolData getLinkToolModel(String s) {
        if(TextUtils.isEmpty(s)){
            return new LinkToolData();
        }
        ArrayList<LinkToolData> models = new Gson().fromJson(s, new TypeToken<ArrayList<LinkToolData>>() {}.getType());
        if(models!=null && models.size()>0){
            return models.get(0);
        }
        return new LinkToolData();
    }

    public static void updateUserData(Context context,PersonalData data){


        // The whole profile is cached as JSON under "PersonalData"; getUserData reads it back, and
        // the dialogs check its showType.
        SharedPreferencesUtils.putString(context,"PersonalData",MethodUtils.toJsonStr(data));

        LogUtils.show("更新用户数据，类型（0专属会员 1大众会员 2认证会员）："+data.getRetailerType()+data.getRetailerTypeDesc()+"，角色（1零售 2专属 3达人）："+data.getRetailerRole()+data.getRetailerRoleDesc());

        AppUtils.setRegisterNum(context,data.getRegisterNum());
        AppUtils.setPolicyIdsArray(context,data.getPolicyIds());
        AppUtils.setIsShowHxd(context,data.isShowHXD());

        // The level-up image is stored and its show event posted only when the profile asks for it
        // and the image is non-empty.
        if (data.isShowGrowImage() && !TextUtils.isEmpty(data.getLevelUpImage())) {
            AppUtils.setLevelUpImage(context,data.getLevelUpImage());
            EventBusUtils.post("ShopMainFragmentV2_showLevelUpImage");
        }
        AppUtils.setInBlack(context,data.isInBlack());
        AppUtils.setBlackBySupplier(context,data.getBeBlackBySupplier());

        AppUtils.setMemberLevelName(context,data.getMemberLevelName());
        AppUtils.setMemberLevelBg(context,data.getMemberLevelBackgroundImageNew());
        AppUtils.setMemberRoleDesc(context,data.getRetailerRoleDesc());
        AppUtils.setMemberRole(context,data.getRetailerRole());
        AppUtils.setMemberTypeDesc(context,data.getRetailerTypeDesc());
        AppUtils.setMemberType(context,data.getRetailerType());
        AppUtils.setHeadUrl(context,data.getUserImage());

        AppUtils.setShopName(context,data.getShopName());
        AppUtils.setRealName(context,data.getRealName());
        AppUtils.setThreeElementStatus(context,data.getThreeElementStatus());

        // The default address is copied from the profile only when one of the three stored address
        // values is missing, so an address picked through saveAndUseAddress is not overwritten.
        // The combined area text is the three area names joined with nothing between them.
        if(TextUtils.isEmpty(UserUtil.getUserAddressDefId(context)) || TextUtils.isEmpty(UserUtil.getUserAreaCode(context)) || TextUtils.isEmpty(UserUtil.getUserAddressCity(context))){
            UserUtil.saveUserAddressDefId(context, data.getDefaultAddressId());
            UserUtil.saveUserAreaCode(context, data.getDefaultAreaCode());
            UserUtil.saveUserAddress(context, data.getFullAddressStr());
            UserUtil.saveUserAddressCity(context, data.getAreaName2());
            UserUtil.saveUserAddressSSQ(context,  data.getAreaName1()+data.getAreaName2()+data.getAreaName3());
        }

        UserUtil.saveUserInvitaCode(context,data.getInvitaCode());



        AppUtils.setAuthSpecialZone(context,data.isShowAuthSpecialZone());


        // When the profile flags a login task, a login report for the current area is sent with no
        // callback.
        if(data.isLoginTask()){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("areaCode", UserUtil.getUserAreaCode(context));
            new HttpUtils(context, PersonalAccessor.ToDoLogin, null, null).enqueueJson(map,2);
        }

        // Push token sync runs only when a local push device id is stored and the server lists at
        // least one token. If none of the server tokens equals the local id, the local id is
        // uploaded with the device id from getUniqueDeviceId. Example: local "x" and server ["y",
        // "x"] send nothing; server ["y"] uploads "x".
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getString(context,"AliPushDeviceId","")) && data.getAliyunDeviceToken()!=null && data.getAliyunDeviceToken().size()>0){
            boolean mbUpdate=true;
            for(String s:data.getAliyunDeviceToken()){
                if(!TextUtils.isEmpty(s) && s.equals(SharedPreferencesUtils.getString(context,"AliPushDeviceId",""))){ mbUpdate=false; LogUtils.show("缓存的阿里云Token一样，不需要更新");}
            }
            if(mbUpdate){
                LogUtils.show("缓存的阿里云Token不一样，要更新!!!");
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("DeviceCode",getUniqueDeviceId(context));
                map.put("AliyunDeviceToken",SharedPreferencesUtils.getString(context,"AliPushDeviceId",""));
                map.put("YoumenDeviceToken","");
                new HttpUtils(context, PersonalAccessor.UserUpdateDeviceToken, null, null).enqueueJson(map,2);
            }
        }
    }

    /**
     * Gson returns null for an empty string, so this is null until updateUserData has stored a
     * profile; the callers in this class check for null.
     */
    public static PersonalData getUserData(Context context){
        String json = SharedPreferencesUtils.getString(context,"PersonalData","");
        return new Gson().fromJson(json, new TypeToken<PersonalData>() {}.getType());
    }



    /**
     * Stored only as JSON; getUser02Data reads it back and returns null before the first store.
     */
    public static void updateUser02Data(Context context,Personal02Data data){
        SharedPreferencesUtils.putString(context,"Personal02Data",MethodUtils.toJsonStr(data));
    }

    public static Personal02Data getUser02Data(Context context){
        String json = SharedPreferencesUtils.getString(context,"Personal02Data","");
        return new Gson().fromJson(json, new TypeToken<Personal02Data>() {}.getType());
    }

    /**
     * Reads "currentTopTabUiData", which nothing in this class writes; null when absent.
     */
    public static IndexComponentData.ComponentDTO getCurrentTopTabUiData(Context context){
        String json = SharedPreferencesUtils.getString(context,"currentTopTabUiData","");
        return new Gson().fromJson(json, new TypeToken<IndexComponentData.ComponentDTO>() {}.getType());
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The source number, user
     * SN, member type text, app version, OS version and device model all go into the fragment.
     */
    public static void goToNewMemberArea(Context context,int from){
        context.startActivity(
                new Intent(context, MyWebActivity.class)
                        .putExtra("url",  Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/newMemberArea?source=" +from + "&UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public static String getLinkToolValue(String linkTool,String key) {

        if(TextUtils.isEmpty(linkTool)){
            return "";
        }
        String[] s = linkTool.split("ool://");
        String value="";
        if(s.length>1){
            value = s[1];
        }else {
            value = linkTool;
        }
        HashMap<String,String> hashMap=new HashMap<>();
        String []footArray=value.split("&");
        for (String str:footArray){
            // only pairs that actually have a value after "="
            if(str.split("=").length>1){
                hashMap.put(str.split("=")[0],str.split("=")[1]);
            }
        }
        if(hashMap.get(key)!=null && !hashMap.get(key).equals("null")){
            return hashMap.get(key);
        }
        return "";
    }

    /**
     * Overwrites every stored address field from the chosen address, including the
     * city-plus-district text that updateUserData does not set.
     */
    public static void saveAndUseAddress(Context context,AddressListBean addressListBean){

        UserUtil.saveUserAddressDefId(context, String.valueOf(addressListBean.getId()));
        UserUtil.saveUserAreaCode(context, addressListBean.getAreaCode());
        UserUtil.saveUserAddress(context,  addressListBean.getRealFullAddress());
        UserUtil.saveUserAddressCity(context, addressListBean.getAreaName2());
        UserUtil.saveUserAddressSSQ(context, addressListBean.getSSQ());
        UserUtil.saveUserAddressSQ(context, addressListBean.getAreaName2()+addressListBean.getAreaName3());

    }

    /**
     * 清空筛选面板数据方法
     */
    public static void resetHxdFilterPanelData(HxdFilterPanelData hxdFilterPanelData) {

        // Clears the selection in all four option lists; null lists are skipped, but the panel
        // itself must not be null.
        if(hxdFilterPanelData.getResHXDProSaleTypeInfos()!=null){
            for(HxdFilterPanelData.ResHXDProSaleTypeInfosDTO dto: hxdFilterPanelData.getResHXDProSaleTypeInfos()){
                dto.setSelect(false);
            }
        }

        if(hxdFilterPanelData.getResHXDChangePriceInfos()!=null){
            for(HxdFilterPanelData.ResHXDChangePriceInfosDTO dto: hxdFilterPanelData.getResHXDChangePriceInfos()){
                dto.setSelect(false);
            }
        }

        if(hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()!=null){
            for(HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO dto: hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()){
                dto.setSelect(false);
            }
        }

        if(hxdFilterPanelData.getResHXDBrandInfos()!=null){
            for(HxdFilterPanelData.ResHXDBrandInfosDTO dto: hxdFilterPanelData.getResHXDBrandInfos()){
                dto.setSelect(false);
            }
        }
    }

    /**
     * Fetches the cart count, caches it under "CartNum" and then posts UPDATE_CART_NUM, so
     * subscribers reading getCartNum see the new value. Errors and other codes leave the cached
     * count as it was.
     */
    public static void loadCarNumData(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetShoppingCarNum, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        SharedPreferencesUtils.putInt(context, "CartNum", jsonObject.optInt("data", 0));
                        EventBusUtils.post(UPDATE_CART_NUM);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Counts above 99 show "99+". At 0 or below the badge is INVISIBLE, which keeps its space in
     * the layout.
     */
    public static void initCartNumTxt(Context context, TextView txvCartNum){
        int iNum = getCartNum(context);
        if (iNum > 0) {
            txvCartNum.setVisibility(View.VISIBLE);
            txvCartNum.setText(iNum > 99 ? "99+" : String.valueOf(iNum));
        } else {
            txvCartNum.setVisibility(View.INVISIBLE);
            txvCartNum.setText("0");
        }
    }

    public static ActivityLinkToolData getActivityData(String link) {
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(getLinkToolValue(link, "type"))) {
            int type = Integer.valueOf(getLinkToolValue(link, "type"));
            int activityId = 0;
            if (!TextUtils.isEmpty(getLinkToolValue(link, "ActivityId")))
                activityId = Integer.valueOf(getLinkToolValue(link, "ActivityId"));
            if (type == 19 || type == 30 || type == 34) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetAllActivityGoodsInfo, activityId);
            } else if (type == 68) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetGoodsLabelInfo, activityId);
            } else if (type == 71) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetActivityFullGiftGoodsInfo, activityId);
            } else if (type == 48) {
                return new ActivityLinkToolData(type, PersonalAccessor.GetAppStockGoods, activityId);
            } else if (type == 49) {
                return new ActivityLinkToolData(type, PersonalAccessor.GetAppDiscountActivity, activityId);
            } else if (type == 50) {
                return new ActivityLinkToolData(type, PersonalAccessor.MobileGetActivityRankGoodsInfo, activityId);
            }
        }
        return null;
    }

    /**
     * The current time is stored as the last-read mark before the page opens; getMsgCount counts
     * messages newer than it, so only messages after this visit count.
     */
    public static void goToMsg(Context context) {
        SharedPreferencesUtils.putString(context, "ReadMsgTime", MethodUtils.getTime());
        context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/messageCenter")
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        new AppUtils().countAction(context, 13, new CountType13Data("消息中心"));
    }

    /**
     * 获取消息数量
     */
    public static void getMsgCount(Context context, View view) {
        String time = SharedPreferencesUtils.getString(context, "ReadMsgTime", "");
        // Before the first visit there is no mark, so counting starts 30 minutes before now: 1000
        // × 60 × 30 = 1,800,000 ms. The view is shown when the count is above 0 and hidden with
        // GONE otherwise; errors leave it unchanged.
        String dateTime = TextUtils.isEmpty(SharedPreferencesUtils.getString(context, "ReadMsgTime", "")) ? MethodUtils.timeToStr(new Date().getTime() - 1000 * 60 * 30, "yyyy-MM-dd HH:mm:ss") : time;

        HashMap<String, Object> map = new HashMap<>();
        map.put("dateTime", dateTime);
        new HttpUtils(context, PersonalAccessor.GetUserMailCount, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        int iCount = jsonObject.optInt("data", 0);
                        view.setVisibility(iCount > 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Sends the shop id as "userSN". On success the returned coupons go into FollowCouponDialogV2
     * and "update_shop_follow" is posted; other codes show showMsg.
     */
    public static void shopSendCoupons(Context context, String shopId, String receiveArea, int pushCouponType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", shopId);
        map.put("receiveArea", receiveArea);
        map.put("pushCouponType", pushCouponType);
        new HttpUtils(context, PersonalAccessor.SendCoupons, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<ShopFollowCouponData> listData = new Gson().fromJson(jsonObject.getJSONObject("data").getString("couponModels"),
                                new TypeToken<ArrayList<ShopFollowCouponData>>() {
                                }.getType());
                        FollowCouponDialogV2 dialog = new FollowCouponDialogV2(context);
                        dialog.init(listData, shopId);
                        EventBusUtils.post("update_shop_follow");
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Quantity type 1 shows only the area text and hides the second line. Otherwise the first line
     * shows the controlled range and the second the free range. Example: a control quantity of 3
     * gives "1-3台" controlled and "4台起" for all areas; 0 gives "1台" and "1台起", and 1 gives "1台"
     * and "2台起".
     */
    public static void setControlAreaLayout(GoodsDetailsData proInfoData, View view) {
        if (proInfoData.isIsControlAreaSales()) {
            view.setVisibility(View.VISIBLE);
            //控制类型(1:只允许控制区域下单2:控多少台后-允许全区域下单)
            if (proInfoData.getControlQuantityType() == 1) {
                ((TextView) view.findViewById(R.id.txtControlAreaOn)).setText(Html.fromHtml("只允许<font color='#FE4324'>" + proInfoData.getControlAreaDesc() + "</font>下单"));
                view.findViewById(R.id.layoutControlAreaOff).setVisibility(View.GONE);
            } else {
                ((TextView) view.findViewById(R.id.txtControlAreaOn)).setText(Html.fromHtml("<font color='#FE4324'>" +
                        (proInfoData.getControlQuantity() <= 1 ? "1台" : "1-" + proInfoData.getControlQuantity() + "台") +
                        "</font>控区，只允许<font color='#FE4324'>" + proInfoData.getControlAreaDesc() + "</font>下单"));
                view.findViewById(R.id.layoutControlAreaOff).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txtControlAreaOff)).setText(Html.fromHtml("<font color='#FE4324'>" +
                        ((proInfoData.getControlQuantity() + 1) + "台起") +
                        "</font>，允许全区域下单"));
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 链接类型为59且没有政策ID时返回true
     */
    public static boolean notCompliantPolicy(Context mContext, String link) {
        // getLinkToolValue never returns null, so a link without a type simply fails the
        // comparison and gives false.
        if (getLinkToolValue(link, "type").equals("59") && getPolicyIdsArray(mContext).size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 支付宝分享
     */
    public static String getAliShareUrl(String url, String shareDataJson) {
        // Builds a scheme URL for the mini app with the page, then the encoded share JSON appended
        // directly and again as "query", and wraps that whole URL, encoded, as the "scheme"
        // parameter of an https launch address. "&" joins when url already has "?", otherwise "?".
        // The one-argument URLEncoder.encode uses the platform default charset.
        String aliShareUrl = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=" + url +
                (url.contains("?") ? "&" : "?") + URLEncoder.encode(shareDataJson) + "&query=" + URLEncoder.encode(shareDataJson);
        aliShareUrl = "https://ds.alipay.com/?scheme=" + URLEncoder.encode(aliShareUrl);
        return aliShareUrl;
    }

    /**
     * Fire and forget: the share count update has no callback, and failures are ignored.
     */
    public static void loadHxdShareCountData(Context context, Object proId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("proId", proId);
        new HttpUtils(context, PersonalAccessor.UpdateQwyxGoodsShareCount, null, null)
                .enqueueJson(map, 2);
    }

    /**
     * Both values are parsed from their text; null or non-numeric values give "". Hierarchy 1 maps
     * coupon types 1 to 6, hierarchy 2 only types 1 and 3, and anything else gives "". Example:
     * (1, 3) gives the platform goods coupon name and (2, 2) gives "".
     */
    public static String getCouponTypeName(Object hierarchyTypes, Object couponType) {
        int iH = -1;
        int iC = -1;
        if (hierarchyTypes == null || couponType == null) return "";
        try {
            iH = Integer.parseInt(String.valueOf(hierarchyTypes));
            iC = Integer.parseInt(String.valueOf(couponType));
        } catch (Exception e) {
            LogUtils.show(e);
            return "";
        }

        if (iH == 1) {
            //平台
            switch (iC) {
                case 1:
                    return "平台通用券";
                case 2:
                    return "平台分类券";
                case 3:
                    return "平台商品券";
                case 4:
                    return "平台品牌券";
                case 5:
                    return "平台店铺券";
                case 6:
                    return "平台品牌品类券";
                default:
                    return "";
            }
        } else if (iH == 2) {
            //店铺
            switch (iC) {
                case 1:
                    return "店铺通用券";
                case 3:
                    return "店铺商品券";
                default:
                    return "";

            }
        }
        return "";
    }

    public static void uploadImg(Context context, String path, UploadImgCallBack callBack) {
        // Luban compresses into MethodUtils.getFilePath's folder, and ignoreBy(100) leaves files
        // under 100 KB uncompressed. The result is uploaded under the "root" key; a ResponseID of
        // 0 means success and "Data" holds the address passed to the callback. A failed request
        // shows a toast; other failures are only logged.
        Luban.with(context).load(path).ignoreBy(100).setTargetDir(MethodUtils.getFilePath(context)).
                setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("root", file);
                        ReqOkHttp.getInstance(context).upLoadFile(map, new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String imagePath) {
                                try {
                                    JSONObject jsonObject = new JSONObject(imagePath);
                                    int code = jsonObject.getInt("ResponseID");
                                    if (code == 0) {
                                        imagePath = jsonObject.getString("Data");
                                        LogUtils.show("上传成功，图片地址：" + imagePath);
                                        if (callBack != null) {
                                            callBack.callback(imagePath);
                                        }
                                    } else {
                                        LogUtils.show("上传失败：" + jsonObject.optString("Message"));
                                    }
                                } catch (JSONException e) {
                                    LogUtils.show(e);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                UiUtils.toast(context, "提示信息：" + errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.show(e.toString());
                    }
                }).launch();
    }

    /**
     * Clears sale types, brands and categories; null lists are skipped.
     */
    public static void resetFilterRootData(FilterRootData filterRootData) {
        if (filterRootData.getSaleTypes() != null) {
            for (FilterSaleTypesData data : filterRootData.getSaleTypes()) {
                data.setSelected(false);
            }
        }
        if (filterRootData.getBrands() != null) {
            for (FilterBrandData data : filterRootData.getBrands()) {
                data.setSelected(false);
            }
        }
        if (filterRootData.getCategorys() != null) {
            for (FilterCategorysData data : filterRootData.getCategorys()) {
                data.setSelected(false);
            }
        }
    }

    /**
     * Success needs code "1", data true and an empty errorMsg; it refreshes the cart count and
     * runs the listener, or shows a toast when there is none. Independently, any non-empty showMsg
     * opens a yes-no dialog whose right button goes to the cart, so both can happen on one
     * response.
     */
    public static void addCart(Context context, int inCartType, int hotstoryProId, int proId, int proCount, String usersnS, int activityType, AddCartListener addCartListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("inCartType", inCartType);
        map.put("hotstoryProId", hotstoryProId);
        map.put("proId", proId);
        map.put("proCount", proCount);
        map.put("usersnS", usersnS);
        map.put("activityType", activityType);
        new HttpUtils(context, PersonalAccessor.AddShoppingCar, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1") && jsonObject.optBoolean("data")
                            && TextUtils.isEmpty(jsonObject.optString("errorMsg", ""))) {
                        loadCarNumData(context);
                        if (addCartListener != null) {
                            addCartListener.callBack();
                        } else {
                            UiUtils.toast(context, "加购成功");
                        }
                    }
                    if (!TextUtils.isEmpty(jsonObject.optString("showMsg", ""))) {
                        new AppUtils().showDialogYesAndNo(context, jsonObject.optString("showMsg", ""), "否", "是", new DialogCallBack() {
                            @Override
                            public void callBack() {
                                goToCart(context);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Order detail uses the /more.html page, and the order type goes into both the URL and an
     * "OrderType" extra.
     */
    public static void goToOrderDetail(Context context, OrderListBean.DataBean bean) {
        Intent intent = new Intent(context, MyWebActivity.class);
        intent.putExtra("url", Constants.SOCKET_URL_H5 + "/more.html?token=" + UserUtil.getUserToken(context)
                + "#/mine/orderDetail?OrderCode=" + bean.getOrderCode() + "&OrderType=" + bean.orderType
                + "&userSN=" + UserUtil.getUserSN_R(context) + "&orderStatus=" + bean.getOrderStatus());
        intent.putExtra("OrderType", bean.orderType);
        intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
        context.startActivity(intent);
    }

    public static void showLadderPrice(GoodsDetailsData proInfoData, String link, View layoutShowLadderPrice, TextView txtLadder1, TextView txtPrice1, TextView txtLadder2, TextView txtPrice2, TextView txtLadder3, TextView txtPrice3, int iType, int iPriceSize, boolean withAmount, View layoutBtn) {
        // Fills up to three ladder rows and hides the block when there is nothing to show. With
        // withAmount and a button view, the button is hidden and a single tier hides the block and
        // returns. Then all six texts are cleared and the block hidden; a non-zero priceMarketNew
        // returns there, leaving it hidden.
        if (withAmount && layoutBtn != null) {
            layoutBtn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(link) && link.equals("1") && proInfoData.getResGetShopImpowerProduceMatrixPrice() != null
                    && proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 0) {
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() == 1) {
                    layoutShowLadderPrice.setVisibility(View.GONE);
                    return;
                }
            } else if (proInfoData.getMatrixPriceList() != null && proInfoData.getMatrixPriceList().size() == 1) {
                layoutShowLadderPrice.setVisibility(View.GONE);
                return;
            }
        }

        layoutShowLadderPrice.setVisibility(View.GONE);
        txtLadder1.setText("");
        txtPrice1.setText("");
        txtLadder2.setText("");
        txtPrice2.setText("");
        txtLadder3.setText("");
        txtPrice3.setText("");

        //有最小价 或者 无阶梯价的数据
        if (!TextUtils.isEmpty(proInfoData.getPriceMarketNew()) && !proInfoData.getPriceMarketNew().equals("0"))
            return;
        // Each tier's count is set to its maximum, which changes the goods data seen by later
        // callers.
        if (proInfoData.getMatrixPriceList() != null && proInfoData.getMatrixPriceList().size() > 0) {
            for (GoodsDetailsData.MatrixPriceListBean item : proInfoData.getMatrixPriceList()) {
                item.setProCount(item.getProCountMax());
            }
        }

        // Without link "1", rows come from the matrix list: row 1 shows the minimum order, each
        // bounded tier writes previous max + 1 to max into row 2, and a tier with max 0 goes to
        // row 2 when there are two tiers or row 3 otherwise. Example: minimum 1 and maxima 10, 50,
        // 0 give "1台起订", "11-50台" and "≥ 51台". With more tiers, later bounded tiers overwrite row
        // 2.
        if (TextUtils.isEmpty(link) || !link.equals("1")) {
            if (proInfoData.getMatrixPriceList() == null || proInfoData.getMatrixPriceList().size() <= 0)
                return;
            layoutShowLadderPrice.setVisibility(View.VISIBLE);
            List<GoodsDetailsData.MatrixPriceListBean> listPrice = proInfoData.getMatrixPriceList();
            for (int j = 0; j < listPrice.size(); j++) {
                int nBuyCount;
                nBuyCount = listPrice.get(j).getProCount();
                String price = listPrice.get(j).getProPrice();
                String showPrice = CommonUtils.getStringOutFlout(Float.parseFloat(price));
                if (j == 0) {
                    txtLadder1.setText(proInfoData.getMinimumBuy() + "台起订");
                    setPriceTxt(txtPrice1, showPrice, iType, iPriceSize);
                } else {
                    if (nBuyCount != 0) {
                        txtLadder2.setText(listPrice.get(j - 1).getProCount() + 1 + "-" + nBuyCount + "台");
                        setPriceTxt(txtPrice2, showPrice, iType, iPriceSize);
                    } else {
                        String txt = "≥ " + (listPrice.get(j - 1).getProCount() + 1) + "台";
                        if (listPrice.size() == 2) {
                            txtLadder2.setText(txt);
                            setPriceTxt(txtPrice2, showPrice, iType, iPriceSize);
                        } else {
                            txtLadder3.setText(txt);
                            setPriceTxt(txtPrice3, showPrice, iType, iPriceSize);
                        }
                    }
                }

            }
        } else {

            // With link "1", up to the first three entries of the authorized price list are shown
            // with the server's own ladder text.
            if (proInfoData.getResGetShopImpowerProduceMatrixPrice() == null || proInfoData.getResGetShopImpowerProduceMatrixPrice().size() <= 0) {
                return;
            } else {
                layoutShowLadderPrice.setVisibility(View.VISIBLE);
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 0) {
                    txtLadder1.setText(proInfoData.getResGetShopImpowerProduceMatrixPrice().get(0).getLadder());
                    setPriceTxt(txtPrice1, proInfoData.getResGetShopImpowerProduceMatrixPrice().get(0).getPrice(), iType, iPriceSize);
                }
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 1) {
                    txtLadder2.setText(proInfoData.getResGetShopImpowerProduceMatrixPrice().get(1).getLadder());
                    setPriceTxt(txtPrice2, proInfoData.getResGetShopImpowerProduceMatrixPrice().get(1).getPrice(), iType, iPriceSize);
                }
                if (proInfoData.getResGetShopImpowerProduceMatrixPrice().size() > 2) {
                    txtLadder3.setText(proInfoData.getResGetShopImpowerProduceMatrixPrice().get(2).getLadder());
                    setPriceTxt(txtPrice3, proInfoData.getResGetShopImpowerProduceMatrixPrice().get(2).getPrice(), iType, iPriceSize);
                }
            }
        }
    }

    /**
     * Converts any supported model to GoodsCountData. Cart and bundle items do not set the
     * per-order and per-day limits, so those keep GoodsCountData's own values. An unknown type is
     * logged and gets a new GoodsCountData.
     */
    public static GoodsCountData changeGoodsCountModel(Object model) {
        if (model instanceof GoodsCountData) {
            return (GoodsCountData) model;
        } else if (model instanceof CartGoodsListData) {
            CartGoodsListData data = (CartGoodsListData) model;
            GoodsCountData goodsCountData = new GoodsCountData();
            goodsCountData.setMinimumBuy(data.getMinimumBuy());
            goodsCountData.setAmount(data.getAmount());
            goodsCountData.setPieceOfNum(data.getPieceOfNum());
            return goodsCountData;
        } else if (model instanceof GoodsDetailsData) {
            GoodsDetailsData data = (GoodsDetailsData) model;
            GoodsCountData goodsCountData = new GoodsCountData();
            goodsCountData.setMinimumBuy(data.getMinimumBuy());
            goodsCountData.setAmount(data.getGoodsAmount());
            goodsCountData.setPieceOfNum(data.getPieceOfNum());
            goodsCountData.setOneOrderMaxBuyNum(data.getOneOrderMaxBuyNum());
            goodsCountData.setOneDayMaxBuyNum(data.getOneDayMaxBuyNum());
            return goodsCountData;
        } else if (model instanceof BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO) {
            BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO data = (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO) model;
            GoodsCountData goodsCountData = new GoodsCountData();
            goodsCountData.setMinimumBuy(data.getMinimumBuy());
            goodsCountData.setAmount(data.getAmount());
            goodsCountData.setPieceOfNum(data.getPieceOfNum());
            return goodsCountData;
        } else {
            LogUtils.show("如果走到这一步，说明传了一个未知类型过来，需要添加处理");
            return new GoodsCountData();
        }
    }

    /**
     * Normal buying, so the count is rounded to packs and held at the minimum.
     */
    public static int updateBuyCount(Context mContext, Object model, int buyCount) {
        return updateBuyCount(mContext, model, buyCount, false);
    }


    /**
     * Run by addCart after a successful add and cart refresh, in place of the default toast.
     */
    public interface AddCartListener {
        void callBack();
    }

    /**
     * Receives the uploaded image address from uploadImg; not called when the upload fails.
     */
    public interface UploadImgCallBack {
        void callback(String path);
    }

    /*
     * APP常用工具
     * <p>
     */
    public static int getBuyCountReduce(Context context, Object goods, int buyCount) {
        // Steps down by one pack and clamps with updateBuyCount, so stepping below the minimum
        // returns the minimum.
        return updateBuyCount(context, goods, buyCount - changeGoodsCountModel(goods).getPieceOfNum());
    }

    /**
     * Steps up by one pack and clamps, so stock and purchase limits cap the result.
     */
    public static int getBuyCountAdd(Context context, Object goods, int buyCount) {
        return updateBuyCount(context, goods, buyCount + changeGoodsCountModel(goods).getPieceOfNum());
    }

    /**
     * Clamps in order to stock, the per-order limit and the per-day limit, a limit of 0 being
     * skipped, each with a toast. Unless discountBuy, the count is then rounded down to a multiple
     * of pieceOfNum and raised to minimumBuy; the minimum comes last, so it overrides the caps.
     * Example: stock 100, pack 6, minimum 12: 20 becomes 18, and 8 becomes 6 and then 12. A pack
     * size of 0 makes the division throw ArithmeticException.
     */
    public static int updateBuyCount(Context context, Object goods, int buyCount, boolean discountBuy) {
        GoodsCountData goodsCountData = changeGoodsCountModel(goods);

        LogUtils.show(goodsCountData);

        if (buyCount > goodsCountData.getAmount()) {
            buyCount = goodsCountData.getAmount();
            UiUtils.toast(context, "已达最大购买数量");
        }

        if (goodsCountData.getOneOrderMaxBuyNum() != 0 && buyCount > goodsCountData.getOneOrderMaxBuyNum()) {
            buyCount = goodsCountData.getOneOrderMaxBuyNum();
            UiUtils.toast(context, "每单最大购买" + goodsCountData.getOneOrderMaxBuyNum() + "台");
        }

        if (goodsCountData.getOneDayMaxBuyNum() != 0 && buyCount > goodsCountData.getOneDayMaxBuyNum()) {
            buyCount = goodsCountData.getOneDayMaxBuyNum();
            UiUtils.toast(context, "每单最大购买" + goodsCountData.getOneDayMaxBuyNum() + "台");
        }

        if (!discountBuy) {
            buyCount = buyCount / goodsCountData.getPieceOfNum() * goodsCountData.getPieceOfNum();

            if (buyCount < goodsCountData.getMinimumBuy()) {
                buyCount = goodsCountData.getMinimumBuy();
                UiUtils.toast(context, "起订量为" + goodsCountData.getMinimumBuy() + "台");
            }
        }

        return buyCount;
    }

    /**
     * Id, platform, coupon type, use-time type and store type are parsed with Integer.parseInt and
     * the use amount with Double.parseDouble, so non-numeric text throws. Slashes in the end date
     * become dashes. A use amount above 0 gives the threshold text, otherwise the no-threshold
     * text.
     */
    public static CouponListData changeCouponCenterModel(GoodsDetailActivityData.ReceiveCouponInfosDTO data) {
        CouponListData couponListData = new CouponListData();
        couponListData.setCId(Integer.parseInt(data.getId()));
        couponListData.setCouponName(data.getCouponName());
        couponListData.setLssuingPlatform(Integer.parseInt(data.getLssuingPlatform()));
        couponListData.setCouponType(Integer.parseInt(data.getCouponType()));
        couponListData.setUseTimeType(Integer.parseInt(data.getUseTimeType()));
        couponListData.setEnd(data.getUseTimeEnd().replaceAll("/", "-"));
        couponListData.setUseDayNum(data.getUseDayNum());
        couponListData.setDiscount(data.getDiscountMoney());
        couponListData.setCouponDisplayTime(data.getCouponDisplayTime());
        couponListData.setDiscountUseCondition(Double.parseDouble(data.getUseAmount()) > 0 ? "满" + data.getUseAmount() + "元可用" : "无门槛");
        couponListData.setStoreType(Integer.parseInt(data.getStoreType()));
        couponListData.setRemark(data.getRemark());
        couponListData.setLabelBgImage(data.getLabelBgImage());
        couponListData.setLeftBgImage(data.getLeftBgImage());
        couponListData.setRightBgImage(data.getRightBgImage());
        couponListData.setButtonFtColor(data.getButtonFtColor());
        return couponListData;
    }

    /**
     * Receives the workbench settings from checkAllSignContract once both the contract and subsidy
     * checks pass.
     */
    public interface HxdSignContractListener {
        void callback(HxdWorkbanchData workbanchData);
    }

    /**
     * Hxd产品分享
     */
    public static void showHxdGoodsShare(Context context, HxdShareGoodsData hxdShareGoodsData, String source) {
        // An allowance price above 0 opens the allowance share screen, but only after
        // checkAllSignContract passes; otherwise a CB sales price above 0 opens the CB screen;
        // otherwise the plain share screen opens. Prices are parsed with Double.parseDouble, so
        // non-numeric values throw.
        if (!TextUtils.isEmpty(hxdShareGoodsData.getAllowancePrice()) && Double.parseDouble(hxdShareGoodsData.getAllowancePrice()) > 0) {
            AppUtils.checkAllSignContract(context, new HxdSignContractListener() {
                @Override
                public void callback(HxdWorkbanchData workbanchData) {
                    context.startActivity(new Intent(context, HxdShareGoodsYJHXDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
                }
            });
        } else if (!TextUtils.isEmpty(hxdShareGoodsData.getCbSalesPrice()) && Double.parseDouble(hxdShareGoodsData.getCbSalesPrice()) > 0) {
            context.startActivity(new Intent(context, HxdShareGoodsCBDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
        } else {
            context.startActivity(new Intent(context, HxdShareGoodsDialogActivity.class).putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
        }
    }

    /**
     * 获取购买组合最的产品终单价
     * 1、优先使用活动商品单价
     * 2、不满足活动商品单价，取当前满足条件的阶梯价
     */
    public static String getBundlePurchaseGoodsFinalPrice(BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goodsDTO) {
        // Among tiers whose range from min to max contains the buy count, the last one in the list
        // wins; with none, the base price is kept. Example: tiers 1-9 at "10" and 10-99 at "9"
        // with a count of 12 give "9"; a count of 150 gives the base price.
        String finalPrice = goodsDTO.getProPrice();

        if (!TextUtils.isEmpty(goodsDTO.getPriceMarketNew()) && Double.parseDouble(goodsDTO.getPriceMarketNew()) > 0) {
            return goodsDTO.getPriceMarketNew();
        }

        if (goodsDTO.getMatrixPrices() != null && goodsDTO.getMatrixPrices().size() > 0) {
            for (BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO.MatrixPricesDTO matrixPricesDTO : goodsDTO.getMatrixPrices()) {
                if (goodsDTO.getBuyCount() >= matrixPricesDTO.getMinCount() && goodsDTO.getBuyCount() <= matrixPricesDTO.getMaxCount()) {
                    finalPrice = matrixPricesDTO.getProPrice();
                }
            }
        }

        return finalPrice;
    }

    /**
     * 去购买会员礼包
     */
    public static void goToBuyMemberPackageH5(Context context) {
        context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/certifiedMemberActivation?userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }

    /**
     * 完善企业or个人认证信息
     *
     * @param userType 1:企业    2:个人
     */
    public static void goToUpdateMemberInfoH5(Context context, String userSN, int userType, int pageType) {
        // Uses the stored token.
        goToUpdateMemberInfoH5(context, userSN, userType, pageType, null);
    }

    /**
     * An explicit non-empty token replaces the stored one. User type 1 picks the enterprise page
     * and 2 the personal one; any other value leaves the path empty, giving a fragment of
     * "#/?UserSN=…".
     */
    public static void goToUpdateMemberInfoH5(Context context, String userSN, int userType, int pageType, String token) {
        String token2 = TextUtils.isEmpty(token) ? UserUtil.getUserToken(context) : token;
        String path = "";

        switch (userType) {
            case 1:
                path = "EnterpriseInformation";
                break;

            case 2:
                path = "ExpertRegisterProfile";
                break;
        }

        context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + token2 + "#/" + path + "?UserSN=" + userSN + "&pageType=" + pageType).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
    }

    /**
     * 跳转企业微信客服
     */
    public static void goToWxKeFu(Context context) {
        // Hands the customer-service address to whatever app handles ACTION_VIEW; with no such app
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/kfcbec8084cd224e93e")));
    }

    /**
     * 去大众汽车专区
     */
    public static void goToVolkswagenArea(Context context) {
        // Users whose stored profile has a non-zero showType get the review dialog instead.
        // setFlags replaces all flags with NEW_TASK, so this can start from a non-activity
        // context.
        if (getUserData(context) != null && getUserData(context).getShowType() != 0) {
            new ReviewUserInformationDialog(context).init();
        } else {
            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/volkswagenArea?userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Receives the uploaded image address from openGallery or openCamera.
     */
    public interface GalleryCallBack {
        void callBack(String imgUrl);
    }


    /**
     * 选择相册的图片
     */
    public static void openGallery(Context context, GalleryCallBack galleryCallBack) {
        // Camera and storage permissions are requested first; only after they are granted does the
        // picker open, in single-image mode. The first result's real path goes to uploadImg, and
        // the callback gets the uploaded address. Cancelling does nothing.
        MethodUtils.requestPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "为了正常使用上传图片功能，需要相机和读写权限", new MethodUtils.RequestPermissionCallBack() {
            @Override
            public void getCallBack() {
                PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        uploadImg(context, result.get(0).getRealPath(), new UploadImgCallBack() {
                            @Override
                            public void callback(String imgUrl) {
                                if (galleryCallBack != null) {
                                    galleryCallBack.callBack(imgUrl);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * 选择相机的图片
     */
    public static void openCamera(Context context, GalleryCallBack galleryCallBack) {
        // Same permission and upload chain as openGallery, but the image is taken with the camera.
        MethodUtils.requestPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "为了正常使用上传图片功能，需要相机和读写权限", new MethodUtils.RequestPermissionCallBack() {
            @Override
            public void getCallBack() {
                PictureSelector.create(context).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        uploadImg(context, result.get(0).getRealPath(), new UploadImgCallBack() {
                            @Override
                            public void callback(String imgUrl) {
                                if (galleryCallBack != null) {
                                    galleryCallBack.callBack(imgUrl);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * Posting defers the scroll until after pending layout, so view.getTop is measured. getTop is
     * relative to the view's parent, so the view should be a direct child of the scroll view's
     * content.
     */
    public static void scrollToView(NestedScrollView scrollView, View view) {
        scrollView.post(new Runnable() {

            @Override
            public void run() {

                scrollView.smoothScrollTo(0, view.getTop());

            }

        });
    }

    /**
     * Both code callbacks receive an image address, either from the cache or from a fresh fetch.
     */
    public interface ShopCodeCallback {
        void callback(String imgUrl);
    }

    public interface PromoteShareCodeCallback {
        void callback(String imgUrl);
    }

    /**
     * 获取店铺码图片
     */
    public static void getShopCode(Context context, ShopCodeCallback shopCodeCallback) {
        // Cache first: once a code image is stored it is returned without a request, and nothing
        // here refreshes it. On a fresh fetch the wxCode is cached and passed on; failures do not
        // call back.
        String codeUrl = SharedPreferencesUtils.getString(context, "ShareImageWithHxdShopCodeActivity_strCodeImg", "");

        if (!TextUtils.isEmpty(codeUrl)) {
            if (shopCodeCallback != null) {
                shopCodeCallback.callback(codeUrl);
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_INDEX);
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("isApp", "1");
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        new HttpUtils(context, PersonalAccessor.GetHXDShareCode, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdCodeData hxdCodeData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdCodeData>() {
                        }.getType());

                        SharedPreferencesUtils.putString(context, "ShareImageWithHxdShopCodeActivity_strCodeImg", hxdCodeData.getWxCode());

                        if (shopCodeCallback != null) {
                            shopCodeCallback.callback(hxdCodeData.getWxCode());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 获取推广码图片
     */
    public static void getPromoteShareCode(Context context, PromoteShareCodeCallback promoteShareCodeCallback) {
        // Same cache-first flow as getShopCode, with its own key and the promoter apply page.
        String codeUrl = SharedPreferencesUtils.getString(context, "HxdSharePromoteDialogActivity_strCodeImg", "");

        if (!TextUtils.isEmpty(codeUrl)) {
            if (promoteShareCodeCallback != null) {
                promoteShareCodeCallback.callback(codeUrl);
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("path", "pages/promoterApply/promoterApply");
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("queryStr", "clubSN=" + UserUtil.getUserSN_R(context));
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        new HttpUtils(context, PersonalAccessor.GetZOLHMMDistributionActivityShareCode, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String imgUrl = jsonObject.optString("data", "");

                        SharedPreferencesUtils.putString(context, "HxdSharePromoteDialogActivity_strCodeImg", imgUrl);

                        if (promoteShareCodeCallback != null) {
                            promoteShareCodeCallback.callback(imgUrl);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 检测是否有权限成为推广者，跳转推广页/推广管理页
     */
    public static void checkPromoterQualification(Context context) {
        // Counts the tap, then opens promoter management when the stored second profile has
        // promotion open, or the introduction page otherwise. getUser02Data must already hold a
        // value, since its result is used directly.
        new AppUtils().countAction(context, 24, new CountType24Data("推广员管理", "推广员管理"));

        if (getUser02Data(context).isOpenPromoter()) {
            context.startActivity(new Intent(context, HxdPromoteManageActivity.class));
        } else {
            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/hxdWork/promoterIntroduction?UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + getMemberTypeDesc(context) + "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL + "&clubSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        }
    }

    /**
     * HXD 模块 搜索记录
     *
     * @param context   页面上下文
     * @param view      锚点页面元素
     * @param searchStr 搜索关键字
     */
    public static void showHxdSearchRecord(Context context, View view, String searchStr) {
        // Popup for HXD search. It shows stored history as chips; a search posts the trimmed text
        // together with the caller's class name, so subscribers can tell which screen asked, then
        // saves it to history and dismisses.
        PopupWindow popupWindow = new PopupWindow(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_hxd_search_record, null);
        popupWindow.setAnimationStyle(R.style.hxdPopupAnimation);

        EditText editText = layout.findViewById(R.id.editText);
        ImageView imgCloseWithSearch = layout.findViewById(R.id.imgCloseWithSearch);
        RelativeLayout layoutSearch = layout.findViewById(R.id.layoutSearch);
        ChipGroup chipGroup = layout.findViewById(R.id.chipGroup);

        if (!TextUtils.isEmpty(searchStr)) {
            imgCloseWithSearch.setVisibility(View.VISIBLE);
            editText.setText(searchStr.trim());
        }

        ArrayList<String> list = new Gson().fromJson(SharedPreferencesUtils.getString(context, "HXD_SEARCH_HISTORY", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            chipGroup.setVisibility(View.GONE);
            layout.findViewById(R.id.txtNoDataTips).setVisibility(View.VISIBLE);
        } else {
            chipGroup.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.txtNoDataTips).setVisibility(View.GONE);
            chipGroup.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view1 = UiUtils.getView(context, R.layout.item_hxd_search_record);
                TextView txt = view1.findViewById(R.id.txt);
                txt.setText(list.get(i));
                // A chip tap fills the box and triggers the same search as the search button.
                view1.setOnClickListener(v -> {
                    editText.setText(txt.getText().toString());
                    layoutSearch.performClick();
                });
                chipGroup.addView(view1);
            }
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    layoutSearch.performClick();
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    imgCloseWithSearch.setVisibility(View.VISIBLE);
                } else {
                    imgCloseWithSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgCloseWithSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                editText.setText("");
                v.setVisibility(View.GONE);
            }
        });

        // Clearing deletes the stored history and hides the chips; the chip views stay in the
        // group until the popup is built again.
        layout.findViewById(R.id.layoutClear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SharedPreferencesUtils.clear(context, "HXD_SEARCH_HISTORY");
                chipGroup.setVisibility(View.GONE);
                layout.findViewById(R.id.txtNoDataTips).setVisibility(View.VISIBLE);
            }
        });

        layoutSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UiUtils.keyboardGone(editText);
                EventBusUtils.post(new SearchRecordPostData(editText.getText().toString().trim(), context.getClass().getName()));
                addHxdSearchHistory(context, editText.getText().toString().trim());
                popupWindow.dismiss();
            }
        });

        layout.findViewById(R.id.view).setOnClickListener(v -> {
            UiUtils.keyboardGone(editText);
            popupWindow.dismiss();
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popupWindow.setContentView(layout);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is shown after 300 ms and skipped if the anchor has no window by then; focus
        // and keyboard follow at 800 ms, after the popup is up.
        new Handler().postDelayed(() -> {
            if (view == null || view.getWindowToken() == null) {
                return;
            }
            popupWindow.showAsDropDown(view);
        }, 300);

        new Handler().postDelayed(() -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            UiUtils.KeyboardShow(editText);
            MethodUtils.setEditTextSelectionToEnd(editText);
        }, 800);
    }

    /**
     * 添加搜索记录
     */
    private static void addHxdSearchHistory(Context context, String str) {
        // Empty text is ignored. The entry moves to the front: an existing copy is removed and the
        // text added at index 0, and the list is capped at 50 by dropping the oldest. Example:
        // ["b", "a"] plus "a" gives ["a", "b"].
        if (TextUtils.isEmpty(str)) {
            return;
        }

        ArrayList<String> list = new Gson().fromJson(SharedPreferencesUtils.getString(context, "HXD_SEARCH_HISTORY", ""), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }

        boolean repeat = false;
        for (String str1 : list) {
            if (str1.equals(str)) {
                repeat = true;
            }
        }
        if (repeat) {
            list.remove(str);
        }

        list.add(0, str);

        if (list.size() > 50) {
            list.remove(list.size() - 1);
        }

        SharedPreferencesUtils.putString(context, "HXD_SEARCH_HISTORY", new Gson().toJson(list));
    }

    //检查是否在代理区域内
    public static void checkEnterpriseAreaInfo(Context context,Object proId, List<Integer> listProIds, EnterpriseAreaCallBack callback) {
        // proId may be a number or text; invalid or null becomes 0. A positive id replaces
        // listProIds with a one-item list; otherwise the given list is sent. Example: "15" sends
        // [15]; "abc" sends listProIds unchanged.
        Integer pId = -1;
        if (proId instanceof Number) {
            pId = ((Number) proId).intValue();
        } else if (proId != null){
            try {
                pId = Integer.parseInt(String.valueOf(proId));
            } catch (NumberFormatException e) {
                pId = 0;
            }
        } else {
            pId = 0;
        }
        if (pId > 0) {
            listProIds = new ArrayList<>();
            listProIds.add(pId);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("UserSN_R", UserUtil.getUserSN_R(context));
        param.put("ProIds", listProIds);
        param.put("AreaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetEnterpriseAreaInfo, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if ("1".equals(json.optString("code", ""))) {

                        JSONObject jsonData = json.optJSONObject("data");
                        if (jsonData != null) {
                            Gson gson = new Gson();
                            EnterpriseAreaInfoData data = gson.fromJson(jsonData.toString(), EnterpriseAreaInfoData.class);
                            // Shareable goods run the callback; otherwise SupplementGbNoticeDialog
                            // is shown with the data. Other codes, a missing data object and
                            // errors do nothing.
                            if (data.isShareable()) {
                                //代理范围内
                                if (callback != null) {
                                    callback.callBack();
                                }
                            } else {
                                //未在代理范围内
                                new SupplementGbNoticeDialog(context, data).showDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }

    /**
     * Run by checkEnterpriseAreaInfo only when the goods are shareable in the user's area.
     */
    public interface EnterpriseAreaCallBack{
        void callBack();
    }

    /**
     * Hands the native ad that loadAMPSAd makes to the screen that shows it, which resumes and
     * destroys it.
     */
    public interface NativeAdCallBack {
        void callBack(AMPSNativeAd nativeAd);
    }

    //加载广告
    public static void loadAd(final Context context, final int advertisingType, int proId,
                              final AMPSNativeAd mNativeAd, View layoutAdRoot, NativeAdCallBack adCallBack) {
        // Fetches the ad list for the type; proId is sent only for type 12. An empty or missing
        // list hides layoutAdRoot.
        HashMap<String, Object> map = new HashMap<>();
        map.put("source",        1);         //请求来源
        map.put("appName",        "");       //应用标识
        map.put("advertisingType",advertisingType);     //广告类型
        if (advertisingType == 12) {
            map.put("proId",       proId);  //商品id
        }
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagementGT12, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code","").equals("1")) {
                        ArrayList<AdData> listData = new Gson().fromJson(object.getJSONObject("data").getString("advertising"),new TypeToken<ArrayList<AdData>>(){}.getType());
                        if(listData == null || listData.size() == 0){
                            layoutAdRoot.setVisibility(View.GONE);
                            return;
                        }
                        int adType = advertisingType;
                        //轮询
                        int position = SharedPreferencesUtils.getInt(context, "Ad_type"+adType+"_position",0);
                        // Ads rotate per type: the stored position is shown and position + 1
                        // stored, wrapping to 0 once past the list. Example with three ads: stored
                        // 0, 1 and 2 show ads 0, 1 and 2; stored 3 fails 3 + 1 ≤ 3, so ad 0 is
                        // shown and 1 stored.
                        if((position+1) > listData.size()){
                            position = 0;
                        }
                        SharedPreferencesUtils.putInt(context,"Ad_type"+adType+"_position",position+1);
                        String strAdSpaceId = "";
                        String strType = "";
                        int    adGroupId   = 0;
                        String adGroupName = "";
                        // Each known type sets a statistics name, an ad space id for external ads
                        // and a group id and name; type 16 leaves the group at 0 and empty, and
                        // unknown types leave everything empty.
                        switch (adType) {
                            case 12:
                            {
                                strType = "商详页广告";
                                strAdSpaceId = "121191";
                                adGroupId   = 31;
                                adGroupName = "慧买卖商详页广告";
                                break;
                            }
                            case 13:
                            {
                                strType = "商详页广告";
                                strAdSpaceId = "121192";
                                adGroupId   = 31;
                                adGroupName = "慧买卖商详页广告";
                                break;
                            }
                            case 14:
                            {
                                strType = "我的页面广告";
                                strAdSpaceId = "121193";
                                adGroupId   = 33;
                                adGroupName = "慧买卖-我的页面广告";
                                break;
                            }
                            case 15:
                            {
                                strType = "搜索页广告";
                                strAdSpaceId = "121190";
                                adGroupId   = 34;
                                adGroupName = "搜索过渡页广告";
                                break;
                            }
                            case 16:
                            {
                                strType = "慧小店-工作台页面广告";
                                strAdSpaceId = "121194";
                                break;
                            }
                            case 17:
                            {
                                strType = "支付结果页广告";
                                strAdSpaceId = "121189";
                                adGroupId   = 36;
                                adGroupName = "慧买卖支付结果页广告";
                                break;
                            }
                            default:
                                break;
                        }
                        final String strAdName = strType;
                        final String strAdTitle0 = listData.get(position).getAdTitle();
                        String strLinkTool = listData.get(position).getLinkTool();
                        // Source type 2 is an external ad rendered by the SDK into containerFl;
                        // the root becomes visible only once rendering succeeds. Other ads show
                        // imgAd at once and open their link on tap; without a statistics name they
                        // are not counted.
                        if (listData.get(position).getSourceType() == 2) {
                            //外部广告
                            layoutAdRoot.findViewById(R.id.containerFl).setVisibility(View.VISIBLE);
                            layoutAdRoot.findViewById(R.id.layoutAdClose).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.txtAdTips).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.imgAd).setVisibility(View.GONE);
                            new AppUtils().countAction(context, 63,new CountType63Data(strType, strAdTitle0, "外部广告"));
                            loadAMPSAd(context, mNativeAd, layoutAdRoot,strAdName, strAdTitle0,strAdSpaceId,adGroupId,adGroupName, adCallBack);
                        } else {
                            //内部广告
                            layoutAdRoot.setVisibility(View.VISIBLE);
                            layoutAdRoot.findViewById(R.id.containerFl).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.layoutAdClose).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.txtAdTips).setVisibility(View.GONE);
                            layoutAdRoot.findViewById(R.id.imgAd).setVisibility(View.VISIBLE);
                            if(!TextUtils.isEmpty(strType)){
                                new AppUtils().countAction(context, 63,new CountType63Data(strType, strAdTitle0, "内部广告"));
                            }
                            ImageUtils.show(context, listData.get(position).getImageUrl(), (ImageView) layoutAdRoot.findViewById(R.id.imgAd));
                            final String finalStrType = strType;
                            final int finalAdGroupId = adGroupId;
                            final String finalAdGroupName = adGroupName;
                            layoutAdRoot.findViewById(R.id.imgAd).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    if(!TextUtils.isEmpty(finalStrType)){
                                        new AppUtils().countAction(context, 73,new CountType73Data("", strAdTitle0, finalStrType, finalAdGroupId, finalAdGroupName));
                                    }

                                    LinkUtils.getLinkTool(context,strLinkTool,finalStrType);
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    //加载并渲染广告
    public static void loadAMPSAd(final Context context, AMPSNativeAd mNativeAd, final View layoutAdRoot,
                                  final String strType, final String strName, String adSpaceId,
                                  final int finalAdGroupId, final String finalAdGroupName, NativeAdCallBack adCallBack) {
        final RelativeLayout containerFl = (RelativeLayout) layoutAdRoot.findViewById(R.id.containerFl);
        View TXTLayoutAdClose = layoutAdRoot.findViewById(R.id.layoutAdClose);

        // Any native ad passed in is destroyed before the new request is made. The new ad goes
        // to adCallBack.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        final AMPSNativeAd nativeAd;
        // The request asks for one ad of screen width with a 5000 ms timeout for the given space
        // id.
        AMPSRequestParameters adRequestParam = new AMPSRequestParameters.Builder()
                                                        .setSpaceId(adSpaceId)
                                                        .setTimeOut(5000)
                                                        .setWidth(AMPSScreenUtil.getScreenWidth(context))
                                                        .setHeight(0)
                                                        .setAdCount(1)
                                                        .build();
        nativeAd = new AMPSNativeAd(context, adRequestParam, new AMPSNativeLoadEventListener() {
            @Override
            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> ads) {
                LogUtils.show("原生广告，onAmpsAdLoad");
                // Only the first loaded ad is rendered. On render success it replaces
                // containerFl's content and shows the root; the close area and the SDK close both
                // hide the root. Load and render failures are only logged, leaving the root as
                // loadAd set it.
                AMPSNativeAdExpressInfo info = ads.get(0);
                info.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                    //广告在线尺寸渲染成功
                    @Override
                    public void onRenderSuccess(View adView,float width,float height) {
                        LogUtils.show("原生广告，onRenderSuccess");
                        //处理广告渲染成功后的界面逻辑
                        containerFl.removeAllViews();
                        containerFl.addView(adView);
                        layoutAdRoot.setVisibility(View.VISIBLE);
                        TXTLayoutAdClose.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                layoutAdRoot.setVisibility(View.GONE);
                            }
                        });
                    }
                    //广告在线尺寸渲染出错
                    @Override
                    public void onRenderFail(View adView,String errorMsg,int errorCode) {
                        LogUtils.show("原生广告，onRenderFail");
                    }
                    //广告曝光回调
                    @Override
                    public void onAdShow() {
                        LogUtils.show("原生广告，onAdShow");
                    }
                    //广告点击回调
                    @Override
                    public void onAdClicked() {
                        LogUtils.show("原生广告，onAdClicked");
                        new AppUtils().countAction(context, 73,new CountType73Data("", strName, strType, finalAdGroupId, finalAdGroupName));
                    }
                    //广告关闭按钮点击后回调
                    @Override
                    public void onAdClosed(View adView) {
                        LogUtils.show("原生广告，onAdClosed");
                        containerFl.removeView(adView);
                        layoutAdRoot.setVisibility(View.GONE);
                    }
                });
                info.render();
            }

            //广告加载失败
            @Override
            public void onAmpsAdFailed(AMPSError adError) {
                LogUtils.show("原生广告，onAmpsAdFailed，" + "onAdError code:" + adError.getCode() + "; message:" + adError.getMessage());
            }
        });
        // adCallBack must be non-null; it gets the ad before loading starts, so the caller holds
        // it even if loading fails.
        adCallBack.callBack(nativeAd);
        nativeAd.loadAd();
    }

    //校验所有合同是否已签
    public static void checkAllSignContract(Context context, HxdSignContractListener listener) {
        // With the provincial subsidy switch off the user counts as whitelisted. Then no signed
        // contract shows the agreement dialog, not being whitelisted shows HxdSbzgDialog, and with
        // both in place the listener gets the data; only that last case calls back.
        HashMap<String, Object> param = new HashMap<>();
        param.put("areaCode", UserUtil.getUserAreaCode(context));     //用户所属地区code
        new HttpUtils(context, PersonalAccessor.QueryHxdWorkbanchSetting, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        HxdWorkbanchData data = gson.fromJson(json.getString("data"), new TypeToken<HxdWorkbanchData>(){}.getType());

                        //省补开关关闭时视为在白名单内
                        if (!data.isProvinceSubsidySwitch()) {
                            data.setInProvinceSubsidyWhite(true);
                        }

                        if (!data.isAgreeSignContract()) {
                            showGbAgreementDialog(context, data);
                        } else if (!data.isInProvinceSubsidyWhite()) {
                            new HxdSbzgDialog(context).init(data);
                        } else if (data.isAgreeSignContract() && data.isInProvinceSubsidyWhite()) {
                            //合同均已签署
                            if (listener != null) {
                                listener.callback(data);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }


    //显示协议弹窗
    public static void showGbAgreementDialog(Context context, HxdWorkbanchData data) {
        // Null data returns at once. Agreeing saves the agreement and shows the server's showMsg
        // on success; the action that led to the check is not resumed.
        if (data == null) {
            return;
        }

        new GbAgreementDialog(context).init(data.getAgreementContent(),new GbAgreementDialog.OnClickListenerWithDialog() {
            @Override
            public void onClick() {
                HashMap<String,Object> param = new HashMap<>();
                param.put("clubSN",    UserUtil.getUserSN_R(context));   //代理SN
                new HttpUtils(context, PersonalAccessor.SaveHxdWorkbanchAgreementYJHX, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack(){
                    @Override
                    public void getJsonCallBack(String result){
                        try {
                            JSONObject json = new JSONObject(result);
                            if(json.optString("code", "").equals("1")){
                                String showMsg = json.optString("showMsg", "");
                                UiUtils.toast(context, showMsg);
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }
                    @Override
                    public void getError() {
                    }
                }).enqueueJson(param, 2);
            }
        });
    }

    //检查问卷
    public static void checkQuestionnaire(Context context, ArrayList<Integer> listProIds, QuestionnaireCallback callback) {
        // The callback runs on every path but one: a questionnaire id above 0 opens the
        // questionnaire page instead. Other codes, errors and parse failures all call back, so a
        // failed check does not stop the flow.
        HashMap<String,Object> param = new HashMap<>();
        param.put("proIds",    listProIds);   //商品id列表
        new HttpUtils(context, PersonalAccessor.QueryQuestionnaireInfo, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack(){
            @Override
            public void getJsonCallBack(String result){
                try {
                    JSONObject json = new JSONObject(result);
                    if(json.optString("code", "").equals("1")){
                        Gson gson = new Gson();
                        QuestionnaireData data = gson.fromJson(json.getString("data"), new TypeToken<QuestionnaireData>(){}.getType());

                        //根据是否有问卷ID，判断是否需要跳转问卷页面或者回调
                        if (data.getQuestionnaireId() > 0) {
                            context.startActivity(new Intent(context, MyWebDialogActivity.class)
                                    .putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" +UserUtil.getUserToken(context) + "#/questionnaire?questionnaireId=" + data.getQuestionnaireId())
                                .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                        } else {
                            if (callback != null) {
                                callback.callBack();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.callBack();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    if (callback != null) {
                        callback.callBack();
                    }
                }
            }
            @Override
            public void getError() {
                if (callback != null) {
                    callback.callBack();
                }
            }
        }).enqueueJson(param, 2);
    }

    /**
     * Called by checkQuestionnaire when no questionnaire needs filling or the check fails.
     */
    public interface QuestionnaireCallback {
        void callBack();
    }

    /**
     * Calls each element's public isSelected() by reflection. Any failure, such as a null element,
     * a class without the method or a null result while unboxing, is logged and makes the whole
     * count 0. Example: three items returning true, false and true give 2.
     */
    public static <T> int countSelected(List<T> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        int count = 0;
        try {
            for (T t : list) {
                // 使用反射调用 isSelected 方法来判断是否已被选中
                if ((Boolean) t.getClass().getMethod("isSelected").invoke(t)) {
                    count++;
                }
            }
        } catch (Exception e) {
            LogUtils.show(e);
            return 0;
        }
        return count;
    }

    /**
     * Codes 1 to 6 map to the rights icons; any other value returns 0, which is not a valid
     * resource id.
     */
    public static int getMemberRightsIcon(int value) {
        int src = 0;
        switch (value) {
            case 1:
                src = R.drawable.icon_mc_hmy_gui;
                break;
            case 2:
                src = R.drawable.icon_mc_hmy_man;
                break;
            case 3:
                src = R.drawable.icon_mc_hmy_yuan;
                break;
            case 4:
                src = R.drawable.icon_mc_coupon;
                break;
            case 5:
                src = R.drawable.icon_mc_kefu;
                break;
            case 6:
                src = R.drawable.icon_mc_money;
                break;
            default:
                break;
        }
        return src;
    }

    /**
     * Uses the same icons as getMemberRightsIcon in another order: MONEY is first here but code 6
     * there, so an enum's ordinal is not its numeric code.
     */
    public enum MemberRightsEnum {
        MONEY("金融特权", R.drawable.icon_mc_money),
        COUPON("月月领券", R.drawable.icon_mc_coupon),
        HMY_GUI("贵就返", R.drawable.icon_mc_hmy_gui),
        HMY_MAN("慢就赔", R.drawable.icon_mc_hmy_man),
        HMY_YUAN("远就补", R.drawable.icon_mc_hmy_yuan),
        KEFU("专属客服", R.drawable.icon_mc_kefu);

        private final String name;
        private final int imgSrc;

        MemberRightsEnum(String name, int imgSrc) {
            this.name = name;
            this.imgSrc = imgSrc;
        }

        public String getName() {
            return name;
        }

        public int getImgSrc() {
            return imgSrc;
        }
    }
}
