/*
 * Shows a list of strings as tappable text rows. Tapping any row opens PersonalAddressListActivity
 * with confirm_order set to true; the tapped string is not passed along. page only stores a
 * counter for the caller.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

public class GBAddressAdapter extends RecyclerView.Adapter<GBAddressAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference; the caller must notify after changing it or calling setDatas.
     */
    private ArrayList<String> datas;

    private int page = 1;


    public GBAddressAdapter(Context context, ArrayList<String> datas) {
        this.context = context;
        this.datas = datas;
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

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gb_address, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The string is shown exactly as given, with no formatting.
        String data = datas.get(position);

        holder.txt.setText(data);

        // Every row launches the same screen with the same extra, whichever text it shows;
        // NoDoubleClickListener filters rapid repeat taps.
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                context.startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order",true));
            }
        });



    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Keeps the inflated root and its single text view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView txt;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            txt = root.findViewById(R.id.txt);
        }
    }

}
