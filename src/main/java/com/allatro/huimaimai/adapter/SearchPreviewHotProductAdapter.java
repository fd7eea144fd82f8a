/*
 * Shows a ranked hot-search list in which each row binds a rank, image, hot keyword title and memo
 * subtitle from one HotWordsDTO. The first three positions get a highlighted background and a
 * medal image in place of the rank number, and later rows show the number on a normal background.
 * A row tap records count events 6 and 68 with the hot keyword and then opens the row's link tool
 * if one is set. getItemCount tolerates a null list, unlike the other adapters.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType68Data;
import com.allatro.huimaimai.model.CountType6Data;
import com.allatro.huimaimai.model.SearchHotProductData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

/**
 * 搜索界面热门商品适配器
 */
public class SearchPreviewHotProductAdapter extends RecyclerView.Adapter<SearchPreviewHotProductAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<SearchHotProductData.HotWordsDTO> datas;//全部数据
    /**
     * Page is stored and returned through its accessors only. Binding does not read it.
     */
    private int page = 1;//当前页数

    public SearchPreviewHotProductAdapter(Context context, ArrayList<SearchHotProductData.HotWordsDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SearchHotProductData.HotWordsDTO> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SearchHotProductData.HotWordsDTO> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_preview_hot_product, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchHotProductData.HotWordsDTO data = datas.get(position);

        // The rank text is set on every row, even when it is then hidden, so a recycled holder
        // shows the right number once it becomes visible. For example, position 3 shows "4".
        holder.txtRank.setText(String.valueOf(position + 1));

        // Every branch sets background, medal image and rank visibility, so a recycled top-three
        // holder is fully reset when reused lower down.
        if (position == 0) {
            holder.layoutContent.setBackgroundResource(R.drawable.bg_search_preview_hp_item_top123);
            holder.imgRank.setVisibility(View.VISIBLE);
            holder.imgRank.setImageResource(R.drawable.icon_rm_01);
            holder.txtRank.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.layoutContent.setBackgroundResource(R.drawable.bg_search_preview_hp_item_top123);
            holder.imgRank.setVisibility(View.VISIBLE);
            holder.imgRank.setImageResource(R.drawable.icon_rm_02);
            holder.txtRank.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.layoutContent.setBackgroundResource(R.drawable.bg_search_preview_hp_item_top123);
            holder.imgRank.setVisibility(View.VISIBLE);
            holder.imgRank.setImageResource(R.drawable.icon_rm_03);
            holder.txtRank.setVisibility(View.GONE);
        } else {
            holder.layoutContent.setBackgroundResource(R.drawable.bg_search_preview_hp_item_normal);
            holder.imgRank.setVisibility(View.GONE);
            holder.txtRank.setVisibility(View.VISIBLE);
        }
        //图片
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            ImageUtils.show(context, data.getImageUrl(), holder.img);
        } else {
            holder.img.setImageDrawable(null);
        }
        //标题
        holder.txtTitle.setText(data.getHotKey());
        //副标题
        holder.txtSubTitle.setText(data.getMemo());
        //跳转工具
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event 6 is sent with source "4" and event 68 with its first three fields null.
                // Both are sent before navigation, so they are recorded even when the row has no
                // link.
                new AppUtils().countAction(context, 6, new CountType6Data("4", data.getHotKey()));
                //行为埋点
                new AppUtils().countAction(context,
                        68, new CountType68Data(null, null, null, data.getHotKey(), data.getHotKey()));
                // Navigation needs both a jump content object and a non-empty link tool. Otherwise
                // the tap only records events.
                if (data.getJumpContent() != null) {
                    if (!TextUtils.isEmpty(data.getJumpContent().getLinkTool())) {
                        LinkUtils.getLinkTool(context, data.getJumpContent().getLinkTool(), "热搜榜");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            layoutContent = root.findViewById(R.id.layoutContent);

            imgRank = root.findViewById(R.id.imgRank);
            txtRank = root.findViewById(R.id.txtRank);
            img = root.findViewById(R.id.img);
            txtTitle = root.findViewById(R.id.txtTitle);
            txtSubTitle = root.findViewById(R.id.txtSubTitle);
        }

        View root;
        View layoutContent;
        View layoutRoot;
        ImageView imgRank;
        ImageView img;
        TextView txtTitle;
        TextView txtSubTitle;
        TextView txtRank;
        View viewDivider;
    }
}
