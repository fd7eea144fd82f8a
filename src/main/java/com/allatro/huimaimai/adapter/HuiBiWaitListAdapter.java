/*
 * Shows a list of HuiBiWaitListData records in item_huibi_wait_list rows, each with a remark, a
 * date and an amount. Every amount is shown with a "+" sign in red, with no income or outgoing
 * check. Tapping a row opens HuiBiListWaitDetailActivity and passes the whole record as the "data"
 * extra instead of a key.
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
import com.allatro.huimaimai.activity.HuiBiListWaitDetailActivity;
import com.allatro.huimaimai.model.HuiBiWaitListData;

import java.util.ArrayList;

public class HuiBiWaitListAdapter extends RecyclerView.Adapter<HuiBiWaitListAdapter.MyViewHolder> {
    private int page = 1;

    private Context context;
    private ArrayList<HuiBiWaitListData> datas;

    public HuiBiWaitListAdapter(Context context, ArrayList<HuiBiWaitListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HuiBiWaitListData> getDatas() {
        return datas;
    }

    /**
     * Replaces the backing list without notifying, so the caller must refresh the adapter.
     */
    public void setDatas(ArrayList<HuiBiWaitListData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_huibi_wait_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HuiBiWaitListData data = datas.get(position);
        // These rows use the remark field as their title, not an operation message.
        holder.txt01.setText(data.getRemark());
        holder.txt02.setText(data.getDateAdded());
        // The sign and colour are fixed, so a count of 30 always reads "+30" in red.
        holder.txt03.setText("+" + data.getHbCount());
        holder.txt03.setTextColor(Color.parseColor("#EC2F2F"));

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the record object through Intent.putExtra needs HuiBiWaitListData to be
                // Serializable or Parcelable; the receiver gets the record under the "data" key.
                context.startActivity(new Intent(context, HuiBiListWaitDetailActivity.class)
                        .putExtra("data", data));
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
