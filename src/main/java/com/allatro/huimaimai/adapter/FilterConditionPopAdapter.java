/*
 * Shows a list of condition options as toggle chips, each bound to an HxdSubConditionPopData whose
 * select flag sets the chip's text color and background. A tap flips that flag on the model object
 * itself and then redraws the whole list. Whoever holds the list passed in, or reads it back
 * through getDatas, sees the current picks without any callback. Replacing the list through
 * setDatas stores it but does not refresh the view by itself.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class FilterConditionPopAdapter extends RecyclerView.Adapter<FilterConditionPopAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts at 1 and is only stored and returned for the caller; nothing in this adapter reads
     * it.
     */
    private int page = 1;
    private ArrayList<HxdSubConditionPopData> datas;

    public FilterConditionPopAdapter(Context context, ArrayList<HxdSubConditionPopData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdSubConditionPopData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdSubConditionPopData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public FilterConditionPopAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterConditionPopAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterConditionPopAdapter.MyViewHolder holder, int position) {
        // The item at this position fully drives the row, so both style branches below must be set
        // on every bind for recycled rows to show the right state.
        HxdSubConditionPopData data = datas.get(position);
        holder.txt.setText(data.getName());
        if (data.isSelect()) {
            holder.txt.setTextColor(Color.parseColor("#342800"));
            holder.txt.setBackgroundResource(R.drawable.bg_djiajdj_on);
        } else {
            holder.txt.setTextColor(Color.parseColor("#666666"));
            holder.txt.setBackgroundResource(R.drawable.bg_djiajdj_w);
        }
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The flag is flipped on the model rather than on the view, so the choice survives
                // view recycling; notifyDataSetChanged then rebinds every row so the colors match.
                // Each item toggles on its own: turning one on leaves the others unchanged.
                data.setSelect(!data.isSelect());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;

        public MyViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            txt = (TextView) itemView.findViewById(R.id.txt);

        }
    }
}
