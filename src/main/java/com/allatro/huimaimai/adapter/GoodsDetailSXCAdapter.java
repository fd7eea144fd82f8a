/*
 * Lists a shop's service and guarantee entries, one item_goods_detail_dialog_sxc row per
 * RetailerPlatformServicessBean. Each row shows the bean's icon through ImageUtils and its title
 * and remark in two text fields. The owning screen can swap the list through setDatas and keeps a
 * page counter here.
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
import com.allatro.huimaimai.model.GoodsOtherInfoData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

/**
 * 店铺保障栏
 */
public class GoodsDetailSXCAdapter extends RecyclerView.Adapter<GoodsDetailSXCAdapter.MyViewHolder> {
    /**
     * Page counter starting at 1, kept for the owning screen's paging through getPage and setPage;
     * row binding does not depend on it.
     */
    private int page=1;
    private Context context;
    private ArrayList<GoodsOtherInfoData.RetailerPlatformServicessBean> datas;

    public GoodsDetailSXCAdapter(Context context, ArrayList<GoodsOtherInfoData.RetailerPlatformServicessBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList< GoodsOtherInfoData.RetailerPlatformServicessBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the reference only, with no notify call, so rows refresh only after the caller
     * notifies the adapter.
     */
    public void setDatas(ArrayList< GoodsOtherInfoData.RetailerPlatformServicessBean> datas) {
        this.datas=datas;
    }

    @NonNull @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_dialog_sxc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Row order follows list order, and getItemCount reads the same list, so datas must not be
        // null.
        GoodsOtherInfoData.RetailerPlatformServicessBean data = datas.get(position);
        ImageUtils.show(context,data.getIcon(),holder.img);
        holder.txt01.setText(data.getTitle());
        holder.txt02.setText(data.getRemark());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView img;
        TextView txt01,txt02;
        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        public MyViewHolder(View v) {
            super(v);
            root = v;
            img = (ImageView) v.findViewById(R.id.img);
            txt01 = (TextView) v.findViewById(R.id.txt01);
            txt02 = (TextView) v.findViewById(R.id.txt02);
        }
    }
}
