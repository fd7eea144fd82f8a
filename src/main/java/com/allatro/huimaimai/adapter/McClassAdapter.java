/*
 * Lists McClassData items as one text per row showing each item's name, and passes a tap on that
 * text to the ClickListener along with the item bound to that row. The listener is optional; with
 * none set, taps do nothing. setDatas swaps the list without notifying the RecyclerView, so the
 * caller must refresh it.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.McClassData;

import java.util.ArrayList;

public class McClassAdapter extends RecyclerView.Adapter<McClassAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<McClassData> datas;
    ClickListener clickListener;

    public McClassAdapter(Context context, ArrayList<McClassData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<McClassData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<McClassData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mc_class, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        McClassData data = datas.get(position);
        holder.txt.setText(data.getName());
        // The listener captures the data object rather than the position, so a click reports the
        // item last bound to this holder. Each rebind replaces the previous listener.
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.callback(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null, since both the count and the bind read it directly.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            txt = root.findViewById(R.id.txt);
        }
    }

    public interface ClickListener {
        public void callback(McClassData data);
    }
}
