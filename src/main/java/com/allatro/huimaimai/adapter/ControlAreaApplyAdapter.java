/*
 * Adapter that lists control-area brand applications, with a logo, brand name, status badge,
 * application time, audit time and failure reason per row. The numeric status chooses the badge
 * label, background and text colour, and whether the audit-time and reason sections show. Every
 * text field is filled on each bind, and the status switch decides which sections are visible.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ControlAreaApplyData;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.ArrayList;

public class ControlAreaApplyAdapter extends RecyclerView.Adapter<ControlAreaApplyAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ControlAreaApplyData> datas;
    private int page = 1;

    /**
     * The list is kept by reference, and getItemCount calls size() on it, so it must not be null.
     */
    public ControlAreaApplyAdapter(Context context, ArrayList<ControlAreaApplyData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ControlAreaApplyData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ControlAreaApplyData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_control_area_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ControlAreaApplyData data = datas.get(position);
        ImageUtils.showRound(context, data.getLogoUrl(), holder.img, 2);
        holder.txt01.setText(data.getControlAreaBrandName());

        // 如果返回状态status  0：审核中  1：审核成功  2：审核失败
        String state = "", stateColor = "#ffffff";
        // Defaults for a status outside 0–2: an empty label, white text and resource 0, which
        // clears the badge background.
        int stateBg = 0;
        // Each case sets both section visibilities because holders are reused; a holder that
        // showed a failed row with a visible reason, rebound to status 0, must hide both sections
        // again.
        switch (data.getStatus()) {
            case 0:
                stateBg = R.drawable.bg_control_area_apply_state_ing;
                stateColor = "#333333";
                state = "审核中";
                holder.layoutTime02.setVisibility(View.GONE);
                holder.layoutReason.setVisibility(View.GONE);
                break;
            case 1:
                stateBg = R.drawable.bg_control_area_apply_state_ok;
                stateColor = "#ffffff";
                state = "审核成功";
                holder.layoutTime02.setVisibility(View.VISIBLE);
                holder.layoutReason.setVisibility(View.GONE);
                break;
            case 2:
                stateBg = R.drawable.bg_control_area_apply_state_no;
                stateColor = "#ffffff";
                state = "审核失败";
                holder.layoutTime02.setVisibility(View.VISIBLE);
                holder.layoutReason.setVisibility(View.VISIBLE);
                break;
        }

        // Label, background and colour are applied once after the switch, so each case only
        // chooses values.
        holder.txt02.setText(state);
        holder.txt02.setBackgroundResource(stateBg);
        holder.txt02.setTextColor(Color.parseColor(stateColor));

        // The times and reason are set for every status, even when the section that holds them is
        // hidden.
        holder.txtTime01.setText(data.getDateAppler());//1申请明细
        holder.txtTime02.setText(data.getDateAudit());//2审核成功――时间
        holder.txtReason.setText(data.getFailureType());//3失败原因描述

        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        TextView txt01, txt02, txtTime01, txtTime02, txtReason;
        View layoutTime02, layoutReason;

        /**
         * Views are looked up once per inflated row, so binding only sets values on stored
         * references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = itemView.findViewById(R.id.img);
            txt01 = itemView.findViewById(R.id.txt01);
            txt02 = itemView.findViewById(R.id.txt02);
            txtTime01 = itemView.findViewById(R.id.txtTime01);
            layoutTime02 = itemView.findViewById(R.id.layoutTime02);
            txtTime02 = itemView.findViewById(R.id.txtTime02);
            layoutReason = itemView.findViewById(R.id.layoutReason);
            txtReason = itemView.findViewById(R.id.txtReason);
        }
    }
}
