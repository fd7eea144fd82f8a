/*
 * Binds a list of material-query entries into rows showing a rounded product image, the order
 * number, the submission deadline and the remaining days. The adapter attaches no click handling
 * and keeps page only for callers that page the list.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.QueryMaterialGoodsData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class QueryMaterialAdapter extends RecyclerView.Adapter<QueryMaterialAdapter.MyViewHolder> {

    private Context context;     // 引入上下文
    /**
     * Never read inside the adapter; starts at 1.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<QueryMaterialGoodsData> getDatas() {
        return datas;
    }

    /**
     * Swaps the reference only; null is allowed because getItemCount treats it as empty, and the
     * caller must notify the RecyclerView.
     */
    public void setDatas(ArrayList<QueryMaterialGoodsData> datas) {
        this.datas = datas;
    }

    private ArrayList<QueryMaterialGoodsData> datas;// 数组集合

    //构造函数
    public QueryMaterialAdapter(Context context, ArrayList<QueryMaterialGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public QueryMaterialAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QueryMaterialAdapter.MyViewHolder holder = new QueryMaterialAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_query_material, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final QueryMaterialAdapter.MyViewHolder holder, final int position) {
        final QueryMaterialGoodsData data = datas.get(position);
        // The image list value goes straight to ImageUtils.showRound with 4 as the rounding
        // argument.
        ImageUtils.showRound(context, data.getImagesList(), holder.imgProduct, 4);
        // A null order code or deadline shows just the prefix, for example "订单号:", instead of the
        // text "null".
        holder.txtOrderCode.setText("订单号:" + (data.getOrderCode() != null ? data.getOrderCode() : ""));
        holder.txtDeadline.setText("截止:" + (data.getMaterialSubmitDeadline() != null ? data.getMaterialSubmitDeadline() : ""));
        // The day count is printed as given, with no check on its value.
        holder.txtRemainingDays.setText("剩余" + data.getMaterialSubmitDeadlineDays() + "天");

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is not called and never reads it.
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView imgProduct;
        TextView txtOrderCode;    // 订单号:xxx
        TextView txtDeadline;
        TextView txtRemainingDays;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            imgProduct = root.findViewById(R.id.imgProduct);
            txtOrderCode = root.findViewById(R.id.txtOrderCode);
            txtDeadline = root.findViewById(R.id.txtDeadline);
            txtRemainingDays = root.findViewById(R.id.txtRemainingDays);
        }
    }
}
