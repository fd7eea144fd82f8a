/*
 * Shows a list of shops, binding each ImpowerShopData to an item_impower_shop row. Each row has a
 * logo, two flag-driven badge images, a rating, and the shop name joined with its attribute
 * description. Tapping a row opens ShopTabHostActivity for that shop's SupplierSN, with a boolean
 * extra set to true. Each row also builds a horizontal strip by inflating one goods view per
 * product entry into layoutGoodsRoot. Tapping a goods view hands its link, plus an extra query
 * parameter, to LinkUtils.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.model.ImpowerShopData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class ImpowerShopAdapter extends RecyclerView.Adapter<ImpowerShopAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ImpowerShopData> datas;
    private int page = 1;

    public ImpowerShopAdapter(Context context, ArrayList<ImpowerShopData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ImpowerShopData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the reference, so getItemCount and onBindViewHolder read whichever list was set
     * last.
     */
    public void setDatas(ArrayList<ImpowerShopData> datas) {
        this.datas = datas;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_impower_shop, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ImpowerShopData data = datas.get(position);
        ImageUtils.show(context, data.getCompanyLogo(), holder.img);
        // The badge needs both flags equal to 1. If either flag is not 1 it is set to GONE, so it
        // takes no space.
        holder.imgZY.setVisibility(data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1 ? View.VISIBLE : View.GONE);
        holder.imgHHD.setVisibility(data.getIsHHD() == 1 ? View.VISIBLE : View.GONE);
        holder.ratingBar.setRating((float) data.getLevel());
        holder.txt01.setText(data.getShopName() + data.getShopAttrTypeDesc());

        // The lambda captures this position's data. A rebind on a recycled holder replaces the
        // listener, so a tap always opens the shop currently shown.
        holder.layoutRoot.setOnClickListener(v -> {
            context.startActivity(new Intent(context, ShopTabHostActivity.class)
                    .putExtra("shopID", data.getSupplierSN())
                    .putExtra("ShopTabHostActivity_firstLoadImpower", true));
        });

        if (data.getImpowerProduceList() != null && data.getImpowerProduceList().size() > 0) {
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            // Holders are recycled, so earlier goods views must be cleared before adding. Without
            // this, a reused row would show the previous shop's goods followed by the new ones.
            holder.layoutGoodsRoot.removeAllViews();
            for (ImpowerShopData.ImpowerProduceListDTO goodsData : data.getImpowerProduceList()) {
                View view = UiUtils.getView(context, R.layout.view_impower_shop_goods);
                ImageUtils.show(context, goodsData.getImages(), view.findViewById(R.id.img));
                AppUtils.setPriceTxt(view.findViewById(R.id.txt01), MethodUtils.formatNumber(goodsData.getProPrice()), 9, 12);
                holder.layoutGoodsRoot.addView(view);

                view.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The suffix is appended as-is, so the URL is expected to carry a query
                        // already: "…?id=5" becomes "…?id=5&IsImpower=1".
                        LinkUtils.getLinkTool(context, goodsData.getLinkToolUrl() + "&IsImpower=1", "授权专区");
                    }
                });
            }
        } else {
            // A null or empty product list hides the strip. Old child views stay attached but
            // hidden until the next bind that has goods clears them.
            holder.horizontalScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, since neither the constructor nor setDatas checks what it is
        // given.
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView img;
        ImageView imgZY;
        ImageView imgHHD;
        TextView txtTips;
        TextView txt01;
        RatingBar ratingBar;

        HorizontalScrollView horizontalScrollView;
        LinearLayout layoutGoodsRoot;


        /**
         * Looks up each child once per inflated row, so binding does no view searches for these
         * fields.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            imgZY = itemView.findViewById(R.id.imgZY);
            imgHHD = itemView.findViewById(R.id.imgHHD);
            txtTips = itemView.findViewById(R.id.txtTips);
            txt01 = itemView.findViewById(R.id.txt01);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            horizontalScrollView = itemView.findViewById(R.id.horizontalScrollView);
            layoutGoodsRoot = itemView.findViewById(R.id.layoutGoodsRoot);
        }
    }
}
