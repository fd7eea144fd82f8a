/*
 * Grid adapter for control-area goods, reusing the item_index_for_you_grid row with an image, SKU
 * name, and either a price or a franchise-only label. A tap first logs a Umeng event, then passes
 * the item's link string to LinkUtils.getLinkTool. floorName decides which event is logged; it is
 * read at tap time, so setFloorName also changes rows that are already bound.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.ControlAreaGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ControlAreaGoodsGridAdapter extends RecyclerView.Adapter<ControlAreaGoodsGridAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ControlAreaGoodsData> datas;
    private int page = 1;
    /**
     * Empty by default, which logs the brand-page event. Any non-empty value logs the product-page
     * event instead.
     */
    String floorName = "";

    /**
     * The list is kept by reference, and getItemCount calls size() on it, so it must not be null.
     */
    public ControlAreaGoodsGridAdapter(Context context, ArrayList<ControlAreaGoodsData> datas) {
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

    public ArrayList<ControlAreaGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ControlAreaGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_for_you_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ControlAreaGoodsData data = datas.get(position);
        ImageUtils.show(context, data.getImages(), holder.img);
        holder.txt01.setText(data.getSkuName());
        // equals is called on the value returned by getIsControlArea, so a null there throws. "0"
        // shows the label instead of a price, and any other value shows "￥" followed by
        // getProPrice() as it is.
        if (data.getIsControlArea().equals("0")) {
            holder.txt02.setText("加盟专供");
        } else {
            holder.txt02.setText("￥" + data.getProPrice());
        }

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkTool = data.getLinkTool();

                // TextUtils.isEmpty treats null and "" alike, so a null floor name also logs the
                // brand-page event.
                if (TextUtils.isEmpty(getFloorName())) {
                    MobclickAgent.onEvent(context, "HmmApp_ControlAreaBrandPage_click_goods");
                } else {
                    // The product-page event carries a "column" attribute with the fixed value
                    // "楼层", not the floor name itself.
                    MobclickAgent.onEventObject(context, "HmmApp_ControlAreaProductPage_click_goods", new Param().add("column", "楼层").get());
                }
                // Navigation runs after the analytics call, whichever event was logged, and
                // receives the raw link string.
                LinkUtils.getLinkTool(context, linkTool, "控区栏目");
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01, txt02;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
        }
    }
}
