/*
 * Shows category names as a selectable list in which one position is highlighted with the on
 * background and every other row gets the off background. A tap stores the tapped position,
 * redraws all rows to move the highlight, then reports the position to the SelectItemListener
 * passed to the constructor.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdTabCategoryData;

import java.util.ArrayList;

public class HxdCategoryPopupAdapter extends RecyclerView.Adapter<HxdCategoryPopupAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HxdTabCategoryData> datas;
    private int page = 1;

    /**
     * Highlighted position; it starts from the constructor argument and changes only when a row is
     * tapped.
     */
    int tabCategorysPosition = 0;

    public HxdCategoryPopupAdapter(Context context, ArrayList<HxdTabCategoryData> datas,
                                       int tabCategorysPosition, SelectItemListener selectItemListener) {
        this.context = context;
        this.datas = datas;
        this.tabCategorysPosition = tabCategorysPosition;

        this.selectItemListener = selectItemListener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdTabCategoryData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdTabCategoryData> datas) {
        this.datas = datas;
    }


    /**
     * May be null, in which case a tap only moves the highlight.
     */
    SelectItemListener selectItemListener;

    public interface SelectItemListener {
        void selectItem(int position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_category_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdTabCategoryData data = datas.get(position);

        holder.txt.setText(data.getName());
        holder.txt.setBackgroundResource(tabCategorysPosition == position ? R.drawable.bg_sg_p_i_on : R.drawable.bg_sg_p_i_off);

        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time instead of the bound
                // position, which can be stale after items move.
                tabCategorysPosition = holder.getAbsoluteAdapterPosition();
                // A full refresh is needed because the previously highlighted row, wherever it
                // sits, must be rebound with the off background.
                notifyDataSetChanged();
                if (selectItemListener != null) {
                    selectItemListener.selectItem(tabCategorysPosition);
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

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            txt = (TextView) root.findViewById(R.id.txt);
        }
    }
}
