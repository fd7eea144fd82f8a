/*
 * Shows one product's detail page in a WebView, built from intent extras and stored preferences,
 * and links the page's actions to native screens. Navigations the page starts are caught in
 * PageClient, which opens the spec dialog, order confirmation, address picker, main tabs or chat
 * instead of loading them. The spec dialog reports choices through listener callbacks that
 * overwrite the shared fields proId, goodsType, hspId, buyCount and taocanId, which requestPrice
 * and the purchase paths then read. A page file input goes through checkPermissions,
 * showPhotoPicker and onActivityResult, and every branch should end by answering or clearing the
 * stored upload callbacks.
 */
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
import com.allatro.huimaimai.cart.ConfirmOrderActivity;
import com.allatro.huimaimai.cart.model.ProInfo;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.http.HttpClient;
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
 * Acts as the listener for the spec dialog, the status view click and the web page bridge, so all
 * of these callbacks run on this one instance.
 */
public class GoodsDetailWebActivity extends BaseActivity implements SpecDialog.SpecChangeListener, SpecDialog.AddCartListener, View.OnClickListener, WebBridge.WebPageListener {
    private WebView webView;
    DataStatusView statusView;
    /**
     * Starts as "0" so the page URL and request bodies carry a value even before initData reads
     * the extras.
     */
    private String hspId = "0";
    private String proId, goodsType;
    SpecDialog specDialog;
    GoodsDetailSpecBean specBean;
    /**
     * The URL last loaded into the WebView; handleAddressResult and refreshPage compare a rebuilt
     * URL against it to skip reloading an identical page.
     */
    private String webUrl;
    int buyCount;
    private int taocanId;
    /**
     * Keeps the address picker's reply so handleAddressResult can read the chosen address.
     */
    private Intent resultIntent;
    Intent cameraIntent;
    /**
     * Pending answers for the page's file input; at most one of the two is set by the chooser path
     * used, and clearUploadCallbacks answers and drops both.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;
    
    /**
     * Path of the camera output file read by the request code 1 branch of onActivityResult; when
     * it is null that branch returns without reading a file.
     */
    String photoPath;
    private GroupBuyDialog groupBuyDialog;
    private SuitDialog suitDialog;

    private void initViews() {
        webView = (WebView) findViewById(R.id.goods_detail_wv);
        statusView = (DataStatusView) findViewById(R.id.status_container);
        statusView.setOnClickListener(this);
    }

    /**
     * Builds the detail page URL from the fields set in initData plus stored token, area code and
     * address, configures the WebView, and starts the load.
     */
    private void initWebView() {
        Intent intent = getIntent();

        String address;
        try {
            // The stored address can hold spaces and non-ASCII text, so it is URL-encoded; the
            // catch keeps the raw string if the UTF-8 lookup fails.
            address = URLEncoder.encode(PrefUtils.getAddress(this), "utf-8");
        } catch (UnsupportedEncodingException e) {
            address = PrefUtils.getAddress(this);
        }
        // Only the token is before the '#'; every other parameter is in the fragment, e.g.
        // HspId=0, ProId=15, ProType=1 gives
        // "...#/home/goodsDetail?HspId=0&ProId=15&AreaCode=...&ProType=1&Address=...".
        webUrl = "https://m.mall.example/new/more.html?token=" +PrefUtils.getToken(this)+"#/home/goodsDetail?HspId="+hspId+"&ProId="+proId
                +"&AreaCode="+ PrefUtils.getAreaCode(this)+"&ProType="+goodsType+"&Address="+address;
        // CrowdId is optional and is added only when the launching intent supplied a non-empty
        // value.
        String crowdId = getIntent().getStringExtra("CrowdId");
        if (!TextUtils.isEmpty(crowdId)) {
            webUrl = webUrl + "&CrowdId=" + crowdId;
        }
        LogUtils.d("GoodsDetailWebActivity", "initWeb: ===" + hideToken(webUrl));
        LogUtils.d("GoodsDetailWebActivity", "initWeb: ===ua==" + webView.getSettings().getUserAgentString());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(false);
        // With no cache, each load fetches fresh price and stock data from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置https和http混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.loadUrl(webUrl);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new GoodsDetailChromeClient(this, this));
        // Exposes ShareBridge to page scripts as window.hostApp, so the page can call
        // hostApp.getShareGoodsDatas(json).
        webView.addJavascriptInterface(new ShareBridge(), "hostApp");
    }

    /**
     * Reads the product keys from the launching intent; with no extras the fields keep their
     * defaults and no spec request is sent.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            proId = extras.getString("ProId", "");
            goodsType = extras.getString("GoodsType", "");
            hspId = extras.getString("HspId", "0");
            requestSpecList();
        }
    }

    /**
     * Posts the product keys, area code, token and app version to the spec list endpoint; the
     * result and error objects passed to HttpClient handle the reply.
     */
    private void requestSpecList() {
        // checkNetwork only switches the status view to ERROR; the request below is still sent
        // either way.
        checkNetwork();
        JSONObject object = new JSONObject();
        try {
            object.put("AreaCode", PrefUtils.getAreaCode(this));
            object.put("ProId", proId);
            object.put("ProType", goodsType);
            object.put("HspId", hspId);
            // org.json drops the key when the value is null, so a launch with no CrowdId sends no
            // CrowdId field at all.
            object.put("CrowdId", getIntent().getStringExtra("CrowdId"));
            object.put("token", PrefUtils.getToken(this));
            object.put("Version", "and" + MApplication.versionName);
            LogUtils.d("GoodsDetailWebActivity", "requestNet: ===json107=" + hideToken(object.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("GoodsDetailWebActivity", "requestNet: ===jsonObject=" + hideToken(object.toString()));
        HttpClient.post("https://api.mall.example/api/B2bShop/GetGoodsSpecList", new SpecListListener(this), new SpecListErrorListener(this), object);
    }

    /**
     * Request code 54 is the address picker launch; with RESULT_OK it means an address was chosen.
     * Requests 0 (album) and 1 (camera) come from the photo picker and go on to the upload; a
     * cancelled camera answers the page with no file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 54 && resultCode == RESULT_OK) {
            resultIntent = data;
            handleAddressResult(resultIntent);
            return;
        }

        Uri sourceUri;
        // Camera result: a cancel clears the callbacks so the page's file input can be used again.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                clearUploadCallbacks();
                return;
            }
            if (photoPath == null) {
                return;
            }
            File file = new File(photoPath);
            // From Android N on, the photo is added to the media store and the gallery picker
            // opens with request code 0, so the image reaches the page through the second result
            // rather than this one.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                sourceUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // 把文件路径换成Uri封装格式
                Uri localUri = Uri.fromFile(file);
                intent2.setData(localUri);
                this.sendBroadcast(intent2);
                FileUtils.makeDirs(FileUtils.getPhotoDir());
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);
                // Returns here; the gallery's answer re-enters this method with requestCode 0 and
                // runs the upload step below.
                this.startActivityForResult(intent, 0);
                return;
            }
            // On Android M and below the file Uri is used directly and control falls through to
            // the upload step.
            sourceUri = Uri.fromFile(file);
        } else if (requestCode != 0) {
            return;
        }

        try {
            // Nothing to answer if the page has no pending file request.
            if (uploadCallback == null && uploadCallbackArray == null) {
                return;
            }

            // The chosen path is worked out from the camera intent and the returned data; only an
            // existing file is handed to the page as a file Uri.
            String sourcePath = FileUtils.getSelectedPath(this, cameraIntent, data);
            if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                sourceUri = Uri.fromFile(new File(sourcePath));
                if (uploadCallback != null)
                    uploadCallback.onReceiveValue(sourceUri);
                if (uploadCallbackArray != null)
                    uploadCallbackArray.onReceiveValue(new Uri[]{sourceUri});
                // A camera photo is also announced to the media scanner so it appears in the
                // gallery.
                if (requestCode == 1) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sourceUri);
                    sendBroadcast(mediaScanIntent);
                }
            } else {
                LogUtils.d("WebActivity", "sourcePath empty or not exists.");
                clearUploadCallbacks();
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearUploadCallbacks();
        }
    }

    /**
     * Stores the chosen address as the new default and, when the resulting page URL differs from
     * webUrl, shows the page again for the new area.
     */
    private void handleAddressResult(Intent resultIntent) {

        if (resultIntent == null) {
            return;
        }
        // The picker must put an AddressListBean under "AddressInfo"; its id, area code and full
        // address are all read from it.
        AddressListBean addressBean = (AddressListBean) resultIntent.getSerializableExtra("AddressInfo");
        int addressId = addressBean.getId();
        LogUtils.d("GoodsDetailWebActivity", "onActivityResult: ====" +addressBean.getFullAddressStr());
        String address;
        try {
            address = URLEncoder.encode(addressBean.getFullAddressStr(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            address = addressBean.getFullAddressStr();
        }
        LogUtils.d("GoodsDetailWebActivity", "onActivityResult: ===" +addressBean.getFullAddressStr() +addressBean.getAreaCode());
        // The address id, area code and text are saved to preferences so later URLs and requests
        // built from PrefUtils use the new area.
        PrefUtils.saveAddressId(this,addressId+"");
        PrefUtils.saveAreaCode(this,addressBean.getAreaCode());
        PrefUtils.saveAddress(this, addressBean.getFullAddressStr());

        String resultStr = "https://m.mall.example/new/more.html?token=" +PrefUtils.getToken(this)+"#/home/goodsDetail?HspId="+hspId+"&ProId="+proId
                +"&AreaCode="+ addressBean.getAreaCode()+"&ProType="+goodsType+"&Address="+address;
        String crowdId = getIntent().getStringExtra("CrowdId");
        if (!TextUtils.isEmpty(crowdId)) {
            resultStr = resultStr + "&CrowdId=" + crowdId;
        }
        LogUtils.d("GoodsDetailWebActivity", "result: ===" +hideToken(resultStr) );
        // Picking the address already in use gives the same URL, so the page is left as it is.
        if (resultStr.equals(webUrl)) {
            return;
        }
        webUrl = resultStr;
        // Below Android O the same WebView is cleared and reloaded and the spec list is fetched
        // again for the new area code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            webView.clearCache(true);
            webView.loadUrl(resultStr);
            webView.reload();
            requestSpecList();
        } else {
            // From Android O on, only an instance whose local class name is exactly
            // "shopping.GoodsDetailWebActivity" hands the same extras to GoodsDetailWebActivity2
            // and finishes; any other class name does nothing here.
            if (getLocalClassName().equals("shopping.GoodsDetailWebActivity")) {
                Intent intent = new Intent(this, GoodsDetailWebActivity2.class);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Tapping the status view retries the spec request, but only while it shows ERROR; taps in
     * other states are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.status_container) {
            if (statusView.getCurrentStatus() == DataStatusView.Status.ERROR) {
                statusView.setStatus(DataStatusView.Status.LOADING);
                requestSpecList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web);

        // initViews runs first because checkNetwork needs statusView, and initData runs before
        // initWebView because the URL uses proId, goodsType and hspId.
        initViews();
        checkNetwork();
        initData();
        initWebView();
    }


    @Override
    protected void onDestroy() {
        // All WebView cookies are removed when the page closes, and sync flushes the removal.
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // The clients are detached and JavaScript turned off before destroy so no page callback
        // reaches the activity while it is torn down.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);

        ((ViewGroup) getWindow().getDecorView()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, and onResume
        // restarts them.
        webView.pauseTimers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults == null)
                    break;

                // Both permissions must be granted, in the order checkPermissions asked for them:
                // storage at index 0, camera at index 1.
                if (grantResults.length > 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoPicker();
                } else {
                    Toast.makeText(this, "部分权限申请失败，无法进行下一步的操作", Toast.LENGTH_SHORT).show();
                    // On denial the page's file request is answered with null so it is not left
                    // waiting.
                    clearUploadCallbacks();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    /**
     * Passing null tells the WebView the file selection was cancelled; the fields are then cleared
     * so the same callback is never answered twice.
     */
    private void clearUploadCallbacks() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }

        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        }
    }

    /**
     * Returns true only when storage and camera are both granted; otherwise it asks for both with
     * code 100 and the flow continues in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (writePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
            return false;
        }

        return true;
    }

    /**
     * Shows a toast and the ERROR state when offline; callers continue after it, so it does not
     * block the request that follows.
     */
    private void checkNetwork() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.web_syn_err_tip), Toast.LENGTH_SHORT).show();
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    // Keeps the login token out of the log output.
    private String hideToken(String text) {
        String token = PrefUtils.getToken(this);
        // e.g. with token "abc", "token=abc#/home" becomes "token=***#/home"; with an empty token
        // the text is returned as is.
        return TextUtils.isEmpty(token) ? text : text.replace(token, "***");
    }

    /**
     * The item choice goes to PhotoPickerListener, while dismissing the dialog by back or outside
     * tap runs CancelListener, which answers the page with no file.
     */
    public void showPhotoPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("选择图片");

        builder.setItems(new String[]{"相册选取", "拍照", "取消"}, new PhotoPickerListener(this));
        builder.show();
    }

    /**
     * Copies the chosen set id and product type from a spec bean into the fields that requestPrice
     * and onAddCart read.
     */
    final void updateSpec(GoodsDetailSpecBean specBean) {
        taocanId = specBean.getTaocanId();
        goodsType = specBean.getProType() + "";
    }

    /**
     * The spec dialog is closed first, then taocanType picks the flow: 4 opens the suit dialog, 5
     * the group buy dialog, and any other value goes straight to order confirmation.
     */
    @Override
    public void onBuy(String proId, int buyCount, int taocanType, int taocanId) {
        if (specDialog != null) {
            specDialog.dismiss();
        }

        if (taocanType == 4) {
            if (suitDialog == null) {
                suitDialog = new SuitDialog();
            }
            // The dialogs are reused, but a new confirm listener is set each time so it carries
            // this call's proId, count and set id.
            suitDialog.setOnConfirmListener(new SuitConfirmListener(this, proId, buyCount, taocanId));
            suitDialog.show(getSupportFragmentManager());
        } else if (taocanType == 5) {
            if (groupBuyDialog == null) {
                groupBuyDialog = new GroupBuyDialog();
            }
            groupBuyDialog.setOnConfirmListener(new GroupBuyConfirmListener(this, proId, buyCount, taocanId));
            groupBuyDialog.show(getSupportFragmentManager());
        } else {
            ArrayList<ProInfo> proInfoList = new ArrayList<>();
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            // This branch reads the user SN from specBean, so it expects specBean to be set by
            // then.
            String userSN = specBean.getUserSN_S();
            ProInfo proInfo = new ProInfo();
            proInfo.setBuyCount(buyCount);
            // Empty ids are not parsed, and those ProInfo fields keep their defaults; a
            // non-numeric id would make parseInt throw.
            if (!TextUtils.isEmpty(proId)) {
                proInfo.setProId(Integer.parseInt(proId));
            }
            if (!TextUtils.isEmpty(goodsType)) {
                proInfo.setProType(Integer.parseInt(goodsType));
            }
            proInfo.setTaocanId(taocanId);
            proInfoList.add(proInfo);
            intent.putExtra("proInfoList", proInfoList);
            intent.putExtra("CrowdId", getIntent().getStringExtra("CrowdId"));
            intent.putExtra("user_sn", userSN);
            startActivity(intent);
        }
    }

    /**
     * Sends the current selection held in the fields (product, type, count, set id, hspId) to the
     * price endpoint; the listeners passed to HttpClient handle the answer.
     */
    public void requestPrice() {
        checkNetwork();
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
        LogUtils.d("GoodsDetailWebActivity", "requestPrice: ===jsonObject=" + hideToken(jsonObject.toString()));
        HttpClient.post("https://api.mall.example/api/B2bShop/RGetGoodsPrice", new PriceListener(this), new PriceErrorListener(this), jsonObject);
    }

    /**
     * Posts the chosen product, count and set id to the add-to-cart endpoint.
     */
    @Override
    public void onAddCart(String proId, int buyCount, int goodsType, int taocanId) {
        checkNetwork();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TaocanId", taocanId);
            jsonObject.put("BuyCount", buyCount);
            jsonObject.put("ProId", proId);
            // ProType comes from the field this.goodsType as a string, not from the int goodsType
            // parameter of this method.
            jsonObject.put("ProType", this.goodsType);
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
            LogUtils.d("GoodsDetailWebActivity", "requestNet: ===json=" + hideToken(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.mall.example/api/B2bShop/AddCart", new AddCartResponseListener(this), new AddCartErrorListener(this), jsonObject);
    }

    /**
     * Creates the spec dialog once and reuses it; the listeners are set again on every call.
     */
    private void showSpecDialog(GoodsDetailSpecBean specBean) {
        if (specDialog == null) {
            specDialog = new SpecDialog(this);
        }
        // With no spec data only a toast is shown and the dialog keeps whatever data it held
        // before.
        if (specBean == null) {
            ToastUtils.show(getString(R.string.no_spec_goods_tip));
        } else {
            specDialog.setSpecData(specBean);
            specDialog.refreshSpecView(specBean);
        }
        specDialog.setSpecChangeListener(this);
        specDialog.setAddCartListener(this);
    }


    /**
     * Copies the new selection into the fields before requestPrice, which reads them, so the order
     * of these steps matters.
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
     * Same flow as onSpecSelected: the fields are updated first, then the price is asked for again
     * with the new count.
     */
    @Override
    public void onBuyCountChanged(String proId, int buyCount, int goodsType, int taocanId, int hspId) {
        this.proId = proId;
        this.buyCount = buyCount;
        this.goodsType = goodsType + "";
        this.taocanId = taocanId;
        this.hspId = hspId + "";
        requestPrice();
    }

    /**
     * Rebuilds the page URL for a new proId, keeping the stored area and address and the current
     * hspId and goodsType.
     */
    @Override
    public void refreshPage(String proId) {
        this.proId = proId;
        String address;
        try {
            address = URLEncoder.encode(PrefUtils.getAddress(this), "utf-8");
        } catch (UnsupportedEncodingException e) {
            address = PrefUtils.getAddress(this);
        }
        String url = "https://m.mall.example/new/more.html?token=" +PrefUtils.getToken(this)+"#/home/goodsDetail?HspId="+hspId+"&ProId="+this.proId
                +"&AreaCode="+ PrefUtils.getAreaCode(this)+"&ProType="+goodsType+"&Address="+address;
        String crowdId = getIntent().getStringExtra("CrowdId");
        if (!TextUtils.isEmpty(crowdId)) {
            url = url + "&CrowdId=" + crowdId;
        }
        LogUtils.d("GoodsDetailWebActivity", "refreshPage: ===" + hideToken(url));
        // An unchanged URL means the same product, so nothing is reloaded.
        if (url.equals(webUrl)) {
            return;
        }
        webUrl = url;
        webView.loadUrl(url);
        // Because the new URL differs only after the '#', loading it alone may just change the
        // fragment; the script reload makes the page start over with the new parameters.
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    /**
     * Stores the single-file callback and shows the picker now if permissions are already held;
     * otherwise onRequestPermissionsResult shows it after both are granted.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
        uploadCallback = callback;
        if (checkPermissions()) {
            showPhotoPicker();
        }
    }

    /**
     * Same as openFileChooser but for the callback that takes an array of Uris.
     */
    @Override
    public void showFileChooser(ValueCallback<Uri[]> callback, String acceptType) {
        uploadCallbackArray = callback;
        if (checkPermissions()) {
            showPhotoPicker();
        }
    }

    class ShareBridge {
        @JavascriptInterface
        public void getShareGoodsDatas(String jsondata) {
            Intent intent = new Intent(GoodsDetailWebActivity.this, ShareSettingsActivity.class);
            intent.putExtra("share.datas", jsondata);
            startActivity(intent);
        }
    }

    /**
     * Same value as the permission request code used in checkPermissions and matched in
     * onRequestPermissionsResult.
     */
    private final int requestCode = 100;

    /**
     * Runs when the photo picker dialog is dismissed without a choice and answers the page with no
     * file.
     */
    private class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            clearUploadCallbacks();
        }
    }

    /**
     * Tracks page load state on statusView and turns the page's special URLs into native actions.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!NetworkUtils.isConnected(GoodsDetailWebActivity.this)) {
                Toast.makeText(GoodsDetailWebActivity.this, getResources().getString(R.string.web_syn_err_tip), Toast.LENGTH_SHORT).show();
                statusView.setStatus(DataStatusView.Status.ERROR);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            EditTextUtil.setStatus(statusView, DataStatusView.Status.LOADING);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any resource whose certificate fails to verify.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
            // Both lowercase spellings are turned into "LinkTool" so the one startsWith check
            // further down catches them; replace changes every occurrence in the string, not only
            // the scheme.
            if (newUrl.startsWith("linktool://")) {
                newUrl = newUrl.replace("linktool", "LinkTool");
            }
            if (newUrl.startsWith("linkTool://")) {
                newUrl = newUrl.replace("linkTool", "LinkTool");
            }
            LogUtils.d("GoodsDetailWebActivity", "shouldOverrideUrlLoading: " + "===" + newUrl);
            // Each handled scheme returns true so the WebView does not try to load it; back goes
            // back in the page history, or closes the screen when there is none.
            if (newUrl.startsWith("app://detail/back") || newUrl.startsWith("wvjb://?method=back")) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;
            } else if (newUrl.startsWith("app://detail/suit")) {
                if (specDialog != null) {
                    if (newUrl.contains("ProType")) {
                        String typeStr = newUrl.substring(newUrl.lastIndexOf("&") + 1);
                        specDialog.setProType(Integer.parseInt(typeStr.replace("ProType=", "")));
                    }
                    specDialog.show();
                }
                return true;
            } else if (newUrl.startsWith("app://detail/buy")) {
                // A restricted account cannot order: status 2 and 3 show a toast, any other status
                // shows nothing, and the URL is consumed either way.
                if (AppConfig.accountRestricted) {
                    switch (AppConfig.accountStatus) {
                        case 2:
                            ToastUtils.show("您的账号已过期，不能使用下单功能");
                            break;
                        case 3:
                            ToastUtils.show("您的账号已冻结，不能使用下单功能");
                            break;
                    }
                    return true;
                }
                if (specDialog != null) {
                    if (newUrl.contains("ProType")) {
                        String typeStr = newUrl.substring(newUrl.lastIndexOf("&") + 1);
                        specDialog.setProType(Integer.parseInt(typeStr.replace("ProType=", "")));
                    }
                    specDialog.show();
                }
                return true;
            } else if (newUrl.startsWith("app://detail/cart")) {
                if (specDialog != null) {
                    specDialog.show();
                }
                return true;
            } else if (newUrl.startsWith("LinkTool://")) {
                IntentUtils.openLinkTool(GoodsDetailWebActivity.this, newUrl);
                return true;
            } else if (newUrl.startsWith("app://detail/address")) {
                Intent addressIntent = new Intent(GoodsDetailWebActivity.this, PersonalAddressListActivity.class);
                addressIntent.putExtra("confirm_order", true);
                // Opens the address list with request code 54; the choice comes back through
                // onActivityResult to handleAddressResult.
                startActivityForResult(addressIntent, 54);
                return true;
            } else if (newUrl.startsWith("app://toShopMain")) {
                // Returns to the main screen on tab 0 and closes this page; CLEAR_TOP removes
                // activities stacked above the existing main screen.
                Intent intent = new Intent(GoodsDetailWebActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 0);
                startActivity(intent);
                finish();
                return true;
            } else if (newUrl.startsWith("app://detail/refresh&cart")) {
                Intent intent = new Intent();
                intent.setAction(AppConfig.refreshCartAction);
                sendBroadcast(intent);
                return true;
            } else if (newUrl.startsWith("app://buyNow?")) {
                String[] split = newUrl.split("&");
                String buyCount = split[0].split("=")[1];
                String prdId = split[1].split("=")[1];
                String prdType = split[2].split("=")[1];
                String taocanId = split[3].split("=")[1];
                String userSn = split[4].split("=")[1];
                ArrayList<ProInfo> proInfoList = new ArrayList<>();
                Intent intent = new Intent(GoodsDetailWebActivity.this, ConfirmOrderActivity.class);
                ProInfo proInfo = new ProInfo();
                proInfo.setBuyCount(Integer.parseInt(buyCount));
                proInfo.setProId(Integer.parseInt(prdId));
                proInfo.setProType(Integer.parseInt(prdType));
                proInfo.setTaocanId(Integer.parseInt(taocanId));
                proInfoList.add(proInfo);
                intent.putExtra("proInfoList", proInfoList);
                intent.putExtra("user_sn", userSn);
                startActivity(intent);
                return true;
            } else if (newUrl.contains("app://gotoCartVC")) {
                Intent intent = new Intent(GoodsDetailWebActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 3);
                startActivity(intent);
                return true;
            } else if(newUrl.contains("app://service_connect")){
                String kf = newUrl.split("=")[1];
                if("1".equals(kf)){
                    Ntalker.getBaseInstance().startChat(GoodsDetailWebActivity.this, "NTALKER_SETTING_ID", "示例商城客服", null);
                }

                return true;
            }

            // Any other URL falls through to the default handling, which lets the WebView load it.
            return super.shouldOverrideUrlLoading(view, newUrl);
        }
    }
}
