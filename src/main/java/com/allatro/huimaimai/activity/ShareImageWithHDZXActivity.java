/*
 * Shows a shareable poster for one activity page, whose id comes from the "activityId" intent
 * extra. onCreate starts a two-step network chain. loadShareData picks the share component from
 * the page's component list and shows its background image. Only then does loadNewCodeData fetch a
 * code image for the same id and put it into imgCode. The buttons read the shared field data,
 * which stays null until the first step succeeds, so before that they do nothing. Once it is set,
 * they copy the share text and share or save a bitmap of layoutScreenShot.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HDZXH5ShareData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 活动页 分享海报图
 */
public class ShareImageWithHDZXActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Alias of the activity, so the anonymous callbacks below can pass it where a Context is
     * expected.
     */
    Context       context = this;
    /**
     * The share component found by loadShareData; null until a usable one arrives, and every share
     * or save button returns early while it is null.
     */
    HDZXH5ShareData.ComponentsDTO.ComponentDTO data;
    /**
     * Sent as ActivityPageId and as scene; getStringExtra returns null when the extra is absent,
     * which replaces this "" default.
     */
    String activityId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_with_hdzx);

        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        activityId=getIntent().getStringExtra("activityId");

        // Starts the chain; the code image is requested only from inside this call's success path.
        loadShareData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutBottom01: { //个人微信好友
                // Guards against taps made before loadShareData has filled data.
                if (data==null) return;
                // The text goes to the clipboard before the image is shared, so it is already
                // there to paste alongside the image.
                MethodUtils.addTextToClipboard(context, data.getFriendsCircleSharingWord());//复制文案

                //分享图
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), false);
            }
            break;

            case R.id.layoutBottom02: { //微信朋友圈
                if (data==null) return;

                //添加文案
                MethodUtils.addTextToClipboard(context, data.getFriendsCircleSharingWord());//复制文案

                //分享图
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), true);
            }
            break;

            case R.id.layoutBottom03: { //保存海报
                if (data==null) return;
                // Permission handling is delegated; the callback runs only through MethodUtils,
                // and it renders the poster view at that moment, so the bitmap includes whatever
                // background and code have loaded by then.
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        // The file name is the current time in yyyyMMddHHmmss form, so two saves
                        // in the same second get the same name.
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)), MethodUtils.getTime("yyyyMMddHHmmss"));

                    }
                });
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 0, a granted WRITE_EXTERNAL_STORAGE replays the save button's click, so
        // saving continues after the user grants; the read permission's result is not checked.
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == 0) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onClick(findViewById(R.id.layoutBottom03));
                    }
                }
            }
        }
    }

    //加载h5分享数据
    private void loadShareData(){
        Map<String, Object> map = new HashMap<>();
        map.put("ActivityPageId", activityId);

        new HttpUtils(context, PersonalAccessor.GetResActivityPageFrameworkByPageId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String code = obj.optString("code", "");

                    // Any code other than "1" is dropped silently, leaving data null and the
                    // buttons inactive.
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        HDZXH5ShareData model = gson.fromJson(obj.getString("data"), new TypeToken<HDZXH5ShareData>() {}.getType());
                        List<HDZXH5ShareData.ComponentsDTO> components = model.getComponents();

                        // Each type-11 component overwrites data, so with two of them the later
                        // one wins; a null component list throws here and ends in the catch below.
                        for(HDZXH5ShareData.ComponentsDTO data_temp:components){
                            if(data_temp.getComponentType()==11){//组件类型：11为分享组件
                               data=data_temp.getComponent();
                            }
                        }

                        if(data!=null){
                            // A component with neither share text nor background image counts as
                            // absent.
                            if(data.getFriendsCircleSharingWord()==null && data.getPosterBackgroundImage()==null){
                                data=null;
                            }

                            // This return leaves only the callback, so no code image is requested
                            // for an unusable component.
                            if(data==null) return;

                            ImageUtils.show(context, data.getPosterBackgroundImage(), findViewById(R.id.imgBg));
                            // Called only after a share component is confirmed, so the code image
                            // never appears without a poster.
                            loadNewCodeData();//加载生成的二维码
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the screen stays as it is and data may
                    // remain null.
                    LogUtils.show(e.toString());
                }
            }

            // Network failure is ignored, so data stays null and the buttons do nothing.
            @Override
            public void getError() {

            }
        }).enqueueJson(map, 0);
    }

    //加载生成的二维码
    private void loadNewCodeData(){
        Map<String, Object> map = new HashMap<>();
        map.put("path", "pages/webview/webviewMain");
        // The activity id is reused as the scene value, so the code is tied to this page.
        map.put("scene", activityId);
        map.put("codeType", 1);

        new HttpUtils(context, PersonalAccessor.GetNewShareCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String code = obj.optString("code", "");

                    if (code.equals("1")) {
                        // The data string is passed straight to ImageUtils.show as the image
                        // source; it is "" when the field is missing.
                        String strCode = obj.optString("data", "");
                        ImageUtils.show(context, strCode, (ImageView) findViewById(R.id.imgCode));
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
