/*
 * Shows pages of grid items, one page per ViewPagerIndexForYouData, each holding its own nested
 * RecyclerView. Every bind builds a fresh IndexForYouGridAdapter from that page's pageData and
 * floor name, plus a new three-column GridLayoutManager, so nothing from a recycled page carries
 * over. page is only stored for callers.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ViewPagerIndexForYouData;

import java.util.ArrayList;

public class ViewPagerIndexForYouAdapter extends RecyclerView.Adapter<ViewPagerIndexForYouAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ViewPagerIndexForYouData> datas;
    private int page = 1;

    public ViewPagerIndexForYouAdapter(Context context, ArrayList<ViewPagerIndexForYouData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ViewPagerIndexForYouData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ViewPagerIndexForYouData> s) {
        datas = s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_viewpager_index_for_you, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Nested scrolling is switched off so the inner grid does not pass its scroll deltas to an
        // outer scrolling parent.
        holder.recyclerView.setNestedScrollingEnabled(false);

        ViewPagerIndexForYouData data = datas.get(position);
        IndexForYouGridAdapter gridAdapter = new IndexForYouGridAdapter(context, data.getPageData());
        // The floor name is handed over before the adapter is attached, so the grid adapter
        // already holds it when the grid binds.
        gridAdapter.setFloorName(data.getFloorName());
        // Three spans per row, so seven items fill rows of 3, 3 and 1.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        holder.recyclerView.setAdapter(gridAdapter);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Holds only the page's inner RecyclerView besides the root view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

}
