/*
 * Shows one member level's benefit icons in a bottom-sheet dialog, with a detail panel for the
 * chosen benefit below them. init stores the MemberLevelData, sets the title, builds one icon view
 * per benefit of the matching level in initMemberRights, then selects an icon by benefit type.
 * Tapping an icon selects again by that icon's type. Each selection runs changeContent, which
 * hides every optional section and then shows the ones that apply to types 1 to 6, taking unlock
 * hints and extra content from the upPopInfo entry of the same type through getRightsWithId. init
 * must run before any selection, because arrayView and memberLevelData are only set there.
 */
package com.allatro.huimaimai.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HMYListActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.MemberLevelData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MemberCenterCouponView;
import com.allatro.huimaimai.utilcode.MemberRightsIconDialogView;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyHmyServiceCentreView;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class MemberRightsIconDialog extends Dialog implements View.OnClickListener {
    Context context;
    LinearLayout layoutRootMemberRights, layoutRootCoupon;
    TextView txtGo, txtTips01;
    MemberLevelData memberLevelData;
    ArrayList<MemberRightsIconDialogView> arrayView;

    /**
     * Holds the member benefits of the benefits entry whose level equals the data's own level. It
     * stays null when no entry matches, and then no icons are built.
     */
    ArrayList<MemberLevelData.BenefitsDTO.MemberBenefitsDTO> currentRights;

    /**
     * Text color handed to every icon view. It stays empty unless a matching level entry provides
     * a color value.
     */
    String strIconTxtColor = "";
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public MemberRightsIconDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public MemberRightsIconDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.dialog_member_rights_icon);
        layoutRootMemberRights = findViewById(R.id.layoutRootMemberRights);
        txtTips01 = findViewById(R.id.txtTips01);
        txtGo = findViewById(R.id.txtGo);
        layoutRootCoupon = findViewById(R.id.layoutRootCoupon);
        findViewById(R.id.imgClose).setOnClickListener(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchors the dialog to the bottom edge at full width with wrapping height. The changed
        // attributes only take effect through the setAttributes call that follows.
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * selectType is a benefit type, not an index. If no icon has that type, nothing is selected
     * and the panel keeps its layout defaults. memberLevelData is dereferenced at once, so it must
     * not be null.
     */
    public void init(int selectType, MemberLevelData memberLevelData) {
        this.memberLevelData = memberLevelData;
        ((TextView) findViewById(R.id.txtDialogTitle)).setText(memberLevelData.getLevelName() + "权益");
        initMemberRights();
        selectIconWithName(selectType);
    }

    void initMemberRights() {
        // The loop never breaks, so if several benefits entries share the current level, the last
        // one sets the rights, the top image and the color.
        for (int i = 0; i < memberLevelData.getBenefits().size(); i++) {
            if (memberLevelData.getBenefits().get(i).getLevel() == memberLevelData.getLevel()) {
                currentRights = memberLevelData.getBenefits().get(i).getMemberBenefits();
                ImageUtils.show(context, memberLevelData.getBenefits().get(i).getTopPageBackgroundImage(), (ImageView) findViewById(R.id.imgTopBg));
                strIconTxtColor = memberLevelData.getBenefits().get(i).getBenifitStaticColorValue();
            }
        }
        // Clearing the row and recreating arrayView lets init be called again without duplicating
        // icons.
        layoutRootMemberRights.removeAllViews();
        arrayView = new ArrayList<>();
        // arrayView is already an empty list here, so the selectIconWithName call that follows
        // selects nothing instead of failing.
        if (currentRights == null)
            return;
        for (MemberLevelData.BenefitsDTO.MemberBenefitsDTO memberBenefitsDTO : currentRights) {
            MemberRightsIconDialogView view = new MemberRightsIconDialogView(context);
            view.init(memberBenefitsDTO, strIconTxtColor);
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Selection goes by benefit type. If two icons share a type, both are marked
                    // selected and changeContent runs once for each, so the last match decides the
                    // panel.
                    selectIconWithName(((MemberRightsIconDialogView) v).getData().getBenefitType());
                }
            });
            arrayView.add(view);
            layoutRootMemberRights.addView(view);
        }
    }

    void selectIconWithName(int type) {
        for (MemberRightsIconDialogView view : arrayView) {
            if (view.getData().getBenefitType() == type) {
                view.setSelected(true);
                changeContent(view.getData());
            } else
                view.setSelected(false);
        }
    }

    void changeContent(MemberLevelData.BenefitsDTO.MemberBenefitsDTO data) {
        // Every optional section is hidden before the switch, so each case only shows what it
        // needs and nothing from the previous selection stays visible. A type outside 1 to 6
        // leaves all of them hidden and txtTips01 unchanged.
        findViewById(R.id.txtTips02).setVisibility(View.GONE);
        findViewById(R.id.txtGo).setVisibility(View.GONE);
        findViewById(R.id.myHmyServiceCentreView).setVisibility(View.GONE);
        findViewById(R.id.layoutRootCoupon).setVisibility(View.GONE);
        findViewById(R.id.imgKefu).setVisibility(View.GONE);
        findViewById(R.id.imgMoney).setVisibility(View.GONE);
        switch (data.getBenefitType()) {
            case 1:
            case 2:
            case 3:
                initHmyContent(data);
                break;
            case 4:
                // isIsBenefit true means the member already holds this benefit. Otherwise the tip
                // comes from the upPopInfo entry of the same type: no entry or the literal 锁定状态
                // shows 锁定状态 alone, and any other level name is wrapped as a pending-unlock hint.
                if (data.isIsBenefit()) {
                    // The tip uses the coupon block's level name rather than the dialog's level
                    // name.
                    txtTips01.setText(memberLevelData.getCoupon().getLevelName() + "可领");
                    findViewById(R.id.txtTips02).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtTips02)).setText("每张券每月限领" + memberLevelData.getCoupon().getReceiveLimitCount() + "张，领取后当月有效哦");
                } else {
                    if (getRightsWithId(data.getBenefitType()) == null || getRightsWithId(data.getBenefitType()).getUnlockLevelName().equals("锁定状态"))
                        txtTips01.setText("锁定状态");
                    else
                        txtTips01.setText("待解锁，" + getRightsWithId(data.getBenefitType()).getUnlockLevelName() + "可享");
                }
                // The coupon list is shown whether the benefit is held or locked.
                layoutRootCoupon.setVisibility(View.VISIBLE);
                layoutRootCoupon.removeAllViews();
                // Groups coupons by type: one MemberCenterCouponView for each entry in
                // couponTypes, filled with every coupon of that type. Example: types [1, 2] and
                // coupons of types 1, 2, 1 give two views, holding two coupons and one coupon.
                for (Integer couponType : memberLevelData.getCoupon().getCouponTypes()) {
                    ArrayList<MemberLevelData.CouponDTO.CouponsDTO> cs = new ArrayList<>();
                    for (MemberLevelData.CouponDTO.CouponsDTO c : memberLevelData.getCoupon().getCoupons()) {
                        if (c.getCouponType() == couponType)
                            cs.add(c);
                    }
                    MemberCenterCouponView v1 = new MemberCenterCouponView(context);
                    v1.init(couponType, cs);
                    layoutRootCoupon.addView(v1);
                }
                break;
            case 5:
                if (data.isIsBenefit()) {
                    txtTips01.setText("已享专属客服服务");
                    // txtGo is hidden at the top of changeContent and only shown in the held
                    // branches, so its listener is replaced on each such selection.
                    txtGo.setVisibility(View.VISIBLE);
                    txtGo.setText("联系客服");
                    txtGo.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            KFData kf = new KFData();
                            // Without an upPopInfo entry of this type, the default customer service opens.
                            if (getRightsWithId(data.getBenefitType()) != null) {
                                // The chat target is copied from the customerBenefit of the
                                // matching upPopInfo entry. A fixed source label is passed along
                                // with it.
                                kf.setWangYiPlatformSellerId(getRightsWithId(data.getBenefitType()).getCustomerBenefit().getId());
                                kf.setWangYiPlatformGroupId(getRightsWithId(data.getBenefitType()).getCustomerBenefit().getGroupId());
                                kf.setWangYiPlatformGroupName(getRightsWithId(data.getBenefitType()).getCustomerBenefit().getGroupName());
                                kf.setWangYiPlatformRobotId(getRightsWithId(data.getBenefitType()).getCustomerBenefit().getRobotId());
                            }
                            AppUtils.showQiyu(context, kf, "会员等级");
                        }
                    });
                } else {
                    if (getRightsWithId(data.getBenefitType()) == null || getRightsWithId(data.getBenefitType()).getUnlockLevelName().equals("锁定状态"))
                        txtTips01.setText("锁定状态");
                    else
                        txtTips01.setText("待解锁，" + getRightsWithId(data.getBenefitType()).getUnlockLevelName() + "可享");
                }
                // The image depends only on the upPopInfo entry having a non-empty customerBenefit
                // image, not on whether the benefit is held.
                if (getRightsWithId(data.getBenefitType()) == null || TextUtils.isEmpty(getRightsWithId(data.getBenefitType()).getCustomerBenefit().getImage()))
                    findViewById(R.id.imgKefu).setVisibility(View.GONE);
                else {
                    findViewById(R.id.imgKefu).setVisibility(View.VISIBLE);
                    ImageUtils.show(context, getRightsWithId(data.getBenefitType()).getCustomerBenefit().getImage(), (ImageView) findViewById(R.id.imgKefu));
                }
                break;
            case 6:
                if (data.isIsBenefit()) {
                    txtTips01.setText("已享金融特权");
                    txtGo.setVisibility(View.VISIBLE);
                    txtGo.setText("前往申请");
                    txtGo.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The apply page opens only through the permission callback, after
                            // camera and storage permissions have been requested.
                            MethodUtils.requestPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    "为了正常使用上传图片功能，需要相机和读写权限", new MethodUtils.RequestPermissionCallBack() {
                                        @Override
                                        public void getCallBack() {
                                            loadMoneyDai();
                                        }
                                    });
                        }
                    });
                } else {
                    if (getRightsWithId(data.getBenefitType()) == null || getRightsWithId(data.getBenefitType()).getUnlockLevelName().equals("锁定状态"))
                        txtTips01.setText("锁定状态");
                    else
                        txtTips01.setText("待解锁，" + getRightsWithId(data.getBenefitType()).getUnlockLevelName() + "可享");
                }
                // As with the customer-service image, this shows whenever the matching entry has a
                // benefitImage, in either state.
                if (getRightsWithId(data.getBenefitType()) == null || TextUtils.isEmpty(getRightsWithId(data.getBenefitType()).getBenefitImage()))
                    findViewById(R.id.imgMoney).setVisibility(View.GONE);
                else {
                    findViewById(R.id.imgMoney).setVisibility(View.VISIBLE);
                    ImageUtils.show(context, getRightsWithId(data.getBenefitType()).getBenefitImage(), (ImageView) findViewById(R.id.imgMoney));
                }
                break;
        }
    }

    /**
     * Linear search that returns the first upPopInfo entry with the given benefit type, or null.
     * Callers invoke it several times per branch, and each call scans the list again.
     */
    MemberLevelData.UpPopInfoDTO getRightsWithId(int type) {
        for (MemberLevelData.UpPopInfoDTO upPopInfoDTO : memberLevelData.getUpPopInfo()) {
            if (upPopInfoDTO.getBenefitType() == type)
                return upPopInfoDTO;
        }
        return null;
    }

    /**
     * Handles benefit types 1 to 3. The "typeList" extra passes the benefit type to
     * HMYListActivity, so one list screen serves all three.
     */
    void initHmyContent(MemberLevelData.BenefitsDTO.MemberBenefitsDTO data) {
        if (data.isIsBenefit()) {
            txtTips01.setText("已享" + data.getName() + "服务，可前往申请");
            txtGo.setVisibility(View.VISIBLE);
            txtGo.setText("前往申请");
            txtGo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    context.startActivity(new Intent(context, HMYListActivity.class).putExtra("typeList", data.getBenefitType()));
                }
            });
        } else {
            if (getRightsWithId(data.getBenefitType()) == null || getRightsWithId(data.getBenefitType()).getUnlockLevelName().equals("锁定状态"))
                txtTips01.setText("锁定状态");
            else
                txtTips01.setText("待解锁，" + getRightsWithId(data.getBenefitType()).getUnlockLevelName() + "可享");
        }
        // The service centre view is shown in both the unlocked and the locked state when
        // upPopInfo has an entry of this type.
        if (getRightsWithId(data.getBenefitType()) != null) {
            findViewById(R.id.myHmyServiceCentreView).setVisibility(View.VISIBLE);
            ((MyHmyServiceCentreView) findViewById(R.id.myHmyServiceCentreView)).init(getRightsWithId(data.getBenefitType()).getGetPServiceNameAndId());
        }
    }

    /**
     * Gets an IP through MethodUtils.getIPWithWeb, then opens MyWebActivity on an H5 URL built
     * from Constants.SOCKET_URL_H5, the user token, that IP, and the device brand and model, plus
     * a REFUND_SERVICE extra.
     */
    private void loadMoneyDai() {
        new MethodUtils().getIPWithWeb(context, o -> context.startActivity(new Intent(context, MyWebActivity.class)
                .putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/huiSmallLoans?ip=" + o + "&mobileBrand=" + Build.BRAND + "&mobileModel=" + Build.MODEL).putExtra("REFUND_SERVICE", "REFUND_SERVICE")));
    }
}
