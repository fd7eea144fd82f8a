/*
 * Supplies the image pages of a shop special banner through the youth banner library. The list
 * goes to BannerAdapter through super, and the library then calls onCreateHolder to inflate
 * item_shop_special_banner and onBindView for each page. Tapping an image opens that entry's link,
 * tagged with the shop home page name.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class ShopSpecialBannerAdapter extends BannerAdapter<ShopSpecialData.ComponentImageModelsBean, ShopSpecialBannerAdapter.BannerViewHolder> {
    /**
     * Used to inflate rows, load images and open links.
     */
    private Context context;
    public ShopSpecialBannerAdapter(Context context, ArrayList<ShopSpecialData.ComponentImageModelsBean> datas) {
        //设置数据
        super(datas);
        this.context = context;
    }

    @Override
    public ShopSpecialBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_special_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(ShopSpecialBannerAdapter.BannerViewHolder holder, ShopSpecialData.ComponentImageModelsBean data, int position, int size) {
        ImageUtils.show(context, data.getImage(), holder.img);
        // The tap is set on the image only, and the lambda captures this bind's entry, so each
        // page opens its own link.
        holder.img.setOnClickListener(v -> {
            LinkUtils.getLinkTool(context, data.getLinkTool(), "店铺主页");
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;

        /**
         * Keeps the inflated view as root and finds the image inside it once.
         */
        public BannerViewHolder(View view) {
            super(view);
            root = view;
            img = root.findViewById(R.id.img);
        }
    }
}
