/*
 * Builds the order-confirmation list for a single shop: one group row shows the shop name with its
 * tags, and one child row per item in that shop's detail list. Each child bind resets and redraws
 * the row's labels, shipping note, rule link, countdown, activity chips and invalid-item state,
 * because list rows are reused between items. A reused row's holder owns its running
 * CountDownTimer, which is cancelled before the row is rebound. Removing invalid goods is only
 * signalled, by posting an EventBus event after the user confirms a dialog.
 */
package com.allatro.huimaimai.cart.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.cart.view.UpdateView;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.view.GoodsTxtDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderConfirmExpandableListV2Adapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, load images and open dialogs.
     */
    private Context context;
    /**
     * Always holds exactly the one PreviewData passed to the constructor, so the group count is 1.
     */
    private List<PreviewData> shopDatas;
    /**
     * Stored at most once by setChangedListener.
     */
    private UpdateView updateViewListener;

    /**
     * previewData must be non-null, because getGroupView and getChildrenCount dereference it.
     */
    public OrderConfirmExpandableListV2Adapter(Context context, PreviewData previewData) {
        this.context = context;
        shopDatas = new ArrayList<>();
        shopDatas.add(previewData);
    }

    @Override
    public int getGroupCount() {
        return shopDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the shop's detail list, so that list must be non-null.
        return shopDatas.get(groupPosition).getShopDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return shopDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the raw element; getChildView casts it to ShopDetailsBean.
        return shopDatas.get(groupPosition).getShopDetails().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false, so the list does not treat them
        // as identities across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PreviewData shopData = shopDatas.get(groupPosition);
        GroupViewHolder ho;
        // Inflate only when no reused view is offered; otherwise take the cached holder from the
        // view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopingcart_group_v2, parent, false);
            ho = new GroupViewHolder(convertView);
            convertView.setTag(ho);
        } else {
            ho = (GroupViewHolder) convertView.getTag();
        }
        // The tag list is rebuilt on every bind so a reused row never keeps another shop's tags.
        // With isSelfSupport 1 and isHHD true, both labels appear in that order.
        List<String> listTag = new ArrayList<>();
        if (shopData.getIsSelfSupport() == 1) {
            listTag.add("自营");
        }
        if (shopData.isHHD()) {
            listTag.add("慧好店");
        }
        // The shop name and its attribute type name are joined into one string. The cast matches
        // the ArrayList created above.
        UiUtils.setTxtMoreTagWithOpenGithub(ho.txtShopName, shopData.getShopName() + shopData.getShopAttrTypeName(), (ArrayList<String>) listTag);
        return convertView;
    }

    static class GroupViewHolder {
        TextView txtShopName;

        GroupViewHolder(View convertView) {
            txtShopName = convertView.findViewById(R.id.txtShopName);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by listeners on their inner views.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PreviewData.ShopDetailsBean detail = (PreviewData.ShopDetailsBean) shopDatas.get(groupPosition).getShopDetails().get(childPosition);
        ChildViewHolder ho;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopingcart_child_detail_v2, parent, false);
            ho = new ChildViewHolder(convertView);
            convertView.setTag(ho);
        } else {
            ho = (ChildViewHolder) convertView.getTag();
        }
        ImageUtils.show(context, detail.getProImage(), ho.imgGoods);
        // The order of these checks sets the label order. For example, activity type 4 with sale
        // type 2 gives the activity-type-4 label followed by the sale-type-2 label.
        ArrayList<String> listTag = new ArrayList<>();
        if (detail.getActivityType() == 4) {
            listTag.add("专属");
        }
        if (detail.getHspId() > 0) {
            listTag.add("慧闪批");
        }
        if (detail.getActivityType() == 2) {
            listTag.add("授权");
        }
        if (detail.getProSaleType() == 2) {
            listTag.add("抢购");
        }
        if (detail.getProSaleType() == 4) {
            listTag.add("预售");
        }
        if (detail.getProSaleType() == 1) {
            listTag.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(ho.txtGoodsName, detail.getProName(), listTag);
        ho.txtSpec.setText("规格:" + detail.getProSpec());
        ho.txtBuyCount.setText("x" + detail.getBuyCount());
        ho.txtPrice.setText("￥" + MethodUtils.formatNumber(detail.getProPrice()));
        // The discount row appears only when the coupon amount is above 0, but its text is written
        // in every case.
        ho.layoutDiscount.setVisibility(detail.getDiscountCoupon() > 0 ? View.VISIBLE : View.GONE);
        ho.txtDiscount.setText("已优惠￥" + MethodUtils.formatNumber(Float.valueOf(detail.getDiscountCoupon())));
        // Both are hidden first because a reused row may still show them from an earlier item; the
        // blocks below show them again when needed.
        ho.layoutRedTag.setVisibility(View.GONE);
        ho.layoutRule.setVisibility(View.GONE);
        // Up to three blocks can write txtRedTag, and the last one to run wins. For example, sale
        // type 1 with a promise time of 48 and a time above 0 ends up showing the 48-hour text.
        if (detail.getTime() > 0) {
            ho.layoutRedTag.setVisibility(View.VISIBLE);
            ho.txtRedTag.setText(detail.getTime() + "小时接单，" + detail.getDay() + "天发货");
            initRuleInfo(ho.layoutRule, "抢购规则", detail.getRuleDesc());
        }
        if (!TextUtils.isEmpty(detail.getLatestsendTime())) {
            // The stored time is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone and
            // shown as month and day only.
            SimpleDateFormat simpleDateFormatUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            Date date = null;
            try {
                date = simpleDateFormatUTC.parse(detail.getLatestsendTime());
            } catch (ParseException e) {
                LogUtils.show(e);
            }
            // The red tag is shown even if parsing failed; in that case its text stays as set
            // before this block.
            ho.layoutRedTag.setVisibility(View.VISIBLE);
            if (date != null) {
                ho.txtRedTag.setText("最晚发货时间" + simpleDateFormat.format(date));
            }
            initRuleInfo(ho.layoutRule, "预售规则", detail.getRuleDesc());
        }
        if (detail.getProSaleType() == 1 && detail.getPromiseSendGoodsTime() > 0) {
            ho.layoutRedTag.setVisibility(View.VISIBLE);
            ho.txtRedTag.setText(detail.getPromiseSendGoodsTime() + "小时内发货");
        }
        // Cancel the timer left by this row's previous item, so the old countdown stops writing
        // into the reused text view.
        if (ho.countDownTimer != null) {
            ho.countDownTimer.cancel();
            ho.countDownTimer = null;
        }
        if (!TextUtils.isEmpty(detail.getHspEndTime())) {
            ho.layoutHspTimer.setVisibility(View.VISIBLE);
            final ChildViewHolder holder = ho;
            // The duration comes from MethodUtils.countDown with the current time and the end
            // time, and it ticks every 1000 ms. The adapter field also keeps a reference to
            // whichever timer was started last.
            countDownTimerHsp = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(), detail.getHspEndTime()), 1000) {
                // 参数依次为总时长,和计时的时间间隔
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.txtHspTimer.setText("距活动结束 " + MethodUtils.countDownWithDaysToStr(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                }
            }.start();
            // The holder keeps the timer so that the next bind of this row can cancel it.
            holder.countDownTimer = countDownTimerHsp;
        } else {
            ho.layoutHspTimer.setVisibility(View.GONE);
        }

        initChipGroupActivity(ho.chipGroupActivity, detail);

        // A non-empty failure cause marks the item invalid: the name and price are dimmed, the
        // failure status is shown, and a delete button appears. Confirming the delete dialog only
        // posts "DEL_ALL_FAILURE_GOODS"; the adapter does not change shopDatas itself.
        if (!TextUtils.isEmpty(detail.getFailureCause())) {
            ho.txtFailureCause.setVisibility(View.VISIBLE);
            ho.layoutStatusOK.setVisibility(View.GONE);
            ho.layoutStatusNO.setVisibility(View.VISIBLE);
            ho.txtGoodsDel.setVisibility(View.VISIBLE);
            UiUtils.setShowColor(ho.txtGoodsName, false);
            UiUtils.setShowColor(ho.txtPrice, false);
            ho.txtGoodsName.setAlpha(0.7f);
            ho.txtPrice.setAlpha(0.7f);
            ho.txtFailureCause.setText("已失效");
            ho.txtStatusNO.setText(detail.getFailureCause());
            ho.txtGoodsDel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    new AppUtils().showDialogYesAndNo(context, "是否确定移除已失效的全部商品", "取消", "确定", new AppUtils.DialogCallBack() {
                        @Override
                        public void callBack() {
                            EventBusUtils.post("DEL_ALL_FAILURE_GOODS");
                        }
                    });
                }
            });
        } else {
            // Every view changed by the invalid branch is restored, because reused rows may come
            // from an invalid item.
            ho.txtFailureCause.setVisibility(View.GONE);
            ho.layoutStatusOK.setVisibility(View.VISIBLE);
            ho.layoutStatusNO.setVisibility(View.GONE);
            ho.txtGoodsDel.setVisibility(View.GONE);
            UiUtils.setShowColor(ho.txtGoodsName, true);
            UiUtils.setShowColor(ho.txtPrice, true);
            ho.txtGoodsName.setAlpha(1f);
            ho.txtPrice.setAlpha(1f);
        }
        return convertView;
    }

    CountDownTimer countDownTimerHsp;

    /**
     * Once a non-null listener is stored, later calls are ignored.
     */
    public void setChangedListener(UpdateView updateViewListener) {
        if (this.updateViewListener == null) {
            this.updateViewListener = updateViewListener;
        }
    }

    /**
     * Shows the rule link only when there is content; tapping it opens a GoodsTxtDialog with the
     * given title and text. Each call replaces the previous click listener.
     */
    void initRuleInfo(View rule, final String strTitle, final String strContent) {
        rule.setVisibility(TextUtils.isEmpty(strContent) ? View.GONE : View.VISIBLE);
        rule.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new GoodsTxtDialog(context).init(strTitle, strContent);
            }
        });
    }

    void initChipGroupActivity(ChipGroup chipGroupActivity, PreviewData.ShopDetailsBean detail) {
        ArrayList<String> listTag = new ArrayList<>();
        // The three proType checks compare the same field, so at most one of those labels is
        // added.
        if (detail.getProType() == 11) {
            listTag.add("每月首单·认证会员专属福利");
        }
        if (detail.getProType() == 12) {
            listTag.add("升级专享·下单免费升级认证会员");
        }
        if (detail.getProType() == 13) {
            listTag.add("新手专区·新人专享价");
        }
        if (detail.getShowType() == 6) {
            listTag.add("满减·" + detail.getRuleDesc());
        }
        // The coin label is added only when both the label and the total text are non-empty.
        if (!TextUtils.isEmpty(detail.getReturnCoinLabel()) && !TextUtils.isEmpty(detail.getTotalReturnCoinText())) {
            listTag.add(detail.getReturnCoinLabel() + "·" + detail.getTotalReturnCoinText());
        }
        if (listTag.size() > 0) {
            chipGroupActivity.setVisibility(View.VISIBLE);
            // Old chips are removed before adding, otherwise a reused row would pile up chips from
            // earlier items.
            chipGroupActivity.removeAllViews();
            for (String item : listTag) {
                View viewItem = UiUtils.getView(context, R.layout.item_niauhd6);
                TextView textView = viewItem.findViewById(R.id.txt);
                // The text before the first "·" is bolded and the second part is shown plain.
                // "A·B" becomes <strong>A</strong>·B, and for "A·B·C" the part after the second
                // "·" is dropped. Html.fromHtml also interprets any markup inside the parts.
                if (item.split("·").length > 1) {
                    textView.setText(Html.fromHtml("<strong>" + item.split("·")[0] + "</strong>·" + item.split("·")[1]));
                } else {
                    textView.setText(item);
                }
                chipGroupActivity.addView(viewItem);
            }
        } else {
            chipGroupActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Caches a child row's views along with the countdown timer that row currently owns.
     */
    static class ChildViewHolder {
        ImageView imgGoods;
        TextView txtGoodsName;
        TextView txtFailureCause;
        TextView txtSpec;
        TextView txtBuyCount;
        TextView txtPrice;
        TextView txtDiscount;
        LinearLayout layoutDiscount, layoutRedTag, layoutRule, layoutHspTimer, layoutStatusOK, layoutStatusNO;
        TextView txtRedTag;
        ChipGroup chipGroupActivity;
        TextView txtHspTimer;
        TextView txtStatusNO;
        TextView txtGoodsDel;
        CountDownTimer countDownTimer;

        ChildViewHolder(View convertView) {
            imgGoods = convertView.findViewById(R.id.imgGoods);
            txtGoodsName = convertView.findViewById(R.id.txtGoodsName);
            txtFailureCause = convertView.findViewById(R.id.txtFailureCause);
            txtSpec = convertView.findViewById(R.id.txtSpec);
            txtBuyCount = convertView.findViewById(R.id.txtBuyCount);
            txtPrice = convertView.findViewById(R.id.txtPrice);
            txtDiscount = convertView.findViewById(R.id.txtDiscount);
            layoutDiscount = convertView.findViewById(R.id.layoutDiscount);
            layoutRedTag = convertView.findViewById(R.id.layoutRedTag);
            txtRedTag = convertView.findViewById(R.id.txtRedTag);
            layoutRule = convertView.findViewById(R.id.layoutRule);
            chipGroupActivity = convertView.findViewById(R.id.chipGroupActivity);
            layoutHspTimer = convertView.findViewById(R.id.layoutHspTimer);
            txtHspTimer = convertView.findViewById(R.id.txtHspTimer);
            layoutStatusOK = convertView.findViewById(R.id.layoutStatusOK);
            layoutStatusNO = convertView.findViewById(R.id.layoutStatusNO);
            txtStatusNO = convertView.findViewById(R.id.txtStatusNO);
            txtGoodsDel = convertView.findViewById(R.id.txtGoodsDel);
        }
    }
}
