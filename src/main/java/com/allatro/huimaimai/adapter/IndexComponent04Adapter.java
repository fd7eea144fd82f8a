/*
 * Lays out icon entries for a component, each an image plus a title tinted with the single text
 * color given to the constructor. isBig is fixed at construction and picks one of two item layouts
 * for every holder. A tap from member type 1 shows the upgrade dialog. Any other tap opens the
 * entry's link and reports count action 7, carrying the component's sort, a label chosen by list
 * size and the icon's 1-based index.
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
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponent04Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class IndexComponent04Adapter extends RecyclerView.Adapter<IndexComponent04Adapter.MyViewHolder> {

    private Context context;
    private ArrayList<IndexComponent04Data> datas;
    private int page = 1;
    /**
     * Parsed into a color by MethodUtils.getColor on every bind, so this one value styles all
     * titles.
     */
    String txtColor;
    /**
     * Must be non-null when an icon is tapped, since its element sort is read for counting.
     */
    IndexComponentData.ComponentDTO component;
    boolean isBig = false;

    public IndexComponent04Adapter(Context context, ArrayList<IndexComponent04Data> datas, String txtColor, boolean isBig, IndexComponentData.ComponentDTO component) {
        this.context = context;
        this.datas = datas;
        this.txtColor = txtColor;
        this.isBig = isBig;
        this.component = component;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<IndexComponent04Data> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<IndexComponent04Data> datas) {
        this.datas = datas;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(isBig ? R.layout.item_index_component_04_big :  R.layout.item_index_component_04, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final IndexComponent04Data data = datas.get(position);
        ImageUtils.show(context, data.getObjImg(), holder.img);
        holder.txt.setTextColor(MethodUtils.getColor(txtColor));
        holder.txt.setText(data.getObjTitle());

        // The tag carries the bound position to the click handler: position 2 is reported as icon
        // sort 3.
        holder.layoutRoot.setTag(position);
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                LinkUtils.getLinkTool(context, data.getLinkTool(), "新首页");

                CountType7Data data1 = new CountType7Data(4);
                data1.setElementSort(component.getElementSort());
                // The label is picked from the list size at tap time. 4 or 5 entries get the first
                // label; any other size, such as 3 or 8, gets the second.
                data1.setElementType(datas.size() == 4 || datas.size() == 5 ? "单排图标导航" : "双排图标导航");
                data1.setIconSort((int) v.getTag() + 1);
                data1.setIconName(data.getObjTitle());

                // Counting runs after the link is opened, under action type 7.
                new AppUtils().countAction(context, 7, data1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt = root.findViewById(R.id.txt);
        }
    }
}
