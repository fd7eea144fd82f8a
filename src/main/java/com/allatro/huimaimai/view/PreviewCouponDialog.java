/*
 * Shows a bottom-anchored dialog that lists a shop's coupons under two tabs, usable and unusable,
 * through one shared CouponPreviewAdapter. init writes the count for each tab, stores both lists
 * together with the pre-coupon total, the preview string and the shop SN, selects the first tab
 * and shows the dialog. selectTab restyles the tab headers and reloads the adapter with the chosen
 * list and a data type of 1 or 2. setTips rebuilds the summary line; the adapter also calls it
 * whenever its data changes, so the summary tracks the user's choices. The bottom button runs the
 * callback and closes the dialog.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CouponPreviewAdapter;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 可用优惠券和不可用优惠券弹框
 */
public class PreviewCouponDialog extends Dialog implements View.OnClickListener {

    /**
     * Action run by the bottom button.
     */
    public interface CallbackListener {
        public void callback();
    }

    /**
     * If it is never set, the bottom button does nothing and the dialog is not closed either.
     */
    CallbackListener callbackListener;

    Context context;
    CouponPreviewAdapter adapter;
    /**
     * 0 is the usable tab and 1 the unusable one; it decides the adapter's list and type and the
     * text of the tips line.
     */
    int tabCurrent = 0;
    /**
     * The usable coupons; the adapter gets this same list object on tab 0, and setTips counts the
     * selections in it.
     */
    ArrayList<PreviewData.CouponListBean> datas01;
    ArrayList<PreviewData.CouponListBean> datas02;
    private String strPreview;
    private String shopSn;
    /**
     * Passed to the adapter as its total price each time a tab is selected.
     */
    double totalMoneyNoCoupon = 0;

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public PreviewCouponDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public PreviewCouponDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        setContentView(R.layout.dialog_preview_coupon);

        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter = new CouponPreviewAdapter(context, new ArrayList<>()));
        // Keeps the selected-coupon summary in step with changes made inside the adapter.
        adapter.setDataChangeListener(() -> setTips());
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);
        //选项卡
        findViewById(R.id.layoutTab01).setOnClickListener(this);
        findViewById(R.id.layoutTab02).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchored to the bottom at full width, with a slide animation style.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose: {
                dismiss();
            }
            break;

            case R.id.layoutTab01: {
                selectTab(0);
            }
            break;
            case R.id.layoutTab02: {
                selectTab(1);
            }
            break;

            case R.id.txtBottom:
            {
                // Closes only when a listener is set; with none set, the click is ignored.
                if (callbackListener != null) {
                    callbackListener.callback();
                    dismiss();
                }
            }
            break;
        }
    }


    /**
     * Both lists must be non-null because their sizes are read at once; calling init again on an
     * open dialog refreshes its content in place.
     */
    public void init(ArrayList<PreviewData.CouponListBean> datas01, ArrayList<PreviewData.CouponListBean> datas02, double totalMoneyNoCoupon, String strPreview, String shopSn) {
        ((TextView) findViewById(R.id.txtTab01)).setText("可用优惠券(" + datas01.size() + ")");
        ((TextView) findViewById(R.id.txtTab02)).setText("不可用优惠券(" + datas02.size() + ")");
        this.datas01 = datas01;
        this.datas02 = datas02;
        this.totalMoneyNoCoupon = totalMoneyNoCoupon;
        this.strPreview = strPreview;
        this.shopSn = shopSn;

        //设置选中哪一项
        onClick(findViewById(R.id.layoutTab01));

        // Skips show() when the dialog is already visible, so a second init does not show it
        // twice.
        if (!isShowing()) {
            show();
        }
    }

    /*
    显示选项卡
     */
    void selectTab(int select) {
        this.tabCurrent = select;

        // Index i in both arrays belongs to tab i, so the loop styles the header and underline of
        // each tab together.
        int[] iSrcRid = {R.id.txtTab01, R.id.txtTab02};
        int[] iSrcVid = {R.id.viewTab01, R.id.viewTab02};

        for (int i = 0; i < iSrcRid.length; i++) {
            if (tabCurrent == i) {
                ((TextView) findViewById(iSrcRid[i])).setTextSize(16);
                ((TextView) findViewById(iSrcRid[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(iSrcRid[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(iSrcVid[i]).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(iSrcRid[i])).setTextSize(15);
                ((TextView) findViewById(iSrcRid[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(iSrcRid[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(iSrcVid[i]).setVisibility(View.GONE);
            }
        }

        // The adapter gets type 1 for usable coupons and type 2 for unusable ones.
        adapter.setDataType(tabCurrent == 0 ? 1 : 2);
        adapter.setTotalPrice(totalMoneyNoCoupon);
        adapter.setDatas(tabCurrent == 0 ? datas01 : datas02);
        adapter.setStrPreview(strPreview);
        adapter.setShopSn(shopSn);
        // Notified once, after all the setters, so the list redraws with a consistent state.
        adapter.notifyDataSetChanged();
        setTips();
    }

    void setTips() {
        if (tabCurrent == 0) {
            // Only coupons whose flag is exactly "1" count. Discounts are added through BigDecimal
            // built from their string forms, so adding 0.1 and 0.2 gives 0.3 rather than
            // 0.30000000000000004.
            int temp = 0;
            double tempMoney = 0;
            for (PreviewData.CouponListBean data : datas01) {
                if (data.getIsSelected().equals("1")) {
                    temp++;
                    tempMoney = new BigDecimal(String.valueOf(tempMoney)).add(new BigDecimal(String.valueOf(data.getDiscount()))).doubleValue();
                }
            }
            ((TextView) findViewById(R.id.txtTips)).setText(Html.fromHtml("已选中优惠券<font color='#EC2F2F'>" + temp + "</font>张，共抵扣<font color='#EC2F2F'>￥" + MethodUtils.formatNumberKeepZero(tempMoney) + "</font>"));
        } else {
            ((TextView) findViewById(R.id.txtTips)).setText("订单中没有符合条件的商品");
        }

    }
}
