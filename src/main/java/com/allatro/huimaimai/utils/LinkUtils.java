package com.allatro.huimaimai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.activity.CallNewActivity;
import com.allatro.huimaimai.activity.ControlAreaActivity;
import com.allatro.huimaimai.activity.CouponListActivity;
import com.allatro.huimaimai.activity.ExpressTrackActivity;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.GetCashActivity;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.GoodsListWithAlwayBuyActivity;
import com.allatro.huimaimai.activity.HspActivity;
import com.allatro.huimaimai.activity.HuiBiWalletActivity;
import com.allatro.huimaimai.activity.HxdCBActivity;
import com.allatro.huimaimai.activity.HxdCustomerListActivity;
import com.allatro.huimaimai.activity.HxdGoodsDetailActivity;
import com.allatro.huimaimai.activity.HxdGoodsListActivity;
import com.allatro.huimaimai.activity.HxdIndexActivity;
import com.allatro.huimaimai.activity.HxdLiveListActivity;
import com.allatro.huimaimai.activity.HxdPosterActivity;
import com.allatro.huimaimai.activity.HxdWalletActivity;
import com.allatro.huimaimai.activity.HxdYJHXActivity;
import com.allatro.huimaimai.activity.ImpowerActivity;
import com.allatro.huimaimai.activity.ModuleListActivity;
import com.allatro.huimaimai.activity.MyFollowTabHostActivity;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.activity.SaleVideoActivity;
import com.allatro.huimaimai.activity.SaleVideoDetailsActivity;
import com.allatro.huimaimai.activity.SearchPreviewActivity;
import com.allatro.huimaimai.activity.ShareImageWithYJHXActivity;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.model.VideoShareData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.net.URLDecoder;

/**
 * Stateless static helper; the only state it touches is AppUtils' static fields and the user data
 * read through UserUtil.
 */
public class LinkUtils {

    /**
     * Opens the goods detail page.
     */
    public static void startGoodsDetailActivity(Context context, int iProId, int iGoodsType, String strHspId,
                                                String strSource) {
        // Passes an empty remarks string, so GoodsDetailActivity always gets a non-null "remarks"
        // extra.
        startGoodsDetailActivity(context, iProId, iGoodsType, strHspId, strSource, "");
    }

    /**
     * The numeric ids are stored as String extras, the same type that link type 1 puts for these
     * keys, because getParamsValue returns strings.
     */
    public static void startGoodsDetailActivity(Context context, int iProId, int iGoodsType, String strHspId,
                                                String strSource, String strRemarks) {
        LogUtils.show("LinkUtils.startGoodsDetailActivity()  source\uff1a" + strSource);
        // Built directly rather than through structureNewIntent, so this path never sets
        // KEY_FROM_SOURCE or FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("ProId", iProId + "");
        intent.putExtra("GoodsType", iGoodsType + "");
        intent.putExtra("HspId", strHspId);
        intent.putExtra("from.source", strSource);
        intent.putExtra("remarks", strRemarks);
        context.startActivity(intent);
    }

    /**
     * Opens the page described by a link tool URL.
     */
    public static void getLinkTool(Context context, String strLinkToolUrl, String strSource) {
        // An empty source, or one equal to the fixed label string, is replaced by the caller's
        // class simple name; a null context gives "".
        if (TextUtils.isEmpty(strSource) || "\u5176\u4ed6".equals(strSource)) {
            strSource = context == null ? "" : context.getClass().getSimpleName();
        }
        // Always passes IsFromSource as false, so intents built through structureNewIntent get no
        // FLAG_ACTIVITY_NEW_TASK on this path.
        getLinkTool(context, strLinkToolUrl, false, strSource);
    }

    /**
     * Opens the page described by a link tool URL.
     */
    public static void getLinkTool(Context context, String strLinkToolUrl, boolean IsFromSource,
                                   String strSource) {
        // A null or empty URL is only logged, and nothing is opened.
        if (TextUtils.isEmpty(strLinkToolUrl)) {
            LogUtils.show("\u94fe\u63a5\u5c0f\u5de5\u5177\u53c2\u6570\u4e3a\u7a7a\uff0c\u4e0d\u8fd0\u884c");
            return;
        }

        LogUtils.show("\u94fe\u63a5\u5c0f\u5de5\u5177 LinkUtils\uff1a" + strLinkToolUrl);
        LogUtils.show("\u6765\u6e90 source\uff1a" + strSource);

        strLinkToolUrl = strLinkToolUrl.replaceFirst("//type=5&", "//type=1&");

        if (strLinkToolUrl.startsWith("link")) {
            strLinkToolUrl = strLinkToolUrl.replaceFirst("link", "Link");
        }

        String strUrls[] = strLinkToolUrl.split("ool://")[1].split("&");
        String strTypes[] = strUrls[0].split("=");
        LogUtils.show("\u7c7b\u578b type\uff1a" + strTypes[1]);

        // Compared as a string, so a type such as "07" matches no case. A type with no case falls
        // out of the switch and does nothing.
        switch (strTypes[1]) {
            case "1": {//goods detail
                // Goes through structureNewIntent, so the opened screen learns whether the call
                // came from an external source.
                Intent intent = structureNewIntent(context, GoodsDetailActivity.class, IsFromSource);
                // getParamsValue matches the first "&" segment that merely contains the key, and
                // returns "0" when none does; these extras can therefore hold "0" for absent
                // parameters.
                intent.putExtra("ProId", getParamsValue(strLinkToolUrl, "ProId"));
                intent.putExtra("GoodsType", getParamsValue(strLinkToolUrl, "GoodsType"));
                intent.putExtra("HspId", getParamsValue(strLinkToolUrl, "HspId"));
                intent.putExtra("CrowdId", getParamsValue(strLinkToolUrl, "CrowdId"));
                intent.putExtra("SpecialAreaId", getParamsValue(strLinkToolUrl, "SpecialAreaId"));
                intent.putExtra("IsImpower", getParamsValue(strLinkToolUrl, "IsImpower"));
                intent.putExtra("IsSample", getParamsValue(strLinkToolUrl, "IsSample"));
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");

                // "0" doubles as the missing marker, so both an absent source and an explicit
                // source=0 fall back to the caller's source. Any other value is URL-decoded with
                // the single-argument URLDecoder.decode.
                if (!getParamsValue(strLinkToolUrl, "source").equals(("0"))) {
                    intent.putExtra("from.source", URLDecoder.decode(getParamsValue(strLinkToolUrl, "source")));
                } else {
                    intent.putExtra("from.source", strSource);
                }

                // The remarks travel through the static AppUtils.LINKTOOL_REMARKS rather than the
                // intent. They are set before startActivity, so they are in place when the screen
                // is launched.
                if (!getParamsValue(strLinkToolUrl, "remarks").equals(("0"))) {
                    AppUtils.LINKTOOL_REMARKS = URLDecoder.decode(getParamsValue(strLinkToolUrl, "remarks"));
                } else {
                    // Without explicit remarks, they are rebuilt from the shop home fragment's
                    // last page id and name, for example PageId 12 and PageName "Home" give
                    // "12-Home".
                    AppUtils.LINKTOOL_REMARKS = AppUtils.ShopMainFragmentV2_PageId + "-" + AppUtils.ShopMainFragmentV2_PageName;

                    // A pending picture name is appended and then cleared, so a later link does
                    // not reuse it. With PicName "banner" the result is "12-Home-banner".
                    if (!TextUtils.isEmpty(AppUtils.ShopMainFragmentV2_PicName)) {
                        AppUtils.LINKTOOL_REMARKS = AppUtils.ShopMainFragmentV2_PageId + "-" + AppUtils.ShopMainFragmentV2_PageName + "-" + AppUtils.ShopMainFragmentV2_PicName;
                        AppUtils.ShopMainFragmentV2_PicName = "";
                    }
                    // Checked after the picture name and built from the base again, so when both
                    // are set the hot zone wins, for example "12-Home-zoneA". It is cleared just
                    // like the picture name.
                    if (!TextUtils.isEmpty(AppUtils.ShopMainFragmentV2_HotZone)) {
                        AppUtils.LINKTOOL_REMARKS = AppUtils.ShopMainFragmentV2_PageId + "-" + AppUtils.ShopMainFragmentV2_PageName + "-" + AppUtils.ShopMainFragmentV2_HotZone;
                        AppUtils.ShopMainFragmentV2_HotZone = "";
                    }
                }
                context.startActivity(intent);
            }
            break;

            case "2": {//bottom tab
                // Uses CLEAR_TOP, so an existing MainActivity in the task is brought forward with
                // the activities above it removed. "SelectTab" 1 picks the tab.
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 1);
                context.startActivity(intent);
            }
            break;

            case "3": {//goods list (all goods)
                Intent intent = structureNewIntent(context, FilterGoodsListActivity.class, IsFromSource);
                // The whole URL is forwarded, so the list screen receives every parameter of the
                // link unchanged.
                intent.putExtra("strLinkToolUrl", strLinkToolUrl);
                context.startActivity(intent);
            }
            break;

            case "4": {//task
                // Uses a plain Intent, so this branch gets no KEY_FROM_SOURCE extra and no
                // NEW_TASK flag whatever IsFromSource is. The same holds for every branch below
                // that builds its Intent directly.
                context.startActivity(new Intent(context, HspActivity.class)
                        .putExtra("TaskId", AppUtils.getLinkToolValue(strLinkToolUrl, "id"))
                        .putExtra("TaskTime", AppUtils.getLinkToolValue(strLinkToolUrl, "time"))
                        .putExtra("TaskReward", AppUtils.getLinkToolValue(strLinkToolUrl, "reward")));
            }
            break;

            case "8": {
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                // The token goes in the query before the "#" fragment, and the H5 route follows
                // the hash.
                intent.putExtra("url", Constants.SOCKET_URL_H5
                        + "/index.html?token=" + UserUtil.getUserToken(context) + "#/agent");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "9": {
                // Takes the second segment and strips "Id=", for example "Id=42" gives "42". If
                // the second segment is absent, the index read throws.
                String strId = strUrls[1].replace("Id=", "");
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                intent.putExtra("url", Constants.SOCKET_URL_H5
                        + "/index.html?token=" + UserUtil.getUserToken(context) + "#/agent/detail/?Id=" + strId);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "10": {
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                        + "#/headline?" + getTheWordAfter(strLinkToolUrl, "type=10&"));
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "11": {
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                        + "#/headline-article?" + getTheWordAfter(strLinkToolUrl, "type=11&"));
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "12": {//shop home page
                // The shop id comes from the link's "UserSN" parameter; the task fields ride along
                // for the shop screen.
                context.startActivity(new Intent(context, ShopTabHostActivity.class)
                        .putExtra("shopID", AppUtils.getLinkToolValue(strLinkToolUrl, "UserSN"))
                        .putExtra("TaskId", AppUtils.getLinkToolValue(strLinkToolUrl, "id"))
                        .putExtra("TaskTime", AppUtils.getLinkToolValue(strLinkToolUrl, "time"))
                        .putExtra("TaskReward", AppUtils.getLinkToolValue(strLinkToolUrl, "reward")));
            }
            break;

            case "13": {//purchase requests
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                intent.putExtra("url", Constants.SOCKET_URL_H5
                        + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/qiugou");
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "14": {//my coupon list
                // A missing "tab=" yields the "0" marker and so tab 0. A non-numeric value throws
                // NumberFormatException.
                context.startActivity(new Intent(context, CouponListActivity.class)
                        .putExtra("tab", Integer.parseInt(getParamsValue(strLinkToolUrl, "tab="))).putExtra("source", strSource));
            }
            break;

            case "15": {
                // Type 15 needs at least one "&". A link containing either of the two fixed marker
                // strings goes to a dedicated area helper before any URL building.
                if (!strLinkToolUrl.contains("&")) {
                    return;
                } else if (strLinkToolUrl.contains("\u5927\u4f17\u4e13\u533a")) {
                    AppUtils.goToVolkswagenArea(context);
                    return;
                } else if (strLinkToolUrl.contains("\u65b0\u624b\u4e13\u533a")) {
                    AppUtils.goToNewMemberArea(context, 3);
                    return;
                }

                String strUrl = strLinkToolUrl.split("&")[1].replace("url=", "");
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                // Records whether the target originally had a "#", captured before the token
                // insertion below adds text around it.
                boolean IsContainToken = strUrl.contains("#");
                boolean IsH5Host = isH5Host(strUrl);
                if (IsH5Host) {
                    strUrl = strUrl.replace("#", "?token=" + UserUtil.getUserToken(context) + "#");
                }
                strUrl = strUrl + (strUrl.substring(strUrl.lastIndexOf("#") + 1).contains("?") ? "&" : "?") + (IsContainToken || !IsH5Host ? "" : "token=" + UserUtil.getUserToken(context) + "&")
                        + "AreaCode=" + UserUtil.getUserAreaCode(context) + "&Address=" + UserUtil.getUserAddress(context);

                intent.putExtra("url", strUrl);
                // This branch marks the intent with LINK_URL instead of REFUND_SERVICE.
                intent.putExtra("LINK_URL", "LINK_URL");
                context.startActivity(intent);
            }
            break;

            case "16": {//follows
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                intent.putExtra("url", Constants.SOCKET_URL_H5
                        + "/index.html?token=" + UserUtil.getUserToken(context)
                        + "#/mine/attention?AreaCode=" + UserUtil.getUserAreaCode(context));
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "17": {//fetch the IP first, then open the link
                String strTarget = strLinkToolUrl.split("&", 2)[1];
                // Asynchronous: the page opens only when the IP callback runs, so nothing happens
                // if it never calls back.
                new MethodUtils().getIPWithWeb(context, ip -> {
                    String strUrl = strTarget.split("=", 2)[1];
                    Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                    boolean IsContainToken = strUrl.contains("#");
                    boolean IsH5Host = isH5Host(strUrl);
                    if (IsH5Host) {
                        strUrl = strUrl.replace("#", "?token=" + UserUtil.getUserToken(context) + "#");
                    }
                    // Same token and separator rules as type 15, plus the fetched IP and
                    // Build.BRAND and Build.MODEL. This branch uses REFUND_SERVICE rather than
                    // LINK_URL.
                    strUrl = strUrl + (strUrl.substring(strUrl.lastIndexOf("#") + 1).contains("?") ? "&" : "?") + (IsContainToken || !IsH5Host ? "" : "token=" + UserUtil.getUserToken(context) + "&")
                            + "AreaCode=" + UserUtil.getUserAreaCode(context) + "&Address=" + UserUtil.getUserAddress(context)
                            + "&ip=" + ip + "&mobileBrand=" + Build.BRAND + "&mobileModel=" + Build.MODEL;
                    intent.putExtra("url", strUrl);
                    intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                    context.startActivity(intent);
                });
            }
            break;

            case "18": {//search
                // Takes the value of the second segment, for example "key=shoes" gives "shoes". A
                // segment with nothing after "=" throws ArrayIndexOutOfBoundsException.
                String strKey = strUrls[1].split("=")[1];
                Intent intent = structureNewIntent(context, FilterGoodsListActivity.class, IsFromSource);
                intent.putExtra("strKey", strKey);
                intent.putExtra("strLinkToolUrl", strLinkToolUrl);
                context.startActivity(intent);
            }
            break;

            case "19":
            case "30":
            case "34":
            case "144": {
                // All four types open the same module list; the screen is told apart only by
                // ActivityId and the task fields.
                context.startActivity(new Intent(context, ModuleListActivity.class)
                        .putExtra("ActivityId", AppUtils.getLinkToolValue(strLinkToolUrl, "ActivityId"))
                        .putExtra("TaskId", AppUtils.getLinkToolValue(strLinkToolUrl, "id"))
                        .putExtra("TaskTime", AppUtils.getLinkToolValue(strLinkToolUrl, "time"))
                        .putExtra("TaskReward", AppUtils.getLinkToolValue(strLinkToolUrl, "reward")));
            }
            break;

            case "20": {//crowdfunding
                Intent intent = structureNewIntent(context, MyWebActivity.class, IsFromSource);
                intent.putExtra("url", Constants.SOCKET_URL_H5
                        + "/index.html?token=" + UserUtil.getUserToken(context)
                        + "#/crowdRaise?AreaCode=" + UserUtil.getUserAreaCode(context));
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
            break;

            case "21": {//WeChat mini program
                // The API is requested with true; when it is null the link is dropped silently.
                IWXAPI api = MApplication.getInstance().getWxApi(true);
                if (null == api) {
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = getParamsValue(strLinkToolUrl, "originalid=");
                // The path is everything after the first "url=", including later "&" pairs.
                // Without "url" the path is empty.
                String path = strLinkToolUrl.contains("url") ? strLinkToolUrl.split("url=")[1] : "";
                if (path.contains("plugin-private//")) {
                    // Restores "://" where the link carries "plugin-private//" without the colon.
                    path = path.replace("plugin-private//", "plugin-private://");
                }
                LogUtils.show(path);
                req.path = path;
                // A missing environment yields the "0" marker and so a release launch. A
                // non-numeric value throws NumberFormatException.
                int noCropPosition = Integer.parseInt(getParamsValue(strLinkToolUrl, "environment="));
                // 2: preview, 1: test, otherwise release
                req.miniprogramType = noCropPosition == 2 ? 2 : noCropPosition == 1 ? 1 : 0;
                AppUtils.safeSendMiniProgramReq(context, api, req);
            }
            break;

            case "31": {
                context.startActivity(new Intent(context, ControlAreaActivity.class));
            }
            break;

            case "36": {
                context.startActivity(new Intent(context, CallNewActivity.class)
                        .putExtra("activityId", getParamsValue(strLinkToolUrl, "Acitivity=")));
            }
            break;

            case "37":
            case "38": {
                context.startActivity(new Intent(context, HxdIndexActivity.class));
                // Both types also record a count action of type 23 with the fixed label, after the
                // screen is started.
                new AppUtils().countAction(context, 23, new CountType23Data("\u5176\u4ed6"));
            }
            break;

            case "39": {
                context.startActivity(new Intent(context, HuiBiWalletActivity.class));
            }
            break;

            case "40": {//prepaid deposit
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/prestore?" +
                                "userSN=" + UserUtil.getUserSN_R(context) + "&phone=" + UserUtil.getUserName(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "41": {
                context.startActivity(new Intent(context, GetCashActivity.class));
            }
            break;

            case "42": {//goods authorization
                context.startActivity(new Intent(context, ImpowerActivity.class));
            }
            break;

            case "43": {//activity
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "?token=" + UserUtil.getUserToken(context) + "#/activity?" + getTheWordAfter(strLinkToolUrl, "type=43&")
                                + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context)
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "44": {//my account
                AppUtils.myAccountManager(context, getTheWordAfter(strLinkToolUrl, "type=44&"));
            }
            break;

            case "45": {
                AppUtils.goodGoodsIntelligenceGroup(context, getTheWordAfter(strLinkToolUrl, "type=45&"));
            }
            break;

            case "47": {//lock goods

                // The agreement is shown until a per-user flag is stored. The key includes the
                // user SN, so each account on the device is asked separately.
                boolean showAgreement = !context.getSharedPreferences(AppUtils.SHAREDPREFERENCES_NAME_LONG_KEEP, Context.MODE_PRIVATE).getBoolean("agreeLockGoodsAgreement" + UserUtil.getUserSN_R(context), false);
                String strUrl = "userSN=" + UserUtil.getUserSN_R(context)
                        + "&isShowAgreement=" + (showAgreement ? 1 : 0)
                        + "&version=and" + MApplication.versionCode
                        + "&areaCode=" + UserUtil.getUserAreaCode(context)
                        + "&addressId=" + UserUtil.getUserAddressDefId(context)
                        + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                        + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                        + "&APPVersion=" + VersionUtils.getVersionCode(context)
                        + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                        + "&Model=" + Build.MODEL;
                int iMemberType = AppUtils.getMemberType(context);
                // Member type 1 sees the upgrade dialog and the branch ends without opening the
                // page.
                if (iMemberType == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "/?token=" + UserUtil.getUserToken(context) + "#/lockCargo?tab=0&"
                                + strUrl).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "51": {//prestore activity
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "?token=" + UserUtil.getUserToken(context) + "#/prestoreActivity?" + getTheWordAfter(strLinkToolUrl, "type=51&")
                                + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context)
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "52": {//my follows
                context.startActivity(new Intent(context, MyFollowTabHostActivity.class));
            }
            break;

            case "53": {//online customer service
                ShopInfoData shopInfoData = new ShopInfoData();
                // Only the shop's UserSN is filled in; loadKFInfo and showQiyuWithShop use it to
                // pick the shop's service.
                shopInfoData.setUserSN(AppUtils.getLinkToolValue(strLinkToolUrl, "UserSN"));
                String sourceTitle = AppUtils.getLinkToolValue(strLinkToolUrl, "sourceTitle");
                String CustomerServiceId = AppUtils.getLinkToolValue(strLinkToolUrl, "CustomerServiceId");

                // An empty id means 0; a non-numeric one throws NumberFormatException.
                int iCustomerServiceId = TextUtils.isEmpty(CustomerServiceId) ? 0 : Integer.parseInt(CustomerServiceId);//id of a specific customer service agent
                AppUtils.loadKFInfo(context, shopInfoData.getUserSN(), iCustomerServiceId, 0,
                        1,
                        new AppUtils.KFCallBack() {
                            @Override
                            public void callback(KFData kfData) {
                                // The chat opens only when the callback reports seller type 2; any
                                // other type does nothing. An empty sourceTitle is replaced by the
                                // fixed default title.
                                if (kfData.getSellerType() == 2) {
                                    AppUtils.showQiyuWithShop(context, kfData, shopInfoData,
                                            TextUtils.isEmpty(sourceTitle) ? "\u5e97\u94fa\u4e3b\u9875" : URLDecoder.decode(sourceTitle));
                                }
                            }
                        });
            }
            break;

            case "54": {//customer service center
                String sourceTitle = AppUtils.getLinkToolValue(strLinkToolUrl, "sourceTitle");
                String CustomerServiceId = AppUtils.getLinkToolValue(strLinkToolUrl, "CustomerServiceId");
                int iCustomerServiceId = TextUtils.isEmpty(CustomerServiceId) ? 0 : Integer.parseInt(CustomerServiceId);//id of a specific customer service agent
                // Passes a null shop SN, unlike type 53, so the lookup targets platform service
                // rather than a shop.
                AppUtils.loadKFInfo(context, null, iCustomerServiceId, 0, 1,
                        new AppUtils.KFCallBack() {
                            @Override
                            public void callback(KFData kfData) {
                                // platformType is a string parsed here, so a non-numeric value
                                // throws inside the callback.
                                if (Integer.parseInt(kfData.getPlatformType()) == 2) {//2: Qiyu
                                    AppUtils.showQiyu(context, kfData, TextUtils.isEmpty(sourceTitle) ? "\u5ba2\u670d\u670d\u52a1\u5e73\u53f0\u5ba2\u670d" : URLDecoder.decode(sourceTitle));
                                }
                            }
                        });
            }
            break;

            case "55": {//frequently bought goods
                context.startActivity(new Intent(context, GoodsListWithAlwayBuyActivity.class));
            }
            break;

            case "56": {//merchant logistics
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                                + "#/mine/track?areaCode=" + UserUtil.getUserAreaCode(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "57": {//live streams
                context.startActivity(new Intent(context, HxdLiveListActivity.class));
            }
            break;

            case "58": {//merchant activity detail
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "/index.html?token=" + UserUtil.getUserToken(context)
                                + "#/mine/sellactivity?id=" + AppUtils.getLinkToolValue(strLinkToolUrl, "id") + "&areaCode=" + UserUtil.getUserAreaCode(context) + "&userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "59": {//policy center
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/policyCenter").putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "60": {//help center
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/helpCenter/helpCenter").putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "61": {//help column
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/helpCenter/helpColumn?" + getTheWordAfter(strLinkToolUrl, "type=61&")).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "62": {//help document
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/helpCenter/helpDocument?" + getTheWordAfter(strLinkToolUrl, "type=62&")).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "63": {//sales video
                // The video fields from the link are bundled for the detail screen; the video URL
                // is also sent alone as "Video".
                VideoShareData iii = new VideoShareData();
                iii.setVideoTitle(AppUtils.getLinkToolValue(strLinkToolUrl, "videoTitle"));
                iii.setVideoUrl(AppUtils.getLinkToolValue(strLinkToolUrl, "videoUrl"));
                iii.setVideoCoverUrl(AppUtils.getLinkToolValue(strLinkToolUrl, "videoCoverUrl"));

                context.startActivity(new Intent(context, SaleVideoDetailsActivity.class)
                        .putExtra("Video", iii.getVideoUrl())
                        .putExtra("videoShareData", iii));
            }
            break;

            case "64": {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "?token=" + UserUtil.getUserToken(context) + "#/subsidyList?" +
                                "userSN=" + UserUtil.getUserSN_R(context) + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context)
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "65": {//promoter application
                AppUtils.checkPromoterQualification(context);
            }
            break;

            case "66": {//daily poster
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "?token=" + UserUtil.getUserToken(context) + "#/dailyPoster?pageType=1&ActivityId="
                                + AppUtils.getLinkToolValue(strLinkToolUrl, "ActivityId") + "&ActivityName=" + AppUtils.getLinkToolValue(strLinkToolUrl, "ActivityName") +
                                "&userSN=" + UserUtil.getUserSN_R(context) + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context)
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "67": {//activity poster
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "?token=" + UserUtil.getUserToken(context) + "#/dailyPoster?pageType=2&ActivityId="
                                + AppUtils.getLinkToolValue(strLinkToolUrl, "ActivityId") + "&ActivityName=" + AppUtils.getLinkToolValue(strLinkToolUrl, "ActivityName") +
                                "&userSN=" + UserUtil.getUserSN_R(context) + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + VersionUtils.getVersionCode(context)
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "69": {//express tracking
                context.startActivity(new Intent(context, ExpressTrackActivity.class));
            }
            break;

            case "70": {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                + "/index.html?token=" + UserUtil.getUserToken(context) + "#/sampleActivity")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;

            case "107": {
                // An empty decoded Source falls back to the caller's source.
                String strDecodedSource = URLDecoder.decode(AppUtils.getLinkToolValue(strLinkToolUrl, "Source"));
                context.startActivity(new Intent(context, HxdGoodsDetailActivity.class)
                        .putExtra("proId", AppUtils.getLinkToolValue(strLinkToolUrl, "ProId"))
                        .putExtra("areaCode", AppUtils.getLinkToolValue(strLinkToolUrl, "AreaCode"))
                        .putExtra("retailerSN", AppUtils.getLinkToolValue(strLinkToolUrl, "RetailerSN"))
                        .putExtra("source", TextUtils.isEmpty(strDecodedSource) ? strSource : strDecodedSource));
            }
            break;

            case "124": {
                // Opens the same index screen as types 37 and 38, but chooses bottom tab 1 here
                // and tab 3 in type 125.
                context.startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", 1));
            }
            break;
            case "125": {
                context.startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", 3));
            }
            break;
            case "126": {//poster tool
                context.startActivity(new Intent(context, HxdPosterActivity.class));
            }
            break;
            case "127": {
                // Navigation happens only inside the contract check's callback, which supplies the
                // workbench data the next screen needs.
                AppUtils.checkAllSignContract(context, new AppUtils.HxdSignContractListener() {
                    @Override
                    public void callback(HxdWorkbanchData data) {
                        context.startActivity(new Intent(context, HxdYJHXActivity.class).putExtra("hxdWorkbanchData", data));
                    }
                });
            }
            break;
            case "128": {//complete information
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/hxdWork/additionalInformation?userSN=" + UserUtil.getUserSN_R(context) + "&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;
            case "129": {//trade-in rules
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/tradeIn/rule?userSN=" + UserUtil.getUserSN_R(context) + "&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;
            case "130": {
                context.startActivity(new Intent(context, HxdGoodsListActivity.class));
            }
            break;
            case "131": {//customer management
                context.startActivity(new Intent(context, HxdCustomerListActivity.class));
            }
            break;
            case "132": {//video list
                context.startActivity(new Intent(context, SaleVideoActivity.class));
            }
            break;
            case "133": {
                context.startActivity(new Intent(context, HxdWalletActivity.class));
            }
            break;
            case "134": {
                // "justHxd" true limits the order list to this mode; the order list screen reads
                // the flag.
                context.startActivity(new Intent(context, OrderListActivity.class).putExtra("justHxd", true));
            }
            break;
            case "135": {
                // Same contract gate as type 127, but opens the image-share screen with the
                // workbench data.
                AppUtils.checkAllSignContract(context, new AppUtils.HxdSignContractListener() {
                    @Override
                    public void callback(HxdWorkbanchData data) {
                        context.startActivity(new Intent(context, ShareImageWithYJHXActivity.class).putExtra("hxdWorkbanchData", data));
                    }
                });
            }
            break;
            case "141": {
                // The link's "ActivityId" is passed under the lower-case key "activityId".
                context.startActivity(new Intent(context, HxdCBActivity.class)
                        .putExtra("activityId", AppUtils.getLinkToolValue(strLinkToolUrl, "ActivityId")));
            }
            break;
            case "143": {//search preview page
                context.startActivity(new Intent(context, SearchPreviewActivity.class));
            }
            break;
            case "145": {//small loans
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/huiSmallLoans?userSN=" + UserUtil.getUserSN_R(context) + "&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
            break;
        }
    }

    /**
     * Builds the intents for branches that take IsFromSource into account, always attaching
     * KEY_FROM_SOURCE.
     */
    private static Intent structureNewIntent(Context context, Class<? extends Activity> cls, boolean IsFromSource) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(BaseActivity.KEY_FROM_SOURCE, IsFromSource);
        // When the call comes from an external source, NEW_TASK is set. Android requires it to
        // start an Activity from a non-Activity Context. setFlags replaces all flags, and none are
        // set before this.
        if (IsFromSource) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Defaults the separator to "&", the pair separator of link-tool URLs.
     */
    public static String getParamsValue(String strUrl, String paramName) {
        return getParamsValue("&", strUrl, paramName);
    }

    public static String getParamsValue(String separator, String strUrl, String paramName) {
        String params[] = strUrl.split(separator);
        for (String param : params) {
            if (param.contains(paramName)) {
                param = param.substring(param.indexOf("=") + 1);
                return param.trim();
            }
        }
        // "0" signals a missing key, which callers compare against or parse as a default.
        return "0";
    }

    private static boolean isH5Host(String strUrl) {
        // Compares the target's host with the host of the H5 base address, ignoring case.
        String strHost = Uri.parse(strUrl).getHost();
        String strH5Host = Uri.parse(Constants.SOCKET_URL_H5).getHost();
        // A URL with no host, such as a bare path, gives null and so counts as a foreign host.
        return strHost != null && strHost.equalsIgnoreCase(strH5Host);
    }

    private static String getTheWordAfter(String strUrl, String str) {
        return strUrl.split(str).length > 1 ? strUrl.split(str)[1] : "";
    }
}
