/*
 * Renders commission records per order: order number, a status tag chosen by settlement status,
 * product image, name, spec and count, a grid of settlement figures, and the settlement time. For
 * an unsettled record that carries an unfinished-reason text, the reason row is shown, and
 * depending on the approval status a button opens MyWebActivity on an H5 upload page. That page's
 * address is built from the user token, the record's material id and the user SN. The commission
 * figure and its title switch between actual and estimated by settlement status.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdCommissionData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class HxdCommissionAdapter extends RecyclerView.Adapter<HxdCommissionAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HxdCommissionData> datas = new ArrayList<>();
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdCommissionData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdCommissionData> datas) {
        this.datas = datas;
    }

    public HxdCommissionAdapter(Context context, ArrayList<HxdCommissionData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_commission, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdCommissionData data = datas.get(position);
        holder.txt01.setText("订单号 " + data.getOrderCode());
        // Every optional view is hidden first because holders are reused; the switch below only
        // turns on what the current record needs.
        holder.txtTag01.setVisibility(View.GONE);
        holder.txtTag02.setVisibility(View.GONE);
        holder.txtTag03.setVisibility(View.GONE);
        holder.layoutReason.setVisibility(View.GONE);
        holder.txtGoYjhx.setVisibility(View.GONE);
        // Statuses other than -1, 0 and 1 leave all three tags hidden.
        switch (data.getSettlementStatus()) {
            case -1://没有结算状态
                holder.txtTag03.setVisibility(View.VISIBLE);
                break;
            case 0://未完成结算
                holder.txtTag01.setVisibility(View.VISIBLE);
                // The reason row and its button can appear only when status is 0 and the reason
                // text is non-empty.
                if (!TextUtils.isEmpty(data.getUnFinishResult())) {
                    holder.layoutReason.setVisibility(View.VISIBLE);
                    holder.txtReason.setText(data.getUnFinishResult());
                    // Approval status 0 labels the button for a first submission and 3 for an
                    // edit; any other status leaves it hidden, though the click listener below is
                    // still attached.
                    switch (data.getYjhxApproveStatus()) {
                        case 0:
                            holder.txtGoYjhx.setVisibility(View.VISIBLE);
                            holder.txtGoYjhx.setText("去提交");
                            break;
                        case 3:
                            holder.txtGoYjhx.setVisibility(View.VISIBLE);
                            holder.txtGoYjhx.setText("去修改");
                            break;
                    }
                    holder.txtGoYjhx.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The URL is the H5 base with the token as query string, then a hash
                            // route to the upload page carrying isHxdWork=1, the material id as
                            // templateId and the user SN; an extra named REFUND_SERVICE is also
                            // set with that same text as its value.
                            context.startActivity(new Intent(context, MyWebActivity.class)
                                    .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                            + "#/tradeIn/uploadData?isHxdWork=1&templateId=" + data.getYjhxMaterialId() + "&userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));

                        }
                    });

                }
                break;
            case 1://已经完成结算
                holder.txtTag02.setVisibility(View.VISIBLE);
                break;
        }
        ImageUtils.show(context, data.getProImage(), holder.img);
        holder.txt02.setText(data.getProName());
        holder.txt03.setText("规格：" + data.getSpecStr());
        holder.txt04.setText("x" + data.getProCount());

        holder.txtGrid01.setText(MethodUtils.formatNumberKeepZero(data.getSettlementPrice()));
        holder.txtGrid02.setText(MethodUtils.formatNumberKeepZero(data.getOnePrice()));
        // The modified-price flag is shown as yes or no.
        holder.txtGrid03.setText(data.isIsModifyPrice() ? "是" : "否");
        holder.txtGrid04.setText(data.getSettlementCount());

        // Status 1 shows the total settlement commission under the actual title; every other
        // status, including -1 and 0, shows the estimated price under the estimated title.
        if (data.getSettlementStatus() == 1) {
            holder.txtTitleName.setText("实际结算佣金(元)");
            holder.txtGrid05.setText(MethodUtils.formatNumberKeepZero(data.getTotalSettlementCommissionPrice()));
        } else {
            holder.txtTitleName.setText("预估结算佣金(元)");
            holder.txtGrid05.setText(MethodUtils.formatNumberKeepZero(data.getEstimatePrice()));
        }

        // A null or empty settlement date is shown as a dash.
        holder.txtTime.setText("结算时间 " + (TextUtils.isEmpty(data.getSettlementDate()) ? "-" : data.getSettlementDate()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up each child view once per inflated row, so each bind only sets values on the cached
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txt01, txt02, txt03, txt04, txtTag01, txtTag02, txtTag03,
                txtGrid01, txtGrid02, txtGrid03, txtGrid04, txtGrid05, txtTime, txtTitleName,txtReason;

        TextView txtGoYjhx;
        LinearLayout layoutReason;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            layoutRoot = (View) root.findViewById(R.id.layoutRoot);
            img = (ImageView) root.findViewById(R.id.img);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txt03 = (TextView) root.findViewById(R.id.txt03);
            txt04 = (TextView) root.findViewById(R.id.txt04);
            txtTag01 = (TextView) root.findViewById(R.id.txtTag01);
            txtTag02 = (TextView) root.findViewById(R.id.txtTag02);
            txtTag03 = (TextView) root.findViewById(R.id.txtTag03);
            txtGrid01 = (TextView) root.findViewById(R.id.txtGrid01);
            txtGrid02 = (TextView) root.findViewById(R.id.txtGrid02);
            txtGrid03 = (TextView) root.findViewById(R.id.txtGrid03);
            txtGrid04 = (TextView) root.findViewById(R.id.txtGrid04);
            txtGrid05 = (TextView) root.findViewById(R.id.txtGrid05);

            txtTime = (TextView) root.findViewById(R.id.txtTime);
            txtTitleName = (TextView) root.findViewById(R.id.txtTitleName);
            txtReason = (TextView) root.findViewById(R.id.txtReason);

            txtGoYjhx = (TextView) root.findViewById(R.id.txtGoYjhx);
            layoutReason =  (LinearLayout) root.findViewById(R.id.layoutReason);
        }
    }
}
