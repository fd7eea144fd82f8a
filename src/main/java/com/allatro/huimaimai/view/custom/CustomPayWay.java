/*
 * Renders one payment option row from an OrderPayMethod.PayTypeListBean and, for certain pay
 * types, loads extra state from the server. initView must be called first: it inflates the row
 * once, resets the optional widgets to hidden, fills icon, name, label and remark, and then calls
 * initYCK or initJD by channel id and pay type. initYCK fetches the deposit account and replaces
 * the row's tips and buttons by account status and balance. initJD fetches instalment plans into a
 * two-column grid and writes the chosen plan back into payTypeData, which the host reads through
 * getPayTypeData. setSelectedAndUpdateUi shows the instalment widgets only while this row is
 * selected.
 */
package com.allatro.huimaimai.view.custom;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.JDBTAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.JDBTFQData;
import com.allatro.huimaimai.payment.model.OrderPayMethod;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CustomPayWay extends LinearLayout {

    private Context context;

    private LinearLayout mRlPay;
    private ImageView mIvSelect;
    private ImageView mIvPayIcon;
    private TextView mTvPayWay;
    private View mView;

    /**
     * The option this row shows; initJD's selection callback changes its instalment number, so the
     * host sees the chosen plan here.
     */
    OrderPayMethod.PayTypeListBean payTypeData;

    public OrderPayMethod.PayTypeListBean getPayTypeData() {
        return payTypeData;
    }

    /**
     * Kept for initJD, which sends its order code.
     */
    OrderPayMethod orderPayMethod;

    public CustomPayWay(Context context) {
        this(context, null);
    }

    public CustomPayWay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPayWay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Can be called again on the same view: the layout is inflated only once, and the hides below
     * reset what an earlier call made visible.
     */
    public void initView(OrderPayMethod orderPayMethod_, OrderPayMethod.PayTypeListBean data) {
        orderPayMethod = orderPayMethod_;
        payTypeData = data;
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_pay_way_layout, null);
            addView(mView);
        }
        mRlPay = mView.findViewById(R.id.rl_pay);
        mIvSelect = mView.findViewById(R.id.iv_select);
        mIvPayIcon = mView.findViewById(R.id.iv_pay_icon);
        mTvPayWay = mView.findViewById(R.id.tv_pay_way);

        // Every optional widget starts hidden, and the steps below and the network callbacks turn
        // on only what applies.
        mView.findViewById(R.id.txtRecommend).setVisibility(GONE);
        mView.findViewById(R.id.txtYCK01).setVisibility(GONE);
        mView.findViewById(R.id.txtYCK03).setVisibility(GONE);
        mView.findViewById(R.id.layoutYCKTips).setVisibility(GONE);
        mView.findViewById(R.id.btnYCK01).setVisibility(GONE);
        mView.findViewById(R.id.btnYCK02).setVisibility(GONE);
        mView.findViewById(R.id.txtActiveRemark).setVisibility(GONE);
        mView.findViewById(R.id.txtJDMoney).setVisibility(GONE);
        mView.findViewById(R.id.recyclerView).setVisibility(GONE);

        Glide.with(context).load(data.getIcon()).into(mIvPayIcon);

        mTvPayWay.setText(data.getDisplayName());

        // Label and remark are shown only when their text is non-empty; since mView is a child of
        // this view, findViewById on this finds the same widgets.
        if (!TextUtils.isEmpty(data.getPayTypeLabelName())) {
            findViewById(R.id.txtRecommend).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtRecommend)).setText(data.getPayTypeLabelName());
        }

        if (!TextUtils.isEmpty(data.getActiveRemark())) {
            findViewById(R.id.txtActiveRemark).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtActiveRemark)).setText(data.getActiveRemark());
        }
        // A disabled option is dimmed to 30 percent opacity and its row is disabled so it cannot
        // be tapped.
        if (!data.getIsEnable()) {
            mIvPayIcon.setAlpha(0.3f);
            mTvPayWay.setAlpha(0.3f);
        }
        mRlPay.setEnabled(data.getIsEnable());

        // Channel 22, or a new-style pay whose type equals a fixed deposit pay-type string,
        // triggers the deposit account lookup against the order's final total.
        if (data.getPaymentChannelId() == 22 || (data.isNewPay() && data.getPayType().equals("预存款支付预存款支付"))) {
            initYCK(orderPayMethod_.getFinalTotalMoney());
        }
        if (data.isNewPay() && data.getPayType().equals("京东白条支付")) {
            initJD();
        }
    }


    /**
     * Needs initView first, since mIvSelect and mView are set there. The instalment total and plan
     * grid appear only when this row is selected and it is the new-style instalment type; every
     * other case hides them.
     */
    public void setSelectedAndUpdateUi(boolean selected) {
        mIvSelect.setSelected(selected);

        if (selected) {
            if(payTypeData.isNewPay() && payTypeData.getPayType().equals("京东白条支付")){
                mView.findViewById(R.id.txtJDMoney).setVisibility(VISIBLE);
                mView.findViewById(R.id.recyclerView).setVisibility(VISIBLE);
            }else{
                mView.findViewById(R.id.txtJDMoney).setVisibility(GONE);
                mView.findViewById(R.id.recyclerView).setVisibility(GONE);
            }
        }else{
            mView.findViewById(R.id.txtJDMoney).setVisibility(GONE);
            mView.findViewById(R.id.recyclerView).setVisibility(GONE);
        }
    }

    public void setPayIcon(String url) {
    }

    public void setPayWay(String text) {
    }

    public void setEnable(boolean isEnable) {
    }

    /**
     * Sends the user SN to the merchant account endpoint and updates the row when the reply comes
     * back; a reply whose code is not 1 leaves the row unchanged.
     */
    public void initYCK(String finalTotalMoney) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HBAndBankData bean = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<HBAndBankData>() {
                        }.getType());
                        // Both deposit buttons open the same top-up web page, with token, user SN
                        // and user name in the URL.
                        mView.findViewById(R.id.btnYCK01).setOnClickListener((v) -> {
                            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html" + "?token=" +
                                    UserUtil.getUserToken(context) + "#/prepaidDeposit/prestore?userSN=" + UserUtil.getUserSN_R(context) + "&phone=" + UserUtil.getUserName(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                        });
                        mView.findViewById(R.id.btnYCK02).setOnClickListener((v) -> {
                            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html" + "?token=" +
                                    UserUtil.getUserToken(context) + "#/prepaidDeposit/prestore?userSN=" + UserUtil.getUserSN_R(context) + "&phone=" + UserUtil.getUserName(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                        });
                        // Status -3, 0, -1 and -2 each remove any click listener on the row, hide
                        // the select mark and show a status text; only -3 also shows the first
                        // top-up button.
                        if (bean.getStatus() == -3) {
                            mRlPay.setOnClickListener(null);
                            mIvSelect.setVisibility(GONE);
                            mView.findViewById(R.id.txtYCK01).setVisibility(VISIBLE);
                            mView.findViewById(R.id.btnYCK01).setVisibility(VISIBLE);
                            ((TextView) mView.findViewById(R.id.txtYCK01)).setText("暂未开通预存账户");
                        } else if (bean.getStatus() == 0 || bean.getStatus() == -1) {
                            mRlPay.setOnClickListener(null);
                            mIvSelect.setVisibility(GONE);
                            mView.findViewById(R.id.txtYCK01).setVisibility(VISIBLE);
                            ((TextView) mView.findViewById(R.id.txtYCK01)).setText("账户开通中，请耐心等待");

                        } else if (bean.getStatus() == -2) {
                            mRlPay.setOnClickListener(null);
                            mIvSelect.setVisibility(GONE);
                            mView.findViewById(R.id.txtYCK01).setVisibility(VISIBLE);
                            ((TextView) mView.findViewById(R.id.txtYCK01)).setText("预存账户已冻结");

                        } else if (bean.getMoney() < Double.parseDouble(finalTotalMoney)) {
                            // Insufficient balance case: with money 50.0 and a final total of
                            // 80.00, 50.0 < 80.0, so the row shows the shortfall text with the
                            // balance, the tips block and the second top-up button.
                            mRlPay.setOnClickListener(null);
                            mIvSelect.setVisibility(GONE);
                            mView.findViewById(R.id.txtYCK01).setVisibility(VISIBLE);
                            mView.findViewById(R.id.layoutYCKTips).setVisibility(VISIBLE);
                            mView.findViewById(R.id.btnYCK02).setVisibility(VISIBLE);
                            ((TextView) mView.findViewById(R.id.txtYCK01)).setText("余额不足，余额￥" + bean.getMoney());
                            if(!TextUtils.isEmpty(bean.getMaxRebateDesc())){
                                mView.findViewById(R.id.txtYCK03).setVisibility(VISIBLE);
                                ((TextView)findViewById(R.id.txtYCK03)).setText(bean.getMaxRebateDesc());
                            }
                        } else {
                            // Enough balance: the row stays selectable and just shows the balance,
                            // for example 120.0.
                            mView.findViewById(R.id.txtYCK01).setVisibility(VISIBLE);
                            ((TextView) mView.findViewById(R.id.txtYCK01)).setText("余额￥" + bean.getMoney());
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or a final total that cannot be parsed as a number
                    // ends up here, so the row keeps its hidden state.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }

    /**
     * Asks the server for instalment plans for this channel and order code and builds the plan
     * grid from them.
     */
    public void initJD() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("PayChannelId", payTypeData.getPaymentChannelId());
        param.put("OrderCode", orderPayMethod.getOrderCode());
        new HttpUtils(context, PersonalAccessor.GetFqInformation, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // getString throws if data is missing, which the catch below logs.
                        ArrayList<JDBTFQData> dataArray = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<JDBTFQData>>() {
                        }.getType());
                        // No plans hides the whole instalment block and skips building the grid.
                        if (dataArray == null || dataArray.size() == 0) {
                            mView.findViewById(R.id.layoutJD).setVisibility(GONE);
                            return;
                        }
                        // The grid itself stays hidden until setSelectedAndUpdateUi(true) shows
                        // it.
                        mView.findViewById(R.id.layoutJD).setVisibility(VISIBLE);
                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        JDBTAdapter adapter = new JDBTAdapter(context, dataArray);
                        recyclerView.setAdapter(adapter);
                        // When a plan is chosen, the total line is drawn in red through
                        // Html.fromHtml and the plan number is stored on payTypeData for the host.
                        adapter.setSelectListener(new JDBTAdapter.SelectListener() {
                            @Override
                            public void callback(JDBTFQData data) {
                                ((TextView) mView.findViewById(R.id.txtJDMoney)).setText(Html.fromHtml("总还款 <font color='#EC2F2F'>¥" + data.getTotalDesc() + "</font>"));
                                payTypeData.setInstallmentNum(data.getPlan());
                            }
                        });
                        // Asks the adapter to select the first plan, so a plan is already chosen
                        // before the user taps one.
                        if (dataArray != null && dataArray.size() > 0) {
                            adapter.select(0);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }


}
