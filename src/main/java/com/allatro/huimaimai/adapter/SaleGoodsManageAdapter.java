/*
 * Lists the shop's resale goods, with three row actions: toggle recommended, share to WeChat, and
 * toggle listed or unlisted. Each row's look comes from two string flags on SaleGoodsData, where
 * "1" means recommended and "1" means listed. Both toggles send the opposite of the current flag
 * to the server. On success they post the adapter's simple class name through EventBusUtils and
 * never change the item in place, so the row only updates when a subscriber reloads the list and
 * calls setDatas. Tapping the row body opens the share-detail screen for the product.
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
import com.allatro.huimaimai.activity.GoodsShareDetailActivity;
import com.allatro.huimaimai.activity.WXShareDialogActivity;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.SaleGoodsData;
import com.allatro.huimaimai.model.SaleIndexTaskData;
import com.allatro.huimaimai.model.WXShareOneGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaleGoodsManageAdapter extends RecyclerView.Adapter<SaleGoodsManageAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SaleGoodsData> datas;

    /**
     * Starts at 1 and is never read inside the adapter. Paging is left to the caller through
     * getPage and setPage.
     */
    private int page = 1;

    public SaleGoodsManageAdapter(Context context, ArrayList<SaleGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<SaleGoodsData> getDatas() {
        return datas;
    }

    /**
     * Replaces the reference without any notify call, so the owner must refresh RecyclerView
     * itself after the event-bus reload.
     */
    public void setDatas(ArrayList<SaleGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_goods_manage, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SaleGoodsData data = datas.get(position);
        // Both flags are compared with the getter on the left, so each must be non-null when a row
        // is bound. In this branch a recommended item shows the tips view and a 取消推荐 button.
        if (data.getClubQwyxGoodsRecommend().equals("1")) {
            holder.txtTips.setVisibility(View.VISIBLE);
            holder.imgTab01.setImageResource(R.drawable.icon_g_m_list_01_on);
            holder.txtTab01.setText("取消推荐");
        } else {
            holder.txtTips.setVisibility(View.GONE);
            holder.imgTab01.setImageResource(R.drawable.icon_g_m_list_01_off);
            holder.txtTab01.setText("推荐");
        }
        // This block runs after the recommend block on purpose. For an unlisted item its GONE on
        // txtTips overrides the VISIBLE set above, so an unlisted but recommended item shows no
        // tips. INVISIBLE on the recommend and share tabs keeps their space, so the delist and
        // list button stays in place.
        if (data.getClubQwyxGoodsStatus().equals("1")) {
            holder.imgTab03.setImageResource(R.drawable.icon_g_m_list_03_off);
            holder.txtTab03.setText("下架");
            holder.layoutTab01.setVisibility(View.VISIBLE);
            holder.layoutTab02.setVisibility(View.VISIBLE);
        } else {
            holder.imgTab03.setImageResource(R.drawable.icon_g_m_list_03_on);
            holder.txtTab03.setText("上架");
            holder.txtTips.setVisibility(View.GONE);
            holder.layoutTab01.setVisibility(View.INVISIBLE);
            holder.layoutTab02.setVisibility(View.INVISIBLE);
        }

        ImageUtils.show(context,data.getImages(),holder.img);
        holder.txt01.setText(data.getProName());
        holder.txt02.setText("¥" + data.getProPrice());
        // Commission arrives as a string and is parsed here. For example, "12.5" is formatted and
        // shown after 分享赚¥. A null or non-numeric value throws during binding.
        holder.txt03.setText("分享赚¥" + MethodUtils.formatNumber(Double.parseDouble(data.getCommission())));

        holder.layoutRoot.setOnClickListener(v -> {
            context.startActivity(new Intent(context, GoodsShareDetailActivity.class)
                    .putExtra("ProId", data.getProId())
                    .putExtra("from.source","慧小店商品管理")
            );
        });
        holder.layoutTab01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRecommendData(data, position);
            }
        });
        holder.layoutTab02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the share payload from this row's item, using the single product price
                // and the raw commission string. It then opens the share dialog activity with this
                // screen's source label.
                WXShareOneGoodsData goodsData = new WXShareOneGoodsData(data.getProId(), data.getProName(), data.getPriceMarket(),
                        data.getProPrice(), data.getImages(), data.getCommission());
                context.startActivity(new Intent(context, WXShareDialogActivity.class)
                        .putExtra("WXShareOneGoodsData", goodsData)
                        .putExtra("source", "慧小店商品管理"));
            }
        });
        holder.layoutTab03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatusData(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View root,layoutRoot;
        View txtTips;
        ImageView img;
        TextView txt01,txt02,txt03;
        View layoutTab01,layoutTab02,layoutTab03;
        ImageView imgTab01;
        TextView txtTab01;
        ImageView imgTab03;
        TextView txtTab03;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txtTips = root.findViewById(R.id.txtTips);
            img = root.findViewById(R.id.img);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
            layoutTab01 = root.findViewById(R.id.layoutTab01);
            layoutTab02 = root.findViewById(R.id.layoutTab02);
            layoutTab03 = root.findViewById(R.id.layoutTab03);
            imgTab01 = root.findViewById(R.id.imgTab01);
            txtTab01 = root.findViewById(R.id.txtTab01);
            imgTab03 = root.findViewById(R.id.imgTab03);
            txtTab03 = root.findViewById(R.id.txtTab03);
        }
    }

    /**
     * 是否推荐
     */
    private void setRecommendData(SaleGoodsData data, int position) {
//        Params		clubSN		：		查询的 clubsn
//                id		：		商品的唯一id
//                recommend		：		是否推荐 1：是 0：否
        HashMap<String, String> mapRequest = new HashMap<>();
        mapRequest.put("clubSN", UserUtil.getUserSN_R(context));
        mapRequest.put("id", data.getClubQwyxGoodsId());
        // Sends the inverse of the current flag: "1" sends "0" to un-recommend, and any other
        // value sends "1".
        mapRequest.put("recommend", data.getClubQwyxGoodsRecommend().equals("1") ? "0" : "1");
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.SetRecommendQwyxGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code "1" counts as success. A missing code defaults to "" and takes the
                    // failure branch, which shows the server's showMsg or 操作失败.
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The item still holds its old flag, because nothing here updates it. So
                        // an old flag of "1" means the item has just been un-recommended.
                        UiUtils.toast(context, data.getClubQwyxGoodsRecommend().equals("1") ? "取消成功" : "推荐成功");

                        // An old flag of "0" means the item has just been recommended, so the
                        // analytics event fires only when recommending. An old flag that is
                        // neither "0" nor "1" still sends "1" but records no event.
                        if (data.getClubQwyxGoodsRecommend().equals("0")) {
                            MobclickAgent.onEventObject(context, "click_recommend_goods", new Param()
                                    .add("sku_id", data.getProId())
                                    .add("sku_name", data.getProName())
                                    .add("store_id", UserUtil.getUserSN_R(context))
                                    .add("store_name", AppUtils.getShopName(context))
                                    .get());
                        }

                        // The refresh signal is just this class's simple name as a string.
                        // Subscribers listening for that string reload the list.
                        EventBusUtils.post(SaleGoodsManageAdapter.class.getSimpleName());//通知刷新
                        Gson gson = new Gson();
                        // Parses the response's data field as a task list. If the field is
                        // missing, optString yields "" and Gson returns null, so no dialog
                        // appears. An empty array makes get(0) throw, and the catch below only
                        // logs it after the toast and refresh have already happened.
                        ArrayList<SaleIndexTaskData> taskList = gson.fromJson(jsonObject.optString("data", ""),
                                new TypeToken<ArrayList<SaleIndexTaskData>>() {}.getType());
                        if (taskList != null) {
                            new AppUtils().showDialogTaskRecommendOk(context, taskList.get(0));
                        }
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", "操作失败"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or any other failure in this handler, is only
                    // logged, and the user sees no message.
                    LogUtils.show(e.toString());
                }
            }

            // Left empty, so a failed request gives the user no feedback and the row keeps its old
            // state.
            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(mapRequest, 2);
    }

    /**
     * 上下架
     */
    private void setStatusData(SaleGoodsData data, int position) {
        //        Params		clubSN		：		查询的 clubsn
//                id		：		代销商品的 id
//        status		：		操作 1: 上架 0: 下架
        HashMap<String, String> mapRequest = new HashMap<>();
        mapRequest.put("clubSN", UserUtil.getUserSN_R(context));
        mapRequest.put("id", data.getClubQwyxGoodsId());
        // Listed items ("1") send "0" to delist. Any other status sends "1" to list.
        mapRequest.put("status", data.getClubQwyxGoodsStatus().equals("1") ? "0" : "1");
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.SetStatusQwyxGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // As with recommending, the unchanged old status picks the message: "1"
                        // means the item was just delisted.
                        UiUtils.toast(context, data.getClubQwyxGoodsStatus().equals("1") ? "下架成功" : "上架成功");

                        EventBusUtils.post(SaleGoodsManageAdapter.class.getSimpleName());//通知刷新
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", "操作失败"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(mapRequest, 2);
    }

}
