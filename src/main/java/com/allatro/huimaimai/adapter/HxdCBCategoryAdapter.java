/*
 * Shows a list of categories in which a tap clears every item's flag, selects the tapped one,
 * redraws all rows and hands the item to the optional callback. Each HxdCBCategoryData holds its
 * own selected flag, and updateSelectStatus turns it into text size, bold, background and
 * underline state on every bind. selectFirstAndUpdateUi resets the choice to the first item
 * without calling the callback.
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
import com.allatro.huimaimai.model.HxdCBCategoryData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class HxdCBCategoryAdapter extends RecyclerView.Adapter<HxdCBCategoryAdapter.MyViewHolder> {

    private int page = 1;
    private Context context;
    private ArrayList<HxdCBCategoryData> datas;
    /**
     * Package-visible and may stay null; taps then only move the highlight.
     */
    Callback callback;

    public HxdCBCategoryAdapter(Context context, ArrayList<HxdCBCategoryData> datas) {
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

    public ArrayList<HxdCBCategoryData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdCBCategoryData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cb_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewholder, int i) {

        final HxdCBCategoryData data = datas.get(i);
        viewholder.txt.setText(data.getCategoryName());

        updateSelectStatus(viewholder, data);

        viewholder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing every item first leaves only the tapped one selected after the tap,
                // even if the list arrived with several flags set.
                for (HxdCBCategoryData item : datas) {
                    item.setSelected(false);
                }
                data.setSelected(true);
                notifyDataSetChanged();
                // Runs after the redraw is requested and receives the tapped item itself, not its
                // position.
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

    /**
     * Both branches set all four properties so a recycled holder never keeps the other state's
     * look: selected gives 16sp bold text on white with the line shown, otherwise 14sp regular
     * text on a transparent background with the line gone.
     */
    void updateSelectStatus(MyViewHolder viewholder, HxdCBCategoryData data) {
        if (data.isSelected()) {
            //如果是选中
            viewholder.txt.setTextSize(16);
            //加粗
            viewholder.txt.getPaint().setFakeBoldText(true);
            viewholder.txt.setBackgroundColor(Color.parseColor("#ffffff"));
            viewholder.viewLine.setVisibility(View.VISIBLE);
        } else {
            viewholder.txt.setTextSize(14);
            //取消加粗
            viewholder.txt.getPaint().setFakeBoldText(false);
            viewholder.txt.setBackgroundColor(Color.TRANSPARENT);
            viewholder.viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * 默认选中第一个
     */
    public void selectFirstAndUpdateUi() {
        // Unlike a tap, this does not call the callback.
        for (HxdCBCategoryData data : datas) {
            data.setSelected(false);
        }
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        datas.get(0).setSelected(true);
        notifyDataSetChanged();
    }

    /**
     * Caches the label and the underline view once per inflated item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView txt;
        View viewLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView;
            txt = itemView.findViewById(R.id.txt);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }

    public interface Callback {
        public void callback(HxdCBCategoryData data);
    }
}
