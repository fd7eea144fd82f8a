/*
 * Renders each shop poster background as a banner page overlaid with the shop's logo, name and
 * code image. The background comes from the page's data, while the logo, name and code come from
 * AppUtils, so every page shows the same shop. The code is obtained through a callback that loads
 * the returned URL into that page's code image. Each page's root is tagged with its position.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.PosterShopBgData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class PosterShopBannerAdapter extends BannerAdapter<PosterShopBgData, PosterShopBannerAdapter.BannerViewHolder> {
    private Context context;

    public PosterShopBannerAdapter(Context context, ArrayList<PosterShopBgData> list) {
        super(list);
        this.context=context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_shop_banner,parent,false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, PosterShopBgData data, int position, int size) {
        //设置展示内容
        ImageUtils.show(context,data.getPosterBgImage(), holder.imgBg);
        ImageUtils.showCircle(context,AppUtils.getHxdShopLogo(context), holder.imgShop);
        holder.txtShopName.setText(AppUtils.getHxdShopName(context));
        // The code image is loaded only inside the callback, so it appears whenever
        // AppUtils.getShopCode delivers the URL rather than during this bind step.
        AppUtils.getShopCode(context, url -> ImageUtils.show(context,url, holder.imgCode));

        //设置View的Tag标志
        holder.layoutRoot.setTag("layoutRoot"+position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView imgBg;
        ImageView imgShop;//头像
        TextView txtShopName;
        ImageView imgCode;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            root=itemView;

            layoutRoot = root.findViewById(R.id.layoutRoot);
            imgBg = root.findViewById(R.id.imgBg);

            imgShop = root.findViewById(R.id.imgShop);
            txtShopName = root.findViewById(R.id.txtShopName);
            imgCode = root.findViewById(R.id.imgCode);
        }
    }

}
