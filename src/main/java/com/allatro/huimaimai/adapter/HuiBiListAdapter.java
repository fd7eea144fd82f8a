/*
 * Shows a list of HuiBiListData records in item_huibi_list rows, each with a message, a date and a
 * signed amount. A flag fixed at construction decides which amount field is displayed, and the
 * same flag is passed on to the detail screen. The income flag on each record picks the sign and
 * the colour. Tapping a row opens HuiBiListDetailActivity with the record's detail code and freeze
 * flag.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HuiBiListDetailActivity;
import com.allatro.huimaimai.model.HuiBiListData;
import com.allatro.huimaimai.utilcode.MethodUtils;

import java.util.ArrayList;

public class HuiBiListAdapter extends RecyclerView.Adapter<HuiBiListAdapter.MyViewHolder> {
    private int page = 1;
    /**
     * Set only by the constructor; true shows the formatted money value, false shows the integer
     * hbCount.
     */
    boolean isYCK=false;
    private Context context;
    private ArrayList<HuiBiListData> datas;

    public HuiBiListAdapter(Context context, ArrayList<HuiBiListData> datas,boolean isYCK) {
        this.context = context;
        this.datas = datas;
        this.isYCK=isYCK;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HuiBiListData> getDatas() {
        return datas;
    }

    /**
     * Replaces the backing list without notifying, so the caller must refresh the adapter.
     */
    public void setDatas(ArrayList<HuiBiListData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_huibi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HuiBiListData data = datas.get(position);
        holder.txt01.setText(data.getOperationMessage());
        holder.txt02.setText(data.getDateAdded());

        // With isYCK the text comes from MethodUtils.formatNumberKeepZero(getMoney()); otherwise
        // it is the plain hbCount, so a count of 50 becomes "50".
        String txtCount = "";
        if (isYCK) {
            txtCount = MethodUtils.formatNumberKeepZero(data.getMoney());
        } else {
            txtCount = String.valueOf(data.getHbCount());
        }

        // Income gets a "+" prefix and red text, anything else a "-" prefix and dark text, so an
        // outgoing count of 50 reads "-50".
        if (data.isIsInCome()) {
            holder.txt03.setText("+" + txtCount);
            holder.txt03.setTextColor(Color.parseColor("#EC2F2F"));
        } else {
            holder.txt03.setText("-" + txtCount);
            holder.txt03.setTextColor(Color.parseColor("#222222"));
        }

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends three extras: the detail code, the freeze flag and the adapter-wide isYCK
                // flag, so the detail screen gets the same mode as this list.
                context.startActivity(new Intent(context, HuiBiListDetailActivity.class)
                        .putExtra("detailCode", data.getDetailCode())
                        .putExtra("isfreeze", data.isIsfreeze())
                        .putExtra("isYCK", isYCK));
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null, because the row count is read straight from it.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;

        View layoutRoot;
        TextView txt01;
        TextView txt02;
        TextView txt03;


        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txt03 = (TextView) root.findViewById(R.id.txt03);
        }
    }
}
