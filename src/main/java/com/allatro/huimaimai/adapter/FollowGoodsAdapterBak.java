/*
 * Binds the user's followed goods into RecyclerView rows. Each row shows an image, an availability
 * label, the name with tag chips, the spec, a price chosen by the wholesale and authorization
 * flags, and a price-drop banner. Tapping a row opens the goods link through LinkUtils. Tapping
 * txt06 sends an unfollow request, and success only posts an EventBus string; the adapter itself
 * never removes the row or notifies, so refreshing is left to whoever listens for that event. The
 * list is held by reference, and page is only stored for the caller.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.FollowGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FollowGoodsAdapterBak extends RecyclerView.Adapter<FollowGoodsAdapterBak.MyViewHolder> {

    private Context context;
    /**
     * Held by reference: getDatas hands out this same list, so a caller's changes appear at the
     * next bind once the caller notifies the adapter.
     */
    private ArrayList<FollowGoodsData> datas;

    /**
     * Paging counter starting at 1; it is only stored and returned here, and the caller advances
     * it.
     */
    private int page = 1;


    public FollowGoodsAdapterBak(Context context, ArrayList<FollowGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public ArrayList<FollowGoodsData> getDatas() {
        return datas;
    }

    /**
     * Swaps the list without any notify call, so the caller must call a notify method before the
     * RecyclerView sees the new rows.
     */
    public void setDatas(ArrayList<FollowGoodsData> datas) {
        this.datas = datas;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_with_follow_bak, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The position indexes straight into datas, so the list must not shrink between a notify
        // and the bind that follows it.
        FollowGoodsData data = datas.get(position);

        ImageUtils.show(context, data.getProImage(), holder.img);

        // Status 1 hides the overlay label entirely; among the other values, only 2, 3 and 0
        // assign label text.
        if (data.getStatus() == 1) {
            holder.txt01.setVisibility(View.GONE);
        } else {
            holder.txt01.setVisibility(View.VISIBLE);

            if (data.getStatus() == 2) {
                holder.txt01.setText("已售罄");
            }
            if (data.getStatus() == 3) {
                holder.txt01.setText("区域\n不可销售");
            }
            if (data.getStatus() == 0) {
                holder.txt01.setText("已下架");
            }
        }

        // Tags are gathered in a fixed order: wholesale label, authorization label, tag1 to tag3,
        // then the auto-coupon text. Null or empty strings are skipped by TextUtils.isEmpty, so
        // with IsHsp true and only tag2 set to "X" the list becomes ["慧闪批", "X"].
        ArrayList<String> list = new ArrayList<>();
        if (data.isIsHsp()) {
            list.add("慧闪批");
        }
        if (data.isImpower()) {
            list.add("授权");
        }
        if (!TextUtils.isEmpty(data.getTag1())) {
            list.add(data.getTag1());
        }
        if (!TextUtils.isEmpty(data.getTag2())) {
            list.add(data.getTag2());
        }
        if (!TextUtils.isEmpty(data.getTag3())) {
            list.add(data.getTag3());
        }
        if (!TextUtils.isEmpty(data.getAutoSendCoupon())) {
            list.add(data.getAutoSendCoupon());
        }
        UiUtils.setTxtMoreTagWithOpenGithub(holder.txt02, data.getProName(), list);

        holder.txt03.setText(data.getSpecStr());

        // The literal no-quote text is shown as-is with no currency sign; getProPrice must be
        // non-null here, or equals throws.
        if (data.getProPrice().equals("暂无报价")) {
            holder.txt04.setText(data.getProPrice());
        } else {
            // The price source goes by priority: HSP price if IsHsp, else the formatted proPrice
            // if authorized, else the raw proPrice. The result then passes through
            // AppUtils.checkBlackPrice before the ￥ prefix is added.
            String price = null;
            if (data.isIsHsp()) {
                price = MethodUtils.formatNumberKeepZero(data.getHspPrice());
            } else {
                if (data.isImpower()) {
                    price = MethodUtils.formatNumberKeepZero(data.getProPrice());
                } else {
                    price = data.getProPrice();
                }
            }
            holder.txt04.setText("￥" + AppUtils.checkBlackPrice(context, data, price));
        }

        holder.txt05.setText("比关注时降￥" + data.getPriceDifference());
        // Visibility uses the difference truncated to int, so a difference of 0.5 becomes 0 and
        // hides the banner, even though txt05 was given the text for 0.5.
        holder.layoutDownTips.setVisibility((int) (data.getPriceDifference()) != 0 ? View.VISIBLE : View.GONE);


        // Each bind replaces the listener, so a recycled holder always unfollows the item it
        // currently shows.
        holder.txt06.setOnClickListener(v -> setGoodsFocus(data));


        holder.layoutRoot.setOnClickListener(v -> LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "关注商品列表"));


    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * 设置商品关注状态
     *
     * @param data 商品数据
     */
    public void setGoodsFocus(FollowGoodsData data) {


        // Request body for the follow-edit call; IsFollow false is what turns this into an
        // unfollow for this product in the user's area.
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("proId", data.getProId());
        map.put("price", data.getPrice());
        map.put("IsFollow", false);

        new HttpUtils(context, PersonalAccessor.GoodsFocusOnEdit, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // Success needs both a code of string "1" and a boolean data of true; a parse
                    // exception is only logged, and failures give no user feedback here.
                    if (obj.optString("code", "").equals("1")) {
                        boolean r = obj.optBoolean("data", false);
                        if (r) {

                            // This string must match the subscriber's event name exactly, or the
                            // list never reloads after an unfollow.
                            EventBusUtils.post("FollowGoodsFragment_OnRefresh");

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }


            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);

    }


    /**
     * Looks up every child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;
        TextView txt05;
        TextView txt06;

        View layoutDownTips;

        public MyViewHolder(View view) {
            super(view);

            layoutRoot = view.findViewById(R.id.layoutRoot);
            img = view.findViewById(R.id.img);
            txt01 = view.findViewById(R.id.txt01);
            txt02 = view.findViewById(R.id.txt02);
            txt03 = view.findViewById(R.id.txt03);
            txt04 = view.findViewById(R.id.txt04);
            txt05 = view.findViewById(R.id.txt05);
            txt06 = view.findViewById(R.id.txt06);

            layoutDownTips = view.findViewById(R.id.layoutDownTips);

        }
    }

}
