/*
 * Shows the options of one filter condition as tappable labels, taking its rows from the condition
 * list of the SearchConditionData given at construction. Each label's background shows whether
 * that option's isDefault flag is set. A tap records count event 11 and passes the parent
 * condition and the tapped option to AppUtils.selectConditionData. It then redraws all rows and
 * posts the string event "SearchActivity_loadSearchCount".
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType11Data;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;

/**
 * 搜索筛选弹窗适配器
 */
public class SearchSXPopupAdapter extends RecyclerView.Adapter<SearchSXPopupAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<SearchConditionData> datas;//全部数据
    private int page = 1;//当前页数
    /**
     * Kept so a tap can pass the parent condition along with the tapped option to the selection
     * helper.
     */
    private SearchConditionData searchConditionData;//筛选条件

    public SearchSXPopupAdapter(Context context, SearchConditionData searchConditionData) {
        this.context = context;
        // The rows are the condition's own list, so selection changes made on those objects show
        // on the next bind.
        this.datas = searchConditionData.getConditionList();
        this.searchConditionData = searchConditionData;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SearchConditionData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SearchConditionData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_sx_popup, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SearchConditionData data = datas.get(position);
        holder.txt.setText(data.getLabelName());
        // The on or off background is chosen from isDefault at bind time, so it updates only when
        // the row is rebound.
        holder.txt.setBackgroundResource(data.isDefault() ? R.drawable.bg_sg_p_i_on : R.drawable.bg_sg_p_i_off);
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppUtils().countAction(context, 11, new CountType11Data("品牌推荐", data.getLabelName()));
                // Selection runs before notifyDataSetChanged, so the rebind reads the updated
                // isDefault flags. Every row is refreshed, not just the tapped one, so any option
                // whose flag changed is redrawn.
                AppUtils.selectConditionData(searchConditionData, data);
                notifyDataSetChanged();
                // The refresh request is posted last, after the selection state has been updated.
                EventBusUtils.post("SearchActivity_loadSearchCount");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor's condition list must not be null, because the count is read from it
        // directly.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            txt = root.findViewById(R.id.txt);
        }

        View root;
        TextView txt;
    }
}
