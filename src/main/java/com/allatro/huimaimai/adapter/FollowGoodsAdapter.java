/*
 * Shows followed goods with a status overlay, a title carrying tags, spec text, the current price
 * and the price drop since the item was followed. Tapping a row opens the product link. Tapping
 * txt06 sends an unfollow request through setGoodsFocus, and on success posts the EventBus message
 * "FollowGoodsFragment_OnRefresh", so the list owner reloads instead of this adapter removing the
 * row itself.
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

public class FollowGoodsAdapter extends RecyclerView.Adapter<FollowGoodsAdapter.MyViewHolder> {
    private Context context;
    private int page = 1;
    private ArrayList<FollowGoodsData> datas;

    public FollowGoodsAdapter(Context context, ArrayList<FollowGoodsData> datas) {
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

    public void setDatas(ArrayList<FollowGoodsData> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_with_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final FollowGoodsData data = datas.get(position);
        ImageUtils.show(context, data.getProImage(), holder.img);
        // Status 1 hides the overlay; for other statuses it shows, with 2, 3 and 0 each setting
        // their own text.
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

        // Tags go in a fixed order: the HSP flag, the authorized flag, then tag1 to tag3 and the
        // auto-send coupon, with empty or null strings skipped.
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

        String currentPrice;
        // The no-quote placeholder is shown as it is, with no currency sign or price check.
        if (data.getProPrice().equals("暂无报价")){
            holder.txt04.setText(data.getProPrice());
        }
        else {
            // The HSP price wins over the authorized price, and unflagged goods keep the raw price
            // string. For example, isHsp true with an hspPrice of "5.50" is formatted by
            // formatNumberKeepZero, checked by checkBlackPrice, and shown prefixed by "￥".
            if (data.isIsHsp()) {
                currentPrice = MethodUtils.formatNumberKeepZero(data.getHspPrice());
            } else if (data.isImpower()) {
                currentPrice = MethodUtils.formatNumberKeepZero(data.getProPrice());
            } else {
                currentPrice = data.getProPrice();
            }
            holder.txt04.setText("￥" + AppUtils.checkBlackPrice(context, data, currentPrice));
        }
        // The text is always set, while the visibility on the next line decides whether it is
        // seen.
        holder.txt05.setText("比关注时降￥" + data.getPriceDifference());
        // The tips show only when the price has dropped, i.e. the difference is above zero.
        holder.layoutDownTips.setVisibility(data.getPriceDifference() > 0 ? View.VISIBLE : View.GONE);
        holder.txt06.setOnClickListener(v -> {
            setGoodsFocus(data);
        });
        holder.layoutRoot.setOnClickListener(v -> {
            LinkUtils.getLinkTool(context, data.getLinkToolUrl(), "关注商品列表");
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot,layoutDownTips;
        ImageView img;
        TextView txt01, txt02, txt03, txt04,txt05,txt06;

        public MyViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            img = (ImageView) itemView.findViewById(R.id.img);
            txt01 = (TextView) itemView.findViewById(R.id.txt01);
            txt02 = (TextView) itemView.findViewById(R.id.txt02);
            txt03 = (TextView) itemView.findViewById(R.id.txt03);
            txt04 = (TextView) itemView.findViewById(R.id.txt04);
            txt05 = (TextView) itemView.findViewById(R.id.txt05);
            txt06 = (TextView) itemView.findViewById(R.id.txt06);
            layoutDownTips = itemView.findViewById(R.id.layoutDownTips);
        }
    }

    /**
     * Unfollows the goods by sending the user's area code, the product id and its price with
     * IsFollow false, queued through enqueueJson.
     */
    public void setGoodsFocus(FollowGoodsData data) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("AreaCode", UserUtil.getUserAreaCode(context));
        parameters.put("proId", data.getProId());
        parameters.put("price",data.getPrice());
        parameters.put("IsFollow", false);
        new HttpUtils(context, PersonalAccessor.GoodsFocusOnEdit, null,new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject o = new JSONObject(json);
                    String code=o.optString("code","");
                    // A refresh is posted only when code is "1" and data is true; any other code,
                    // a false data value, or a parse exception leaves the list as it is, and
                    // exceptions are only logged.
                    if(code.equals("1")){
                        boolean isTrue=o.optBoolean("data",false);
                        if(isTrue) {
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
        }).enqueueJson(parameters, 2);
    }
}
