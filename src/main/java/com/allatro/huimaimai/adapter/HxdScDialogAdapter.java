/*
 * Shows a list of HxdScDialogData as rows with a title, the copywriting text and an on/off
 * selection icon. A tap on a row goes to selectItem, which rewrites the select flag of every item
 * by id and then rebinds all rows, so onBindViewHolder reads the icon state back from the data and
 * not from the view. The list is shared with the caller by reference through the constructor and
 * getDatas/setDatas; page and source are only stored and returned here.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdScDialogData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class HxdScDialogAdapter extends RecyclerView.Adapter<HxdScDialogAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<HxdScDialogData> datas;

    private String source;

    public HxdScDialogAdapter(Context context, ArrayList<HxdScDialogData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdScDialogData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdScDialogData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_sc_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdScDialogData data = datas.get(position);

        holder.txtTitle.setText(data.getName());
        holder.txtMaterialH5.setText(data.getCopywriting());

        // The image strip is hidden for every row of this adapter and is never filled here.
        holder.horizontalScrollView.setVisibility(View.GONE);

        // The listener is replaced on every bind, so it refers to the item currently shown in this
        // holder.
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectItem(data);
            }
        });

        updateSelectUI(data, holder.imgSelect);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Selection by id: each item whose id equals data's id is marked selected and every other one
     * cleared. With ids 3, 5, 7 and a tap on 5, the flags become false, true, false; duplicate ids
     * would leave several rows selected.
     */
    public void selectItem(HxdScDialogData data) {

        for (HxdScDialogData item : datas) {
            if (item.getId() == data.getId()) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
        }

        // A full refresh is needed because the previously selected row, wherever it sits in the
        // list, must redraw its icon too.
        notifyDataSetChanged();
    }

    /**
     * The icon is set in both branches because a recycled holder still shows the previous row's
     * image.
     */
    void updateSelectUI(HxdScDialogData data, ImageView imageView) {
        if (data.isSelect()) {
            imageView.setImageResource(R.drawable.icon_uxbua_on);
        } else {
            imageView.setImageResource(R.drawable.icon_uxbua_off);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        ImageView imgSelect;
        TextView txtTitle;
        TextView txtMaterialH5;
        HorizontalScrollView horizontalScrollView;
        LinearLayout layoutImgRoot;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imgSelect = itemView.findViewById(R.id.imgSelect);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtMaterialH5 = itemView.findViewById(R.id.txtMaterialH5);
            horizontalScrollView = itemView.findViewById(R.id.horizontalScrollView);
            layoutImgRoot = itemView.findViewById(R.id.layoutImgRoot);

        }
    }
}
