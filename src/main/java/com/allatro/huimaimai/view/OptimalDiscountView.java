/*
 * A LinearLayout that shows a price breakdown: final price, original price, full-reduction
 * (manjian) and coupon amounts, a total discount, and a list of discount detail rows in which
 * coupons can be claimed or used. setData fills the top texts, hides the manjian and coupon rows
 * when their amounts are not positive, and rebuilds the detail list in the order manjian row,
 * unclaimed coupons, claimed coupons. A coupon row's claim button calls receiveCoupon. On success,
 * the returned crrId is written onto that row's CouponInfo, so the same row's use button can open
 * FilterGoodsListActivity with it. The collapse state lives in isSwitchExpanded and is toggled by
 * tapping layoutSwitch.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.model.OptimalDiscountData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 最优折扣View
 */
public class OptimalDiscountView extends LinearLayout {

    /**
     * 最终价格文本
     */
    private TextView txtFinalPrice;
    /**
     * 实付标签
     */
    private TextView txtRealPayLabel;
    /**
     * 垫付金标签
     */
    private TextView txtDSJLabel;
    /**
     * 原价文本
     */
    private TextView txtOriginalPrice;
    /**
     * 满减优惠文本
     */
    private TextView txtManjian;
    /**
     * 优惠券优惠文本
     */
    private TextView txtCoupon;
    
    /**
     * 总优惠文本
     */
    private TextView txtTotalDiscount;
    
    /**
     * 优惠明细列表容器
     */
    private LinearLayout layoutDiscountList;
    
    /**
     * 满减布局
     */
    private LinearLayout layoutManjian;
    /**
     * 优惠券布局
     */
    private LinearLayout layoutCoupon;
    
    /**
     * 满减分割线
     */
    private View viewManjianDivider;
    /**
     * 优惠券分割线
     */
    private View viewCouponDivider;

    /**
     * 点击切换展开/收起的区域
     */
    private LinearLayout layoutSwitch;
    /**
     * 可折叠的内容区
     */
    private View layoutSwitchContent;
    /**
     * 展开/收起箭头图标
     */
    private ImageView imgSwitchArrow;

    /**
     * 展开/收起状态，默认展开
     */
    private boolean isSwitchExpanded = true;

    /**
     * 是否显示实付标签（否则显示垫付金标签）
     */
    private boolean showRealPayLabel = false;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 构造函数
     * @param context 上下文
     */
    public OptimalDiscountView(Context context) {
        super(context);
        // initView inflates through this field, so it must be assigned before initView runs.
        this.context = context;
        initView();
    }

    public OptimalDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same ordering as above: context is stored before initView reads it.
        this.context = context;
        initView();
    }

    public OptimalDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    
    /**
     * 优惠券推送来源类型，用于领取优惠券接口 payload 的 pushCouponType 字段
     */
    private int pushCouponType;

    ///设置优惠券推送来源类型，用于领券接口
    public void setPushCouponType(int type) {
        // Read only when receiveCoupon builds a claim request, so a new value also applies to rows
        // already on screen when they are tapped later.
        this.pushCouponType = type;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, which is what
        // lets the findViewById lookups below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_optimal_discount, this);
               
        txtFinalPrice = findViewById(R.id.txtFinalPrice);
        txtRealPayLabel = findViewById(R.id.txtRealPayLabel);
        txtDSJLabel = findViewById(R.id.txtDSJLabel);
        txtOriginalPrice = findViewById(R.id.txtOriginalPrice);
        txtManjian = findViewById(R.id.txtManjian);
        txtCoupon = findViewById(R.id.txtCoupon);
        txtTotalDiscount = findViewById(R.id.txtTotalDiscount);
        
        layoutDiscountList = findViewById(R.id.layoutDiscountList);
        
        layoutManjian = findViewById(R.id.layoutManjian);
        layoutCoupon = findViewById(R.id.layoutCoupon);

        viewManjianDivider = findViewById(R.id.viewManjianDivider);
        viewCouponDivider = findViewById(R.id.viewCouponDivider);

        layoutSwitch = findViewById(R.id.layoutSwitch);
        imgSwitchArrow = findViewById(R.id.imgSwitchArrow);
        layoutSwitchContent = findViewById(R.id.layoutSwitchContent);

        // 初始展开，并应用箭头图标
        applySwitchExpandedState(true);
        // 根据设置显示实付或垫付金标签
        applyFinalPriceLabelVisibility();

        // 点击切换展开/收起
        if (layoutSwitch != null) {
            // Each tap flips the current state; applySwitchExpandedState writes isSwitchExpanded
            // itself, so repeated taps alternate between expanded and collapsed.
            layoutSwitch.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    applySwitchExpandedState(!isSwitchExpanded);
                }
            });
        }
    }

    /**
     * 显示「实付」或「垫付金」标签
     */
    private void applyFinalPriceLabelVisibility() {
        // If either label is missing from the layout, neither visibility is changed.
        if (txtRealPayLabel == null || txtDSJLabel == null) return;
        if (showRealPayLabel) {
            txtRealPayLabel.setVisibility(View.VISIBLE);
            txtDSJLabel.setVisibility(View.GONE);
        } else {
            txtRealPayLabel.setVisibility(View.GONE);
            txtDSJLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否显示实付标签
     */
    public void setShowRealPayLabel(boolean show) {
        // During construction the flag is still false, so the 垫付金 label shows first; calling this
        // afterwards re-applies the choice at once.
        this.showRealPayLabel = show;
        applyFinalPriceLabelVisibility();
    }

    /**
     * 应用展开/收起状态：收起时隐藏内容区，并切换箭头图标
     */
    private void applySwitchExpandedState(boolean expanded) {
        // The flag is updated even when the views are missing, so the toggle listener still
        // alternates correctly.
        isSwitchExpanded = expanded;
        if (layoutSwitchContent != null) {
            layoutSwitchContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if (imgSwitchArrow != null) {
            imgSwitchArrow.setImageResource(expanded ? R.drawable.icon_dsj_a_open : R.drawable.icon_dsj_a_close);
        }
    }

    /**
     * 设置数据
     * @param data 最优优惠数据
     */
    public void setData(OptimalDiscountData data) {
        // With null data nothing is touched, so the previous prices and detail rows stay on
        // screen.
        if (data == null) {
            return;
        }
        
        // 设置最终价格（币种符号16、数值26）
        AppUtils.setPriceTxt(
                txtFinalPrice,
                MethodUtils.formatNumber(data.getAllowancePrice()),
                16,
                26
        );
        
        // 设置原价
        AppUtils.setPriceTxt(
                txtOriginalPrice, 
                MethodUtils.formatNumber(data.getTotalPrice()), 
                12, 
                16
        );
        
        // 设置满减优惠
        AppUtils.setPriceTxt(
                txtManjian, 
                MethodUtils.formatNumber(data.getManjianDiscountAmount()), 
                12, 
                16
        );
        
        // 设置优惠券优惠
        AppUtils.setPriceTxt(
                txtCoupon, 
                MethodUtils.formatNumber(data.getCouponDiscountAmount()), 
                12, 
                16
        );
        
        
        // 根据数据显示或隐藏满减和优惠券布局，及其分隔线
        boolean hasManjian = data.getManjianDiscountAmount() > 0;
        // Zero or negative amounts count as absent and hide the row together with its divider. For
        // example, manjian 5 and coupon 0 shows only the manjian row. The total below still adds
        // both amounts through MethodUtils.math, so 5 and 10 displays the formatted 15.
        boolean hasCoupon = data.getCouponDiscountAmount() > 0;

        if (hasManjian) {
            layoutManjian.setVisibility(VISIBLE);
            viewManjianDivider.setVisibility(VISIBLE);
        } else {
            layoutManjian.setVisibility(GONE);
            viewManjianDivider.setVisibility(GONE);
        }
        if (hasCoupon) {
            layoutCoupon.setVisibility(VISIBLE);
            viewCouponDivider.setVisibility(VISIBLE);
        } else {
            layoutCoupon.setVisibility(GONE);
            viewCouponDivider.setVisibility(GONE);
        }
        
        // 计算并显示总优惠
        txtTotalDiscount.setText(" ¥ " + MethodUtils.formatNumber(
                MethodUtils.math(Double.valueOf(data.getManjianDiscountAmount()), "+",
                        Double.valueOf(data.getCouponDiscountAmount()))));
        
        // 清空并重新填充优惠明细列表
        layoutDiscountList.removeAllViews();
        
        // 1. 添加满减优惠明细
        if (data.getActivityManjian() != null && data.getActivityManjian().isManjian()) {
            // The list was emptied just above, so repeated setData calls replace rows instead of
            // stacking them. The manjian row depends on isManjian(), not on the amount check used
            // for the top row.
            addManjianDiscount(data.getActivityManjian());
        }
        
        // 2. 添加优惠券优惠明细（未领取的）
        if (data.getCouponInfos() != null && !data.getCouponInfos().isEmpty()) {
            // Unclaimed coupons are added before claimed ones, which fixes their order in the
            // list.
            for (OptimalDiscountData.CouponInfo couponInfo : data.getCouponInfos()) {
                addCouponDiscount(couponInfo, false); // false表示未领取
            }
        }
        
        // 3. 添加优惠券优惠明细（已领取的）
        if (data.getReceiveCouponInfos() != null && !data.getReceiveCouponInfos().isEmpty()) {
            for (OptimalDiscountData.CouponInfo couponInfo : data.getReceiveCouponInfos()) {
                // Claimed rows start in the claimed state, with the use button shown and the claim
                // button hidden.
                addCouponDiscount(couponInfo, true); // true表示已领取
            }
        }
    }
    
    
    /**
     * 添加满减优惠明细
     * @param manjian 满减信息
     */
    private void addManjianDiscount(OptimalDiscountData.ActivityManjian manjian) {
        // A null manjian adds no row.
        if (manjian == null) {
            return;
        }
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed only to resolve the item's layout params; attach is false because
        // the row is added explicitly at the end.
        View itemView = inflater.inflate(R.layout.item_optimal_discount_manjian, layoutDiscountList, false);
        
        TextView txtAmount = itemView.findViewById(R.id.txtManjianAmount);
        TextView txtDesc = itemView.findViewById(R.id.txtManjianDesc);
        TextView txtEndDate = itemView.findViewById(R.id.txtManjianEndDate);
        
        // 设置满减金额（币种符号14、数值26）
        AppUtils.setPriceTxt(
                txtAmount, 
                MethodUtils.formatNumber(manjian.getDiscountAmount()), 
                14, 
                26
        );
        
        // 设置满减描述（使用第一个描述）
        List<String> descList = manjian.getManjianRuleDesc();
        // Only the first rule description is shown. With a null or empty list, the layout's own
        // text stays.
        if (descList != null && !descList.isEmpty()) {
            txtDesc.setText(descList.get(0));
        }
        
        // 设置截止日期
        if (manjian.getEndDate() != null) {
            // The end date is shown as a prefix plus the raw value, without reformatting.
            txtEndDate.setText("截止 " + manjian.getEndDate());
        }
        
        // Rows are appended in call order, which preserves the order chosen in setData.
        layoutDiscountList.addView(itemView);
    }
    
    /**
     * 添加优惠券优惠明细
     * @param couponInfo 优惠券信息
     * @param received 是否已领取
     */
    private void addCouponDiscount(OptimalDiscountData.CouponInfo couponInfo, boolean received) {
        if (couponInfo == null) {
            return;
        }
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated detached, as for the manjian row, and added once it is filled.
        View itemView = inflater.inflate(R.layout.item_optimal_discount_coupon, layoutDiscountList, false);
        
        ImageView imgReceived = itemView.findViewById(R.id.imgReceived);
        TextView txtCouponType = itemView.findViewById(R.id.txtCouponType);
        TextView txtCouponAmount = itemView.findViewById(R.id.txtCouponAmount);
        TextView txtCouponScope = itemView.findViewById(R.id.txtCouponScope);
        TextView txtCouponCondition = itemView.findViewById(R.id.txtCouponCondition);
        TextView txtCouponEndDate = itemView.findViewById(R.id.txtCouponEndDate);
        TextView txtCouponAction = itemView.findViewById(R.id.txtCouponAction);
        TextView txtCouponAction2 = itemView.findViewById(R.id.txtCouponAction2);
        
        // 设置优惠券类型
        String couponTypeName = AppUtils.getCouponTypeName(couponInfo.getLssuingPlatform(), couponInfo.getCouponType());
        // The type label is derived from both the issuing platform and the coupon type.
        txtCouponType.setText(couponTypeName);
        
        // 设置优惠券金额（币种符号14、数值26）
        AppUtils.setPriceTxt(
                txtCouponAmount, 
                MethodUtils.formatNumber(Double.parseDouble(couponInfo.getDiscountMoney())),
                14, 
                26
        );
        
        // 设置优惠券范围描述
        if (couponInfo.getScopeDesc() != null && !couponInfo.getScopeDesc().isEmpty()) {
            // An empty or null scope keeps the layout's default text.
            txtCouponScope.setText(couponInfo.getScopeDesc());
        }
        
        // 设置优惠券使用条件（根据useAmount判断是“满x元可用”还是“无门槛”）
        String useAmount = couponInfo.getUseAmount();
        // useAmount "100" gives 满100元可用, and "0" or a negative value gives 无门槛. An unparsable
        // value, null or an empty string leaves the condition blank.
        if (useAmount != null && !useAmount.isEmpty()) {
            try {
                double amount = Double.parseDouble(useAmount);
                if (amount > 0) {
                    txtCouponCondition.setText("满" + useAmount + "元可用");
                } else {
                    txtCouponCondition.setText("无门槛");
                }
            } catch (NumberFormatException e) {
                // 如果解析失败，不显示条件
                txtCouponCondition.setText("");
            }
        } else {
            txtCouponCondition.setText("");
        }
        
        // 设置截止日期
        if (couponInfo.getCouponDisplayTime() != null && !couponInfo.getCouponDisplayTime().isEmpty()) {
            // The display time is shown as given, prefixed with 截止.
            txtCouponEndDate.setText("截止 " + couponInfo.getCouponDisplayTime());
        }
        
        // 根据是否已领取，显示不同的操作按钮和图标
        if (received) {
            // 已领取：显示"已领取"图标和"去使用"按钮，隐藏领取按钮
            imgReceived.setVisibility(View.VISIBLE);
            // Claimed state: the received icon and the use button are shown, and the claim button
            // is hidden.
            txtCouponAction.setVisibility(View.VISIBLE);
            txtCouponAction2.setVisibility(View.GONE);
            
        } else {
            // 未领取：显示领取按钮，隐藏"已领取"图标和"去使用"按钮
            imgReceived.setVisibility(View.GONE);
            // Unclaimed state: only the claim button is shown.
            txtCouponAction.setVisibility(View.GONE);
            txtCouponAction2.setVisibility(View.VISIBLE);
          
        }
        
        // 给领取按钮添加点击事件
        txtCouponAction2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The claim sends this coupon's id. On success, crrId is stored on the same
                // CouponInfo object this row captured, so the use button below can read it without
                // another setData call.
                receiveCoupon(couponInfo.getId(), new ReceiveCouponCallback() {
                    @Override
                    public void onSuccess(String crrId) {
                        // 领取成功后的处理
                        // 更新优惠券信息中的crrId
                        couponInfo.setCrrid(crrId);
                        // 更新UI，显示已领取状态
                        imgReceived.setVisibility(View.VISIBLE);
                        // The row is switched to the claimed state in place, matching what setData
                        // would show for a claimed coupon.
                        txtCouponAction.setVisibility(View.VISIBLE);
                        txtCouponAction2.setVisibility(View.GONE);
                        UiUtils.toast(context, "领券成功");
                    }
                    
                    @Override
                    public void onFailure(String message) {
                        // 领取失败后的处理
                        UiUtils.toast(context, message);
                    }
                });
            }
        });
        
        // 给"去使用"按钮添加点击事件
        txtCouponAction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // When crrId is null or empty, for example after a success response without crrId,
                // tapping use does nothing.
                String crrId = couponInfo.getCrrid();
                if (crrId != null && !crrId.isEmpty()) {
                    // 跳转到商品列表页
                    Intent intent = new Intent(context, FilterGoodsListActivity.class);
                    // FilterGoodsListActivity receives the coupon under the extra key "CrrID".
                    intent.putExtra("CrrID", crrId);
                    context.startActivity(intent);
                }
            }
        });
        
        // Appended after any earlier rows, so unclaimed coupons come before claimed ones.
        layoutDiscountList.addView(itemView);
    }
    
    /**
     * 领取优惠券回调接口
     */
    private interface ReceiveCouponCallback {
        /**
         * 领取成功
         * @param crrId 用于跳转到商品列表页的ID
         */
        void onSuccess(String crrId);
        
        /**
         * 领取失败
         * @param message 错误信息
         */
        void onFailure(String message);
    }
    
    /**
     * 领取优惠券
     * @param couponId 优惠券ID
     * @param callback 领取结果回调
     */
    private void receiveCoupon(String couponId, final ReceiveCouponCallback callback) {
        // 准备提交数据
        HashMap<String, Object> payload = new HashMap<>();
        // The payload carries the coupon id and the push type last set through setPushCouponType;
        // that value stays 0 if the setter was never called.
        payload.put("couponId", couponId);
        payload.put("pushCouponType", pushCouponType);
        
        // The result is reported only through the callback; onSuccess and onFailure update the row
        // or show a toast.
        new HttpUtils(context, PersonalAccessor.ReceiveCoupon, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // Only code "1" counts as success. getJSONObject throws when "data" is absent,
                    // which lands in the catch below and is reported as 领取失败.
                    if (jobj.optString("code", "").equals("1")) {
                        // 领取成功
                        JSONObject data = jobj.getJSONObject("data");
                        // A missing crrId becomes an empty string; the row still turns claimed,
                        // but its use button then does nothing.
                        String crrId = data.optString("crrId", "");
                        callback.onSuccess(crrId);
                    } else {
                        // 领取失败
                        String message = jobj.optString("showMsg", "");
                        // The server's showMsg is passed through for the toast, as an empty string
                        // if absent.
                        callback.onFailure(message);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    // A parse failure is logged, and the user sees a generic failure message.
                    callback.onFailure("领取失败");
                }
            }

            @Override
            public void getError() {
                // Request-level errors are reported as a network error toast.
                callback.onFailure("网络错误");
            }
        }).enqueueJson(payload, 2);
    }
}
