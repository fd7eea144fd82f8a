/*
 * Shows a bottom-sheet dialog that lays out the promotions of one product. init first hides every
 * section through goneLayout, then reveals and fills each section whose data in
 * GoodsDetailActivityData is present and flagged, and builds the per-item rows through
 * setCouponData, setFullGiftData and setSigningPolicyData before showing the dialog. When a
 * GoodsDetailsData is supplied, init also starts an asynchronous allowance-price request, and its
 * reply toggles the OptimalDiscountView. The fields set by init are read later by that reply and
 * by the click handlers, and init can be called again on an open dialog to redraw it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CouponListAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.OptimalDiscountData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GoodsActivityDialog extends Dialog implements View.OnClickListener {
    Context context;
    GoodsDetailActivityData activityData;
    GoodsDetailsData data;
    CallbackListener callbackListener;
    /**
     * Holds the value last passed to init; it is forwarded to the optimal discount view and the
     * coupon adapter, and it picks the source label and channel number used by the follow-gift
     * click.
     */
    int pushCouponType;

    public GoodsActivityDialog(@NonNull Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * Configures the window as a full-width, content-height sheet pinned to the bottom centre with
     * the slide animation style; only the close image is wired here, and the other click handlers
     * are attached on each call of init.
     */
    public GoodsActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_activity);
        findViewById(R.id.imgClose).setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
        }
    }

    /**
     * Resets every section to hidden so that each call of init starts from a blank state; the
     * optimal discount view is null-checked and is shown again only by the allowance-price reply.
     */
    void goneLayout() {
        findViewById(R.id.layoutGZYL).setVisibility(View.GONE);

        findViewById(R.id.layoutMoreDiscount).setVisibility(View.GONE);
        findViewById(R.id.layoutMJ).setVisibility(View.GONE);
        findViewById(R.id.layoutMZ).setVisibility(View.GONE);
        findViewById(R.id.layoutSigning).setVisibility(View.GONE);
        findViewById(R.id.layoutAZF).setVisibility(View.GONE);
        findViewById(R.id.layoutFX).setVisibility(View.GONE);
        findViewById(R.id.layoutFD).setVisibility(View.GONE);
        findViewById(R.id.layoutSQ).setVisibility(View.GONE);
        findViewById(R.id.layoutCouponTitle).setVisibility(View.GONE);
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
        View optimalDiscountView = findViewById(R.id.optimalDiscountView);
        if (optimalDiscountView != null) {
            optimalDiscountView.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Overload with no product details, so requestAllowancePriceInfo returns at once and the
     * product-detail source label ends right after its prefix.
     */
    public void init(GoodsDetailActivityData data, int pushCouponType) {
        init(data, null, pushCouponType);
    }

    /**
     * The activity data is dereferenced without a null check, while detailsData may be null. Every
     * section below follows the same pattern: show the block only when its model is non-null and
     * its flag or list allows it, then fill its texts.
     */
    public void init(GoodsDetailActivityData data, GoodsDetailsData detailsData, int pushCouponType) {
        goneLayout();
        this.activityData = data;
        this.data = detailsData;
        this.pushCouponType = pushCouponType;
        OptimalDiscountView optimalDiscountView = findViewById(R.id.optimalDiscountView);
        if (optimalDiscountView != null) {
            optimalDiscountView.setPushCouponType(pushCouponType);
        }
        // Runs after the fields are stored because it reads data and pushCouponType, and its
        // callback may arrive after init has returned.
        requestAllowancePriceInfo();

        //关注有礼
        if (data.getFollowReturnModel() != null && data.getFollowReturnModel().getCouponModels().size() > 0) {
            findViewById(R.id.layoutGZYL).setVisibility(View.VISIBLE);
            LinearLayout layoutGzylCoupon = findViewById(R.id.layoutGzylCoupon);
            // Cleared before adding so that coupons from an earlier init are not duplicated.
            layoutGzylCoupon.removeAllViews();
            for (GoodsDetailActivityData.FollowReturnModelDTO.CouponModelsDTO model : data.getFollowReturnModel().getCouponModels()) {
                layoutGzylCoupon.addView(setCouponData(UiUtils.getView(context, R.layout.item_coupon_gzyl), model));
            }
            // Called after the coupon rows exist, because it also toggles the received mark inside
            // each row.
            setFollowReturnReceivedState(data.getFollowReturnModel().isFollow());
            findViewById(R.id.layoutFollowOff).setOnClickListener(new NoDoubleClickListener() {
                public void onNoDoubleClick(View v) {
                    // The UI switches to received before the send call is made. With
                    // pushCouponType 5 the label is the cart follow-gift label and the number is
                    // 13. With any other value, for example 3 and a product id of 88, the label
                    // becomes "商详页-88" and the number is 10.
                    setFollowReturnReceivedState(true);
                    AppUtils.shopSendCoupons(context,
                            data.getFollowReturnModel().getFollowActivity().getUserSN_S(),
                            pushCouponType == 5 ? "购物车-关注有礼" : "商详页-" + (detailsData == null ? "" : detailsData.getProId()),
                            pushCouponType == 5 ? 13 : 10);
                }
            });
        }

        //满减
        if (data.getActivityManjian() != null && data.getActivityManjian().isIsManjian() && data.getActivityManjian().getManjianRuleDesc().size() > 0) {
            // Needs the isIsManjian flag and at least one rule description, but the shown text
            // comes from getActivityManjianStr and not from that list.
            findViewById(R.id.layoutMJ).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtMJ01)).setText(data.getActivityManjianStr());
            ((TextView) findViewById(R.id.txtMJ02)).setText("截止 " + data.getActivityManjian().getEndDate());
        }

        //买赠
        if (data.getFullGiftActivityInfos() != null && data.getFullGiftActivityInfos().size() > 0) {
            findViewById(R.id.layoutMZ).setVisibility(View.VISIBLE);
            LinearLayout layoutMZ = findViewById(R.id.layoutMZ);
            layoutMZ.removeAllViews();
            for (GoodsDetailActivityData.FullGiftActivityInfosDTO model : data.getFullGiftActivityInfos()) {
                layoutMZ.addView(setFullGiftData(UiUtils.getView(context, R.layout.item_goods_activity_mz_v2), model));
            }
        }

        //签约政策
        if (data.getSigningPolicyInfos() != null && data.getSigningPolicyInfos().size() > 0) {
            findViewById(R.id.layoutSigning).setVisibility(View.VISIBLE);
            LinearLayout layoutSigning = findViewById(R.id.layoutSigning);
            layoutSigning.removeAllViews();
            for (GoodsDetailActivityData.SigningPolicyInfosDTO model : data.getSigningPolicyInfos()) {
                layoutSigning.addView(setSigningPolicyData(UiUtils.getView(context, R.layout.item_goods_activity_signing_v2), model));
            }
        }

        //安装费
        if (data.getInstallationRebate() != null && data.getInstallationRebate().isIsNewspaperLoading() && data.getInstallationRebate().getReturnCoin() > 0) {
            // Requires the newspaper-loading flag and a positive coin return; for example,
            // getReturnCoin of 5 gives "每安装1台返5" followed by the name from AppUtils.getHuiBiName.
            findViewById(R.id.layoutAZF).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtAZF)).setText("每安装1台返" + data.getInstallationRebate().getReturnCoin() + AppUtils.getHuiBiName(context));
        }


        //返现
        if (data.getReturnCashInfo() != null && data.getReturnCashInfo().isIsShowActivityLabel()) {
            findViewById(R.id.layoutFX).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtFXTips)).setText(data.getReturnCashInfo().getActivityLabelDesc());
            if (!TextUtils.isEmpty(data.getReturnCashInfo().getActivityLabelRebate())) {
                findViewById(R.id.txtFX01).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtFX01)).setText(data.getReturnCashInfo().getActivityLabelRebate());
            } else {
                findViewById(R.id.txtFX01).setVisibility(View.GONE);
            }
            if (data.getReturnCashInfo().isIsActivityRule()) {
                findViewById(R.id.txtFX02).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtFX02)).setText(data.getReturnCashInfo().getActivityRule());
            } else {
                findViewById(R.id.txtFX02).setVisibility(View.GONE);
            }
            // The divider viewFX appears only when both text lines are visible; for example, an
            // empty rebate with the rule flag set hides txtFX01 and so hides the divider.
            if (findViewById(R.id.txtFX01).getVisibility() == View.VISIBLE &&
                    findViewById(R.id.txtFX02).getVisibility() == View.VISIBLE) {
                findViewById(R.id.viewFX).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.viewFX).setVisibility(View.GONE);
            }
        }

        //返币
        if (data.getReturnCoinInfo() != null && data.getReturnCoinInfo().isIsShowActivityLabel()) {
            findViewById(R.id.layoutFD).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtFDTips)).setText("下单返" + AppUtils.getHuiBiName(context).replace("慧", ""));
            if (!TextUtils.isEmpty(data.getReturnCoinInfo().getRemark2())) {
                findViewById(R.id.txtFD01).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtFD01)).setText(data.getReturnCoinInfo().getRemark2());
            } else {
                findViewById(R.id.txtFD01).setVisibility(View.GONE);
            }
            if (data.getReturnCoinInfo().isIsActivityRule()) {
                findViewById(R.id.txtFD02).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtFD02)).setText(data.getReturnCoinInfo().getActivityRule());
            } else {
                findViewById(R.id.txtFD02).setVisibility(View.GONE);
            }
            // Same two-line divider rule as the cash block above.
            if (findViewById(R.id.txtFD01).getVisibility() == View.VISIBLE &&
                    findViewById(R.id.txtFD02).getVisibility() == View.VISIBLE) {
                findViewById(R.id.viewFD).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.viewFD).setVisibility(View.GONE);
            }
        }

        if (data.getSendCouponInfo() != null && data.getSendCouponInfo().isIsShowActivityLabel()) {
            findViewById(R.id.layoutSQ).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getSendCouponInfo().getRemark2())) {
                findViewById(R.id.txtSQ01).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtSQ01)).setText(data.getSendCouponInfo().getRemark2());
            } else {
                findViewById(R.id.txtSQ01).setVisibility(View.GONE);
            }
            if (data.getSendCouponInfo().isIsShowRule()) {
                findViewById(R.id.txtSQ02).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtSQ02)).setText(data.getSendCouponInfo().getRuleDesc());
            } else {
                findViewById(R.id.txtSQ02).setVisibility(View.GONE);
            }
            // Same divider rule, applied to the coupon-sending block.
            if (findViewById(R.id.txtSQ01).getVisibility() == View.VISIBLE &&
                    findViewById(R.id.txtSQ02).getVisibility() == View.VISIBLE) {
                findViewById(R.id.viewSQ).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.viewSQ).setVisibility(View.GONE);
            }
        }
        // layoutMoreDiscount is shown when at least one direct child of layoutMoreDiscountRoot was
        // made visible by the blocks above, so this check must come after them; with no visible
        // child it stays hidden.
        LinearLayout layoutMoreDiscountRoot = findViewById(R.id.layoutMoreDiscountRoot);
        boolean isAddMoreDiscount = false;
        for (int i = 0; i < layoutMoreDiscountRoot.getChildCount(); i++) {
            if (layoutMoreDiscountRoot.getChildAt(i).getVisibility() == View.VISIBLE) {
                isAddMoreDiscount = true;
                break;
            }
        }
        findViewById(R.id.layoutMoreDiscount).setVisibility(isAddMoreDiscount ? View.VISIBLE : View.GONE);


        //优惠券
        if (data.getReceiveCouponInfos() != null && data.getReceiveCouponInfos().size() > 0) {
            // Each coupon is converted to the coupon-center model so the shared CouponListAdapter
            // can render it; a new layout manager and adapter are set on every init.
            ArrayList<CouponListData> list = new ArrayList<>();
            findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            for (GoodsDetailActivityData.ReceiveCouponInfosDTO model : data.getReceiveCouponInfos()) {
                list.add(AppUtils.changeCouponCenterModel(model));
            }
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            CouponListAdapter adapter = new CouponListAdapter(context, list);
            // The adapter gets data type 1, hides its follow control, and receives the same
            // pushCouponType.
            adapter.setDataType(1);
            adapter.setGoneGZ(true);
            adapter.setPushCouponType(pushCouponType);
            recyclerView.setAdapter(adapter);
        }

        // One title covers both the follow-gift block and the coupon list, so it shows if either
        // is visible; goneLayout hid it at the start of this call.
        if (findViewById(R.id.layoutGZYL).getVisibility() == View.VISIBLE ||
                findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE) {
            findViewById(R.id.layoutCouponTitle).setVisibility(View.VISIBLE);
        }

        // Showing only when the dialog is not already visible lets init refresh an open dialog.
        if (!isShowing()) {
            show();
        }
    }


    View setCouponData(View view, GoodsDetailActivityData.FollowReturnModelDTO.CouponModelsDTO model) {
        // The amount is formatted by MethodUtils.formatNumber and drawn by AppUtils.setPriceTxt
        // with the sizes 14 and 26.
        AppUtils.setPriceTxt((TextView) (view.findViewById(R.id.txt01)), MethodUtils.formatNumber(model.getUseAmount()), 14, 26);
        ((TextView) view.findViewById(R.id.txt02)).setText(model.getCondition());
        ((TextView) view.findViewById(R.id.txt03)).setText(model.getTime());
        return view;
    }

    /**
     * Switches between the not-received and received follow layouts and shows or hides the
     * imgReceived mark in each coupon row; every lookup is null-checked, and rows without that
     * mark are skipped.
     */
    private void setFollowReturnReceivedState(boolean isReceived) {
        View layoutFollowOff = findViewById(R.id.layoutFollowOff);
        View layoutFollowOn = findViewById(R.id.layoutFollowOn);
        if (layoutFollowOff != null) {
            layoutFollowOff.setVisibility(isReceived ? View.GONE : View.VISIBLE);
        }
        if (layoutFollowOn != null) {
            layoutFollowOn.setVisibility(isReceived ? View.VISIBLE : View.GONE);
        }

        LinearLayout layoutGzylCoupon = findViewById(R.id.layoutGzylCoupon);
        if (layoutGzylCoupon == null) return;
        for (int i = 0; i < layoutGzylCoupon.getChildCount(); i++) {
            View child = layoutGzylCoupon.getChildAt(i);
            ImageView imgReceived = child.findViewById(R.id.imgReceived);
            if (imgReceived != null) {
                imgReceived.setVisibility(isReceived ? View.VISIBLE : View.GONE);
            }
        }
    }


    View setFullGiftData(View view, GoodsDetailActivityData.FullGiftActivityInfosDTO model) {
        ((TextView) view.findViewById(R.id.txt01)).setText("满赠送" + model.getGiftName());
        ((TextView) view.findViewById(R.id.txt02)).setText(model.getActivityDesc());
        ((TextView) view.findViewById(R.id.txt03)).setText("截止 " + model.getEndDate());

        TextView txtDetail = view.findViewById(R.id.txt02);

        // With a link, the description is cut to one ellipsized line, the arrow shows and a tap
        // opens the link through LinkUtils. Without one, the description keeps all its lines, the
        // arrow is hidden and no tap handler is set.
        if (model.isIsHaveLink()) {
            txtDetail.setMaxLines(1);
            txtDetail.setEllipsize(TextUtils.TruncateAt.END);
            view.findViewById(R.id.imgArrow).setVisibility(View.VISIBLE);

            view.findViewById(R.id.layoutRoot).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    LinkUtils.getLinkTool(context, model.getLinkTool(), "其他");
                }
            });
        } else {
            txtDetail.setMaxLines(Integer.MAX_VALUE);
            txtDetail.setEllipsize(null);
            view.findViewById(R.id.imgArrow).setVisibility(View.GONE);
        }

        return view;
    }

    View setSigningPolicyData(View view, GoodsDetailActivityData.SigningPolicyInfosDTO model) {
        ((TextView) view.findViewById(R.id.txt01)).setText(model.getName());

        // A tap opens MyWebActivity on the H5 page, passing the user token in the query and the
        // policy id in the fragment route; for example, id 42 ends the url with
        // "#/policyDetail?id=42".
        view.findViewById(R.id.layoutRoot).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/policyDetail?id=" + model.getId()));
            }
        });
        return view;
    }


    public interface CallbackListener {
        void callback();
    }

    /**
     * Does nothing without product details. Posts the area code and the product's allowance-price
     * info. Only a reply whose code is "1" changes the view: it shows and fills
     * OptimalDiscountView when isAllowancePrice is true and hides it otherwise. Any other code, a
     * logged parse exception, or a network error leaves the view as goneLayout set it.
     */
    private void requestAllowancePriceInfo() {
        if (data == null) return;
        HashMap<String, Object> map = new HashMap();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("data", data.getAllowancePriceInfo());

        final HttpUtils send = new HttpUtils(context,
                PersonalAccessor.GetAllowancePriceInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // 获取数据成功
                        OptimalDiscountData mBeanData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<OptimalDiscountData>() {
                        }.getType());
                        if (mBeanData != null && mBeanData.isAllowancePrice()) {
                            OptimalDiscountView optimalDiscountView = findViewById(R.id.optimalDiscountView);
                            optimalDiscountView.setPushCouponType(pushCouponType);
                            optimalDiscountView.setVisibility(View.VISIBLE);
                            optimalDiscountView.setData(mBeanData);
                        } else {
                            OptimalDiscountView optimalDiscountView = findViewById(R.id.optimalDiscountView);
                            optimalDiscountView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        send.enqueueJson(map, 2);
    }

}
