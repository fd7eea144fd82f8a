/*
 * Shows a deduplicated list of name-and-phone suggestions and broadcasts the one the user taps.
 * The constructor collapses the incoming AddressInputTipsData list to unique name/phone pairs.
 * When a bound row is clicked, it posts an AddressNameTipsData event through EventBusUtils, so
 * subscribers elsewhere receive the choice instead of the adapter returning it.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AddressInputTipsData;
import com.allatro.huimaimai.model.AddressNameTipsData;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 地址 名称等提示
 */
public class AddressNameTipsPopupAdapter extends RecyclerView.Adapter<AddressNameTipsPopupAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<AddressInputTipsData> datas;
    private int page = 1;//当前页


    public AddressNameTipsPopupAdapter(Context context, ArrayList<AddressInputTipsData> datas) {
        this.context = context;

        // Keys are name and phone joined by an ASCII comma, so two entries count as duplicates
        // only when both parts match. A HashSet keeps no order, so the rows may not follow the
        // input order.
        Set set = new HashSet();//根据名称和手机去重 最终显示用
        for (AddressInputTipsData data : datas) {
            set.add(data.getName() + "," + data.getPhone());
        }

        // A new list is built by passing each unique key string to the AddressInputTipsData String
        // constructor; the adapter does not modify the caller's list.
        this.datas = new ArrayList<>();
        for (Object o : set) {
            this.datas.add(new AddressInputTipsData((String) o));
        }



    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<AddressInputTipsData> getDatas() {
        return datas;
    }

    /**
     * Assigns the given list as it is, without the deduplication the constructor performs and
     * without notifying the RecyclerView.
     */
    public void setDatas(ArrayList<AddressInputTipsData> datas) {
        this.datas = datas;
    }

    @Override
    public AddressNameTipsPopupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address_tips_popup, parent, false);
        return new AddressNameTipsPopupAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AddressNameTipsPopupAdapter.MyViewHolder holder, int position) {
        AddressInputTipsData data = datas.get(position);
        // The row text uses a full-width comma, unlike the ASCII comma used in the dedup key.
        holder.txt.setText(data.getName() + "，" + data.getPhone());

        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new AddressNameTipsData(data.getName(), data.getPhone()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        TextView txt;

        public MyViewHolder(View v) {
            super(v);
            root = v;
            layoutRoot = (View) root.findViewById(R.id.layoutRoot);
            txt = (TextView) root.findViewById(R.id.txt);

        }
    }
}
