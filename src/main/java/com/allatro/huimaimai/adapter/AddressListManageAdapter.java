/*
 * Lists shipping addresses for batch management, where tapping a row toggles a selected flag
 * stored on the bean itself. The default address cannot be selected: tapping it opens a notice
 * dialog, and its icon always shows unselected. After each toggle, an EventBus message tells the
 * screen to update its delete button.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class AddressListManageAdapter extends RecyclerView.Adapter<AddressListManageAdapter.MyViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference, and setDatas replaces it without notifying, so the
     * caller must refresh the adapter.
     */
    private ArrayList<AddressListBean> datas;
    /**
     * Starts at 1 and is only kept for the owner's paging; this class never reads it.
     */
    private int page = 1;

    public AddressListManageAdapter(Context context, ArrayList<AddressListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<AddressListBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<AddressListBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_address_list_manage_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final AddressListBean data = datas.get(position);
        if (data.getIsDefault() == 1) {
            // For the default address, Html.fromHtml appends a colored marker after the region
            // text.
            holder.txt01.setText(Html.fromHtml(data.getSSQ() + "<font color='#F2781A'>[默认]</font>"));
        } else {
            holder.txt01.setText(data.getSSQ());
        }
        holder.txt02.setText(data.getStreetAndDetails());
        holder.txt03.setText(data.getName());
        holder.txt04.setText(data.getPhone());

        // A default bean shows as unselected even if its selected flag is true, matching the click
        // rule below.
        if (data.isSelected() && data.getIsDefault() != 1) {
            holder.imgSelect.setImageResource(R.drawable.icon_address_list_selected);
        } else {
            holder.imgSelect.setImageResource(R.drawable.icon_address_list_unselected);
        }

        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                if (data.getIsDefault() == 1) {
                    new AppUtils().showDialogJustContent(context, null,
                            "默认地址不能删除", "知道了");
                } else {
                    // The flag is kept on the bean, so selections survive rebinding and scrolling
                    // and can be read by anyone holding the list.
                    data.setSelected(!data.isSelected());
                    // getAdapterPosition gives the row's current position, which can differ from
                    // the position captured at bind time if items have moved.
                    notifyItemChanged(holder.getAdapterPosition());

                    EventBusUtils.post("PersonalAddressListManageActivity_updateDelBtn");
                }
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

        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;

        ImageView imgSelect;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
            txt04 = root.findViewById(R.id.txt04);

            imgSelect = itemView.findViewById(R.id.imgSelect);
        }
    }
}
