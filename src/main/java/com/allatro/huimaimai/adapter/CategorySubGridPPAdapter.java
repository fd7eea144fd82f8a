/*
 * Shows child categories as a grid of image and name cells, like CategorySubGridAdapter, with a
 * stats event labelled strTitleName plus "-" plus the child name on each tap. The difference is
 * the list handed to FilterGoodsListActivity: this adapter sends datasOriginal, set through
 * setDatasOriginal, instead of the displayed datas. Call setDatasOriginal before any cell is
 * tapped; until then the field is null and null is what the intent carries.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.model.CategorySubData;
import com.allatro.huimaimai.model.CountType12Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class CategorySubGridPPAdapter extends RecyclerView.Adapter<CategorySubGridPPAdapter.MyViewHolder> {

    private int page = 1;

    private Context context;
    private ArrayList<CategorySubData.Level2Bean.ChildBean> datas;

    String strTitleName = "";//标题名称，统计时作前缀
    /**
     * Not set by the constructor and has no initial value; only setDatasOriginal fills it, and
     * onBindViewHolder never reads it, only the click does.
     */
    private ArrayList<CategorySubData.Level2Bean.ChildBean> datasOriginal;//原始数据

    public CategorySubGridPPAdapter(Context context, ArrayList<CategorySubData.Level2Bean.ChildBean> datas, String strTitleName) {
        this.context = context;
        this.datas = datas;
        this.strTitleName = strTitleName;
    }

    public String getStrTitleName() {
        return strTitleName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CategorySubData.Level2Bean.ChildBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CategorySubData.Level2Bean.ChildBean> datas) {
        this.datas = datas;
    }

    public ArrayList<CategorySubData.Level2Bean.ChildBean> getDatasOriginal() {
        return datasOriginal;
    }

    public void setDatasOriginal(ArrayList<CategorySubData.Level2Bean.ChildBean> datasOriginal) {
        this.datasOriginal = datasOriginal;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_sub_grid_pp, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int postiton) {
        final CategorySubData.Level2Bean.ChildBean data = datas.get(postiton);

        ImageUtils.show(context, data.getImage(), holder.img);
        holder.name.setText(data.getName());
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //写入统计
                new AppUtils().countAction(context, 12, new CountType12Data("右侧分类内容", getStrTitleName() + "-" + data.getName()));

                // tabPosition is the cell's index in datas, not in datasOriginal, so the receiving
                // screen gets a position from the displayed list and entries from the list given
                // to setDatasOriginal.
                context.startActivity(new Intent(context, FilterGoodsListActivity.class).
                        putExtra("tabPosition", postiton).
                        putExtra("xpTabDatas", datasOriginal).
                        putExtra("strLinkToolUrl", data.getLinkToolUrl()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;//单项布局
        ImageView img;//商品图片
        TextView name;//商品名称

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            name = root.findViewById(R.id.name);
        }
    }
}
