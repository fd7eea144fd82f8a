/*
 * Collects a user's real name, ID card number, front and back ID photos and a WeChat
 * authorization, then uploads them together. onCreate binds the views, registers an event listener
 * and calls loadAuth, which pre-fills any values already saved on the server. An ImageSelectData
 * event sends the chosen photo URL to the ID recognition request in checkIdPhoneData, which fills
 * the name and number and stores the URL in that image view's tag. A WxAuthData event replaces
 * wxAuthData. The submit button checks the two image tags and wxAuthData before submitData posts
 * everything.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdGetCashAuthActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Alias for the activity, used as the Context for every toast, Intent and request below,
     * including inside the anonymous callbacks.
     */
    Context context = this;
    /**
     * Openid and phone of the WeChat authorization. It stays null until loadAuth finds both saved
     * values or a WxAuthData event arrives. Submit stops while it is null, and submitData reads
     * both of its fields.
     */
    WxAuthData wxAuthData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_auth);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        img01 = findViewById(R.id.img01);
        img02 = findViewById(R.id.img02);

        editText01 = findViewById(R.id.editText01);
        editText02 = findViewById(R.id.editText02);

        // Events are handled by type: a photo choice starts ID recognition, and a new
        // authorization replaces any loaded one and refreshes the auth row. Events of any other
        // type are ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object event) {
                if (event instanceof ImageSelectData) {
                    checkIdPhoneData((ImageSelectData) event);
                }
                if (event instanceof WxAuthData) {
                    wxAuthData = (WxAuthData) event;
                    updateWxAuthInfo();
                }
            }
        });

        // Called after the views are bound because its callback writes into the text fields and
        // image views.
        loadAuth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img01:
            case R.id.img02:
                // Opens the picker only when checkRights returns true; otherwise the tap does
                // nothing here. The clicked view's id goes into the ImageSelectData extra, and
                // checkIdPhoneData compares an ImageSelectData's view id with img01 and img02 to
                // tell front from back.
                if (checkRights()) {
                    startActivity(new Intent(context, ImageSelectDialogActivity.class).
                            putExtra("imageSelectData", new ImageSelectData(v.getId(), "")));
                }
                break;
            case R.id.txtSubmit:
                // Checks run in this order and stop at the first failure with a toast: name, ID
                // number, both photo tags, then the authorization. A photo counts only once its
                // view has a tag, which happens after recognition succeeds or when loadAuth
                // restores a saved URL.
                if (TextUtils.isEmpty(editText01.getText().toString())) {
                    UiUtils.toast(context, "姓名不能为空，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(editText02.getText().toString())) {
                    UiUtils.toast(context, "身份证号码不能为空，请重新输入");
                    return;
                }
                if (findViewById(R.id.img01).getTag() == null || findViewById(R.id.img02).getTag() == null) {
                    UiUtils.toast(context, "身份证图片不能为空");
                    return;
                }
                if (wxAuthData == null) {
                    UiUtils.toast(context, "微信授权不能为空");
                    return;
                }
                // The upload starts only from the confirmation dialog's callback, not directly
                // from the tap.
                new AppUtils().showDialogWxAuthSubmitTips(context, new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        submitData();
                    }
                });
                break;
            case R.id.txtReAuth:
            // Both buttons run the same action; updateWxAuthInfo keeps exactly one of them
            // visible.
            case R.id.txtAuth:
                AppUtils.regToXCX(context);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Name (editText01) and ID number (editText02) inputs, filled by the user, by loadAuth or by
     * ID recognition.
     */
    EditText editText01, editText02;
    /**
     * Front (img01) and back (img02) ID photo views; each view's tag holds its photo URL, and that
     * tag is the value that gets submitted.
     */
    ImageView img01, img02;

    /**
     * Passes the storage and camera permissions to MethodUtils.checkPermission with code 0 and
     * returns its result; photo selection depends on it.
     */
    boolean checkRights() {
        return MethodUtils.checkPermission(context, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,}, 0);
    }

    private void submitData() {
        // Built from the user's serial number, the openid and phone in wxAuthData, the two text
        // fields and the two photo tags. wxAuthData must be non-null here, which the submit checks
        // ensure.
        HashMap<String, Object> param = new HashMap<>();
        param.put("userSN", UserUtil.getUserSN_R(context));
        param.put("HXD_Wxopenid", wxAuthData.getOpenid());
        param.put("HXD_Phone", wxAuthData.getPhone());
        param.put("HXD_RealName", editText01.getText().toString());
        param.put("HXD_IdCard", editText02.getText().toString());

        // Appending "" turns each tag into a String. The submit checks require both tags to be
        // set, so the text "null" is not sent from that path.
        param.put("HXD_IdCardPicZ", findViewById(R.id.img01).getTag() + "");
        param.put("HXD_IdCardPicF", findViewById(R.id.img02).getTag() + "");

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.UploadImformation, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.optString("code", "");
                    // On code 1 the next screen opens and this one finishes. The showMsg text is
                    // toasted for every response that parses, whether it succeeded or not.
                    if (code.equals("1")) {
                        startActivity(new Intent(context, HxdGetCashActivity.class));
                        finish();
                    }
                    UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                } catch (Exception e) {
                    // A response that is not valid JSON ends up here and is only logged, with no
                    // toast.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(param, 2);
    }

    private void loadAuth() {
        // 加载已保存的认证信息
        HashMap<String, Object> param = new HashMap<>();
        // The saved record is looked up by the user's area code alone.
        param.put("areaCode", UserUtil.getUserAreaCode(context));

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        HxdCashAuthData hxdCashAuthData = gson.fromJson(jsonObject.optString("data"), new TypeToken<HxdCashAuthData>() {
                        }.getType());
                        // Authorization is restored only when both openid and phone are non-empty.
                        // Otherwise wxAuthData keeps its current value, which updateWxAuthInfo
                        // then displays.
                        if (!TextUtils.isEmpty(hxdCashAuthData.getHxD_Wxopenid()) && !TextUtils.isEmpty(hxdCashAuthData.getHxD_Phone())) {
                            wxAuthData = new WxAuthData();
                            wxAuthData.setOpenid(hxdCashAuthData.getHxD_Wxopenid());
                            wxAuthData.setPhone(hxdCashAuthData.getHxD_Phone());
                        }
                        updateWxAuthInfo();
                        // Each field is written only when its saved value is non-empty, so a blank
                        // saved value does not clear what the view already holds.
                        if (!TextUtils.isEmpty(hxdCashAuthData.getHxD_RealName())) {
                            editText01.setText(hxdCashAuthData.getHxD_RealName());
                        }
                        if (!TextUtils.isEmpty(hxdCashAuthData.getHxD_IdCard())) {
                            editText02.setText(hxdCashAuthData.getHxD_IdCard());
                        }
                        if (!TextUtils.isEmpty(hxdCashAuthData.getHxD_IdCardPicZ())) {
                            // Setting the tag to the saved URL makes this photo count as present
                            // for the submit check without running recognition again.
                            img01.setTag(hxdCashAuthData.getHxD_IdCardPicZ());
                            ImageUtils.show(context, hxdCashAuthData.getHxD_IdCardPicZ(), img01);
                        }
                        if (!TextUtils.isEmpty(hxdCashAuthData.getHxD_IdCardPicF())) {
                            img02.setTag(hxdCashAuthData.getHxD_IdCardPicF());
                            ImageUtils.show(context, hxdCashAuthData.getHxD_IdCardPicF(), img02);
                        }
                    }
                } catch (Exception e) {
                    // A missing data object makes the getters throw. The exception is caught and
                    // logged here, and any fields not yet written are left unchanged.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(param, 2);
    }

    /**
     * Switches the auth row based only on whether wxAuthData is null: the re-auth button with the
     * authorized phone, or the auth button with the unauthorized label.
     */
    void updateWxAuthInfo() {
        if (wxAuthData != null) {
            findViewById(R.id.txtReAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.txtAuth).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtWxName)).setText("已授权 " + wxAuthData.getPhone());
        } else {
            findViewById(R.id.txtReAuth).setVisibility(View.GONE);
            findViewById(R.id.txtAuth).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtWxName)).setText("未授权");
        }
    }


    /**
     * Sends the photo URL as faceIdCarUrl for img01 or backIdCarUrl for img02. A view id that
     * matches neither sends only userSN_R.
     */
    private void checkIdPhoneData(ImageSelectData imageSelectData) {
        // 识别身份证图片
        HashMap<String, Object> param = new HashMap<>();
        param.put("userSN_R", UserUtil.getUserSN_R(context));

        if (imageSelectData.getImageViewId() == R.id.img01) {
            param.put("faceIdCarUrl", imageSelectData.getStrUrl());
        }
        if (imageSelectData.getImageViewId() == R.id.img02) {
            param.put("backIdCarUrl", imageSelectData.getStrUrl());
        }

        // Unlike the other two requests, this one passes a message string as the third argument
        // instead of null.
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetUserInfoFromAliRecognizeIdcard, "正在校验信息", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        WxIdCardData bean = gson.fromJson(jsonObject.getString("data"), new TypeToken<WxIdCardData>() {
                        }.getType());


                        // The recognized name and number overwrite the fields only when non-empty.
                        // For example, a result with an empty name but a number updates only
                        // editText02.
                        if (!TextUtils.isEmpty(bean.getName())) { // 姓名
                            editText01.setText(bean.getName());
                        }
                        if (!TextUtils.isEmpty(bean.getIdNumber())) { // 身份证
                            editText02.setText(bean.getIdNumber());
                        }

                        // The photo is attached to its view only after recognition succeeds. With
                        // any other code the view keeps its old tag, so a rejected photo cannot
                        // pass the submit check.
                        ImageView imageView = findViewById(imageSelectData.getImageViewId());
                        imageView.setTag(imageSelectData.getStrUrl());
                        ImageUtils.show(context, imageView.getTag() + "", imageView);

                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(param, 2);
    }

}
