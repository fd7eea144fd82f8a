/*
 * Shows each withdrawal option as a tappable text row and routes a tap by the item's
 * withdrawalTypeId. Id 1 opens HxdGetHdActivity directly. Ids 2 and 3 go through checkAuth, which
 * fetches the retailer's cash-auth data and picks between a setup screen and a withdrawal screen.
 * Id 4 opens an H5 page in MyWebActivity, with the hash route chosen by isNeedSign. After every
 * tap, whatever the id, the optional callBack is invoked once the routing step has been started.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdGetCashAuthEnterpriseActivity;
import com.allatro.huimaimai.activity.HxdGetCashAuthWXActivity;
import com.allatro.huimaimai.activity.HxdGetCashEnterpriseV2Activity;
import com.allatro.huimaimai.activity.HxdGetCashWXV2Activity;
import com.allatro.huimaimai.activity.HxdGetHdActivity;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.model.WithdrawalTypeData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdWithdrawalAdapter extends RecyclerView.Adapter<HxdWithdrawalAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<WithdrawalTypeData> datas;
    /**
     * Nullable listener, invoked after the routing switch for every row tap. For ids outside 1–4
     * this call is the only effect of the tap.
     */
    HxdWithdrawalAdapterCallBack callBack;
    private int page = 1;

    public HxdWithdrawalAdapter(Context context, ArrayList<WithdrawalTypeData> datas) {
        this.context = context;
        this.datas = datas;

    }

    public HxdWithdrawalAdapterCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(HxdWithdrawalAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<WithdrawalTypeData> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list reference; the RecyclerView is not notified here, so the caller must
     * trigger a refresh.
     */
    public void setDatas(ArrayList<WithdrawalTypeData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_withdrawal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured as final by the click listener. The listener is replaced on every bind, so a
        // recycled holder always acts on the item it currently shows.
        final WithdrawalTypeData data = datas.get(position);
        holder.txt.setText(data.getWithdrawalName());
        holder.txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (data.getWithdrawalTypeId()){
                    case 1:
                        context.startActivity(new Intent(context, HxdGetHdActivity.class));
                        break;
                    case 2:
                        // requestType 1 makes checkAuth decide by the three-element status.
                        checkAuth(1,data);
                        break;
                    case 3:
                        // requestType 2 makes checkAuth decide by whether the four enterprise
                        // account fields are filled.
                        checkAuth(2,data);
                        break;
                    case 4:
                        // When signing is needed, the signing page opens only from the confirm
                        // callback of the tips dialog. Otherwise the bank-card page opens straight
                        // away.
                        if (data.isNeedSign()){
                            new AppUtils().showDialogBankCardAuthTips(context, new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    // The URL is the H5 base with the user token as a query, then
                                    // a hash route carrying its own query: user SN, member type,
                                    // app version code, OS and device model. For example, release
                                    // "13" gives "&OS=Android 13". The REFUND_SERVICE extra goes
                                    // to MyWebActivity unchanged.
                                    context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                                            Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                                    + "#/hxdWork/withdrawSigned"
                                                    + "?UserIdAdded=" + UserUtil.getUserSN_R(context)
                                                    + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                                    + "&APPVersion=" + String.valueOf(VersionUtils.getVersionCode(context))
                                                    + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                                    + "&Model=" + Build.MODEL).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                                }
                            },false);
                        }else {
                            // Same URL layout as the signing branch; only the hash route differs.
                            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                                    Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                            + "#/hxdWork/personBank"
                                            + "?UserIdAdded=" + UserUtil.getUserSN_R(context)
                                            + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                            + "&APPVersion=" + String.valueOf(VersionUtils.getVersionCode(context))
                                            + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                            + "&Model=" + Build.MODEL).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                        }
                        break;
                }
                if (callBack != null) {
                    callBack.callback();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        TextView txt;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt = root.findViewById(R.id.txt);
        }
    }

    public interface HxdWithdrawalAdapterCallBack {
        void callback();
    }

    /**
     * Posts the user's area code to HmmAppRetailerGet and acts only on a reply whose code is the
     * string "1". The data field is parsed into HxdCashAuthData, and requestType chooses the
     * check. Any other code, an error callback, or a parse exception ends with no UI change; the
     * exception is only logged.
     */
    private void checkAuth(int requestType, WithdrawalTypeData withdrawalTypeData) {
        HashMap<String, String> params = new HashMap();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet
                , HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    // optString with a default means a missing code compares as "" and is ignored
                    // instead of throwing.
                    if (jo.optString("code", "").equals("1")) {
                        HxdCashAuthData hxdCashAuthData = new Gson().fromJson(jo.optString("data")
                                , new TypeToken<HxdCashAuthData>() {
                                }.getType());
                        switch (requestType) {
                            case 1:
                                // Status 1 opens the V2 withdrawal screen directly. Any other
                                // value first shows the WeChat auth tips dialog and opens the auth
                                // screen only from its callback. Both paths forward the row's
                                // isAvailable flag.
                                if (hxdCashAuthData.getThreeElementStatus() == 1) {
                                    context.startActivity(new Intent(context, HxdGetCashWXV2Activity.class).putExtra("isAvailable", withdrawalTypeData.isAvailable()));
                                } else {
                                    new AppUtils().showDialogWxAuthTips(context, new AppUtils.DialogCallBack() {
                                        @Override
                                        public void callBack() {
                                            context.startActivity(new Intent(context, HxdGetCashAuthWXActivity.class).putExtra("isAvailable", withdrawalTypeData.isAvailable()));
                                        }
                                    },false);

                                }
                                break;
                            case 2:
                                // TextUtils.isEmpty is true for null as well as "". So a single
                                // missing company name, bank name, branch name or account sends
                                // the user to the enterprise auth screen instead of the V2
                                // withdrawal screen.
                                if (!TextUtils.isEmpty(hxdCashAuthData.getWithDrawCompanyName())
                                        && !TextUtils.isEmpty(hxdCashAuthData.getWithDrawOpenAccountBankName())
                                        && !TextUtils.isEmpty(hxdCashAuthData.getWithDrawOpenAccountBranchBankName())
                                        && !TextUtils.isEmpty(hxdCashAuthData.getWithDrawOpenAccount())) {
                                    context.startActivity(new Intent(context, HxdGetCashEnterpriseV2Activity.class));
                                } else {
                                    context.startActivity(new Intent(context, HxdGetCashAuthEnterpriseActivity.class));
                                }
                                break;
                        }

                    }
                } catch (Exception ex) {
                    // If data is absent, Gson yields null for the empty string and the switch
                    // throws. That failure, like malformed JSON, lands here and is only logged.
                    LogUtils.show(ex.toString());
                }
            }
            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);

    }

}
