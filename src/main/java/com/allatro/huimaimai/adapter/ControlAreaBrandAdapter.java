/*
 * Adapter for control-area brand cards: logo, name, rules, introduction, a join-state badge and a
 * strip of up to three goods images. The join state picks the badge text and background. The goods
 * list decides whether the strip shows and how many of its slots hold an image. Tapping a card
 * opens ControlAreaApplyDetailsActivity with the brand id passed as a string extra named "id".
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

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ControlAreaApplyDetailsActivity;
import com.allatro.huimaimai.model.ControlAreaBrandData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class ControlAreaBrandAdapter extends RecyclerView.Adapter<ControlAreaBrandAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ControlAreaBrandData> datas;
    private int page = 1;

    /**
     * The list is kept by reference, and getItemCount calls size() on it, so it must not be null.
     */
    public ControlAreaBrandAdapter(Context context, ArrayList<ControlAreaBrandData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ControlAreaBrandData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ControlAreaBrandData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_control_area_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ControlAreaBrandData data = datas.get(position);
        ImageUtils.showRound(context, data.getLogoUrl(), holder.img, 2);
        holder.txt01.setText(data.getName());
        holder.txt02.setText(data.getRules());
        holder.txt03.setText(data.getIntroducTiton());

        // -1未加盟，0审核中，1已加盟，2加盟失败
        holder.txtJoinType.setBackgroundResource(R.drawable.bg_control_area_brand_join_false);
        switch (data.getJoinState()) {
            case -1:
                holder.txtJoinType.setText("未加盟");
                break;
            case 0:
                holder.txtJoinType.setText("审核中");
                break;
            case 1:
                holder.txtJoinType.setText("已加盟");
                holder.txtJoinType.setBackgroundResource(R.drawable.bg_control_area_brand_join_true);
                break;
            case 2:
                holder.txtJoinType.setText("加盟失败");
                break;
        }

        // A null or empty goods list hides the whole strip; otherwise the first goods image is
        // always loaded into img01.
        if (data.getControlAreaBrandGoods() == null || data.getControlAreaBrandGoods().size() == 0) {
            holder.layoutImg.setVisibility(View.GONE);
        } else {
            holder.layoutImg.setVisibility(View.VISIBLE);
            ImageUtils.showRound(context, data.getControlAreaBrandGoods().get(0).getImages(), holder.img01, 2);
            // The count picks the filled slots: 1 fills img01 only, 2 fills img01 and img02, and 3
            // or more fills all three. With 5 goods only indexes 0, 1 and 2 are shown. Empty slots
            // are INVISIBLE, not GONE, so they keep their space and the filled images stay in
            // place.
            switch (data.getControlAreaBrandGoods().size()) {
                case 1:
                    holder.img02.setVisibility(View.INVISIBLE);
                    holder.img03.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.img02.setVisibility(View.VISIBLE);
                    holder.img03.setVisibility(View.INVISIBLE);
                    ImageUtils.showRound(context, data.getControlAreaBrandGoods().get(1).getImages(), holder.img02, 2);
                    break;
                default:
                    holder.img02.setVisibility(View.VISIBLE);
                    holder.img03.setVisibility(View.VISIBLE);
                    ImageUtils.showRound(context, data.getControlAreaBrandGoods().get(1).getImages(), holder.img02, 2);
                    ImageUtils.showRound(context, data.getControlAreaBrandGoods().get(2).getImages(), holder.img03, 2);
                    break;
            }
        }


        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored as a String extra, so the receiving screen has to read it as a
                // string; reading it as an int extra returns the default value. Starting an
                // activity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
                // which is not added here.
                context.startActivity(new Intent(context, ControlAreaApplyDetailsActivity.class).putExtra("id", String.valueOf(data.getId())));
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01, txt02, txt03, txtJoinType;
        View layoutImg;
        ImageView img01, img02, img03;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txt03 = itemView.findViewById(R.id.txt03);
            txtJoinType = itemView.findViewById(R.id.txtJoinType);
            layoutImg = itemView.findViewById(R.id.layoutImg);
            img01 = itemView.findViewById(R.id.img01);
            img02 = itemView.findViewById(R.id.img02);
            img03 = itemView.findViewById(R.id.img03);
        }
    }
}
