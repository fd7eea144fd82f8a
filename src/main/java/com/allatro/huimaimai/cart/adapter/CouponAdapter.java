/*
 * Shows the order's coupons as checkable rows and lets a tap on a row toggle that coupon. A new
 * pick is refused when it would push the discount past the order total. Picking a coupon whose
 * IsAllowUseMany is "0" clears every other pick, and picking any other coupon clears only the
 * picked "0" coupons. The selection lives in each bean's isSelected flag ("1" or "0"), and
 * selectCouponNum keeps a running count for the caller. After each accepted tap,
 * notifyDataSetChanged rebinds every row from the beans.
 */
package com.allatro.huimaimai.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.cart.view.SmoothCheckBox;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context mContext;
    private List<PreviewData.CouponListBean> mList;
    /**
     * Order total that the selected discounts are checked against. It is fixed when the adapter is
     * built.
     */
    private float mFinalTotalMoney;
    /**
     * Starts from the count the caller passes in, not from the beans' flags, and then moves by one
     * for each flag the click handler sets or clears.
     */
    private int selectCouponNum = 0;

    public CouponAdapter(Context c, List<PreviewData.CouponListBean> l, int CouponcouponNum, float finalTotalMoney) {
        mContext = c;
        mList = l;
        selectCouponNum = CouponcouponNum;
        mFinalTotalMoney = finalTotalMoney;

    }

    public int getSelectCouponNum() {
        return selectCouponNum;
    }

    public void setSelectCouponNum(int selectCouponNum) {
        this.selectCouponNum = selectCouponNum;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow order and not coupon identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_info_item_view, parent, false);
            viewHolder.tvCouponName = convertView.findViewById(R.id.tv_coupon_name);
            viewHolder.cbCouponItem = convertView.findViewById(R.id.cb_coupon_item);
            viewHolder.layoutContent = (LinearLayout) convertView.findViewById(R.id.coupon_item_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A zero discount replaces this text on the next line, so a 0 coupon reads as the
        // no-discount choice and not "-￥0.0".
        viewHolder.tvCouponName.setText("-￥" + mList.get(position).getDiscount());
        if (mList.get(position).getDiscount() == 0f) {
            viewHolder.tvCouponName.setText("不使用优惠");
        }

        // Set on every bind because a recycled row still holds the check state of whatever coupon
        // it showed last.
        if (mList.get(position).getIsSelected().equals("1")) {
            viewHolder.cbCouponItem.setChecked(true);
        } else {
            viewHolder.cbCouponItem.setChecked(false);
        }
        // The check box takes no taps itself, so every toggle goes through the row listener and
        // its total and exclusivity checks.
        viewHolder.cbCouponItem.setClickable(false);

        // A fresh listener is attached on each bind, so it captures this bind's position and
        // holder.
        viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking is always allowed and skips the total check.
                if (viewHolder.cbCouponItem.isChecked()) {
                    viewHolder.cbCouponItem.setChecked(false);
                    mList.get(position).setIsSelected("0");
                    selectCouponNum--;
                } else {
                    float totalCouponPriceSelect = 0.0f;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getIsSelected().equals("1")) {
                            totalCouponPriceSelect += mList.get(i).getDiscount();
                        }
                    }

                    // An exclusive coupon is checked on its own because every other pick is
                    // cleared once it is selected. For example, with a total of 50, a 60 exclusive
                    // coupon shows the toast and stays unchecked.
                    if (mList.get(position).getIsAllowUseMany().equals("0")) {
                        //如果js优惠券为互斥
                        if (mList.get(position).getDiscount() > mFinalTotalMoney) {
                            ToastUtil.showToast("优惠券使用不可超过总金额");
                            return;
                        }
                    } else {
                        //已选优惠券的金额
                        // For a stackable coupon the sum counts only the selected coupons that can
                        // stay with it. Exclusive ones are cleared below, once the check passes.
                        totalCouponPriceSelect = 0.0f;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getIsSelected().equals("1") && !mList.get(i).getIsAllowUseMany().equals("0")) {
                                totalCouponPriceSelect += mList.get(i).getDiscount();
                            }
                        }
                        LogUtils.show("totalCouponPriceSelect" + totalCouponPriceSelect);
                        LogUtils.show("position  getDiscount" + mList.get(position).getDiscount());
                        // The comparison is strict, so an exact match is allowed. For example,
                        // with a total of 100 and stackable picks of 30 and 50, adding 20 passes
                        // but adding 30 (110) is refused.
                        if (totalCouponPriceSelect + mList.get(position).getDiscount() > mFinalTotalMoney) {
                            ToastUtil.showToast("优惠券使用不可超过总金额");
                            return;
                        }
                    }
                    viewHolder.cbCouponItem.setChecked(true);
                    // The tapped coupon is marked before the clearing loops below, which skip it
                    // by position.
                    mList.get(position).setIsSelected("1");
                    selectCouponNum++;

                    //选中此js优惠券，取消其他已经选中的互斥的js优惠券
                    if (mList.get(position).getIsAllowUseMany().equals("0")) {
                        //如果js优惠券为互斥,不选其他已选的全部优惠券
                        for (int i = 0; i < mList.size(); i++) {
                            if (i != position) {
                                if (mList.get(i).getIsSelected().equals("1")) {
                                    mList.get(i).setIsSelected("0");
                                    // Each cleared flag lowers the count, so it matches the number
                                    // of beans still marked "1" as long as the starting count did.
                                    selectCouponNum--;
                                }
                            }
                        }
                    } else {
                        //如果js优惠券为不互斥,不选其他已选的互斥js优惠券
                        for (int i = 0; i < mList.size(); i++) {
                            if (i != position) {
                                if (mList.get(i).getIsAllowUseMany().equals("0")) {
                                    if (mList.get(i).getIsSelected().equals("1")) {
                                        mList.get(i).setIsSelected("0");
                                        selectCouponNum--;
                                    }
                                }
                            }
                        }
                    }
                }
                LogUtils.show(selectCouponNum + "张");
                // Rebinding every row updates the check boxes of coupons that were cleared in
                // other rows.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views in its tag so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tvCouponName;
        LinearLayout layoutContent;
        SmoothCheckBox cbCouponItem;
    }
}
