/*
 * Feeds the youth banner with slides, each an image from IndexComponent03Data. A tap from member
 * type 1 shows the upgrade dialog and stops. Any other tap records the slide title in a static
 * AppUtils field, opens the slide's link through LinkUtils, then reports count action 73 with that
 * title.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.IndexComponent03Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class IndexComponent03BannerAdapter extends BannerAdapter<IndexComponent03Data, IndexComponent03BannerAdapter.BannerViewHolder> {

    private Context context;
    IndexComponentData.ComponentDTO component;

    public IndexComponentData.ComponentDTO getComponent() {
        return component;
    }

    public void setComponent(IndexComponentData.ComponentDTO component) {
        this.component = component;
    }

    public IndexComponent03BannerAdapter(Context context, ArrayList<IndexComponent03Data> datas) {
        // The slides are held only by BannerAdapter; this class keeps no list of its own, so data
        // arrives solely through onBindView.
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder viewHolder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_component_03_banner, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, IndexComponent03Data data, int position, int size) {
        ImageUtils.show(context, data.getSwiperImg(), holder.img);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                // Written before the link opens, so any code reading this static field during or
                // after getLinkTool sees this slide's title. It stays set until the next tap
                // overwrites it.
                AppUtils.ShopMainFragmentV2_PicName = data.getSwiperTitle();
                LinkUtils.getLinkTool(context, data.getLinkTool(), "首页轮播");

                // Counting comes last, after navigation has started. The fields it does not fill
                // are passed as empty strings and 0.
                new AppUtils().countAction(context, 73, new CountType73Data("", data.getSwiperTitle(), "扁平轮播图", 0, ""));
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;

        public BannerViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            img = root.findViewById(R.id.img);
        }
    }

}
