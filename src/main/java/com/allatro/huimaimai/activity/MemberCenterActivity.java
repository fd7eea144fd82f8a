/*
 * Builds a membership-level screen from one server request. loadMemberData posts the user's area
 * code, parses the "data" object into memberLevelData, then fills the level-card banner, the
 * progress module, the upgrade-gift image, the hot zone and the monthly coupon list, and finally
 * hides the skeleton placeholder. Selecting a banner page calls changeLevel, which restyles the
 * page from the benefit at that position. initProgressBar places one progress detail on a bar and
 * its markers, and setProgressDrawable builds the bar's look. memberLevelData is shared by the
 * click handlers, the rights dialog and every method here; each successful reload replaces it,
 * including reloads triggered by the coupon-update event.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.MemberCardBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType32Data;
import com.allatro.huimaimai.model.MemberLevelData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MemberCenterCouponView;
import com.allatro.huimaimai.utilcode.MemberRightsIconView;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.MemberRightsIconDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberCenterActivity extends BaseFragmentActivity implements View.OnClickListener {
    StickyScrollView stickyScrollView;
    /**
     * The activity itself, kept as a field so the anonymous callbacks below can pass a Context
     * without writing MemberCenterActivity.this.
     */
    Context context = this;

    Banner banner;

    /**
     * Null until the first response whose code is "1". The rule click checks for null, while
     * changeLevel and initProgressBar assume it has been set.
     */
    MemberLevelData memberLevelData;

    LinearLayout layoutRootMemberRights;
    LinearLayout layoutRootCoupon;


    /**
     * Holds only the most recently created tooltip, because showPop builds a new PopupWindow on
     * every call.
     */
    PopupWindow popupWindow;

    /**
     * Created on the first rights-icon click and reused after that. A successful reload
     * re-initialises it with the new data if it is open at that moment.
     */
    MemberRightsIconDialog memberRightsIconDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // With fitWindow(false) the content draws behind the status bar, so the next two calls pad
        // both headers down to sit below it.
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(false)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTopBgTransparent));
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTopBgWhite));
        stickyScrollView = findViewById(R.id.stickyScrollView);
        banner = findViewById(R.id.banner);
        layoutRootMemberRights = findViewById(R.id.layoutRootMemberRights);
        layoutRootCoupon = findViewById(R.id.layoutRootCoupon);

        // Exactly one of the two headers is visible at a time: the transparent one over the top
        // image, and the white one once the sticky section reaches the top.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                findViewById(R.id.layoutTopBgTransparent).setVisibility(View.GONE);
                findViewById(R.id.layoutTopBgWhite).setVisibility(View.VISIBLE);
            }

            @Override
            public void stickyHide() {
                findViewById(R.id.layoutTopBgTransparent).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutTopBgWhite).setVisibility(View.GONE);
            }
        });
        // Only this exact string reloads the data. Because the reload rebuilds the coupon views,
        // it refreshes their state after a coupon changes.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object obj) {
                if (obj instanceof String) {
                    if (String.valueOf(obj).equals("update_MemberCenterCouponAdapter_data")) {
                        loadMemberData();
                    }
                }
            }
        });
        // The first load. Until it finishes, the skeleton layout stays visible.
        loadMemberData();
        new AppUtils().countAction(context, 32, new CountType32Data());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBackBgTransparent:
            case R.id.imgBackBgWhite:
                finish();
                break;
            // The off and on icons are always swapped together, so one of them shows while the
            // progress content is folded or unfolded.
            case R.id.imgTurnOff:
                findViewById(R.id.imgTurnOff).setVisibility(View.GONE);
                findViewById(R.id.imgTurnOn).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutProgressContent).setVisibility(View.GONE);
                break;
            case R.id.imgTurnOn:
                findViewById(R.id.imgTurnOff).setVisibility(View.VISIBLE);
                findViewById(R.id.imgTurnOn).setVisibility(View.GONE);
                findViewById(R.id.layoutProgressContent).setVisibility(View.VISIBLE);
                break;
            case R.id.layoutProgressContent:
                // The web page is given the current token and user serial inside its URL, so it
                // opens for the signed-in user without another login step.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/memberDataDetail?userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.txtTopRuleBgTransparent:
            case R.id.txtTopRuleBgWhite:
                // Does nothing before data has loaded or when the server sends no rule text.
                if (memberLevelData != null && !TextUtils.isEmpty(memberLevelData.getRuleDescription())) {
                    startActivity(new Intent(context, H5RuleActivity.class)
                            .putExtra("title", "会员中心规则")
                            .putExtra("content", memberLevelData.getRuleDescription()));
                }
                break;
            // Each question icon opens a full-width tooltip anchored just below that icon.
            case R.id.imgQuestion01:
                showPop("统计周期内现货、预售、抢购、专属有效订单（部分发货、已发货、已收货、已完成订单）累计实付金额", findViewById(R.id.imgQuestion01));
                break;
            case R.id.imgQuestion02:
                showPop("统计周期内产生现货、预售、抢购、专属有效订单（部分发货、已发货、已收货、已完成订单）天数，单日内有效订单笔数≥1笔记为1天", findViewById(R.id.imgQuestion02));
                break;
            case R.id.imgQuestion03:
                showPop("统计周期内产生有效访问天数，单日内访问首页等相关页面≥1次记为1天", findViewById(R.id.imgQuestion03));
                break;
            case R.id.txtGoCoupon:
                startActivity(new Intent(context, CouponListActivity.class));
                break;
        }
    }


    /**
     * The request body holds only the area code. The callback does all parsing and view updates,
     * and in every outcome it hides the skeleton layout, either in finally or in getError.
     */
    private void loadMemberData() {
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetMemberlevelCenter, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optString defaults to "", so a missing code counts as failure. On failure
                    // nothing is updated, but the finally block still hides the skeleton.
                    if (object.optString("code", "").equals("1")) {
                        memberLevelData = new Gson().fromJson(object.getString("data"), new TypeToken<MemberLevelData>() {
                        }.getType());

                        //轮播
                        if (memberLevelData.getBenefits() != null && memberLevelData.getBenefits().size() > 0) {
                            // The static card image always comes from the first benefit, whichever
                            // level the user holds.
                            ImageUtils.show(context, memberLevelData.getBenefits().get(0).getLevelCardBackgroundImage2(), (ImageView) findViewById(R.id.imgMemberCard));
                            // The adapter gets the whole benefit list plus the user's level, and
                            // the banner gets one page per benefit.
                            MemberCardBannerAdapter adapter = new MemberCardBannerAdapter(context, memberLevelData.getBenefits(), memberLevelData.getLevel());
                            banner.setAdapter(adapter, false);
                            banner.isAutoLoop(false);
                            banner.setBannerGalleryEffect(10, 10, 10, 0.7f);
                            banner.addOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    changeLevel(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            // Picks the last benefit whose level equals the user's level, or 0 if
                            // none match. For example, benefit levels [1, 2, 3] with user level 2
                            // give index 1.
                            int index = 0;
                            for (int i = 0; i < memberLevelData.getBenefits().size(); i++) {
                                if (memberLevelData.getBenefits().get(i).getLevel() == memberLevelData.getLevel()) {
                                    index = i;
                                }
                            }
                            banner.setCurrentItem(index);
                            // changeLevel is called directly so the page is styled even if
                            // setCurrentItem reports no selection, as when the index stays 0. It
                            // runs before the progress section below, so the bar drawables and
                            // colours exist before initProgressBar sets values.
                            changeLevel(index);
                        }
                        //轮播
                        //进度条
                        if (memberLevelData.getProgress().isIsProgressModule()) {
                            findViewById(R.id.layoutRootProgress).setVisibility(View.VISIBLE);
                            findViewById(R.id.viewRootProgressBottom).setVisibility(View.GONE);
                            findViewById(R.id.layoutProgressBar01).setVisibility(View.GONE);
                            findViewById(R.id.layoutProgressBar02).setVisibility(View.GONE);
                            findViewById(R.id.layoutProgressBar03).setVisibility(View.GONE);
                            findViewById(R.id.lineProgressBar01).setVisibility(View.GONE);
                            findViewById(R.id.lineProgressBar02).setVisibility(View.GONE);
                            // Three level names fill all three labels. Any other count uses
                            // entries 0 and 1 for the end labels and blanks the middle one, so at
                            // least two names are expected. For example, ["V1", "V2"] shows V1 …
                            // V2.
                            if (memberLevelData.getProgress().getMemberlevels().size() == 3) {
                                ((TextView) findViewById(R.id.txtProgressTop01)).setText(memberLevelData.getProgress().getMemberlevels().get(0));
                                ((TextView) findViewById(R.id.txtProgressTop02)).setText(memberLevelData.getProgress().getMemberlevels().get(1));
                                ((TextView) findViewById(R.id.txtProgressTop03)).setText(memberLevelData.getProgress().getMemberlevels().get(2));

                            } else {
                                ((TextView) findViewById(R.id.txtProgressTop01)).setText(memberLevelData.getProgress().getMemberlevels().get(0));
                                ((TextView) findViewById(R.id.txtProgressTop02)).setText("");
                                ((TextView) findViewById(R.id.txtProgressTop03)).setText(memberLevelData.getProgress().getMemberlevels().get(1));
                            }

                            // Type 1 shows an amount in 万 with unit 元, and types 2 and 3 show day
                            // counts. Type 3 has no separator line after it, and unknown types are
                            // skipped.
                            for (MemberLevelData.ProgressDTO.ProgressDeatilsDTO detail : memberLevelData.getProgress().getProgressDeatils()) {
                                switch (detail.getTypeProgressBar()) {
                                    case 1:
                                        findViewById(R.id.layoutProgressBar01).setVisibility(View.VISIBLE);
                                        findViewById(R.id.lineProgressBar01).setVisibility(View.VISIBLE);
                                        AppUtils.setTxtWithAfterPointSmall((TextView) findViewById(R.id.txtLineValue01), detail.getProgressBarName(), "万", "元", 10, 16);
                                        initProgressBar((ProgressBar) findViewById(R.id.progressBar01), (TextView) findViewById(R.id.txtPb01), (LinearLayout) findViewById(R.id.layoutPbTxt01), findViewById(R.id.viewPbLine0101), findViewById(R.id.viewPbLine0102), findViewById(R.id.viewPbLine0103), detail);
                                        break;
                                    case 2:
                                        findViewById(R.id.layoutProgressBar02).setVisibility(View.VISIBLE);
                                        findViewById(R.id.lineProgressBar02).setVisibility(View.VISIBLE);
                                        AppUtils.setTxtWithAfterPointSmall((TextView) findViewById(R.id.txtLineValue02), detail.getProgressBarName(), "", "天", 10, 16);
                                        initProgressBar((ProgressBar) findViewById(R.id.progressBar02), (TextView) findViewById(R.id.txtPb02), (LinearLayout) findViewById(R.id.layoutPbTxt02), findViewById(R.id.viewPbLine0201), findViewById(R.id.viewPbLine0202), findViewById(R.id.viewPbLine0203), detail);
                                        break;
                                    case 3:
                                        findViewById(R.id.layoutProgressBar03).setVisibility(View.VISIBLE);
                                        AppUtils.setTxtWithAfterPointSmall((TextView) findViewById(R.id.txtLineValue03), detail.getProgressBarName(), "", "天", 10, 16);
                                        initProgressBar((ProgressBar) findViewById(R.id.progressBar03), (TextView) findViewById(R.id.txtPb03), (LinearLayout) findViewById(R.id.layoutPbTxt03), findViewById(R.id.viewPbLine0301), findViewById(R.id.viewPbLine0302), findViewById(R.id.viewPbLine0303), detail);
                                        break;
                                }
                            }
                        } else {
                            findViewById(R.id.layoutRootProgress).setVisibility(View.GONE);
                            findViewById(R.id.viewRootProgressBottom).setVisibility(View.VISIBLE);
                        }
                        //进度条
                        //升级礼包
                        if (memberLevelData.getUpLevelGift() != null) {
                            // The gift image appears only when the flag is set and an image URL is
                            // present. In every other case, including a null gift block, it is
                            // hidden.
                            if (memberLevelData.getUpLevelGift().isIsShowUpGift() && !TextUtils.isEmpty(memberLevelData.getUpLevelGift().getActivityImage())) {
                                findViewById(R.id.imgUpLevel).setVisibility(View.VISIBLE);
                                ImageUtils.show(context, memberLevelData.getUpLevelGift().getActivityImage(), (ImageView) findViewById(R.id.imgUpLevel));
                            } else {
                                findViewById(R.id.imgUpLevel).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.imgUpLevel).setVisibility(View.GONE);
                        }
                        //升级礼包
                        //热区
                        if (memberLevelData.getHotArea() != null) {
                            // The hot-zone image needs both the flag and a URL. Only the first
                            // area's typeId is used to build the tappable layout.
                            if (memberLevelData.getHotArea().isIsShowHotArea() && !TextUtils.isEmpty(memberLevelData.getHotArea().getHotAreaImage())) {
                                findViewById(R.id.layoutRootImgHotZone).setVisibility(View.VISIBLE);
                                ImageUtils.show(context, memberLevelData.getHotArea().getHotAreaImage(), (ImageView) findViewById(R.id.imgHotZone));
                                if (memberLevelData.getHotArea().getAreas() != null && memberLevelData.getHotArea().getAreas().size() > 0) {
                                    AppUtils.initHotZoneLayout(context, 6, memberLevelData.getHotArea().getAreas().get(0).getTypeId(), (RelativeLayout) findViewById(R.id.layoutHotZone), "");
                                }
                            } else {
                                findViewById(R.id.layoutRootImgHotZone).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.layoutRootImgHotZone).setVisibility(View.GONE);
                        }
                        //热区
                        //券
                        if (!memberLevelData.getCoupon().isIsMonthMCouponModule()) {
                            findViewById(R.id.txtCouponTips01).setVisibility(View.GONE);
                            findViewById(R.id.txtCouponTips02).setVisibility(View.GONE);
                            findViewById(R.id.txtGoCoupon).setVisibility(View.GONE);
                        } else {
                            if (memberLevelData.getCoupon().getCoupons() == null || memberLevelData.getCoupon().getCoupons().size() == 0) {
                                findViewById(R.id.txtCouponTips01).setVisibility(View.GONE);
                                findViewById(R.id.txtCouponTips02).setVisibility(View.GONE);
                                findViewById(R.id.txtGoCoupon).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.txtCouponTips01).setVisibility(View.VISIBLE);
                                findViewById(R.id.txtCouponTips02).setVisibility(View.VISIBLE);
                                // The go-to-coupons button depends on a separate same-level-gift
                                // flag, so the tips can show without it.
                                findViewById(R.id.txtGoCoupon).setVisibility(memberLevelData.getCoupon().isIsSameLevelGift() ? View.VISIBLE : View.GONE);
                                ((TextView) findViewById(R.id.txtCouponTips01)).setText(memberLevelData.getCoupon().getLevelName() + "可领");
                                ((TextView) findViewById(R.id.txtCouponTips02)).setText("每张券每月限领" + memberLevelData.getCoupon().getReceiveLimitCount() + "张，数量有限，先到先得，领取后当月有效哦");
                                // Cleared before rebuilding so that a reload, such as one from the
                                // coupon-update event, does not stack duplicate coupon views.
                                layoutRootCoupon.removeAllViews();
                                // Groups coupons by type, one view per entry in couponTypes and in
                                // that order. For example, types [1, 2] and coupons of types 1, 2,
                                // 1 give a view with two coupons and a view with one. A type with
                                // no coupons still gets a view with an empty list.
                                for (Integer couponType : memberLevelData.getCoupon().getCouponTypes()) {
                                    ArrayList<MemberLevelData.CouponDTO.CouponsDTO> coupons = new ArrayList<>();
                                    for (MemberLevelData.CouponDTO.CouponsDTO coupon : memberLevelData.getCoupon().getCoupons()) {
                                        if (coupon.getCouponType() == couponType.intValue()) {
                                            coupons.add(coupon);
                                        }
                                    }
                                    MemberCenterCouponView view = new MemberCenterCouponView(context);
                                    view.init(couponType, coupons);
                                    layoutRootCoupon.addView(view);
                                }
                            }

                        }
                        //券


                        if (memberRightsIconDialog != null && memberRightsIconDialog.isShowing()) {
                            memberRightsIconDialog.init(4, memberLevelData);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
                }
            }

            @Override
            public void getError() {
                findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
            }
        }).enqueueJson(params, 2);
    }

    /**
     * index must be a valid position in the benefits list. It comes from the banner or from the
     * matching loop in loadMemberData.
     */
    void changeLevel(int index) {
        MemberLevelData.BenefitsDTO benefit = memberLevelData.getBenefits().get(index);
        ImageUtils.show(context, benefit.getTopPageBackgroundImage(), (ImageView) findViewById(R.id.imgTopBg));
        ((TextView) findViewById(R.id.txtMemberRightsCount)).setText(benefit.getName() + "可享" + benefit.getBenefitCount() + "项权益");
        ((TextView) findViewById(R.id.txtMemberRightsCount)).setTextColor(MethodUtils.getColor(benefit.getBenifitStaticColorValue()));


        // The icons are rebuilt on every level change, so each row reflects the selected benefit.
        // Each click listener captures its own iconData.
        layoutRootMemberRights.removeAllViews();
        for (MemberLevelData.BenefitsDTO.MemberBenefitsDTO iconData : benefit.getMemberBenefits()) {
            MemberRightsIconView view = new MemberRightsIconView(context);
            view.init(iconData, benefit.getBenifitStaticColorValue());
            // The double-click guard prevents rapid re-entry. The single dialog is re-initialised
            // with the clicked icon's type and shown only if it is not already visible.
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (memberRightsIconDialog == null) {
                        memberRightsIconDialog = new MemberRightsIconDialog(context);
                    }
                    memberRightsIconDialog.init(iconData.getBenefitType(), memberLevelData);
                    if (!memberRightsIconDialog.isShowing()) {
                        memberRightsIconDialog.show();
                    }
                }
            });
            layoutRootMemberRights.addView(view);
        }


        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the top
        // corners are rounded by 15dp.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(MethodUtils.getColor(benefit.getUpProgressCardBackgroundColorValue()));
        drawable.setCornerRadii(new float[]{
                MethodUtils.dp2px(15), MethodUtils.dp2px(15),
                MethodUtils.dp2px(15), MethodUtils.dp2px(15),
                0f, 0f,
                0f, 0f
        });
        findViewById(R.id.layoutRootProgress).setBackground(drawable);
        // View alpha applies to the whole card, so its text and icons are dimmed to 70% too.
        findViewById(R.id.layoutRootProgress).setAlpha(0.7f);
        // The fold and unfold icons take per-level images, so their look changes with the selected
        // page.
        ImageUtils.show(context, benefit.getRightUpButton1(), (ImageView) findViewById(R.id.imgTurnOff));
        ImageUtils.show(context, benefit.getRightUpButton2(), (ImageView) findViewById(R.id.imgTurnOn));


        ImageUtils.show(context, benefit.getUpProgressCardLeftUpIcon(), (ImageView) findViewById(R.id.imgProgressCardLeftUpIcon));
        ((TextView) findViewById(R.id.txtProgressWordColorValue)).setTextColor(MethodUtils.getColor(benefit.getUpProgressWordColorValue()));
        ((TextView) findViewById(R.id.txtProgressTop01)).setTextColor(MethodUtils.getColor(benefit.getUpProgressWordColorValue()));
        ((TextView) findViewById(R.id.txtProgressTop02)).setTextColor(MethodUtils.getColor(benefit.getUpProgressWordColorValue()));
        ((TextView) findViewById(R.id.txtProgressTop03)).setTextColor(MethodUtils.getColor(benefit.getUpProgressWordColorValue()));


        // All three question icons share the level's tips icon, and all three column titles share
        // one text colour.
        ImageUtils.show(context, benefit.getTipsIcon(), (ImageView) findViewById(R.id.imgQuestion01));
        ImageUtils.show(context, benefit.getTipsIcon(), (ImageView) findViewById(R.id.imgQuestion02));
        ImageUtils.show(context, benefit.getTipsIcon(), (ImageView) findViewById(R.id.imgQuestion03));
        ((TextView) findViewById(R.id.txtLineTitle01)).setTextColor(MethodUtils.getColor(benefit.getPickGoodsWordColorValue()));
        ((TextView) findViewById(R.id.txtLineTitle02)).setTextColor(MethodUtils.getColor(benefit.getPickGoodsWordColorValue()));
        ((TextView) findViewById(R.id.txtLineTitle03)).setTextColor(MethodUtils.getColor(benefit.getPickGoodsWordColorValue()));


        ((TextView) findViewById(R.id.txtLineValue01)).setTextColor(MethodUtils.getColor(benefit.getMoneyAndDaysColorValue()));
        ((TextView) findViewById(R.id.txtLineValue02)).setTextColor(MethodUtils.getColor(benefit.getMoneyAndDaysColorValue()));
        ((TextView) findViewById(R.id.txtLineValue03)).setTextColor(MethodUtils.getColor(benefit.getMoneyAndDaysColorValue()));

        ((TextView) findViewById(R.id.txtPb01)).setTextColor(MethodUtils.getColor(benefit.getBubbleWordColorValue()));
        ((TextView) findViewById(R.id.txtPb02)).setTextColor(MethodUtils.getColor(benefit.getBubbleWordColorValue()));
        ((TextView) findViewById(R.id.txtPb03)).setTextColor(MethodUtils.getColor(benefit.getBubbleWordColorValue()));

        // One bordered, unfilled bubble shape with a 7dp radius on every corner is used by all
        // three progress bubbles, each with its own copy.
        GradientDrawable pbTxtDrawable = new GradientDrawable();
        pbTxtDrawable.setShape(GradientDrawable.RECTANGLE);
        pbTxtDrawable.setStroke(MethodUtils.dp2px(1), MethodUtils.getColor(benefit.getBubbleFrameColorValue()));
        pbTxtDrawable.setCornerRadii(new float[]{
                MethodUtils.dp2px(7), MethodUtils.dp2px(7),
                MethodUtils.dp2px(7), MethodUtils.dp2px(7),
                MethodUtils.dp2px(7), MethodUtils.dp2px(7),
                MethodUtils.dp2px(7), MethodUtils.dp2px(7)
        });
        // A Drawable holds one set of bounds and one callback view. Giving each bubble its own
        // instance keeps their sizes and redraws independent.
        findViewById(R.id.txtPb01).setBackground(pbTxtDrawable);
        findViewById(R.id.txtPb02).setBackground(pbTxtDrawable.getConstantState().newDrawable());
        findViewById(R.id.txtPb03).setBackground(pbTxtDrawable.getConstantState().newDrawable());

        // Each bar gets a fresh layered drawable in the selected level's colours. The progress
        // values set in initProgressBar carry over.
        setProgressDrawable((ProgressBar) findViewById(R.id.progressBar01), benefit);
        setProgressDrawable((ProgressBar) findViewById(R.id.progressBar02), benefit);
        setProgressDrawable((ProgressBar) findViewById(R.id.progressBar03), benefit);
    }

    /**
     * Resets progress to 0 first, so a detail whose levelSection is neither 1 nor 2 shows an empty
     * bar instead of a stale value. For level counts other than 2 or 3, only the distance text is
     * updated.
     */
    void initProgressBar(ProgressBar bar, TextView txt, LinearLayout layout, View line01, View line02, View line03, MemberLevelData.ProgressDTO.ProgressDeatilsDTO data) {
        bar.setProgress(0);
        if (TextUtils.isEmpty(data.getDistance())) {
            // INVISIBLE rather than GONE keeps the bubble's space, so the layout does not shift
            // when there is no distance text.
            txt.setVisibility(View.INVISIBLE);
        } else {
            txt.setVisibility(View.VISIBLE);
            txt.setText(data.getDistance());
        }

        // Three levels split the bar into two 100-point halves, one per section. For example,
        // ratio 40 in section 2 gives 140 of 200, so line02 is filled and line03 stays empty.
        // Section 1 centres the bubble, and section 2 right-aligns it.
        if (memberLevelData.getProgress().getMemberlevels().size() == 3) {
            bar.setMax(200);
            line02.setVisibility(View.VISIBLE);

            if (data.getLevelSection() == 1) {
                bar.setProgress(data.getRatio());
                layout.setGravity(Gravity.CENTER);
            }
            if (data.getLevelSection() == 2) {
                bar.setProgress(data.getRatio() + 100);
                layout.setGravity(Gravity.RIGHT);
            }

            // line01 is always filled. line02 fills once the first half is complete, and line03
            // only at exactly 200, the top level.
            line01.setBackgroundResource(R.drawable.bg_mc_p_full);
            if (bar.getProgress() >= 100) {
                line02.setBackgroundResource(R.drawable.bg_mc_p_full);
            } else {
                line02.setBackgroundResource(R.drawable.bg_mc_p_empty);
            }
            if (bar.getProgress() == 200) {
                line03.setBackgroundResource(R.drawable.bg_mc_p_full);
            } else {
                line03.setBackgroundResource(R.drawable.bg_mc_p_empty);
            }
        }
        // Two levels use a single 0–100 span with no middle marker, and the bubble is always
        // right-aligned. The end marker fills only at exactly 100.
        if (memberLevelData.getProgress().getMemberlevels().size() == 2) {
            bar.setMax(100);
            line02.setVisibility(View.GONE);

            bar.setProgress(data.getRatio());
            layout.setGravity(Gravity.RIGHT);

            line01.setBackgroundResource(R.drawable.bg_mc_p_full);
            if (bar.getProgress() == 100) {
                line03.setBackgroundResource(R.drawable.bg_mc_p_full);
            } else {
                line03.setBackgroundResource(R.drawable.bg_mc_p_empty);
            }
        }
    }

    /**
     * A new popup is built for each tap with the given text, at full screen width and anchored
     * below the icon.
     */
    void showPop(String txt, View targetView) {
        popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_mc_q_tips, null);
        ((TextView) view.findViewById(R.id.txt)).setText(txt);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(targetView);
    }

    /**
     * ProgressBar looks up the layers by these two ids and sets the progress layer's level from
     * progress divided by max. The ClipDrawable then reveals that fraction from the left. For
     * example, 140 of 200 shows 70% of the gradient.
     */
    void setProgressDrawable(ProgressBar bar, MemberLevelData.BenefitsDTO benefit) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(MethodUtils.getColor(benefit.getProgressBottomColorValue()));
        bgDrawable.setCornerRadius(MethodUtils.dp2px(10));
        GradientDrawable proDrawable = new GradientDrawable();
        proDrawable.setShape(GradientDrawable.RECTANGLE);
        proDrawable.setColors(new int[]{
                MethodUtils.getColor(benefit.getProgressFinishColorValue1()),
                MethodUtils.getColor(benefit.getProgressFinishColorValue2())
        });
        proDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The gradient spans the full bar width, so a partly filled bar shows only the start of
        // the colour range.
        proDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        proDrawable.setCornerRadius(MethodUtils.dp2px(10));
        ClipDrawable clipDrawable = new ClipDrawable(proDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] drawables = {bgDrawable, clipDrawable};
        LayerDrawable barDrawable = new LayerDrawable(drawables);
        barDrawable.setId(0, android.R.id.background);
        barDrawable.setId(1, android.R.id.progress);
        bar.setProgressDrawable(barDrawable);
    }
}
