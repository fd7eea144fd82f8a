/*
 * Shows one floor's recommended products on the shop home page, with sales and share counts,
 * retail price text and the commission. Each row has three tap targets: share opens the WeChat
 * share dialog, buy opens GoodsDetailActivity, and the row body opens GoodsShareDetailActivity.
 * All three carry the same source label. As in the other list adapters here, the caller's list is
 * used directly and page is stored but never read.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.GoodsShareDetailActivity;
import com.allatro.huimaimai.activity.WXShareDialogActivity;
import com.allatro.huimaimai.model.SaleIndexFloorData;
import com.allatro.huimaimai.model.WXShareOneGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class SaleIndexGoodsAdapter extends RecyclerView.Adapter<SaleIndexGoodsAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SaleIndexFloorData.RecommendProListBean> datas;

    /**
     * Starts at 1 and is never read within this adapter. It is only kept so the caller can read
     * and set it.
     */
    private int page = 1;

    public SaleIndexGoodsAdapter(Context context, ArrayList<SaleIndexFloorData.RecommendProListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SaleIndexFloorData.RecommendProListBean> getDatas() {
        return datas;
    }

    /**
     * Swaps the reference without a notify call, so the caller must refresh RecyclerView after
     * replacing the list.
     */
    public void setDatas(ArrayList<SaleIndexFloorData.RecommendProListBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_index_goods, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SaleIndexFloorData.RecommendProListBean data = datas.get(position);

        ImageUtils.show(context,data.getProImage(),holder.img);
        holder.txt01.setText(data.getProName());
        // Two counts joined with two spaces between them. For example, 30 sales and 5 shares show
        // as 销售30  已分享5次.
        holder.txt02.setText("销售" + data.getProCount()
                + "  " + "已分享" + data.getShareCount() + "次");
        // The price-section string is shown unchanged after the label, with no number formatting.
        holder.txt03.setText("零售价￥" + data.getPriceSection());
        // Commission is a string parsed with Double.parseDouble before formatting. A null or
        // non-numeric value throws while the row is bound.
        holder.txtShare.setText("分享赚￥" + MethodUtils.formatNumber(Double.parseDouble(data.getCommission())));

        holder.txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price-section string fills the price argument of the share payload, where
                // the goods-management list passes a single product price.
                WXShareOneGoodsData goodsData = new WXShareOneGoodsData(data.getProId(), data.getProName(), data.getPriceMarket(),
                        data.getPriceSection(), data.getProImage(), data.getCommission());
                context.startActivity(new Intent(context, WXShareDialogActivity.class)
                        .putExtra("WXShareOneGoodsData", goodsData)
                        .putExtra("source", "慧小店楼层"));
            }
        });
        holder.txtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy button opens the plain goods-detail screen, while the row body below
                // opens the share-detail screen. Both use the same product id and source label.
                context.startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("ProId", data.getProId())
                        .putExtra("from.source","慧小店楼层")
                );
            }
        });
        holder.layoutRoot.setOnClickListener(v -> {
            context.startActivity(new Intent(context, GoodsShareDetailActivity.class)
                    .putExtra("ProId", data.getProId())
                    .putExtra("from.source","慧小店楼层")
            );
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root,layoutRoot;
        ImageView img;
        TextView txt01,txt02,txt03,txtShare;
        /**
         * Declared as a plain View because only a click listener is attached to it.
         */
        View txtBuy;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
            txtShare = root.findViewById(R.id.txtShare);
            txtBuy = root.findViewById(R.id.txtBuy);
        }
    }

}
