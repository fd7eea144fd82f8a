/*
 * Shows and edits the signed-in user's account settings. onCreate binds the views, then requestNet
 * fetches the account info and hands the parsed bean to upDateUI, which fills in avatar, nickname,
 * masked phone, real name and business registration text. Tapping the avatar opens the gallery
 * through AppUtils, and the returned network path goes to modifyUserImage, which reports it to the
 * server and, on success, shows and stores it locally. Tapping the nickname row starts
 * PersonalFixUserNameActivity for a result, and onActivityResult copies the returned name into the
 * view. All server calls go through HttpUtils with a JsonCallBack, where code "1" marks success.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.PersonalAccountSetBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class PersonalAccountSetActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTvHeaderTitle;
    private LinearLayout mLlHeaderBack;
    private ImageView mIvPersonalSettingUserPic;
    private TextView mTvPersonalSettingUserName;
    private TextView mTvPersonalSettingPhoneNum;
    private TextView mTvPersonalSettingMemberLevel;
    private TextView mTvPersonalSettingMemberScore;
    private LinearLayout mLlPersonalSetUserInfoParent;
    private TextView mTvPersonalSettingBusinessRegistrationName;
    private TextView mTvPersonalSettingBusinessRegistrationAddress;
    private TextView mTvPersonalSettingBusinessRegistrationDate;
    private TextView mTvPersonalSettingBusinessRegistrationRange;
    private TextView mTvPersonalSettingBusinessRegistrationMoney;
    private TextView mTvPersonalSettingBusinessRegistrationPerson;
    private TextView mTvPersonalSettingBusinessRegistrationType;
    private TextView mTvPersonalSettingBusinessRegistrationDeadline;
    private View mRlChangeUserName;
    /**
     * Request code passed to startActivityForResult for the nickname screen and matched again in
     * onActivityResult to tell that reply apart.
     */
    private static final int MODIFY_NAME = 8;
    /**
     * Request code matched in onActivityResult, where it reads the "RealName" extra into the
     * real-name view.
     */
    private static final int MODIFY_REAL_NAME = 16;
    private TextView tvPersonalSettingRealName;
    private RelativeLayout rlChangeRealName;
    /**
     * Holds this activity so the anonymous HttpUtils and gallery callbacks can reach it as a
     * Context without writing PersonalAccountSetActivity.this.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_account_set_view);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        // initView must run before initData, because the network callback writes into the views
        // looked up there.
        initView();
        initData();
    }

    private void initView() {
        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);
        mIvPersonalSettingUserPic = (ImageView) findViewById(R.id.iv_personal_setting_user_pic);
        mTvPersonalSettingUserName = (TextView) findViewById(R.id.tv_personal_setting_user_name);
        mRlChangeUserName = findViewById(R.id.rl_change_userName);
        mTvPersonalSettingPhoneNum = (TextView) findViewById(R.id.tv_personal_setting_phone_num);
        mTvPersonalSettingMemberLevel = (TextView) findViewById(R.id.tv_personal_setting_member_level);
        mTvPersonalSettingMemberScore = (TextView) findViewById(R.id.tv_personal_setting_member_score);
        mLlPersonalSetUserInfoParent = (LinearLayout) findViewById(R.id.ll_personal_set_user_info_parent);
        mTvPersonalSettingBusinessRegistrationName = (TextView) findViewById(R.id.tv_personal_setting_business_registration_name);
        mTvPersonalSettingBusinessRegistrationAddress = (TextView) findViewById(R.id.tv_personal_setting_business_registration_address);
        mTvPersonalSettingBusinessRegistrationDate = (TextView) findViewById(R.id.tv_personal_setting_business_registration_date);
        mTvPersonalSettingBusinessRegistrationRange = (TextView) findViewById(R.id.tv_personal_setting_business_registration_range);
        mTvPersonalSettingBusinessRegistrationMoney = (TextView) findViewById(R.id.tv_personal_setting_business_registration_money);
        mTvPersonalSettingBusinessRegistrationPerson = (TextView) findViewById(R.id.tv_personal_setting_business_registration_person);
        mTvPersonalSettingBusinessRegistrationType = (TextView) findViewById(R.id.tv_personal_setting_business_registration_type);
        mTvPersonalSettingBusinessRegistrationDeadline = (TextView) findViewById(R.id.tv_personal_setting_business_registration_deadline);
        tvPersonalSettingRealName = findViewById(R.id.tv_personal_setting_real_name);
        rlChangeRealName = findViewById(R.id.rl_change_realName);
        mTvHeaderTitle.setText(getString(R.string.personal_setting_account));
        // Passes the stored user name through CommonUtils.hidePhone so the phone row shows
        // something before the server replies; upDateUI later overwrites it with the phone from
        // the response.
        mTvPersonalSettingPhoneNum.setText(CommonUtils.hidePhone(UserUtil.getUserName(this)));
        mLlHeaderBack.setOnClickListener(this);
        mIvPersonalSettingUserPic.setOnClickListener(this);
        mRlChangeUserName.setOnClickListener(this);
        mTvPersonalSettingMemberScore.setOnClickListener(this);
        tvPersonalSettingRealName.setOnClickListener(this);
        mTvPersonalSettingPhoneNum.setOnClickListener(this);
        rlChangeRealName.setOnClickListener(this);
    }

    private void initData() {
        requestNet();
    }

    /**
     * Only warns with a toast when no network is available; the caller goes on with its request
     * either way.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the user's userSN_R to the account-settings endpoint. On code "1" the "data" object is
     * parsed into PersonalAccountSetBean and shown; any other code changes nothing. A parse
     * failure is only logged, and getError does nothing, so a failed request leaves the screen as
     * initView set it.
     */
    private void requestNet() {
        doCheck();
        HashMap params = new HashMap();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetAppAccountSettingInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString with an empty default means a missing "code" never throws and
                    // simply fails the "1" test, e.g. {"msg":"x"} updates nothing.
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // getString throws JSONException when "data" is absent, which lands in the
                        // catch below and is logged.
                        String info = jsonObject.getString("data");
                        PersonalAccountSetBean personalAccountSetBean;
                        // The null check keeps upDateUI from being called when Gson yields no
                        // object, such as when "data" holds JSON null.
                        if (null != (personalAccountSetBean = new Gson().fromJson(info, new TypeToken<PersonalAccountSetBean>() {
                        }.getType()))) {
                            upDateUI(personalAccountSetBean);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Copies the bean's values into the views; Glide shows the default user picture while the
     * avatar URL loads.
     */
    private void upDateUI(PersonalAccountSetBean personalAccountSetBean) {
        Glide.with(this).load(personalAccountSetBean.getUserImage())
                .apply(new RequestOptions().placeholder(R.drawable.personal_user_pic_def)).into(mIvPersonalSettingUserPic);
        mTvPersonalSettingUserName.setText(personalAccountSetBean.getNickName());
        // The phone from the response replaces the masked user name shown in initView.
        mTvPersonalSettingPhoneNum.setText(CommonUtils.hidePhone(personalAccountSetBean.getPhone()));
        tvPersonalSettingRealName.setText(personalAccountSetBean.getRealName());
        // Only when getIsEntry() returns 1 are the company name, address, scope, capital and legal
        // person copied in; in other cases those views keep their current text.
        if (personalAccountSetBean.getIsEntry() == 1) {
            mLlPersonalSetUserInfoParent.setVisibility(View.GONE);
            mTvPersonalSettingBusinessRegistrationName.setText(personalAccountSetBean.getCompanyName());
            mTvPersonalSettingBusinessRegistrationAddress.setText(personalAccountSetBean.getCompanyAddress());
            mTvPersonalSettingBusinessRegistrationRange.setText(personalAccountSetBean.getScopeOfOperation());
            mTvPersonalSettingBusinessRegistrationMoney.setText(personalAccountSetBean.getRegisteredCapital());
            mTvPersonalSettingBusinessRegistrationPerson.setText(personalAccountSetBean.getLegalPerson());
        } else {
            mLlPersonalSetUserInfoParent.setVisibility(View.GONE);
        }
        mLlPersonalSetUserInfoParent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, and an id without a case does nothing.
        switch (view.getId()) {
            case R.id.ll_header_back:
                finish();
                break;
            case R.id.iv_personal_setting_user_pic:
                // The gallery callback receives a network path for the chosen picture, which is
                // then reported to the server.
                AppUtils.openGallery(context, new AppUtils.GalleryCallBack() {
                    @Override
                    public void callBack(String strNetPath) {
                        modifyUserImage(strNetPath);
                    }
                });
                break;
            case R.id.rl_change_userName:
                startActivityForResult(new Intent(this, PersonalFixUserNameActivity.class), MODIFY_NAME);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are read; a cancelled child screen leaves both name views
        // unchanged. The returning screen must attach an Intent, since data is dereferenced
        // directly.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MODIFY_NAME:
                    // The extra key "NikeName" must match the key the nickname screen puts in its
                    // result Intent exactly.
                    String name = data.getStringExtra("NikeName");
                    mTvPersonalSettingUserName.setText(name);
                    break;
                case MODIFY_REAL_NAME:
                    String RealName = data.getStringExtra("RealName");
                    tvPersonalSettingRealName.setText(RealName);
                    break;
            }
        }
    }

    /**
     * Reports a new avatar path with a Version string made from "and" plus
     * MApplication.versionCode, e.g. versionCode 42 gives "and42". On code "1" the image is shown,
     * then saved through UserUtil and AppUtils; on any other code the server's showMsg is toasted,
     * or an empty string if it has none.
     */
    void modifyUserImage(final String strNetPath) {
        HashMap params = new HashMap();
        params.put("UserImage", strNetPath);
        params.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.ModifyUserImage, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // The inner try stops a failure in these three steps from reaching
                        // LogUtils; an exception in the Glide load skips both saves after it.
                        try {
                            Glide.with(context).load(strNetPath).into(mIvPersonalSettingUserPic);
                            UserUtil.savePortrait(strNetPath);
                            AppUtils.setHeadUrl(context, strNetPath);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        String showMsg = jsonObject.optString("showMsg", "");
                        UiUtils.toast(context, showMsg);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }
}
