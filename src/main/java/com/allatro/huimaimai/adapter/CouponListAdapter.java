/*
 * Renders coupon rows for a RecyclerView from a list that it shares with the caller, and the
 * integer dataType picks which parts each row shows. Mode 1 shows a claim button or a use button,
 * depending on whether the coupon was received. Modes 3 and 4 grey out the artwork and add a
 * status icon, and mode 5 shows a red-envelope amount, an order line and an order-details button.
 * onBindViewHolder drives each row through initLabel, getUseRange, getEndTime and initGZ.
 * receiveCoupon posts a claim, updates the model on success and calls notifyItemChanged, which
 * runs the same bind again. The callers set dataType, goneGZ and pushCouponType, and these are
 * read at bind or click time, so changing them only shows after a rebind.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.FilterGoodsListActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, load images, show toasts and start the goods-list and web activities
     * from click handlers.
     */
    private Context context;
    /**
     * Held by reference, and getItemCount reads its size directly, so it must not be null;
     * setDatas swaps it without any notify call, so the caller must refresh the adapter.
     */
    private ArrayList<CouponListData> datas;

    private int page = 1;

    /**
     * When true, initGZ hides both the rules toggle and the rules panel on every row bound
     * afterwards.
     */
    boolean goneGZ = false;

    public CouponListAdapter(Context context, ArrayList<CouponListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public boolean isGoneGZ() {
        return goneGZ;
    }

    public void setGoneGZ(boolean goneGZ) {
        this.goneGZ = goneGZ;
    }

    /**
     * Sent unchanged as the "pushCouponType" field of each claim request; it stays 0 unless set.
     */
    int pushCouponType;

    public void setPushCouponType(int pushCouponType) {
        this.pushCouponType = pushCouponType;
    }

    /**
     * Mode switch read all through binding: the code checks the values 1 to 5. Any other value
     * takes the default branches: no status icon, discount face value, no claim, use or order
     * button, and the rules toggle shown.
     */
    int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<CouponListData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CouponListData> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Runs before initLabel, which reads lssuingPlatform and couponType without changing the
        // model, so every check here sees the raw values on every bind. The button colour further
        // down uses the platform the label is shown as, which initLabel returns.
        final CouponListData data = datas.get(position);
        //背景图
        if (dataType == 3 || dataType == 4 || TextUtils.isEmpty(data.getLeftBgImage()) || data.getLssuingPlatform() == 2) {
            ImageUtils.showWithRes(context, R.drawable.bg_cl_l_01, holder.img01);
        } else {
            ImageUtils.show(context, data.getLeftBgImage(), holder.img01, R.drawable.bg_cl_l_01);
        }
        // Right background: bg_cl_r_03 for modes 3 and 4, bg_cl_r_02 for platform 2, else
        // bg_cl_r_01. The same resource is the placeholder while a remote image loads. Example:
        // dataType 2, platform 2 gives bg_cl_r_02 as a local image.
        int resRight = R.drawable.bg_cl_r_01;
        if (dataType == 3 || dataType == 4) {
            resRight = R.drawable.bg_cl_r_03;
        } else {
            if (data.getLssuingPlatform() == 2) {
                resRight = R.drawable.bg_cl_r_02;
            }
        }
        if (dataType == 3 || dataType == 4 || TextUtils.isEmpty(data.getRightBgImage()) || data.getLssuingPlatform() == 2) {
            ImageUtils.showWithRes(context, resRight, holder.img02);
        } else {
            ImageUtils.show(context, data.getRightBgImage(), holder.img02, resRight);
        }
        //状态
        holder.imgTR.setVisibility(View.VISIBLE);
        // The line above resets visibility because a recycled holder may have been hidden by an
        // earlier row; a claimed coupon in mode 1 gets the claimed icon, and modes 3 and 4 get
        // their own icons.
        if (dataType == 1 && data.isReceive()) {
            ImageUtils.showWithRes(context, R.drawable.icon_cl_ylq, holder.imgTR);
        } else {
            if (dataType == 3) {
                ImageUtils.showWithRes(context, R.drawable.icon_cl_ysy, holder.imgTR);
            } else if (dataType == 4) {
                ImageUtils.showWithRes(context, R.drawable.icon_cl_ygq, holder.imgTR);
            } else {
                holder.imgTR.setVisibility(View.GONE);
            }
        }
        //面值
        if (dataType == 5) {
            // Mode 5 shows the red-envelope price in place of the discount, and its threshold text
            // below is fixed.
            AppUtils.setPriceTxt(holder.txt01, MethodUtils.formatNumber(data.getRedEnvelopesPrice()), 14, 30);
        } else {
            AppUtils.setPriceTxt(holder.txt01, MethodUtils.formatNumber(data.getDiscount()), 14, 30);
        }
        //门槛
        if (dataType == 5) {
            holder.txt02.setText("无门槛");
        } else {
            holder.txt02.setText(data.getDiscountUseCondition());
        }
        //名称
        int shownPlatform = initLabel(holder, data);
        //使用范围
        if (dataType == 5) {
            holder.txt04.setVisibility(View.GONE);
            holder.txtOrder.setVisibility(View.VISIBLE);
            holder.txtOrder.setText("订单号:" + data.getOrderCode() + "  " + data.getOrderStatusDesc());
        } else {
            holder.txt04.setVisibility(View.VISIBLE);
            holder.txtOrder.setVisibility(View.GONE);
            String useRange = getUseRange(data);
            String endTime = getEndTime(data);
            // Platform 2 rows show only the end time; the others show the use range and the end
            // time on two lines.
            if (data.getLssuingPlatform() == 2) {
                holder.txt04.setText(endTime);
            } else {
                holder.txt04.setText(useRange + "\n" + endTime);
            }
        }
        holder.txt05.setVisibility(dataType == 5 ? View.VISIBLE : View.GONE);
        //立即领
        if (dataType == 1 && !data.isReceive()) {
            holder.txtLQ.setVisibility(View.VISIBLE);
        } else {
            holder.txtLQ.setVisibility(View.GONE);
        }
        // A valid server button colour wins. Otherwise the colour follows the platform that
        // initLabel returns. Example: platform 0 with no label image is returned as 1, so the text
        // is red. Platform 0 with a label image outside modes 3 and 4 is returned as 0, so the
        // text is orange.
        if (MethodUtils.checkColor(data.getButtonFtColor())) {
            holder.txtLQ.setTextColor(Color.parseColor(data.getButtonFtColor()));
        } else {
            if (shownPlatform == 1) {
                holder.txtLQ.setTextColor(Color.parseColor("#EC2F2F"));
            } else {
                holder.txtLQ.setTextColor(Color.parseColor("#F2781A"));
            }
        }
        // Rebound on every bind so it captures this row's coupon. The position is read at click
        // time so that moves since binding are taken into account. Repeated clicks are filtered by
        // NoDoubleClickListener with 2000.
        holder.txtLQ.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View v) {
                receiveCoupon(data, holder.getAdapterPosition());
            }
        });
        //立即使用
        if ((dataType == 1 && data.isReceive()) || dataType == 2) {
            holder.txtSY.setVisibility(View.VISIBLE);
        } else {
            holder.txtSY.setVisibility(View.GONE);
        }
        // Passes crrId as a string. receiveCoupon stores the crrId from the server before
        // rebinding, so a coupon claimed in this list already carries it when this button appears.
        holder.txtSY.setOnClickListener(v -> {
            Intent intent = new Intent(context, FilterGoodsListActivity.class);
            intent.putExtra("CrrID", String.valueOf(data.getCrrId()));
            context.startActivity(intent);
        });
        //订单详情
        if (dataType == 5) {
            holder.txtJH.setVisibility(View.VISIBLE);
        } else {
            holder.txtJH.setVisibility(View.GONE);
        }
        // The detail URL carries the user token, the order code, the channel type and the user SN;
        // the channel type is also passed as its own extra.
        holder.txtJH.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyWebActivity.class);
            intent.putExtra("url", Constants.SOCKET_URL_H5 + "/more.html?token=" + UserUtil.getUserToken(context) + "#/mine/orderDetail?orderCode=" + data.getOrderCode() + "&OrderType=" + data.getOrderChannelType() + "&userSN=" + UserUtil.getUserSN_R(context));
            intent.putExtra("OrderType", data.getOrderChannelType());
            intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
            context.startActivity(intent);
        });
        //查看规则
        initGZ(holder, data);
        // The open flag is kept on the model, so the expanded state survives recycling. This
        // holder is redrawn directly, without a notify call.
        holder.layoutCKGZ.setOnClickListener(v -> {
            data.setOpenGZ(!data.isOpenGZ());
            initGZ(holder, data);
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * In mode 1, or when there is no display time, the text is worked out from useTimeType.
     * Otherwise the display time is used verbatim after the "截止" prefix.
     */
    String getEndTime(CouponListData data) {
        String endTime = "";
        if (dataType == 1 || TextUtils.isEmpty(data.getCouponDisplayTime())) {
            endTime = getEndTimeWithGoodsCouponDialog(data);
        } else {
            endTime = "截止" + data.getCouponDisplayTime();
        }
        return endTime;
    }

    /**
     * Types 0 and 1 parse the end time from "yyyy-MM-dd HH:mm:ss" and print it as "yyyy.MM.dd
     * HH:mm". A parse failure is logged and leaves just the prefix, and an empty end leaves "".
     * Type 2 states a day count, type 3 gives fixed text, and any other type returns "".
     */
    String getEndTimeWithGoodsCouponDialog(CouponListData data) {
        String endTime = "";
        switch (data.getUseTimeType()) {
            case 0:
            case 1:
                if (!TextUtils.isEmpty(data.getEnd())) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = format.parse(data.getEnd());
                    } catch (ParseException e) {
                        LogUtils.show(e);
                    }
                    endTime = "截止" + (date != null ? new SimpleDateFormat("yyyy.MM.dd HH:mm").format(date) : "");
                }
                break;
            case 2:
                endTime = "领劵后" + data.getUseDayNum() + "天内有效";
                break;
            case 3:
                endTime = "领取后当月有效";
                break;
        }
        return endTime;
    }

    /**
     * storeType 1 to 3 map to fixed texts and other values give "". A non-empty scopeDesc replaces
     * the result in every case, so both the row and the rules panel show it.
     */
    String getUseRange(CouponListData data) {
        String useRange = "";
        switch (data.getStoreType()) {
            case 1:
                useRange = "仅限自营店铺可用";
                break;
            case 2:
                useRange = "仅限入驻店铺可用";
                break;
            case 3:
                useRange = "全平台店铺可用";
                break;
        }
        //用指定文字覆盖
        if (!TextUtils.isEmpty(data.getScopeDesc())) {
            useRange = data.getScopeDesc();
        }
        return useRange;
    }

    /**
     * Shared by bind and the toggle click. The two arrows swap with the panel state. The panel
     * text is an optional remark line, then the store range, then an optional coupon-code line.
     * Example: with no remark and no code, the panel shows only "店铺：" followed by the range.
     */
    void initGZ(MyViewHolder holder, CouponListData data) {
        if (dataType == 5 || isGoneGZ()) {
            holder.layoutCKGZ.setVisibility(View.GONE);
            holder.layoutGZ.setVisibility(View.GONE);
        } else {
            holder.layoutCKGZ.setVisibility(View.VISIBLE);
            if (data.isOpenGZ()) {
                holder.imgArrow01.setVisibility(View.GONE);
                holder.imgArrow02.setVisibility(View.VISIBLE);
                holder.layoutGZ.setVisibility(View.VISIBLE);
                String RMS = TextUtils.isEmpty(data.getRemark()) ? "" : "说明：" + data.getRemark() + "\n";
                String STR = "店铺：" + getUseRange(data);
                String SKU = TextUtils.isEmpty(data.getCouponCode_Num()) ? "" : "\n券编码：" + data.getCouponCode_Num();
                holder.txtGZ.setText(RMS + STR + SKU);
            } else {
                holder.imgArrow01.setVisibility(View.VISIBLE);
                holder.imgArrow02.setVisibility(View.GONE);
                holder.layoutGZ.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses a local icon when there is no label image, when the coupon is on platform 2, or when
     * dataType is 3 or 4. Otherwise it loads the label image. 3 and 4 get the "off" icon variants.
     * Returns the platform the label is shown as.
     */
    int initLabel(MyViewHolder holder, CouponListData data) {
        //无可用的自定义标签图时使用本地图标
        int iconId = R.drawable.icon_p_m_vip_arrow;
        // Icon width in dp; only couponType 6 on platform 1 widens it to 76, and the height is
        // always 15 dp.
        int width = 56;
        // The tag is set in both branches on every bind, so a late callback from an earlier bind
        // of this holder compares against the newest coupon and is dropped.
        holder.txt03.setTag(data);
        // A local copy, returned to the caller as the shown platform. It differs from the model
        // only when the override below applies.
        int platform = data.getLssuingPlatform();
        if (TextUtils.isEmpty(data.getLabelBgImage()) || data.getLssuingPlatform() == 2 || (dataType == 3 || dataType == 4)) {
            // A coupon with platform 0, or any coupon when dataType is 5, is shown as couponType 1
            // on platform 1. Only local copies change; the model keeps its values.
            int couponType = data.getCouponType();
            if (dataType == 5 || platform == 0) {
                couponType = 1;
                platform = 1;
            }
            // Only platform 1 with couponType 1 to 6, or platform 2 with couponType 1 or 3, picks
            // a typed icon; any other pair keeps the arrow icon. Example: dataType 3, couponType
            // 2, platform 1 gives icon_p_fl_off.
            if (couponType == 1 && platform == 1) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_p_ty_off : R.drawable.icon_p_ty_on;
            }
            if (couponType == 2 && platform == 1) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_p_fl_off : R.drawable.icon_p_fl_on;
            }
            if (couponType == 3 && platform == 1) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_p_sp_off : R.drawable.icon_p_sp_on;
            }
            if (couponType == 4 && platform == 1) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_p_pp_off : R.drawable.icon_p_pp_on;
            }
            if (couponType == 5 && platform == 1) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_p_dp_off : R.drawable.icon_p_dp_on;
            }
            if (couponType == 6 && platform == 1) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_p_pppl_off : R.drawable.icon_p_pppl_on;
                width = 76;
            }
            if (couponType == 1 && platform == 2) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_d_ty_off : R.drawable.icon_d_ty_on;
            }
            if (couponType == 3 && platform == 2) {
                iconId = dataType == 3 || dataType == 4 ? R.drawable.icon_d_sp_off : R.drawable.icon_d_sp_on;
            }
            // Mode 5 replaces the coupon name with fixed reward text.
            UiUtils.setTxtIcon(context, holder.txt03, dataType == 5 ? "助力完成，获奖励红包(待激活)" : data.getCouponName(), iconId, MethodUtils.dp2px(width), MethodUtils.dp2px(15));
        } else {
            // The label is set only when the bitmap callback fires, into the holder captured at
            // bind time, and only while that holder still shows this coupon. The width here is
            // always 56 dp, even for couponType 6.
            ImageUtils.getBitmapWithCallback(context, data.getLabelBgImage(), new ImageUtils.OnCallbackBitmap() {
                @Override
                public void show(Bitmap bitmap) {
                    // Compared by identity: any other coupon bound since then, even one with equal
                    // fields, stops this update.
                    if (holder.txt03.getTag() != data) {
                        return;
                    }
                    UiUtils.setTxtIcon(context, holder.txt03, dataType == 5 ? "助力完成，获奖励红包(待激活)" : data.getCouponName(), bitmap, MethodUtils.dp2px(56), MethodUtils.dp2px(15));
                }
            });
        }
        return platform;
    }

    /**
     * 领券
     */
    public void receiveCoupon(final CouponListData data, final int position) {
        // The request body holds the coupon id and the current pushCouponType.
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", data.getCId());
        map.put("pushCouponType", pushCouponType);
        new HttpUtils(context, PersonalAccessor.ReceiveCoupon, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {

            }

            @Override
            public void getJsonCallBack(String jsonString) {
                // Success is a "code" of "1", and the crrId and couponCode_Num are then read from
                // the "data" object. Any other code shows the server's showMsg. Parse errors are
                // only logged.
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    String code = obj.optString("code", "");
                    if (code.equals("1")) {
                        data.setReceive(true);
                        data.setCrrId(obj.getJSONObject("data").optInt("crrId", 0));
                        data.setCouponCode_Num(obj.getJSONObject("data").optString("couponCode_Num", ""));
                        // Rebinding this position hides the claim button and shows the claimed
                        // icon and the use button in mode 1. The coupon code also now appears in
                        // the rules panel.
                        notifyItemChanged(position);
                        UiUtils.toast(context, "领券成功");
                    } else {
                        UiUtils.toast(context, obj.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Looks up every view once when the holder is created, from the ids in item_coupon_list;
     * binding only changes their content, visibility and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;

        View layoutCKGZ;

        View imgArrow01;
        View imgArrow02;

        ImageView img01;
        ImageView img02;
        ImageView imgTR;

        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;
        TextView txt05;
        TextView txtOrder;
        TextView txtLQ;
        TextView txtSY;
        TextView txtJH;

        View layoutGZ;
        TextView txtGZ;

        public MyViewHolder(final View itemView) {
            super(itemView);
            root = itemView;

            layoutRoot = itemView.findViewById(R.id.layoutRoot);

            layoutCKGZ = itemView.findViewById(R.id.layoutCKGZ);
            imgArrow01 = itemView.findViewById(R.id.imgArrow01);
            imgArrow02 = itemView.findViewById(R.id.imgArrow02);

            img01 = (ImageView) itemView.findViewById(R.id.img01);
            img02 = (ImageView) itemView.findViewById(R.id.img02);
            imgTR = (ImageView) itemView.findViewById(R.id.imgTR);

            txt01 = (TextView) itemView.findViewById(R.id.txt01);
            txt02 = (TextView) itemView.findViewById(R.id.txt02);
            txt03 = (TextView) itemView.findViewById(R.id.txt03);
            txt04 = (TextView) itemView.findViewById(R.id.txt04);
            txt05 = (TextView) itemView.findViewById(R.id.txt05);
            txtOrder = (TextView) itemView.findViewById(R.id.txtOrder);
            txtLQ = (TextView) itemView.findViewById(R.id.txtLQ);
            txtSY = (TextView) itemView.findViewById(R.id.txtSY);
            txtJH = (TextView) itemView.findViewById(R.id.txtJH);

            layoutGZ = itemView.findViewById(R.id.layoutGZ);
            txtGZ = (TextView) itemView.findViewById(R.id.txtGZ);
        }
    }
}
