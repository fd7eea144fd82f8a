/*
 * Lists the signing policies of a goods item. Each row shows the same fixed label followed by the
 * policy name. Tapping a row opens MyWebActivity on an H5 page for that policy, with the URL built
 * from Constants.SOCKET_URL_H5, the current user token and the policy id, plus a REFUND_SERVICE
 * extra.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class GoodsActivitySigningAdapter extends RecyclerView.Adapter<GoodsActivitySigningAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference; setDatas swaps it without notifying.
     */
    private ArrayList<GoodsDetailActivityData.SigningPolicyInfosDTO> datas;

    /**
     * Paging counter starting at 1, only stored and returned.
     */
    private int page = 1;


    public GoodsActivitySigningAdapter(Context context, ArrayList<GoodsDetailActivityData.SigningPolicyInfosDTO> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<GoodsDetailActivityData.SigningPolicyInfosDTO> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<GoodsDetailActivityData.SigningPolicyInfosDTO> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_activity_signing, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GoodsDetailActivityData.SigningPolicyInfosDTO data = datas.get(position);

        // The label is the same fixed text on every row; only the name varies.
        holder.txt01.setText("签约");
        holder.txt02.setText(data.getName());
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The token is read at tap time rather than bind time, so the latest stored token
                // is used. With token T and id 12, the URL becomes base +
                // "/index.html?token=T#/policyDetail?id=12", and the policy id sits after the hash
                // fragment.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/policyDetail?id=" + data.getId()));
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Caches the row views once at creation; binding sets only the two texts and the root click.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        ImageView imgArrow;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            imgArrow = root.findViewById(R.id.imgArrow);

        }
    }

}
