/*
 * Shows the goods lines of one order in a RecyclerView. Each row gets picture, name, spec, price,
 * count and a row of chip tags, worked out from the line's product type and from order-level
 * fields of the parent DataBean. Every row, whichever is tapped, opens the same order detail page
 * in MyWebActivity. That page uses the order code and type given through setOrderCode and
 * setOrderType, so these should be set before a tap; otherwise the URL carries "null" and 0.
 */
package com.allatro.huimaimai.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.List;

public class OrderPicAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderListBean.DataBean.OrderDetailsBean> dataDetails;
    private OrderListBean.DataBean dataRoot;
    private String orderCode;
    private int orderType;

    /**
     * Takes the detail list from the order itself. setList can later swap the list without
     * touching dataRoot, so order-level tags keep coming from this order.
     */
    public OrderPicAdapter(Context context, OrderListBean.DataBean data) {
        this.context = context;
        this.dataRoot = data;
        this.dataDetails = data.getOrderDetails();
    }

    /**
     * notifyDataSetChanged redraws all rows; a null list is accepted and yields zero rows.
     */
    public void setList(List<OrderListBean.DataBean.OrderDetailsBean> list) {
        this.dataDetails = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_order_pic_list_layout, viewGroup, false);
        return new OrderPicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderPicHolder orderPicHolder = (OrderPicHolder) viewHolder;
        orderPicHolder.setData(i);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (dataDetails != null && dataDetails.size() > 0) {
            return dataDetails.size();
        } else {
            return 0;
        }

    }

    class OrderPicHolder extends RecyclerView.ViewHolder {

        private ImageView mIvOrderGoodsPic;
        private TextView mTvOrderGoodsName;
        private TextView mTvOrderGoodsSize;
        private TextView mTvOrderGoodsPrice;
        private TextView mTvOrderGoodsNum;
        ChipGroup chipGroup;
        TextView txtPreSaleDate;

        public OrderPicHolder(@NonNull View itemView) {
            super(itemView);
            mIvOrderGoodsPic = itemView.findViewById(R.id.iv_order_goods_pic);
            mTvOrderGoodsName = itemView.findViewById(R.id.tv_order_goods_name);
            mTvOrderGoodsSize = itemView.findViewById(R.id.tv_order_goods_size);
            mTvOrderGoodsPrice = itemView.findViewById(R.id.tv_order_goods_price);
            mTvOrderGoodsNum = itemView.findViewById(R.id.tv_order_goods_num);
            txtPreSaleDate = itemView.findViewById(R.id.txtPreSaleDate);
            chipGroup = itemView.findViewById(R.id.chipGroup);
            // Attached once per holder; it reads orderCode and orderType at click time, so setter
            // calls made after the rows exist still take effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    // Builds the H5 URL from the user token and serial number plus the order
                    // fields; e.g. code A1 and type 10 give
                    // .../more.html?token=...#/mine/orderDetail?orderCode=A1&OrderType=10&userSN=....
                    intent.putExtra("url", Constants.SOCKET_URL_H5 + "/more.html?token=" + UserUtil.getUserToken(context) + "#/mine/orderDetail?orderCode=" + orderCode + "&OrderType=" + orderType + "&userSN=" + UserUtil.getUserSN_R(context));
                    intent.putExtra("OrderType",orderType);
                    intent.putExtra("REFUND_SERVICE","REFUND_SERVICE");
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Called from onBindViewHolder for each position; holders are reused across positions,
         * which is why the chip group is emptied before tags are added.
         */
        public void setData(int position) {
            OrderListBean.DataBean.OrderDetailsBean goodsBean = dataDetails.get(position);
            ImageUtils.show(context, goodsBean.getProImage(), mIvOrderGoodsPic);
            mTvOrderGoodsName.setText(goodsBean.getProName());
            mTvOrderGoodsSize.setText(goodsBean.getSpecStr());
            AppUtils.setPriceTxt(mTvOrderGoodsPrice, MethodUtils.formatNumberKeepZero(goodsBean.getProPrice()), 10, 14);
            // Orders of channel type 7 hide the price; every other channel type shows it.
            mTvOrderGoodsPrice.setVisibility(dataRoot.getOrderChannelType() == 7 ? View.GONE : View.VISIBLE);
            mTvOrderGoodsNum.setText("x" + goodsBean.getProCount());
            // Tags are appended in the order tested below, so one row can carry several chips.
            chipGroup.removeAllViews();
            if (dataRoot.getOrderChannelType() == 1 && "0".equals(dataRoot.getProSaleType())) setTag("现货");
            if (goodsBean.getProType() == 8) setTag("专属频道");
            // Type 13 and the newcomer flag lead to the same tag, added once even when both hold.
            if (goodsBean.getProType() == 13 || goodsBean.isNewComerZone()) {
                setTag("新手专区");
            }
            // Types 11 and 12 exclude each other, so at most one of these two tags appears.
            if (goodsBean.getProType() == 11) {
                setTag("每月首单");
            } else if (goodsBean.getProType() == 12) {
                setTag("升级专享");
            }
            if (dataRoot.getOrderType() == 10) setTag("锁货");
            // Calls equals on the returned value itself, so that value must not be null here; the
            // other string checks go through TextUtils or put the literal first.
            if (goodsBean.getIsHsp().equals("1")) setTag("慧闪批");
            if (!TextUtils.isEmpty(dataRoot.getProSaleType()) && dataRoot.getProSaleType().equals("2")) {
                setTag("抢购");
            }
            // Sale type "4" adds the presale tag and shows the latest shipping time under the item
            // when one is present, hiding that line when it is empty.
            if (!TextUtils.isEmpty(dataRoot.getProSaleType()) && dataRoot.getProSaleType().equals("4")) {
                setTag("预售");
                if (!TextUtils.isEmpty(goodsBean.getPreSaleSendGoodsTime())) {
                    txtPreSaleDate.setVisibility(View.VISIBLE);
                    txtPreSaleDate.setText("最晚发货时间 " + goodsBean.getPreSaleSendGoodsTime());
                } else {
                    txtPreSaleDate.setVisibility(View.GONE);
                }
            }

            // The commission chip, when the order is flagged, is added last, after all tags above.
            if (dataRoot.isHXD()) {
                setHxdCommissionTag(goodsBean);
            }

        }

        /**
         * Inflates a new tag view on each call and appends it to the chip group.
         */
        void setTag(String text) {
            View view = UiUtils.getView(context, R.layout.item_ol_t);
            TextView textView = view.findViewById(R.id.txt);
            textView.setText(text);
            chipGroup.addView(view);
        }

        /**
         * Uses a different layout from plain tags. Text depends on isEstimate: true gives the
         * estimated label, false the settled label, each followed by the amount; e.g. a commission
         * of 3.5 with isEstimate true gives 预估佣金￥3.5.
         */
        void setHxdCommissionTag(OrderListBean.DataBean.OrderDetailsBean data) {
            View view = UiUtils.getView(context, R.layout.item_ol_t_hxd);
            TextView textView = view.findViewById(R.id.txt);
            textView.setText(data.isEstimate() ? "预估佣金￥" + data.getCommission() : "结算佣金￥" + data.getCommission());
            chipGroup.addView(view);
        }
    }

    /**
     * 订单号
     *
     * @param orderCode
     */
    public void setOrderCode(String orderCode) {
        // Read by each row's click listener when tapped, so changing it needs no redraw.
        this.orderCode = orderCode;
    }

    /**
     * 订单类型
     *
     * @param orderType
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
