/*
 * Feeds recommended shops into a banner from the com.youth.banner library. onCreateHolder inflates
 * item_search_shop_banner, and onBindView fills it from one SearchShopByAnalyzeKeyData. Each page
 * shows the shop's name, promotional text, star rating, three scores, a badge and an image. A tap
 * records a count action and then opens the shop screen.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.CountType11Data;
import com.allatro.huimaimai.model.SearchShopByAnalyzeKeyData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * 搜索结果推荐店铺
 */
public class SearchShopBannerAdapter extends BannerAdapter<SearchShopByAnalyzeKeyData, SearchShopBannerAdapter.BannerViewHolder> {
    private Context context;

    public SearchShopBannerAdapter(Context context, ArrayList<SearchShopByAnalyzeKeyData> datas) {
        // The list goes to BannerAdapter, which supplies each item to onBindView directly.
        super(datas); //数据源
        this.context = context;
    }

    //此方法用于返回布局
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_shop_banner, parent, false));
        return holder;
    }

    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, SearchShopByAnalyzeKeyData data, int position, int size) {
        holder.txt01.setText(data.getShopName());
        holder.txt02.setText(data.getPropagandaContent());
        // A null or empty star level shows as zero stars. Any other text is parsed as a float, so
        // it has to be numeric.
        holder.ratingBar.setRating(Float.parseFloat(TextUtils.isEmpty(data.getStarLevel()) ? "0" : data.getStarLevel()));
        // The scores are concatenated exactly as the getters return them. For example, 4.8, 4.9
        // and 5.0 give "商品:4.8 服务:4.9 物流:5.0".
        holder.txt03.setText("商品:" + data.getShopProductScore() + " 服务:" + data.getServiceScore() + " 物流:" + data.getLogisticScore());
        holder.imgHHD.setVisibility(data.isIsHHHD() ? View.VISIBLE : View.GONE);
        ImageUtils.show(context, data.getPublicityImg(), holder.img);

        holder.layoutRoot.setOnClickListener(view -> {
            // Uses type 11 and the same UserSN_S-name key as the shop list, so only the "顶部店铺推荐位"
            // label tells the two entry points apart. Unlike the shop list, no member-type check
            // comes before opening the shop screen.
            new AppUtils().countAction(context, 11, new CountType11Data("顶部店铺推荐位", data.getUserSN_S() + "-" + data.getShopName()));
            context.startActivity(new Intent(context, ShopTabHostActivity.class).putExtra("shopID", data.getUserSN_S()));
        });
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        ImageView imgHHD;
        ImageView img;
        RatingBar ratingBar;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            imgHHD = itemView.findViewById(R.id.imgHHD);
            img = itemView.findViewById(R.id.img);
            ratingBar = itemView.findViewById(R.id.ratingBar);
        }
    }
}
