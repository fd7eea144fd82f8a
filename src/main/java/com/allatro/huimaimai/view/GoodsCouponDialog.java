/*
 * A dialog anchored to the bottom of the screen that shows a product's purchase-return rule, its
 * coupon-gift rule and, when the product has coupons, a coupon list fetched from the server. The
 * constructor inflates the layout and places the window. init(GoodsDetailsData) must come after it
 * because it fills the inflated views. init either shows the dialog directly or hands off to
 * loadData, whose callbacks convert each server coupon into a CouponListData row, bind the rows to
 * the RecyclerView and show the dialog.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CouponListAdapter;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.model.GoodsDetailCouponData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GoodsCouponDialog extends Dialog implements View.OnClickListener {
    Context context;

    /**
     * Uses myDialogTheme as the theme, so callers with only a Context get the same styling as the
     * two-argument form.
     */
    public GoodsCouponDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * The layout must be set before the findViewById calls below, or they return null. Both the
     * close icon and the bottom text route to onClick on this dialog.
     */
    public GoodsCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.setContentView(R.layout.dialog_goods_coupon);
        this.findViewById(R.id.imgClose).setOnClickListener(this);
        this.findViewById(R.id.txtBottom).setOnClickListener(this);

        Window win = this.getWindow();//获得窗口
        // Width and gravity are edited on the window's own attribute object, and the edits only
        // take effect once setAttributes hands them back.
        WindowManager.LayoutParams params = win.getAttributes();
        //设置窗口的属性：对齐方式和宽高
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口的动画
        win.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        //更新窗口参数
        win.setAttributes(params);
    }

    /**
     * Both registered views dismiss the dialog; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            dismiss();
        } else if (id == R.id.txtBottom) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface CallbackListener {
        void callback();
    }

    CallbackListener callbackListener;

    /**
     * Expects a non-null data. Each section sets visibility in both branches, so calling init
     * again on the same dialog with a different product hides sections the previous product had
     * shown.
     */
    public void init(GoodsDetailsData data) {

        if (!data.isActivityRule()) {
            findViewById(R.id.layoutTips01).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTips01).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getReturnCoinLabel())) {//购返标识
                findViewById(R.id.txt01).setVisibility(View.GONE);
            } else {
                findViewById(R.id.txt01).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txt01)).setText(data.getReturnCoinLabel());
            }
            ((TextView) findViewById(R.id.txt02)).setText(data.getReturnCoinRuleText());//购物返惠币规则
        }
        // The null check short-circuits, so isIsShowRule is only read when a send-coupon object
        // exists.
        if (data.getSendCoupon() == null || !data.getSendCoupon().isIsShowRule()) {
            findViewById(R.id.layoutTips02).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTips02).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt03)).setText(data.getSendCoupon().getActivityLabel());
            ((TextView) findViewById(R.id.txt04)).setText(data.getSendCoupon().getRuleDesc().replaceAll("<p:;>", "\n"));
        }
        // With no coupons the dialog opens at once, with no request. Otherwise it opens after the
        // load finishes or fails; a non-"1" code leaves it closed.
        if (data.getCouponInfo() == null || data.getCouponInfo().size() == 0) {

            if (!GoodsCouponDialog.this.isShowing()) {
                GoodsCouponDialog.this.show();
            }
        } else {
            // Passes the numeric product id to the request as its decimal string.
            loadData(String.valueOf(data.getProId()));
        }
    }

    /**
     * Sends the single key proId. Every path through the two callbacks except a non-"1" code ends
     * in the same isShowing-guarded show, so the dialog is never shown twice.
     */
    private void loadData(String proId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("proId", proId);
        new HttpUtils(context, PersonalAccessor.QueryCouponList, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // A missing code becomes the empty string rather than an exception, so it is
                    // handled like any other non-"1" code.
                    String code = jobj.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<CouponListData> list = new ArrayList<>();
                        // getString throws when "data" is absent, which lands in the catch below.
                        ArrayList<GoodsDetailCouponData> datas = new Gson().fromJson(jobj.getString("data"), new TypeToken<ArrayList<GoodsDetailCouponData>>() {
                        }.getType());
                        // Each parseInt and Double.valueOf throws on a null or non-numeric field.
                        // One bad coupon drops the whole list.
                        for (GoodsDetailCouponData d : datas) {
                            CouponListData data = new CouponListData();
                            data.setCId(Integer.parseInt(d.getId()));
                            data.setCouponName(d.getCouponName());
                            data.setLssuingPlatform(Integer.parseInt(d.getLssuingPlatform()));
                            data.setCouponType(Integer.parseInt(d.getCouponType()));
                            data.setUseTimeType(Integer.parseInt(d.getUseTimeType()));
                            // Slashes in the end date become hyphens before display.
                            data.setEnd(d.getUseTimeEnd().replaceAll("/", "-"));
                            data.setUseDayNum(d.getUseDayNum());
                            data.setDiscount(d.getDiscountMoney());
                            // The threshold is shown only when the parsed amount is above zero: a
                            // use amount of "50" gives "满50元可用", and "0" gives "无门槛".
                            data.setDiscountUseCondition(Double.valueOf(d.getUseAmount()) > 0 ? "满" + d.getUseAmount() + "元可用" : "无门槛");
                            data.setStoreType(Integer.parseInt(d.getStoreType()));
                            data.setRemark(d.getRemark());
                            data.setLabelBgImage(d.getLabelBgImage());
                            data.setLeftBgImage(d.getLeftBgImage());
                            data.setRightBgImage(d.getRightBgImage());
                            data.setButtonFtColor(d.getButtonFtColor());
                            list.add(data);
                        }
                        // A fresh layout manager and adapter are set on every successful load, so
                        // a reload replaces the earlier list instead of appending to it.
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        CouponListAdapter adapter = new CouponListAdapter(context, list);
                        adapter.setDataType(1);
                        adapter.setGoneGZ(true);
                        adapter.setPushCouponType(2);
                        recyclerView.setAdapter(adapter);

                        if (!GoodsCouponDialog.this.isShowing()) {
                            GoodsCouponDialog.this.show();
                        }
                    }
                } catch (Exception ex) {
                    // Parse and bind errors are logged, and the dialog opens without the list.
                    LogUtils.show(ex.toString());
                    if (!GoodsCouponDialog.this.isShowing()) {
                        GoodsCouponDialog.this.show();
                    }
                }
            }

            @Override
            public void getError() {
                if (!GoodsCouponDialog.this.isShowing()) {
                    GoodsCouponDialog.this.show();
                }
            }
        }).enqueueJson(map, 2);
    }

}
