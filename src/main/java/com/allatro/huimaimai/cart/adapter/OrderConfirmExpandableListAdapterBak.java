/*
 * Renders an order-confirmation preview as an expandable list with one shop header and one row per
 * shop detail entry. The constructor wraps a single PreviewData in a list, so there is always
 * exactly one group. Each child row reads its bean, copies fields up from the first product when
 * needed, and fills a recycled ChildViewHolder. For timed activity rows, a countdown is bound to
 * the row's countdown layout through the shared CountDownTask, and recycled rows cancel it by that
 * same view. Tapping the control-area strip fetches explanatory text over HTTP and shows it in a
 * dialog.
 */
package com.allatro.huimaimai.cart.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.cart.view.UpdateView;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt;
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

import org.json.JSONObject;

public class OrderConfirmExpandableListAdapterBak extends BaseExpandableListAdapter {
    private Context context;
    Dialog titleAndContentDialog;
    /**
     * Holds only the one PreviewData passed to the constructor, so every group position used by
     * the adapter is 0.
     */
    private List<PreviewData> newCartLists;
    private UpdateView updateViewListener;
    /**
     * Shared countdown scheduler that can be null. Timers are keyed by the view handed to until
     * and cancel, which here is always a row's mCountLayout.
     */
    private CountDownTask mCountDownTask;

    /**
     * Keeps the first non-null listener. Later calls are ignored once one is stored, but a null
     * passed first leaves the slot open for a later call.
     */
    public void setChangedListener(UpdateView updateViewListener) {
        if (this.updateViewListener == null) {
            this.updateViewListener = updateViewListener;
        }
    }


    public OrderConfirmExpandableListAdapterBak(Context context, PreviewData newCartList, CountDownTask mCountDownTask) {
        this.context = context;
        this.mCountDownTask = mCountDownTask;
        newCartLists = new ArrayList<>();
        newCartLists.add(newCartList);

    }

    @Override
    public int getGroupCount() {
        return newCartLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the size of the group's shop detail list, so an empty list gives a header
        // with no rows.
        return newCartLists.get(groupPosition).getShopDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return newCartLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return newCartLists.get(groupPosition).getShopDetails().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the header's views in the group view's tag so a recycled header skips the
     * findViewById lookups.
     */
    static class GroupViewHolder {
        TextView tvPosition;
        LinearLayout llShopName;
        TextView tvSelfSupport;
        TextView txtHHD;
        //专列
        View layoutMemberTips;
        TextView txtMemberTips01, txtMemberTips02;
        //返币
        View layoutSB;
        TextView txtSB01, txtSB02;

        GroupViewHolder(View itemView) {
            tvPosition = itemView.findViewById(R.id.tv_position);
            llShopName = itemView.findViewById(R.id.ll_shop_name_layout);
            tvSelfSupport = itemView.findViewById(R.id.cart_tv_self_support);
            txtHHD = itemView.findViewById(R.id.txtHHD);
            //专列
            layoutMemberTips = itemView.findViewById(R.id.layoutMemberTips);
            txtMemberTips01 = itemView.findViewById(R.id.txtMemberTips01);
            txtMemberTips02 = itemView.findViewById(R.id.txtMemberTips02);
            //返币
            layoutSB = itemView.findViewById(R.id.layoutSB);
            txtSB01 = itemView.findViewById(R.id.txtSB01);
            txtSB02 = itemView.findViewById(R.id.txtSB02);
        }
    }

    /**
     * Caches the child row's views in the row's tag. Because rows are recycled, every field here
     * is reset on each bind, including the countdown.
     */
    static class ChildViewHolder {
        LinearLayout llCardItemLayout;

        TextView tvPrice;
        TextView tvGoodName;
        TextView tvContent;
        View ivFailed;
        ImageView imgIcon;
        TextView tvType; //类型view
        TextView tvTypeContent; //类型内容
        LinearLayout llTypeLayout; //类型布局
        TextView tvNum;
        TextView tvFreight;
        //倒计时
        TextView mTvHour;
        TextView mTvMinute;
        TextView mTvSecond;
        LinearLayout mCountLayout;

        //控区 失效原因
        View layoutControlArea;
        View layoutFailureCause;
        TextView txtFailureCause;

        ChildViewHolder(View itemView) {
            llCardItemLayout = itemView.findViewById(R.id.card_item_layout);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvGoodName = itemView.findViewById(R.id.tv_good_name);
            tvContent = itemView.findViewById(R.id.card_item_mode);
            ivFailed = itemView.findViewById(R.id.img_failed);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvType = itemView.findViewById(R.id.item_type_view);
            tvTypeContent = itemView.findViewById(R.id.item_type_content_view);
            llTypeLayout = itemView.findViewById(R.id.ll_type_layout);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvFreight = itemView.findViewById(R.id.tv_freight);
            //倒计时
            mTvHour = itemView.findViewById(R.id.tv_hour);
            mTvMinute = itemView.findViewById(R.id.tv_minute);
            mTvSecond = itemView.findViewById(R.id.tv_second);
            mCountLayout = itemView.findViewById(R.id.item_timer_count_layout);
            //控区
            layoutControlArea = itemView.findViewById(R.id.layoutControlArea);
            //失效
            layoutFailureCause = itemView.findViewById(R.id.layoutFailureCause);
            txtFailureCause = itemView.findViewById(R.id.txtFailureCause);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list never reports child clicks. The only
        // interactive part of a row is the control-area listener set in getChildView.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // The group view is rebuilt from this PreviewData each time. Nothing shown in the header
        // is cached beyond the view holder.
        PreviewData group = newCartLists.get(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopingcart_group, parent, false);

            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.tvPosition.setText(group.getShopName() + group.getShopAttrTypeName());
        holder.txtHHD.setVisibility(group.isHHD() ? View.VISIBLE : View.GONE);
        holder.tvPosition.setText(group.getShopName() + group.getShopAttrTypeName());
        // The background is set to white on every bind, so a recycled header cannot keep a colour
        // that other code gave it.
        holder.llShopName.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (group.getIsSelfSupport() == 1) {
            holder.tvSelfSupport.setVisibility(View.VISIBLE);
        } else {
            holder.tvSelfSupport.setVisibility(View.GONE);
        }

        // The member tip strip is chosen from the first shop detail's product type, so the shop
        // details list must not be empty. Types 11, 12, 13 and 8 show the strip with fixed texts,
        // and any other type hides it.
        switch (group.getShopDetails().get(0).getProType()) {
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
            case 8: //专列
                holder.layoutMemberTips.setVisibility(View.VISIBLE);
                holder.txtMemberTips01.setText("专属频道");
                holder.txtMemberTips02.setText("专属价");
                break;
            default:
                holder.layoutMemberTips.setVisibility(View.GONE);
                break;
        }


        String returnCoinLabel = group.getReturnCoinLabel();
        String totalReturnCoinText = group.getTotalReturnCoinText();
        // The coin-return strip is shown only when both the label and the total text are
        // non-empty. If either one is null or "", the whole strip is hidden.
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
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // The child bean is read straight from the model, and the block below writes back into it,
        // so the changes persist across binds.
        final PreviewData.ShopDetailsBean detailsBean = (PreviewData.ShopDetailsBean) newCartLists.get(groupPosition).getShopDetails().get(childPosition);
        // For show types 2 and 6, the row's display fields come from the first product in proList.
        // They are copied onto the bean so the rest of this method can read the bean alone.
        // proList must hold at least one entry for these types.
        if (detailsBean.getShowType() == 2
                || detailsBean.getShowType() == 6) {
            detailsBean.setIsFailure(detailsBean.getProList().get(0).getIsFailure());
            detailsBean.setFailureCause(detailsBean.getProList().get(0).getFailureCause());
            detailsBean.setIsControlAreaFailure(detailsBean.getProList().get(0).getIsControlAreaFailure());
            detailsBean.setIsFreeTransFee(detailsBean.getProList().get(0).getIsFreeTransFee());
            detailsBean.setProPrice(detailsBean.getProList().get(0).getProPrice());
            detailsBean.setProName(detailsBean.getProList().get(0).getProName());
            detailsBean.setProSpec(detailsBean.getProList().get(0).getProSpec());
            detailsBean.setProImage(detailsBean.getProList().get(0).getProImage());
            detailsBean.setBuyCount(detailsBean.getProList().get(0).getBuyCount());
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopingcart_child_detail, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Tags the failure image with a "group,child" string such as "0,3" that identifies the
        // row.
        holder.ivFailed.setTag(groupPosition + "," + childPosition);

        switch (detailsBean.getShowType()) {
            case 2:
                holder.llCardItemLayout.setVisibility(View.VISIBLE);

                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(detailsBean.getTitle());
                holder.tvTypeContent.setText(detailsBean.getRuleDesc());
                holder.llTypeLayout.setVisibility(View.VISIBLE);
                // Type 2 rows run a countdown only while the activity has started and not yet
                // ended. Before it starts, the text and timer are hidden. After it ends, a fixed
                // text is shown instead of the timer.
                if (TimesUtils.isStart(detailsBean.getHspStartTime())) {
                    if (!TimesUtils.isEnd(detailsBean.getHspEndTime())) {

                        Long endTime = TimesUtils.parseDataToLong(detailsBean.getHspEndTime());

                        CountDownInfo countDownInfo = new CountDownInfo();
                        countDownInfo.countDownInterval = 1000;
                        // The value is the remaining wall-clock time plus
                        // CountDownTask.elapsedRealtime(). For example, with an end 60000 ms after
                        // the current time and an elapsedRealtime of 5000000, millis is 5060000.
                        countDownInfo.millis = endTime + CountDownTask.elapsedRealtime() - System.currentTimeMillis();
                        if (countDownInfo.millis > 0) {
                            // Starting replaces nothing by itself. Older timers on recycled rows
                            // are cleared through the cancelCountDown calls on the other branches.
                            startCountDown(countDownInfo, holder);
                            holder.mCountLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Each branch that shows no timer cancels the one keyed by this row's
                            // layout. A recycled row that earlier showed a running countdown would
                            // otherwise keep receiving ticks.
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
                    cancelCountDown(holder.mCountLayout);
                    holder.tvTypeContent.setVisibility(View.GONE);
                    holder.mCountLayout.setVisibility(View.GONE);
                }

                break;
            case 6:
                // Type 6 shows the title and rule text like type 2 but never runs a timer, so any
                // inherited countdown is cancelled.
                holder.llCardItemLayout.setVisibility(View.VISIBLE);
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText(detailsBean.getTitle());
                holder.tvTypeContent.setText(detailsBean.getRuleDesc());
                holder.llTypeLayout.setVisibility(View.VISIBLE);

                cancelCountDown(holder.mCountLayout);
                holder.tvTypeContent.setVisibility(View.VISIBLE);
                holder.mCountLayout.setVisibility(View.GONE);

                break;
            // The type row is hidden for all other show types.
            default:
                cancelCountDown(holder.mCountLayout);
                holder.tvType.setVisibility(View.GONE);
                holder.llCardItemLayout.setVisibility(View.VISIBLE);
                holder.llTypeLayout.setVisibility(View.GONE);
                holder.tvTypeContent.setVisibility(View.GONE);
                break;

        }

        // Only a failure flag of exactly 1 shows the failed marker. Any other value hides it.
        if (detailsBean.getIsFailure() == 1) {
            holder.ivFailed.setVisibility(View.VISIBLE);
        } else {
            holder.ivFailed.setVisibility(View.GONE);
        }

        // The failure cause comes from the group's first failed goods entry, not from this child.
        // So every child row in the group shows the same cause while that list is non-empty.
        if (newCartLists.get(groupPosition).getFailureGoodsList() != null && newCartLists.get(groupPosition).getFailureGoodsList().size() > 0) {
            holder.layoutFailureCause.setVisibility(View.VISIBLE);
            holder.txtFailureCause.setText(newCartLists.get(groupPosition).getFailureGoodsList().get(0).getFailureCause());
        } else {
            holder.layoutFailureCause.setVisibility(View.GONE);
        }

        // 控区
        if (detailsBean.getIsControlAreaFailure() == 1) {

            // A GoodsDetailsData is filled with only the four control-area fields. This lets the
            // shared AppUtils layout helper, which takes that type, render this row's control-area
            // strip.
            GoodsDetailsData no_control_area_data = new GoodsDetailsData();
            no_control_area_data.setIsControlAreaSales(detailsBean.isControlAreaSales());
            no_control_area_data.setControlQuantityType(detailsBean.getControlQuantityType());
            no_control_area_data.setControlQuantity(detailsBean.getControlQuantity());
            no_control_area_data.setControlAreaDesc(detailsBean.getControlAreaDesc());
            AppUtils.setControlAreaLayout(no_control_area_data, holder.layoutControlArea);

            // A fresh listener is attached on every bind, replacing the one left by a recycled
            // row. NoDoubleClickListener filters rapid repeat taps before the network request is
            // sent.
            holder.layoutControlArea.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    loadControlAreaWithDialog();
                }
            });
        } else {
            holder.layoutControlArea.setVisibility(View.GONE);
        }


        holder.tvPrice.setText("￥" + detailsBean.getProPrice());
        // Type 7 rows make the price INVISIBLE rather than GONE, so the price still holds its
        // space in the layout.
        holder.tvPrice.setVisibility(detailsBean.getShowType() == 7 ? View.INVISIBLE : View.VISIBLE);
        // Type 7 rows with package type 2 format the name through a string resource. They then
        // replace the token "tg" in the result with the ic_tg drawable. All other rows show the
        // plain product name.
        if (detailsBean.getShowType() == 7 &&
                detailsBean.getPackgeType() == 2) {
            String nameText = context.getResources().getString(R.string.format_tg_name, detailsBean.getProName());
            Drawable ic_tg = ContextCompat.getDrawable(context, R.drawable.ic_tg);
            CommonBindingAdapterKt.replaceTargetToImage(holder.tvGoodName, nameText, "tg", ic_tg);
        } else {
            holder.tvGoodName.setText(detailsBean.getProName());
        }
        holder.tvContent.setText("规格：" + detailsBean.getProSpec());
        // The same drawable serves as placeholder and error image. dontAnimate stops a fade on
        // recycled rows while Glide swaps the image in.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.pdplaceholder).error(R.drawable.pdplaceholder).dontAnimate();
        Glide.with(context).load(detailsBean.getProImage()).apply(options).into(holder.imgIcon);
        holder.tvNum.setText("x" + detailsBean.getBuyCount());
        // A freight flag of 0 selects one text, and any other value, not only 1, selects the
        // other.
        if (detailsBean.getIsFreeTransFee() == 0) {
            holder.tvFreight.setText("不包邮");
        } else {
            holder.tvFreight.setText("包邮");
        }
        return convertView;
    }

    /**
     * The listener captures this holder, so ticks write to whatever row the holder currently
     * shows. That is why recycled rows must cancel before rebinding. Nothing happens when no
     * CountDownTask was supplied.
     */
    private void startCountDown(CountDownInfo countDownInfo, ChildViewHolder holder) {
        if (mCountDownTask != null) {
            mCountDownTask.until(holder.mCountLayout,
                    countDownInfo.millis,
                    countDownInfo.countDownInterval,
                    new CountDownTimers.OnCountDownListener() {
                        @Override
                        public void onTick(View v, long millisUntilFinished) {
                            // getHMSNOD returns a list whose entries 0, 1 and 2 fill the hour,
                            // minute and second fields.
                            List<String> time = TimesUtils.getHMSNOD(millisUntilFinished);
                            holder.mTvHour.setText(time.get(0));
                            holder.mTvMinute.setText(time.get(1));
                            holder.mTvSecond.setText(time.get(2));
                        }

                        @Override
                        public void onFinish(View v) {
                            // On finish, the timer fields are zeroed and the type text is switched
                            // to the ended message. This mirrors the branch getChildView takes
                            // once the end time has passed.
                            holder.mTvHour.setText("00");
                            holder.mTvMinute.setText("00");
                            holder.mTvSecond.setText("00");
                            holder.tvTypeContent.setText("活动已结束");
                        }
                    });
        }
    }

    /**
     * The timer is cancelled by the layout view it was registered with in startCountDown. With no
     * CountDownTask, this does nothing.
     */
    private void cancelCountDown(View mCountLayout) {
        if (mCountDownTask != null) {
            mCountDownTask.cancel(mCountLayout);
        }
    }

    /**
     * 弹出带有标题和内容的dialog
     */
    private void loadControlAreaWithDialog() {
        // The request asks for the value stored under the key "ControlAreaRemark", with siteType
        // 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteType", 2);
        map.put("sName", "ControlAreaRemark");
        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The dialog is shown only when code is the string "1". If "data" is missing,
                    // getJSONObject throws, and the catch below only logs the error, so no dialog
                    // appears.
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject objData = jsonObject.getJSONObject("data");
                        // A missing tValue yields an empty string, so the dialog can open with a
                        // title and no body.
                        String content = objData.optString("tValue", "");
                        new AppUtils().showDialogTitleAndContent(context, null, "控区说明", content);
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


}
