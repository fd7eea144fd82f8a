/*
 * Binds one shop's order-confirmation preview to an ExpandableListView: the shop is the only
 * group, and each of its detail items is a child row. getGroupView fills the shop header, with
 * name, badges, a member tip picked by the first item's proType, and a coin-return strip.
 * getChildView fills each item row, with price, image, quantity and shipping, plus failure and
 * control-area notices and an activity label. For running activities, a live countdown is driven
 * by the shared CountDownTask, keyed on the row's countdown layout. Recycled row views carry their
 * view holders as tags, and tapping a control-area notice fetches explanatory text from the server
 * and shows it in a dialog.
 */
package com.allatro.huimaimai.cart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.cart.view.UpdateView;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.CountDownInfo;
import com.allatro.huimaimai.utils.CountDownTask;
import com.allatro.huimaimai.utils.CountDownTimers;
import com.allatro.huimaimai.utils.TimesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单确认界面适配器
 */
public class OrderConfirmExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflating rows, loading resources, Glide image requests, the HTTP request and the
     * dialog.
     */
    private Context context;
    /**
     * Set at most once, through setChangedListener.
     */
    private UpdateView updateViewListener;

    /**
     * Always holds exactly the one PreviewData passed to the constructor, so the list has a single
     * group.
     */
    private List<PreviewData> shopDatas;
    /**
     * Shared timer owner; may be null, in which case startCountDown and cancelCountDown do
     * nothing.
     */
    private CountDownTask mCountDownTask;
    Dialog titleAndContentDialog;

    /**
     * Wraps the single PreviewData in a fresh list so the group methods can index it like any
     * group list.
     */
    public OrderConfirmExpandableListAdapter(Context context, PreviewData shopDatas, CountDownTask countDownTask) {
        this.context = context;
        this.mCountDownTask = countDownTask;
        this.shopDatas = new ArrayList<>();
        this.shopDatas.add(shopDatas);
    }

    @Override
    public int getGroupCount() {
        // Always 1, since the constructor adds exactly one element and nothing else changes the
        // list.
        return shopDatas.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // One child per entry in the shop's detail list.
        return shopDatas.get(i).getShopDetails().size();
    }

    @Override
    public Object getGroup(int i) {
        return shopDatas.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Child index i1 maps straight into the shop's detail list, the same list getChildrenCount
        // sizes.
        return shopDatas.get(i).getShopDetails().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View convertView, ViewGroup viewGroup) {
        // The view holder saves repeated findViewById calls when the list recycles a header row.
        final PreviewData shopData = shopDatas.get(i);
        GroupViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopingcart_group, viewGroup, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvPosition.setText(shopData.getShopName() + shopData.getShopAttrTypeName());
        // The badge is shown or hidden on every bind so a recycled header never keeps the previous
        // state.
        holder.txtHHD.setVisibility(shopData.isHHD() ? View.VISIBLE : View.GONE);

        holder.tvPosition.setText(shopData.getShopName() + shopData.getShopAttrTypeName());
        // The background is forced to white on each bind.
        holder.llShopName.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Only the value 1 shows the self-support badge; any other value hides it.
        if (shopData.getIsSelfSupport() == 1) {
            holder.tvSelfSupport.setVisibility(View.VISIBLE);
        } else {
            holder.tvSelfSupport.setVisibility(View.GONE);
        }

        // The member tip is chosen by the first item's proType alone, so the shop needs at least
        // one detail entry or get(0) throws IndexOutOfBoundsException.
        PreviewData.ShopDetailsBean shopDetailsBean = shopData.getShopDetails().get(0);
        int proType = shopDetailsBean.getProType();
        // The codes 8, 11, 12 and 13 each show their own pair of tip texts; every other code hides
        // the tip strip.
        switch (proType) {
            case 8:
                holder.layoutMemberTips.setVisibility(View.VISIBLE);
                holder.txtMemberTips01.setText("专属频道");
                holder.txtMemberTips02.setText("专属价");
                break;
            case 11:
                holder.layoutMemberTips.setVisibility(View.VISIBLE);
                holder.txtMemberTips01.setText("每月首单");
                holder.txtMemberTips02.setText("认证会员专属福利");
                break;
            case 12:
                holder.layoutMemberTips.setVisibility(View.VISIBLE);
                holder.txtMemberTips01.setText("升级专享");
                holder.txtMemberTips02.setText("下单免费升级认证会员");
                break;
            case 13:
                holder.layoutMemberTips.setVisibility(View.VISIBLE);
                holder.txtMemberTips01.setText("新手专区");
                holder.txtMemberTips02.setText("新人专享价");
                break;
            default:
                holder.layoutMemberTips.setVisibility(View.GONE);
                break;
        }
        String returnCoinLabel = shopData.getReturnCoinLabel();
        String totalReturnCoinText = shopData.getTotalReturnCoinText();
        // The coin strip needs both texts: if either is null or empty, the whole strip is hidden
        // rather than half filled.
        if (TextUtils.isEmpty(returnCoinLabel) || TextUtils.isEmpty(totalReturnCoinText)) {
            holder.layoutSB.setVisibility(View.GONE);
        } else {
            holder.layoutSB.setVisibility(View.VISIBLE);
            holder.txtSB01.setText(returnCoinLabel);
            holder.txtSB02.setText(totalReturnCoinText);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b,
                             View convertView, final ViewGroup viewGroup) {

        // Goes through getChild, so the same group and child indexing applies here.
        final PreviewData.ShopDetailsBean itemData = (PreviewData.ShopDetailsBean) this.getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopingcart_child_detail, viewGroup, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Tags the failed-marker view with "group,child", for example "0,2" for the third item, so
        // the row's position can be read back from that view.
        String postion = groupPosition + "," + childPosition;
        holder.ivFailed.setTag(postion);
        // Every branch sets the visibility of the type label, the type content and the countdown
        // layout, because a recycled row may still show another branch's state.
        switch (itemData.getShowType()) {
            case 6:
                // A recycled row may still have a timer bound to its countdown layout; cancelling
                // it stops old ticks from writing into this item.
                cancelCountDown(holder.mCountLayout);
                holder.llCardItemLayout.setVisibility(View.VISIBLE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(itemData.getTitle());
                holder.tvTypeContent.setText(itemData.getRuleDesc());
                holder.llTypeLayout.setVisibility(View.VISIBLE);
                holder.tvTypeContent.setVisibility(View.VISIBLE);
                holder.mCountLayout.setVisibility(View.GONE);
                break;
            case 2:
                //活动
                holder.llCardItemLayout.setVisibility(View.VISIBLE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(itemData.getTitle());
                holder.tvTypeContent.setText(itemData.getRuleDesc());
                holder.llTypeLayout.setVisibility(View.VISIBLE);
                // A live countdown is shown only when the activity has started and not yet ended.
                if (TimesUtils.isStart(itemData.getHspStartTime())) {
                    if (!TimesUtils.isEnd(itemData.getHspEndTime())) {
                        Long aLong = TimesUtils.parseDataToLong(itemData.getHspEndTime());
                        CountDownInfo info = new CountDownInfo();
                        info.countDownInterval = 1 * 1000;
                        // Turns the wall-clock end time into a point on CountDownTask's elapsed
                        // clock. For example, with end 1,000,090,000, now 1,000,000,000 and
                        // elapsed 5,000, the result is 95,000.
                        info.millis = aLong + CountDownTask.elapsedRealtime() - System.currentTimeMillis();
                        // A non-positive result cancels any timer and hides the countdown; the
                        // "until activity ends" text is still set.
                        if (info.millis > 0) {
                            startCountDown(info, holder);
                            holder.mCountLayout.setVisibility(View.VISIBLE);
                        } else {
                            cancelCountDown(holder.mCountLayout);
                            holder.mCountLayout.setVisibility(View.GONE);
                        }
                        holder.tvTypeContent.setVisibility(View.VISIBLE);
                        holder.tvTypeContent.setText("离活动结束");
                    } else {
                        cancelCountDown(holder.mCountLayout);
                        holder.tvTypeContent.setVisibility(View.VISIBLE);
                        holder.tvTypeContent.setText("活动已结束");
                        holder.mCountLayout.setVisibility(View.GONE);
                    }
                } else {
                    //活动还未开始
                    cancelCountDown(holder.mCountLayout);
                    holder.tvTypeContent.setVisibility(View.GONE);
                    holder.mCountLayout.setVisibility(View.GONE);
                }
                break;
            default:
                // Any other show type hides the activity label and content and clears any old
                // timer; the item card itself stays visible.
                cancelCountDown(holder.mCountLayout);
                holder.tvType.setVisibility(View.GONE);
                holder.llCardItemLayout.setVisibility(View.VISIBLE);
                holder.llTypeLayout.setVisibility(View.GONE);
                holder.tvTypeContent.setVisibility(View.GONE);
                break;
        }

        // A value of 1 marks the item as failed; both the marker and the failure-cause strip
        // follow the same flag.
        if (itemData.getIsFailure() == 1) {
            holder.ivFailed.setVisibility(View.VISIBLE);
        } else {
            holder.ivFailed.setVisibility(View.GONE);
        }

        //失效原因
        if (itemData.getIsFailure() == 1) {
            holder.layoutFailureCause.setVisibility(View.VISIBLE);
            holder.txtFailureCause.setText(itemData.getFailureCause());
        } else {
            holder.layoutFailureCause.setVisibility(View.GONE);
        }

        //控区信息
        if (itemData.getIsControlAreaFailure() == 1) {
            GoodsDetailsData goodsDetail = new GoodsDetailsData();
            goodsDetail.setIsControlAreaSales(itemData.isControlAreaSales());
            goodsDetail.setControlQuantityType(itemData.getControlQuantityType());
            goodsDetail.setControlQuantity(itemData.getControlQuantity());
            goodsDetail.setControlAreaDesc(itemData.getControlAreaDesc());
            AppUtils.setControlAreaLayout(goodsDetail, holder.layoutControlArea);
            // NoDoubleClickListener filters repeated taps, so fast clicks do not queue several
            // explanation requests.
            holder.layoutControlArea.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    loadControlAreaWithDialog();
                }
            });
        } else {
            // Only the hidden branch is set here; in the other branch, showing the layout is left
            // to AppUtils.setControlAreaLayout.
            holder.layoutControlArea.setVisibility(View.GONE);
        }
        holder.tvPrice.setText("￥" + itemData.getProPrice());
        holder.tvGoodName.setText(itemData.getProName());
        holder.tvContent.setText("规格：" + itemData.getProSpec());
        Glide.with(context)
                .load(itemData.getProImage())
                .apply(new RequestOptions().placeholder(R.drawable.pdplaceholder).error(R.drawable.pdplaceholder).dontAnimate())
                .into(holder.imgIcon);
        holder.tvNum.setText("x" + itemData.getBuyCount());
        // Only 0 means the buyer pays shipping; any other value is shown as free shipping.
        if(itemData.getIsFreeTransFee() == 0){
            holder.tvFreight.setText("不包邮");
        }else {
            holder.tvFreight.setText("包邮");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows are display only, so the list reports no child as selectable.
        return false;
    }

    /**
     * Caches the header's views; it is stored as the row's tag and read back on reuse.
     */
    static class GroupViewHolder {
        TextView tvPosition;
        TextView tvSelfSupport;
        LinearLayout llShopName;
        TextView txtHHD;

        View layoutMemberTips;
        TextView txtMemberTips01;
        TextView txtMemberTips02;

        View layoutSB;
        TextView txtSB01;
        TextView txtSB02;

        GroupViewHolder(View view){
            tvPosition = view.findViewById(R.id.tv_position);
            llShopName = view.findViewById(R.id.ll_shop_name_layout);
            tvSelfSupport = view.findViewById(R.id.cart_tv_self_support);
            txtHHD = view.findViewById(R.id.txtHHD);

            layoutMemberTips = view.findViewById(R.id.layoutMemberTips);
            txtMemberTips01 = view.findViewById(R.id.txtMemberTips01);
            txtMemberTips02 = view.findViewById(R.id.txtMemberTips02);

            layoutSB = view.findViewById(R.id.layoutSB);
            txtSB01 = view.findViewById(R.id.txtSB01);
            txtSB02 = view.findViewById(R.id.txtSB02);
        }
    }

    /**
     * Caches the item row's views, including the hour, minute and second fields that the countdown
     * listener writes to.
     */
    static class ChildViewHolder {
        TextView tvType;
        TextView tvTypeContent;
        TextView tvPrice;
        TextView tvContent;
        TextView tvGoodName;
        ImageView imgIcon;
        LinearLayout llTypeLayout;
        LinearLayout llCardItemLayout;
        View ivFailed;
        TextView tvNum;
        TextView tvFreight;
        LinearLayout mCountLayout;
        TextView mTvHour;
        TextView mTvMinute;
        TextView mTvSecond;
        View layoutControlArea, layoutFailureCause;
        TextView txtFailureCause;


        ChildViewHolder(View view){
            llCardItemLayout = view.findViewById(R.id.card_item_layout);
            tvPrice = view.findViewById(R.id.tv_price);
            tvGoodName = view.findViewById(R.id.tv_good_name);
            tvContent = view.findViewById(R.id.card_item_mode);
            ivFailed = view.findViewById(R.id.img_failed);
            imgIcon = view.findViewById(R.id.img_icon);

            tvType = view.findViewById(R.id.item_type_view);
            tvTypeContent = view.findViewById(R.id.item_type_content_view);
            llTypeLayout = view.findViewById(R.id.ll_type_layout);
            tvNum = view.findViewById(R.id.tv_num);
            tvFreight = view.findViewById(R.id.tv_freight);
            mTvHour = (TextView) view.findViewById(R.id.tv_hour);
            mTvMinute = (TextView) view.findViewById(R.id.tv_minute);
            mTvSecond = (TextView) view.findViewById(R.id.tv_second);
            mCountLayout = (LinearLayout) view.findViewById(R.id.item_timer_count_layout);

            layoutControlArea = view.findViewById(R.id.layoutControlArea);
            layoutFailureCause = view.findViewById(R.id.layoutFailureCause);
            txtFailureCause = view.findViewById(R.id.txtFailureCause);


        }
    }

    /**
     * Only the first non-null listener sticks; later calls are ignored while one is already set.
     */
    public void setChangedListener(UpdateView updateViewListener) {
        if (this.updateViewListener == null) {
            this.updateViewListener = updateViewListener;
        }
    }

    /**
     * Keys the timer on the row's countdown layout, the same view cancelCountDown uses, so a
     * recycled row can stop the old timer by that view.
     */
    private void startCountDown(CountDownInfo info, final ChildViewHolder holder) {
        if (mCountDownTask != null) {
            mCountDownTask.until(holder.mCountLayout
                    , info.millis
                    , info.countDownInterval
                    , new CountDownTimers.OnCountDownListener() {
                        @Override
                        public void onTick(View view, long millisUntilFinished) {
                            // The three list entries go to the hour, minute and second fields, in
                            // that order.
                            List<String> stringList = TimesUtils.getHMSNOD(millisUntilFinished);
                            holder.mTvHour.setText(stringList.get(0));
                            holder.mTvMinute.setText(stringList.get(1));
                            holder.mTvSecond.setText(stringList.get(2));
                        }

                        @Override
                        public void onFinish(View view) {
                            holder.mTvHour.setText("00");
                            holder.mTvMinute.setText("00");
                            holder.mTvSecond.setText("00");
                            holder.tvTypeContent.setText("活动已结束");
                        }
                    });
        }
    }

    /**
     * Cancels whatever timer the task holds for this view; with no task, there is nothing to
     * cancel.
     */
    private void cancelCountDown(View view) {
        if (mCountDownTask != null) {
            mCountDownTask.cancel(view);
        }
    }

    //对话框显示控区说明
    private void loadControlAreaWithDialog() {
        // The request names the ControlAreaRemark setting, with siteType 2, and is sent to the
        // GetValueByKey endpoint.
        Map<String, Object> parm = new HashMap<>();
        parm.put("siteType", 2);
        parm.put("sName", "ControlAreaRemark");
        HttpUtils mHttpUtils = new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jObjectResponse = new JSONObject(response);
                    String code = jObjectResponse.optString("code", "");
                    // The dialog is shown only when the response code is the string "1"; any other
                    // code does nothing.
                    if (code.equals("1")) {
                        JSONObject jObjectData = jObjectResponse.getJSONObject("data");

                        // A missing tValue gives an empty dialog body rather than an exception.
                        String tValue = jObjectData.optString("tValue", "");
                        AppUtils appUtils = new AppUtils();
                        appUtils.showDialogTitleAndContent(context, null, "控区说明", tValue);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        // Sends the request asynchronously; the dialog appears later, from the callback.
        mHttpUtils.enqueueJson(parm, 2);
    }
}
