/*
 * Lists promoters in a RecyclerView, one row per HxdPromoteListData. Each row shows an avatar, the
 * name or a placeholder, the phone, an HTML line with three statistics, and the commission ratio.
 * Tapping the ratio area opens HxdSetCommissionRatioDialogActivity for that row. Tapping the row
 * opens MyWebActivity on an H5 promoter-detail page, whose URL carries the user token, device
 * details and the row's identifiers. The caller owns the list and the page counter and must notify
 * after replacing data.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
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
import com.allatro.huimaimai.activity.HxdSetCommissionRatioDialogActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdPromoteListData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class HxdPromoteManageAdapter extends RecyclerView.Adapter<HxdPromoteManageAdapter.MyViewHolder> {

    private ArrayList<HxdPromoteListData> datas;
    private Context context;
    /**
     * The page counter for the caller's paged loading starts at 1; nothing in this adapter reads
     * it.
     */
    private int page = 1;

    public HxdPromoteManageAdapter(Context context, ArrayList<HxdPromoteListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdPromoteListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdPromoteListData> datas) {
        // Replaces the list without notifying the RecyclerView, so the caller has to trigger a
        // refresh.
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_promote_manage, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdPromoteListData data = datas.get(position);
        ImageUtils.showCircle(context, data.getHeadImage(), holder.img);
        // A null or empty name falls back to a fixed placeholder text.
        holder.txt01.setText(TextUtils.isEmpty(data.getName()) ? "用户未维护昵称" : data.getName());
        holder.txt02.setText(data.getPhone_T());
        // The three figures are joined into one HTML string, with each value bold in #222222 and
        // separated by &nbsp;. Only the total money goes through formatNumber; the member and
        // pending counts print as they are.
        holder.txtContent.setText(Html.fromHtml("客户数<font color='#222222'><strong> " + data.getMemberNum() + " " + "</font></strong>&nbsp;" +
                " 累计销售额<font color='#222222'><strong> " + MethodUtils.formatNumber(data.getTotalMoney()) + " " + "</font></strong>&nbsp;" +
                " 待补资料<font color='#222222'><strong> " + data.getWaitSubmitAllowanceData() + " " + "</font></strong>"));


        // The ratio is formatted first and a literal "%" is appended, so whatever formatNumber
        // returns is shown followed directly by the percent sign.
        holder.txtTips.setText("佣金" + MethodUtils.formatNumber(data.getRatio()) + "%");
        holder.layoutTips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The ratio is passed as the formatted string rather than the raw number, together
                // with isEditMyself=false and the row id as listId.
                context.startActivity(new Intent(context, HxdSetCommissionRatioDialogActivity.class)
                        .putExtra("commissionRatio", MethodUtils.formatNumber(data.getRatio()))
                        .putExtra("isEditMyself", false)
                        .putExtra("listId", data.getId()));
            }
        });

        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only the token sits in the real query string before '#'. Everything after the
                // hash route is read by the H5 page's router. Values are appended without URL
                // encoding, so a '&' or '#' inside any of them would split the parameters.
                // UserIdAdded and clubSN both carry the logged-in user's member number.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/hxdWork/promoterDetail?" +
                                "UserIdAdded=" + UserUtil.getUserSN_R(context) + "&UserType=" + AppUtils.getMemberTypeDesc(context) +
                                "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL +
                                "&clubSN=" + UserUtil.getUserSN_R(context) +
                                "&userSN_T=" + data.getUserSN_T() +
                                "&phone_T=" + data.getPhone_T() +
                                "&id=" + data.getId()
                        )
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must be non-null; an empty list renders nothing.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        LinearLayout layoutTips;
        TextView txtTips;
        TextView txtContent;

        public MyViewHolder(View view) {
            super(view);
            this.root = view;

            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = (ImageView) root.findViewById(R.id.img);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            layoutTips = (LinearLayout) root.findViewById(R.id.layoutTips);
            txtTips = (TextView) root.findViewById(R.id.txtTips);
            txtContent = (TextView) root.findViewById(R.id.txtContent);
        }
    }

}
