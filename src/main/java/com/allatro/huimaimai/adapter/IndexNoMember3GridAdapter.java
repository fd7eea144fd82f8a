/*
 * Binds MemberGoodsData items into grid cells that show the image, product name and public price.
 * The for-you tip view is in the layout but is hidden on every bind. Tapping any cell logs the
 * public-zone analytics event and opens MemberGoodsListActivity without passing the item. Page and
 * floor name are held for callers and do not affect binding.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.MemberGoodsListActivity;
import com.allatro.huimaimai.model.MemberGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IndexNoMember3GridAdapter extends RecyclerView.Adapter<IndexNoMember3GridAdapter.MyViewHolder> {

    private Context context;
    private List<MemberGoodsData> datas;
    private int page = 1;
    String floorName = "";

    public IndexNoMember3GridAdapter(Context context, List<MemberGoodsData> datas) {
        super();

        this.context = context;
        this.datas = datas;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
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
     * Takes an ArrayList although the field is a List. It replaces the reference without notifying
     * the RecyclerView, so the caller must trigger a refresh.
     */
    public void setDatas(ArrayList<MemberGoodsData> datas) {
        this.datas = datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01, txt02;

        View txtForYouTips;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txtForYouTips = root.findViewById(R.id.txtForYouTips);

        }
    }

    @Override
    public IndexNoMember3GridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexNoMember3GridAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_for_you_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes straight into the current list, so the list must not shrink without
        // a notify call before the next bind.
        MemberGoodsData data = getDatas().get(position);

        ImageUtils.show(context, data.getMainImage(), holder.img);
        holder.txt01.setText(data.getProName());
        // The public price goes through Double.valueOf and MethodUtils.formatNumber, and then ￥ is
        // added in front.
        holder.txt02.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getPublicPrice())));

        // Set to GONE on every bind, whatever the item, so a recycled cell never shows the tip.
        holder.txtForYouTips.setVisibility(View.GONE);

        // The listener covers the whole cell through layoutRoot and is set again on each bind;
        // where it goes does not depend on the item.
        holder.layoutRoot.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "HmmApp_homepage_click_PublicZone");

            context.startActivity(new Intent(context, MemberGoodsListActivity.class));
        });
    }


    @Override
    public int getItemCount() {
        // Reads whichever list is current and throws if that list is null.
        return datas.size();
    }
}
