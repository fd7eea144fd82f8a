/*
 * Shows each string in the list as one text row. Tapping any row's text opens
 * PersonalAddressListActivity with the boolean extra "confirm_order" set to true. No row's text is
 * passed along, so every row starts the same screen.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class CBAddressAdapter extends RecyclerView.Adapter<CBAddressAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<String> datas;
    private int page=1;

    public CBAddressAdapter(Context context, ArrayList<String> list) {
        this.context=context;
        this.datas=list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<String> getDatas() {
        return datas;
    }

    /**
     * Only replaces the list reference; rows change only after the caller notifies the adapter.
     */
    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_cb_address,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        String data=datas.get(position);

        holder.txt.setText(data);
        // The listener ignores the bound string and position, so each row opens the address list
        // the same way.
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The activity is started from the adapter's context, which is the context passed
                // to the constructor.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order",true));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the current datas list, so an empty list shows no rows.
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView txt;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            txt = itemView.findViewById(R.id.txt);
        }
    }
}
