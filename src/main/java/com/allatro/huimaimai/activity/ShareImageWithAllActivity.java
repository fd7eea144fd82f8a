/*
 * Builds a share poster for one activity, whose id arrives as the activityId Intent extra, and
 * lets the user share or save it. loadData fetches the poster background and share text. Only when
 * that response is accepted does it call loadActivityCode, so the code request never goes out
 * first or on its own. The two share buttons send the rendered layoutScreenShot view and the save
 * button stores it, all gated on data being non-null. Saving asks for storage permissions, and a
 * granted write permission replays the save click.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShareImageWithAllData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareImageWithAllActivity extends BaseActivity implements View.OnClickListener {

    Context context=this;

    /**
     * Overwritten in onCreate by the Intent extra; both requests send this value as it stands.
     */
    String activityId="";

    /**
     * Null until loadData accepts a response; while it is null every button returns early.
     */
    ShareImageWithAllData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_with_all);
        MethodUtils.setStatusBarStyle(this,"#ffffff",true);

        activityId=getIntent().getStringExtra("activityId");

        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutBottom01: {
                if(data==null){
                    return;
                }
                // The share text goes to the clipboard before the image is shared. Buttons 01 and
                // 02 differ only in the final boolean flag.
                MethodUtils.addTextToClipboard(context, data.getAppShareDesc());
                AppUtils.shareWxImage(context,findViewById(R.id.layoutScreenShot),false);
            }
            break;
            case R.id.layoutBottom02:{
                if(data==null){
                    return;
                }
                MethodUtils.addTextToClipboard(context, data.getAppShareDesc());
                AppUtils.shareWxImage(context,findViewById(R.id.layoutScreenShot),true);
            }
            break;
            case R.id.layoutBottom03:{
                if(data==null){
                    return;
                }
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot))
                                , MethodUtils.getTime("yyyyMMddHHmmss"));
                    }
                });
            }
            break;
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == 0 && permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 0 is the platform value of PERMISSION_GRANTED, so this is the same check the
                // other two screens make by name.
                if (grantResults[i] == 0) {
                    onClick(findViewById(R.id.layoutBottom03));
                }
            }
        }
    }

    private void loadData() {
       HashMap<String,String> map=new HashMap<>();
       map.put("activityId",activityId);
       // No loading text is passed here, while loadActivityCode passes one.
       new HttpUtils(context,PersonalAccessor.GetSpecialActivityShare,null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.optString("code","").equals("1")){
                        data=new Gson().fromJson(jsonObject.optString("data",""),new TypeToken<ShareImageWithAllData>(){}.getType());
                        // If both the background picture and the share text are null, the response
                        // counts as no data. data is reset to null, the buttons stay inert and the
                        // code request is never sent. If either field is present, the screen goes
                        // on even when the other is null.
                        if(data.getAppBackgroundPic()==null && data.getAppShareDesc()==null){
                            data=null;
                        }
                        if(data==null){
                            return;
                        }
                        ImageUtils.show(context,data.getAppBackgroundPic(),(ImageView)findViewById(R.id.imgBg));
                        // Chained here so the code image is requested only after the share data
                        // has been accepted.
                        loadActivityCode();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // Errors are dropped without notice; a failed request leaves data null and the buttons
            // inert.
            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }

    private void loadActivityCode(){
        HashMap<String,String> map=new HashMap<>();
        // The page path is fixed, so the codes for different activities differ only by activityId
        // and the user's area code.
        map.put("path", "/pages/activity/activityMain");
        map.put("activityId",activityId);
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context,PersonalAccessor.GetActivityInfoShareCode,"正在加载",new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // The code URL is drawn but not stored. The buttons depend only on data, so
                    // sharing still works if this request fails, just without the code in the
                    // screenshot.
                    if(jsonObject.optString("code","").equals("1")){
                        ImageUtils.show(context,jsonObject.optString("data",""),
                                (ImageView)findViewById(R.id.imgCode));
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
}
