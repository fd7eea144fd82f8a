/*
 * Lists products in a RecyclerView, binding each DataBean to picture, name, price range, minimum
 * purchase, stock state, shop name and labels. Row taps are forwarded as a position to an optional
 * OnItemClickListener. setList replaces the data and redraws all rows. The listener may be set or
 * changed at any time, since it is looked up only when a row is tapped.
 */
package com.allatro.huimaimai.yx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.yx.model.YXListBean;

import java.util.List;

public class YXListAdapter extends RecyclerView.Adapter {
    private List<YXListBean.DataBean> mShowItems;
    private OnItemClickListener mListener;
    private FragmentActivity mContext;

    /**
     * Keeps the given list by reference; changes made to it elsewhere show only after a notify
     * call or setList.
     */
    public YXListAdapter(FragmentActivity context, List<YXListBean.DataBean> showItems) {
        this.mShowItems = showItems;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yanxuan_layout, viewGroup, false);
        return new YXHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        YXHolder yxHolder = (YXHolder) viewHolder;
        yxHolder.setData(i);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mShowItems != null && mShowItems.size() > 0) {
            return mShowItems.size();
        }
        return 0;
    }

    class YXHolder extends RecyclerView.ViewHolder {
        private ImageView mIvItemGoodsPic;
        private TextView mTvItemGoodsName;
        private TextView mTvItemNewPrice;
        private LinearLayout mLlLabelParent;
        private TextView mTvItemGoodsState;
        private TextView mTvItemLeastBuy;
        private TextView mTvShopName;

        public YXHolder(@NonNull View itemView) {
            super(itemView);
            mIvItemGoodsPic = itemView.findViewById(R.id.iv_item_goods_pic);
            mTvItemGoodsName = itemView.findViewById(R.id.tv_item_goods_name);
            mTvItemNewPrice = itemView.findViewById(R.id.tv_item_new_price);
            mLlLabelParent = itemView.findViewById(R.id.ll_label_parent);
            mTvItemGoodsState = itemView.findViewById(R.id.tv_item_goods_state);
            mTvItemLeastBuy = itemView.findViewById(R.id.tv_item_least_buy);
            mTvShopName = itemView.findViewById(R.id.tv_shop_name);
        }

        /**
         * A fresh click listener is set on every bind, so the position it captures is the one this
         * recycled holder was last bound to.
         */
        public void setData(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onItemClick(position);
                }
            });
            YXListBean.DataBean goodsBean = mShowItems.get(position);
            // Minimum count followed by the unit string; e.g. a minimum of 5 gives "5" plus the
            // unit text.
            String leastBuy = goodsBean.getMinimumBuy() + mContext.getResources().getString(R.string.yanxuan_goods_least_buy_unit);
            // The currency symbol from resources is put before the bean's price range string.
            String newPrice = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + goodsBean.getPriceSection();
            // The placeholder drawable shows while the image loads or when none arrives.
            Glide.with(mContext).load(goodsBean.getProImage()).apply(new RequestOptions().placeholder(R.drawable.replace_order)).into(mIvItemGoodsPic);
            mTvItemGoodsName.setText(goodsBean.getProName());
            mTvItemNewPrice.setText(newPrice);
            mTvItemLeastBuy.setText(leastBuy);
            // Shop name shows only when the self-support flag is 0; any other value hides it with
            // INVISIBLE, which keeps its space in the layout.
            if (goodsBean.getIsSelfSupport()==0) {
                mTvShopName.setVisibility(View.VISIBLE);
                mTvShopName.setText(goodsBean.getShopName());
            }else {
                mTvShopName.setVisibility(View.INVISIBLE);
            }
            // Stock flag 1 shows the in-stock text; any other value shows the out-of-stock text.
            if (goodsBean.getIsHaveAmount() == 1) {
                mTvItemGoodsState.setText(mContext.getString(R.string.yanxuan_goods_state_have));
            } else {
                mTvItemGoodsState.setText(mContext.getString(R.string.yanxuan_goods_state_none));
            }

            //显示标签
            mLlLabelParent.removeAllViews();
            // Each of the three labels is added only when its flag equals exactly 1, in this
            // order: self-support, full reduction, gift.
            if (goodsBean.getIsSelfSupport() == 1) {
                MyUtils.otherLabel(mContext, mContext.getString(R.string.self_support), mLlLabelParent);
            }
            //设置满减标签
            if (goodsBean.getIsManjian() == 1) {
                MyUtils.otherLabel(mContext, mContext.getString(R.string.manjian), mLlLabelParent);
            }
            //设置买赠标签
            if (goodsBean.getIsGift() == 1) {
                MyUtils.otherLabel(mContext, mContext.getString(R.string.gift), mLlLabelParent);
            }

        }
    }

    /**
     * Receives the position captured at the last bind of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces the reference and redraws everything; a null list shows no rows.
     */
    public void setList(List<YXListBean.DataBean> list) {
        this.mShowItems = list;
        notifyDataSetChanged();
    }

    /**
     * Passing null turns taps off, because the click handler skips a null listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
