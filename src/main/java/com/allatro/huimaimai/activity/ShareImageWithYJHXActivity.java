/*
 * Builds a shareable poster for the trade-in subsidy zone and offers three actions: share a
 * mini-program link, share the poster image, or save it to the gallery. onCreate starts a chain of
 * three requests. The workbench settings come first, then the supplier settings, then the
 * mini-program code image. Each request starts only after the previous one succeeds. The buttons
 * read the fields that this chain fills in, and a save that was waiting for the storage permission
 * is retried from the permission result.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.QueryHxdSettingData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//分享国补专区小程序
public class ShareImageWithYJHXActivity extends BaseActivity implements View.OnClickListener {

    Context context = ShareImageWithYJHXActivity.this;
    /**
     * Parsed from the first request; it supplies the poster background and the text copied to the
     * clipboard before each share.
     */
    HxdWorkbanchData hxdWorkbanchData;
    /**
     * Parsed from the second request; only its first supplier entry is used, both for the code
     * request and for the mini-program share link.
     */
    QueryHxdSettingData queryHxdSettingData;
    /**
     * URL of the code image from the last request in the chain; it stays null until that request
     * succeeds, and every share and save button returns early while it is empty.
     */
    String strCodeImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_with_yjhx);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        // Starts the load chain; a failed or non-"1" response at any step stops it, leaving
        // strCodeImg empty.
        loadHxdWorkbanchSetting();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutBottom01:
                // The code is requested only after both settings objects are parsed and the
                // supplier list is non-empty, so a non-empty strCodeImg also means
                // hxdWorkbanchData and queryHxdSettingData are ready for the lines below.
                if (TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                MethodUtils.addTextToClipboard(context, hxdWorkbanchData.getCircleFriendsWriting());
                //分享小程序
                QueryHxdSettingData.SupplierSNListDTO dto = queryHxdSettingData.getSupplierSNList().get(0);
                // Unlike the code request, this link puts the page path in front and passes the
                // route as url=#/tradeIn/home. For example, supplier "S1" with id 7 gives
                // "...&supplierSN=S1&...&allowancePlace=7&isShare=1&isHXD=1&shareImg=...". Only
                // shareImg and shareTitle are URL-encoded, so characters such as & inside them do
                // not split the query.
                String queryStr = "pages/webview/webview?url=#/tradeIn/home&supplierSN=" + dto.getUserSN() +
                        "&clubSN=" + UserUtil.getUserSN_R(context) +
                        "&areaCode=" + UserUtil.getUserAreaCode(context) +
                        "&allowancePlace=" + dto.getId() +
                        "&isShare=1&isHXD=1" +
                        "&shareImg=" + URLEncoder.encode(dto.getShareImg()) +
                        "&shareTitle=" + URLEncoder.encode(dto.getShareTitle());
                AppUtils.shareWxMiniPrograms(context, queryStr, dto.getShareTitle(), dto.getShareImg(), false);
                // Logs a type-20 count event; the third label names the share channel, and it
                // differs per button.
                new AppUtils().countAction(context, 20, new CountType20Data("国补专区分享", "", "微信好友", ""));
                break;
            case R.id.layoutBottom02:
                if (TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                MethodUtils.addTextToClipboard(context, hxdWorkbanchData.getCircleFriendsWriting());
                // Shares a capture of the poster layout. The promotional text was copied just
                // before, so the user can paste it alongside the image.
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), true);
                new AppUtils().countAction(context, 20, new CountType20Data("国补专区分享", "", "微信朋友圈", ""));
                break;
            case R.id.layoutBottom03:
                if (TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                String[] strings =
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The save runs only from the permission callback. When the system dialog is
                // involved, onRequestPermissionsResult replays this click once the write
                // permission is granted.
                MethodUtils.requestPermission(context, strings, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        // Renders layoutScreenShot to a bitmap and stores it under a 14-digit
                        // yyyyMMddHHmmss timestamp name.
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)), MethodUtils.getTime("yyyyMMddHHmmss"));
                        new AppUtils().countAction(context, 20, new CountType20Data("国补专区分享", "", "保存海报", ""));
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, a granted WRITE_EXTERNAL_STORAGE re-runs the save button's click.
        // That click goes through requestPermission again, now with the permission held.
        for (int i = 0; i < permissions.length; i++) {
            switch (requestCode) {
                case 0:
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //权限成功
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            onClick(findViewById(R.id.layoutBottom03));
                        }
                    }
                    break;
            }
        }
    }

    //加载国补专区配置
    private void loadHxdWorkbanchSetting(){
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        // The request is keyed by area code. On code "1" it shows the poster background and then
        // starts the supplier-settings request; a parse error is only logged, which ends the
        // chain.
        new HttpUtils(context, PersonalAccessor.QueryHxdWorkbanchSetting, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code", "").equals("1")) {
                        hxdWorkbanchData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdWorkbanchData>() {
                        }.getType());
                        ImageUtils.show(context, hxdWorkbanchData.getSpecialPosterImage(), (ImageView) findViewById(R.id.imgBg));
                        loadHxdSettingData();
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

    //加载国补专区配置
    private void loadHxdSettingData(){
        Map<String, String> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        // This request is keyed by user and area. On code "1" it stores the settings and then
        // requests the code image.
        new HttpUtils(context, PersonalAccessor.QueryHxdSetting, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code", "").equals("1")) {
                        queryHxdSettingData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<QueryHxdSettingData>() {
                        }.getType());
                        loadActivityCode();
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

    //加载活动小程序码
    private void loadActivityCode() {
        // With no supplier entry there is nothing to build a code from, so strCodeImg stays empty
        // and the buttons remain inert.
        if (queryHxdSettingData ==null || queryHxdSettingData.getSupplierSNList() ==null || queryHxdSettingData.getSupplierSNList().size() ==0){
            return;
        }
        QueryHxdSettingData.SupplierSNListDTO dto = queryHxdSettingData.getSupplierSNList().get(0);
        // The route and its query are sent as one string, separate from the page path in the map
        // below, for example "/tradeIn/home?supplierSN=S1&clubSN=...".
        String queryStr = "/tradeIn/home" +
                "?supplierSN=" + dto.getUserSN() +
                "&clubSN=" + UserUtil.getUserSN_R(context) +
                "&areaCode=" + UserUtil.getUserAreaCode(context) +
                "&allowancePlace=" + dto.getId() +
                "&isShare=1&isHXD=1" +
                "&shareImg=" + URLEncoder.encode(dto.getShareImg()) +
                "&shareTitle=" + URLEncoder.encode(dto.getShareTitle());
        Map<String, String> map = new HashMap<>();
        map.put("path", "pages/webview/webview");
        map.put("clubSN", UserUtil.getUserSN_R(context));
        map.put("isApp", "1");
        // The environment is "release" when Constants.isReleaseUrl() is true and "trial"
        // otherwise.
        map.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");
        map.put("queryStr", queryStr);
        new HttpUtils(context, PersonalAccessor.GetShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The same URL is stored and displayed; storing it is what enables the
                        // buttons.
                        strCodeImg = jsonObject.optString("data", "");
                        ImageUtils.show(context, jsonObject.optString("data", ""), (ImageView) findViewById(R.id.imgCode));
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
