/*
 * Lists the full-gift promotions of a goods item. Each row shows a fixed prefix followed by the
 * gift name, plus the activity description. Rows whose data carries a link show an arrow and open
 * that link through LinkUtils on tap; rows without a link hide the arrow and drop the click
 * listener. The list is held by reference, and page is only stored.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class GoodsActivityMZAdapter extends RecyclerView.Adapter<GoodsActivityMZAdapter.MyViewHolder> {

    private Context context;
    /**
     * Same list instance the caller supplied; replacing it needs a notify call from the caller.
     */
    private ArrayList<GoodsDetailActivityData.FullGiftActivityInfosDTO> datas;

    /**
     * Paging counter starting at 1; it is never read inside this class.
     */
    private int page = 1;


    public GoodsActivityMZAdapter(Context context, ArrayList<GoodsDetailActivityData.FullGiftActivityInfosDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<GoodsDetailActivityData.FullGiftActivityInfosDTO> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<GoodsDetailActivityData.FullGiftActivityInfosDTO> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_activity_mz, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GoodsDetailActivityData.FullGiftActivityInfosDTO data = datas.get(position);

        // The prefix is joined by string concatenation, so a null gift name shows as the text
        // "null" after it.
        holder.txt01.setText("满赠送" + data.getGiftName());
        holder.txt02.setText(data.getActivityDesc());
        // Both branches set the arrow and the listener because holders are recycled. Clearing the
        // listener stops a row without a link from keeping the link of an item bound earlier.
        if (data.isIsHaveLink()) {
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The click uses this bind's data, and NoDoubleClickListener filters rapid
                    // repeat taps.
                    LinkUtils.getLinkTool(context, data.getLinkTool(), "其他");
                }
            });

        } else {
            holder.imgArrow.setVisibility(View.GONE);
            holder.layoutRoot.setOnClickListener(null);
        }

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Caches the row views once; layoutRoot, not root, is the view that receives clicks.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        ImageView imgArrow;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            imgArrow = root.findViewById(R.id.imgArrow);

        }
    }

}
