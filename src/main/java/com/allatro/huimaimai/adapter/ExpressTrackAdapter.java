/*
 * Shows one shipment card per order: goods image, order code, logistics status with fallback text,
 * carrier and tracking number, and the latest tracking note. A tap on the card opens an in-app web
 * page for the order's logistics, built from the stored user token, user SN and area code. The
 * copy button puts the tracking number on the clipboard, and a dispatcher row appears only when a
 * courier name or phone exists; tapping it asks for confirmation before opening the dialer. Each
 * row's listeners capture that row's own data item, so a recycled row acts on its current order.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.allatro.huimaimai.model.ExpressTrackData;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class ExpressTrackAdapter extends RecyclerView.Adapter<ExpressTrackAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ExpressTrackData> datas;
    private int page=1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ExpressTrackData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ExpressTrackData> datas) {
        this.datas = datas;
    }

    public ExpressTrackAdapter(Context context, ArrayList<ExpressTrackData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_express_track, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ExpressTrackData data = datas.get(position);
        
        // Image corners are rounded with a radius of 4.
        ImageUtils.showRound(context, data.getOrderImage(), holder.imgGoods, 4);
        
        holder.txtOrderCode.setText("订单号 " + data.getOrderCode());
        // Empty status fields are replaced with fixed fallback text instead of being left blank.
        holder.txtStatus.setText(TextUtils.isEmpty(data.getLogisticsStatusName()) ? "待物流通知" : data.getLogisticsStatusName());
        holder.txtStatusDetail.setText(TextUtils.isEmpty(data.getAdvancedLogisticsStatusDesc()) ? "请联系客服查询" : data.getAdvancedLogisticsStatusDesc());
        
        String logisticsName = data.getLogisticsName();
        String expressCode = data.getExpressCode();
        holder.txtLogistics.setText(logisticsName + "：" + expressCode);
        
        // The tracking line always starts with 跟踪：, followed by the description or a placeholder
        // when it is empty.
        holder.txtTrackInfo.setText("跟踪：" + (TextUtils.isEmpty(data.getExpressDesc()) ? "暂无实时信息" : data.getExpressDesc()));
        
        // NoDoubleClickListener filters quick repeated taps, so one tap opens a single web page.
        holder.root.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The page route and its query come after the hash: the token goes in the normal
                // query, while OrderCode, userSN and areaCode follow #/mine/orderLogisticsList. A
                // REFUND_SERVICE extra is sent along.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5
                                +"?token="+ UserUtil.getUserToken(context)
                                +"#/mine/orderLogisticsList"
                                +"?OrderCode="+data.getOrderCode()
                                +"&userSN="+UserUtil.getUserSN_R(context)
                                +"&areaCode="+ UserUtil.getUserAreaCode(context)
                                )
                        .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
            }
        });
        
        holder.txtCopy.setOnClickListener(v -> {
            // The code is read when tapped rather than at bind time, and an empty code gives a
            // message instead of copying.
            if (TextUtils.isEmpty(data.getExpressCode())) {
                UiUtils.toast(context, "暂无物流单号");
            } else {
                MethodUtils.addTextToClipboard(context, data.getExpressCode() );
                UiUtils.toast(context, "物流单号已复制");
            }
        });
        
        // Either the name or the phone is enough to show the row. A name alone gives 派件人：name,
        // both give name, a space, then phone, and a phone alone has no leading space.
        boolean hasDispatchInfo = !TextUtils.isEmpty(data.getSendName()) || !TextUtils.isEmpty(data.getSendPhone());
        if (hasDispatchInfo) {
            holder.layoutDispatchInfo.setVisibility(View.VISIBLE);
            StringBuilder dispatchText = new StringBuilder();
            dispatchText.append("派件人：");
            if (!TextUtils.isEmpty(data.getSendName())) {
                dispatchText.append(data.getSendName());
            }
            if (!TextUtils.isEmpty(data.getSendPhone())) {
                if (!TextUtils.isEmpty(data.getSendName())) {
                    dispatchText.append(" ");
                }
                dispatchText.append(data.getSendPhone());
            }
            holder.txtDispatchInfo.setText(dispatchText.toString());
            
            // One listener serves both the call icon and the whole row, so they behave the same.
            View.OnClickListener callListener = v -> {
                if (TextUtils.isEmpty(data.getSendPhone())) {
                    UiUtils.toast(context, "暂无联系电话");
                } else {
                    UiUtils.showDialogWithAsk(context, "是否拨打派件人电话", "取消", "拨打电话", () -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // NEW_TASK lets the dial screen start even when context is not an
                        // Activity; ACTION_DIAL only fills in the number and does not place the
                        // call.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:" + data.getSendPhone()));
                        context.startActivity(intent);
                    }, false);
                }
            };
            holder.imgCall.setOnClickListener(callListener);
            holder.layoutDispatchInfo.setOnClickListener(callListener);
        } else {
            // Recycled rows must hide this explicitly, or a previous order's courier details would
            // stay visible.
            holder.layoutDispatchInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter; it caches every view that binding
     * touches.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView imgGoods;
        TextView txtOrderCode, txtStatus, txtStatusDetail, txtLogistics, txtCopy;
        View layoutTrackInfo;
        TextView txtTrackInfo;
        LinearLayout layoutDispatchInfo;
        TextView txtDispatchInfo;
        ImageView imgCall;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            imgGoods = root.findViewById(R.id.imgGoods);
            txtOrderCode = root.findViewById(R.id.txtOrderCode);
            txtStatus = root.findViewById(R.id.txtStatus);
            txtStatusDetail = root.findViewById(R.id.txtStatusDetail);
            txtLogistics = root.findViewById(R.id.txtLogistics);
            txtCopy = root.findViewById(R.id.txtCopy);
            layoutTrackInfo = root.findViewById(R.id.layoutTrackInfo);
            txtTrackInfo = root.findViewById(R.id.txtTrackInfo);
            layoutDispatchInfo = root.findViewById(R.id.layoutDispatchInfo);
            txtDispatchInfo = root.findViewById(R.id.txtDispatchInfo);
            imgCall = root.findViewById(R.id.imgCall);
        }
    }
}
