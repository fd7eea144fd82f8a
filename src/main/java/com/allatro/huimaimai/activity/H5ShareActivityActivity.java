/*
 * Shows a share poster for an activity passed in the intent and offers three ways to share it: as
 * a WeChat mini-program card, as copied text with a link sent to WeChat, or as a poster image sent
 * to WeChat Moments after a mini-program code is fetched. onCreate fills the poster views from the
 * passed data. Every share branch in onClick reads that same data, so each branch does nothing
 * when the data is null. Each share also records a type 20 count event tagged with its channel and
 * with the source string from the intent.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.WXShareActivityData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.CopyTxtToWxDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//专题分享Dialog
public class H5ShareActivityActivity extends BaseActivity implements View.OnClickListener {
    Context context=this;

    WXShareActivityData activityData;
    String source="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_share_activity_dialog);

        // The poster data arrives serialized in the intent; when it is missing, the views keep
        // their layout defaults and all three share buttons do nothing.
        activityData= (WXShareActivityData) getIntent().getSerializableExtra("WXShareActivityData");
        // getStringExtra returns null when the extra is absent, so source can become null here
        // despite its empty default, and that value is passed to every count event.
        source=getIntent().getStringExtra("source");

        if (activityData!=null) {
            // The shop logo, shop name and register count come from app-wide helpers, while the
            // background image and caption come from the activity data.
            ImageUtils.showCircle(context,AppUtils.getHxdShopLogo(context), (ImageView)findViewById(R.id.img02));
            ((TextView)findViewById(R.id.txtPic05)).setText(AppUtils.getHxdShopName(context));
            ImageUtils.show(context,activityData.getPosterBGImage(), (ImageView)findViewById(R.id.imgBig02));
            ((TextView)findViewById(R.id.txtPic06)).setText(activityData.getCircleOfFriendsShareWord());
            ((TextView)findViewById(R.id.txtPic07)).setText(AppUtils.getRegisterNum(context));
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations make the window close without a transition.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutWX:
                if (activityData!=null) {
                    // The card wording goes to the clipboard before the mini-program share opens,
                    // so the user can paste it there.
                    MethodUtils.addTextToClipboard(context,activityData.getCardShareWord());
                    UiUtils.toast(context, "文案已复制成功");

                    AppUtils.shareWxMiniPrograms(context,
                            activityData.getSharePath(),
                            activityData.getCardShareWord(),
                            activityData.getCardShareImage(), false);

                    new AppUtils().countAction(context,20,new CountType20Data("专题分享",source,"微信好友",activityData.getId()));
                }

                break;

            case R.id.layoutZFB:
                if (activityData!=null) {
                    // Copying and sharing run only inside the dialog callback, so nothing is
                    // copied or shared unless the dialog invokes it.
                    new CopyTxtToWxDialog(context).init(new CopyTxtToWxDialog.CallbackListener() {
                        @Override
                        public void callback() {

                            String addDesc=activityData.getCardShareWord();
                            String addUrl= AppUtils.getAliShareUrl(
                                    activityData.getSharePath(),
                                    "ClubSN="+ UserUtil.getUserSN_R(context)
                            );
                            // The shared text is the card wording, one space, then the link built
                            // from the share path plus the current user's ClubSN; wording "Big
                            // sale" and link U give "Big sale U".
                            String needTxt = addDesc+" "+addUrl;

                            MethodUtils.addTextToClipboard(context,needTxt);
                            UiUtils.toast(context, "链接已复制成功");

                            AppUtils.shareWxTxt(context,needTxt);
                            new AppUtils().countAction(context,20,new CountType20Data("专题分享",source,"支付宝",activityData.getId()));
                        }
                    });
                }

                break;

            case R.id.layoutWXPYQ:
                if (activityData!=null) {
                    loadActivityCode();
                    // The count is recorded as soon as the request is queued, before the code
                    // image loads or the share happens.
                    new AppUtils().countAction(context,20,new CountType20Data("专题分享",source,"微信朋友圈",activityData.getId()));
                }

                break;

            case R.id.txtClose:
            case R.id.layoutRoot:
                finish();
                break;


        }
    }

    //加载小程序码后复制文案并分享海报到微信
    private void loadActivityCode() {
        // The request sends the code path, the user's club number and the activity id as classId,
        // and the response's data field is then loaded as an image address.
        Map<String, Object> map = new HashMap<>();
        map.put("path", activityData.getCodePath());
        map.put("clubSN", UserUtil.getUserSN_R(context));
        map.put("classId", activityData.getId());

        new HttpUtils(context, PersonalAccessor.GetZOLHMMDistributionActivityShareCode, "正在加载", new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {

                        // The code image has to finish downloading into imgCode02 before the
                        // poster container is shared, which is why copying and sharing sit inside
                        // the download listener.
                        ImageUtils.show(context, jsonObject.optString("data", ""),
                                (ImageView)findViewById(R.id.imgCode02),
                                new ImageUtils.DownLoadListener() {

                                    @Override
                                    public void callback(Drawable drawable) {
                                        // The Moments caption is copied here, not the card wording
                                        // used by the other two channels.
                                        MethodUtils.addTextToClipboard(context,activityData.getCircleOfFriendsShareWord());
                                        UiUtils.toast(context, "文案已复制成功");

                                        AppUtils.shareWxImage(context, findViewById(R.id.layoutBigPic02), true);
                                    }
                                });
                    }


                } catch (Exception e) {
                    // Parsing failures are only logged; a code other than "1" or a failed request
                    // gives the user no message, since getError is empty.
                    LogUtils.show(e.toString());
                }

            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);

    }

}
