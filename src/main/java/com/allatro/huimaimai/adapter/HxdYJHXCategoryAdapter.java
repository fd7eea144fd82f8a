/*
 * Renders a single-select category list. A tap clears every item's selected flag, marks the tapped
 * item, rebinds all rows so updateSelectStatus can restyle them, then passes the tapped item to
 * the optional callback. selectFirstAndUpdateUi resets the selection to the first item the same
 * way, and needs a non-empty list.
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
import com.allatro.huimaimai.model.HxdYJHXCategoryData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class HxdYJHXCategoryAdapter extends RecyclerView.Adapter<HxdYJHXCategoryAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdYJHXCategoryData> datas;

    public interface Callback {
        void callback(HxdYJHXCategoryData data);
    }

    /**
     * Nullable; when set, it receives the tapped item after the selection flags have been updated.
     */
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private int page = 1;

    public HxdYJHXCategoryAdapter(Context context, ArrayList<HxdYJHXCategoryData> datas) {
        this.context = context;
        this.datas = datas;

    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdYJHXCategoryData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdYJHXCategoryData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yjhx_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final HxdYJHXCategoryData data = datas.get(position);
        holder.txt.setText(data.getAdminCategoryName());
        updateSelectStatus(holder, data);
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing every flag before setting one keeps at most one item selected.
                // notifyDataSetChanged then rebinds all rows, because the previously selected row
                // must lose its styling too.
                for (HxdYJHXCategoryData item : datas) {
                    item.setSelected(false);
                }
                data.setSelected(true);
                notifyDataSetChanged();

                if (callback != null) {
                    callback.callback(data);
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
        TextView txt;
        View viewLine;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            txt = root.findViewById(R.id.txt);
            viewLine = root.findViewById(R.id.viewLine);
        }
    }

    /**
     * Both branches set size, bold, background and divider visibility. Selected rows get 16sp bold
     * text on white with the line shown; others get 14sp regular text on a transparent background
     * with the line gone. Setting all four every time stops a recycled holder from keeping the
     * previous item's look.
     */
    void updateSelectStatus(@NonNull final MyViewHolder holder, final HxdYJHXCategoryData data) {
        if (data.isSelected()) {
            holder.txt.setTextSize(16);
            holder.txt.getPaint().setFakeBoldText(true);
            holder.txt.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.txt.setTextSize(14);
            holder.txt.getPaint().setFakeBoldText(false);
            holder.txt.setBackgroundColor(Color.TRANSPARENT);
            holder.viewLine.setVisibility(View.GONE);
        }
    }

    public void selectFirstAndUpdateUi(){
        for (HxdYJHXCategoryData item : datas) {
            item.setSelected(false);
        }
        // get(0) throws on an empty list, so call this only after at least one category has been
        // loaded.
        datas.get(0).setSelected(true);
        notifyDataSetChanged();
    }
}
