/*
 * Binds shop search results into a RecyclerView, where each row is either a tips line or a shop
 * card with an image, a name, two badges, a star rating and up to four product slots.
 * onBindViewHolder picks the branch from the row's tips flag and fills each product slot through
 * initOneGoods. The shop card and each product slot open their screens only when
 * AppUtils.getMemberType is not 1; otherwise they show the member-update dialog. The caller swaps
 * the list and page number through the setters, and the binding code never reads page.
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
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.CountType11Data;
import com.allatro.huimaimai.model.SearchShopData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

/**
 * 搜索结果 店铺列表
 */
public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<SearchShopData> datas;
    private int page = 1;

    public SearchShopAdapter(Context context, ArrayList<SearchShopData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SearchShopData> getDatas() {
        return datas;
    }

    /**
     * Only replaces the reference and makes no notify call, so redrawing is left to the caller.
     */
    public void setDatas(ArrayList<SearchShopData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchShopData data = datas.get(position);
        // Both visibilities are set in each branch because a recycled holder may still carry the
        // other branch's state from its previous row.
        if (data.isTips()) {
            holder.layoutRoot.setVisibility(View.GONE);
            holder.txtTips.setVisibility(View.VISIBLE);
        } else {
            holder.layoutRoot.setVisibility(View.VISIBLE);
            holder.txtTips.setVisibility(View.GONE);

            ImageUtils.show(context, data.getPublicityImg(), holder.img);
            holder.txt.setText(data.getShopName());
            holder.txtHHD.setVisibility(data.isIsHHHD() ? View.VISIBLE : View.GONE);

            // The badge shows whenever getSelfSupport is non-empty, whatever its text.
            holder.txtZY.setVisibility(TextUtils.isEmpty(data.getSelfSupport()) ? View.GONE : View.VISIBLE);

            // A null or empty star level becomes "0", which shows no stars. Other text is parsed
            // as a float, so "4.5" gives four and a half stars and non-numeric text makes
            // parseFloat throw.
            holder.ratingBar.setRating(Float.parseFloat(TextUtils.isEmpty(data.getStarLevel()) ? "0" : data.getStarLevel()));

            holder.layoutShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is first recorded as a type 11 count action labelled "店铺列表", keyed
                    // by UserSN_S and shop name joined by "-". The member check then decides what
                    // opens.
                    new AppUtils().countAction(context, 11, new CountType11Data("店铺列表", data.getUserSN_S() + "-" + data.getShopName()));
                    if(AppUtils.getMemberType(context)==1){
                        new AppUtils().showDialogMemberUpdate(context);
                    }else{
                        // The shop screen receives the shop's UserSN_S as the "shopID" extra.
                        context.startActivity(new Intent(context, ShopTabHostActivity.class).putExtra("shopID", data.getUserSN_S()));
                    }
                }
            });

            // The four slots take indexes 0 to 3 of the same product list, so any fifth product
            // and beyond is not shown.
            initOneGoods(holder.layout01, holder.img01, holder.txt01, data.getProductList(), 0);
            initOneGoods(holder.layout02, holder.img02, holder.txt02, data.getProductList(), 1);
            initOneGoods(holder.layout03, holder.img03, holder.txt03, data.getProductList(), 2);
            initOneGoods(holder.layout04, holder.img04, holder.txt04, data.getProductList(), 3);
        }


    }

    /**
     * Fills one slot from the product at index, or hides the slot when the list is shorter. With
     * two products, indexes 0 and 1 pass size() >= index + 1, and slots 2 and 3 turn invisible.
     */
    void initOneGoods(View layout, ImageView img, TextView txt, ArrayList<SearchShopData.ProductListDTO> datas, int index) {
        if (datas.size() >= index + 1) {
            layout.setVisibility(View.VISIBLE);
            ImageUtils.show(context, datas.get(index).getProductImgUrl(), img);
            // The shown price is the product's show price after AppUtils.checkBlackPrice, prefixed
            // with "￥".
            txt.setText("￥" + AppUtils.checkBlackPrice(context, datas.get(index), datas.get(index).getShowPrice()));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppUtils.getMemberType(context)==1){
                        new AppUtils().showDialogMemberUpdate(context);
                    }else{
                        // The product id is sent as a string under "ProId", with "搜索列表页" as the
                        // "from.source" extra.
                        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("ProId", String.valueOf(datas.get(index).getProId()))
                                .putExtra("from.source", "搜索列表页"));
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other slots stay in
            // place.
            layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        View layoutShop;

        ImageView img;
        TextView txt;
        ImageView txtHHD;
        ImageView txtZY;
        RatingBar ratingBar;

        View layout01;
        ImageView img01;
        TextView txt01;
        View layout02;
        ImageView img02;
        TextView txt02;
        View layout03;
        ImageView img03;
        TextView txt03;
        View layout04;
        ImageView img04;
        TextView txt04;
        View txtTips;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);

            layoutShop = itemView.findViewById(R.id.layoutShop);
            img = itemView.findViewById(R.id.img);
            txt = itemView.findViewById(R.id.txt);
            txtHHD = itemView.findViewById(R.id.txtHHD);
            txtZY = itemView.findViewById(R.id.txtZY);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            layout01 = itemView.findViewById(R.id.layout01);
            img01 = itemView.findViewById(R.id.img01);
            txt01 = itemView.findViewById(R.id.txt01);
            layout02 = itemView.findViewById(R.id.layout02);
            img02 = itemView.findViewById(R.id.img02);
            txt02 = itemView.findViewById(R.id.txt02);
            layout03 = itemView.findViewById(R.id.layout03);
            img03 = itemView.findViewById(R.id.img03);
            txt03 = itemView.findViewById(R.id.txt03);
            layout04 = itemView.findViewById(R.id.layout04);
            img04 = itemView.findViewById(R.id.img04);
            txt04 = itemView.findViewById(R.id.txt04);
            txtTips = itemView.findViewById(R.id.txtTips);
        }
    }
}
