/*
 * Feeds the youth banner with brand cards, each showing an image and title from
 * IndexBrandBannerData and opening its link through LinkUtils on tap. The list goes to
 * BannerAdapter's constructor, which decides which data each onBindView call receives.
 * setOneGridWidth lets the caller force a card size before binding.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.IndexBrandBannerData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class IndexBrandBannerAdapter extends BannerAdapter<IndexBrandBannerData, IndexBrandBannerAdapter.BannerViewHolder> {

    private Context context;
    ArrayList<IndexBrandBannerData> datas;
    /**
     * Zero keeps the width and height from the inflated layout. A positive value overrides both on
     * every bind.
     */
    int oneGridWidth = 0;

    public IndexBrandBannerAdapter(Context context, ArrayList<IndexBrandBannerData> datas) {
        super(datas);
        this.context = context;
        this.datas = datas;
    }

    public int getOneGridWidth() {
        return oneGridWidth;
    }

    public void setOneGridWidth(int oneGridWidth) {
        this.oneGridWidth = oneGridWidth;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder viewHolder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_brand_banner, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, IndexBrandBannerData data, int position, int size) {
        if (oneGridWidth > 0) {
            ViewGroup.LayoutParams layoutParams = holder.layoutRoot.getLayoutParams();
            layoutParams.width = oneGridWidth;
            // Height follows width by a fixed ratio, truncated by the int cast: a width of 100
            // gives 142, and a width of 50 gives 71.
            layoutParams.height = (int) (layoutParams.width * 1.4205607476635513);
            holder.layoutRoot.setLayoutParams(layoutParams);
        }
        ImageUtils.show(context, data.getImageUrl(), holder.img);
        holder.txt01.setText(data.getTitle());
        // The title is handed over together with the link, so the card's caption and the link call
        // always use the same text.
        holder.layoutRoot.setOnClickListener(v -> {
            LinkUtils.getLinkTool(context, data.getLinkToolUrl(), data.getTitle());
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt01;

        /**
         * root is the inflated card itself; the other views are looked up inside it once.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
        }
    }

}
