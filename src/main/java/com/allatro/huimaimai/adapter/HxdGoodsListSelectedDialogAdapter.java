/*
 * Binds HxdGoodsData into compact item_hxd_goods_list_selected_dialog rows showing image, name and
 * price, with a discount layout when allowanceId is above 0. Tapping a row opens its link and
 * records count action 24 with the source and proId.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class HxdGoodsListSelectedDialogAdapter extends RecyclerView.Adapter<HxdGoodsListSelectedDialogAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdGoodsData> datas;
    private int page = 1;
    private String source;

    public HxdGoodsListSelectedDialogAdapter(Context context, ArrayList<HxdGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_hxd_goods_list_selected_dialog, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The datas list is read directly by position; setDatas does not notify the adapter, so
        // callers must refresh after replacing it.
        HxdGoodsData data = datas.get(position);
        ImageUtils.show(context, data.getImages(), holder.img);
        holder.txt01.setText(data.getProName());

        //价格判断
        if (data.getAllowanceId() > 0) {
            // Allowance rows show an extra price line, and the name gets one line. Rows without an
            // allowance get two lines for the name, and the discount layout is hidden.
            holder.txt01.setLines(1);
            AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(data.getAllowancePrice()), 10, 18);
            holder.txtTips.setVisibility(View.VISIBLE);
            holder.layoutPriceOther.setVisibility(View.VISIBLE);
            // The secondary prices use sizes 10 and 12, smaller than the main price's 10 and 18.
            AppUtils.setPriceTxt(holder.txtPriceOther01, MethodUtils.formatNumber(data.getSalesPrice()), 10, 12);
            AppUtils.setPriceTxt(holder.txtPriceOther02, MethodUtils.formatNumber(data.getAllowanceDiscountAmount()), 10, 12);
        } else {
            holder.txt01.setLines(2);
            AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(data.getSalesPrice()), 10, 18);
            holder.txtTips.setVisibility(View.GONE);
            holder.layoutPriceOther.setVisibility(View.GONE);
        }
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A null or empty source is stored back as "", so this click and any later ones,
                // and getSource, return "" instead of null.
                if (TextUtils.isEmpty(source)) {
                    source = "";
                }
                LinkUtils.getLinkTool(context, data.getLinkTool(), source);
                // replaceAll takes a regex, but this prefix has no special characters, so it
                // removes every literal occurrence. For example, "慧小店推荐-首页" becomes "首页". The
                // proId is turned into a string by concatenating it with "".
                new AppUtils().countAction(context, 24, new CountType24Data(source.replaceAll("慧小店推荐-", ""), data.getProId() + ""));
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
        ImageView img;
        TextView txt01;
        TextView txtPrice;
        TextView txtTips;
        TextView txtPriceOther01;
        TextView txtPriceOther02;
        LinearLayout layoutPriceOther;

        public MyViewHolder(View v) {
            super(v);
            root = v;
            layoutRoot = v.findViewById(R.id.layoutRoot);
            img = v.findViewById(R.id.img);
            txt01 = v.findViewById(R.id.txt01);
            txtPrice = v.findViewById(R.id.txtPrice);
            txtTips = v.findViewById(R.id.txtTips);
            txtPriceOther01 = v.findViewById(R.id.txtPriceOther01);
            txtPriceOther02 = v.findViewById(R.id.txtPriceOther02);
            layoutPriceOther = v.findViewById(R.id.layoutPriceOther);
        }
    }
}
