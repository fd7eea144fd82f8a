/*
 * Builds the signed-in user's personal page from a cached layout. Its header, member card, order
 * badges, wallet figures, help-activity banner, message entry and parcel summary are filled by
 * several HTTP requests. loadData fetches the profile whenever the page comes back (onResume,
 * onHiddenChanged to shown, or pull-to-refresh). Only after that profile parses does it start the
 * coupon, balance, member-tool, message and logistics requests, and the balance request then
 * starts the feature-switch request. Most taps go through the shared onClick switch, which records
 * a count action and opens a screen. The countdown timer and native ad are fields shared by the
 * callbacks and the lifecycle methods that resume or release them.
 */
package com.allatro.huimaimai.personal.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.CouponListActivity;
import com.allatro.huimaimai.activity.ExpressTrackActivity;
import com.allatro.huimaimai.activity.GoodsListWithAlwayBuyActivity;
import com.allatro.huimaimai.activity.HuiBiWalletActivity;
import com.allatro.huimaimai.activity.MemberCenterActivity;
import com.allatro.huimaimai.activity.MyFollowTabHostActivity;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.adapter.MyPageBottomIconAdapter;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType13Data;
import com.allatro.huimaimai.model.ExpressTrackCountData;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.MembersTypeData;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.PutExpressTrackData;
import com.allatro.huimaimai.personal.PersonalSettingActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the result of the camera request
 * started from the wallet entry back to onPermissionsGranted and onPermissionsDenied on this
 * fragment.
 */
public class PersonalMainFragmentV2 extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "PersonalFragment";
    private Context context;
    /**
     * Inflated once and kept for the fragment's lifetime, so every findViewById here, including
     * those in late network callbacks, reads the same view tree.
     */
    private View rootView;

    private SmartRefreshLayout mSrPersonalRefresh;
    View layoutGoToMember;
    ImageView imgGoToMember;
    View mTvPersonalMoreOrder;
    private View mRlPersonalMainWaitPayIcon;
    private TextView mTvPersonalMainWaitPayNum;
    private View rl_personal_main_jdz;
    private TextView tv_personal_main_jdz_num;
    private View mRlPersonalMainWaitSendGoods;
    private TextView mTvPersonalMainWaitSendGoodsNum;
    private View mRlPersonalMainWaitReceiveGoods;
    private TextView mTvPersonalMainWaitReceiveGoodsNum;
    private View mRlPersonalMainRefundMoney;
    private TextView mTvPersonalMainRefundMoneyNum;
    private View mTvPersonalMainDiscountCoupon;
    private View mTvPersonalMainServiceCenter;

    View layoutBuy;
    View layoutTips;
    View txtGoBuy;
    TextView txtTips01;

    /**
     * Only one help-activity countdown is kept: updateZL cancels the previous timer before
     * starting another, and onDestroy cancels whatever is left.
     */
    CountDownTimer countDownTimer;
    /**
     * Filled from each successful profile response. onClick's call entry treats a null, empty or
     * literal "null" phone as no manager being assigned.
     */
    public String customerManager = "";
    public String customerManagerPhone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned again if the fragment's view is recreated. It is inflated
        // without a parent, so no container supplies layout params at inflate time.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.personal_main_view_v2,null);
        }
        // The same cached view can pass through here several times, so the tag records that the
        // status bar padding was already added. Without it the top bar would grow by one
        // status-bar height on each recreation.
        if (rootView.findViewById(R.id.layoutTop).getTag() == null) {
            rootView.findViewById(R.id.layoutTop).setTag("set up over");
            UltimateBarX.addStatusBarTopPadding(rootView.findViewById(R.id.layoutTop));
        }
        // Runs on every call, looking the views up again, re-binding listeners and creating a
        // fresh bottom-grid adapter for loadMembersTypeData to fill.
        initView();
        // The current ad (null the first time) is passed in, and the callback stores the loaded ad
        // in mNativeAd for onResume and onDestroy to resume and destroy.
        AppUtils.loadAd(context, 14, 0,mNativeAd, rootView.findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume redraws counters and balances when the user comes back from a
        // screen opened from this page.
        loadData();

        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releasing the ad and cancelling the timer stops onTick from writing into txtTimerTips
        // after the fragment is destroyed.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every request, dialog, Glide call and Intent in this class uses this stored context, so
        // they all depend on onAttach having run.
        this.context = context;
    }

    /**
     * Posts the user's area code to the retailer-profile endpoint. A response counts only when its
     * code is the string "1" and data parses to a non-null PersonalData; then the profile is
     * stored and every section below is redrawn. Any exception while parsing or drawing is logged
     * and ends the callback, which also skips the follow-up loads at its end.
     */
    void loadData(){
        HashMap map = new HashMap();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                if(mSrPersonalRefresh != null){
                    mSrPersonalRefresh.finishRefresh();
                }
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        PersonalData personalData = new Gson().fromJson(json.optString("data"),new TypeToken<PersonalData>(){}.getType());
                        if(personalData != null){
                            // The profile is stored through AppUtils before the code below reads
                            // member type, role and level name through AppUtils with only the
                            // context.
                            AppUtils.updateUserData(context, personalData);

                            // The refresh spinner is also stopped at the start of the callback and
                            // in getError, so it ends on any response.
                            if(mSrPersonalRefresh != null){
                                mSrPersonalRefresh.finishRefresh();
                            }
                            customerManager = personalData.getCustomerManager();
                            customerManagerPhone = personalData.getCustomerManagerPhone();
                            // The call entry is hidden for member role 3 and shown for any other
                            // role value.
                            rootView.findViewById(R.id.layoutCall).setVisibility(AppUtils.getMemberRole(context) == 3 ? View.GONE : View.VISIBLE);

                            // Glide has its own try so that a failing load call is printed without
                            // aborting the rest of the rendering; Glide throws, for example, when
                            // the activity is already destroyed. Member type 1 gets the grey
                            // placeholder head and every other type the coloured one.
                            try {

                                Glide.with(context).load(personalData.getUserImage()).apply(new RequestOptions().dontAnimate().placeholder(AppUtils.getMemberType(context) == 1 ? R.drawable.icon_head_new_grey : R.drawable.icon_head_new)).into(((ImageView)rootView.findViewById(R.id.imgUser)));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // The avatar listener is set again on every load. The path returned by
                            // the gallery picker goes to modifyUserImage, which changes the avatar
                            // only when the server accepts it.
                            rootView.findViewById(R.id.imgUser).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    AppUtils.openGallery(context, new AppUtils.GalleryCallBack() {
                                        @Override
                                        public void callBack(String _img) {
                                            //上传新图片
                                            modifyUserImage(_img);
                                        }
                                    });
                                }
                            });
                            // The display name falls back from nickname to shop name (nickname
                            // empty) to real name (nickname and shop name both empty). Example:
                            // nickname "", shop "S", real "R" gives "S"; nickname and shop both
                            // empty gives "R".
                            String strName = personalData.getNickName();
                            strName = TextUtils.isEmpty(personalData.getNickName()) ? personalData.getShopName() : strName;
                            strName = (TextUtils.isEmpty(personalData.getNickName()) && TextUtils.isEmpty(personalData.getShopName())) ? personalData.getRealName() : strName;
                            ((TextView)rootView.findViewById(R.id.txtUser01)).setText(strName);
                            // Member type 1 shows the layoutDz block, a possible guide banner and
                            // no expiry tip. Any other type shows layoutHy and hides the guide. In
                            // both blocks the badge icon follows role 1, 2 or 3; any other role
                            // leaves the icon from an earlier load in place.
                            if (AppUtils.getMemberType(context) == 1) {
                                rootView.findViewById(R.id.layoutHy).setVisibility(View.GONE);
                                rootView.findViewById(R.id.layoutDz).setVisibility(View.VISIBLE);

                                // The literal text "null" is treated like an empty guide image, so
                                // the guide banner is hidden for either.
                                if(TextUtils.isEmpty(personalData.getGuideImage()) || personalData.getGuideImage().equals("null")){
                                    layoutGoToMember.setVisibility(View.GONE);
                                } else {
                                    layoutGoToMember.setVisibility(View.VISIBLE);
                                    ImageUtils.show(context,personalData.getGuideImage(),imgGoToMember);
                                }

                                layoutTips.setVisibility(View.GONE);

                                switch (AppUtils.getMemberRole(context)){
                                    case 1:
                                        ((ImageView)rootView.findViewById(R.id.imgDzIcon)).setImageResource(R.drawable.icon_dz_ls22);
                                        break;
                                    case 2:
                                        ((ImageView)rootView.findViewById(R.id.imgDzIcon)).setImageResource(R.drawable.icon_dz_zs22);
                                        break;
                                    case 3:
                                        ((ImageView)rootView.findViewById(R.id.imgDzIcon)).setImageResource(R.drawable.icon_dz_dr22);
                                        break;
                                }
                            } else {
                                rootView.findViewById(R.id.layoutHy).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.layoutDz).setVisibility(View.GONE);
                                layoutGoToMember.setVisibility(View.GONE);

                                switch (AppUtils.getMemberRole(context)){
                                    case 1:
                                        ((ImageView)rootView.findViewById(R.id.imgHy)).setImageResource(R.drawable.icon_rz_ls22);
                                        break;
                                    case 2:
                                        ((ImageView)rootView.findViewById(R.id.imgHy)).setImageResource(R.drawable.icon_rz_zs22);
                                        break;
                                    case 3:
                                        ((ImageView)rootView.findViewById(R.id.imgHy)).setImageResource(R.drawable.icon_rz_dr22);
                                        break;
                                }
                            }

                            // Top-right card. Type 1 gets a fixed upgrade prompt that opens the
                            // member package page. Other types get a role-based preset card when
                            // no level name is stored, or else the level card with its name and
                            // background, which opens MemberCenterActivity.
                            if (AppUtils.getMemberType(context) == 1) {
                                rootView.findViewById(R.id.layoutMemberTopRightPreset).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.layoutMemberTopRightRZ).setVisibility(View.GONE);

                                ((ImageView)rootView.findViewById(R.id.imgMemberTopRight)).setImageResource(R.drawable.pic_ihhdqmnz);
                                ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset01)).setText("升级认证");
                                ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset02)).setText("享认证会员特权");
                                rootView.findViewById(R.id.layoutMemberTopRightPreset).setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        AppUtils.goToBuyMemberPackageH5(context);
                                    }
                                });
                            } else {
                                // An empty level name means the preset card is used and the level
                                // card stays hidden.
                                if(TextUtils.isEmpty(AppUtils.getMemberLevelName(context))){
                                    rootView.findViewById(R.id.layoutMemberTopRightPreset).setVisibility(View.VISIBLE);
                                    rootView.findViewById(R.id.layoutMemberTopRightRZ).setVisibility(View.GONE);
                                    ((ImageView)rootView.findViewById(R.id.imgMemberTopRight)).setImageResource(R.drawable.pic_ihhdqmnz);

                                    switch (AppUtils.getMemberRole(context)){
                                        case 1:
                                            ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset01)).setText("零售会员");
                                            ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset02)).setText("享认证会员特权");
                                            break;
                                        case 2:
                                            ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset01)).setText("专属会员");
                                            ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset02)).setText("享专属会员特权");
                                            break;
                                        case 3:
                                            ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset01)).setText("达人会员");
                                            ((TextView)rootView.findViewById(R.id.txtMemberTopRightPreset02)).setText("享达人会员特权");
                                            break;
                                    }

                                    // The view is reused across loads, so the upgrade handler set
                                    // for a type-1 user on an earlier load is cleared here;
                                    // otherwise tapping this preset card would still open the
                                    // package page.
                                    rootView.findViewById(R.id.layoutMemberTopRightPreset).setOnClickListener(null);
                                }else {

                                    rootView.findViewById(R.id.layoutMemberTopRightPreset).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.layoutMemberTopRightRZ).setVisibility(View.VISIBLE);
                                    ((TextView) rootView.findViewById(R.id.txtMemberLevelName)).setText(AppUtils.getMemberLevelName(context));
                                    // An empty level background falls back to the bundled picture
                                    // instead of keeping the previous load's image.
                                    if (TextUtils.isEmpty(AppUtils.getMemberLevelBg(context))) {
                                        ((ImageView) rootView.findViewById(R.id.imgMemberTopRight)).setImageResource(R.drawable.pic_ihhdqmnz);
                                    } else {
                                        ImageUtils.show(context, AppUtils.getMemberLevelBg(context), ((ImageView) rootView.findViewById(R.id.imgMemberTopRight)));
                                    }
                                    rootView.findViewById(R.id.layoutMemberTopRightRZ).setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            // Records the count action before opening the member
                                            // center; the same type 13 / label pattern is used by
                                            // the other entries on this page.
                                            new AppUtils().countAction(context, 13, new CountType13Data("会员等级"));

                                            context.startActivity(new Intent(context, MemberCenterActivity.class));
                                        }
                                    });
                                }
                            }
                            // Set on every load whatever the branch; it only matters while the
                            // guide banner is visible, which happens just for member type 1 with a
                            // guide image.
                            layoutGoToMember.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppUtils.goToBuyMemberPackageH5(context);
                                }
                            });

                            // The expiry tip applies only to member type 2 with days left between
                            // 0 and alertDayFirst inclusive. Example: with alertDayFirst 7, 3 days
                            // shows the tip, while 8 days or -1 hides it. Any exception in this
                            // block only hides the tip and lets the rest of the rendering go on.
                            try {
                                 if(personalData.getDeadLineOfPaidRetailerDay() <= personalData.getAlertDayFirst() && personalData.getDeadLineOfPaidRetailerDay() >= 0 && AppUtils.getMemberType(context) == 2) {
                                     layoutTips.setVisibility(View.VISIBLE);
                                     rootView.findViewById(R.id.imgHyjj).setVisibility(View.VISIBLE);
                                     txtTips01.setText(Html.fromHtml("您的超低价采购权<font color='#FE4324'>" + personalData.getDeadLineOfPaidRetailerDay() + "</font>天后到期"));
                                     //查看过了 今天就不再提示了
                                     Calendar today = Calendar.getInstance();
                                     // The key joins year and day-of-year with a dash, so it
                                     // changes every calendar day. Storing it before the dialog
                                     // opens means the pop-up appears at most once a day, even
                                     // though loadData runs on every resume. The default "0" has
                                     // no dash, so it can never equal a key, and the first run
                                     // shows the dialog.
                                     String strToday = today.get(Calendar.YEAR) + "-" + today.get(Calendar.DAY_OF_YEAR);
                                     if (!SharedPreferencesUtils.getString(context, "date_member_out_tips", "0").equals(strToday)) {
                                         SharedPreferencesUtils.putString(context, "date_member_out_tips", strToday);
                                         // Confirming the dialog brings MainActivity forward with
                                         // SelectTab 1, the same target as the txtGoBuy entry.
                                         new AppUtils().showDialogMemberOut(context, new AppUtils.DialogCallBack() {
                                             @Override
                                             public void callBack() {
                                                 Intent intent = new Intent(context, MainActivity.class);
                                                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                 intent.putExtra("SelectTab", 1);
                                                 startActivity(intent);
                                             }
                                         });
                                     }
                                 } else {
                                     layoutTips.setVisibility(View.GONE);
                                     rootView.findViewById(R.id.imgHyjj).setVisibility(View.GONE);
                                 }
                            }catch (Exception e){
                                LogUtils.show(e);
                                layoutTips.setVisibility(View.GONE);
                                rootView.findViewById(R.id.imgHyjj).setVisibility(View.GONE);
                            }
                            // The five order badges follow one rule: a count of 0 hides the badge,
                            // and any other value, negatives included, is shown as its number. The
                            // null checks skip badges whose views were not found.
                            if (personalData.getWaitPayOrderNum() != 0) {
                                String strNum = String.valueOf(personalData.getWaitPayOrderNum());
                                if (mTvPersonalMainWaitPayNum != null) {
                                    //0 不显示数字
                                    mTvPersonalMainWaitPayNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainWaitPayNum.setText(strNum);
                                }
                            } else {
                                if (mTvPersonalMainWaitPayNum != null) {
                                    mTvPersonalMainWaitPayNum.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getWaitForConfirmOrderNum() != 0) {
                                String strNum = String.valueOf(personalData.getWaitForConfirmOrderNum());
                                if (tv_personal_main_jdz_num != null) {
                                    //0 不显示数字
                                    tv_personal_main_jdz_num.setVisibility(View.VISIBLE);
                                    tv_personal_main_jdz_num.setText(strNum);
                                }
                            } else {
                                if (tv_personal_main_jdz_num != null) {
                                    tv_personal_main_jdz_num.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getWaitSendOrderNum() != 0) {
                                String strNum = String.valueOf(personalData.getWaitSendOrderNum());
                                if (mTvPersonalMainWaitSendGoodsNum != null) {
                                    //0 不显示数字
                                    mTvPersonalMainWaitSendGoodsNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainWaitSendGoodsNum.setText(strNum);
                                }
                            } else {
                                if (mTvPersonalMainWaitSendGoodsNum != null) {
                                    mTvPersonalMainWaitSendGoodsNum.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getWaitConfirmGoodsOrderNum() != 0) {
                                //0 不显示数字
                                String strNum = String.valueOf(personalData.getWaitConfirmGoodsOrderNum());
                                if (mTvPersonalMainWaitReceiveGoodsNum != null) {
                                    mTvPersonalMainWaitReceiveGoodsNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainWaitReceiveGoodsNum.setText(strNum);
                                }
                            } else {
                                if (mTvPersonalMainWaitReceiveGoodsNum != null) {
                                    mTvPersonalMainWaitReceiveGoodsNum.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getAfterSaleOrderNum() != 0) {
                                String strNum = String.valueOf(personalData.getAfterSaleOrderNum());
                                if (mTvPersonalMainRefundMoneyNum != null) {
                                    mTvPersonalMainRefundMoneyNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainRefundMoneyNum.setText(strNum);
                                }
                            } else {
                                if (mTvPersonalMainRefundMoneyNum != null) {
                                    mTvPersonalMainRefundMoneyNum.setVisibility(View.GONE);
                                }
                            }

                            // These loads run only after a successful profile response. Each is a
                            // separate request with its own callback, so their results can land in
                            // any order. updateHBAndBank also chains loadSwitchWithHXD.
                            updateZL(personalData.getResHelpActivityData());
                            updateCouponCanUseCount();
                            updateHBAndBank();
                            loadMembersTypeData();
                            loadMsg();
                            loadLogisticsTotalCount();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
                // On network failure the spinner stops and a retry toast appears; the views keep
                // what the last successful load drew.
                if(mSrPersonalRefresh != null){
                    mSrPersonalRefresh.finishRefresh();
                }
                UiUtils.toast(context,"请求失败，请重试！");
            }
        }).enqueueJson(map,2);
    }

    /**
     * Shows the help banner only when activity data exist and getIsInvalid() returns 1, and hides
     * it otherwise. The banner shows a countdown and a reward label, and its click opens the
     * activity's H5 page with the user token and activity id.
     */
    private void updateZL(PersonalData.ResHelpActivityDataBean resHelpActivityData) {
        View layoutHelp = rootView.findViewById(R.id.layoutHelp);
        TextView txtHelp = rootView.findViewById(R.id.txtHelp);
        TextView txtTimerTips = rootView.findViewById(R.id.txtTimerTips);
        TextView txtHelpBtn = rootView.findViewById(R.id.txtHelpBtn);

        if(resHelpActivityData != null && resHelpActivityData.getIsInvalid() == 1){
            layoutHelp.setVisibility(View.VISIBLE);
            txtHelp.setText("邀好友助力领红包");
            // loadData runs on every resume, so without this cancel several timers would keep
            // writing into the same label.
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            // The length comes from MethodUtils.countDown, given the current time and the
            // activity's invalid time. Each tick, every 1000 ms, rewrites the label with the time
            // left. onFinish is empty, so the label keeps its last tick value once the timer ends.
            countDownTimer = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(),resHelpActivityData.getInvalidTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    txtTimerTips.setText("距失效 " + MethodUtils.countDownWithDaysToStr(millisUntilFinished));
                }
                @Override
                public void onFinish() {
                }
            }.start();
            // The price goes through Double.valueOf, so a value it cannot parse throws. loadData's
            // catch logs that exception, and the coupon, balance and later loads for that response
            // are skipped.
            txtHelpBtn.setText("赚" + MethodUtils.formatNumber(Double.valueOf(resHelpActivityData.getRedEnvelopesPrice())) + "元");
            // The lambda captures this response's activity data, so the link uses the activity id
            // from the latest load that showed the banner.
            layoutHelp.setOnClickListener(v -> {
                context.startActivity(new Intent(context,MyWebActivity.class).putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/helpingActivities?activityDataId=" + resHelpActivityData.getActivityDataId()));
            });
        }else {
            layoutHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views to fields and wires the shared click handler. onCreateView calls it before any
     * loadData callback can use these fields.
     */
    private void initView(){
        mSrPersonalRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.sr_personal_refresh);
        layoutGoToMember = rootView.findViewById(R.id.layoutGoToMember);
        imgGoToMember = rootView.findViewById(R.id.imgGoToMember);
        mTvPersonalMoreOrder = (View) rootView.findViewById(R.id.tv_personal_more_order);
        mRlPersonalMainWaitPayIcon = (View) rootView.findViewById(R.id.rl_personal_main_wait_pay_icon);
        mTvPersonalMainWaitPayNum = (TextView) rootView.findViewById(R.id.tv_personal_main_wait_pay_num);
        rl_personal_main_jdz = (View) rootView.findViewById(R.id.rl_personal_main_jdz);
        tv_personal_main_jdz_num = (TextView) rootView.findViewById(R.id.tv_personal_main_jdz_num);
        mRlPersonalMainWaitSendGoods = (View) rootView.findViewById(R.id.rl_personal_main_wait_send_goods);
        mTvPersonalMainWaitSendGoodsNum = (TextView) rootView.findViewById(R.id.tv_personal_main_wait_send_goods_num);
        mRlPersonalMainWaitReceiveGoods = (View) rootView.findViewById(R.id.rl_personal_main_wait_receive_goods);
        mTvPersonalMainWaitReceiveGoodsNum = (TextView) rootView.findViewById(R.id.tv_personal_main_wait_receive_goods_num);
        mRlPersonalMainRefundMoney = (View) rootView.findViewById(R.id.rl_personal_main_refund_money);
        mTvPersonalMainRefundMoneyNum = (TextView) rootView.findViewById(R.id.tv_personal_main_refund_money_num);
        mTvPersonalMainDiscountCoupon = (View) rootView.findViewById(R.id.tv_personal_main_discount_coupon);
        mTvPersonalMainServiceCenter = (View) rootView.findViewById(R.id.tv_personal_main_service_center);

        layoutBuy = rootView.findViewById(R.id.layoutBuy);
        layoutTips = rootView.findViewById(R.id.layoutTips);
        txtGoBuy = rootView.findViewById(R.id.txtGoBuy);
        txtTips01 = rootView.findViewById(R.id.txtTips01);

        recyclerViewBottom = rootView.findViewById(R.id.recyclerViewBottom);
        // Five-column grid; its adapter gets its data later from loadMembersTypeData.
        recyclerViewBottom.setLayoutManager(new GridLayoutManager(context,5));
        myPageBottomIconAdapter = new MyPageBottomIconAdapter(context);
        recyclerViewBottom.setAdapter(myPageBottomIconAdapter);

        // These views all share onClick. layoutMsg is wired too, but onClick has no case for it;
        // loadMsg replaces that listener when the message entry is enabled.
        mTvPersonalMoreOrder.setOnClickListener(this);
        mRlPersonalMainWaitPayIcon.setOnClickListener(this);
        rl_personal_main_jdz.setOnClickListener(this);
        mRlPersonalMainWaitSendGoods.setOnClickListener(this);
        mRlPersonalMainWaitReceiveGoods.setOnClickListener(this);
        mRlPersonalMainRefundMoney.setOnClickListener(this);
        mTvPersonalMainDiscountCoupon.setOnClickListener(this);
        mTvPersonalMainServiceCenter.setOnClickListener(this);
        layoutBuy.setOnClickListener(this);
        txtGoBuy.setOnClickListener(this);

        rootView.findViewById(R.id.layoutMore).setOnClickListener(this);
        rootView.findViewById(R.id.layoutMyFootprint).setOnClickListener(this);
        rootView.findViewById(R.id.layoutHMY).setOnClickListener(this);
        rootView.findViewById(R.id.layoutHB).setOnClickListener(this);
        rootView.findViewById(R.id.layoutYCK).setOnClickListener(this);
        rootView.findViewById(R.id.layoutWallet).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTool01).setOnClickListener(this);
        rootView.findViewById(R.id.layoutMsg).setOnClickListener(this);
        rootView.findViewById(R.id.layoutLogisticsInfo).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTopSetting).setOnClickListener(this);
        rootView.findViewById(R.id.layoutCall).setOnClickListener(this);

        // Only pull-down refresh is used. It reruns loadData, whose callbacks stop the spinner on
        // success or error.
        CommonUtils.setRefreshStyle(context, mSrPersonalRefresh);
        mSrPersonalRefresh.setEnableLoadMore(false);
        mSrPersonalRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        //汇币名称
        ((TextView)rootView.findViewById(R.id.txtHBN01)).setText(AppUtils.getHuiBiName(context));
    }

    /**
     * Stays null until the ad load callback from onCreateView delivers an ad, hence the null
     * checks in onResume and onDestroy.
     */
    private AMPSNativeAd mNativeAd;
    RecyclerView recyclerViewBottom;
    MyPageBottomIconAdapter myPageBottomIconAdapter;

    private ArrayList<String> mPicList = new ArrayList<>();

    /**
     * Most branches first record a count action with type 13 and a label naming the entry, then
     * open a screen. The H5 destinations open MyWebActivity with a URL built from
     * Constants.SOCKET_URL_H5 and the user token, and they all carry the REFUND_SERVICE extra.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.layoutWallet:
                //慧小贷
                new AppUtils().countAction(context, 13, new CountType13Data("慧小贷"));
                // The wallet entry does not open directly. It asks for the camera permission with
                // request code RC_EXTERNAL_STORAGE, and loadMoneyDai runs only from
                // onPermissionsGranted. When the permission is already held, EasyPermissions
                // reports it as granted straight away.
                EasyPermissions.requestPermissions(PersonalMainFragmentV2.this,
                        "需要相机权限进行信息审核",
                        RC_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
                break;
            case R.id.layoutYCK:
                //预存款
                new AppUtils().countAction(context, 13, new CountType13Data("预存款"));
                // The pre-deposit and coin entries both open HuiBiWalletActivity; only their count
                // labels differ.
                startActivity(new Intent(context, HuiBiWalletActivity.class));;
                break;
            case R.id.layoutHB:
                //慧币
                new AppUtils().countAction(context, 13, new CountType13Data("慧币"));
                startActivity(new Intent(context, HuiBiWalletActivity.class));
                break;
            case R.id.layoutCall:
                //客户经理
                new AppUtils().countAction(context, 13, new CountType13Data("客户经理"));
                // A null, empty or "null" phone means no manager. The dialog then offers the
                // default hotline and, on confirm, fires ACTION_DIAL, which opens the dialer with
                // the number without placing the call. When a manager phone exists,
                // AppUtils.myAccountManager handles the contact instead.
                if(customerManagerPhone == null || TextUtils.isEmpty(customerManagerPhone) || customerManagerPhone.equals("null")){
                    UiUtils.showDialogWithAsk(context, "联系专属客服（4001234567）", "取消", "拨打电话", new UiUtils.DialogListener(){
                        @Override
                        public void callback() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //新页面
                            // The field is read again when the button is pressed, so a manager
                            // phone set by a loadData that finished while the dialog was open is
                            // dialled instead of the default.
                            intent.setData(Uri.parse("tel:" + ((customerManagerPhone == null || TextUtils.isEmpty(customerManagerPhone) || customerManagerPhone.equals("null")) ? "4001234567" : customerManagerPhone)));
                            startActivity(intent);
                        }
                    },false);
                }else {
                    String strTitle = "客户经理（" + customerManager + "）";
                    AppUtils.myAccountManager(context, "");
                }
                break;
            case R.id.layoutMore:
                new AppUtils().countAction(context, 13, new CountType13Data("我的订单（全部订单）"));
                startActivity(new Intent(context, OrderListActivity.class));
                break;
            case R.id.layoutTopSetting:
                new AppUtils().countAction(context, 13, new CountType13Data("设置"));
                startActivity(new Intent(context, PersonalSettingActivity.class));
                break;
            case R.id.layoutTool01:
                //发票
                new AppUtils().countAction(context, 13, new CountType13Data("发票"));
                // The invoice page gets the current member role as retailerRole in the route's
                // query string.
                context.startActivity(new Intent(context,MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myInvoice/myInvoice?retailerRole=" + AppUtils.getMemberRole(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutLogisticsInfo:
                new AppUtils().countAction(context, 13, new CountType13Data("物流跟踪"));
                startActivity(new Intent(context, ExpressTrackActivity.class));
                break;
            case R.id.layoutMyFootprint:
                //我的足迹
                new AppUtils().countAction(context, 13, new CountType13Data("我的足迹"));
                // The footprint page gets the user's area code in its route query, the same value
                // loadData sends.
                context.startActivity(new Intent(context,MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/track?areaCode=" + UserUtil.getUserAreaCode(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutHMY:
                new AppUtils().countAction(context, 13, new CountType13Data("我的关注"));
                intent = new Intent(context, MyFollowTabHostActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_wait_pay_icon://待付款
                new AppUtils().countAction(context, 13, new CountType13Data("我的订单（待付款）"));
                intent = new Intent(context, OrderListActivity.class);
                // Order tabs are picked through CURRENT_TAB: 1 for the wait-pay entry, 2 for jdz,
                // 3 for wait-send and 5 for wait-receive; no entry here passes 4.
                intent.putExtra("CURRENT_TAB", 1);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_jdz:
                new AppUtils().countAction(context, 13, new CountType13Data("我的订单（接单中）"));
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 2);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_wait_send_goods:
                new AppUtils().countAction(context, 13, new CountType13Data("我的订单（配货中）"));
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 3);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_wait_receive_goods:
                new AppUtils().countAction(context, 13, new CountType13Data("我的订单（待收货）"));
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 5);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_refund_money:
                new AppUtils().countAction(context, 13, new CountType13Data("我的订单（退款/售后）"));
                //退款售后
                String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/afterSaleList";
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.tv_personal_main_discount_coupon://优惠券
                new AppUtils().countAction(context, 13, new CountType13Data("优惠券"));
                // Member type 1 gets the member upgrade dialog instead of the coupon list.
                if(AppUtils.getMemberType(context) == 1){
                    new AppUtils().showDialogMemberUpdate(context);
                }else {
                    startActivity(new Intent(context, CouponListActivity.class));
                }
                break;
            case R.id.tv_personal_main_service_center://客户服务
                new AppUtils().countAction(context, 13, new CountType13Data("客户服务"));
                url = Constants.SOCKET_URL_H5 + "/more.html?token=" + UserUtil.getUserToken(context) + "#/mine/service?userSN=" + UserUtil.getUserSN_R(context);
                // With the touristTips_01 flag set, an explanation dialog comes first. Confirming
                // clears the flag and calls onClick again with the same view, which then takes the
                // else branch and opens the service page. Cancelling only shows a toast and leaves
                // the flag set, so the dialog returns next time. A missing flag reads as false and
                // the page opens directly.
                if(SharedPreferencesUtils.getBoolean(context,"touristTips_01", false)){
                    AlertDialog ad = new AlertDialog.Builder(context)
                            .setMessage("使用客服功能需要获取相机相册麦克风权限，用于上传图片、发送语音，便捷沟通。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesUtils.putBoolean(context,"touristTips_01",false);
                                    PersonalMainFragmentV2.this.onClick(rootView.findViewById(R.id.tv_personal_main_service_center));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UiUtils.toast(context,"没有对应权限，此应用程序可能无法正常工作");
                                }
                            }).create();
                    ad.show();
                }else {
                    // Unlike the other H5 entries, this one adds isPlatformService=true and uses
                    // the more.html page with the user SN.
                    startActivity(new Intent(context,MyWebActivity.class).putExtra("url",url).putExtra("REFUND_SERVICE", "REFUND_SERVICE").putExtra("isPlatformService", true));
                }
                break;
            case R.id.layoutBuy://常购清单
                new AppUtils().countAction(context, 13, new CountType13Data("常购清单"));
                startActivity(new Intent(context, GoodsListWithAlwayBuyActivity.class));
                break;
            case R.id.txtGoBuy://去采购
                // The only entry here that records no count action. CLEAR_TOP drops the activities
                // above MainActivity before tab 1 is selected.
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("SelectTab",1);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not call onResume, so the page reloads here when it
        // becomes visible again; hiding does nothing.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the hint; reloads come from onResume, onHiddenChanged and pull-to-refresh.
        LogUtils.show("setUserVisibleHint: ===" + isVisibleToUser);
    }

    /**
     * Requests the first page of status-1 coupons, 10 rows per page, and writes the response's
     * totalRows into txtCouponUnread. The badge therefore shows the server's total, not the up to
     * 10 rows returned. Errors and non-"1" codes leave the previous number.
     */
    void updateCouponCanUseCount(){
        HashMap map = new HashMap();
        map.put("pageIndex", 1);
        map.put("pageSize", 10);
        map.put("status", 1);
        // A one-element array lets the anonymous callback store the count, since locals it
        // captures must be effectively final.
        final int[] couponCount = {0};
        HttpUtils requestStoreInfo = new HttpUtils(context, PersonalAccessor.RGetHmmCouponList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        JSONObject jsonData = json.getJSONObject("data");
                        couponCount[0] = jsonData.optInt("totalRows",0);
                        ((TextView)rootView.findViewById(R.id.txtCouponUnread)).setText(String.valueOf(couponCount[0]));;
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() {
            }
        });
        requestStoreInfo.enqueueJson(map, 2);
    }

    /**
     * Fetches balance and coin count for the user SN. txtZGF gets the max rebate text or an empty
     * string, and loadSwitchWithHXD later reads that text to decide the label's visibility. Money
     * and coins are formatted by the AppUtils ten-thousand helpers.
     */
    private void updateHBAndBank() {
        HashMap map = new HashMap();
        map.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        // Gson returns null for an empty data string, so the next line then
                        // throws. The catch logs it, and the finally still sends the switch
                        // request.
                        HBAndBankData hBAndBankData = new Gson().fromJson(json.optString("data", ""), new TypeToken<HBAndBankData>() {
                        }.getType());

                        if(!TextUtils.isEmpty(hBAndBankData.getMaxRebateDesc())){
                            ((TextView)rootView.findViewById(R.id.txtZGF)).setText(hBAndBankData.getMaxRebateDesc());
                        }else {
                            ((TextView)rootView.findViewById(R.id.txtZGF)).setText("");
                        }
                        AppUtils.setTenThousandTxt(((TextView)rootView.findViewById(R.id.txtYCK)), hBAndBankData.getMoney(), true, 0);
                        AppUtils.setTenThousandTxtWithHuiBi(((TextView)rootView.findViewById(R.id.txtHB)), hBAndBankData.getHuiBiCount());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }finally {
                    // Running the switch request in finally means its txtZGF check sees this
                    // response's text whether or not parsing succeeded. A network error goes to
                    // getError instead, and no switch request is sent.
                    loadSwitchWithHXD();
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    private void loadMoneyDai(){
        // Gets the device IP through MethodUtils, then opens the huiSmallLoans H5 route with the
        // token, that IP, Build.BRAND and Build.MODEL in its query. Reached only through
        // onPermissionsGranted.
        new MethodUtils().getIPWithWeb(context, ip -> startActivity(new Intent(context,MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/huiSmallLoans?ip=" + ip + "&mobileBrand=" + Build.BRAND + "&mobileModel=" + Build.MODEL)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")));
    }

    /**
     * On success it reveals layoutAuthTool and passes the parsed data to the bottom grid adapter.
     * On failure the block keeps its previous visibility.
     */
    private void loadMembersTypeData() {
        HashMap map = new HashMap();
        map.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetAllMembers, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        MembersTypeData membersTypeData = new Gson().fromJson(json.optString("data", ""), new TypeToken<MembersTypeData>() {
                        }.getType());
                        rootView.findViewById(R.id.layoutAuthTool).setVisibility(View.VISIBLE);
                        myPageBottomIconAdapter.setMembersTypeData(membersTypeData);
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


    /**
     * Asks for the androidIsShowHXD value for siteType 1 and this app's version code. tValue "1"
     * shows the wallet entry and its divider, and any other tValue hides them. A non-"1" response
     * code or an error leaves them as they were.
     */
    private void loadSwitchWithHXD() {
        //慧小贷开关
        HashMap map = new HashMap();
        map.put("siteType", 1);
        map.put("sName", "androidIsShowHXD");
        map.put("version", String.valueOf(VersionUtils.getVersionCode(context)));
        new HttpUtils(context, PersonalAccessor.GetHXDValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        JSONObject data = json.getJSONObject("data");
                        boolean b  = data.optString("tValue", "").equals("1");
                        if(b){
                            //显示
                            rootView.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.layoutWallet).setVisibility(View.VISIBLE);
                        }else {
                            //隐藏
                            rootView.findViewById(R.id.line_divider).setVisibility(View.GONE);
                            rootView.findViewById(R.id.layoutWallet).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }finally {
                    // Empty rebate text hides the label. Otherwise it is made INVISIBLE, not GONE,
                    // so it is still laid out and has a width. alignViewHorizontalCenter then
                    // centres it under layoutYCK after layout and makes it visible.
                    if(TextUtils.isEmpty(((TextView)rootView.findViewById(R.id.txtZGF)).getText().toString())){
                        rootView.findViewById(R.id.txtZGF).setVisibility(View.GONE);
                    }else {
                        rootView.findViewById(R.id.txtZGF).setVisibility(View.INVISIBLE);
                        alignViewHorizontalCenter(rootView.findViewById(R.id.layoutYCK), rootView.findViewById(R.id.txtZGF));
                    }
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * isShowMessageView defaults to 1, so the message entry shows unless a different value was
     * stored. When shown, its listener replaces the initView one, records the count action and
     * opens messages, and AppUtils.getMsgCount drives the red dot.
     */
    private void loadMsg(){
        if(SharedPreferencesUtils.getInt(context,"isShowMessageView",1) == 1){
            //显示
            rootView.findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layoutMsg).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    new AppUtils().countAction(context, 13, new CountType13Data("消息中心"));
                    AppUtils.goToMsg(context);
                }
            });
            AppUtils.getMsgCount(context, rootView.findViewById(R.id.imgRedDot));
        }else {
            //隐藏
            rootView.findViewById(R.id.layoutMsg).setVisibility(View.GONE);
        }
    }

    /**
     * Request code used by the wallet's camera request and matched in onPermissionsGranted; it
     * only has to differ from this fragment's other request codes.
     */
    private static final int RC_EXTERNAL_STORAGE = 999;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the results and call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Any other request code is ignored.
        switch (requestCode){
            case RC_EXTERNAL_STORAGE:
                loadMoneyDai();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only a permanent denial opens the settings dialog. An ordinary denial does nothing, and
        // tapping the wallet entry asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("需要权限")
                    .setRationale("没有相机和读写权限，此应用程序可能无法正常工作。请打开“应用程序设置”界面修改应用程序权限。")
                    .build()
                    .show();
        }
    }

    /**
     * Sends the new image path with a Version of "and" plus MApplication.versionCode, so 120 gives
     * "and120". Success draws the image into the avatar and saves it through UserUtil and
     * AppUtils. Any other code shows the server's showMsg as a toast, and network errors are
     * silent.
     */
    void modifyUserImage(String strNetPath) {
        HashMap map = new HashMap();
        map.put("UserImage", strNetPath);
        map.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.ModifyUserImage, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        // The avatar and stored path change only after the server answers code
                        // "1", so a rejected image leaves both untouched.
                        try {
                            Glide.with(context).load(strNetPath).into(((ImageView)rootView.findViewById(R.id.imgUser)));
                            UserUtil.savePortrait(strNetPath);
                            AppUtils.setHeadUrl(context,strNetPath);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        UiUtils.toast(context,json.optString("showMsg",""));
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

    /**
     * Requests parcel totals with page index 1, page size "999" and a PutExpressTrackData with two
     * empty strings. It shows the logistics row only when the total is above 0, then fills at most
     * two status labels.
     */
    private void loadLogisticsTotalCount(){
        HashMap map = new HashMap();
        map.put("pageIndex", 1);
        map.put("pageSize", "999");
        map.put("data", new PutExpressTrackData("",""));
        new HttpUtils(context, PersonalAccessor.GetOrderExpressNewTotal, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.optString("code", "").equals("1")) {
                        ExpressTrackCountData expressTrackCountData = new Gson().fromJson(json.getString("data"),new TypeToken<ExpressTrackCountData>(){}.getType());
                        if(expressTrackCountData != null){
                            int total = expressTrackCountData.getTotal();
                            int logisticsStatus107 = expressTrackCountData.getLogisticsStatus107();
                            int logisticsStatus5 = expressTrackCountData.getLogisticsStatus5();//派件中
                            int logisticsStatus3 = expressTrackCountData.getLogisticsStatus3();//已签收
                            int logisticsStatus64 = expressTrackCountData.getLogisticsStatus64();//退回
                            int logisticsStatus2 = expressTrackCountData.getLogisticsStatus2();//异常
                            ((TextView)rootView.findViewById(R.id.txtLogisticsInfo)).setText("物流，共" + total + "个包裹");
                            rootView.findViewById(R.id.layoutLogisticsInfo).setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                            // Leaving early when the total is 0 skips the status labels; that does
                            // no harm because their row was just hidden.
                            if(total == 0){
                                return;
                            }
                            TextView txtLogisticsCount01 = rootView.findViewById(R.id.txtLogisticsCount01);
                            TextView txtLogisticsCount02 = rootView.findViewById(R.id.txtLogisticsCount02);
                            // Both labels are hidden first, so a status that fell to 0 since the
                            // last load does not keep showing its old text.
                            txtLogisticsCount01.setVisibility(View.GONE);
                            txtLogisticsCount02.setVisibility(View.GONE);
                            // The row order sets priority: scanning top to bottom, the first two
                            // statuses with a positive count fill labels 01 and 02. Example:
                            // counts 0, 2, 4, 1, 0 give "派件中2个" and "已签收4个", and the 退回 count is
                            // dropped. With only one positive status, just label 01 shows.
                            String[][] jsonStructure = {
                                    { "运输中", String.valueOf(logisticsStatus107)},
                                    { "派件中", String.valueOf(logisticsStatus5)},
                                    { "已签收", String.valueOf(logisticsStatus3)},
                                    { "退回", String.valueOf(logisticsStatus64)},
                                    { "异常", String.valueOf(logisticsStatus2)},
                            };
                            int index = 0;
                            int maxValues = 2; // 最多取2个值

                            for (int i = 0; i < jsonStructure.length; i++) {
                                String key = jsonStructure[i][0];
                                String valueStr = jsonStructure[i][1];
                                // The values began as ints turned into strings, so parseInt gets
                                // them back without failing.
                                int value = Integer.parseInt(valueStr);
                                if (value > 0 && index < maxValues) { // 检查值是否大于0并且小于最大取值数量
                                    if(index == 0){
                                        txtLogisticsCount01.setText(key + value + "个");
                                        txtLogisticsCount01.setVisibility(View.VISIBLE);
                                    }else if(index == 1) {
                                        txtLogisticsCount02.setText(key + value + "个");
                                        txtLogisticsCount02.setVisibility(View.VISIBLE);
                                    }
                                    index++;
                                }
                            }
                        }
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

    /**
     * 让 targetView（View2）在水平方向上与 anchorView（View1）的中心点对齐，
     * 并限制在父容器的水平范围内。
     *
     * @param anchorView View1的引用，参考视图
     * @param targetView View2的引用，修改视图
     */
    public void alignViewHorizontalCenter(View anchorView, View targetView) {
        // Either view being null makes this a no-op.
        if (anchorView == null || targetView == null) {
            return;
        }

        // 1. 等待 Layout 完成，确保获取到正确的尺寸和位置
        // 使用 post 确保在当前绘制循环之后执行
        anchorView.post(() -> targetView.post(() -> {
            // 确保 targetView 在布局中
            if (targetView.getParent() == null) {
                return;
            }

            // 2. 获取父容器
            ViewGroup parentView = (ViewGroup) targetView.getParent();
            // The cast needs the parent to give targetView MarginLayoutParams. A fresh
            // WRAP_CONTENT set is made only when the view has none, and it takes effect through
            // setLayoutParams below.
            ViewGroup.MarginLayoutParams lp;
            if (targetView.getLayoutParams() != null) {
                lp = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            } else {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // 3. 计算 View1 (anchorView) 中心的 X 轴坐标（相对于父容器）
            // 由于 targetView 和 anchorView 同级同父，我们直接使用父容器内的坐标
            int anchorCenterX = anchorView.getLeft() + anchorView.getWidth() / 2;

            // 4. 计算 View2 (targetView) 居中所需的左边距
            int targetWidth = targetView.getWidth();
            // Example: anchor left 100 and width 200 give a centre of 200, so a target 80 wide
            // gets left 160. In a 300-wide parent its right edge, 240, fits, so 160 stays. A
            // target 400 wide starts at left 0, overflows, moves to -100 and is clamped back to 0.
            int requiredLeft = anchorCenterX - (targetWidth / 2);

            // ----------------------------
            // 5. 检查边界并调整新边距
            // ----------------------------

            int parentWidth = parentView.getWidth();

            // 5a. 检查是否超出左边界：如果计算出的左边距小于 0，则将其设为 0。
            // 目的是不让 targetView 超出父容器左侧。
            if (requiredLeft < 0) {
                requiredLeft = 0;
            }

            // 5b. 检查是否超出右边界：计算 targetView 的右边缘
            int requiredRight = requiredLeft + targetWidth;

            // 如果右边缘超出父容器的宽度，则调整左边距，使得其右边缘正好位于父容器右边缘。
            // 目的是不让 targetView 超出父容器右侧。
            if (requiredRight > parentWidth) {
                // 新的左边距 = 父容器宽度 - targetView 宽度
                requiredLeft = parentWidth - targetWidth;
            }

            // 6. 确保最终边距不小于 0（防止视图宽度大于父容器时，计算出的边距为负数）
            if (requiredLeft < 0) {
                requiredLeft = 0;
            }

            // 7. 设置 targetView 的新边距
            lp.leftMargin = requiredLeft;

            // 重新设置 LayoutParams
            targetView.setLayoutParams(lp);
            // The label becomes visible only after its margin is set, so it never shows at its old
            // place. The caller left it INVISIBLE so it already had a width to centre with.
            targetView.setVisibility(View.VISIBLE);

            // 确保布局请求被发送并处理
            targetView.requestLayout();
        }));
    }
}
