/*
 * Shows a row of poster theme tabs whose selection is held as an index in current, which starts at
 * 0 so the first tab is selected by default. The selected tab shows its indicator view and larger
 * bold text, while the others hide the indicator and use smaller normal text. A click updates
 * current, rebinds every row and passes the tapped item to the optional ClickCallBack.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.PosterTab02Data;

import java.util.ArrayList;

public class PosterMoreGoods01Adapter extends RecyclerView.Adapter<PosterMoreGoods01Adapter.MyViewHolder> {

    private Context context;
    private ArrayList<PosterTab02Data> datas;
    private int current = 0;
    ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Changes the selected index without notifying the RecyclerView, so the caller must trigger a
     * rebind. An index outside the list leaves no tab highlighted.
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    public ArrayList<PosterTab02Data> getDatas() {
        return datas;
    }
    public void setDatas(ArrayList<PosterTab02Data> datas) {
        this.datas = datas;
    }
    public PosterMoreGoods01Adapter(Context context, ArrayList<PosterTab02Data> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_more_goods_01, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PosterTab02Data data = datas.get(position);
        holder.txt.setText(data.getThemeTemplateName());

        if (current == position) {
            holder.img.setVisibility(View.VISIBLE);
            // TextView.setTextSize(float) uses sp, so the selected tab is 16sp and the unselected
            // tabs are 14sp.
            holder.txt.setTextSize(16);
            holder.txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            holder.img.setVisibility(View.INVISIBLE);
            holder.txt.setTextSize(14);
            holder.txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored position is the one captured at bind time. notifyDataSetChanged
                // rebinds all rows, so the old tab is restyled as unselected and the new one as
                // selected.
                current = position;
                notifyDataSetChanged();
                // The callback is optional, so a click with no callback set still updates the
                // highlight.
                if(clickCallBack!=null){
                    clickCallBack.callback(data);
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
        View layout;
        TextView txt;
        View img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            layout = root.findViewById(R.id.layout);
            txt = root.findViewById(R.id.txt);
            img = root.findViewById(R.id.img);
        }
    }

    /**
     * Receives the tapped tab's data after the selection index has already been updated.
     */
    public interface ClickCallBack{
        void callback(PosterTab02Data data);
    }
}
