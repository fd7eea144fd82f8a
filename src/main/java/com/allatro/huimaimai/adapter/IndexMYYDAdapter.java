/*
 * Shows each MemberGoodsData item as a square image with its authentication price. Every image
 * tap, whichever item it belongs to, logs the same analytics event and opens
 * MemberGoodsListActivity. The page counter is only stored and returned, and the list is used as
 * given.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.MemberGoodsListActivity;
import com.allatro.huimaimai.model.MemberGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SquareImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class IndexMYYDAdapter extends RecyclerView.Adapter<IndexMYYDAdapter.MyViewHolder> {

    private Context context;
    private List<MemberGoodsData> datas;
    /**
     * Starts at 1; only setPage changes it.
     */
    private int page = 1;

    public IndexMYYDAdapter(Context context, List<MemberGoodsData> datas) {
        super();

        this.context = context;
        this.datas = datas;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<MemberGoodsData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must call a
     * notify method for the change to appear.
     */
    public void setDatas(List<MemberGoodsData> datas) {
        this.datas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        SquareImageView img;
        TextView txt01;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
        }
    }

    @Override
    public IndexMYYDAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexMYYDAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_myyd, parent, false));
    }

    @Override
    public void onBindViewHolder(IndexMYYDAdapter.MyViewHolder holder, int position) {
        MemberGoodsData data = getDatas().get(position);

        ImageUtils.showRound(context, data.getMainImage(), holder.img, 4);
        // In this adapter only the image has a click listener, and the Intent carries nothing
        // about the item.
        holder.img.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, "HmmApp_homepage_click_CertificationZone");

            context.startActivity(new Intent(context, MemberGoodsListActivity.class));
        });
        // The price goes through Double.valueOf and MethodUtils.formatNumber, and then ￥ is added
        // in front.
        holder.txt01.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getAuthenticationPrice())));
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so it reflects setDatas right away; a null list would throw
        // here.
        return datas.size();
    }
}
