/*
 * Supplies pages to the vertical youth banner carousel from
 * AdManagementData.HxdVerticalCarouselDTO items. onCreateHolder inflates
 * item_hxd_index_vertical_banner and onBindView loads each item's image. A tap on an item with a
 * non-empty link records a count action of type 24 with its own category text, then passes the
 * link to LinkUtils.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class HxdIndexVerticalBannerAdapter extends BannerAdapter<AdManagementData.HxdVerticalCarouselDTO, HxdIndexVerticalBannerAdapter.BannerViewHolder> {
    /**
     * Kept for inflation, image loading and the click actions for as long as the carousel holds
     * this adapter.
     */
    private Context context;

    public HxdIndexVerticalBannerAdapter(Context context, ArrayList<AdManagementData.HxdVerticalCarouselDTO> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_index_vertical_banner, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdManagementData.HxdVerticalCarouselDTO data, int position, int size) {
        ImageUtils.show(context, data.getImageUrl(), holder.img);

        // 添加点击事件
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link makes the image inert apart from swallowing the tap.
                if (!TextUtils.isEmpty(data.getLinkTool())) {
                    new AppUtils().countAction(context, 24, new CountType24Data("竖向轮播图", data.getTitle()));
                    // The label passed to LinkUtils uses the same fixed prefix as the horizontal
                    // carousel, followed by the item title.
                    LinkUtils.getLinkTool(context, data.getLinkTool(), "慧小店工作台轮播图-" + data.getTitle());
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;

        public BannerViewHolder(View view) {
            super(view);
            this.root = view;

            img = (ImageView) root.findViewById(R.id.img);
        }


    }

}
