/*
 * Fills one card per withdrawal record from the shared list: a status label and colour from the
 * status code, amount and account lines laid out by record type, then failure details, a cancel
 * button and a receipt button when the record's flags ask for them. The buttons open the WeChat
 * authorisation screen or in-app web pages whose URLs are built from the H5 base URL and the
 * user's token. Cancelling goes through a confirmation dialog and then a network request. A
 * successful cancel only shows a toast and posts an event string; the adapter never edits its own
 * list, so the row changes only if a subscriber to that string reloads the data.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdGetCashAuthWXActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdCashListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdAllCashAdapter extends RecyclerView.Adapter<HxdAllCashAdapter.MyViewHolder> {

    /**
     * Page number kept only for the owning screen's paging through getPage and setPage; nothing in
     * this adapter reads it.
     */
    private int page = 1;
    private Context context;
    /**
     * The caller's list is held by reference, and setDatas only swaps that reference without
     * notifying, so the caller has to call a notify method afterwards.
     */
    private ArrayList<HxdCashListData> datas;

    public HxdAllCashAdapter(Context context, ArrayList<HxdCashListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdCashListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdCashListData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_all_cash_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewholder, int i) {

        final HxdCashListData data = datas.get(i);
        viewholder.txtType.setText("提现方式：" + data.getTransferType());

        //提现状态
        String txtStatus = "";
        // Orange is the colour for statuses 1, 2 and any other status; only -1 and 3 set their own colour.
        String txtStatusColor = "#F2781A";
        /**
         * 提现申请状态
         * -1：提现失败
         * 1：待审核
         * 2：银行处理中
         * 3：提现成功
         */
        switch (data.getStatus()) {
            // Status -1 turns the label red and 3 turns it green, while 1 and 2 keep orange; any
            // other code leaves the label text empty but still orange, e.g. status 0 shows a blank
            // orange label.
            case -1:
                txtStatus = "提现失败";
                txtStatusColor = "#FE4324";
                break;
            case 1:
                txtStatus = "待审核";
                break;
            case 2:
                txtStatus = "银行处理中";
                break;
            case 3:
                txtStatus = "提现成功";
                txtStatusColor = "#449D18";
                break;
            default:
                txtStatusColor = "#F2781A";
                break;
        }
        viewholder.txtTopRight.setText(txtStatus);
        viewholder.txtTopRight.setTextColor(Color.parseColor(txtStatusColor));

        // Every optional view goes back to its default visibility before the branches below
        // because RecyclerView reuses holders; without this, a holder last bound to a failed
        // type-4 row would keep line two hidden and show the bank edit button on an unrelated
        // record.
        viewholder.layoutLine02.setVisibility(View.VISIBLE);
        viewholder.txt03.setVisibility(View.VISIBLE);
        viewholder.txt04.setVisibility(View.VISIBLE);
        viewholder.txt05.setVisibility(View.VISIBLE);
        viewholder.txtRemark.setVisibility(View.GONE);
        viewholder.txtEditWx.setVisibility(View.GONE);
        viewholder.txtEditBank.setVisibility(View.GONE);

        // Type 4 fills all seven text views, including tax, payee name and bank account; every
        // other type fills five, shows the phone as the account and the time in txt03, and hides
        // txt04 and txt05.
        if (data.getType() == 4) {
            viewholder.txt01_01.setText("提现金额：¥" + MethodUtils.formatNumber(Double.valueOf(data.getMoney())));
            viewholder.txt01_02.setText("手续费：¥" + MethodUtils.formatNumber(Double.valueOf(data.getTaxDeductionMoney())));
            viewholder.txt02_01.setText("税费：¥" + MethodUtils.formatNumber(data.getPerTaxAmt()));
            viewholder.txt02_02.setText("到账金额：¥" + MethodUtils.formatNumber(Double.valueOf(data.getActualMoney())));
            viewholder.txt03.setText("收款人：" + data.getWithdrawalUserName());
            viewholder.txt04.setText("收款账户：" + data.getBearBankNumber());
            viewholder.txt05.setText("提现时间：" + data.getApplyTime());
        } else {
            viewholder.txt01_01.setText("提现金额：¥" + MethodUtils.formatNumber(Double.valueOf(data.getMoney())));
            viewholder.txt01_02.setText("扣税金额：¥" + MethodUtils.formatNumber(Double.valueOf(data.getTaxDeductionMoney())));
            viewholder.txt02_01.setText("到账金额：¥" + MethodUtils.formatNumber(Double.valueOf(data.getActualMoney())));
            viewholder.txt02_02.setText("提现账户：" + data.getPhone());
            viewholder.txt03.setText("提现时间：" + data.getApplyTime());
            viewholder.txt04.setVisibility(View.GONE);
            viewholder.txt05.setVisibility(View.GONE);
        }

        // Failed records override what the type branches just set; the remark view is shown only
        // for a non-empty remark, although its text is set either way.
        if (data.getStatus() == -1) {
            viewholder.txtRemark.setVisibility(TextUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
            viewholder.txtRemark.setText("失败原因：" + data.getRemark());
            // A failed type-2 record shows a button that opens HxdGetCashAuthWXActivity with no
            // extras.
            if (data.getType() == 2) {
                viewholder.txtEditWx.setVisibility(View.VISIBLE);
                viewholder.txtEditWx.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        context.startActivity(new Intent(context, HxdGetCashAuthWXActivity.class));
                    }
                });
            }
            // A failed type-4 row is rearranged: line one becomes returned amount and payee, the
            // whole second line is hidden, account and time move up into txt03 and txt04, and
            // txt05 is hidden, so four values show instead of seven.
            if (data.getType() == 4) {
                viewholder.txt01_01.setText("退回金额：¥" + MethodUtils.formatNumber(Double.valueOf(data.getMoney())));
                viewholder.txt01_02.setText("收款人：" + data.getWithdrawalUserName());
                viewholder.layoutLine02.setVisibility(View.GONE);
                viewholder.txt03.setText("收款账户：" + data.getBearBankNumber());
                viewholder.txt04.setText("提现时间：" + data.getApplyTime());
                viewholder.txt05.setVisibility(View.GONE);

                viewholder.txtEditBank.setVisibility(View.VISIBLE);
                viewholder.txtEditBank.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The URL is built at tap time: the token goes in the query before the
                        // hash, and the user serial and pageType=2 go in the hash route.
                        context.startActivity(new Intent(context, MyWebActivity.class)
                                .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                        + "#/hxdWork/withdrawSignedDetail?userSN=" + UserUtil.getUserSN_R(context)+"&pageType=2")
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                        );

                    }
                });
            }
        }

        /**
         * 显示取消按钮
         */
        viewholder.txtCancel.setVisibility(data.isShowCancelBtn() ? View.VISIBLE : View.GONE);
        // The listener is attached on every bind even when the button is hidden; the request
        // itself starts only from the dialog callback.
        viewholder.txtCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        // Uses the id of the record this holder was bound to when the button was
                        // set up.
                        loadCancelWithdrawApply(data.getId());
                    }
                }, "温馨提示", "是否取消当前提现申请", "取消", "确定", true);
            }
        });

        //电子发单按钮
        viewholder.layoutBankCallInfo.setVisibility(data.isShowReceiptBtn() ? View.VISIBLE : View.GONE);
        // Visibility is set on the wrapping layout while the click goes to the text inside it; the
        // page URL carries this record's detail code.
        viewholder.txtBankCallInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                + "#/checkPDF?platformWithdrawalEnum=2&detailCode=" + data.getDetailCode())
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the held list directly, so a list set to null makes this throw.
        return datas.size();
    }

    /**
     * Looks up each row view once per inflated item so later binds reuse the references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        View layoutRoot;
        TextView txtType;
        TextView txtTopRight;
        TextView txt01_01;
        TextView txt01_02;
        TextView txt02_01;
        TextView txt02_02;
        TextView txt03;
        TextView txt04;
        TextView txt05;
        LinearLayout layoutLine02;
        TextView txtRemark;
        TextView txtEditWx;
        TextView txtEditBank;
        TextView txtCancel;
        TextView txtBankCallInfo;
        LinearLayout layoutBankCallInfo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView;
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            txtType = itemView.findViewById(R.id.txtType);
            txtTopRight = itemView.findViewById(R.id.txtTopRight);
            txt01_01 = itemView.findViewById(R.id.txt01_01);
            txt01_02 = itemView.findViewById(R.id.txt01_02);
            txt02_01 = itemView.findViewById(R.id.txt02_01);
            txt02_02 = itemView.findViewById(R.id.txt02_02);
            txt03 = itemView.findViewById(R.id.txt03);
            txt04 = itemView.findViewById(R.id.txt04);
            txt05 = itemView.findViewById(R.id.txt05);
            layoutLine02 = itemView.findViewById(R.id.layoutLine02);
            txtRemark = itemView.findViewById(R.id.txtRemark);
            txtEditWx = itemView.findViewById(R.id.txtEditWx);
            txtEditBank = itemView.findViewById(R.id.txtEditBank);
            txtCancel = itemView.findViewById(R.id.txtCancel);
            txtBankCallInfo = itemView.findViewById(R.id.txtBankCallInfo);
            layoutBankCallInfo = itemView.findViewById(R.id.layoutBankCallInfo);
        }
    }

    /**
     * 取消提现申请
     */
    private void loadCancelWithdrawApply(int withdrawApplyId) {

        // Request body holds the user serial read from UserUtil and the id of the withdrawal to
        // cancel.
        HashMap<String, Object> requestDataMap = new HashMap<>();
        requestDataMap.put("userSN_R", UserUtil.getUserSN_R(context));
        requestDataMap.put("withdrawApplyId", withdrawApplyId);

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.CancelWithdrawApply, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // Success needs code "1" and a boolean data equal to true, e.g.
                    // {"code":"1","data":false} gives no toast and no event; a missing or
                    // non-boolean data makes getBoolean throw, and that exception, like an
                    // unparseable body, is only logged.
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1") && jsonObject.getBoolean("data")) {
                        UiUtils.toast(context, "取消成功");
                        // The row is not removed here; the list changes only if a subscriber to
                        // this event string reloads it.
                        EventBusUtils.post("HxdAllCashListActivity_updateList");
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // The error callback is empty: a failed request shows nothing and the row stays as it
            // was.
            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(requestDataMap, 2);
    }
}
