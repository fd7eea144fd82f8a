/*
 * Binds a list of HxdGoodsData goods into RecyclerView rows showing image, tagged name, spec,
 * code, price, sales count and a share commission, and wires each row's actions. The share button
 * and the modify-price area both go through loadHxdGoodsPriceData, which first runs
 * AppUtils.checkEnterpriseAreaInfo and, in its callback, requests price data for the product and
 * the user's area code. The decoded HxdShareGoodsData then either opens the share view or starts
 * HxdUpdatePriceDialogActivity. The restore-price button instead posts an HxdGoodsActionData event
 * built by initOneHandleHxdGoodsData, and tapping the row opens the goods link. The source string
 * set by the caller is passed along to the link, share and price-dialog targets.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HxdUpdatePriceDialogActivity;
import com.allatro.huimaimai.model.HxdGoodsActionData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdCBGoodsAdapter  extends RecyclerView.Adapter<HxdCBGoodsAdapter.MyViewHolder> {

    private Context context;
    /**
     * Backing list read by position in onBindViewHolder and by getItemCount; the constructor and
     * setDatas replace this reference instead of copying into it, so the caller must notify the
     * adapter after changing the list it passed.
     */
    private ArrayList<HxdGoodsData> datas = new ArrayList<>();
    /**
     * Page counter held here only for the caller through getPage and setPage; nothing else in this
     * adapter reads or changes it.
     */
    private int page = 1;

    /**
     * Origin tag handed to the link handler, the share view and the price dialog intent; it stays
     * null until setSource is called.
     */
    private String source;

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

    public ArrayList<HxdGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdGoodsData> datas) {
        this.datas = datas;
    }

    public HxdCBGoodsAdapter(Context context, ArrayList<HxdGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hxd_cb_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HxdGoodsData data = datas.get(position);
        // Visibilities in this method are set for both outcomes because a recycled holder keeps
        // the state of the row it showed before.
        holder.imgTopLeft.setVisibility(data.isRecommend() ? View.VISIBLE : View.GONE);

        ImageUtils.show(context, data.getImages(), holder.img);
        // Tags drawn before the product name: sale type 1 adds the in-stock tag and 4 adds the
        // presale tag; any other value leaves the list empty, so no tag is shown.
        ArrayList<String> list = new ArrayList<>();
        if (data.getProSaleType() == 1) {
            list.add("现货");
        } if (data.getProSaleType() == 4) {
            list.add("预售");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txt01, data.getProName(), list);
        holder.txt02.setText("规格 " + data.getSpecStr());
        holder.txt03.setText(data.getStandardCode());
        // The allowance price is formatted first, then drawn by AppUtils.setPriceTxt with the two
        // text sizes 12 and 18.
        AppUtils.setPriceTxt(holder.txtPrice, MethodUtils.formatNumber(data.getAllowancePrice()), 12, 18);
        holder.txtSaleCount.setText("销量" + data.getHxD_GoodsQuantity());
        // The commission string is parsed to a double and rounded down before formatting, so
        // "12.80" becomes 12.0 and only that whole amount is shown.
        holder.txtFxz.setText("分享赚￥" + MethodUtils.formatNumber(Math.floor(Double.parseDouble(data.getHxD_Commission()))));
        // Listeners are reattached on each bind so they capture this row's data rather than the
        // item the holder showed before; dialog type 0 selects the share branch.
        holder.txtFxz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loadHxdGoodsPriceData(data.getProId(), 0);
            }
        });

        holder.layoutModifyPrice.setVisibility(data.isEditPrice() ? View.VISIBLE : View.GONE);
        holder.layoutModifyPrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dialog type 1 selects the price-change activity branch in loadHxdGoodsPriceData.
                loadHxdGoodsPriceData(data.getProId(), 1);
            }
        });
        holder.txtRestorePrice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Restoring a price sends no request here; it posts an event holding the
                // delete-price-change path and this single product id for whatever subscriber
                // handles it.
                EventBusUtils.post(initOneHandleHxdGoodsData(PersonalAccessor.DelHXDGoodsPriceChange, data.getProId()));
            }
        });
        if (data.getIsPriceChange() == 1) { // 1：是 0：否
            holder.imgModifyPrice.setVisibility(View.VISIBLE);
            holder.txtRestorePrice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between changed and unchanged items.
            holder.imgModifyPrice.setVisibility(View.INVISIBLE);
            holder.txtRestorePrice.setVisibility(View.GONE);
        }

        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Hands the row's link data and the source tag to LinkUtils, which decides where
                // to navigate.
                LinkUtils.getLinkTool(context, data.getLinkTool(), getSource());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Shared by the share and modify-price actions: dialogType 0 opens the share view, 1 opens the
     * price dialog, and any other value fetches the data but shows nothing. The request is built
     * only inside the enterprise-area callback, so if that check never calls back, no request is
     * sent.
     */
    private void loadHxdGoodsPriceData(int proId, int dialogType) {
        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("proId", proId);
                hashMap.put("areaCode", UserUtil.getUserAreaCode(context));

                HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String jsonString) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // Only code "1" counts as success; any other code, or an exception
                            // caught below, leaves the screen unchanged apart from the log line.
                            if (jsonObject.optString("code", "").equals("1")) {
                                // The TypeToken gives Gson the target type for the JSON text held
                                // in the data field.
                                HxdShareGoodsData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());

                                switch (dialogType) {
                                    case 0://分享
                                        AppUtils.showHxdGoodsShare(context,data,getSource());
                                        break;
                                    case 1://改价
                                        Intent intent2 = new Intent(context, HxdUpdatePriceDialogActivity.class);
                                        // The decoded object and the source reach the dialog
                                        // activity as extras named hxdShareGoodsData and source.
                                        intent2.putExtra("hxdShareGoodsData", data);
                                        intent2.putExtra("source", getSource());
                                        context.startActivity(intent2);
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
                });
                httpUtils.enqueueJson(hashMap, 2);
            }
        });
    }

    /**
     * Wraps one product id in a one-element list together with the action path, producing the
     * event object that the restore-price button posts.
     */
    HxdGoodsActionData initOneHandleHxdGoodsData(String strUrlPath, int proId) {
        HxdGoodsActionData goodsActionData = new HxdGoodsActionData();
        goodsActionData.setStrUrlPath(strUrlPath);
        ArrayList<Integer> list = new ArrayList<>();
        list.add(proId);
        goodsActionData.setProIds(list);
        return goodsActionData;
    }

    /**
     * Looks up each child view once per inflated row, so each bind only sets values on the cached
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root, layoutRoot;
        ImageView imgTopLeft, img, imgModifyPrice;
        TextView txt01, txt02, txt03, txtPrice, txtSaleCount, txtFxz, txtModifyPrice, txtRestorePrice;
        View layoutModifyPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            layoutRoot = (View) root.findViewById(R.id.layoutRoot);
            imgTopLeft = (ImageView) root.findViewById(R.id.imgTopLeft);
            img = (ImageView) root.findViewById(R.id.img);
            txt01 = (TextView) root.findViewById(R.id.txt01);
            txt02 = (TextView) root.findViewById(R.id.txt02);
            txt03 = (TextView) root.findViewById(R.id.txt03);
            txtPrice = (TextView) root.findViewById(R.id.txtPrice);
            txtSaleCount = (TextView) root.findViewById(R.id.txtSaleCount);
            txtFxz = (TextView) root.findViewById(R.id.txtFxz);
            txtModifyPrice = (TextView) root.findViewById(R.id.txtModifyPrice);
            layoutModifyPrice = (View) root.findViewById(R.id.layoutModifyPrice);
            imgModifyPrice = (ImageView) root.findViewById(R.id.imgModifyPrice);
            txtRestorePrice = (TextView) root.findViewById(R.id.txtRestorePrice);
        }
    }

}
