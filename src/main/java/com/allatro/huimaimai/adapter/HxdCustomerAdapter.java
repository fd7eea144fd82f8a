/*
 * Lists customers with an avatar, a name line, the order amount and the latest order time, with no
 * click handling. The name line puts the nickname and a space before the user name passed through
 * CommonUtils.hidePhone when a nickname exists, and otherwise shows only that hidePhone result.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdCustomerData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utils.CommonUtils;

import java.util.ArrayList;

public class HxdCustomerAdapter extends RecyclerView.Adapter<HxdCustomerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor and setDatas rather than filled in place, so the caller must
     * notify the adapter after changing the list it passed.
     */
    private ArrayList<HxdCustomerData> datas = new ArrayList<>();
    /**
     * Page counter held here only for the caller through getPage and setPage.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdCustomerData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdCustomerData> datas) {
        this.datas = datas;
    }

    public HxdCustomerAdapter(Context context, ArrayList<HxdCustomerData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdCustomerData data = datas.get(position);
        ImageUtils.show(context, data.getUserImage(), holder.img);
        // With nickname "abc" the line is "abc " followed by the hidePhone result; a null or empty
        // nickname gives the hidePhone result alone, with no leading space.
        holder.txt01.setText((TextUtils.isEmpty(data.getNickName()) ? "" : data.getNickName() + " " )+ CommonUtils.hidePhone(data.getUserName()));
        // The order amount is set as given, with no number formatting.
        holder.txt02.setText(data.getOrderAmount());
        holder.txt03.setText("最近下单 " + data.getLastestOrderTime());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01, txt02, txt03;

        /**
         * Looks up each child view once per inflated row, so each bind only sets values on the
         * cached references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            layoutRoot = (View) root.findViewById(R.id.layoutRoot);
            img = (ImageView) root.findViewById(R.id.img);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txt03 = (TextView) root.findViewById(R.id.txt03);
        }
    }
}
