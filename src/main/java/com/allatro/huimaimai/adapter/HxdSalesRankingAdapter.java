/*
 * Shows a sales ranking in a RecyclerView, one SaleRanksListData per row. Each row has four text
 * columns: the name or a placeholder, the member count, the total sales and the settlement total,
 * with both amounts formatted by MethodUtils.formatNumber. Tapping a row opens MyWebActivity on
 * the same H5 promoter-detail route used by the promoter list, but without the phone parameter.
 * The caller owns the list and the page counter.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.SaleRanksListData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class HxdSalesRankingAdapter extends RecyclerView.Adapter<HxdSalesRankingAdapter.MyViewHolder> {

    private ArrayList<SaleRanksListData> datas;
    private Context context;
    /**
     * The page counter starts at 1 and is only held here for the caller's paged requests.
     */
    private int page = 1;

    public HxdSalesRankingAdapter(Context context, ArrayList<SaleRanksListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SaleRanksListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SaleRanksListData> datas) {
        // Swaps the list reference only; the caller must notify the adapter so that row count and
        // contents stay in step.
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_sales_ranking, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SaleRanksListData data = datas.get(position);

        // A null or empty name is replaced with a fixed placeholder text.
        holder.txt01.setText(TextUtils.isEmpty(data.getName()) ? "用户未维护昵称" : data.getName());
        // String.valueOf is required here, because setText(int) would treat the count as a string
        // resource id and fail the lookup.
        holder.txt02.setText(String.valueOf(data.getMemberNum()));
        holder.txt03.setText(MethodUtils.formatNumber(data.getTotalMoney()));
        // Settlement money uses the same formatter as total sales, so both columns read alike.
        holder.txt04.setText(MethodUtils.formatNumber(data.getTotalSettlementMoney()));

        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The token goes before '#', and the remaining parameters follow the hash route
                // unencoded. Unlike the promoter list, phone_T is not sent, so the detail page
                // gets only userSN_T and id to identify the row.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/hxdWork/promoterDetail?" +
                                "UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + AppUtils.getMemberTypeDesc(context) +
                                "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL +
                                "&clubSN=" + UserUtil.getUserSN_R(context) +
                                "&userSN_T=" + data.getUserSN_T() +
                                "&id=" + data.getId()
                        )
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        // datas must not be null; an empty list gives zero rows.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;

            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txt03 = (TextView) root.findViewById(R.id.txt03);
            txt04 = (TextView) root.findViewById(R.id.txt04);
        }
    }

}
