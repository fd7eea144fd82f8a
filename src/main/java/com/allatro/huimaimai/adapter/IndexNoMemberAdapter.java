/*
 * Binds MemberGoodsData items into list rows with a rounded image, product name, spec string and
 * public price. Every row tap logs the public-zone analytics event and opens
 * MemberGoodsListActivity, whichever item was tapped. The page counter is only stored for callers,
 * and the list is used as given until setDatas replaces it.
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

import java.util.List;

public class IndexNoMemberAdapter extends RecyclerView.Adapter<IndexNoMemberAdapter.MyViewHolder> {

    private Context context;
    private List<MemberGoodsData> datas;
    private int page = 1;

    public IndexNoMemberAdapter(Context context, List<MemberGoodsData> datas) {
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
        ImageView img;
        TextView txt01, txt02, txt03;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
        }
    }

    @Override
    public IndexNoMemberAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexNoMemberAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_no_member_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(IndexNoMemberAdapter.MyViewHolder holder, int position) {
        // The position indexes straight into the current list, so the list must stay in step with
        // what the RecyclerView was last told.
        MemberGoodsData data = getDatas().get(position);

        ImageUtils.showRound(context, data.getMainImage(), holder.img, 4);

        // The listener covers the whole row through layoutRoot and is set again on each bind; the
        // Intent carries nothing about the item.
        holder.layoutRoot.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, "HmmApp_homepage_click_PublicZone");

            context.startActivity(new Intent(context, MemberGoodsListActivity.class));
        });

        holder.txt01.setText(data.getProName());
        holder.txt02.setText(data.getSpecStr());
        // The public price goes through Double.valueOf and MethodUtils.formatNumber, and then ￥ is
        // added in front.
        holder.txt03.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getPublicPrice())));
    }

    @Override
    public int getItemCount() {
        // Reads whichever list is current and throws if that list is null.
        return datas.size();
    }
}
