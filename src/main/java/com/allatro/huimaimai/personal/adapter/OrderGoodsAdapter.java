/*
 * Shows the goods lines of one order as RecyclerView rows with picture, name, spec, model, price,
 * count and a set of text chips in a ChipGroup. Every row reads one entry from the order's detail
 * list. When a line carries a parent order code, checks that depend on the order use the matching
 * order among orderData's order models, while some checks always use orderData. The chips are
 * cleared and rebuilt on every bind. Tapping any row opens the detail screen for the whole order
 * through AppUtils.
 */
package com.allatro.huimaimai.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.model.OrderListBean.DataBean;
import com.allatro.huimaimai.personal.model.OrderListBean.DataBean.OrderDetailsBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private DataBean orderData;
    private List<OrderDetailsBean> arrayGoodsData;
    /**
     * Zero or less shows every goods line, and a positive value is used as the row count as given.
     * Each row index is looked up in arrayGoodsData, so a positive value must be no larger than
     * the number of lines.
     */
    private int showGoodsCount = 0;

    public OrderGoodsAdapter(Context context, DataBean orderData, int showGoodsCount) {
        this.context = context;
        this.orderData = orderData;
        // Taken once from the order at construction.
        this.arrayGoodsData = orderData.getOrderDetails();
        this.showGoodsCount = showGoodsCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods_list_layout, parent, false);
        OrderPicHolder holder = new OrderPicHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderPicHolder orderPicHolder = (OrderPicHolder) holder;
        orderPicHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // For example, 5 lines with showGoodsCount 2 give 2 rows, and the same order with 0 gives
        // 5.
        return showGoodsCount <= 0 ? arrayGoodsData.size() : showGoodsCount;
    }

    class OrderPicHolder extends RecyclerView.ViewHolder {
        private ImageView mIvOrderGoodsPic;
        private TextView mTvOrderGoodsName;
        private TextView mTvOrderGoodsSize;
        private TextView mTvOrderGoodsPrice;
        private TextView mTvOrderGoodsNum;

        private TextView txtPreSaleDate;

        TextView txtGoodsStandCode;

        ChipGroup chipGroup;

        public OrderPicHolder(View view) {
            super(view);
            mIvOrderGoodsPic = (ImageView) view.findViewById(R.id.iv_order_goods_pic);
            mTvOrderGoodsName = (TextView) view.findViewById(R.id.tv_order_goods_name);
            mTvOrderGoodsSize = (TextView) view.findViewById(R.id.tv_order_goods_size);
            mTvOrderGoodsPrice = (TextView) view.findViewById(R.id.tv_order_goods_price);
            mTvOrderGoodsNum = (TextView) view.findViewById(R.id.tv_order_goods_num);

            txtPreSaleDate = view.findViewById(R.id.txtPreSaleDate);

            txtGoodsStandCode = view.findViewById(R.id.txtGoodsStandCode);

            chipGroup = view.findViewById(R.id.chipGroup);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.goToOrderDetail(context, orderData);
                }
            });
        }

        public void setData(int position) {
            OrderDetailsBean item = arrayGoodsData.get(position);

            // If a parent code is set but no model matches, this fresh DataBean stays, so the
            // order-level checks below read its default values.
            DataBean orderBean = new DataBean();
            //待付款商品按父订单号关联对应的订单
            if (!TextUtils.isEmpty(item.getParentOrderCode())) {
                List<DataBean> arrayModel = orderData.getOrderModel();
                // The loop does not break, so if several models share the code, the last one wins.
                for (DataBean model : arrayModel
                ) {
                    if (item.getParentOrderCode().equals(model.getOrderCode())) {
                        LogUtils.show("待付款商品：" + item.getProName() + "，对应的订单号：" + model.getOrderCode());
                        orderBean = model;
                    }
                }
            } else {
                orderBean = orderData;
            }

            ImageUtils.show(context, item.getProImage(), mIvOrderGoodsPic);
            mTvOrderGoodsName.setText(item.getProName());
            mTvOrderGoodsSize.setText("规格：" + item.getSpecStr());

            //显示型号
            txtGoodsStandCode.setText("型号：" + item.getGoodsStandCode());

            AppUtils.setPriceTxt(mTvOrderGoodsPrice, MethodUtils.formatNumberKeepZero(item.getProPrice()), 10, 13);
            // Orders with channel type 7 hide the price.
            mTvOrderGoodsPrice.setVisibility(orderBean.getOrderChannelType() == 7 ? View.GONE : View.VISIBLE);
            mTvOrderGoodsNum.setText("x" + item.getProCount());

            //重新添加标签
            chipGroup.removeAllViews();

            //商品现货
            if (orderBean.getOrderChannelType() == 1 && "0".equals(orderBean.getProSaleType())) {
                // The "现货" chip needs both channel type 1 on the resolved order and sale type "0".
                setTag("现货");
            }

            // This flag is read from orderData rather than orderBean, so it tags every line of the
            // order alike.
            if (orderData.isOrder_T()) {
                setTag("推广员");
            }

            //商品是否是专属频道
            if (item.getProType() == 8) {
                setTag("专属频道");
            }

            //商品是否是新手专区
            if (item.getProType() == 13 || item.isNewComerZone()) {
                setTag("新手专区");
            }

            //商品是否为每月首单、商品是否为升级专享
            if (item.getProType() == 11) {
                // Types 11 and 12 exclude each other. Type 13, or the newcomer flag, is checked
                // separately and can add its own chip to the same line.
                setTag("每月首单");
            } else if (item.getProType() == 12) {
                setTag("升级专享");
            }

            // Order type 10 on the resolved order adds the "锁货" chip.
            if (orderBean.getOrderType() == 10) {
                setTag("锁货");
            }

            if (item.getIsHsp().equals("1")) {
                setTag("慧闪批");
            }

            //检测是否是抢购商品
            if (!TextUtils.isEmpty(orderBean.getProSaleType())) {
                if (orderBean.getProSaleType().equals("2")) {
                    setTag("抢购");
                }
            }

            // The date is hidden first so a recycled row never keeps an earlier item's date. It is
            // shown only for sale type "4" with a non-empty send time.
            txtPreSaleDate.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderBean.getProSaleType())) {
                if (orderBean.getProSaleType().equals("4")) {
                    setTag("预售");

                    //显示最晚发货时间
                    if (!TextUtils.isEmpty(item.getPreSaleSendGoodsTime())) {
                        txtPreSaleDate.setVisibility(View.VISIBLE);
                        txtPreSaleDate.setText("最晚发货时间 " + item.getPreSaleSendGoodsTime());
                    } else {
                        txtPreSaleDate.setVisibility(View.GONE);
                    }
                }
            }

            //商品是否为组合购
            if (item.getComType() > 0) {
                // Any positive combination type counts as a combined purchase.
                setTag("组合购");
            }

            //订单是否为核销大使订单
            if (orderBean.isHXD()) {
                // For these orders each line shows its own commission chip rather than an
                // order-wide one.
                setHxdCommissionTag(item);
            }

            //国补订单
            if (orderData.isYJHXOrder()) {
                // The ratio text is used as is, so "15" is shown as "国补补贴15%". An empty ratio adds
                // no chip.
                if (!TextUtils.isEmpty(orderData.getYjhxSubsidyRatio())) {
                    setYJHXRatio(orderData.getYjhxSubsidyRatio());
                }
            }

            // An activity id above zero adds the order's activity label as a plain chip.
            if (orderData.getHmmcbActivityID() > 0) {
                setTag(orderData.getActivityLabel());
            }

            if (!TextUtils.isEmpty(orderData.getCustomLabel())) {
                setTag(orderData.getCustomLabel());
            }

            //标记样品
            if (orderBean.isSample()) {
                // The subsidy amount is turned into a string and passed through
                // formatNumberKeepZero before it is shown on the sample chip.
                setSampleTag(String.valueOf(orderBean.getSubsidyMoney()));
            }
        }

        /**
         * Inflates a fresh chip view and appends it, so chips appear in the order the checks in
         * setData run.
         */
        void setTag(String label) {
            View v = UiUtils.getView(context, R.layout.item_ol_t);
            TextView textView = v.findViewById(R.id.txt);
            textView.setText(label);

            chipGroup.addView(v);
        }

        //核销大使单笔提成
        void setHxdCommissionTag(OrderDetailsBean item) {
            View v = UiUtils.getView(context, R.layout.item_ol_t_hxd);
            TextView textView = v.findViewById(R.id.txt);
            textView.setText("￥" + item.getCommission());

            chipGroup.addView(v);
        }

        //国补补贴比例
        void setYJHXRatio(String label) {
            View v = UiUtils.getView(context, R.layout.item_ol_t_yjhx_r);
            TextView textView = v.findViewById(R.id.txt);
            textView.setText("国补补贴" + label + "%");

            chipGroup.addView(v);
        }

        //样品
        void setSampleTag(String label) {
            View v = UiUtils.getView(context, R.layout.item_ol_t_sample);
            TextView textView = v.findViewById(R.id.txt);
            textView.setText(MethodUtils.formatNumberKeepZero(label));

            chipGroup.addView(v);
        }
    }
}
