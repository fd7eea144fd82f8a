/*
 * Feeds the top search banner. Each SearchTopAdData page shows an image, a hot keyword and a memo.
 * A tap hands the item's link tool to LinkUtils, and the holder keeps the three views of
 * item_search_top_ad_banner so binding only sets their content.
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
import com.allatro.huimaimai.model.SearchTopAdData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.LinkUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * 搜索顶部Banner
 */
public class SearchTopAdBannerAdapter extends BannerAdapter<SearchTopAdData, SearchTopAdBannerAdapter.BannerViewHolder> {
    private Context context;

    public SearchTopAdBannerAdapter(Context context, ArrayList<SearchTopAdData> datas) {
        super(datas); //数据源
        this.context = context;
    }

    //此方法用于返回布局
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_top_ad_banner, parent, false));
        return holder;
    }

    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, SearchTopAdData data, int position, int size) {
        // The image is loaded through ImageUtils with this adapter's context.
        ImageUtils.show(context,data.getImageUrl(),holder.img);
        holder.txt01.setText(data.getHotKey());
        holder.txt02.setText(data.getMemo());
        // The listener is set on the whole item view and replaced on every bind, so a tap always
        // uses the data of the page bound last.
        holder.root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A banner without jump content opens nothing. The link is opened with "搜索结果页"
                // as its source.
                if (data.getJumpContent() != null) {
                    LinkUtils.getLinkTool(context,data.getJumpContent().getLinkTool(),"搜索结果页");
                }
            }
        });
    }

    /**
     * root is the inflated item itself and receives the click; the other fields are its image and
     * two text views.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;
        TextView txt01;
        TextView txt02;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            img=itemView.findViewById(R.id.img);
            txt01=itemView.findViewById(R.id.txt01);
            txt02=itemView.findViewById(R.id.txt02);
        }
    }
}
