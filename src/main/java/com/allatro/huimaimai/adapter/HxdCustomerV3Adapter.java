/*
 * Binds HxdCustomerV2Data records to rows inflated from item_hxd_customer_v3, showing an avatar, a
 * nickname, the account as it is, an invite-way label and one of two stat blocks chosen by
 * statisType. Both blocks format the order amount with MethodUtils.formatNumber behind a "￥" sign
 * and show getUserName_T in an extra cell. That cell is hidden, but keeps its space, when the
 * value is empty. Tapping a row opens the customer-footprint web page, and the call icon confirms
 * and then opens the dialer. The remark area hands the row's record to
 * InputNameWithCustomerDialog. The caller owns the list and must notify after setDatas or
 * setStatisType.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.InputNameWithCustomerDialog;

import java.util.ArrayList;

public class HxdCustomerV3Adapter extends RecyclerView.Adapter<HxdCustomerV3Adapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdCustomerV2Data> datas;
    /**
     * Only kept for callers through getPage and setPage; binding never reads it.
     */
    private int page = 1;
    /**
     * 0 shows layoutLine01 (amount, login date, extra name); any other value shows layoutLine02
     * (browse count, order count, amount, extra name).
     */
    int statisType = 0;

    public HxdCustomerV3Adapter(Context context, ArrayList<HxdCustomerV2Data> datas) {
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
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_customer_v3, parent, false));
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

    public void setDatas(ArrayList<HxdCustomerV2Data> datas) {
        // Replaces the list reference only; rows change after the caller notifies the adapter.
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured by the three click listeners below, which are replaced whenever the holder is
        // rebound to another position.
        HxdCustomerV2Data data = datas.get(position);

        //头像
        ImageUtils.showCircle(context, data.getUserImage(), holder.img);

        //昵称  如果为空，则显示“用户未维护昵称”
        holder.txt01.setText(TextUtils.isEmpty(data.getNickName()) ? "用户未维护昵称" : data.getNickName());

        //账号
        holder.txt02.setText(data.getUserName());

        //邀请方式
        holder.txtTips.setText(data.getInviteWayDesc());

        //内容
        if (statisType == 0) {
            // Both block visibilities are set on every bind so a recycled holder never keeps the
            // block that an earlier statisType made visible.
            holder.layoutLine01.setVisibility(View.VISIBLE);
            holder.layoutLine02.setVisibility(View.GONE);

            // The amount is converted with Double.valueOf before formatting, so it must hold a
            // numeric value.
            holder.txtLine0101.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getOrderAmount())));
            // Keeps the text before the first space, e.g. "X Y" becomes "X".
            holder.txtLine0102.setText(data.getLastestLoginTime().split(" ")[0]);

            // INVISIBLE rather than GONE keeps the cell's space so the neighbouring cells stay in
            // place; the text is cleared so a recycled holder does not show the previous row's
            // name.
            if (TextUtils.isEmpty(data.getUserName_T())) {
                holder.layoutLine0103.setVisibility(View.INVISIBLE);
                holder.txtLine0103.setText("");
            } else {
                holder.layoutLine0103.setVisibility(View.VISIBLE);
                holder.txtLine0103.setText(data.getUserName_T());
            }

        } else {
            holder.layoutLine01.setVisibility(View.GONE);
            holder.layoutLine02.setVisibility(View.VISIBLE);

            // String.valueOf turns the counts into text; an int passed straight to setText would
            // be read as a string resource id.
            holder.txtLine0201.setText(String.valueOf(data.getBrowseGoodsCount()));
            holder.txtLine0202.setText(String.valueOf(data.getOrderCount()));
            holder.txtLine0203.setText("￥" + MethodUtils.formatNumber(Double.valueOf(data.getOrderAmount())));

            // Same empty-value rule as the first block, applied to the fourth cell of the second
            // block.
            if (TextUtils.isEmpty(data.getUserName_T())) {
                holder.layoutLine0204.setVisibility(View.INVISIBLE);
                holder.txtLine0204.setText("");
            } else {
                holder.layoutLine0204.setVisibility(View.VISIBLE);
                holder.txtLine0204.setText(data.getUserName_T());
            }
        }

        //查看详情
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds the same footprint link as the V2 row: token before '#', and the session
                // and customer values in the fragment, with only userImage and nickName
                // percent-encoded.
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
                                // Opens the dialer prefilled with the account value after the user
                                // confirms in the dialog; it does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // Lets startActivity succeed even when context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("tel:" + data.getUserName()));
                                context.startActivity(intent);
                            }
                        },
                        false
                );
            }
        });

        //添加/编辑备注
        holder.layoutEditRemark.setOnClickListener(new NoDoubleClickListener() {
            // The dialog receives the row's record itself; nothing here rebinds the row afterward.
            @Override
            public void onNoDoubleClick(View v) {
                //弹出输入框
                new InputNameWithCustomerDialog(context).init(data);
            }
        });

    }

    @Override
    public int getItemCount() {
        // datas must be non-null; an empty list yields zero rows.
        return datas.size();
    }

    /**
     * Caches each row's views once; fields ending in 01xx belong to the statisType 0 block and
     * 02xx to the other block.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;

        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txtTips;
        ImageView imgCall;

        LinearLayout layoutLine01;
        LinearLayout layoutLine02;

        TextView txtLine0101;
        TextView txtLine0102;
        TextView txtLine0103;

        TextView txtLine0201;
        TextView txtLine0202;
        TextView txtLine0203;
        TextView txtLine0204;

        View layoutLine0103;
        View layoutLine0204;

        View layoutEditRemark;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            layoutRoot = view.findViewById(R.id.layoutRoot);
            img = view.findViewById(R.id.img);
            txt01 = view.findViewById(R.id.txt01);
            txt02 = view.findViewById(R.id.txt02);
            txtTips = view.findViewById(R.id.txtTips);
            imgCall = view.findViewById(R.id.imgCall);

            layoutLine01 = view.findViewById(R.id.layoutLine01);
            layoutLine02 = view.findViewById(R.id.layoutLine02);

            txtLine0101 = view.findViewById(R.id.txtLine0101);
            txtLine0102 = view.findViewById(R.id.txtLine0102);
            txtLine0103 = view.findViewById(R.id.txtLine0103);

            txtLine0201 = view.findViewById(R.id.txtLine0201);
            txtLine0202 = view.findViewById(R.id.txtLine0202);
            txtLine0203 = view.findViewById(R.id.txtLine0203);
            txtLine0204 = view.findViewById(R.id.txtLine0204);

            layoutLine0103 = view.findViewById(R.id.layoutLine0103);
            layoutLine0204 = view.findViewById(R.id.layoutLine0204);

            layoutEditRemark = view.findViewById(R.id.layoutEditRemark);

        }
    }

}
