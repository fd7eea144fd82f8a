/*
 * Binds a list of HxdCustomerV2Data records to rows inflated from item_hxd_customer_v2. Each row
 * shows an avatar, a nickname, an account and a summary line whose wording depends on statisType.
 * Tapping the row opens MyWebActivity on a customer-footprint web page built from the logged-in
 * user and the row's customer. Tapping the call icon first asks for confirmation and then opens
 * the dialer. The caller owns the list and must call a notify method after setDatas or
 * setStatisType, because neither setter rebinds rows itself.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdCustomerV2Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;

public class HxdCustomerV2Adapter extends RecyclerView.Adapter<HxdCustomerV2Adapter.MyViewHolder> {
    /**
     * Used for inflation, image loading, reading session values through UserUtil and AppUtils, and
     * starting activities, so it is held for the adapter's whole lifetime.
     */
    private Context context;
    private ArrayList<HxdCustomerV2Data> datas;
    /**
     * Starts at 1 and is only stored and returned by the getter and setter; binding never reads
     * it.
     */
    private int page = 1;
    /**
     * 0 selects the login-time-and-amount summary and every other value selects the
     * browse-and-order summary; it is read again on each bind.
     */
    int statisType = 0;

    public HxdCustomerV2Adapter(Context context, ArrayList<HxdCustomerV2Data> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getStatisType() {
        return statisType;
    }

    public void setStatisType(int statisType) {
        this.statisType = statisType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_customer_v2, parent, false));
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdCustomerV2Data> getDatas() {
        return datas;
    }

    /**
     * Swaps the list reference without notifying; getItemCount and onBindViewHolder use the new
     * list only after the caller triggers a rebind.
     */
    public void setDatas(ArrayList<HxdCustomerV2Data> datas) {
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both click listeners below capture this item, so each acts on the record bound at that
        // moment; rebinding the holder replaces them with listeners for the new record.
        HxdCustomerV2Data data = datas.get(position);

        //头像
        ImageUtils.showCircle(context, data.getUserImage(), holder.img);

        //昵称  如果为空，则显示“用户未维护昵称”
        holder.txt01.setText(TextUtils.isEmpty(data.getNickName()) ? "用户未维护昵称" : data.getNickName());

        //账号
        holder.txt02.setText(CommonUtils.hidePhone(data.getUserName()));

        //内容
        if (statisType == 0) {
            // Only the text before the first space of the login time is kept, e.g. "X Y" gives
            // "X"; Html.fromHtml turns the font and strong tags into styled spans so the amount
            // stands out.
            holder.txtContent.setText(Html.fromHtml("最近登录时间 " + data.getLastestLoginTime().split(" ")[0] + "，累计成交金额<font color='#222222'><strong> " + data.getOrderAmount() + " </font></strong>元"));
        } else {
            holder.txtContent.setText(Html.fromHtml("浏览商品<font color='#222222'><strong> " + data.getBrowseGoodsCount() + " </font></strong>个，成交<font color='#222222'><strong> " + data.getOrderCount() + " </font></strong>笔，成交金额<font color='#222222'><strong> " + data.getOrderAmount() + " </font></strong>元"));
        }

        //查看详情
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // token sits in the query before '#', and every other parameter follows
                // '#/hxdWork/customerFootprint' in the fragment; only userImage and nickName pass
                // through Uri.encode, the rest are appended as they are.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                + "#/hxdWork/customerFootprint?UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + String.valueOf(AppUtils.getMemberTypeDesc(context))
                                + "&APPVersion=" + VersionUtils.getVersionCode(context) + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL
                                + "&userSN_C=" + data.getUserSN_C()
                                + "&userImage=" + Uri.encode(data.getUserImage())
                                + "&nickName=" + Uri.encode(data.getNickName())
                                + "&userName=" + data.getUserName()
                        )
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
            }
        });

        //拨打电话
        holder.imgCall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                UiUtils.showDialogWithAsk(
                        context,
                        "是否拨打该用户的号码",
                        "取消",
                        "拨打电话",
                        new UiUtils.DialogListener() {
                            @Override
                            public void callback() {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // Needed so startActivity works when context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("tel:" + data.getUserName()));
                                context.startActivity(intent);
                            }
                        },
                        false
                );
            }
        });

    }

    @Override
    public int getItemCount() {
        // datas must be non-null; an empty list shows no rows.
        return datas.size();
    }

    /**
     * Looks up the child views once per inflated row so later binds reuse them instead of
     * searching the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;

        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txtContent;
        ImageView imgCall;
        LinearLayout layoutGotoH5;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            layoutRoot = view.findViewById(R.id.layoutRoot);
            img = view.findViewById(R.id.img);
            txt01 = view.findViewById(R.id.txt01);
            txt02 = view.findViewById(R.id.txt02);
            txtContent = view.findViewById(R.id.txtContent);
            layoutGotoH5 = view.findViewById(R.id.layoutGotoH5);
            imgCall = view.findViewById(R.id.imgCall);
        }
    }

}
