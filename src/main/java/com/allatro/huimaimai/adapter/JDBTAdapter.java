/*
 * Shows JDBTFQData rows in a RecyclerView and lets the user mark one of them as chosen.
 * onBindViewHolder draws each row from its plan value and its selected flag. A tap on a row reads
 * the position stored in the row's tag and passes it to select. select clears the flag on every
 * item, sets it on the tapped item, redraws the whole list and then hands that item to the
 * SelectListener if one is set. The selection is kept in the data objects themselves, so the list
 * passed in is shared and changed in place.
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
import com.allatro.huimaimai.model.JDBTFQData;

import java.util.ArrayList;

public class JDBTAdapter extends RecyclerView.Adapter<JDBTAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<JDBTFQData> datas;
    private SelectListener selectListener;

    public JDBTAdapter(Context context, ArrayList<JDBTFQData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<JDBTFQData> getDatas() {
        return datas;
    }

    /**
     * Only the reference is swapped; nothing here calls notifyDataSetChanged, so the caller must
     * refresh the list after setting new data.
     */
    public void setDatas(ArrayList<JDBTFQData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jdbt, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        JDBTFQData data = datas.get(position);
        // A plan of 0 shows only txt01. Any other plan hides txt01 and shows the instalment lines
        // instead; for example, plan 3 gives "￥<firstPayDesc> x 3期" plus the per-period fee and
        // the total rate.
        if (data.getPlan() == 0) {
            holder.txt01.setVisibility(View.VISIBLE);
            holder.txt02.setVisibility(View.GONE);
            holder.txt03.setVisibility(View.GONE);
        } else {
            holder.txt01.setVisibility(View.GONE);
            holder.txt02.setVisibility(View.VISIBLE);
            holder.txt03.setVisibility(View.VISIBLE);
            holder.txt02.setText("￥" + data.getFirstPayDesc() + " x " + data.getPlan() + "期");
            holder.txt03.setText("手续费￥" + data.getAvgfeeDesc() + "/期，总费率" + data.getRateDesc() + "%");
        }
        // Both branches set the background and all three text colours, because a recycled holder
        // would otherwise keep the previous row's highlight.
        if (data.isSelected() == true) {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_jdbt_on);
            holder.txt01.setTextColor(Color.parseColor("#F27B19"));
            holder.txt02.setTextColor(Color.parseColor("#F27B19"));
            holder.txt03.setTextColor(Color.parseColor("#F27B19"));
        } else {
            holder.layoutRoot.setBackgroundResource(R.drawable.bg_jdbt_off);
            holder.txt01.setTextColor(Color.parseColor("#333333"));
            holder.txt02.setTextColor(Color.parseColor("#333333"));
            holder.txt03.setTextColor(Color.parseColor("#333333"));
        }

        // The tag holds the position at bind time, and the click listener reads it back. Every
        // bind rewrites the tag, so it tracks the row the holder currently shows.
        holder.layoutRoot.setTag(position);
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) view.getTag();
                select(p);
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * p must be a valid index into datas, or get throws. notifyDataSetChanged rebinds every row so
     * the row selected before loses its highlight. The listener is called after the redraw is
     * requested and receives the newly selected item.
     */
    public void select(int p){
        for (JDBTFQData data:datas){
            data.setSelected(false);
        }
        JDBTFQData data=datas.get(p);
        data.setSelected(true);
        notifyDataSetChanged();
        if (null!=selectListener){
            selectListener.callback(datas.get(p));
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        TextView txt03;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
        }
    }

    public interface SelectListener {
        public void callback(JDBTFQData data);
    }
}
