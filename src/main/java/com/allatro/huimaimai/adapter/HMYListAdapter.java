/*
 * Binds refund-application rows for one of three lists (typeList 1, 2 or 3) under one of two tabs
 * (typeTab 1 pending, 2 processed). Pending rows show the order code and a button that opens the
 * matching apply form. Processed rows show the application code and status, a re-apply button only
 * when the status is -1, and a row tap that opens the application detail. Every click path goes
 * through setGoH5OnClick, which opens MyWebActivity on the H5 index page with the token and a hash
 * route. The constructor and setDatas set both type fields together with the list.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HMYListData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

/**
 * 拒退查询
 */
public class HMYListAdapter extends RecyclerView.Adapter<HMYListAdapter.MyViewHolder> {
    private int page=1;
    /**
     * Picks the H5 form route for each row and is sent as the type parameter in the processed-tab
     * detail route.
     */
    int typeList = 1;//1=拒退 2=慢退 3=急退
    int typeTab = 1;//查询tab 1=待处理 2=已处理
    private Context context;
    private ArrayList<HMYListData> datas;

    public HMYListAdapter(Context context, ArrayList<HMYListData> datas, int typeList, int typeTab) {
        this.context=context;
        this.datas=datas;
        this.typeList=typeList;
        this.typeTab=typeTab;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HMYListData> getDatas() {
        return datas;
    }

    /**
     * Updates the list and both modes in one call, with no notify, so the caller must notify the
     * adapter before rows rebind with the new modes.
     */
    public void setDatas(ArrayList<HMYListData> datas, int typeList, int typeTab) {
        this.datas=datas;
        this.typeList=typeList;
        this.typeTab=typeTab;
    }

    @NonNull @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hmy_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final HMYListData data = datas.get(position);
        // Every optional view starts hidden because holders are recycled; each branch below shows
        // only what its case needs.
        holder. txtTop02.setVisibility(View.GONE);
        holder. txtTop02Red.setVisibility(View.GONE);
        holder. txtTop02grey.setVisibility(View.GONE);
        holder. txtFH.setVisibility(View.GONE);
        holder. txtBottom01.setVisibility(View.GONE);
        holder. txtBottom02.setVisibility(View.GONE);
        // Stays empty when typeList is outside 1 to 3 on the pending tab, and a click then loads
        // the H5 index with only the token. The processed tab always overwrites it below.
        String h5Url = "";
        if (typeTab==1) {
            //待处理
            holder. txtTop01.setText("订单号 "+data.getOrderCode());
            // Pending rows always show the apply button; the button and the whole row open the
            // same form route.
            holder. txtBottom01.setVisibility(View.VISIBLE);
            // Cases 3 and 2 differ only in the route name, and both show the shipment line and
            // carry sendCode. Case 1 has no shipment line, and its route has no sendCode.
            switch (typeList) {
                case 3://急退申请
                    holder.txtTop02grey.setVisibility(View.VISIBLE);
                    holder.txtTop02grey.setText(data.getOrderStatusName());
                    holder.txtFH.setVisibility(View.VISIBLE);
                    holder.txtFH.setText("发货单号 " + data.getSendCode() + "  发货时间 " + data.getSendTime());
                    h5Url = "#/satisfaction/farApplyFor?userSN=" + UserUtil.getUserSN_R(context) + "&orderCode=" + data.getOrderCode() + "&sendCode=" + data.getSendCode();
                    break;
                case 2://慢退申请
                    holder.txtTop02grey.setVisibility(View.VISIBLE);
                    holder.txtTop02grey.setText(data.getOrderStatusName());
                    holder.txtFH.setVisibility(View.VISIBLE);
                    holder.txtFH.setText("发货单号 " + data.getSendCode() + "  发货时间 " + data.getSendTime());
                    h5Url = "#/satisfaction/slowApplyFor?userSN=" + UserUtil.getUserSN_R(context) + "&orderCode=" + data.getOrderCode() + "&sendCode=" + data.getSendCode();
                    break;
                case 1://拒退申请
                    holder.txtTop02.setVisibility(View.VISIBLE);
                    // Keeps only the text before the first space, so a value shaped like
                    // "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd"; a null or empty payTime gives
                    // an empty label.
                    holder.txtTop02.setText(TextUtils.isEmpty(data.getPayTime())?"":"支付时间 "+data.getPayTime().split(" ")[0]);
                    h5Url = "#/satisfaction/expensiveApplyFor?userSN=" + UserUtil.getUserSN_R(context) + "&orderCode=" + data.getOrderCode();
                    break;
            }
            // Example: typeTab 1 and typeList 2 give both views the slowApplyFor route with
            // userSN, orderCode and sendCode.
            setGoH5OnClick(holder.txtBottom01, h5Url);
            setGoH5OnClick(holder.layoutRoot, h5Url);
        } else {
            holder.txtTop02.setVisibility(View.GONE);
            holder.txtTop02Red.setVisibility(View.VISIBLE);
            //已处理
            holder.txtTop01.setText("申请单号 " + data.getApplyCode());
            // Label comes from getOrderStatus; a code outside -5 to 3 leaves the label empty but
            // still visible.
            holder.txtTop02Red.setText(getOrderStatus(data.getStatus()));
            // Only a failed review (-1) shows the re-apply button. Its routes are the same forms
            // as on the pending tab, with applyCode added.
            if (data.getStatus() == -1) {//审核失败
                holder.txtBottom02.setVisibility(View.VISIBLE);
                switch (typeList) {
                    case 3://急退申请
                        h5Url = "#/satisfaction/farApplyFor?userSN=" + UserUtil.getUserSN_R(context) + "&orderCode=" + data.getOrderCode() + "&applyCode=" + data.getApplyCode()+ "&sendCode=" + data.getSendCode();
                        setGoH5OnClick(holder.txtBottom02, h5Url);
                        break;
                    case 2://慢退申请
                        h5Url = "#/satisfaction/slowApplyFor?userSN=" + UserUtil.getUserSN_R(context) + "&orderCode=" + data.getOrderCode() + "&applyCode=" + data.getApplyCode()+ "&sendCode=" + data.getSendCode();
                        setGoH5OnClick(holder.txtBottom02, h5Url);
                        break;
                    case 1://拒退申请
                        h5Url = "#/satisfaction/expensiveApplyFor?userSN=" + UserUtil.getUserSN_R(context) + "&orderCode=" + data.getOrderCode() + "&applyCode=" + data.getApplyCode();
                        setGoH5OnClick(holder.txtBottom02, h5Url);
                        break;
                }
            }

            // Overwriting h5Url here leaves the re-apply button's route intact, because
            // setGoH5OnClick received the route as a parameter. The row tap gets the detail route
            // with type=typeList and applyCode.
            h5Url = "#/satisfaction/arbitrationApplyDetail?userSN=" + UserUtil.getUserSN_R(context) + "&type=" + typeList + "&applyCode=" + data.getApplyCode();
            setGoH5OnClick(holder.layoutRoot, h5Url);
        }

        // Product block shared by both tabs. getProPrice must hold a numeric string for
        // Double.valueOf, and the count shows with an x prefix, for example 3 as "x3".
        ImageUtils.show(context, data.getProImage(), holder.img);
        holder.txtL01.setText(data.getProName());
        holder.txtL02.setText(data.getSpecStr());
        AppUtils.setPriceTxt(holder.txtR01, MethodUtils.formatNumberKeepZero(Double.valueOf(data.getProPrice())),10,14);
        holder.txtR02.setText("x"+data.getProCount());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The full URL is the H5 base + "/index.html?token=" + token + route, so the route's hash
     * fragment follows the query string. The token is read when the view is clicked, not when it
     * is bound. Each launch also carries the REFUND_SERVICE extra.
     */
    private void setGoH5OnClick(View v, String h5Url) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + h5Url);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                context.startActivity(intent);
            }
        });
    }

    //（-5：已关闭(系统关闭)  -4：已关闭（撤销仲裁申请） -3：已关闭（撤销申请） -2：仲裁关闭  -1：审核失败 0：待店铺审核   1：审核成功 2：待平台仲裁 3：仲裁成功）
    private String getOrderStatus(int status) {
        // Maps codes -5 to 3 to their labels; any other code returns an empty string.
        String orderStatus = "";
        switch (status) {
            case -5:
                orderStatus = "已关闭(系统关闭)";
                break;
            case -4:
                orderStatus = "已关闭(撤销仲裁申请)";
                break;
            case -3:
                orderStatus = "已关闭(撤销申请)";
                break;
            case -2:
                orderStatus = "已关闭(仲裁关闭)";
                break;
            case -1:
                orderStatus = "审核失败";
                break;
            case 0:
                orderStatus = "待店铺审核";
                break;
            case 1:
                orderStatus = "审核成功";
                break;
            case 2:
                orderStatus = "待平台仲裁";
                break;
            case 3:
                orderStatus = "仲裁成功";
                break;
            default:
                break;
        }
        return orderStatus;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView img;
        TextView txtTop01, txtTop02, txtTop02Red, txtTop02grey,txtFH, txtL01, txtL02, txtR01, txtR02, txtBottom01, txtBottom02;
        public MyViewHolder(View v) {
            super(v);
            root = v;
            layoutRoot = v.findViewById(R.id.layoutRoot);
            img = (ImageView) v.findViewById(R.id.img);
            txtTop01 = (TextView) v.findViewById(R.id.txtTop01);
            txtTop02 = (TextView) v.findViewById(R.id.txtTop02);
            txtTop02Red = (TextView) v.findViewById(R.id.txtTop02Red);
            txtTop02grey = (TextView) v.findViewById(R.id.txtTop02grey);
            txtFH = (TextView) v.findViewById(R.id.txtFH);
            txtL01 = (TextView) v.findViewById(R.id.txtL01);
            txtL02 = (TextView) v.findViewById(R.id.txtL02);
            txtR01 = (TextView) v.findViewById(R.id.txtR01);
            txtR02 = (TextView) v.findViewById(R.id.txtR02);
            txtBottom01 = (TextView) v.findViewById(R.id.txtBottom01);
            txtBottom02 = (TextView) v.findViewById(R.id.txtBottom02);
        }
    }
}
