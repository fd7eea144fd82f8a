/*
 * Shows a single-select list of shop category tabs. A tap clears every item's selected flag, marks
 * the tapped one, redraws all rows and reports the item through the optional Callback. setDatas
 * and selectFirstAndUpdateUi reset the selection to the first item without invoking the callback,
 * so listeners hear only about user taps. The selection lives in the ShopGoodsTab02Data objects,
 * so it persists across rebinds.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ShopGoodsTab02Data;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class ShopTabCategorySubAdapter
        extends RecyclerView.Adapter<ShopTabCategorySubAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<ShopGoodsTab02Data> datas;
    /**
     * Optional listener; when it is null, taps still change the selection but nothing is reported.
     */
    Callback callback;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ShopTabCategorySubAdapter(Context context, ArrayList<ShopGoodsTab02Data> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only stored and returned; the adapter never reads it.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ShopGoodsTab02Data> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ShopGoodsTab02Data> datas) {
        this.datas = datas;
        // Every new list is reset so that only its first item is selected, whatever flags it came
        // in with.
        selectFirstAndUpdateUi();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_shop_tab_category_sub, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ShopGoodsTab02Data data = datas.get(position);
        holder.txt.setText(data.getName());
        updateSelectStatus(holder, data);
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing all items before selecting one keeps the rule that at most one item is
                // selected.
                for (ShopGoodsTab02Data item : datas) {
                    item.setSelected(false);
                }
                data.setSelected(true);
                notifyDataSetChanged();
                // Fires after the UI refresh, passing the newly selected item; a repeated tap on
                // the already-selected item still fires.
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

    void updateSelectStatus(MyViewHolder holder, ShopGoodsTab02Data data) {
        if (data.isSelected()) {
            // Both branches set size 13, so only weight, text colour and background distinguish
            // the selected item.
            holder.txt.setTextSize(13);
            holder.txt.getPaint().setFakeBoldText(true);
            holder.txt.setTextColor(Color.parseColor("#F2781A"));
            holder.txt.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.txt.setTextSize(13);
            holder.txt.getPaint().setFakeBoldText(false);
            holder.txt.setTextColor(Color.parseColor("#555555"));
            holder.txt.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 重置选中状态为第一项并更新ui
     */
    public void selectFirstAndUpdateUi() {
        // An empty list ends with nothing selected. The list still gets a refresh, but no callback
        // is made.
        for (ShopGoodsTab02Data item : datas) {
            item.setSelected(false);
        }
        if (datas.size() > 0) {
            datas.get(0).setSelected(true);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView txt;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            txt = view.findViewById(R.id.txt);
        }
    }

    /**
     * Receives the category item the user tapped.
     */
    public interface Callback {
        public void callback(ShopGoodsTab02Data data);
    }
}
