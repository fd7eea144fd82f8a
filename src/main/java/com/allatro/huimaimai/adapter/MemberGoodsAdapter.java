/*
 * Lists member-area goods with image, title, purchase limit and prices, pricing each row by the
 * user's member type. Member type 1 sees the public price and a button labelled for upgrading;
 * other types see the authentication price. The subsidy is the scribing price minus the shown
 * price, floored at zero. Self-supported goods get an inline badge before the title. Tapping a row
 * calls loadCheck, which asks the server whether the current user has joined the special area. If
 * so, it opens GoodsDetailActivity with the product, goods type and area id; otherwise it shows a
 * dialog from AppUtils.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.model.MemberGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MemberGoodsAdapter extends RecyclerView.Adapter<MemberGoodsAdapter.MyViewHolder> {

    private Context context;
    private int page = 1;
    private ArrayList<MemberGoodsData> datas;

    public MemberGoodsAdapter(Context context, ArrayList<MemberGoodsData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<MemberGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<MemberGoodsData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MemberGoodsData data = datas.get(position);
        ImageUtils.showRound(context, data.getMainImage(), holder.img, 4);
        String img = "";
        if (data.getIsSelfSupport() == 1) {
            // The badge src is the drawable's resource id written as a number, which the
            // ImageGetter below parses back. The two trailing spaces separate it from the title.
            img = "<img src='" + R.drawable.member + "'>  ";
        }
        // String.valueOf turns a null name into the text "null" instead of throwing.
        String html = img + TextUtils.htmlEncode(String.valueOf(data.getProName()));
        holder.txt01.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                // proName is escaped, so the only img tag here is the badge with its numeric src.
                int imageResourceId = Integer.parseInt(s);
                Drawable drawable = context.getResources().getDrawable(imageResourceId, null);
                // Html image spans draw at the drawable's bounds, so without setBounds the badge
                // would have no size. Here it is fixed at 30x17dp.
                drawable.setBounds(0, 0, MethodUtils.dp2px(30), MethodUtils.dp2px(17));
                return drawable;
            }
        }, null));

        // A limit of 0 means unlimited; for example, a limit of 2 shows "每人限购2台".
        holder.txt02.setText((data.getMaxBuyNumPeriods() == 0 ? "不限购" : ("每人限购" + data.getMaxBuyNumPeriods() + "台")));
        if (AppUtils.getMemberType(context) == 1) {
            // Subsidy example: a scribing price of 100 and a public price of 80 give "补贴20元". With
            // a public price of 120 the difference is negative, so 0 is shown.
            holder.txt03.setText("补贴" + MethodUtils.formatNumber(data.getScribingPrice() - data.getPublicPrice() < 0 ? 0 : (data.getScribingPrice() - data.getPublicPrice())) + "元");
            holder.txt04.setText("￥" + MethodUtils.formatNumber(data.getPublicPrice()));
            holder.txt06.setText("下单升级");
        } else {
            holder.txt03.setText("补贴" + MethodUtils.formatNumber(data.getScribingPrice() - data.getAuthenticationPrice() < 0 ? 0 : (data.getScribingPrice() - data.getAuthenticationPrice())) + "元");
            holder.txt04.setText("￥" + MethodUtils.formatNumber(data.getAuthenticationPrice()));
            holder.txt06.setText("立即购买");
        }
        holder.txt05.setText("￥" + MethodUtils.formatNumberKeepZero(data.getScribingPrice()));
        // The strike-through flag is OR'ed into the existing paint flags so the other flags are
        // kept. It is set on every bind and never cleared, which fits because every row's scribing
        // price is struck through.
        holder.txt05.getPaint().setFlags(holder.txt05.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the first three positions show the tip. Visibility is set on every bind, so a
        // recycled holder drops a stale tip.
        if (position < 3) {
            holder.txtTips.setVisibility(View.VISIBLE);
        } else {
            holder.txtTips.setVisibility(View.GONE);
        }

        // A tap does not navigate directly. It first runs the server check in loadCheck with the
        // data captured for this row.
        holder.layoutRoot.setOnClickListener(v -> {
            loadCheck(data);
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView img;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;
        TextView txt05;
        TextView txt06;
        TextView txtTips;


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
            txtTips = view.findViewById(R.id.txtTips);
        }
    }


    /**
     * The check sends only the user SN, so the answer depends on the user, not the product.
     * Navigation happens in the callback, after the response arrives.
     */
    public void loadCheck(MemberGoodsData data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserSn", UserUtil.getUserSN_R(context));
        HttpUtils h;
        h = new HttpUtils(context, PersonalAccessor.IsSpecialDetails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String Api_Result) {
                try {
                    final JSONObject obj = new JSONObject(Api_Result);
                    String statue = obj.optString("code", "");
                    // Only code "1" is acted on. Any other code, a request error or a parse
                    // exception leaves the tap with no visible result. A missing isJoin counts as
                    // false and leads to the dialog.
                    if (statue.equals("1")) {
                        JSONObject data1 = obj.getJSONObject("data");
                        if (data1.optBoolean("isJoin", false)) {

                            Intent i = new Intent(context, GoodsDetailActivity.class);
                            i.putExtra("ProId", "" + data.getProId());
                            //根据用户身份显示
                            if (AppUtils.getMemberType(context) == 1) {
                                i.putExtra("GoodsType", "12");
                            } else {
                                i.putExtra("GoodsType", "11");
                            }
                            // SpecialAreaId is the row's own id, which is separate from the
                            // product id passed as ProId.
                            i.putExtra("SpecialAreaId", "" + data.getId());
                            if (AppUtils.getMemberType(context) == 1) {
                                i.putExtra("from.source", "大众专区");
                            } else {
                                i.putExtra("from.source", "认证专区");
                            }
                            context.startActivity(i);
                        } else {
                            // A new AppUtils instance is created only to call the dialog method,
                            // which is an instance method, unlike the static calls above.
                            AppUtils appUtils = new AppUtils();
                            appUtils.showDialogCantGoMemberGoods(context);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        h.enqueueJson(params, 2);
    }


}
