package com.allatro.huimaimai.shopping;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.ShareSettingsActivity;
import com.allatro.huimaimai.WebBridge;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.cart.ConfirmOrderActivity;
import com.allatro.huimaimai.cart.model.ProInfo;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.shopping.dialog.GroupBuyDialog;
import com.allatro.huimaimai.shopping.dialog.SpecDialog;
import com.allatro.huimaimai.shopping.dialog.SuitDialog;
import com.allatro.huimaimai.shopping.model.GoodsDetailSpecBean;
import com.allatro.huimaimai.utils.EditTextUtil;
import com.allatro.huimaimai.utils.FileUtils;
import com.allatro.huimaimai.utils.IntentUtils;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodsDetailWebActivity2 extends BaseActivity implements SpecDialog.SpecChangeListener, SpecDialog.AddCartListener, View.OnClickListener, WebBridge.WebPageListener {


    private WebView webView;
    /**
     * Holds the last successful address-picker result; its only use is being passed on to
     * handleAddressResult.
     */
    private Intent activityResultData;


    private String proId;
    /**
     * Defaults to "0", the same fallback initData uses when the HspId extra is absent; it goes
     * into both the page URL and the JSON requests as text.
     */
    private String hspId = "0";
    /**
     * Holds the product type as text; onSpecConfirm runs Integer.parseInt on it, so by then it
     * must hold digits, as the spec callbacks and updateSpecFields set it.
     */
    private String goodsType;
    /**
     * Last URL given to the WebView; handleAddressResult and refreshPage compare a rebuilt URL
     * against it and skip reloading when nothing changed.
     */
    private String webUrl;


    DataStatusView statusView;
    SpecDialog specDialog;
    /**
     * Zero until a spec callback sets it; requestPrice sends it as ProCount.
     */
    private int buyCount;

    GoodsDetailSpecBean specBean;
    /**
     * Zero until updateSpecFields or a spec callback sets it.
     */
    private int taocanId;
    private GroupBuyDialog cartDialog;

    /**
     * Pending answer for a page file chooser; fileCallback takes one Uri and filePathCallbacks an
     * array. clearFileCallbacks answers any pending one with null and drops it.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    private SuitDialog suitDialog;
    /**
     * Read by onActivityResult: cameraFilePath names the photo file for request 1, and
     * cameraIntent is passed to FileUtils.getSourcePath.
     */
    Intent cameraIntent;
    String cameraFilePath;

    /**
     * Must run before checkNetwork, which sets the status on statusView; a tap on the status view
     * retries the spec request when it shows ERROR.
     */
    private void initViews() {
        webView = findViewById(R.id.webview);
        statusView = findViewById(R.id.status_view);
        statusView.setOnClickListener(this);
    }

    /**
     * Only the address is URL-encoded; token, ids, area code and type are inserted as they are,
     * and all of them sit after the '#', so they reach the page's script rather than the server.
     * For example, with HspId "0", ProId "12" and ProType "1" the fragment reads
     * #/home/goodsDetail?HspId=0&ProId=12&AreaCode=...&ProType=1&Address=....
     */
    private void initWebView() {
        Intent intent = getIntent();

        String address;
        try {
            // If the UTF-8 encoding call throws, the raw address is used instead.
            address = URLEncoder.encode(PrefUtils.getAddress(this), "utf-8");
        } catch (UnsupportedEncodingException e) {
            address = PrefUtils.getAddress(this);
        }
        webUrl = "https://h5.shop.example/new/more.html?token=";
        webUrl += PrefUtils.getToken(this) + "#/home/goodsDetail?HspId="
                + hspId + "&ProId=" + proId + "&AreaCode=" + PrefUtils.getAreaCode(this)
                + "&ProType=" + goodsType + "&Address=" + address;
        // CrowdId is appended only when the extra is present and non-empty.
        String crowdId = getIntent().getStringExtra("CrowdId");
        if (!TextUtils.isEmpty(crowdId)) {
            webUrl += "&CrowdId=" + crowdId;
        }
        LogUtils.log("GoodsDetailWebActivity", "initWeb: ===" + webUrl);
        LogUtils.log("GoodsDetailWebActivity", "initWeb: ===ua==" + webView.getSettings().getUserAgentString());

        WebSettings webSettings = webView.getSettings();
        // 允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //设置缓存模式
        webSettings.setAppCacheEnabled(false);
        // No cache, so every load fetches the page from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(webUrl);
        //默认在系统的浏览器中打开，重写方法后可以接管返回页面
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new GoodsDetailChromeClient(this, this));
        // Exposes JsBridge to page scripts as window.hostApp; only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new JsBridge(), "hostApp");
    }


    /**
     * Without extras no spec request is sent, and proId and goodsType stay null, which string
     * concatenation turns into the text "null" in the page URL.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            proId = bundle.getString("ProId", "");
            goodsType = bundle.getString("GoodsType", "");
            hspId = bundle.getString("HspId", "0");
            requestGoodsSpec();
        }
    }

    /**
     * checkNetwork only shows a toast and the ERROR state; the request is posted either way. The
     * response goes to SpecListResponseListener or SpecListErrorListener, both given this
     * activity.
     */
    private void requestGoodsSpec() {
        checkNetwork();
        String url = "https://api.shop.example/api/B2bShop/GetGoodsSpecList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AreaCode", PrefUtils.getAreaCode(this));
            jsonObject.put("ProId", proId);
            jsonObject.put("ProType", goodsType);
            jsonObject.put("HspId", hspId);
            // JSONObject.put with a null value removes the key, so CrowdId is left out when the
            // extra is absent.
            jsonObject.put("CrowdId", getIntent().getStringExtra("CrowdId"));
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
            LogUtils.log("GoodsDetailWebActivity", "requestNet: ===json107=" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("GoodsDetailWebActivity", "requestNet: ===jsonObject=" + jsonObject);
        HttpClient.post(url, new SpecListResponseListener(this), new SpecListErrorListener(this), jsonObject);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 54 is the address picker started from the web page; requests 0 and 1 come
        // from the image chooser.
        if (requestCode == 54) {
            if (resultCode == RESULT_OK) {
                activityResultData = data;
                handleAddressResult(activityResultData);
            }
        } else {
            switch (requestCode) {
                case 0:
                case 1:
                    // A cancelled camera result answers the page with null so its chooser is not
                    // left waiting.
                    if (requestCode == 1) {
                        if (resultCode != RESULT_OK) {
                            clearFileCallbacks();
                            return;
                        }
                        if (cameraFilePath == null) {
                            return;
                        }
                        File imageFile = new File(cameraFilePath);
                        Uri cameraUri;

                        // From API 24 up the photo is exposed through the "<package>.provider"
                        // FileProvider, scanned into the gallery, and the user then picks it from
                        // the gallery under request 0. The page callbacks are answered on that
                        // second result, not on this one.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
                            //通知系统相册刷新
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri fileUri = Uri.fromFile(imageFile);
                            mediaScanIntent.setData(fileUri);
                            sendBroadcast(mediaScanIntent);
                            FileUtils.ensureDir(FileUtils.getPhotoDir());

                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            startActivityForResult(intent, 0);
                            return;
                        } else {
                            cameraUri = Uri.fromFile(imageFile);
                        }
                    }


                    try {
                        // Nothing is pending, so there is nothing to deliver.
                        if (fileCallback == null && filePathCallbacks == null) {
                            return;
                        }
                        String sourcePath = FileUtils.getSourcePath(GoodsDetailWebActivity2.this, cameraIntent, data);

                        // An empty or missing path answers null so the page does not keep waiting
                        // for a file.
                        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                            LogUtils.log("WebActivity", "sourcePath empty or not exists.");
                            clearFileCallbacks();
                            return;
                        }

                        Uri fileUri = Uri.fromFile(new File(sourcePath));
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(fileUri);
                        }
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{fileUri});
                        }
                        // Only a fresh camera shot (request 1, reached here below API 24) is
                        // announced to the media scanner; gallery picks are already indexed.
                        if (requestCode == 1) {
                            //通知系统相册刷新
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                            sendBroadcast(mediaScanIntent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while resolving or delivering answers the page with null.
                        clearFileCallbacks();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dismissing the picker dialog with back or an outside tap answers the page with null.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearFileCallbacks();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.status_view:
                // Taps retry only from the ERROR state; in any other state they do nothing.
                if (statusView.getCurrentStatus() == DataStatusView.Status.ERROR) {
                    statusView.setStatus(DataStatusView.Status.LOADING);
                    requestGoodsSpec();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web2);
        // Order matters: views first because checkNetwork uses statusView, and initData before
        // initWebView because the page URL uses proId, goodsType and hspId.
        initViews();
        checkNetwork();
        initData();
        initWebView();

    }

    @Override
    protected void onDestroy() {

        // 清除cookies
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaches the clients and disables script before destroy, so no page callback reaches
        // this finishing activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        ViewGroup localViewGroup = (ViewGroup) getWindow().getDecorView();
        localViewGroup.removeView(webView);
        webView.destroy();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses layout, parsing and JS timers for all WebViews in the process, so
        // onResume must resume them.
        webView.pauseTimers();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are read in the order requested by checkPermissions: storage first, camera
        // second. A result with fewer than two entries, such as an interrupted request, is
        // ignored.
        if (requestCode == permissionRequestCode && grantResults != null && grantResults.length >= 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showPhotoPicker();
            } else {
                Toast.makeText(this, "部分权限申请失败，无法进行下一步的操作", Toast.LENGTH_SHORT).show();
                clearFileCallbacks();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }


    /**
     * A null answer tells the WebView the choice was cancelled; nulling the fields keeps a later
     * result from answering the same chooser twice.
     */
    private void clearFileCallbacks() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(null);
            filePathCallbacks = null;
        }
    }

    private final int permissionRequestCode = 100;

    /**
     * Returns true only when both storage and camera are granted. Otherwise it requests both and
     * returns false, and showPhotoPicker then runs from onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, permissionRequestCode);
        return false;
    }

    /**
     * Reports a missing network but does not stop the caller; every caller goes on to post its
     * request.
     */
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.network_abnormal), Toast.LENGTH_SHORT).show();
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    public void showPhotoPicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("选择图片");
        // Item clicks are handled by PhotoPickerClickListener with this activity; cancelling goes
        // to CancelListener.
        builder.setItems(new String[]{"相册选取", "拍照", "取消"}, new PhotoPickerClickListener(this));
        builder.show();
    }

    /**
     * 根据规格数据更新套餐id和商品类型
     *
     * @param specBean
     */
    final void updateSpecFields(GoodsDetailSpecBean specBean) {
        // The bean's ProType is a number; appending "" gives the text form goodsType holds
        // everywhere else.
        taocanId = specBean.getTaocanId();
        goodsType = specBean.getProType() + "";
    }

    /**
     * Sends the current shared fields, with buyCount as ProCount; the reply goes to
     * PriceResponseListener or PriceErrorListener.
     */
    public void requestPrice() {
        checkNetwork();
        String url = "https://api.shop.example/api/B2bShop/RGetGoodsPrice";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AreaCode", PrefUtils.getAreaCode(this));
            jsonObject.put("ProId", proId);
            jsonObject.put("ProType", goodsType);
            jsonObject.put("HspId", hspId);
            jsonObject.put("ProCount", buyCount);
            jsonObject.put("TaocanId", taocanId);
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("GoodsDetailWebActivity", "requestPrice: ===jsonObject=" + jsonObject);
        HttpClient.post(url, new PriceResponseListener(this), new PriceErrorListener(this), jsonObject);


    }

    private void showSpecDialog(GoodsDetailSpecBean detailBean) {
        if (specDialog == null) {
            specDialog = new SpecDialog(this);
        }
        // A null bean shows an error toast, but the listeners are still attached below.
        if (detailBean == null) {
            ToastUtils.show(getString(R.string.select_spec_err));
        } else {
            specDialog.setSpecData(detailBean);
            specDialog.setSelectedSpec(detailBean);
        }
        specDialog.setSpecChangeListener((SpecDialog.SpecChangeListener) this);
        specDialog.setAddCartListener((SpecDialog.AddCartListener) this);
    }

    /**
     * Copies the selection into the shared fields, turning the int type and HspId into text, then
     * asks for a fresh price.
     */
    @Override
    public void onSpecChanged(String proId, int buyCount, int goodsType, int taocanId, int hspId) {
        this.proId = proId;
        this.buyCount = buyCount;
        this.goodsType = goodsType + "";
        this.taocanId = taocanId;
        this.hspId = hspId + "";
        requestPrice();
    }

    /**
     * Same update as onSpecChanged, so choosing a spec and changing it both refresh the price.
     */
    @Override
    public void onSpecSelected(String proId, int buyCount, int goodsType, int taocanId, int hspId) {

        this.proId = proId;
        this.buyCount = buyCount;
        this.goodsType = goodsType + "";
        this.taocanId = taocanId;
        this.hspId = hspId + "";
        requestPrice();
    }

    /**
     * ProType comes from the goodsType field, not the parameter, and HspId is not sent; the reply
     * goes to the AddCart listeners.
     */
    @Override
    public void addToCart(String proId, int buyCount, int goodsType, int taocanId) {
        checkNetwork();
        String url = "https://api.shop.example/api/B2bShop/AddCart";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TaocanId", taocanId);
            jsonObject.put("BuyCount", buyCount);
            jsonObject.put("ProId", proId);
            jsonObject.put("ProType", this.goodsType);
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
            LogUtils.log("GoodsDetailWebActivity", "requestNet: ===json=" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(url, new AddCartResponseListener(this), new AddCartErrorListener(this), jsonObject);
    }

    @Override
    public void onSpecConfirm(String proId, int buyCount, int goodsType, int taocanId) {
        if (specDialog != null) {
            specDialog.dismiss();
        }
        // Type 4 opens the suit dialog and type 5 the group-buy dialog, each created once and
        // given a fresh listener carrying this call's values.
        if (goodsType == 4) {
            if (suitDialog == null) {
                suitDialog = new SuitDialog();
            }
            suitDialog.setListener(new SuitDialogListener(this, proId, buyCount, taocanId));
            suitDialog.show(getSupportFragmentManager());
        } else if (goodsType == 5) {
            if (cartDialog == null) {
                cartDialog = new GroupBuyDialog();
            }
            cartDialog.setListener(new GroupBuyDialogListener(this, proId, buyCount,
                    taocanId));
            cartDialog.show(getSupportFragmentManager());
        } else {
            //其他类型直接进入确认下单
            ArrayList<ProInfo> list = new ArrayList<>();
            Intent intent = new Intent(this, ConfirmOrderActivity.class);

            // Other types go straight to order confirmation with one ProInfo, which needs specBean
            // to be non-null here. For example, proId "12", goodsType "1" and buyCount 2 give
            // ProInfo(count 2, id 12, type 1, taocanId).
            String user_sn = specBean.getUserSN_S();
            ProInfo proInfo = new ProInfo();
            proInfo.setBuyCount(buyCount);
            proInfo.setProId(Integer.parseInt(proId));
            // Uses the goodsType field rather than the parameter, so the type comes from the last
            // spec callback.
            proInfo.setProType(Integer.parseInt(this.goodsType));
            proInfo.setTaocanId(taocanId);
            list.add(proInfo);
            intent.putExtra("proInfoList", list);
            intent.putExtra("CrowdId", getIntent().getStringExtra("CrowdId"));
            intent.putExtra("user_sn", user_sn);
            startActivity(intent);
        }

    }


    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String mime) {
        // The picker opens now only if permissions are already held; otherwise
        // onRequestPermissionsResult opens it after the grant.
        this.filePathCallbacks = filePathCallback;
        if (checkPermissions()) {
            showPhotoPicker();
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Same flow as onShowFileChooser for the single-Uri callback form.
        this.fileCallback = uploadMsg;
        if (checkPermissions()) {
            showPhotoPicker();
        }
    }

    private void handleAddressResult(Intent data) {
        if (data == null) {
            return;
        }
        // Expects the picker to return an AddressListBean under AddressInfo.
        AddressListBean addressBean = ((AddressListBean) data.getSerializableExtra("AddressInfo"));
        int id = addressBean.getId();
        LogUtils.log("GoodsDetailWebActivity", "onActivityResult: ====" + addressBean.getFullAddressStr());
        String address;
        try {
            address = URLEncoder.encode(addressBean.getFullAddressStr(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            address = addressBean.getFullAddressStr();
        }
        LogUtils.log("GoodsDetailWebActivity", "onActivityResult: ===" + addressBean.getFullAddressStr() +
                addressBean.getAreaCode());
        //保存所选地址
        PrefUtils.saveAddressId(this, id + "");
        PrefUtils.saveAreaCode(this, addressBean.getAreaCode());
        PrefUtils.saveAddress(this, addressBean.getFullAddressStr());
        String result = "https://h5.shop.example/new/more.html?token=";
        result += PrefUtils.getToken(this) + "#/home/goodsDetail?HspId="
                + hspId + "&ProId=" + proId + "&AreaCode=" + addressBean.getAreaCode()
                + "&ProType=" + goodsType + "&Address=" + address;
        String crowdId = getIntent().getStringExtra("CrowdId");
        if (!TextUtils.isEmpty(crowdId)) {
            result += "&CrowdId=" + crowdId;
        }
        LogUtils.log("GoodsDetailWebActivity", "result: ===" + result);
        // A URL equal to the current one means the address did not change, so nothing reloads.
        if (result.equals(webUrl)) {
            return;
        }
        webUrl = result;
        // Below API 26 the same page is reloaded with a cleared cache and the specs are fetched
        // again for the new area. From API 26 up the activity restarts as GoodsDetailWebActivity
        // with the same ids and finishes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            webView.clearCache(true);
            webView.loadUrl(result);
            webView.reload();
            requestGoodsSpec();
        } else {
            // getLocalClassName() is relative to the app package, so this match holds only while
            // that package is com.allatro.huimaimai.
            if (getLocalClassName().equals("shopping.GoodsDetailWebActivity2")) {
                Intent intent = new Intent(this, GoodsDetailWebActivity.class);
                intent.putExtra("HspId", hspId);
                intent.putExtra("ProId", proId);
                intent.putExtra("GoodsType", goodsType);
                intent.putExtra("CrowdId", crowdId);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void refreshPage(String proId) {
        // Rebuilds the URL from preferences with the new product id; an unchanged URL is not
        // reloaded.
        this.proId = proId;
        String address;
        try {
            address = URLEncoder.encode(PrefUtils.getAddress(this), "utf-8");
        } catch (UnsupportedEncodingException e) {
            address = PrefUtils.getAddress(this);
        }
        String result = "https://h5.shop.example/new/more.html?token=";
        result += PrefUtils.getToken(this) + "#/home/goodsDetail?HspId="
                + hspId + "&ProId=" + this.proId + "&AreaCode=" + PrefUtils.getAreaCode(this)
                + "&ProType=" + goodsType + "&Address=" + address;
        String crowdId = getIntent().getStringExtra("CrowdId");
        if (!TextUtils.isEmpty(crowdId)) {
            result += "&CrowdId=" + crowdId;
        }
        LogUtils.log("GoodsDetailWebActivity", "refreshPage: ===" + result);
        if (result.equals(webUrl)) {
            return;
        }
        webUrl = result;
        webView.loadUrl(result);
        // Forces a hard reload after loadUrl, because a URL that differs only after '#' may not
        // reload the page.
        webView.loadUrl("javascript:window.location.reload(true)");
    }


    private class WebClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView paramWebView, String paramString) {
            super.onPageFinished(paramWebView, paramString);
            if (!NetworkUtils.isNetworkAvailable(GoodsDetailWebActivity2.this)) {
                Toast.makeText(GoodsDetailWebActivity2.this, getResources().getString(R.string.network_abnormal), Toast.LENGTH_SHORT).show();
                statusView.setStatus(DataStatusView.Status.ERROR);
            } else {
                statusView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
            super.onPageStarted(paramWebView, paramString, paramBitmap);
            // Each navigation, including intercepted ones that reach here, shows the loading
            // state.
            EditTextUtil.setStatus(statusView, DataStatusView.Status.LOADING);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling on any SSL error stops that load, so pages with certificate errors never
            // display.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The base WebViewClient forwards this overload to the String overload below, so both
            // entry points share its routing.
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("linktool://")) {
                url = url.replace("linktool", "LinkTool");
            }
            if (url.startsWith("linkTool://")) {
                url = url.replace("linkTool", "LinkTool");
            }
            LogUtils.log("GoodsDetailWebActivity", "shouldOverrideUrlLoading: ===" + url);

            // Back walks the web history first and finishes the activity only when there is none.
            if (url.startsWith("app://detail/back") || url.startsWith("wvjb://?method=back")) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            } else if (url.startsWith("app://detail/suit")) {
                if (specDialog != null) {
                    // Takes the text after the last '&', so ProType must be the last parameter.
                    // For example, "...&ProType=4" gives "ProType=4", then 4; any other last
                    // parameter makes parseInt throw.
                    if (url.contains("ProType")) {
                        url = url.substring(url.lastIndexOf("&") + 1);
                        String type = url.replace("ProType=", "");

                        specDialog.setProType(Integer.parseInt(type));
                    }
                    specDialog.show();
                }
                // The URL counts as handled even when specDialog is null and nothing opens.
                return true;
            } else if (url.startsWith("app://detail/buy")) {
                if (specDialog != null) {
                    //设置规格类型
                    if (url.contains("ProType")) {
                        url = url.substring(url.lastIndexOf("&") + 1);
                        String type = url.replace("ProType=", "");
                        specDialog.setProType(Integer.parseInt(type));
                    }
                    specDialog.show();
                }
                return true;
            } else if (url.startsWith("app://detail/cart")) {
                if (specDialog != null) {
                    specDialog.show();
                }
                return true;
            } else if (url.startsWith("LinkTool://")) {
                IntentUtils.openLinkTool(GoodsDetailWebActivity2.this, url);
                return true;
            } else if (url.startsWith("app://detail/address")) {
                Intent intent = new Intent(GoodsDetailWebActivity2.this, PersonalAddressListActivity.class);
                intent.putExtra("confirm_order", true);
                // Request code 54 is the one onActivityResult sends to handleAddressResult.
                startActivityForResult(intent, 54);
                return true;
            } else if (url.startsWith("app://toShopMain")) {
                Intent intent2 = new Intent(GoodsDetailWebActivity2.this, MainActivity.class);
                // Returns to the main screen's first tab and closes this page.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("SelectTab", 0);
                startActivity(intent2);
                finish();
                return true;
            } else if (url.startsWith("app://detail/refresh&cart")) {
                Intent intent = new Intent();
                intent.setAction(AppConfig.ACTION_REFRESH_CART);
                sendBroadcast(intent);
                return true;
            } else if (url.startsWith("app://buyNow?")) {
                String[] array = url.split("&");
                String buyCount = array[0].split("=")[1];
                String proId = array[1].split("=")[1];
                String proType = array[2].split("=")[1];
                String taocan = array[3].split("=")[1];
                String user_sn = array[4].split("=")[1];

                ArrayList<ProInfo> list = new ArrayList<>();
                Intent intent = new Intent(GoodsDetailWebActivity2.this, ConfirmOrderActivity.class);
                ProInfo proInfo = new ProInfo();
                proInfo.setBuyCount(Integer.parseInt(buyCount));
                proInfo.setProId(Integer.parseInt(proId));
                proInfo.setProType(Integer.parseInt(proType));
                proInfo.setTaocanId(Integer.parseInt(taocan));
                list.add(proInfo);
                intent.putExtra("proInfoList", list);
                intent.putExtra("user_sn", user_sn);
                startActivity(intent);
                return true;
            } else if (url.contains("app://gotoCartVC")) {
                Intent intent = new Intent(GoodsDetailWebActivity2.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 3);
                startActivity(intent);
                return true;
            } else if (url.contains("app://service_connect")) {

                // Reads the text after the first '='; only "1" starts the chat, and any other
                // value is consumed silently.
                String[] array = url.split("=");
                String isOnline = array[1];
                if ("1".equals(isOnline)) {
                    Ntalker.getBaseInstance().startChat(GoodsDetailWebActivity2.this, "YOUR_NTALKER_SETTING_ID", "在线客服", null);
                }

                return true;
            } else {
                // Unrecognised URLs fall back to the base handling, which lets the WebView load
                // them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    /**
     * Page scripts call hostApp.getShareGoodsDatas(data); the WebView runs such calls on its own
     * background thread, not the UI thread. The raw string is passed on to ShareSettingsActivity
     * under share.datas.
     */
    class JsBridge {
        @JavascriptInterface
        public void getShareGoodsDatas(String data) {
            Intent intent = new Intent(GoodsDetailWebActivity2.this, ShareSettingsActivity.class);
            intent.putExtra("share.datas", data);
            startActivity(intent);

        }
    }
}
