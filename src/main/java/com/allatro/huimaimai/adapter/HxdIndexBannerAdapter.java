/*
 * Supplies pages to a youth banner carousel from a list of AdManagementData.HxdWorkLBTDTO items.
 * The library calls onCreateHolder to inflate each page view, then onBindView to load the item's
 * image and set a click handler. The handler acts only when the item has a non-empty link: it
 * records a count action of type 30 and then opens the link through LinkUtils.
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
import com.allatro.huimaimai.model.CountType30Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class HxdIndexBannerAdapter extends BannerAdapter<AdManagementData.HxdWorkLBTDTO, HxdIndexBannerAdapter.BannerViewHolder> {

    /**
     * Used to inflate pages, load images and run the click actions, so it is kept for the
     * adapter's whole life.
     */
    private Context context;


    public HxdIndexBannerAdapter(Context context, ArrayList<AdManagementData.HxdWorkLBTDTO> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_index_banner, parent, false));
    }


    @Override
    public void onBindView(BannerViewHolder holder, AdManagementData.HxdWorkLBTDTO data, int position, int size) {
        ImageUtils.show(context, data.getImageUrl(), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item whose link is null or empty still takes the tap, but the tap is neither
                // counted nor opened.
                if (!TextUtils.isEmpty(data.getLinkTool())) {
                    // Counting happens before the link is opened, so the tap is recorded even if
                    // opening the link throws.
                    new AppUtils().countAction(context, 30, new CountType30Data("轮播图", data.getTitle()));//统计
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
