/*
 * Binds product rows with image, name, a price block, a share button and an edit-price button. The
 * base price is proPrice when positive, else salesPrice when positive, else 0. Allowance or CB
 * data replaces the main price, and the base price then moves to a secondary slot. Share and edit
 * both go through loadHxdGoodsPriceData, which fetches price data after an enterprise-area check
 * and then opens either the share dialog or HxdUpdatePriceDialogActivity. The source field is
 * shared state: row taps use it for link handling and analytics, and share/edit pass it on.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdUpdatePriceDialogActivity;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.HxdListCBData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.HxdWorkTableListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdWorkTableListAdapter extends RecyclerView.Adapter<HxdWorkTableListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<HxdWorkTableListData> datas;
    private int page = 1;
    /**
     * Can be null until set. A row tap replaces a null or empty value with "" in the field itself,
     * so later share and edit calls also see "".
     */
    private String source;

    public HxdWorkTableListAdapter(Context context, ArrayList<HxdWorkTableListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<HxdWorkTableListData> getDatas() {
        return datas;
    }

    /**
     * Swaps the list reference only; the caller must notify the RecyclerView.
     */
    public void setDatas(ArrayList<HxdWorkTableListData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_work_table_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final HxdWorkTableListData data = datas.get(position);
        // A missing CB block is replaced by a placeholder whose isCB is false, so the checks below
        // need no null guards. isGJ is only evaluated after isCB is true, so the placeholder's
        // other fields are never read.
        HxdListCBData resQueryHMMCBGoodsInfos = data.getResQueryHMMCBGoodsInfos();
        if (resQueryHMMCBGoodsInfos == null) {
            resQueryHMMCBGoodsInfos = new HxdListCBData();
            resQueryHMMCBGoodsInfos.setCB(false);
        }
        ImageUtils.show(context, data.getImages(), holder.img);
        holder.txt01.setText(data.getProName());

        // Example: proPrice 0 and salesPrice 12.5 give 12.5. If both are 0 or negative, 0 is
        // shown.
        double price = 0;
        if (data.getProPrice() > 0) {
            price = data.getProPrice();
        } else if (data.getSalesPrice() > 0) {
            price = data.getSalesPrice();
        }

        // If a row has both an allowance and CB, the CB block runs second. It overwrites the tips
        // text and all three prices, so CB wins. layoutPriceOther is shown only in this branch.
        if (data.getAllowanceId() > 0 || resQueryHMMCBGoodsInfos.isCB()) {
            holder.txtTips.setVisibility(View.VISIBLE);
            holder.layoutPriceOther.setVisibility(View.VISIBLE);
            // Allowance layout: main slot gets the allowance price, first secondary slot the base
            // price, second secondary slot the allowance discount amount.
            if (data.getAllowanceId() > 0) {
                holder.txtTips.setText("补贴价");
                AppUtils.setPriceTxt(holder.txtPrice,
                        MethodUtils.formatNumber(data.getAllowancePrice())
                        , 14, 18);
                AppUtils.setPriceTxt(holder.txtPriceOther01,
                        MethodUtils.formatNumber(price)
                        , 10, 12);
                AppUtils.setPriceTxt(holder.txtPriceOther02,
                        MethodUtils.formatNumber(data.getAllowanceDiscountAmount())
                        , 10, 12);
            }
            // CB layout: the tips text comes from cB_BQ, the main slot from cB_DSJ and the second
            // slot from cB_YHJ. The first slot still gets the base price.
            if (resQueryHMMCBGoodsInfos.isCB()) {
                holder.txtTips.setText(resQueryHMMCBGoodsInfos.getcB_BQ());
                AppUtils.setPriceTxt(holder.txtPrice,
                        MethodUtils.formatNumber(resQueryHMMCBGoodsInfos.getcB_DSJ())
                        , 14, 18);
                AppUtils.setPriceTxt(holder.txtPriceOther01,
                        MethodUtils.formatNumber(price)
                        , 10, 12);
                AppUtils.setPriceTxt(holder.txtPriceOther02,
                        MethodUtils.formatNumber(resQueryHMMCBGoodsInfos.getcB_YHJ()
                        ), 10, 12);
            }
        } else {

            // Hiding the extra views and clearing both secondary texts keeps a recycled holder
            // from showing the previous row's allowance or CB values.
            holder.txtTips.setVisibility(View.GONE);
            holder.layoutPriceOther.setVisibility(View.GONE);
            AppUtils.setPriceTxt(holder.txtPrice,
                    MethodUtils.formatNumber(price)
                    , 14, 18);

            holder.txtPriceOther01.setText("");
            holder.txtPriceOther02.setText("");
        }
        // The commission is a string and must parse as a number. A positive value, for example
        // "3.5", appends the formatted amount to the share label; 0 or less shows the plain share
        // label.
        holder.txtFxz.setText(
                Double.parseDouble(data.getHxD_Commission()) > 0
                        ? "分享赚￥" + MethodUtils.formatNumber(data.getHxD_Commission())
                        : "分享"
        );


        holder.txtFxz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dialog type 0 leads to the share dialog once the price data arrives.
                loadHxdGoodsPriceData(data.getProId(), 0);
            }
        });


        //是否开放编辑售价
        if (data.isAllowanceGoods_b() && data.isEditPrice()                                 //开放
                || resQueryHMMCBGoodsInfos.isCB() && resQueryHMMCBGoodsInfos.isGJ() //超补且共建
                || !data.isAllowanceGoods_b() && !resQueryHMMCBGoodsInfos.isCB()    //无补贴超补
        ) {
            // && binds tighter than ||, so this branch runs for any of three cases: allowance
            // goods with editing allowed, CB with GJ, or neither allowance goods nor CB. Example:
            // allowance goods with isEditPrice false and no CB fails all three, so the button is
            // hidden.
            holder.txtModifyPrice.setVisibility(View.VISIBLE);
        } else {
            holder.txtModifyPrice.setVisibility(View.GONE);
        }

        holder.txtModifyPrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dialog type 1 leads to the edit-price screen once the price data arrives.
                loadHxdGoodsPriceData(data.getProId(), 1);
            }
        });

        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Normalizing here keeps the replaceAll call below from failing on a null source.
                if (TextUtils.isEmpty(source)){
                    source="";
                }
                LinkUtils.getLinkTool(context, data.getLinkTool(),source);
                //上报商品点击统计
                new AppUtils().countAction(context
                        , 24
                        , new CountType24Data(source.replaceAll("慧小店推荐-",""), String.valueOf(data.getProId()))
                );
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
        ImageView img;
        TextView txt01, txtPrice, txtFxz, txtModifyPrice, txtTips
                , txtPriceOther01, txtPriceOther02;
        LinearLayout layoutPriceOther;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txtPrice = root.findViewById(R.id.txtPrice);
            txtFxz = root.findViewById(R.id.txtFxz);
            txtModifyPrice = root.findViewById(R.id.txtModifyPrice);
            txtTips = root.findViewById(R.id.txtTips);
            txtPriceOther01 = root.findViewById(R.id.txtPriceOther01);
            txtPriceOther02 = root.findViewById(R.id.txtPriceOther02);
            layoutPriceOther = root.findViewById(R.id.layoutPriceOther);
        }
    }


    /**
     * The request is built inside the area-check callback, so it is sent only if
     * checkEnterpriseAreaInfo calls back. proId and the user's area code are posted with a loading
     * message. Only a code "1" reply is used; getString throws on a missing data field, which is
     * caught and logged. DialogType values other than 0 and 1 parse the data and then do nothing.
     */
    private void loadHxdGoodsPriceData(int proId, int DialogType) {
        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap<String, Object> params = new HashMap();
                params.put("proId", proId);
                params.put("areaCode", UserUtil.getUserAreaCode(context));
                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData
                        , "正在读取数据"
                        , new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String s) {
                        try {
                            JSONObject jo = new JSONObject(s);
                            if (jo.optString("code", "").equals("1")) {
                                HxdShareGoodsData hxdShareGoodsData = new Gson().fromJson(jo.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());
                                switch (DialogType) {
                                    case 0:
                                        // getSource() is passed as-is here, so it may still be
                                        // null if no row has been tapped yet.
                                        AppUtils.showHxdGoodsShare(context, hxdShareGoodsData, getSource());
                                        break;
                                    case 1:
                                        // putExtra accepts this object only because
                                        // HxdShareGoodsData is Serializable or Parcelable, so the
                                        // edit screen receives its own copy from the Intent.
                                        context.startActivity(new Intent(context, HxdUpdatePriceDialogActivity.class)
                                                .putExtra("hxdShareGoodsData", hxdShareGoodsData)
                                                .putExtra("source", getSource()));
                                        break;
                                }
                            }

                        } catch (Exception ex) {
                            LogUtils.show(ex.toString());
                        }
                    }

                    @Override
                    public void getError() {

                    }
                }).enqueueJson(params, 2);
            }
        });
    }
}
