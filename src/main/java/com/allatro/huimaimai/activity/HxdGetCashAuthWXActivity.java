/*
 * Collects a user's real name, ID-card number, front and back ID-card photos and a WeChat
 * authorization, then submits them in one request. On creation loadAuth fetches any saved record
 * and prefills the form. Picking a photo sends its URL to a recognition endpoint that may fill in
 * name and number, and the URL is kept as the image view's tag. The WeChat data lives in
 * wxAuthData, which is set by loadAuth or by the event listener and shown by updateWxAuthInfo.
 * Submitting validates the fields, the tags and wxAuthData, asks for confirmation, then posts and
 * moves on to HxdGetCashWXV2Activity when the server accepts.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.model.ImageSelectData;
import com.allatro.huimaimai.model.WxAuthData;
import com.allatro.huimaimai.model.WxIdCardData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdGetCashAuthWXActivity extends BaseFragmentActivity implements View.OnClickListener {
    ImageView img01;
    ImageView img02;
    Context context = this;
    EditText editText01;
    EditText editText02;
    /**
     * Null means not authorized. Submit refuses while it is null, and updateWxAuthInfo picks which
     * auth button and label to show from it.
     */
    WxAuthData wxAuthData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_auth_wx);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        img01 = findViewById(R.id.img01);
        img02 = findViewById(R.id.img02);
        editText01 = findViewById(R.id.editText01);
        editText02 = findViewById(R.id.editText02);

        // Only WxAuthData payloads are taken from the listener, and other objects are ignored. A
        // new payload replaces any authorization that loadAuth restored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object obj) {
                if (obj instanceof WxAuthData) {
                    wxAuthData = (WxAuthData) obj;
                    updateWxAuthInfo();
                }
            }
        });

        // This runs after the views are looked up, because its callback writes into img01, img02
        // and the edit texts.
        loadAuth();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtAuth:
            case R.id.txtReAuth:
                // Both buttons start the same flow. Its result is not read here, so wxAuthData
                // only changes through the listener or loadAuth.
                AppUtils.regToXCX(context);
                break;
            case R.id.txtSubmit: {
                if (TextUtils.isEmpty(editText01.getText().toString())) {
                    UiUtils.toast(context, "姓名不能为空，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(editText02.getText().toString())) {
                    UiUtils.toast(context, "身份证号码不能为空，请重新输入");
                    return;
                }
                // A photo counts as present by its tag, not its drawable. The tag is set only by a
                // successful recognition in checkIdPhoneData or by the saved record in loadAuth.
                if (findViewById(R.id.img01).getTag() == null || findViewById(R.id.img02).getTag() == null) {
                    UiUtils.toast(context, "身份证图片不能为空");
                    return;
                }
                if (wxAuthData == null) {
                    UiUtils.toast(context, "微信授权不能为空");
                    return;
                }
                // submitData runs only if the dialog invokes the callback.
                new AppUtils().showDialogWxAuthSubmitTips(context, new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        submitData();
                    }
                });
                break;
            }
            case R.id.img01:
            case R.id.img02:
                AppUtils.openGallery(context, new AppUtils.GalleryCallBack() {
                    @Override
                    public void callBack(String strUrl) {
                        // The tapped view's id tells checkIdPhoneData whether this is the front
                        // (img01) or back (img02) photo.
                        checkIdPhoneData(new ImageSelectData(view.getId(), strUrl));
                    }
                });
                break;
        }
    }

    /**
     * Must only run after onClick's checks, since it dereferences wxAuthData and sends the image
     * tags as strings. The front tag goes as HXD_IdCardPicZ and the back as HXD_IdCardPicF.
     */
    private void submitData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("requestType", 1);
        map.put("HXD_Wxopenid", wxAuthData.getOpenid());
        map.put("HXD_Phone", wxAuthData.getPhone());
        map.put("HXD_RealName", editText01.getText().toString());
        map.put("HXD_IdCard", editText02.getText().toString());
        map.put("HXD_IdCardPicZ", String.valueOf(findViewById(R.id.img01).getTag()));
        map.put("HXD_IdCardPicF", String.valueOf(findViewById(R.id.img02).getTag()));
        new HttpUtils(context, PersonalAccessor.UploadImformation, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    // Only code "1" opens the next screen and closes this one. Any other code
                    // leaves the form open for another try.
                    if (jsonObject.optString("code", "").equals("1")) {
                        startActivity(new Intent(context, HxdGetCashWXV2Activity.class));
                        finish();
                    }

                    // The server's showMsg is shown on success and on failure alike. It is an
                    // empty toast when the key is absent.
                    UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // A network failure leaves the form unchanged and shows nothing.
            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * Restores a saved record for the user's area code so a returning user sees earlier answers.
     */
    private void loadAuth() {
        //获取认证
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    if (jsonObject.optString("code", "").equals("1")) {
                        // A missing or malformed data field ends in an exception that the catch
                        // only logs, leaving the form as it was.
                        HxdCashAuthData data = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<HxdCashAuthData>() {
                        }.getType());

                        //微信授权
                        if (!TextUtils.isEmpty(data.getHxD_Wxopenid()) &&
                                !TextUtils.isEmpty(data.getHxD_Phone())) {
                            // Authorization is restored only when both openid and phone are
                            // non-empty. Otherwise wxAuthData keeps whatever the listener may
                            // already have set.
                            wxAuthData = new WxAuthData();
                            wxAuthData.setOpenid(data.getHxD_Wxopenid());
                            wxAuthData.setPhone(data.getHxD_Phone());
                        }
                        // Runs whether or not authorization was restored, so the label and buttons
                        // always match wxAuthData after loading.
                        updateWxAuthInfo();
                        ((EditText) findViewById(R.id.editTextPhone)).setText(data.getUserPhone());
                        ((EditText) findViewById(R.id.editTextPhone)).setFocusable(false);
                        ((EditText) findViewById(R.id.editTextPhone)).setEnabled(false);

                        // Empty saved values are skipped so they do not blank out text the user
                        // may already have typed.
                        if (!TextUtils.isEmpty(data.getHxD_RealName())) {
                            editText01.setText(data.getHxD_RealName());
                        }
                        if (!TextUtils.isEmpty(data.getHxD_IdCard())) {
                            editText02.setText(data.getHxD_IdCard());
                        }
                        if (!TextUtils.isEmpty(data.getHxD_IdCardPicZ())) {
                            // The tag is set together with the image because the submit check and
                            // submitData read the tag, not the picture.
                            img01.setTag(data.getHxD_IdCardPicZ());
                            ImageUtils.show(context, data.getHxD_IdCardPicZ(), img01);
                        }
                        if (!TextUtils.isEmpty(data.getHxD_IdCardPicF())) {
                            img02.setTag(data.getHxD_IdCardPicF());
                            ImageUtils.show(context, data.getHxD_IdCardPicF(), img02);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // On failure nothing is prefilled, and the user fills the form by hand.
            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }


    /**
     * Toggles the auth and re-auth buttons against each other. It shows the authorized phone in
     * dark text, or a not-authorized note in red.
     */
    void updateWxAuthInfo() {
        if (wxAuthData != null) {
            findViewById(R.id.txtReAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.txtAuth).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtWxName)).setText("已授权 " + wxAuthData.getPhone());
            ((TextView) findViewById(R.id.txtWxName)).setTextColor(Color.parseColor("#222222"));
        } else {
            findViewById(R.id.txtReAuth).setVisibility(View.GONE);
            findViewById(R.id.txtAuth).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.txtWxName)).setText("未授权");
            ((TextView) findViewById(R.id.txtWxName)).setTextColor(Color.parseColor("#FA5438"));
        }
    }

    //识别身份证图片并回填姓名和身份证号码
    private void checkIdPhoneData(ImageSelectData imageSelectData) {
        // Each call sends only the key for the tapped side, faceIdCarUrl for img01 and
        // backIdCarUrl for img02, plus the user serial.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        if (imageSelectData.getImageViewId() == R.id.img01) {
            map.put("faceIdCarUrl", imageSelectData.getStrUrl());
        }
        if (imageSelectData.getImageViewId() == R.id.img02) {
            map.put("backIdCarUrl", imageSelectData.getStrUrl());
        }
        // The third argument is the progress message shown while recognition runs.
        new HttpUtils(context, PersonalAccessor.GetUserInfoFromAliRecognizeIdcard, "正在校验信息", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);

                    if (jsonObject.optString("code", "").equals("1")) {
                        WxIdCardData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<WxIdCardData>() {
                        }.getType());
                        // Name and number are overwritten only by non-empty results, so a side
                        // that yields no name keeps the earlier text.
                        if (!TextUtils.isEmpty(data.getName())) {
                            editText01.setText(data.getName());
                        }
                        if (!TextUtils.isEmpty(data.getIdNumber())) {
                            editText02.setText(data.getIdNumber());
                        }

                        // The photo is kept only when recognition succeeds. On a non-"1" code the
                        // view keeps its previous tag and image, and the user sees showMsg.
                        ImageView imgView = findViewById(imageSelectData.getImageViewId());
                        imgView.setTag(imageSelectData.getStrUrl());
                        ImageUtils.show(context, String.valueOf(imgView.getTag()), imgView);
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // A network failure drops the picked photo silently, and the previous tag stays in
            // place.
            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }
}
