/*
 * Lists files for single selection. Each row shows an icon chosen by extension, the file name, a
 * time and a selected mark. Tapping a row clears the selected flag on every FileData, sets it on
 * the tapped one, redraws the list and then tells the optional Callback. The selection therefore
 * lives in the FileData objects rather than in the adapter.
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
import com.allatro.huimaimai.model.FileData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class SelectPDFAdapter extends RecyclerView.Adapter<SelectPDFAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<FileData> datas;
    private int page = 1;
    /**
     * Optional. When it is null, the selection still updates but nobody is told.
     */
    private Callback callback;

    public SelectPDFAdapter(Context context, ArrayList<FileData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<FileData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<FileData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FileData data = datas.get(position);
        // The extension test ignores case: "Report.PDF" gets the first icon and "a.xml" the
        // second. Any other name, including one with no extension, gets the third.
        if (data.getName().toLowerCase().endsWith(".pdf")) {
            holder.img.setImageResource(R.drawable.icon_jdiahjd_01);
        } else if (data.getName().toLowerCase().endsWith(".xml")) {
            holder.img.setImageResource(R.drawable.icon_jdiahjd_02);
        } else {
            holder.img.setImageResource(R.drawable.icon_jdiahjd_03);
        }

        holder.txt01.setText(data.getName());
        holder.txt02.setText(data.getTime());
        // The mark follows the stored flag, so a row rebound after scrolling shows the same
        // selection.
        holder.imgSelect.setImageResource(data.isSelected() ? R.drawable.icon_hduahd : R.drawable.icon_hduahd_off);

        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing every item first leaves at most one selected, even if several were
                // marked beforehand.
                for (FileData fileData : datas) {
                    fileData.setSelected(false);
                }
                data.setSelected(true);
                // A full refresh is used because the previously selected row can be anywhere in
                // the list, and its mark has to turn off too.
                notifyDataSetChanged();
                if (callback != null) {
                    callback.callback();
                }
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
        ImageView imgSelect;
        TextView txt01;
        TextView txt02;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            imgSelect = itemView.findViewById(R.id.imgSelect);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
        }
    }

    /**
     * Carries no arguments. The chosen item can be found by its selected flag in getDatas.
     */
    public interface Callback {
        void callback();
    }
}
