/*
 * Binds a list of SearchOldGoodsData rows into a RecyclerView by inflating one item layout per row
 * and filling in the goods picture, name, spec, shop, price, minimum buy, stock tip and label. The
 * host hands the list over through the constructor or setList. Only setList also redraws the view;
 * setDatas just swaps the reference. Tapping a row goes to the registered OnItemClickListener with
 * its position, or opens the row's link when no listener is set. Tapping the shop area opens
 * ShopTabHostActivity for that row's shop. The page value is only stored and returned here.
 */
package com.allatro.huimaimai.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load images, read string resources and start activities from row
     * clicks.
     */
    private Activity mContext;
    private List<SearchOldGoodsData> datas;
    /**
     * Starts at 1; nothing in this adapter reads it except getPage.
     */
    private int page = 1;

    private OnItemClickListener mListener;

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
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a redraw
     * itself.
     */
    public void setDatas(ArrayList<SearchOldGoodsData> datas) {
        this.datas = datas;
    }

    /**
     * Keeps the caller's list object itself, so later clear or addAll calls on that list change
     * these rows once the adapter is notified.
     */
    public SearchListAdapter(Activity context, List<SearchOldGoodsData> datas) {
        this.datas = datas;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_old_search_layout, viewGroup, false);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((SearchHolder) viewHolder).setData(i);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so setData is never reached with a null list.
        if (datas == null || datas.size() <= 0) {
            return 0;
        } else {
            return datas.size();
        }
    }

    /**
     * Replaces the list and forces a full rebind of every visible row.
     */
    public void setList(List<SearchOldGoodsData> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * @param position pass the select position to host activity
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Inner, not static, so it can read the adapter's datas, mContext and mListener.
     */
    class SearchHolder extends RecyclerView.ViewHolder {
        View txtSearchTips, layoutShop;
        ImageView imgHHD;
        TextView txtName;
        private ImageView mIvItemGoodsPic;
        private TextView mTvItemGoodsName;
        private TextView tv_spec;
        private TextView mTvItemNewPrice;
        private TextView txtLabel;
        private TextView mTvItemLeastBuy;
        private TextView txtStockTips;

        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            mIvItemGoodsPic = itemView.findViewById(R.id.iv_item_goods_pic);
            txtStockTips = itemView.findViewById(R.id.txtStockTips);
            mTvItemGoodsName = itemView.findViewById(R.id.tv_item_goods_name);
            mTvItemNewPrice = itemView.findViewById(R.id.tv_item_new_price);
            txtLabel = itemView.findViewById(R.id.txtLabel);
            mTvItemLeastBuy = itemView.findViewById(R.id.tv_item_least_buy);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            txtSearchTips = itemView.findViewById(R.id.txtSearchTips);
            txtName = itemView.findViewById(R.id.txtName);
            imgHHD = itemView.findViewById(R.id.imgHHD);
            layoutShop = itemView.findViewById(R.id.layoutShop);
        }

        /**
         * Reads the row at bind time; both click handlers keep that row and position until the
         * holder is bound again.
         */
        public void setData(int position) {

            SearchOldGoodsData goodsList = datas.get(position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at click time, not bind time, so a listener
                    // registered after binding still receives the click.
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    } else {
                        LinkUtils.getLinkTool(mContext, goodsList.getLinkToolUrl(), "搜索列表页");
                    }
                }
            });
            ImageUtils.showRound(mContext, goodsList.getProImage(), mIvItemGoodsPic, 4);
            //商品名称
            mTvItemGoodsName.setText(goodsList.getProName());
            tv_spec.setText(goodsList.getSpecStr());
            txtName.setText(goodsList.getShopName());
            // Only a value of 1 shows the icon; any other value hides it.
            imgHHD.setVisibility(goodsList.getIsHHD() == 1 ? View.VISIBLE : View.GONE);
            layoutShop.setOnClickListener(v -> {
                mContext.startActivity(
                        new Intent(
                                mContext
                                , ShopTabHostActivity.class
                        ).putExtra("shopID", goodsList.getUserSN_S())
                );
            });
            //价格
            String itemPrice = "";
            // Both flags must be non-null, goods flag "1" and retailer flag not "1" to show the
            // text instead of a price. Example: goods "1" and retailer "0" shows the text; goods
            // "1" and retailer "1", or a null flag, shows a price.
            if (goodsList.getIsControlAreaGoods() != null && goodsList.getIsControlAreaRetailers() != null && goodsList.getIsControlAreaGoods().equals("1") && !goodsList.getIsControlAreaRetailers().equals("1")) {
                itemPrice = "加盟专供";
            } else {
                // The currency symbol from resources is put in front of whatever
                // AppUtils.checkBlackPrice returns for this row.
                String itemPriceStr = mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + AppUtils.checkBlackPrice(mContext, goodsList, goodsList.getProPrice());
                itemPrice = itemPriceStr;
            }
            // For member type 1 this text is replaced just below by the market price, and the
            // search tip is shown.
            mTvItemNewPrice.setText(itemPrice);
            //根据是否显示市场价
            if (AppUtils.getMemberType(mContext) == 1) {
                txtSearchTips.setVisibility(View.VISIBLE);
                mTvItemNewPrice.setText("￥" + goodsList.getPriceMarket());
            } else {
                txtSearchTips.setVisibility(View.GONE);
            }
            // The minimum buy count followed by the unit string from resources.
            String least = goodsList.getMinimumBuy() + mContext.getResources().getString(R.string.yanxuan_goods_least_buy_unit);
            mTvItemLeastBuy.setText(least);
            // A value of 1 hides the stock tip; any other value shows it.
            if (goodsList.getIsHaveAmount() == 1) {
                txtStockTips.setVisibility(View.GONE);
            } else {
                txtStockTips.setVisibility(View.VISIBLE);
            }
            ///设置显示标签
            AppUtils.initSearchListLabel(mContext, txtLabel, goodsList);
        }
    }


}
