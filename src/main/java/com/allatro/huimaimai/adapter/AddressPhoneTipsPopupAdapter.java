/*
 * Lists unique phone-number suggestions for an address form and broadcasts the tapped one. The
 * constructor reduces the incoming list to one entry per phone, and each row shows only the phone.
 * A click posts an AddressPhoneTipsData event through EventBusUtils for whichever screen
 * subscribes.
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
import com.allatro.huimaimai.model.AddressPhoneTipsData;
import com.allatro.huimaimai.utilcode.EventBusUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 地址 手机等提示
 */
public class AddressPhoneTipsPopupAdapter extends RecyclerView.Adapter<AddressPhoneTipsPopupAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<AddressInputTipsData> datas;
    private int page = 1;//当前页


    public AddressPhoneTipsPopupAdapter(Context context, ArrayList<AddressInputTipsData> datas) {
        this.context = context;

        // The name part of each key is the fixed text "name", so entries with the same phone but
        // different names collapse into one. For example, two inputs sharing one phone with names
        // A and B leave a single row. HashSet iteration gives no guaranteed order.
        Set set = new HashSet();//根据手机去重 最终显示用
        for (AddressInputTipsData data : datas) {
            set.add("name" + "," + data.getPhone());
        }

        // Each unique key string is passed to the AddressInputTipsData String constructor to build
        // the display list, which is separate from the caller's list.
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
     * Assigns the list directly, with no dedup and no change notification, so callers must refresh
     * the view themselves.
     */
    public void setDatas(ArrayList<AddressInputTipsData> datas) {
        this.datas = datas;
    }

    @Override
    public AddressPhoneTipsPopupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address_tips_popup, parent, false);
        return new AddressPhoneTipsPopupAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AddressPhoneTipsPopupAdapter.MyViewHolder holder, int position) {
        AddressInputTipsData data = datas.get(position);
        holder.txt.setText(data.getPhone());


        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new AddressPhoneTipsData(data.getPhone()));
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
