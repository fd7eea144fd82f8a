/*
 * Shows goods search results in a RecyclerView, one item_shop_search_goods row per entry, with
 * SearchHolder filling each row from the SearchOldGoodsData at its position. The list is held by
 * reference. setList swaps it and refreshes the view, while setDatas swaps it without a refresh. A
 * tap on a row goes to the listener from setOnItemClickListener when one is set, and otherwise
 * opens the entry's link. The page counter is only stored here and changes only through setPage.
 */
package com.allatro.huimaimai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchGoodsListAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 1 and is read or written only through getPage and setPage.
     */
    private int page = 1;
    private Activity mContext;
    private List<SearchOldGoodsData> datas;

    public ShopSearchGoodsListAdapter(Activity mContext, List<SearchOldGoodsData> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<SearchOldGoodsData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so rows already on screen stay stale
     * until some notify call. setList does both steps.
     */
    public void setDatas(ArrayList<SearchOldGoodsData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_search_goods, parent, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a SearchHolder.
        SearchHolder searchHolder = (SearchHolder) holder;
        searchHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so counting never touches a null list.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    public void setList(List<SearchOldGoodsData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        private ImageView mIvItemGoodsPic;
        private TextView txtStockTips;
        private TextView mTvItemGoodsName;
        private TextView mTvItemNewPrice;
        private TextView txtLabel;
        private TextView mTvItemGoodsState;
        private TextView mTvItemLeastBuy;
        private TextView mTvShopName;
        private TextView tv_spec;
            View txtSearchTips;
        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            mIvItemGoodsPic = (ImageView) itemView.findViewById(R.id.iv_item_goods_pic);
            txtStockTips = (TextView) itemView.findViewById(R.id.txtStockTips);
            mTvItemGoodsName = (TextView) itemView.findViewById(R.id.tv_item_goods_name);
            mTvItemNewPrice = (TextView) itemView.findViewById(R.id.tv_item_new_price);
            txtLabel = (TextView) itemView.findViewById(R.id.txtLabel);
            mTvItemGoodsState = (TextView) itemView.findViewById(R.id.tv_item_goods_state);
            mTvItemLeastBuy = (TextView) itemView.findViewById(R.id.tv_item_least_buy);
            mTvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            txtSearchTips = itemView.findViewById(R.id.txtSearchTips);
        }

        public void setData(final int position) {
            // The click listener is rebuilt on each bind, so it always reports the position and
            // entry of the latest bind of this holder.
            final SearchOldGoodsData goodsList = datas.get(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set listener takes priority, and the link fallback is tagged with the
                    // search list page name.
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    } else {
                        LinkUtils.getLinkTool(mContext,goodsList.getLinkToolUrl(),"搜索列表页");
                    }
                }
            });
            ImageUtils.showRound(mContext, goodsList.getProImage(), mIvItemGoodsPic,4);
            mTvItemGoodsName.setText(goodsList.getProName());
            tv_spec.setText(goodsList.getSpecStr());
            // Area-controlled goods are only priced for franchise retailers
            if (goodsList.getIsControlAreaGoods() != null && goodsList.getIsControlAreaRetailers() != null
                    && goodsList.getIsControlAreaGoods().equals("1") && !goodsList.getIsControlAreaRetailers().equals("1")) {
                mTvItemNewPrice.setText("加盟专供");
            } else {
                // Otherwise the price is the currency symbol resource followed by what
                // AppUtils.checkBlackPrice returns for this entry's price. The null checks above
                // keep equals off null values: goods "1" with retailers "0" shows the franchise
                // text, while retailers "1" lands here.
                String price = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + AppUtils.checkBlackPrice(mContext, goodsList, goodsList.getProPrice());
                mTvItemNewPrice.setText(price);
            }
            // Member type 1 sees the market price and the search tips
            if (AppUtils.getMemberType(mContext) == 1) {
                txtSearchTips.setVisibility(View.VISIBLE);
                // This overwrites the text set just above, so for member type 1 the market price
                // replaces both the franchise text and the normal price.
                mTvItemNewPrice.setText("￥" + goodsList.getPriceMarket());
            }else {
                txtSearchTips.setVisibility(View.GONE);
            }
            // The minimum purchase count followed by its unit string.
            String mLeastBuy = goodsList.getMinimumBuy() + mContext.getResources().getString(R.string.yanxuan_goods_least_buy_unit);
            mTvItemLeastBuy.setText(mLeastBuy);

            // Only the value 1 counts as in stock. Any other value shows the out-of-stock text and
            // makes the stock tip visible.
            if (goodsList.getIsHaveAmount() == 1) {
                mTvItemGoodsState.setText(mContext.getString(R.string.yanxuan_goods_state_have));
                txtStockTips.setVisibility(View.GONE);
            } else {
                mTvItemGoodsState.setText(mContext.getString(R.string.yanxuan_goods_state_none));
                txtStockTips.setVisibility(View.VISIBLE);
            }
            AppUtils.initSearchListLabel(mContext,txtLabel,goodsList);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called. It is read at tap time, so setting it
     * later also affects rows that are already bound.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
