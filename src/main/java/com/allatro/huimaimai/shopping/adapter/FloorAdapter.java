/*
 * Shows the products of one recommendation floor as a list of cards, each with a square image, a
 * title and a price that starts with the currency symbol. The list given to the constructor or to
 * setList feeds both getItemCount and each FloorHolder binding. Tapping a card first logs an
 * analytics event tagged with this adapter's floor index, then passes the item's link URL to
 * LinkUtils for navigation.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ShopMainBean.FloorRecommendListBean.RecommendProListBean> mShowItems;
    /**
     * Fixed at construction and sent as floor_sort with every click event from this adapter.
     */
    private int floorPosition;//楼层位置

    public FloorAdapter(List<ShopMainBean.FloorRecommendListBean.RecommendProListBean> mShowItems, Context mContext,
                        int floorPosition) {
        this.mContext = mContext;
        this.mShowItems = mShowItems;
        this.floorPosition = floorPosition;
    }

    /**
     * Replaces the backing list by reference and redraws every row; a null or empty list makes
     * getItemCount report zero rows.
     */
    public void setList(List<ShopMainBean.FloorRecommendListBean.RecommendProListBean> mShowItems) {
        this.mShowItems = mShowItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_main_floor_details,
                parent, false);
        FloorHolder floorHolder = new FloorHolder(view);
        return floorHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FloorHolder floorHolder = (FloorHolder) holder;
        floorHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return (mShowItems != null && mShowItems.size() > 0) ? mShowItems.size() : 0;
    }

    /**
     * Each holder looks up its views once and reuses them for every item bound to it.
     */
    class FloorHolder extends RecyclerView.ViewHolder {

        private ImageView mIvGoodsPic;
        private TextView mTvTitle;
        private TextView mTvPrice;
        private int mPosition;

        public FloorHolder(View view) {
            super(view);
            mIvGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            //设置宽高
            ViewGroup.LayoutParams layoutParams = mIvGoodsPic.getLayoutParams();
            // Multiplying before dividing matters in integer math: a 1080-pixel screen gives 1080
            // * 90 / 360 = 270 pixels, a quarter of the width, while 90 / 360 alone would be 0.
            layoutParams.height = Constants.screenWidth * 90 / 360;
            layoutParams.width = Constants.screenWidth * 90 / 360;
            mIvGoodsPic.setLayoutParams(layoutParams);
        }

        /**
         * Reads the item from the current list at bind time, so position must be below
         * getItemCount.
         */
        public void setData(int position) {
            this.mPosition = position;
            ShopMainBean.FloorRecommendListBean.RecommendProListBean
                    recommendProListBean = mShowItems.get(position);
            String price = mContext.getResources().getString(R.string.payment_notification_rmb_symbol)
                    + recommendProListBean.getPriceSection();
            String linkToolUrl = recommendProListBean.getLinkToolUrl();
            String proImage = recommendProListBean.getProImage();
            String proName = recommendProListBean.getProName();
            // Title and price are only set when non-empty; otherwise a reused holder keeps the
            // text of the item it showed before.
            if (!TextUtils.isEmpty(price))
                mTvPrice.setText(CommonUtils.changeSize(price, mContext));
            if (!TextUtils.isEmpty(proName)) mTvTitle.setText(proName);
            Glide.with(mContext)
                    .load(proImage)
                    .into(mIvGoodsPic);
            // The listener captures this binding's linkToolUrl, and rebinding replaces the
            // listener, so a reused row opens the item it currently shows.
            itemView.setOnClickListener(v -> {
                // 首页 楼层商品点击 HmmApp_homepage_click_floorGoods
                // floor_sort楼层顺序, more是否更多, goods是否是商品
                MobclickAgent.onEventObject(mContext, "HmmApp_homepage_click_floorGoods",
                        new Param().add("floor_sort", floorPosition).add("more", "否")
                                .add("goods", "是").get());
                // Runs after the analytics event; the label passed names the click source as a
                // floor product.
                LinkUtils.getLinkTool(mContext, linkToolUrl, "楼层商品");
            });
        }
    }
}
