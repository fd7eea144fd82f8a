/*
 * Builds the personal-center screen: a header with the user's avatar and name, membership panels,
 * order-status badges, a wallet summary and a grid of tools, each opening an activity or a
 * token-bearing web page. The layout is inflated once and reused, and `loadData` is called on
 * resume, on becoming unhidden and on pull-to-refresh. A successful profile response fills the
 * header and badges, then starts the coupon, wallet, member-type and wallet-switch requests and
 * the message-entry check. All static buttons go through `onClick`. The camera-gated loan page
 * opens only after the EasyPermissions callback, and the countdown timer and native ad are
 * released in `onDestroy`.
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
import com.allatro.huimaimai.activity.GoodsListWithAlwayBuyActivity;
import com.allatro.huimaimai.activity.HuiBiWalletActivity;
import com.allatro.huimaimai.activity.MemberCenterActivity;
import com.allatro.huimaimai.activity.MyFollowTabHostActivity;
import com.allatro.huimaimai.activity.OrderListActivity;
import com.allatro.huimaimai.adapter.MyPageBottomIconAdapter;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType13Data;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.MembersTypeData;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

/**
 * 个人中心
 */
public class PersonalMainFragmentV2Bak extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final String TAG = "PersonalFragment";
    ImageView mRlPersonalMainMsg;
    private SmartRefreshLayout mSrPersonalRefresh;
    View mTvPersonalMainSetting;
    ImageView imgGoToMember;
    private TextView mTvPersonalMainWaitPayNum;
    private TextView mTvPersonalMainWaitSendGoodsNum;
    private TextView mTvPersonalMainWaitReceiveGoodsNum;
    private TextView mTvPersonalMainRefundMoneyNum;
    private View mRlPersonalMainWaitPayIcon;
    View mTvPersonalMoreOrder;
    private View rl_personal_main_jdz;
    private TextView tv_personal_main_jdz_num;
    private View mRlPersonalMainWaitSendGoods;
    private View mRlPersonalMainWaitReceiveGoods;
    private View mRlPersonalMainRefundMoney;
    private View mTvPersonalMainDiscountCoupon;
    private View mTvPersonalMainServiceCenter;
    View layoutBuy;
    View txtCall;
    View layoutGoToMember;
    View layoutTips;
    View txtGoBuy;
    TextView txtTips01;
    TextView txtTips02;

    /**
     * Kept across `onCreateView` calls so the same view tree, with its listeners and status-bar
     * padding, survives when the fragment's view is recreated.
     */
    private View rootView;
    private Context context;
    /**
     * Filled from the profile response in `loadData` and read by the `txtCall` branch of
     * `onClick`, which decides between the dial dialog and the account-manager screen.
     */
    public String customerManager = "";
    public String customerManagerPhone = "";
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Set by the ad-loading callback in `onCreateView`; stays null until an ad arrives, which is
     * why `onResume` and `onDestroy` test it before use.
     */
    private AMPSNativeAd mNativeAd;
    /**
     * Holds the single live countdown for the help activity; `updateZL` cancels it before
     * replacing it, and `onDestroy` cancels it so no ticks reach a dead view.
     */
    CountDownTimer countDownTimer;
    RecyclerView recyclerViewBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and only on the first call, so later calls reuse the tree
        // and its current state instead of resetting it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.personal_main_view_v2_bak, null);
        }
        // Only a GONE header is made visible and padded. After the first pass it is VISIBLE, so
        // reusing `rootView` never adds the status-bar padding twice.
        if (rootView.findViewById(R.id.layoutTopSetting).getVisibility() == View.GONE) {
            rootView.findViewById(R.id.layoutTopSetting).setVisibility(View.VISIBLE);
            UltimateBarX.addStatusBarTopPadding(rootView.findViewById(R.id.layoutTopSetting));
        }
        // Runs on every `onCreateView`, so the view fields, listeners and bottom-grid adapter are
        // rebound even when `rootView` was reused.
        initView();
        // The callback stores the loaded ad in `mNativeAd` so the lifecycle methods below can
        // resume and destroy it; the current value is passed in as well.
        AppUtils.loadAd(context, 14, 0, mNativeAd, rootView.findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so counts and membership state follow changes made in the
        // screens this fragment opens.
        loadData();
        if (mNativeAd != null)
            mNativeAd.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the ad first, then stops the countdown so it cannot update text views after the
        // fragment is gone.
        if (mNativeAd != null)
            mNativeAd.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All requests, dialogs and intents in this class use this context, so none of them may
        // run before the fragment is attached.
        this.context = context;
    }

    /**
     * Requests the profile for the user's area code. The refresh spinner is stopped whichever way
     * the request ends, and the follow-up requests at the end of the success branch run only when
     * the response code is "1" and the data parses to a non-null object.
     */
    void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resJsonStr) {
                if (mSrPersonalRefresh != null) {
                    mSrPersonalRefresh.finishRefresh();
                }
                try {
                    JSONObject object = new JSONObject(resJsonStr);
                    // Any other code, or data that does not parse, leaves every view as it was.
                    if (object.optString("code", "").equals("1")) {
                        Type type = new TypeToken<PersonalData>() {
                        }.getType();
                        Gson gson = new Gson();
                        PersonalData personalData = gson.fromJson(object.optString("data"), type);
                        // The refresh spinner is finished for every response, including this success path.
                        if (personalData != null) {
                            if (mSrPersonalRefresh != null) {
                                mSrPersonalRefresh.finishRefresh();
                            }
                            // Stored in fields because the call button's click handler reads them
                            // later, long after this callback has returned.
                            customerManager = personalData.getCustomerManager();
                            customerManagerPhone = personalData.getCustomerManagerPhone();
                            // The literal string "null" counts as missing, as do null and empty,
                            // so a serialized null phone still shows the customer-service label.
                            if (customerManagerPhone != null && !TextUtils.isEmpty(customerManagerPhone) && !customerManagerPhone.equals("null")) {
                                ((TextView) txtCall).setText("我的客户经理");
                            } else {
                                ((TextView) txtCall).setText("联系专属客服");
                            }
                            // Member role 3 never sees the call button, whatever the phone value.
                            txtCall.setVisibility(AppUtils.getMemberRole(context) == 3 ? View.GONE : View.VISIBLE);
                            try {
                                // Glide load failures are caught locally so they cannot skip the
                                // rest of the header update. The placeholder depends on member
                                // type: type 1 gets the grey head icon.
                                Glide.with(context).load(personalData.getUserImage())
                                        .apply(new RequestOptions().dontAnimate().placeholder(AppUtils.getMemberType(context) == 1 ? R.drawable.icon_head_new_grey : R.drawable.icon_head_new))
                                        .into((ImageView) rootView.findViewById(R.id.imgUser));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The listener is set again on every successful load. A chosen gallery
                            // image path is sent to `modifyUserImage`, which updates the avatar
                            // only when the server accepts it.
                            rootView.findViewById(R.id.imgUser).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    AppUtils.openGallery(context, new AppUtils.GalleryCallBack() {
                                        @Override
                                        public void callBack(String imagePath) {
                                            modifyUserImage(imagePath);
                                        }
                                    });
                                }
                            });
                            // Display name falls back in order: nickname, then shop name, then
                            // real name. For example, an empty nickname with shop "A" shows "A",
                            // and an empty nickname and shop show the real name.
                            String strName = personalData.getNickName();
                            strName = TextUtils.isEmpty(personalData.getNickName()) ? personalData.getShopName() : strName;
                            strName = TextUtils.isEmpty(personalData.getNickName()) && TextUtils.isEmpty(personalData.getShopName()) ? personalData.getRealName() : strName;
                            ((TextView) rootView.findViewById(R.id.txtUser01)).setText(strName);
                            ((TextView) rootView.findViewById(R.id.txtUser02)).setText(personalData.getUserName());
                            // Member type 1 gets the layoutDz panel and, when a guide image
                            // exists, the go-to-member banner. Every other type gets the layoutHy
                            // panel and never sees the banner.
                            if (AppUtils.getMemberType(context) == 1) {
                                rootView.findViewById(R.id.layoutHy).setVisibility(View.GONE);
                                rootView.findViewById(R.id.layoutDz).setVisibility(View.VISIBLE);
                                // The guide image counts as absent when empty or the literal
                                // "null"; otherwise the banner is shown with that image.
                                if (TextUtils.isEmpty(personalData.getGuideImage()) || personalData.getGuideImage().equals("null")) {
                                    layoutGoToMember.setVisibility(View.GONE);
                                } else {
                                    layoutGoToMember.setVisibility(View.VISIBLE);
                                    ImageUtils.show(context, personalData.getGuideImage(), imgGoToMember);
                                }
                                // Type 1 members never get the expiry tips, so they are hidden
                                // here before the expiry check below can run.
                                layoutTips.setVisibility(View.GONE);
                                // Only roles 1 and 3 set an icon here; other roles keep whatever
                                // the layout or an earlier load left in `imgDzIcon`.
                                switch (AppUtils.getMemberRole(context)) {
                                    case 1:
                                        ((ImageView) rootView.findViewById(R.id.imgDzIcon)).setImageResource(R.drawable.icon_dz_ls);
                                        break;
                                    case 3:
                                        ((ImageView) rootView.findViewById(R.id.imgDzIcon)).setImageResource(R.drawable.icon_dz_dr);
                                        break;
                                }
                            } else {
                                rootView.findViewById(R.id.layoutHy).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.layoutDz).setVisibility(View.GONE);
                                layoutGoToMember.setVisibility(View.GONE);
                                // Roles 1, 2 and 3 each pick their own badge; any other role
                                // leaves `imgHy` unchanged.
                                switch (AppUtils.getMemberRole(context)) {
                                    case 1:
                                        ((ImageView) rootView.findViewById(R.id.imgHy)).setImageResource(R.drawable.icon_rz_01);
                                        break;
                                    case 2:
                                        ((ImageView) rootView.findViewById(R.id.imgHy)).setImageResource(R.drawable.icon_rz_02);
                                        break;
                                    case 3:
                                        ((ImageView) rootView.findViewById(R.id.imgHy)).setImageResource(R.drawable.icon_rz_03);
                                        break;
                                }
                            }
                            // The member-rights entry shows only for non-type-1 users who have a
                            // level name; its background comes from the stored level background.
                            if (AppUtils.getMemberType(context) == 1 || TextUtils.isEmpty(AppUtils.getMemberLevelName(context))) {
                                rootView.findViewById(R.id.layoutMemberRightsEnter).setVisibility(View.GONE);
                            } else {
                                rootView.findViewById(R.id.layoutMemberRightsEnter).setVisibility(View.VISIBLE);
                                ImageUtils.show(context, AppUtils.getMemberLevelBg(context), (ImageView) rootView.findViewById(R.id.imgMemberLevelBg));
                            }
                            // Attached whether or not the entry is visible; a hidden view takes no
                            // taps, so only the visible case opens the member center.
                            rootView.findViewById(R.id.layoutMemberRightsEnter).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    context.startActivity(new Intent(context, MemberCenterActivity.class));
                                }
                            });
                            layoutGoToMember.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtils.goToBuyMemberPackageH5(context);
                                }
                            });
                            //是否显示到期提醒
                            try {
                                // Tips show only for member type 2 while the days left fall in the
                                // range 0 to `alertDayFirst` inclusive. For example, with
                                // `alertDayFirst` 7, a value of 3 shows the tips and a value of -1
                                // or 8 hides them.
                                if (personalData.getDeadLineOfPaidRetailerDay() <= personalData.getAlertDayFirst() && personalData.getDeadLineOfPaidRetailerDay() >= 0 && AppUtils.getMemberType(context) == 2) {
                                    layoutTips.setVisibility(View.VISIBLE);
                                    rootView.findViewById(R.id.imgHyjj).setVisibility(View.VISIBLE);
                                    // The day count is wrapped in a red font tag and rendered with
                                    // `Html.fromHtml`.
                                    txtTips01.setText(Html.fromHtml("紧急！您的超低价采购权<font color='#EC2F2F'>" + personalData.getDeadLineOfPaidRetailerDay() + "</font>天后到期！"));
                                    txtTips02.setText("*提示：" + personalData.getOrderProtectedDay() + "天无交易，将自动降为大众会员");
                                    // The stored key holds the year and the day of the year, so
                                    // the dialog shows at most once a day. The default "0" never
                                    // matches a real day, so the first run always shows it.
                                    Calendar today = Calendar.getInstance();
                                    String strToday = today.get(Calendar.YEAR) + "-" + today.get(Calendar.DAY_OF_YEAR);
                                    // The key is written before the dialog is shown, so the dialog
                                    // appears at most once per day even if the user dismisses it
                                    // without acting.
                                    if (!SharedPreferencesUtils.getString(context, "date_member_out_tips", "0").equals(strToday)) {
                                        SharedPreferencesUtils.putString(context, "date_member_out_tips", strToday);
                                        new AppUtils().showDialogMemberOut(context, new AppUtils.DialogCallBack() {
                                            @Override
                                            public void callBack() {
                                                // The dialog's action brings up `MainActivity` on
                                                // tab 1, clearing activities above it in the task.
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
                            } catch (Exception e) {
                                LogUtils.show(e);
                                layoutTips.setVisibility(View.GONE);
                                rootView.findViewById(R.id.imgHyjj).setVisibility(View.GONE);
                            }
                            // Each order badge follows the same rule: a nonzero count is shown as
                            // text, zero hides the badge. The null checks guard the fields in case
                            // `initView` has not bound them.
                            if (personalData.getWaitPayOrderNum() != 0) {
                                String num = String.valueOf(personalData.getWaitPayOrderNum());
                                if (mTvPersonalMainWaitPayNum != null) {
                                    mTvPersonalMainWaitPayNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainWaitPayNum.setText(num);
                                }
                            } else {
                                if (mTvPersonalMainWaitPayNum != null) {
                                    mTvPersonalMainWaitPayNum.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getWaitForConfirmOrderNum() != 0) {
                                String num = String.valueOf(personalData.getWaitForConfirmOrderNum());
                                if (tv_personal_main_jdz_num != null) {
                                    tv_personal_main_jdz_num.setVisibility(View.VISIBLE);
                                    tv_personal_main_jdz_num.setText(num);
                                }
                            } else {
                                if (tv_personal_main_jdz_num != null) {
                                    tv_personal_main_jdz_num.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getWaitSendOrderNum() != 0) {
                                String num = String.valueOf(personalData.getWaitSendOrderNum());
                                if (mTvPersonalMainWaitSendGoodsNum != null) {
                                    mTvPersonalMainWaitSendGoodsNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainWaitSendGoodsNum.setText(num);
                                }
                            } else {
                                if (mTvPersonalMainWaitSendGoodsNum != null) {
                                    mTvPersonalMainWaitSendGoodsNum.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getWaitConfirmGoodsOrderNum() != 0) {
                                String num = String.valueOf(personalData.getWaitConfirmGoodsOrderNum());
                                if (mTvPersonalMainWaitReceiveGoodsNum != null) {
                                    mTvPersonalMainWaitReceiveGoodsNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainWaitReceiveGoodsNum.setText(num);
                                }
                            } else {
                                if (mTvPersonalMainWaitReceiveGoodsNum != null) {
                                    mTvPersonalMainWaitReceiveGoodsNum.setVisibility(View.GONE);
                                }
                            }
                            if (personalData.getAfterSaleOrderNum() != 0) {
                                String num = String.valueOf(personalData.getAfterSaleOrderNum());
                                if (mTvPersonalMainRefundMoneyNum != null) {
                                    mTvPersonalMainRefundMoneyNum.setVisibility(View.VISIBLE);
                                    mTvPersonalMainRefundMoneyNum.setText(num);
                                }
                            } else {
                                if (mTvPersonalMainRefundMoneyNum != null) {
                                    mTvPersonalMainRefundMoneyNum.setVisibility(View.GONE);
                                }
                            }
                            // Passes the help-activity block on, which shows or hides the help
                            // banner and restarts its countdown.
                            updateZL(personalData.getResHelpActivityData());
                            // These follow-up requests run only after a successful profile load;
                            // each has its own callback and updates its own views, in any order.
                            updateCouponCanUseCount();
                            updateHBAndBank();
                            loadMembersTypeData();
                            loadSwitchWithHXD();
                            loadMsg();
                        }
                    }
                } catch (Exception e) {
                    // Parse and view errors are only logged; the spinner was already stopped at
                    // the top of the callback.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
                // On transport failure the spinner is stopped and a retry toast is shown; views
                // keep their previous contents.
                if (mSrPersonalRefresh != null) {
                    mSrPersonalRefresh.finishRefresh();
                }
                UiUtils.toast(context, "请求失败，请重试！");
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Shows the help-activity banner only when the block is present and its `isInvalid` flag
     * equals 1; any other value or a null block hides it.
     */
    private void updateZL(PersonalData.ResHelpActivityDataBean resHelpActivityDataBean) {
        View layout = rootView.findViewById(R.id.layoutHelp);
        TextView txtTitle = rootView.findViewById(R.id.txtHelp);
        TextView txtTime = rootView.findViewById(R.id.txtTimerTips);
        TextView txtAmount = rootView.findViewById(R.id.txtHelpBtn);
        if (resHelpActivityDataBean == null || resHelpActivityDataBean.getIsInvalid() != 1) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            txtTitle.setText("邀好友助力领红包");
            // Cancelling the previous timer before creating a new one keeps repeated refreshes
            // from stacking countdowns that write to the same text view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The countdown length comes from `MethodUtils.countDown` applied to the current time
            // and the invalid time, and the timer ticks every 1000 ms. Each tick writes the
            // remaining time, including days, after the "距失效" prefix.
            countDownTimer = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(), resHelpActivityDataBean.getInvalidTime()), 1000) {
                @Override
                public void onTick(long l) {
                    txtTime.setText("距失效 " + MethodUtils.countDownWithDaysToStr(l));
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
            txtAmount.setText("赚" + MethodUtils.formatNumber(Double.valueOf(resHelpActivityDataBean.getRedEnvelopesPrice())) + "元");

            // The lambda captures this response's bean, so the opened page carries the activity id
            // from the latest load. The URL adds the user token and the activity id to the H5 base
            // URL.
            layout.setOnClickListener(v -> {
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                                + "#/helpingActivities?activityDataId=" + resHelpActivityDataBean.getActivityDataId()));
            });
        }
    }

    /**
     * Binds the view fields and routes their taps to `onClick`. It must run before `loadData`
     * results arrive, because the callbacks use these fields and the adapter created here.
     */
    private void initView() {
        mSrPersonalRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.sr_personal_refresh);
        mTvPersonalMainSetting = rootView.findViewById(R.id.tv_personal_main_setting);
        mRlPersonalMainMsg = (ImageView) rootView.findViewById(R.id.rl_personal_main_msg);
        layoutGoToMember = rootView.findViewById(R.id.layoutGoToMember);
        imgGoToMember = (ImageView) rootView.findViewById(R.id.imgGoToMember);
        mTvPersonalMoreOrder = rootView.findViewById(R.id.tv_personal_more_order);
        mRlPersonalMainWaitPayIcon = rootView.findViewById(R.id.rl_personal_main_wait_pay_icon);
        mTvPersonalMainWaitPayNum = (TextView) rootView.findViewById(R.id.tv_personal_main_wait_pay_num);
        rl_personal_main_jdz = rootView.findViewById(R.id.rl_personal_main_jdz);
        tv_personal_main_jdz_num = (TextView) rootView.findViewById(R.id.tv_personal_main_jdz_num);
        mRlPersonalMainWaitSendGoods = rootView.findViewById(R.id.rl_personal_main_wait_send_goods);
        mTvPersonalMainWaitSendGoodsNum = (TextView) rootView.findViewById(R.id.tv_personal_main_wait_send_goods_num);
        mRlPersonalMainWaitReceiveGoods = rootView.findViewById(R.id.rl_personal_main_wait_receive_goods);
        mTvPersonalMainWaitReceiveGoodsNum = (TextView) rootView.findViewById(R.id.tv_personal_main_wait_receive_goods_num);
        mRlPersonalMainRefundMoney = rootView.findViewById(R.id.rl_personal_main_refund_money);
        mTvPersonalMainRefundMoneyNum = (TextView) rootView.findViewById(R.id.tv_personal_main_refund_money_num);
        mTvPersonalMainDiscountCoupon = rootView.findViewById(R.id.tv_personal_main_discount_coupon);
        mTvPersonalMainServiceCenter = rootView.findViewById(R.id.tv_personal_main_service_center);
        layoutBuy = rootView.findViewById(R.id.layoutBuy);
        txtCall = rootView.findViewById(R.id.txtCall);
        layoutTips = rootView.findViewById(R.id.layoutTips);
        txtGoBuy = rootView.findViewById(R.id.txtGoBuy);
        txtTips01 = (TextView) rootView.findViewById(R.id.txtTips01);
        txtTips02 = (TextView) rootView.findViewById(R.id.txtTips02);

        recyclerViewBottom = rootView.findViewById(R.id.recyclerViewBottom);
        // Four-column grid; the adapter starts without member data and gets it from
        // `loadMembersTypeData` when any tool flag is on.
        recyclerViewBottom.setLayoutManager(new GridLayoutManager(context, 4));
        myPageBottomIconAdapter = new MyPageBottomIconAdapter(context);
        recyclerViewBottom.setAdapter(myPageBottomIconAdapter);

        mTvPersonalMainSetting.setOnClickListener(this);
        mRlPersonalMainMsg.setOnClickListener(this);
        mTvPersonalMoreOrder.setOnClickListener(this);
        mRlPersonalMainWaitPayIcon.setOnClickListener(this);
        rl_personal_main_jdz.setOnClickListener(this);
        mRlPersonalMainWaitSendGoods.setOnClickListener(this);
        mRlPersonalMainWaitReceiveGoods.setOnClickListener(this);
        mRlPersonalMainRefundMoney.setOnClickListener(this);
        mTvPersonalMainDiscountCoupon.setOnClickListener(this);
        mTvPersonalMainServiceCenter.setOnClickListener(this);
        layoutBuy.setOnClickListener(this);
        txtCall.setOnClickListener(this);
        txtGoBuy.setOnClickListener(this);
        rootView.findViewById(R.id.layoutWalletMore).setOnClickListener(this);
        rootView.findViewById(R.id.layoutMore).setOnClickListener(this);
        rootView.findViewById(R.id.layoutMyFootprint).setOnClickListener(this);
        rootView.findViewById(R.id.layoutHMY).setOnClickListener(this);
        rootView.findViewById(R.id.layoutHB).setOnClickListener(this);
        rootView.findViewById(R.id.layoutYCK).setOnClickListener(this);
        rootView.findViewById(R.id.layoutWallet).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTool01).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTool02).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTool03).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTool04).setOnClickListener(this);
        // `onClick` has no case for `layoutMsg`, so this assignment does nothing until `loadMsg`
        // replaces it with a listener that opens the messages.
        rootView.findViewById(R.id.layoutMsg).setOnClickListener(this);

        CommonUtils.setRefreshStyle(context, mSrPersonalRefresh);
        // Load-more is off; only pull-down refresh is used, and it repeats the full `loadData`
        // chain.
        mSrPersonalRefresh.setEnableLoadMore(false);
        mSrPersonalRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        ((TextView) rootView.findViewById(R.id.txtHBN01)).setText(AppUtils.getHuiBiName(context));
    }

    /**
     * Created in `initView` and fed by `loadMembersTypeData`; because `initView` runs on each
     * `onCreateView`, a reused view gets a new adapter instance.
     */
    MyPageBottomIconAdapter myPageBottomIconAdapter;

    /**
     * Routes every tap registered in `initView` by view id. Most branches first record the tapped
     * label through `countAction`, then open a native screen or a `MyWebActivity` page whose URL
     * carries the user token.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_personal_main_setting:
                startActivity(new Intent(context, PersonalSettingActivity.class));
                break;
            case R.id.rl_personal_main_msg:
                String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/home/messageNotice";
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent);
                break;
            // The order-status entries open the same order list with different `CURRENT_TAB`
            // values; `layoutMore` opens it with no tab extra.
            case R.id.rl_personal_main_wait_pay_icon:
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 1);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_jdz:
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 2);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_wait_send_goods:
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 3);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_wait_receive_goods:
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("CURRENT_TAB", 5);
                startActivity(intent);
                break;
            case R.id.rl_personal_main_refund_money:
                String url2 = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/afterSaleList";
                intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                intent.putExtra("url", url2);
                startActivity(intent);
                break;
            case R.id.tv_personal_main_discount_coupon:
                new AppUtils().countAction(context, 13, new CountType13Data("优惠券"));
                // Member type 1 gets the upgrade dialog instead of the coupon list.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                } else {
                    startActivity(new Intent(context, CouponListActivity.class));
                }
                break;
            case R.id.tv_personal_main_service_center:
                new AppUtils().countAction(context, 13, new CountType13Data("平台仲裁"));
                String url1 = Constants.SOCKET_URL_H5 + "/more.html?token=" + UserUtil.getUserToken(context) + "#/mine/service?userSN=" + UserUtil.getUserSN_R(context);
                // When the preference flag is true, a notice about camera, album and microphone
                // use is shown first. Confirming clears the flag and calls this method again with
                // the same view, which then takes the else branch and opens the service page.
                // Cancelling only shows a toast and leaves the flag set.
                if (SharedPreferencesUtils.getBoolean(context, "touristTips_01", false)) {
                    new AlertDialog.Builder(context).setMessage("使用客服功能需要获取相机相册麦克风权限，用于上传图片、发送语音，便捷沟通。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesUtils.putBoolean(context, "touristTips_01", false);
                                    PersonalMainFragmentV2Bak.this.onClick(rootView.findViewById(R.id.tv_personal_main_service_center));
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UiUtils.toast(context, "没有对应权限，此应用程序可能无法正常工作");
                                }
                            })
                            .create().show();
                } else {
                    // `isPlatformService` is set only on this service-center page.
                    startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", url1)
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE").putExtra("isPlatformService", true));//启用仲裁
                }
                break;
            case R.id.layoutBuy:
                new AppUtils().countAction(context, 13, new CountType13Data("常购清单"));
                startActivity(new Intent(context, GoodsListWithAlwayBuyActivity.class));
                break;
            case R.id.txtCall:
                new AppUtils().countAction(context, 13, new CountType13Data("我的客户经理"));
                // With no usable manager phone (null, empty or "null"), a dialog offers to dial.
                // The callback checks again and falls back to the fixed number, so the dial URI is
                // never built from an empty phone.
                if (customerManagerPhone == null || TextUtils.isEmpty(customerManagerPhone) || customerManagerPhone.equals("null")) {
                    UiUtils.showDialogWithAsk(context, "联系专属客服（4000000000）", "取消", "拨打电话", new UiUtils.DialogListener() {
                        @Override
                        public void callback() {
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            phoneIntent.setData(Uri.parse("tel:" + (customerManagerPhone == null || TextUtils.isEmpty(customerManagerPhone) || customerManagerPhone.equals("null") ? "4000000000" : customerManagerPhone)));
                            startActivity(phoneIntent);
                        }
                    }, false);

                } else {
                    String title = "客户经理（" + customerManager + "）";
                    // With a manager phone present, the account-manager screen is opened through
                    // `AppUtils` instead of dialing.
                    AppUtils.myAccountManager(context, "");
                }
                break;
            case R.id.txtGoBuy:
                // Same navigation as the expiry dialog: `MainActivity` on tab 1 with clear-top.
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 1);
                startActivity(intent);
                break;
            case R.id.layoutWalletMore:
                new AppUtils().countAction(context, 13, new CountType13Data("查看更多(我的钱包)"));
                startActivity(new Intent(context, HuiBiWalletActivity.class));
                break;
            case R.id.layoutMore:
                startActivity(new Intent(context, OrderListActivity.class));
                break;
            case R.id.layoutMyFootprint:
                new AppUtils().countAction(context, 13, new CountType13Data("我的足迹"));
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/track" + "?areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutHMY:
                new AppUtils().countAction(context, 13, new CountType13Data("关注商品"));
                startActivity(new Intent(context, MyFollowTabHostActivity.class));
                break;
            case R.id.layoutHB:
                // The `HB`, `YCK` and wallet-more entries record different labels but all open the
                // same wallet activity.
                new AppUtils().countAction(context, 13, new CountType13Data("慧币"));
                startActivity(new Intent(context, HuiBiWalletActivity.class));
                break;
            case R.id.layoutYCK:
                new AppUtils().countAction(context, 13, new CountType13Data("预存款"));
                startActivity(new Intent(context, HuiBiWalletActivity.class));
                break;
            case R.id.layoutWallet:
                new AppUtils().countAction(context, 13, new CountType13Data("慧小贷"));
                // Only requests the camera permission with code 999. The loan page opens from
                // `onPermissionsGranted`, which EasyPermissions also calls when the permission is
                // already held.
                EasyPermissions.requestPermissions(this, "需要相机权限进行信息审核", 999, Manifest.permission.CAMERA);
                break;
            case R.id.layoutTool01:
                new AppUtils().countAction(context, 13, new CountType13Data("发票助手"));
                // The invoice page gets the member role as `retailerRole`, and the install-report
                // page below gets the user SN.
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myInvoice/myInvoice" + "?retailerRole=" + AppUtils.getMemberRole(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutTool02:
                new AppUtils().countAction(context, 13, new CountType13Data("报装"));
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/reportingServices/servicesList?userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutTool03:
                new AppUtils().countAction(context, 13, new CountType13Data("收货地址"));
                context.startActivity(new Intent(context, PersonalAddressListActivity.class));
                break;
            case R.id.layoutTool04:
                new AppUtils().countAction(context, 13, new CountType13Data("帮助中心"));
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/helpCenter/helpCenter").putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not trigger `onResume`, so this reloads the data when the
        // fragment becomes visible again.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the hint; it does not reload.
        LogUtils.show("setUserVisibleHint: ===" + isVisibleToUser);
    }

    /**
     * Asks for the first page of coupons with status 1 but reads only `totalRows`, so the badge
     * shows the total count, not the page length. Counts above 99 show "99+", for example 150
     * becomes "99+", and 0 hides the badge.
     */
    void updateCouponCanUseCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 10);
        params.put("status", 1);
        new HttpUtils(context, PersonalAccessor.RGetHmmCouponList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resJsonStr) {
                try {
                    JSONObject object = new JSONObject(resJsonStr);
                    if (object.optString("code", "").equals("1")) {
                        int count = object.getJSONObject("data").optInt("totalRows", 0);
                        ((TextView) rootView.findViewById(R.id.txtCouponUnread)).setText(count > 99 ? "99+" : String.valueOf(count));
                        rootView.findViewById(R.id.txtCouponUnread).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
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
     * Loads the wallet summary for the user SN: the rebate description, the stored money and the
     * coin count.
     */
    private void updateHBAndBank() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resJsonStr) {
                try {
                    JSONObject object = new JSONObject(resJsonStr);
                    if (object.optString("code", "").equals("1")) {
                        Type type = new TypeToken<HBAndBankData>() {
                        }.getType();
                        // A null `data` makes the next line throw, which the catch below only
                        // logs, so the wallet views keep their old values.
                        HBAndBankData data = new Gson().fromJson(object.optString("data", ""), type);
                        // An empty rebate description hides `txtZGF` rather than showing a blank
                        // label.
                        if (!TextUtils.isEmpty(data.getMaxRebateDesc())) {
                            rootView.findViewById(R.id.txtZGF).setVisibility(View.VISIBLE);
                            ((TextView) rootView.findViewById(R.id.txtZGF)).setText(data.getMaxRebateDesc());
                        } else {
                            rootView.findViewById(R.id.txtZGF).setVisibility(View.GONE);
                        }
                        // Both amounts are formatted by `AppUtils` helpers; the coin value uses
                        // its own coin-specific variant.
                        AppUtils.setTenThousandTxt(((TextView) rootView.findViewById(R.id.txtYCK)), data.getMoney(), true, 0);
                        AppUtils.setTenThousandTxtWithHuiBi(((TextView) rootView.findViewById(R.id.txtHB)), data.getHuiBiCount());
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
     * Fetches the device IP asynchronously, then opens the loan web page with that IP and the
     * device brand and model as query parameters. Reached only from `onPermissionsGranted` with
     * code 999.
     */
    private void loadMoneyDai() {
        new MethodUtils().getIPWithWeb(context, ip -> startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/huiSmallLoans?ip=" + ip + "&mobileBrand=" + Build.BRAND + "&mobileModel=" + Build.MODEL).putExtra("REFUND_SERVICE", "REFUND_SERVICE")));
    }

    /**
     * Decides whether the authorized-tools block is shown from the member-type flags for this user
     * SN.
     */
    private void loadMembersTypeData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetAllMembers, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resJsonStr) {
                try {
                    JSONObject object = new JSONObject(resJsonStr);
                    if (object.optString("code", "").equals("1")) {
                        Type type = new TypeToken<MembersTypeData>() {
                        }.getType();
                        MembersTypeData data = new Gson().fromJson(object.optString("data", ""), type);
                        // Any one of the seven flags being true shows the block and passes the
                        // data to the grid adapter. When all are false the block is hidden and the
                        // adapter is left as it was.
                        if (data.isIsShowHXD() || data.isIsLockMember() || data.isIsAuthorizationZoneMember() || data.isIsExclusiveMember() || data.isShowHTK() || data.isShowHYS() || data.isAcquireNew()) {
                            rootView.findViewById(R.id.layoutAuthTool).setVisibility(View.VISIBLE);
                            myPageBottomIconAdapter.setMembersTypeData(data);
                        } else {
                            rootView.findViewById(R.id.layoutAuthTool).setVisibility(View.GONE);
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
     * Reads a server switch keyed by `androidIsShowHXD` for site type 1 and this app's version
     * code, so the wallet entry can differ by version.
     */
    private void loadSwitchWithHXD() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("siteType", 1);
        params.put("sName", "androidIsShowHXD");
        params.put("version", String.valueOf(VersionUtils.getVersionCode(context)));
        new HttpUtils(context, PersonalAccessor.GetHXDValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resJsonStr) {
                try {
                    JSONObject object = new JSONObject(resJsonStr);
                    if (object.optString("code", "").equals("1")) {
                        // Only the exact value "1" shows `layoutWallet`; a missing or different
                        // `tValue` hides it. A missing `data` object throws, is logged, and leaves
                        // visibility unchanged.
                        if (object.getJSONObject("data").optString("tValue", "").equals("1")) {
                            rootView.findViewById(R.id.layoutWallet).setVisibility(View.VISIBLE);
                        } else
                            rootView.findViewById(R.id.layoutWallet).setVisibility(View.GONE);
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
     * The preference defaults to 1, so the message entry shows until the value is set to something
     * else. When shown, it gets a no-double-click listener and a red-dot update from the message
     * count.
     */
    private void loadMsg() {
        if (SharedPreferencesUtils.getInt(context, "isShowMessageView", 1) == 1) {
            rootView.findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layoutMsg).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    AppUtils.goToMsg(context);
                }
            });
            AppUtils.getMsgCount(context, rootView.findViewById(R.id.imgRedDot));
        } else {
            rootView.findViewById(R.id.layoutMsg).setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes `onPermissionsGranted` and
        // `onPermissionsDenied` fire for requests from this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the camera request made from `layoutWallet` uses 999, so a grant for any other
        // request code does nothing here.
        if (requestCode == 999) {
            loadMoneyDai();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing; only a permanent denial shows the dialog that sends the
        // user to app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("需要权限")
                    .setRationale("没有相机和读写权限，此应用程序可能无法正常工作。请打开“应用程序设置”界面修改应用程序权限。")
                    .build().show();
        }
    }

    /**
     * Sends the chosen image path with an "and" prefix before the app version code. Only on code
     * "1" is the path shown in the avatar and saved both as the portrait and as the stored head
     * URL; other codes show the server's `showMsg` as a toast.
     */
    void modifyUserImage(String strNetPath) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserImage", strNetPath);
        params.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.ModifyUserImage, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String resJsonStr) {
                try {
                    JSONObject object = new JSONObject(resJsonStr);
                    if (object.optString("code", "").equals("1")) {
                        try {
                            // The display and save steps share one try block, so a Glide failure
                            // also skips saving the path.
                            Glide.with(context).load(strNetPath)
                                    .into((ImageView) rootView.findViewById(R.id.imgUser));
                            UserUtil.savePortrait(strNetPath);
                            AppUtils.setHeadUrl(context, strNetPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UiUtils.toast(context, object.optString("showMsg", ""));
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
