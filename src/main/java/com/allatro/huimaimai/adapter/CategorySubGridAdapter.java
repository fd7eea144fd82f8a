/*
 * Shows the children of one category as a grid of image and name cells. A tap records a stats
 * event labelled with strTitleName, a hyphen and the child's name. It then opens
 * FilterGoodsListActivity with the tapped position, this adapter's whole datas list and the
 * child's link URL, so the next screen gets the full list and knows which entry was chosen.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.model.CategorySubData;
import com.allatro.huimaimai.model.CountType12Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.SquareImageView;

import java.util.ArrayList;

public class CategorySubGridAdapter extends RecyclerView.Adapter<CategorySubGridAdapter.MyViewHolder> {

    private int page = 1;

    private Context context;
    private ArrayList<CategorySubData.Level2Bean.ChildBean> datas;

    /**
     * Set only through the constructor; with title "A" and child "B" the stats label is "A-B".
     */
    String strTitleName = "";//标题名称，统计时作前缀

    public CategorySubGridAdapter(Context context, ArrayList<CategorySubData.Level2Bean.ChildBean> datas, String strTitleName) {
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

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_sub_grid, parent, false));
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

                // postiton is captured at bind time and is an index into datas, the same list sent
                // under "xpTabDatas", so the two extras line up as long as datas is not replaced
                // without rebinding.
                context.startActivity(new Intent(context, FilterGoodsListActivity.class).
                        putExtra("tabPosition", postiton).
                        putExtra("xpTabDatas", datas).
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
        SquareImageView img;//商品图片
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
