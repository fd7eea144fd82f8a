/*
 * Hosts an H5 page in a WebView and links it to native screens, payments, sharing and location in
 * both directions. The page calls in through the "WebViewJsBridge" object (class Js), which is
 * registered only while the loaded host matches one of the app's two base URLs, and through
 * custom-scheme URLs that MyWebView intercepts and turns into native actions. Native code answers
 * by running "javascript:" URLs in the same WebView. Invoice and member payments start WeChat or
 * Alipay. Their results come back through an EventBus string matched against prepayId, or through
 * mHandler, and then decide which page opens next.
 */
package com.allatro.huimaimai;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.activity.CallNewActivity;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.activity.H5ShareActivityActivity;
import com.allatro.huimaimai.activity.HMYListActivity;
import com.allatro.huimaimai.activity.HuiBiListActivity;
import com.allatro.huimaimai.activity.HxdCustomerListActivity;
import com.allatro.huimaimai.activity.HxdPromoteManageActivity;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.activity.PayResultWithMemberUpdateActivity;
import com.allatro.huimaimai.activity.SearchPreviewActivity;
import com.allatro.huimaimai.activity.ShareActivityWithYJHXActivity;
import com.allatro.huimaimai.activity.ShareImageWithHDZXActivity;
import com.allatro.huimaimai.activity.ShareImageWithZLActivity;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AutoLoginData;
import com.allatro.huimaimai.model.BackAppData;
import com.allatro.huimaimai.model.CountType18Data;
import com.allatro.huimaimai.model.CustomerH5Data;
import com.allatro.huimaimai.model.EventDialogSbzg;
import com.allatro.huimaimai.model.EventUpdatePage;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.H5KFGoodsData;
import com.allatro.huimaimai.model.H5KFOrderData;
import com.allatro.huimaimai.model.HDZXH5Data;
import com.allatro.huimaimai.model.HMYH5Data;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.LockGoodsH5Data;
import com.allatro.huimaimai.model.MemberPaymentData;
import com.allatro.huimaimai.model.MsgSwitchH5Data;
import com.allatro.huimaimai.model.PayMethodData;
import com.allatro.huimaimai.model.SavePhotoData;
import com.allatro.huimaimai.model.ShareImageWithZLData;
import com.allatro.huimaimai.model.WXShareActivityData;
import com.allatro.huimaimai.model.WXShareCardData;
import com.allatro.huimaimai.model.WXShareOneGoodsData;
import com.allatro.huimaimai.model.WXShareUrlData;
import com.allatro.huimaimai.model.WXShareYjhxActivityData;
import com.allatro.huimaimai.model.WxNewPayData;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.pay.ali.PayResult;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.payment.PayChoosePayWayLockGoodsActivity;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.PersonalBindDeviceActivity;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.AtoAUtil;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.PreferencesUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each page is one instance built from Intent extras ("url", "REFUND_SERVICE",
 * "DISTRIBUTION_TOKEN", "CurrentTab"). Nested pages are opened as new instances of this same class
 * rather than inside the current WebView.
 */
public class MyWebActivity extends BaseActivity {

    /**
     * Selects the branch onPaymentResponseEvent takes after WeChat pay. executeWxpay sets it true
     * for the invoice flow, and loadMemberNewPayBefore sets it false for the member fee flow.
     */
    private boolean isToHistory;
    /**
     * Written by both pay flows. In the member flow it becomes true only when the page sent
     * isContinue equal to 1.
     */
    private boolean isContinue;

    /**
     * Value of msg.what that startAli uses to hand the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 3;
    /**
     * Request code whose RESULT_OK makes onActivityResult reload the original mUrl.
     */
    private static final int REFRESH_DATA = 2;

    private WebView mWeb;
    private TextView mTvHeaderTitle;
    Context context = this;
    /**
     * Request code for the device-binding screen. onActivityResult reacts to it whatever the
     * result code is.
     */
    private static final int BIND_ACTIVITY = 9;
    private WebChromeClient mChromeClient;
    /**
     * Kept in a field so the same client instance stays set until onDestroy clears it.
     */
    private MyWebView mClient;
    /**
     * Mirrors whether "WebViewJsBridge" is currently added to mWeb. It starts false and only
     * bindBridge changes it, which lets repeated calls with the same trust level do nothing.
     */
    private boolean bridgeBound;
    private DataStatusView mDataStatus;
    private String mUrl;
    /**
     * Only emptiness matters. Any non-empty value hides the native header, both in initWeb and
     * again after every finished page. In-app launches pass "REFUND_SERVICE".
     */
    private String mRefund_service;
    /**
     * Only presence is checked. When it is set, onPageFinished pushes the user token into every
     * trusted page that finishes loading.
     */
    private String mDistribution_token;
    private String mLinkUrl;
    private LinearLayout mLlHeaderBack;
    private View mRlHeader;
    private PopupWindow mCommissionPop;
    /**
     * Last URL that shouldOverrideUrlLoading saw, after normalization. The camera and gallery
     * callbacks read it when they fire, not when the URL was intercepted, so they see whichever
     * URL was intercepted most recently.
     */
    String strUrl = "";
    /**
     * Taken from the "CurrentTab" extra (0 if absent) and handed back through AtoAUtil when an
     * order is deleted or closed from the page.
     */
    private int mCurrentTab;
    /**
     * Null until the page calls memberPayment. The fee request and the later payment event both
     * read it, and both guard against null only in the loadMemberNewPay* methods.
     */
    private MemberPaymentData memberPaymentData;
    private String userSN;
    double serviceFee = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up views by id and
        // starts loading the page.
        setContentView(getLayoutResourceId());
        initViews();
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        // The window is set not to fit system windows, so this spacer view is sized to the status
        // bar height to keep content below it. The page can later hide it through the
        // goneTopStatusBar route.
        View v = findViewById(R.id.layoutTopStatusBar);
        v.getLayoutParams().height = MethodUtils.getStatusBarHeight(context);
    }

    private static final int CHOOSE_ADDRESS = 0x36;

    /**
     * EventBus delivers a posted String to this method and also to onPaymentResponseEvent, so a
     * String event runs both checks. AddressListBean events come from elsewhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof AddressListBean) {
            callBackAddress(((AddressListBean) event));
        }
        // Only this exact string triggers a reload of the current page.
        if (event instanceof String && String.valueOf(event).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
            if (mWeb != null) {
                mWeb.reload();
            }
        }
    }

    /**
     * Passes the chosen address's area code, inside single quotes, to the page's updateArea
     * function. For example, area code 330100 runs "javascript:updateArea('330100')".
     */
    void callBackAddress(AddressListBean data) {
        final String callJS = "javascript:updateArea('" + data.getAreaCode() + "')";
        LogUtils.show("运行JS代码：" + callJS);
        mWeb.loadUrl(callJS);
    }

    /**
     * Request code for the location permission dialog started by handleRequestLocationPermission.
     */
    private static final int REQUEST_CODE_LOCATION = 0x37;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Either permission (fine or coarse) is enough. The loop stops at the first grant, so
            // the location goes out at most once. If nothing is granted, the page gets no reply.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    Location location = getCurrentLocation();
                    if (location != null) {
                        callbackLocationToH5(location);
                    }
                    break;
                }
            }
        }
    }

    private void handleRequestLocationPermission() {
        // A request is made only when both fine and coarse are missing. Holding either one leads
        // straight to reading the last known location.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            MethodUtils.checkPermission(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
        } else {
            Location location = getCurrentLocation();
            // A null location means neither provider has a cached fix. In that case the page is
            // not called at all.
            if (location != null) {
                callbackLocationToH5(location);
            }
        }
    }

    // 优先取GPS定位，没有时取网络定位
    private Location getCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only cached fixes are read. No new location update is requested, so the result can be
        // old or null.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location == null ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : location;
    }

    private void callbackLocationToH5(Location location) {
        try {
            // Produces JSON such as {"latitude":30.1,"longitude":120.2}, which onLocation receives
            // as a single-quoted string argument.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("longitude", location.getLongitude());
            final String locationJson = jsonObject.toString();
            // loadUrl must run on the WebView's thread, so the call goes through the view's
            // message queue.
            mWeb.post(() -> {
                String js = "javascript:onLocation('" + locationJson + "')";
                LogUtils.show("运行JS代码：" + js);
                mWeb.loadUrl(js);
            });
        } catch (JSONException e) {
            LogUtils.show(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentResponseEvent(String event) {
        if (TextUtils.equals(event, prepayId)) {
            // A member of type 1 with global status 2 goes to the result screen instead of either
            // branch below.
            if (AppUtils.getMemberType(this) == 1 && Constants.status == 2) {
                finish();
                startActivity(new Intent(this, PayResultWithMemberUpdateActivity.class));
                return;
            }
            if (isToHistory) {
                // Invoice payments end on the H5 invoice history page, opened with the current
                // token.
                String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(this) + "#/myInvoice/invoiceHistory";
                Intent intent = new Intent();
                // The CLOSE_WEB broadcast goes out before the history page opens, so that
                // listening screens close first.
                intent.setAction(Constants.CLOSE_WEB);
                sendBroadcast(intent);
                Intent intent1 = new Intent();
                intent1.setClass(context, MyWebActivity.class);
                intent1.putExtra("url", url);
                intent1.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent1);
            } else {
                // Member fee path: it fetches the latest retailer role so the next screen uses the
                // updated role instead of the one the page sent.
                HashMap<String, Object> map = new HashMap<>();
                map.put("usersn", memberPaymentData.getUserSN());
                new HttpUtils(context, PersonalAccessor.GetRetailerRole, null, new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.optString("code", "");
                            // Only code "1" updates the role, both in memory and in preferences.
                            // Any other code keeps the role that memberPayment stored.
                            if (code.equals("1")) {
                                int localRetailerRole = jsonObject.optInt("data");
                                memberPaymentData.setRetailerRole(localRetailerRole);
                                SharedPreferencesUtils.putInt(context, "memberPayment_retailerRole", memberPaymentData.getRetailerRole());
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        } finally {
                            // This runs after success, after a parse failure, and after getError
                            // (which feeds in "{}" with no code). The page therefore always closes
                            // and routes by style.
                            finish();
                            switch (memberPaymentData.getStyle()) {
                                case 1: {
                                    // The third argument is 2 only for retailer role 3 and 1 for
                                    // any other role. For example, role 3 gives 2 and role 1 gives
                                    // 1.
                                    AppUtils.goToUpdateMemberInfoH5(context, memberPaymentData.getUserSN(), memberPaymentData.getRetailerRole() != 3 ? 1 : 2, 0);
                                    break;
                                }
                                // Styles 3 and 4 open the H5 audit-in-review page, with style,
                                // userSN and area code as hash query parameters.
                                case 3:
                                case 4: {
                                    context.startActivity(new Intent(context, MyWebActivity.class)
                                            .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                                    + "#/auditInReview?style=" + memberPaymentData.getStyle()
                                                    + "&userSN=" + memberPaymentData.getUserSN()
                                                    + "&areaCode=" + UserUtil.getUserAreaCode(context))
                                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void getError() {
                        // Reuses the success handler with an empty object, so a failed request
                        // still finishes the page and routes by style.
                        getJsonCallBack("{}");
                    }
                }).enqueueJson(map, 2);
            }
        }
    }

    /**
     * Methods here are exposed to page script as "WebViewJsBridge" while bindBridge considers the
     * host trusted. WebView calls them on its own background thread, so view work must be posted
     * to the main thread.
     */
    class Js {

        @JavascriptInterface
        public void goAppCamera() {
            LogUtils.show("goAppCamera: ===");
        }

        @JavascriptInterface
        public void goAppPic() {
        }

        @JavascriptInterface
        public void requestLocationPermission() {
            // Posting moves the permission check and the later loadUrl onto the main thread.
            MyWebActivity.this.mWeb.post(() -> handleRequestLocationPermission());
        }

        @JavascriptInterface
        public void memberPayment(String json) {
            LogUtils.show("memberPayment=" + json);
            // Gson returns null for an empty string, which the next check catches. Malformed JSON
            // throws before that check is reached.
            memberPaymentData = new Gson().fromJson(json, new TypeToken<MemberPaymentData>() {
            }.getType());
            if (TextUtils.isEmpty(json) || memberPaymentData == null) {
                ToastUtil.showToast("支付参数为空!");
                return;
            }
            // The role is stored before the pay request, so it is already available if the role
            // refresh in onPaymentResponseEvent fails.
            SharedPreferencesUtils.putInt(context, "memberPayment_retailerRole", memberPaymentData.getRetailerRole());
            // Starts the chain GetPayMethod → ZolPayForServiceFee → WeChat PayReq. The result
            // returns through onPaymentResponseEvent.
            loadMemberNewPayBefore();
        }

        @JavascriptInterface
        public void shareOneGoods(String json) {
            LogUtils.show(json);
            WXShareOneGoodsData data = new Gson().fromJson(json, new TypeToken<WXShareOneGoodsData>() {
            }.getType());
            // Share details are fetched only after the enterprise area check calls back. The
            // callback runs nothing if the check does not pass.
            AppUtils.checkEnterpriseAreaInfo(context, data.getProId(), null, new AppUtils.EnterpriseAreaCallBack() {
                @Override
                public void callBack() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("proId", data.getProId());
                    map.put("areaCode", UserUtil.getUserAreaCode(context));
                    new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                        @Override
                        public void getJsonCallBack(String data1) {
                            try {
                                JSONObject jsonObject = new JSONObject(data1);

                                String code = jsonObject.optString("code", "");

                                // On any code other than "1", or on a failed request, nothing is
                                // shown.
                                if (code.equals("1")) {
                                    HxdShareGoodsData hxdShareGoodsData = new Gson().fromJson(jsonObject.getString("data"),
                                            new TypeToken<HxdShareGoodsData>() {
                                            }.getType());
                                    // An empty source falls back to the default source label.
                                    AppUtils.showHxdGoodsShare(context, hxdShareGoodsData, TextUtils.isEmpty(data.getSource()) ? "专题分享页面" : data.getSource());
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
            });
        }

        @JavascriptInterface
        public void shareActivity(String json) {
            LogUtils.show(json);
            WXShareActivityData data = new Gson().fromJson(json, new TypeToken<WXShareActivityData>() {
            }.getType());
            String sharePath = data.getSharePath();
            // The club code is appended with "&", so sharePath is expected to already carry a
            // query string. For example, "p?id=5" becomes "p?id=5&ClubSN=<user sn>".
            sharePath += "&ClubSN=" + UserUtil.getUserSN_R(context);
            data.setSharePath(sharePath);
            MyWebActivity.this.startActivity(new Intent(MyWebActivity.this, H5ShareActivityActivity.class)
                    .putExtra("WXShareActivityData", data)
                    .putExtra("source", ""));
        }

        @JavascriptInterface
        public void shareYjhxActivity(String json) {
            LogUtils.show(json);
            WXShareYjhxActivityData data = new Gson().fromJson(json, new TypeToken<WXShareYjhxActivityData>() {
            }.getType());
            String sharePath = data.getSharePath();
            // Same rule as shareActivity: the club code is appended to a path that is expected to
            // already have a query.
            sharePath += "&ClubSN=" + UserUtil.getUserSN_R(context);
            data.setSharePath(sharePath);
            MyWebActivity.this.startActivity(new Intent(MyWebActivity.this, ShareActivityWithYJHXActivity.class)
                    .putExtra("WXShareYjhxActivityData", data)
                    .putExtra("source", ""));
        }

        @JavascriptInterface
        public void goToShop(String shopID) {
            // The page passes the shop id as a plain string, not as JSON.
            context.startActivity(new Intent(context, ShopTabHostActivity.class)
                    .putExtra("shopID", shopID));
        }

        @JavascriptInterface
        public void intoNewH5(String url) {
            LogUtils.show("intoNewH5: " + url);
            // The child page hides the native header because REFUND_SERVICE is set.
            MyWebActivity.this.startActivity(new Intent(context, MyWebActivity.class)
                    .putExtra("url", url)
                    .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        }

        @JavascriptInterface
        public void updateOrderList() {
            // These three methods only relay a fixed string through EventBus, so list screens that
            // subscribe to it can refresh.
            EventBusUtils.post("updateOrderList");
        }

        @JavascriptInterface
        public void updateHxdGoodsList() {
            EventBusUtils.post("updateHxdGoodsList");
        }

        @JavascriptInterface
        public void updatePromoteManageList() {
            EventBusUtils.post("updatePromoteManageList");
        }

        @JavascriptInterface
        public void helpActivityWithRule(String json) {
            LogUtils.show(json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing flag counts as false.
                boolean isEventRules = jsonObject.optBoolean("isEventRules", false);
                String activityRule = jsonObject.optString("activityRule", "");
                if (isEventRules) {
                    // When isEventRules is true, the rule dialog shows every time.
                    new AppUtils().showDialogTitleAndContent(context, null, "活动规则", activityRule);
                } else {
                    // When isEventRules is false, the dialog shows only once per install. The
                    // preference defaults to true and is set false after the first display.
                    if (SharedPreferencesUtils.getBoolean(context, "isEventRules", true)) {
                        new AppUtils().showDialogTitleAndContent(context, null, "活动规则", activityRule);
                        SharedPreferencesUtils.putBoolean(context, "isEventRules", false);
                    }
                }
            } catch (Exception e) {
                LogUtils.show(e);
            }
        }

        /**
         * 分享助力活动图片到朋友圈
         */
        @JavascriptInterface
        public void shareMomentsWithHelpActivity(String json) {
            LogUtils.show(json);
            ShareImageWithZLData data = new Gson().fromJson(json, new TypeToken<ShareImageWithZLData>() {
            }.getType());
            startActivity(new Intent(context, ShareImageWithZLActivity.class)
                    .putExtra("data", data));
        }

        /**
         * 微信分享好友小程序卡片
         */
        @JavascriptInterface
        public void shareChatWithHelpActivity(String json) {
            LogUtils.show(json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String activityDataId = jsonObject.optString("activityDataId", "");
                // The mini-program path carries the activity id, the invite code and the user SN
                // as query parameters, for example "...?activityDataId=7&invitaCode=X&userSN=Y".
                String path = "/pages/helpFriends/helpFriendsMain?activityDataId="
                        + activityDataId
                        + "&invitaCode=" + UserUtil.getUserInvitaCode(context)
                        + "&userSN=" + UserUtil.getUserSN_R(context);
                String miniProSharingText = jsonObject.optString("miniProSharingText", "");
                String sharingMainImgUrl = jsonObject.optString("sharingMainImgUrl", "");
                AppUtils.shareWxMiniPrograms(context, path, miniProSharingText, sharingMainImgUrl, true);
            } catch (Exception e) {
                LogUtils.show(e);
            }
        }

        @JavascriptInterface
        public void shareImageWithManager(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Types: 0 does nothing, 1 and 2 share a base64 image with the flag false or true,
                // 3 saves it to the gallery, and 4 opens a mini program. Unknown types are
                // ignored.
                int type = jsonObject.optInt("type", 0);
                switch (type) {
                    case 0:
                        break;
                    case 1: {
                        AppUtils.shareWxImage(context, jsonObject.optString("base64Image", ""), false);
                        break;
                    }
                    case 2: {
                        AppUtils.shareWxImage(context, jsonObject.optString("base64Image", ""), true);
                        break;
                    }
                    case 3: {
                        MethodUtils.requestPermission(context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                                    @Override
                                    public void getCallBack() {
                                        try {
                                            // Glide decodes the base64 string as a bitmap.
                                            // submit().get() waits for the result, and any failure
                                            // is only logged.
                                            Bitmap bitmap = Glide.with(context).asBitmap()
                                                    .load(jsonObject.optString("base64Image", "")).submit().get();
                                            // The file name is the current time in yyyyMMddHHmmss
                                            // form, for example 20240101093000.
                                            FileUtils.saveBitmapToDevicePicture(context, bitmap, MethodUtils.getTime("yyyyMMddHHmmss"));
                                        } catch (Exception e) {
                                            LogUtils.show(e);
                                        }
                                    }
                                });
                        break;
                    }
                    case 4: {
                        IWXAPI wxapi = MApplication.getInstance().getWxApi(true);

                        // With no WeChat API available, the call ends quietly.
                        if (wxapi == null) {
                            return;
                        }

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 填小程序原始id
                        req.path = jsonObject.optString("path", "");
                        LogUtils.show("链接：" + req.path);                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar
                        // The release or preview build of the mini program is chosen from
                        // whichever server set Constants points at.
                        req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                        wxapi.sendReq(req);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtils.show(e);
            }
        }

        @JavascriptInterface
        public void goToWxKeFu(String url) {
            LogUtils.show(url);
            // The URL argument is only logged. The service entry comes entirely from AppUtils.
            AppUtils.goToWxKeFu(context);
        }

        @JavascriptInterface
        public void openQiyuWithOrder(String json) {
            LogUtils.show(json);
            H5KFOrderData data = new Gson().fromJson(json, new TypeToken<H5KFOrderData>() {
            }.getType());
            // Records a type-18 count action first. An empty source is logged as the default
            // label.
            new AppUtils().countAction(context, 18, new CountType18Data(TextUtils.isEmpty(data.getSource()) ? "其他" : data.getSource(),
                    data.getRemarks(), ""));
            ConsultSource source = new ConsultSource("来源页面的url", data.getSourceTitle(), null);
            if (!TextUtils.isEmpty(data.getBid())) {
                source.shopId = data.getBid();
            }
            if (!TextUtils.isEmpty(data.getGroupid())) {
                // groupid and robotId must be decimal numbers, because Long.parseLong throws on
                // anything else.
                source.groupId = Long.parseLong(data.getGroupid());
            }
            if (!TextUtils.isEmpty(data.getRobotId())) {
                source.robotId = Long.parseLong(data.getRobotId());
                // When a robot id is given, the session starts with that robot before a human
                // agent.
                source.robotFirst = true;
            }
            String PreSaleSendGoodsTime = "";
            // The pre-sale ship time becomes an extra line in the card description, only when it
            // is present.
            if (!TextUtils.isEmpty(data.getPreSaleSendGoodsTimeStr())) {
                PreSaleSendGoodsTime = "\n" + data.getPreSaleSendGoodsTimeStr();
            }
            // A product card is attached only when an order code exists. An empty afterSaleType
            // gives an order card, and any other value gives an after-sale card.
            if (!TextUtils.isEmpty(data.getOrder_code())) {
                if (TextUtils.isEmpty(data.getAfterSaleType())) {
                    source.productDetail = new ProductDetail.Builder()
                            .setPicture(data.getPicture())
                            .setTitle(data.getTitle())
                            .setDesc("订单号：" + data.getOrder_code() + "\n状态：" + data.getOrder_status() + PreSaleSendGoodsTime)
                            .setNote("实付金额：￥" + data.getPrice())
                            .setShow(1)
                            .setAlwaysSend(true)
                            .build();
                } else {
                    source.productDetail = new ProductDetail.Builder()
                            .setPicture(data.getPicture())
                            .setTitle(data.getTitle())
                            .setDesc("售后单：" + data.getOrder_code() + "\n售后状态：" + data.getOrder_status() +
                                    "\n退款类型原因：" + data.getAfterSaleType() + "，" + data.getAfterSaleReason())
                            .setNote("退款金额：￥" + data.getPrice())
                            .setShow(1)
                            .setAlwaysSend(true)
                            .setUrl(Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                                    + "#/kefuCardJump?isAndroid=true"
                                    + "&orderCodeNum=" + data.getOrderCodeNum()
                                    + "&orderType=" + data.getOrderType()
                                    + "&jumpPage=orderDetail"
                                    + "&userSN=" + UserUtil.getUserSN_R(context))
                            .build();
                    LogUtils.show(source.productDetail.getUrl());
                }
                // Makes the robot also receive the product card.
                source.isSendProductonRobot = true;
            }
            // The service window opens only after the customer-service user info has been
            // refreshed.
            AppUtils.loadUserInfoWithKF(context, null, new AppUtils.KFUpdateUserInfoCallBack() {
                @Override
                public void callback() {
                    Unicorn.openServiceActivity(context, data.getGroupName(), source);
                }
            });
        }

        @JavascriptInterface
        public void openQiyuWithGoods(String json) {
            LogUtils.show(json);
            H5KFGoodsData data = new Gson().fromJson(json, new TypeToken<H5KFGoodsData>() {
            }.getType());
            KFData kfData = new KFData();
            kfData.setWangYi_SellerId(data.getWangYi_SellerId());
            kfData.setWangYi_PreSalesGroupId(data.getWangYi_PreSalesGroupId());
            kfData.setWangYi_PreSalesName(data.getWangYi_PreSalesName());
            kfData.setWangYi_PreSalesRobotId(data.getWangYi_PreSalesRobotId());
            GoodsDetailsData goodsDetailsData = new GoodsDetailsData();
            // An empty product id becomes 0. A non-numeric one throws NumberFormatException.
            goodsDetailsData.setProId(TextUtils.isEmpty(data.getProId()) ? 0 : Integer.valueOf(data.getProId()));
            goodsDetailsData.setProName(data.getProName());
            goodsDetailsData.setProImage(data.getProImage());
            goodsDetailsData.setPriceSection(data.getPriceSection());
            goodsDetailsData.setSpecStr(data.getSpec());
            AppUtils.showQiyuWithGoods(context, kfData, goodsDetailsData, data.getSourceTitle());
        }

        @JavascriptInterface
        public void callNew(String json) {
            LogUtils.show(json);
            // The whole argument string is passed on as the activity id, without parsing.
            context.startActivity(new Intent(context, CallNewActivity.class)
                    .putExtra("activityId", json));
        }

        @JavascriptInterface
        public void autoLogin(String json) {
            LogUtils.show(json);
            AutoLoginData loginData = new Gson().fromJson(json, new TypeToken<AutoLoginData>() {
            }.getType());
            // The parsed login data is posted for other screens to handle, and this page closes
            // right away.
            EventBusUtils.post(loginData);
            finish();
        }

        @JavascriptInterface
        public void backApp(String json) {
            LogUtils.show(json);
            BackAppData data = new Gson().fromJson(json, new TypeToken<BackAppData>() {
            }.getType());
            // Types: 0 home, 1 coin list, 2 order list (lock flag plus order code), 3 main tab 4,
            // 4 close, 5 order list by status, 6 customer list, 7 promote management, 8 search.
            // Any other type does nothing.
            switch (data.getType()) {
                case 0:
                    AppUtils.goToIndex(context);
                    break;
                case 1:
                    startActivity(new Intent(context, HuiBiListActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(context, OrderListActivity.class)
                            .putExtra("isLockGoods", data.isIsLock())
                            .putExtra("orderCode", data.getOrderCode()));
                    break;
                case 3: {
                    Intent intent = new Intent(context, MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity forward and removes the screens
                    // above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("SelectTab", 4);
                    startActivity(intent);
                    break;
                }
                case 4:
                    finish();
                    break;
                case 5: {
                    Intent intent = new Intent(MyWebActivity.this, OrderListActivity.class);
                    switch (data.getOrderStatus()) {
                        case -1:
                            intent.putExtra("CURRENT_TAB", 0);
                            break;
                        case 1:
                            intent.putExtra("CURRENT_TAB", 1);
                            break;
                        case 2:
                            intent.putExtra("CURRENT_TAB", 3);
                            break;
                        case 4:
                            intent.putExtra("CURRENT_TAB", 5);
                            break;
                        case 6:
                            intent.putExtra("CURRENT_TAB", 6);
                            break;
                        default:
                            break;
                    }
                    // Order type 2 restricts the list to that order kind through "justHxd".
                    if (data.getOrderType() == 2) {
                        intent.putExtra("justHxd", true);
                    }
                    startActivity(intent);
                    break;
                }
                case 6: {
                    startActivity(new Intent(context, HxdCustomerListActivity.class)
                            .putExtra("statisType", data.getStatisIndex())
                            .putExtra("isFilter", data.getStatisIsFilter() == 1));
                    break;
                }
                case 7: {
                    // The page finishes before the management screen starts, so going back skips
                    // this page.
                    finish();
                    startActivity(new Intent(context, HxdPromoteManageActivity.class));
                    break;
                }
                case 8: {
                    startActivity(new Intent(context, SearchPreviewActivity.class));
                    break;
                }
            }
        }

        @JavascriptInterface
        public void satisfaction(String json) {
            LogUtils.show(json);
            HMYH5Data hmyH5Data = new Gson().fromJson(json, new TypeToken<HMYH5Data>() {
            }.getType());
            startActivity(new Intent(context, HMYListActivity.class)
                    .putExtra("hmyH5Data", hmyH5Data));
        }

        @JavascriptInterface
        public void platformActivityShare(String json) {
            LogUtils.show(json);
            HDZXH5Data hdzxh5Data = new Gson().fromJson(json, new TypeToken<HDZXH5Data>() {
            }.getType());
            startActivity(new Intent(context, ShareImageWithHDZXActivity.class)
                    .putExtra("activityId", hdzxh5Data.getActivityID()));
        }

        @JavascriptInterface
        public void agreeLockGoodsAgreement() {
            LogUtils.show("用户同意了锁货协议 agreeLockGoodsAgreement");
            SharedPreferences sharedPreferences = context.getSharedPreferences(AppUtils.SHAREDPREFERENCES_NAME_LONG_KEEP, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            // The key is per user (prefix plus user SN) in the long-keep preferences file, so each
            // account agrees separately.
            editor.putBoolean("agreeLockGoodsAgreement" + UserUtil.getUserSN_R(context), true);
            // commit writes synchronously, so the flag is on disk before the bridge call returns.
            editor.commit();
        }

        @JavascriptInterface
        public void lockOrderPay(String json) {
            LogUtils.show(json);
            LockGoodsH5Data lockGoodsH5Data = new Gson().fromJson(json, new TypeToken<LockGoodsH5Data>() {
            }.getType());
            startActivity(new Intent(context, PayChoosePayWayLockGoodsActivity.class)
                    .putExtra("lockGoodsH5Data", lockGoodsH5Data));
        }

        //未读消息开关
        @JavascriptInterface
        public void isShowMessageView(String json) {
            LogUtils.show(json);
            MsgSwitchH5Data msgData = new Gson().fromJson(json, new TypeToken<MsgSwitchH5Data>() {
            }.getType());
            // A value of 2 is a query: the page's named callback receives the stored switch
            // (default 1). Any other value is saved as the new switch.
            if (msgData.getIsShowMessage() == 2) {
                mWeb.post(new Runnable() {
                    @Override
                    public void run() {
                        String method = msgData.getMethodName();
                        // For example, method "setMsg" with stored value 1 runs
                        // "javascript:setMsg(1)".
                        String js = "javascript:" + method + "(" + SharedPreferencesUtils.getInt(context, "isShowMessageView", 1) + ")";
                        LogUtils.show("运行JS代码：" + js);
                        mWeb.loadUrl(js);
                    }
                });
            } else {
                SharedPreferencesUtils.putInt(context, "isShowMessageView", msgData.getIsShowMessage());
            }
        }

        @JavascriptInterface
        public void shareWxMiniProgramsCard(String json) {
            LogUtils.show(json);
            WXShareCardData data = new Gson().fromJson(json, new TypeToken<WXShareCardData>() {
            }.getType());
            AppUtils.shareWxMiniPrograms(context, data);
        }

        @JavascriptInterface
        public void shareWXSceneTimelineH5Url(String json) {
            LogUtils.show(json);
            WXShareUrlData data = new Gson().fromJson(json, new TypeToken<WXShareUrlData>() {
            }.getType());
            // The true flag selects the timeline variant of the URL share.
            AppUtils.shareWxUrl(context, data, true);
        }

        @JavascriptInterface
        public void posterSavePhotoAlbum(String json) {
            LogUtils.show(json);
            MethodUtils.requestPermission(context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                        @Override
                        public void getCallBack() {
                            // The JSON is parsed only after permission is granted, so a denied
                            // request never reads it.
                            SavePhotoData data = new Gson().fromJson(json, new TypeToken<SavePhotoData>() {
                            }.getType());
                            // The base64 image is decoded asynchronously and saved under a
                            // timestamp name once the bitmap arrives.
                            ImageUtils.getBitmapWithCallback(context, data.getBase64(),
                                    bitmap -> FileUtils.saveBitmapToDevicePicture(context, bitmap, MethodUtils.getTime("yyyyMMddHHmmss")));
                        }
                    });
        }

        @JavascriptInterface
        public void checkAppReadWritePermission(String json) {
            LogUtils.show(json);
            // Request code 0 is passed. onRequestPermissionsResult handles only the location code.
            MethodUtils.checkPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        @JavascriptInterface
        public void goToCustomerManage(String keyword) {
            LogUtils.show(keyword);
            // The argument is JSON even though the parameter is named keyword. Only its keyword
            // field is forwarded.
            CustomerH5Data customerH5Data = new Gson().fromJson(keyword, new TypeToken<CustomerH5Data>() {
            }.getType());
            startActivity(new Intent(context, HxdCustomerListActivity.class)
                    .putExtra("strKeyword", customerH5Data.getKeyword()));
        }

        @JavascriptInterface
        public void updateAgreementInfo(String json) {
            LogUtils.show(json);
            EventDialogSbzg eventDialogSbzg = new Gson().fromJson(json, new TypeToken<EventDialogSbzg>() {
            }.getType());
            EventBusUtils.post(eventDialogSbzg);
        }

        /**
         * 父页面更新
         */
        @JavascriptInterface
        public void updateNativePage(String json) {
            LogUtils.show("updateNativePage: " + json);
            EventUpdatePage eventUpdatePage = new Gson().fromJson(json, new TypeToken<EventUpdatePage>() {
            }.getType());
            // The update event is posted before the possible finish, so the parent screen receives
            // it either way.
            EventBusUtils.post(eventUpdatePage);
            // Type 1 also closes this page. Any other type keeps it open.
            if (eventUpdatePage.getType() == 1) {
                finish();
            }
        }

        /**
         * 分享店铺小程序卡片
         */
        @JavascriptInterface
        public void shareHxdShopCard(String json) {
            LogUtils.show("shareHxdShopCard");
            // The shop name is used when it is set. Otherwise the user's real name is used.
            String shopName = TextUtils.isEmpty(AppUtils.getShopName(context)) ? AppUtils.getRealName(context) : AppUtils.getShopName(context);
            // The card points to the mini-program index with the user's club SN and uses a fixed
            // share image on the picture host.
            AppUtils.shareWxMiniPrograms(context, PersonalAccessor.WX_SHARE_PATH_INDEX + "?ClubSN=" + UserUtil.getUserSN_R(context),
                    shopName + "为您推荐", Constants.SOCKET_PIC + "/hmmMp/images/ShopSharePic.png", false);
        }
    }


    @Override
    protected void finishPage() {
        // Back actions step through WebView history first and close the page only when there is no
        // history.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            finish();
        }
    }

    private void initViews() {
        mTvHeaderTitle = findViewById(R.id.tv_header_title);
        mLlHeaderBack = findViewById(R.id.ll_header_back);
        mRlHeader = findViewById(R.id.header);
        mDataStatus = findViewById(R.id.DataStatus);
        mWeb = findViewById(R.id.wv);
        mDataStatus.setOnClickListener(v -> {
            // A tap retries only while the status view shows ERROR. It loads mUrl again and then
            // reloads.
            if (mDataStatus.getCurrentStatus() == DataStatusView.Status.ERROR) {
                mWeb.loadUrl(mUrl);
                mWeb.reload();
            }
        });
        mLlHeaderBack.setOnClickListener(v -> {
            if (mWeb.canGoBack()) {
                mWeb.goBack();
            } else {
                MyWebActivity.this.finish();
            }
        });

        // initWeb reads the Intent extras and starts the load. doCheck only warns about the
        // network and does not stop the load.
        initWeb();
        doCheck();
    }

    private void initWeb() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mRefund_service = intent.getStringExtra("REFUND_SERVICE");
        mDistribution_token = intent.getStringExtra("DISTRIBUTION_TOKEN");
        mLinkUrl = intent.getStringExtra("LINK_URL");
        mCurrentTab = intent.getIntExtra("CurrentTab", 0);
        // Pages opened from inside the app pass REFUND_SERVICE and carry their own H5 header, so
        // the native one is hidden.
        if (!TextUtils.isEmpty(mRefund_service)) {
            mRlHeader.setVisibility(View.GONE);
        } else {
            mRlHeader.setVisibility(View.VISIBLE);
        }
        LogUtils.show(mUrl);
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(false);
        // File and content access let the page load local files and content URIs.
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        // Caching is off, so every load fetches fresh content from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用DOM存储
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowContentAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, so older versions keep their
            // default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Two known URLs get fixed native titles. Every other page shows its own document
                // title.
                if ("https://m.kuaidi100.com/app/?coname=allatro".equals(mUrl)) {
                    mTvHeaderTitle.setText("物流服务");
                } else if ((Constants.SOCKET_URL + "/install").equals(mUrl)) {
                    mTvHeaderTitle.setText("报装");
                } else {
                    mTvHeaderTitle.setText(title);
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Camera or microphone requests from a trusted origin get every resource they
                    // ask for. Requests from other origins are denied.
                    if (isTrustedHost(String.valueOf(request.getOrigin()))) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                    request.getOrigin();
                }
            }
        };
        mWeb.setWebChromeClient(mChromeClient);
        mClient = new MyWebView();
        mWeb.setWebViewClient(mClient);
        // The bridge is bound before the first loadUrl, so the starting page already has
        // WebViewJsBridge when it is trusted.
        bindBridge(mUrl);
        // Runs getToken in whatever document is loaded before mUrl. The return value is only
        // logged.
        mWeb.evaluateJavascript("javascript:getToken(\"" + UserUtil.getUserToken(this) + "\")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtils.show("onReceiveValue = " + value);
            }
        });
        mWeb.loadUrl(mUrl);
    }

    protected int getLayoutResourceId() {
        return R.layout.web_layout;
    }

    /**
     * Routes URLs the page navigates to. App-specific schemes become native actions and return
     * true, plain http(s) loads proceed, and any other scheme is dropped.
     */
    private class MyWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String strParam) {
            String url = strParam;
            if (url.startsWith("linktool://")) {
                url = url.replace("linktool", "LinkTool");
            }

            if (url.startsWith("linkTool://")) {
                url = url.replace("linkTool", "LinkTool");
            }

            if (url.contains("https//")) {
                url = url.replace("https//", "https://");
            }

            LogUtils.show("shouldOverrideUrlLoading = " + url);
            strUrl = url;
            // This is the only wvjb route checked with startsWith on the whole string, so the
            // callback name must be exactly updateArea.
            if (url.startsWith("wvjb://?method=chooseArea&callback=updateArea")) {
                startActivityForResult(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order", true), CHOOSE_ADDRESS);
                return true;
            } else if (url.startsWith("http") && url.endsWith(".apk")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else if (url.startsWith("http") && url.toLowerCase().endsWith(".pdf")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else if (url.contains("alipays://")) {
                int lastIndex = url.lastIndexOf("alipays://");
                String substring = url.substring(lastIndex);
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(substring)));
                    // After a successful launch this page closes. On failure a toast shows and the
                    // URL is still consumed.
                    MyWebActivity.this.finish();
                    return true;
                } catch (Exception e) {
                    LogUtils.show(e);
                    UiUtils.toast(context, "打开失败，请您下载最新的支付宝再重试");
                }
                return true;
            } else if (url.startsWith("openapp.jdmobile://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            } else if (url.startsWith("tel://")) {
                String phone = url.substring("tel://".length());
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.shop_no_set_phone));
                    return true;
                }
                Uri telUri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            } else if (url.startsWith("LinkTool://")) {
                LinkUtils.getLinkTool(MyWebActivity.this, url, "h5");
                return true;
            } else if (url.startsWith("app://OrderDetail/OrderCode")) {
                String orderCode = url.split("=")[1];
                Intent intent = new Intent(MyWebActivity.this, PayChoosePayWayActivity.class);
                intent.putExtra("orderCode", orderCode);
                // The product type comes from the OrderType extra and defaults to 1.
                intent.putExtra("proType", getIntent().getIntExtra("OrderType", 1));
                intent.putExtra("source", "其他");
                startActivity(intent);
                return true;
            } else if (url.startsWith("app://OrderDetail/deleteOrder?")) {
                String orderCode = url.split("=")[1];
                // The current tab index goes back to the order list, which the key tells to
                // refresh after a delete.
                AtoAUtil.putData("DELETE_ORDER_REFRESH", mCurrentTab + "");
                MyWebActivity.this.finish();
                return true;
            } else if (url.startsWith("app://OrderDetail?closeTrade")) {
                AtoAUtil.putData("CLOSE_ORDER", mCurrentTab + "");
                MyWebActivity.this.finish();
                return true;
            } else if (url.startsWith("app://detail/back") || url.startsWith("wvjb://?method=back")) {
                // The back route closes through the BaseActivity overload, which receives whether
                // the launch came from a push.
                boolean fromPush = isFromPush(getIntent());
                finishPage(fromPush);
                return true;
            } else if (url.startsWith("app://reLogin")) {
                context.startActivity(new Intent(context, PersonalLoginActivity.class)
                        .putExtra("PersonalLoginActivity_reLogin", true));
                return true;
            } else if (url.startsWith("app://toShopMain")) {
                Intent intent = new Intent(MyWebActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 0);
                startActivity(intent);
                MyWebActivity.this.finish();
                return true;
            } else if (url.startsWith("app://toShopCar")) {
                AppUtils.goToCart(context);
                return true;
            } else if (url.startsWith("app://toBindingDevice")) {
                Intent intent = new Intent(MyWebActivity.this, PersonalBindDeviceActivity.class);
                intent.putExtra("Token", UserUtil.getUserToken(MyWebActivity.this));
                String name = UserUtil.getUserName(MyWebActivity.this);
                if (TextUtils.isEmpty(name)) {
                    name = getIntent().getStringExtra("UserName");
                }
                intent.putExtra("UserName", name);
                // startActivityForResult lets onActivityResult send the user to the main screen
                // after binding, whatever the result.
                startActivityForResult(intent, BIND_ACTIVITY);
                return true;
            } else if (url.startsWith("app://downloadInvoice/AttachmentsFile=")) {
                // The invoice URL is the remainder after the prefix. It is copied to the
                // clipboard, and a viewer opens only if copying throws.
                String invoiceUrl = url.substring("app://downloadInvoice/AttachmentsFile=".length());
                LogUtils.e("发票地址" + invoiceUrl);
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", invoiceUrl);
                    clipboardManager.setPrimaryClip(mClipData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Uri uri = Uri.parse(invoiceUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                return true;
            } else if (url.startsWith("app://changePaymentPwd?toShopMain")) {
                Intent intent = new Intent(MyWebActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 0);
                startActivity(intent);
                MyWebActivity.this.finish();
                return true;
            } else if (url.startsWith("app://toDiscountList")) {
                String crrId = "";
                try {
                    crrId = url.split("&")[1].split("=")[1];
                } catch (Exception e) {
                }
                Intent intent = new Intent(MyWebActivity.this, FilterGoodsListActivity.class);
                intent.putExtra("CrrID", crrId);
                startActivity(intent);
                return true;
            } else if (url.startsWith("app://invoice/address")) {
                Intent intent = new Intent(MyWebActivity.this, PersonalAddressListActivity.class);
                intent.putExtra("confirm_order", true);
                startActivityForResult(intent, CHOOSE_ADDRESS);
                return true;
            } else if (url.startsWith("app://toInvoicePay")) {
                String parmas = url.split("app://toInvoicePay/")[1];
                String[] split = parmas.split("&");
                String orderCode = split[0].split("=")[1];
                String payType = split[1].split("=")[1];
                setPayType(orderCode, payType);
                return true;
            } else if (url.startsWith("wvjb://?method=getToken&")) {
                String[] split = url.split("&");
                String callBackName = split[1].split("=")[1];
                // The token is injected only into a trusted current page, and only when the name
                // is a plain identifier path such as "app.cb", which keeps arbitrary script out of
                // the javascript: URL.
                if (!TextUtils.isEmpty(callBackName) && isTrustedHost(view.getUrl())
                        && callBackName.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
                    mWeb.loadUrl("javascript:" + callBackName + "(\"" + UserUtil.getUserToken(MyWebActivity.this) + "\")");
                    LogUtils.show("shouldOverrideUrlLoading: ====javascript:" + callBackName + "('" + UserUtil.getUserToken(MyWebActivity.this) + "')");
                }
                // Returns true even when nothing was injected, so the wvjb URL is never loaded.
                return true;
            } else if (url.startsWith("app://toMyCenter")) {
                MyWebActivity.this.finish();
                return true;
            } else if (url.startsWith("app://toOrderList/status")) {
                // The -1 limit keeps a trailing empty value, so "status=" gives "" instead of
                // throwing. An empty status falls to the default tab.
                String orderStatus = url.split("=", -1)[1];
                if (TextUtils.isEmpty(orderStatus)) {
                    orderStatus = "";
                }
                Intent intent = new Intent(MyWebActivity.this, OrderListActivity.class);
                switch (orderStatus) {
                    case "-1":
                        intent.putExtra("CURRENT_TAB", 0);
                        break;
                    case "1":
                        intent.putExtra("CURRENT_TAB", 1);
                        break;
                    case "2":
                        intent.putExtra("CURRENT_TAB", 3);
                        break;
                    case "4":
                        intent.putExtra("CURRENT_TAB", 5);
                        break;
                    case "6":
                        intent.putExtra("CURRENT_TAB", 6);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
                return true;
            } else if (url.contains("app://distribution?commission=")) {
                String[] split = url.split("&XXXXX&");
                String htmlUrl = split[1].split("rlXXX=")[1];
                String commission = split[0].split("=")[1];
                LogUtils.show("shouldOverrideUrlLoading: ====" + htmlUrl);
                LogUtils.show("shouldOverrideUrlLoading: ====" + commission);
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", htmlUrl)
                        .putExtra("Commission", commission));
                return true;
            } else if (url.contains("wvjb://?method=uploadImageJustTakePhoto")) {
                AppUtils.openCamera(context, new AppUtils.GalleryCallBack() {
                    @Override
                    public void callBack(String Path) {
                        // The callback name comes from strUrl when the photo arrives, and the
                        // local path is passed to that callback as a string.
                        HashMap<String, String> map = getJsParam(strUrl.replace("wvjb://?", ""));
                        if (map != null) {
                            if (map.containsKey("callback")) {
                                String callbackStr = map.get("callback");
                                runJsCode(callbackStr, Path);
                            }
                        }
                    }
                });
                return true;
            } else if (url.contains("wvjb://?method=uploadImage")) {
                AppUtils.openGallery(context, new AppUtils.GalleryCallBack() {
                    @Override
                    public void callBack(String Path) {
                        HashMap<String, String> map = getJsParam(strUrl.replace("wvjb://?", ""));
                        if (map != null) {
                            if (map.containsKey("callback")) {
                                String callbackStr = map.get("callback");
                                runJsCode(callbackStr, Path);
                            }
                        }
                    }
                });
                return true;
            } else if (url.contains("app://service_connect")) {
                // This route is consumed and no action is taken.
                return true;
            } else if (url.contains("wvjb://?method=goneTopStatusBar")) {
                findViewById(R.id.layoutTopStatusBar).setVisibility(View.GONE);
                // The status bar height is converted to dp and sent to the page's setTop, so the
                // page can pad itself once the native spacer is gone.
                int px2dp = MethodUtils.px2dp(context, MethodUtils.getStatusBarHeight(context));
                String js = "javascript:setTop('" + px2dp + "')";
                LogUtils.show("运行JS代码：" + js);
                mWeb.loadUrl(js);
                return true;
            } else if (url.contains("wvjb://?method=showTopStatusBar")) {
                findViewById(R.id.layoutTopStatusBar).setVisibility(View.VISIBLE);
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // The bridge is bound or removed for the destination host before the WebView loads
                // it, so the change applies to that page.
                bindBridge(url);
                // The default WebViewClient returns false here, so the WebView loads the URL
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                // Any other scheme is swallowed so the WebView does not try to load it.
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.show("onPageStarted = " + url);
            // Any error view from a previous attempt is hidden as each new load starts.
            mDataStatus.setVisibility(View.GONE);
            // The payment-return URL ends loading and closes the page.
            if (url.startsWith("wvjb://?method=JDPayBack")) {
                view.stopLoading();
                MyWebActivity.this.finish();
            } else if (bindBridge(url)) {
                view.reload();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.show("onPageFinished = " + url);

            // Network state is checked after each load. When offline, the tappable error view
            // shows, and tapping it retries mUrl.
            if (!NetUtil.isNetworkAvailable(MyWebActivity.this)) {
                Toast.makeText(MyWebActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                mDataStatus.setVisibility(View.VISIBLE);
                mDataStatus.setStatus(DataStatusView.Status.ERROR);
            } else {
                mDataStatus.setVisibility(View.GONE);
                // The header rule from initWeb is applied again after each load.
                mRlHeader.setVisibility(TextUtils.isEmpty(mRefund_service) ? View.VISIBLE : View.GONE);
                mDataStatus.setVisibility(View.GONE);

                // With a distribution token extra, every trusted page gets getToken called with
                // the user token once it finishes.
                if (!TextUtils.isEmpty(mDistribution_token) && isTrustedHost(url)) {
                    String js = "javascript:getToken(\"" + UserUtil.getUserToken(MyWebActivity.this) + "\")";
                    view.loadUrl(js);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

    }

    private boolean isTrustedHost(String url) {
        // Null or empty URLs are untrusted. Hostless ones such as "about:blank" or "javascript:"
        // also fail, because getHost returns null.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Trusted means the host equals, ignoring case, the host of either base URL. Path, scheme
        // and port are not compared.
        return host != null && (host.equalsIgnoreCase(Uri.parse(Constants.SOCKET_URL_H5).getHost())
                || host.equalsIgnoreCase(Uri.parse(Constants.SOCKET_URL).getHost()));
    }

    /** Gives the bridge only to the app's own pages; a change reaches the page loaded next. Returns true when it changed. */
    private boolean bindBridge(String url) {
        boolean trusted = isTrustedHost(url);
        // A call with unchanged trust does nothing, so the interface is not added twice.
        if (trusted == bridgeBound) {
            return false;
        }
        bridgeBound = trusted;
        if (trusted) {
            mWeb.addJavascriptInterface(new Js(), "WebViewJsBridge");
        } else {
            mWeb.removeJavascriptInterface("WebViewJsBridge");
        }
        return true;
    }

    public String getCurrentWebUrl() {
        // Prefers the URL the WebView shows now, which can differ from the start URL after
        // navigation, and falls back to mUrl when it is empty.
        if (mWeb != null) {
            String nowUrl = mWeb.getUrl();
            if (!TextUtils.isEmpty(nowUrl)) {
                return nowUrl;
            }
        }
        return mUrl;
    }


    /**
     * Lets onResume skip the page refresh on the first resume, which follows onCreate.
     */
    boolean isFirstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the timers that onPause stopped, since pauseTimers affects every WebView in the
        // process.
        mWeb.resumeTimers();
        // Only member-area pages are told to refresh, by calling their updatePage function when
        // the user returns.
        if (mWeb != null && !isFirstLoad && mUrl.contains("#/newMemberArea?")) {
            String js = "javascript:updatePage()";
            LogUtils.show("运行JS代码：" + js);
            mWeb.loadUrl(js);
        }
        isFirstLoad = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWeb.pauseTimers(); // 全局暂停所有webview
    }


    @Override
    public void onBackPressed() {
        // The system back key follows WebView history before closing the activity.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // Clients are detached and JavaScript is disabled first, so no callbacks or bridge calls
        // arrive while the view is being torn down.
        mWeb.setWebChromeClient(null);
        mWeb.setWebViewClient(null);
        mWeb.getSettings().setJavaScriptEnabled(false);
        mWeb.clearCache(true);
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeView(mWeb);
        // destroy comes last, after the view has been removed from the window.
        mWeb.destroy();

        // The popup is dismissed only while it is showing.
        if (mCommissionPop != null) {
            if (mCommissionPop.isShowing()) {
                mCommissionPop.dismiss();
                mCommissionPop = null;
            }
        }
        super.onDestroy();
    }


    public static final int REQUEST_CODE_SAVE_IMAGE_WITH_MANAGER = 0x78;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_ADDRESS: {
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK from the address list carries an AddressListBean under
                    // "AddressInfo". Its area code goes to the page.
                    AddressListBean data1 = (AddressListBean) data.getSerializableExtra("AddressInfo");
                    callBackAddress(data1);
                }
                break;
            }
            case BIND_ACTIVITY: {
                // After binding, the user always lands on the main screen and this page closes.
                startActivity(new Intent(MyWebActivity.this, MainActivity.class));
                finish();
                break;
            }
            case REFRESH_DATA: {
                if (resultCode == RESULT_OK) {
                    mWeb.loadUrl(mUrl);
                }
                break;
            }
        }
    }

    /**
     * Created on the main thread with its looper, so the Alipay result posted from the pay thread
     * is handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(MyWebActivity.this) + "#/myInvoice/invoiceHistory";
                    // The check compares this activity's name relative to the app package. When it
                    // matches, the invoice history page replaces this one.
                    if (MyWebActivity.this.getLocalClassName().equals("MyWebActivity")) {
                        Intent intent1 = new Intent(MyWebActivity.this.context, MyWebActivity.class);
                        intent1.putExtra("url", url);
                        intent1.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                        MyWebActivity.this.startActivity(intent1);
                        MyWebActivity.this.finish();
                    }
                    break;
                }
            }
        }
    };

    // 发票支付：4为支付宝，5为微信
    private void setPayType(String orderCode, String payType) {
        // Only "4" and "5" start a payment. Any other type does nothing.
        switch (payType) {
            case "4": {
                requestAliPay(orderCode, payType);
                break;
            }
            case "5": {
                requestWxPay(orderCode, payType);
                break;
            }
        }
    }

    private void doCheck() {
        //检测网络
        if (!NetUtil.isNetworkAvailable(MyWebActivity.this)) {
            Toast.makeText(MyWebActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 支付
     */
    private void requestWxPay(String orderCode, String payType) {
        doCheck();
        // Posts the invoice order code, token and version to the WeChat invoice pay endpoint.
        String url = Constants.SOCKET_URL + PersonalAccessor.TAX_TICKET_FOR_WECHAT;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TaxTicketOrderCode", orderCode);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.show("requestWeChat: ===jsonObject=" + jsonObject);
        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.show(response.toString());

                MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataJson = jsonObject.getJSONObject("Data");
                            String wxPayData = dataJson.getString("WxPayData");
                            // WxPayData is a JSON string of pay parameters. The true flag makes
                            // the payment event open invoice history.
                            executeWxpay(wxPayData, true, false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        ToastUtil.showToast(msg);
                        // Every business error shows its message. The page closes only when
                        // loginAgain reports the session expired.
                        if (MyUtils.loginAgain(code, MyWebActivity.this)){
                            mDataStatus.setVisibility(View.GONE);
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure shows the error state in the status view.
                MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
            }
        }, jsonObject);
    }

    private void requestAliPay(String orderCode, String payType) {
        doCheck();
        // Same request as requestWxPay, plus PayType, sent to the Alipay invoice endpoint.
        String url = Constants.SOCKET_URL + PersonalAccessor.TAX_TICKET_FOR_ALIPAY;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TaxTicketOrderCode", orderCode);
            jsonObject.put("PayType", payType);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.show("requestAli: ===jsonObject=" + jsonObject);
        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.show(response.toString());

                MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject dataJson = jsonObject.getJSONObject("Data");
                            // FormHtml holds the order string that PayTask takes.
                            String aliPayData = dataJson.getString("FormHtml");
                            startAli(aliPayData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        ToastUtil.showToast(msg);
                        if (MyUtils.loginAgain(code, MyWebActivity.this)){
                            mDataStatus.setVisibility(View.GONE);
                            finish();
                        }
                    }
                });


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
            }
        }, jsonObject);
    }

    private void startAli(String aliPayData) {
        final String orderInfo = aliPayData;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyWebActivity.this);
                // payV2 blocks until the user leaves the Alipay flow. The true flag asks it to
                // show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.show("startAli:" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result crosses back to the main thread through mHandler, tagged with
                // SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The id of the last WeChat pay request sent. onPaymentResponseEvent acts only on an event
     * equal to it.
     */
    private String prepayId;

    private void executeWxpay(String url, boolean isToHistory, boolean isContinue) {
        IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
        if (wxApi == null) {
            return;
        }
        try {
            // Both flags are stored before parsing, so they hold even if the JSON turns out
            // invalid.
            this.isToHistory = isToHistory;
            this.isContinue = isContinue;
            JSONObject json = new JSONObject(url);
            // A response that contains "retcode" is not turned into a pay request.
            if (json.has("retcode")) {
                return;
            }
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.sign = json.optString("sign");
            req.extData = "app data"; // optional

            // The id is stored before sendReq, so the payment event can match it whenever it
            // arrives.
            prepayId = req.prepayId;

            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private HashMap<String, String> getJsParam(String str) {
        // Collects the accepted pairs only for the log line at the end.
        StringBuffer sb = new StringBuffer();

        HashMap<String, String> map = null;
        // Without "&" the method returns null, and its callers then skip the callback. For
        // example, "method=uploadImage&callback=cb" gives {method=uploadImage, callback=cb}.
        if (str.contains("&")) {
            String[] subStr = str.split("&");

            map = new HashMap<>();
            for (String s : subStr) {
                String[] subStr1 = s.split("=");
                // Only an exact key=value pair is kept. Pairs with no "=" or with several are
                // logged as invalid.
                if (subStr1.length == 2) {
                    String key = subStr1[0];
                    String value = subStr1[1];
                    map.put(key, value);
                    sb.append("&").append(key).append("=").append(value);
                } else {

                    if (subStr1.length > 1 && subStr1[0].equals("url")) {
                        if (subStr1[1].contains("http://")) {
                            StringBuffer sb1 = new StringBuffer();
                            for (String s1 : subStr1) {
                                if (!s1.equals("url")) {
                                    sb1.append(s1).append("=");
                                }
                            }
                            String result = sb1.subSequence(0, sb1.length() - 1).toString();
                            map.put(subStr1[0], result);
                        }
                    }

                    LogUtils.show("参数不合法");
                }
            }
        }

        LogUtils.show(sb.toString());
        return map;
    }

    public void runJsCode(String callback, String var) {
        // Posted so that loadUrl runs on the WebView's thread. For example, callback "cb" with
        // value "/p.jpg" runs "javascript:cb('/p.jpg')".
        mWeb.post(new Runnable() {
            @Override
            public void run() {
                String js = "javascript:" + callback + "('" + var + "')";
                LogUtils.show("运行JS代码：" + js);
                mWeb.loadUrl(js);
            }
        });
    }

    private void loadMemberNewPayBefore() {
        if (memberPaymentData == null) {
            return;
        }
        // Clearing isToHistory sends the later payment event to the member branch instead of
        // invoice history.
        isToHistory = false;
        isContinue = memberPaymentData.getIsContinue() == 1;
        // The user SN is written to both the field and preferences in a single step.
        PreferencesUtils.putString(MyWebActivity.this, "userSN", userSN = memberPaymentData.getUserSN());

        HashMap<String, Object> map = new HashMap<>();
        map.put("userSn", memberPaymentData.getUserSN());
        // Platform 1 is sent with the user SN to get the pay channels available to this user.
        map.put("requestPlatform", 1);
        new HttpUtils(context, PersonalAccessor.GetPayMethod, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<PayMethodData> payMethodDataList = new Gson().fromJson(jsonObject.getJSONObject("data").optString("payTypeList", ""),
                                new TypeToken<ArrayList<PayMethodData>>() {
                                }.getType());
                        // Only the first channel is used. An empty list, a non-"1" code or a
                        // failed request ends the flow without paying.
                        if (payMethodDataList != null && payMethodDataList.size() > 0) {
                            loadMemberNewPay(payMethodDataList.get(0).getPaymentChannelId());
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

    private void loadMemberNewPay(int payChannel) {
        if (memberPaymentData == null) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", memberPaymentData.getUserSN());
        map.put("platformType", memberPaymentData.getPlatformType());
        map.put("packageId", memberPaymentData.getPackageId());
        map.put("feeId", memberPaymentData.getFeeId());
        map.put("isContinue", memberPaymentData.getIsContinue());
        // Sends the page's package, fee and role-change ids with the chosen channel to create the
        // fee order.
        map.put("payId", payChannel);
        map.put("payPlatform", 1);
        map.put("roleChangeDetailId", memberPaymentData.getRoleChangeDetailId());
        new HttpUtils(context, PersonalAccessor.ZolPayForServiceFee, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The WeChat API is checked before parsing. Without it, the order was
                        // created but no pay request is sent.
                        IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
                        if (wxApi == null) {
                            return;
                        }
                        try {
                            WxNewPayData wxNewPayData = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<WxNewPayData>() {
                            }.getType());
                            if (wxNewPayData != null) {
                                PayReq req = new PayReq();
                                req.appId = wxNewPayData.getAppId();
                                req.partnerId = wxNewPayData.getPartnerId();
                                req.prepayId = wxNewPayData.getPrepayid();
                                req.nonceStr = wxNewPayData.getNonceStr();
                                req.timeStamp = wxNewPayData.getTimeStamp();
                                req.packageValue = wxNewPayData.getPackageX();
                                req.sign = wxNewPayData.getPaySign();
                                req.extData = "app data"; // optional
                                // Stored before sending, just as in executeWxpay, so
                                // onPaymentResponseEvent can recognize the result.
                                prepayId = req.prepayId;
                                wxApi.sendReq(req);
                            }
                        } catch (Exception e) {
                            LogUtils.show(e);
                        }
                    } else {
                        // On any code other than "1", the server's data text is shown as the
                        // message, and the refresh button reloads the current page.
                        new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                mWeb.reload();
                            }
                        }, "温馨提示", jsonObject.optString("data", ""), "刷新");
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

}
