/*
 * Hosts a WebView that loads the URL passed in the launching Intent and turns custom-scheme links
 * clicked in the page into native actions: dialing, opening other screens, posting refresh events,
 * starting an invoice payment, choosing an invoice address, or handing the page the login token.
 * Taobao and Tmall URLs go through AlibcTrade instead, using this same WebView and the same client
 * objects, with a commission popup shown over them. When the page asks for a file, the callback is
 * stored, a storage and camera permission check runs, and the callback is answered in
 * onActivityResult or cleared through resetFileCallbacks. Invoice payments flow from a
 * toInvoicePay link through dispatchInvoicePay to an HTTP post, whose listeners handle the reply;
 * launchWechatPay turns such a reply into a WeChat request. onDestroy clears cookies and tears the
 * WebView down.
 */
package com.allatro.huimaimai;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.OrderMainActivity;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.shopping.DisCountGoodsActivity;
import com.allatro.huimaimai.utils.EditTextUtil;
import com.allatro.huimaimai.utils.EventBusUtils;
import com.allatro.huimaimai.utils.FileUtils;
import com.allatro.huimaimai.utils.IntentUtils;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据Url地址打开一个Web页面
 */

public class MyWebActivity2 extends BaseActivity implements WebBridge.WebPageListener {

    /**
     * Assigned in initViews during onCreate; every lifecycle method and callback below
     * dereferences it without a null check.
     */
    WebView webView;
    TextView titleView;

    /**
     * Starts as the Intent's "url" extra and is replaced when an invoice address is picked. It is
     * the reference host for isSameHostAsPage and the page reloaded on request code 2.
     */
    String pageUrl;

    List<HashMap<String, String>> pendingItems;

    DataStatusView statusView;

    /**
     * Passed together with the result Intent to FileUtils.getResultPath to resolve the chosen or
     * captured file's path.
     */
    Intent fileChooserIntent;
    /**
     * Callback stored by openFileChooser. It is answered either with a file Uri in
     * onActivityResult or with null in resetFileCallbacks, and it is nulled after being answered.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Array form of the upload callback, stored by onShowFileChooser and answered the same way as
     * uploadCallback.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Request code for the storage and camera permission pair; onRequestPermissionsResult only
     * acts on results that carry this code.
     */
    private final int permissionRequestCode = 100;
    /**
     * File path read when request code 1 returns. If it is null, that result is dropped before any
     * callback is answered.
     */
    String photoPath;
    /**
     * Kept as a field so openTaobaoPage can hand AlibcTrade the same instance that the WebView
     * already uses.
     */
    private WebBridge chromeClient;
    /**
     * Kept as a field for the same reason as chromeClient: AlibcTrade.show receives this exact
     * instance.
     */
    private PageWebViewClient webViewClient;

    /**
     * When this is non-empty, the bottom layout is hidden, both at setup and after every page load
     * that succeeds.
     */
    private String refundService;
    /**
     * When this is non-empty, the token is pushed to the page after each same-host load, and load
     * errors do not set loadFailed.
     */
    private String distributionToken;
    /**
     * Together with distributionToken, a non-empty value here stops onReceivedError from marking
     * the load as failed.
     */
    private String linkUrl;

    //标记当前的标签位置
    private int currentTab;
    /**
     * Replaced by a newly created and registered instance on every launchWechatPay call.
     */
    private IWXAPI wxApi;
    /**
     * Set in onReceivedError, and nothing in this class clears it. Once it is true, each later
     * online onPageFinished takes the error branch.
     */
    private boolean loadFailed;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new MainHandler(this);
    //底部按钮布局
    private RelativeLayout bottomLayout;
    /**
     * Its clicks are handled by BottomClickListener, which is wired up in initViews.
     */
    private LinearLayout toolbarLayout;
    /**
     * Created on first use in showCommissionPopup and reused afterwards; onDestroy dismisses it
     * only if it is still showing.
     */
    PopupWindow commissionPopup;
    /**
     * CommissionRunnable is posted to this view. View.post defers the runnable until the view is
     * attached, so the popup has a window to anchor to.
     */
    View popupAnchor;
    private TextView commissionText;
    int pageLoadCount = 0;

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new ResultHandler(MyWebActivity2.this);

    /**
     * Dispatches on the request code: 1 is the photo-file result, 0 is a picked file, 54 is the
     * chosen invoice address, and 2 reloads the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When SDK_INT is above M (API 24 and up), the file is broadcast to the media scanner, the
        // cache dir is cleared, and a gallery pick starts with code 0, so the file reaches the
        // page through the code-0 branch. Older devices fall through to the shared branch with
        // code 1.
        if (requestCode == 1) {
            // A cancelled result must still answer the WebView, so resetFileCallbacks sends null
            // and frees the callbacks.
            if (resultCode != RESULT_OK) {
                resetFileCallbacks();
                return;
            }
            if (photoPath == null) return;

            File file = new File(photoPath);
            Uri fileUri;
            //如果是Android7.0及以上
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // FileProvider needs the "<package>.provider" authority to match a provider
                // declared with that authority, or getUriForFile throws.
                fileUri = FileProvider.getUriForFile(
                        MyWebActivity2.this,
                        this.getPackageName() + ".provider",
                        file);//通过FileProvider创建一个content类型的Uri
                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScannerIntent.setData(contentUri);
                sendBroadcast(mediaScannerIntent);
                FileUtils.clearDir(FileUtils.getCacheDir());

                // The grant flags let the receiving app read and write the content Uri passed as
                // EXTRA_OUTPUT.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                //设置文件的路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, 0);
                return;
            } else {
                fileUri = Uri.fromFile(file);
            }
        }

        //Android7.0以下拍照后也在这里处理
        if (requestCode == 0 || requestCode == 1) {
            // Any exception while resolving the path still clears the callbacks, so the page is
            // not left waiting for a file.
            try {
                // With no pending callback there is nobody to answer, so the result is ignored.
                if (uploadCallback == null && uploadCallbackArray == null) return;
                String sourcePath = FileUtils.getResultPath(this, fileChooserIntent, data);
                // An empty path or a missing file is treated the same as a cancel.
                if (TextUtils.isEmpty(sourcePath) || !(new File(sourcePath).exists())) {
                    LogUtils.log("WebActivity", "sourcePath empty or not exists.");
                    resetFileCallbacks();
                    return;
                }
                // Each pending callback shape gets the same file Uri; the array form receives a
                // one-element array.
                Uri uri = Uri.fromFile(new File(sourcePath));
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(uri);
                }
                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(new Uri[]{uri});
                }
                // Only on the older-device code-1 path does the new file get broadcast to the
                // media scanner here.
                if (requestCode == 1) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            } catch (Exception e) {
                e.printStackTrace();
                resetFileCallbacks();
            }
            // Returning here keeps file results from reaching the address and reload branches
            // below.
            return;
        }

        //处理回调，刷新页面
        if (requestCode == 54) {
            //从地址选择页面跳转过来的，处理选择的地址
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, data is expected to carry a Serializable "AddressInfo"; both data
                // and bean are dereferenced without checks.
                AddressListBean bean = (AddressListBean) data.getSerializableExtra("AddressInfo");
                bean.getId();
                String name = bean.getName();    //开票联系人
                String address = bean.getFullAddressStr();

                String bname = "";
                String bAddess = "";
                // URL-encodes the name and address so spaces or '&' cannot break the fragment's
                // query. For example, "A B" becomes "A+B". If UTF-8 were unsupported, the raw
                // values would be used.
                try {
                    bname = URLEncoder.encode(name, "utf-8");
                    bAddess = URLEncoder.encode(address, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    bname = name;
                    bAddess = address;
                }

                LogUtils.log("MyWebActivity", "onActivityResult: ===" + bean.getFullAddressStr() + bean.getAreaCode());
                // The token goes in the query, before '#'. The receiver id, name, phone and
                // address go in the fragment route's query.
                String result = "https://h5.shop.example/new/index.html?token=" + PrefUtils.getToken(MyWebActivity2.this)
                        + "#/myInvoice/makeInvoice?ReceiveAddressId=" + bean.getId() + "&ReceiveName=" + bname
                        + "&ReceivePhone=" + bean.getPhone() + "&ReceiveAddress=" + bAddess;
                // Only the part from '#' onward is logged, which leaves the token in the query out
                // of the log.
                LogUtils.log("MyWebActivity", "result: ===" + result.substring(result.indexOf("#")));

                //避免页面不断地加载
                if (result.equals(pageUrl)) {
                    return;
                }

                pageUrl = result;
                // reload follows loadUrl so the page runs again even when the new URL differs from
                // the current one only after '#'. Such a change alone would just update the
                // fragment.
                webView.loadUrl(pageUrl);
                webView.reload();

            }
        }

        // On RESULT_OK, reloads the current pageUrl so the page shows fresh server state.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                webView.loadUrl(pageUrl);
            }
        }
    }

    /**
     * Steps back through the WebView's history first. The activity closes only when there is no
     * earlier entry.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The layout must be set before initViews, because initViews and initWeb look up views from
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web2);
        initViews();
    }

    /**
     * CookieManager is process-wide, so this clears cookies for every WebView in the app. The
     * clients are detached and JavaScript is disabled before destroy, so no further callbacks
     * reach this finishing activity.
     */
    @Override
    protected void onDestroy() {
        //页面退出时，把缓存的Cookie清空
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        ((ViewGroup) getWindow().getDecorView()).removeView(webView);
        webView.destroy();
        if (commissionPopup != null && commissionPopup.isShowing()) {
            commissionPopup.dismiss();
            commissionPopup = null;
        }
        super.onDestroy();
    }

    /**
     * pauseTimers pauses JavaScript timers for all WebViews in the process; onResume undoes this
     * with resumeTimers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.pauseTimers();
    }

    /**
     * grantResults follows the order requested in checkPermissions: storage at 0 and camera at 1.
     * Both must be granted to open the picker. Any other outcome shows a toast and answers the
     * page with null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode && grantResults != null) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showPhotoPicker();
            } else {
                Toast.makeText(MyWebActivity2.this, "部分权限申请失败，无法进行下一步的操作", Toast.LENGTH_SHORT).show();
                resetFileCallbacks();
            }
        }
    }

    /**
     * Restarts the WebView timers that onPause paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    //获取微信支付的业务服务
    private void requestWechatPay(String orderCode, String payType) {
        checkNetwork();
        String url = "https://api.shop.example/api/Pay/PayWechatPayApp";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", orderCode);
            jsonObject.put("token", PrefUtils.getToken(MyWebActivity2.this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("MyWebActivity", "requestAli: ===OrderCode=" + orderCode);
        HttpClient.post(url, new WechatPayListener(this), new WechatPayErrorListener(this), jsonObject);
    }

    /**
     * 根据支付方式，拉起对应的支付方式
     */
    private void dispatchInvoicePay(String orderCode, String payType) {
        int choicePayType = -1;
        switch (payType) {
            case "1": {
                choicePayType = 0;
                break;
            }
            case "2": {
                choicePayType = 1;
                break;
            }
            case "4": {
                choicePayType = 2;//支付宝支付
                break;
            }
            case "5": {
                choicePayType = 3;//微信支付
                break;
            }
            case "6": {
                choicePayType = 4;
                break;
            }
        }

        switch (choicePayType) {
            case 0:
            case 1:
            case 4:
                break;
            case 2: { //Alipay支付

                requestTaxTicketAlipay(orderCode, payType);
                break;

            }
            case 3: { //微信支付
                requestWechatPay(orderCode, payType);
                break;

            }
        }

    }

    /**
     * Warns with a toast only; callers carry on regardless of the result.
     */
    private void checkNetwork() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.network_disconnect_hint), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the directory under the external storage root. The path is returned whatever mkdirs
     * reports; mkdirs returns false when the directory already exists.
     */
    private String getUpdateImageDir() {
        String dir = Environment.getExternalStorageDirectory() + "/mall_app/temp/updateimg";
        File file = new File(dir);
        boolean mkdirs = file.mkdirs();
        return dir;
    }

    /**
     * The views must be found before initWeb runs, because it toggles bottomLayout and installs
     * clients on webView.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.web_title);
        toolbarLayout = (LinearLayout) findViewById(R.id.layout_toolbar);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        statusView = (DataStatusView) findViewById(R.id.status_view);
        webView = (WebView) findViewById(R.id.web_view);
        popupAnchor = (View) findViewById(R.id.popup_anchor);
        statusView.setOnClickListener(new StatusClickListener(this));
        toolbarLayout.setOnClickListener(new BottomClickListener(this));
        initWeb();
        checkNetwork();
    }

    /**
     * Reads all routing extras from the Intent. The "url" extra is required, since pageUrl is
     * dereferenced by contains below.
     */
    private void initWeb() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra("url");
        refundService = intent.getStringExtra("REFUND_SERVICE");
        distributionToken = intent.getStringExtra("DISTRIBUTION_TOKEN");
        linkUrl = intent.getStringExtra("LINK_URL");
        currentTab = intent.getIntExtra("CurrentTab", 0);
        if (!TextUtils.isEmpty(refundService)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        LogUtils.log("MyWebActivity", "initWeb: ===" + pageUrl);
        // LOAD_NO_CACHE, with the app cache turned off, makes each load go to the network. On API
        // 21 and up, compatibility mode lets an HTTPS page load some HTTP subresources.
        WebSettings settings = webView.getSettings();
        //加入对window.open()的支持
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The same client instances are later given to AlibcTrade, so page events keep flowing
        // through this activity on both paths.
        chromeClient = new ChromeClient(MyWebActivity2.this, this);
        webView.setWebChromeClient(chromeClient);
        webViewClient = new PageWebViewClient();
        webView.setWebViewClient(webViewClient);

        // Exposes JsBridge's @JavascriptInterface methods to page scripts under the name
        // WebViewJsBridge.
        webView.addJavascriptInterface(new JsBridge(), "WebViewJsBridge");
        // This runs before either load below is issued, so it executes against whatever document
        // the WebView holds at this point. The result goes to JsEvalCallback.
        webView.evaluateJavascript("javascript:getToken(\"" + PrefUtils.getToken(MyWebActivity2.this) + "\")",
                new JsEvalCallback(MyWebActivity2.this));

        // This is a substring match anywhere in the URL. On this path the bottom layout is forced
        // visible even when refundService is set, and the popup shows the "Commission" extra.
        if (pageUrl.contains("taobao.com") || pageUrl.contains("tmall.com")) {
            //获取当前商品详情的佣金
            String commission = getIntent().getStringExtra("Commission");
            bottomLayout.setVisibility(View.VISIBLE);
            openTaobaoPage();
            showCommissionPopup(commission);
        } else {
            webView.loadUrl(pageUrl);
        }

    }

    /**
     * Opens pageUrl as an H5 page inside this webView, passing the activity's own clients and an
     * isv_code extra. TaobaoTradeCallback receives the outcome.
     */
    private void openTaobaoPage() {
        AlibcPage alibcPage = new AlibcPage(pageUrl);
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show(MyWebActivity2.this, webView,
                webViewClient, chromeClient,
                alibcPage, alibcShowParams, null, exParams, new TaobaoTradeCallback(this));
    }

    /**
     * A null or empty commission is shown as "0.00". The popup object is reused, but its content
     * view is inflated again on each call. Because the popup is not focusable, key events such as
     * back still reach the activity. It is shown later from CommissionRunnable.
     */
    private void showCommissionPopup(String commission) {
        if (TextUtils.isEmpty(commission)) commission = "0.00";
        LayoutInflater inflater = LayoutInflater.from(MyWebActivity2.this);
        View contentView = inflater.inflate(R.layout.popup_item_layout, null);
        if (commissionPopup == null) {
            commissionPopup = new PopupWindow(MyWebActivity2.this);
        }
        commissionText = (TextView) contentView.findViewById(R.id.tv_commission);
        commissionText.setText(commission);
        commissionPopup.setContentView(contentView);
        commissionPopup.setFocusable(false);
        commissionPopup.setBackgroundDrawable(new ColorDrawable());
        commissionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        commissionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupAnchor.post(new CommissionRunnable(MyWebActivity2.this));
    }

    /**
     * 发起支付宝支付的业务服务
     */
    private void requestTaxTicketAlipay(String orderCode, String payType) {
        checkNetwork();
        String url = "https://api.shop.example/api/OrderTaxTicket/TaxTicketForAlipay";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TaxTicketOrderCode", orderCode);
            jsonObject.put("PayType", payType);
            jsonObject.put("token", PrefUtils.getToken(MyWebActivity2.this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("MyWebActivity", "requestAli: ===TaxTicketOrderCode=" + orderCode + ", PayType=" + payType);
        HttpClient.post(url, new TaxTicketListener(this), new TaxTicketErrorListener(this), jsonObject);

    }

    /**
     * Returns true only when both permissions are already granted. Otherwise it requests them and
     * returns false, and the flow resumes in onRequestPermissionsResult with
     * permissionRequestCode.
     */
    private boolean checkPermissions() {
        int readExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (readExternalPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            return false;
        }
    }

    /**
     * Stores the callback, then opens the picker now if permissions are in place, or after they
     * are granted.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
        uploadCallback = callback;
        if (checkPermissions()) showPhotoPicker();
    }

    /**
     * fileName is used only by DownloadListener; the target directory comes from
     * getUpdateImageDir.
     */
    public void downloadFile(String url, String fileName) {
        g.a.a.d_2.a_2 pickerBuilder = g.a.a.d_2.a(this);
        pickerBuilder.a(url);
        pickerBuilder.a(100);
        pickerBuilder.b(getUpdateImageDir());
        pickerBuilder.a(new DownloadListener(this, fileName));
        pickerBuilder.a();
    }

    //获取微信支付服务器返回的数据，拉起微信进行真实支付
    final void launchWechatPay(String resultStr) {
        try {
            if (TextUtils.isEmpty(resultStr)) {
                LogUtils.log("PAY_GET", "服务器请求错误");
                return;
            }
            JSONObject jsonObject = new JSONObject(resultStr);
            if (jsonObject.has("retcode")) {
                LogUtils.log("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
            } else {
                //拉起微信支付
                PayReq request = new PayReq();
                request.appId = jsonObject.getString("appid");
                request.partnerId = jsonObject.getString("partnerid");
                request.prepayId = jsonObject.getString("prepayid");
                request.nonceStr = jsonObject.getString("noncestr");
                request.timeStamp = jsonObject.getString("timestamp");
                request.packageValue = jsonObject.getString("package");
                request.sign = jsonObject.getString("sign");
                request.extData = "app data";
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(request);
            }
        } catch (Exception e) {
            LogUtils.log("PAY_GET", "异常：" + e.getMessage());
        }
    }

    //在子线程中执行支付任务
    final void runPayTask(String orderInfo) {
        Runnable payRunnable = new PayTask(MyWebActivity2.this, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> callback, String acceptType) {
        uploadCallbackArray = callback;
        if (checkPermissions()) showPhotoPicker();
    }

    /**
     * Cancelling the dialog with back or an outside touch answers the page with null through
     * CancelListener. Item taps go to PhotoPickListener.
     */
    public void showPhotoPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyWebActivity2.this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("选择图片");
        builder.setItems(new String[]{"相册选取", "拍照", "取消"}, new PhotoPickListener(this));
        builder.show();
    }

    /**
     * Page scripts call these methods on a WebView background thread, not on the UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void goAppCamera() {
            checkPermissions();
        }

        @JavascriptInterface
        public void goAppPic() {

        }
    }

    /**
     * Posting to the webView moves the JavaScript call onto the UI thread, so callers on other
     * threads, such as bridge methods or network callbacks, can use it.
     */
    public void callJsFunction(String function, String params) {
        webView.post(new JsCallTask(MyWebActivity2.this, function, params));
    }

    /**
     * Makes dismissing the picker without choosing an item behave the same as a cancelled result.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            resetFileCallbacks();
        }
    }

    /**
     * Null tells the WebView that the chooser produced no file. Nulling the fields afterwards
     * stops any second answer to the same request.
     */
    private void resetFileCallbacks() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }

        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        }
    }

    private boolean isSameHostAsPage(String url) {
        if (url == null || pageUrl == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Drives the status view and bottom layout from page events, and maps custom-scheme links to
     * native actions.
     */
    private class PageWebViewClient extends WebViewClient {


        /**
         * Offline, it shows the error status. Online, it hides the status view, then uses
         * loadFailed to choose between the error state and the normal layout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!NetworkUtils.isConnected(MyWebActivity2.this)) {
                Toast.makeText(MyWebActivity2.this, getResources().getString(R.string.network_disconnect_hint), Toast.LENGTH_SHORT).show();
                statusView.setStatus(DataStatusView.Status.ERROR);
            } else {
                //若网页加载失败，则显示网络异常界面
                statusView.setVisibility(View.GONE);
                if (loadFailed) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    EditTextUtil.setStatus(statusView, DataStatusView.Status.ERROR);
                } else {
                    if (!TextUtils.isEmpty(refundService)) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    statusView.setVisibility(View.GONE);
                }

                // The token is pushed only when the finished page's host matches pageUrl's, so
                // pages from other hosts are not sent it.
                if (!TextUtils.isEmpty(distributionToken) && isSameHostAsPage(url)) {
                    //向js传递token参数
                    view.loadUrl("javascript:getToken(\"" + PrefUtils.getToken(MyWebActivity2.this) + "\")");
                }
            }
        }

        /**
         * Each navigation start puts the status view back into the loading state.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            EditTextUtil.setStatus(statusView, DataStatusView.Status.LOADING);
        }

        /**
         * This overload is only called on API 23 and up.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            //不是从分销或链接跳转时，标记加载失败
            if (TextUtils.isEmpty(distributionToken) && TextUtils.isEmpty(linkUrl)) {
                loadFailed = true;
            }
        }

        /**
         * cancel aborts the load on any certificate error, with no prompt to the user.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * 是否对url的请求时处理自身的url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("linktool://")) {
                url = url.replace("linktool", "LinkTool");
            }
            if (url.startsWith("linkTool://")) {
                url = url.replace("linkTool", "LinkTool");
            }
            LogUtils.log("MyWebActivity", "shouldOverrideUrlLoading: ===" + url);
            if (url.startsWith("tel://")) {
                String[] telStrs = url.split("tel://");
                String telString = telStrs[1];
                if (TextUtils.isEmpty(telString)) {
                    ToastUtils.show(getString(R.string.selectCustomerPhone));
                    return true;
                }
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telString));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                return true;
            }

            if (url.startsWith("LinkTool://")) {
                IntentUtils.openLinkTool(MyWebActivity2.this, url);
                return true;
            }

            //跳转到选择支付方式界面
            if (url.startsWith("app://OrderDetail/OrderCode")) {
                String[] array = url.split("=");
                String orderCode = array[1];
                Intent payIntent = new Intent(MyWebActivity2.this, PayChoosePayWayActivity.class);
                payIntent.putExtra("OrderCode", orderCode);
                startActivity(payIntent);
                return true;
            }
            //从取消订单成功或者删除订单成功返回全部订单列表
            else if (url.startsWith("app://OrderDetail/deleteOrder?")) {
                String[] array = url.split("=");
                String OrderId = array[1];
                EventBusUtils.post("DELETE_ORDER_REFRESH", currentTab + "");
                finish();
                return true;

            } else if (url.startsWith("app://OrderDetail?closeTrade")) {
                EventBusUtils.post("CLOSE_ORDER", currentTab + "");
                finish();
                return true;
            } else if (url.startsWith("app://detail/back") || url.startsWith("wvjb://?method=back")) {
                finish();
                return true;
            }
            //重新登录，跳转登录界面
            else if (url.startsWith("app://reLogin")) {
                Intent intent = new Intent(MyWebActivity2.this, PersonalLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            }
            //跳转商城首页
            else if (url.startsWith("app://toShopMain")) {
                Intent intent1 = new Intent(MyWebActivity2.this, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("SelectTab", 0);
                startActivity(intent1);
                finish();
                return true;
            }
            //支付密码设置成功，跳转商城首页
            else if (url.startsWith("app://changePaymentPwd?toShopMain")) {
                Intent intent1 = new Intent(MyWebActivity2.this, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("SelectTab", 0);
                startActivity(intent1);
                finish();
                return true;
            }
            //跳转到折扣商品列表
            else if (url.startsWith("app://toDiscountList")) {
                String toCrrID = "";
                try {
                    String details = url.split("&")[1];
                    toCrrID = details.split("=")[1];
                } catch (Exception ex) {

                }
                Intent intent1 = new Intent(MyWebActivity2.this, DisCountGoodsActivity.class);
                intent1.putExtra("CrrID", toCrrID);
                startActivity(intent1);
                return true;
            }
            //修改开票地址
            else if (url.startsWith("app://invoice/address")) {
                Intent intent = new Intent(MyWebActivity2.this, PersonalAddressListActivity.class);
                intent.putExtra("confirm_order", true);
                startActivityForResult(intent, 54);
                return true;
            }
            //补开税票，填写好收货信息，跳转到支付界面
            else if (url.startsWith("app://toInvoicePay")) {
                String[] urlArray = url.split("app://toInvoicePay/");
                String orderCode = urlArray[1].split("&")[0].split("=")[1];
                String payType = urlArray[1].split("&")[1].split("=")[1];
                dispatchInvoicePay(orderCode, payType);
                return true;
            }
            //获取token
            else if (url.startsWith("wvjb://?method=getToken&")) {
                String targetStr = url.split("&")[1];
                String function = targetStr.split("=")[1];
                if (TextUtils.isEmpty(function) || !function.matches("[A-Za-z_$][\\w$.]*")
                        || !isSameHostAsPage(view.getUrl())) {
                    return true;
                }
                webView.loadUrl("javascript:" + function + "(\"" + PrefUtils.getToken(MyWebActivity2.this) + "\")");
                LogUtils.log("MyWebActivity", "shouldOverrideUrlLoading: ====" + "javascript:" + function + "('***')");
                return true;
            }
            //返回到当前APP的个人中心界面
            else if (url.startsWith("app://toMyCenter")) {
                finish();
                return true;
            }
            //跳转到订单主界面
            else if (url.startsWith("app://toOrderList/status")) {
                String statusValue = url.split("=", -1)[1];
                if (TextUtils.isEmpty(statusValue)) {
                    statusValue = "";
                }
                Intent orderIntent = new Intent(MyWebActivity2.this, OrderMainActivity.class);
                switch (statusValue) {
                    case "-1":
                        orderIntent.putExtra("CURRENT_TAB", 0);
                        break;
                    case "1":
                        orderIntent.putExtra("CURRENT_TAB", 1);
                        break;
                    case "2":
                        orderIntent.putExtra("CURRENT_TAB", 2);
                        break;
                    case "4":
                        orderIntent.putExtra("CURRENT_TAB", 3);
                        break;
                    case "6":
                        orderIntent.putExtra("CURRENT_TAB", 4);
                        break;
                }
                startActivity(orderIntent);
                return true;
            }
            //添加到商城购物车成功后，发送刷新广播
            else if (url.startsWith("app://detail/refresh&cart")) {
                Intent intent = new Intent();
                intent.setAction(AppConfig.REFRESH_WEB_PAGE);
                sendBroadcast(intent);
            }
            //跳转分销
            if (url.contains("app://distribution?commission=")) {
                String[] splits = url.split("&XXXXX&");
                String action = splits[1];
                String jumpUrl = action.split("rlXXX=")[1];
                String commission = splits[0].split("=")[1];
                LogUtils.log("MyWebActivity", "shouldOverrideUrlLoading: ====" + jumpUrl);
                LogUtils.log("MyWebActivity", "shouldOverrideUrlLoading: ====" + commission);
                Intent intent3 = new Intent(MyWebActivity2.this, MyWebActivity2.class);
                intent3.putExtra("url", jumpUrl);
                intent3.putExtra("Commission", commission);
                startActivity(intent3);
                return true;
            } else if (url.contains("app://service_connect")) {
                String serviceStr = url.split("=")[1];
                if ("1".equals(serviceStr)) {
                    Ntalker.getBaseInstance().startChat(MyWebActivity2.this, "YOUR_NTALKER_SETTING_ID",
                            "在线客服", null);
                }
                return true;
            }

            // Ali URLs return false so the WebView loads them itself, which AlibcTrade pages
            // depend on.
            if (AlibcTrade.isAliUrl(url)) {
                return false;
            }

            // startsWith("http") already covers https. Those URLs go to the default handling,
            // while any other unmatched scheme is swallowed so the WebView never tries to load it.
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

    }

}
