/*
 * Binds a list of order-preview goods entries into rows of one item layout, filling in the title
 * tags, price, delivery and install info, an activity countdown, activity chips and the failed or
 * sample state. Because holders are reused, onBindViewHolder sets the visibility, text and
 * listeners of each conditional part again on every bind instead of relying on layout defaults.
 * Each row's CountDownTimer lives on its holder and is cancelled both on rebind and in
 * onViewRecycled, so a row never keeps ticking for an entry it no longer shows. Taps open rule or
 * image dialogs, and removing failed goods either finishes the screen in combo mode or posts an
 * event, leaving datas unchanged here.
 */
package com.allatro.huimaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.view.GoodsRuleDialog;
import com.allatro.huimaimai.view.NewspaperLoadingImagesDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PreviewGoodsListAdapter extends RecyclerView.Adapter<PreviewGoodsListAdapter.MyViewHolder> {

    /**
     * Used for inflation, dialogs and the instanceof checks that detect a combo order on
     * ConfirmOrderActivityV2.
     */
    private Context context;     // 引入上下文
    /**
     * Never read inside the adapter; starts at 1 and is kept only for callers that page the list.
     */
    private int page = 1;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null.
     */
    private ArrayList<PreviewData.ShopDetailsBean> datas;// 数组集合

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<PreviewData.ShopDetailsBean> getDatas() {
        return datas;
    }

    /**
     * Swaps the reference only; the caller must call a notify method for the RecyclerView to
     * redraw.
     */
    public void setDatas(ArrayList<PreviewData.ShopDetailsBean> datas) {
        this.datas = datas;
    }

    //构造函数
    public PreviewGoodsListAdapter(Context context, ArrayList<PreviewData.ShopDetailsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public PreviewGoodsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        MyViewHolder holder = new PreviewGoodsListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopingcart_child_detail_v2, parent, false));
        return holder;
    }

    /**
     * Shared across rows and overwritten by every bind that starts a timer, so it refers only to
     * the most recently started one; cancelling relies on holder.hspTimer instead.
     */
    CountDownTimer countDownTimerHsp;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PreviewData.ShopDetailsBean data = datas.get(position);
        ImageUtils.show(context, data.getProImage(), holder.imgGoods);
        // Tags drawn before the goods name, in the order they are added.
        ArrayList<String> list = new ArrayList<>();

        // A sample entry gets only the sample tag here; the exclusive (type 4), Hsp and authorised
        // (type 2) tags are skipped. For example, sampleActivityId 5 with activityType 4 yields
        // just the sample tag.
        if (data.getSampleActivityId() > 0) {
            list.add("样机");
        } else {
            if (data.getActivityType() == 4)
                list.add("专属");
            if (data.getHspId() > 0)
                list.add("慧闪批");
            if (data.getActivityType() == 2)
                list.add("授权");     //授权
        }


        // Sale-type tags are added whether or not the entry is a sample; types 1, 2 and 4 each add
        // one tag, and any other value adds none.
        if (data.getProSaleType() == 2)
            list.add("抢购");
        if (data.getProSaleType() == 4)
            list.add("预售");
        if (data.getProSaleType() == 1)
            list.add("现货");

        UiUtils.setTxtMoreTagWithOpenGithub(holder.txtGoodsName, data.getProName(), list);
        holder.txtSpec.setText("规格:" + data.getProSpec());
        holder.txtBuyCount.setText("x" + data.getBuyCount());

        holder.txtPrice.setText("￥" + MethodUtils.formatNumber(data.getProPrice()));
        // The discount text is still set when the row is hidden, so the value is ready once it
        // turns visible.
        holder.layoutDiscount.setVisibility(data.getDiscountCoupon() > 0 ? View.VISIBLE : View.GONE);
        holder.txtDiscount.setText("已优惠￥" + MethodUtils.formatNumber(data.getDiscountCoupon()));

        // Reset before the branches because the holder may still carry a previous entry's visible
        // row, arrow and rule-dialog listener.
        holder.layoutDeliveryInfo.setVisibility(View.GONE);
        holder.layoutDeliveryInfo.setOnClickListener(null);
        holder.imgDeliveryArrow.setVisibility(View.INVISIBLE);
        // The first format parses the server's time string; the second shows only month and day in
        // the row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM月dd日");
        // Branches in priority order: hours to accept > 0, then a non-empty latest send time, then
        // spot sale with promised hours. For example, time 24 and day 3 show "24小时接单3天内发货".
        if (data.getTime() > 0) {
            holder.layoutDeliveryInfo.setVisibility(View.VISIBLE);
            holder.txtDeliveryInfo.setText(data.getTime() + "小时接单" + data.getDay() + "天内发货");
            // initRuleInfo shows the row because the rule text is non-empty and makes a tap open
            // the rule dialog with these values.
            initRuleInfo(holder.layoutDeliveryInfo, "抢购规则", "发货时间", data.getTime() + "小时接单 > " + data.getDay() + "天内发货", "1、订单支付成功后，商家将在页面公示时间内确认是否接单，接单后将在页面约定时间内发货。\n2、此商品需抢购，库存有限，可能存在库存不足，抢购失败的情况。\n3、抢购失败的订单，将于24小时内原路返还。");
            holder.imgDeliveryArrow.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(data.getLatestsendTime())) {
            // On a parse failure the error is only logged and the date stays null, so the row
            // shows the label without a date and the dialog's info text is empty.
            Date latestSendTime = null;
            try {
                latestSendTime = simpleDateFormat.parse(data.getLatestsendTime());
            } catch (ParseException e) {
                LogUtils.show(e);
            }
            holder.layoutDeliveryInfo.setVisibility(View.VISIBLE);
            holder.txtDeliveryInfo.setText(latestSendTime != null ? "最晚发货" + simpleDateFormat1.format(latestSendTime) : "最晚发货");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年/MM月/dd日");
            initRuleInfo(holder.layoutDeliveryInfo, "预售规则", "最晚发货时间", latestSendTime != null ? simpleDateFormat2.format(latestSendTime) : "", "1、预售商品支付成功后，将会在下单页约定“最晚发货时间”前进行发货。\n2、预售商品货源均有保障。");
            holder.imgDeliveryArrow.setVisibility(View.VISIBLE);
        } else if (data.getProSaleType() == 1 && data.getPromiseSendGoodsTime() > 0) {
            holder.layoutDeliveryInfo.setVisibility(View.VISIBLE);
            holder.txtDeliveryInfo.setText("下单后" + data.getPromiseSendGoodsTime() + "小时内发货");
        }
        //报装信息
        switch (data.getNewspaperInstallType()) {
            case 0:
                holder.layoutNewspaperInfo.setVisibility(View.GONE);
                break;
            default:
                holder.layoutNewspaperInfo.setVisibility(View.VISIBLE);
                // Cleared first because only type 1 sets a listener, and a reused holder could
                // still carry one.
                holder.layoutNewspaperInfo.setOnClickListener(null);

                holder.txtNewspaperInfo.setText("报装信息");
                switch (data.getNewspaperInstallType()) {
                    case 1:
                        String newspaperShowMessage = data.getNewspaperShowMessage();
                        if (!TextUtils.isEmpty(newspaperShowMessage)) {
                            holder.txtNewspaperInfo.setText(newspaperShowMessage);
                        }
                        holder.imgNewspaperArrow.setVisibility(View.VISIBLE);
                        holder.layoutNewspaperInfo.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                NewspaperLoadingImagesDialog newspaperLoadingImagesDialog = new NewspaperLoadingImagesDialog(context);
                                // data is final and captured, so the dialog gets the image list of
                                // the entry bound when the listener was created.
                                newspaperLoadingImagesDialog.init(data.getNewspaperLoadingImages());
                            }
                        });
                        break;
                    case 2:
                        String newspaperTel = data.getNewspaperTel();
                        if (!TextUtils.isEmpty(newspaperTel)) {
                            holder.txtNewspaperInfo.setText(newspaperTel);
                        }
                        // Type 2 shows text only, so the arrow is hidden to mark the row as not
                        // tappable.
                        holder.imgNewspaperArrow.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        holder.imgNewspaperArrow.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
        // Cancel any timer from the holder's previous entry; otherwise it would keep writing that
        // entry's remaining time into txtHspTimer.
        if (holder.hspTimer != null) {
            holder.hspTimer.cancel();
            holder.hspTimer = null;
        }
        if (TextUtils.isEmpty(data.getHspEndTime())) {
            holder.layoutHspTimer.setVisibility(View.GONE);
        } else {
            holder.layoutHspTimer.setVisibility(View.VISIBLE);
            // Milliseconds from MethodUtils.getTime() to the end-time string, worked out by
            // MethodUtils.countDown.
            long countDownTime = MethodUtils.countDown(MethodUtils.getTime(), data.getHspEndTime());
            // Ticks every 1000 ms; kept on the holder so rebinding and recycling can cancel it.
            countDownTimerHsp = holder.hspTimer = new CountDownTimer(countDownTime, 1000) {

                @Override
                public void onTick(long l) {
                    // The screen is gone: the timer stops instead of running on to its end.
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        cancel();
                        return;
                    }
                    // l is the remaining milliseconds, formatted with days by MethodUtils.
                    holder.txtHspTimer.setText("距活动结束 " + MethodUtils.countDownWithDaysToStr(l));
                }

                // Nothing runs at the end, so the last tick's text stays on screen.
                @Override
                public void onFinish() {
                }
            }.start();

        }
        //标签
        initChipGroupActivity(holder.chipGroupActivity, data);

        // A non-empty failure cause marks the entry failed: the failure layout and remove button
        // appear, and the name and price lose their normal colour and drop to 0.7 alpha.
        if (!TextUtils.isEmpty(data.getFailureCause())) {
            holder.txtFailureCause.setVisibility(View.VISIBLE);
            holder.layoutStatusOK.setVisibility(View.GONE);
            holder.layoutStatusNO.setVisibility(View.VISIBLE);

            holder.txtGoodsDel.setVisibility(View.VISIBLE);
            UiUtils.setShowColor(holder.txtGoodsName, false);
            UiUtils.setShowColor(holder.txtPrice, false);

            holder.txtGoodsName.setAlpha(0.7f);
            holder.txtPrice.setAlpha(0.7f);

            holder.txtFailureCause.setText("已失效");
            holder.txtStatusNO.setText(data.getFailureCause());


            // Replaced on each failed bind; in the normal branch the button is hidden, so its old
            // listener cannot fire.
            holder.txtGoodsDel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // In a combo order a single item cannot be removed, so the dialog's confirm
                    // action finishes the whole screen.
                    if (context instanceof ConfirmOrderActivityV2 && ((ConfirmOrderActivityV2) context).isCombo)
                        new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                ((Activity) context).finish();
                            }
                        }, "温馨提示", "组合中有商品状态异常，请返回选购页面重新选择。", "确定");
                    else
                        new AppUtils().showDialogYesAndNo(context, "是否确定移除已失效的全部商品", "取消", "确定", new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                // Only posts the event string; this adapter does not touch datas,
                                // so removal and refresh happen wherever that event is handled.
                                EventBusUtils.post("DEL_ALL_FAILURE_GOODS");
                            }
                        });
                }
            });

        } else {
            // Restores the normal look in case this holder last showed a failed entry.
            holder.txtFailureCause.setVisibility(View.GONE);
            holder.layoutStatusOK.setVisibility(View.VISIBLE);
            holder.layoutStatusNO.setVisibility(View.GONE);

            holder.txtGoodsDel.setVisibility(View.GONE);
            UiUtils.setShowColor(holder.txtGoodsName, true);
            UiUtils.setShowColor(holder.txtPrice, true);

            holder.txtGoodsName.setAlpha(1f);
            holder.txtPrice.setAlpha(1f);
        }

        //样机补贴信息，显示时隐藏正常状态栏
        if (data.getSampleActivityId() > 0) {
            holder.layoutSampleInfo.setVisibility(View.VISIBLE);
            holder.layoutStatusOK.setVisibility(View.GONE);

            String txtSampleInfoSubsidyType = data.getSubsidyType() == 1 ? "慧豆" : "优惠券";
            holder.txtSampleSubsidyMoney.setText(MethodUtils.formatNumber(data.getSampleSubsidyMoney()) + "元样机补贴");
            holder.txtSampleSubsidyDesc.setText("以" + txtSampleInfoSubsidyType + "形式，分" + data.getSampleBatch() + "批次发放");
        } else {
            holder.layoutSampleInfo.setVisibility(View.GONE);
        }
        // Failure wins over sample: the failure branch above has already made layoutStatusNO
        // visible, so the sample row is hidden again.
        if (holder.layoutStatusNO.getVisibility() == View.VISIBLE) {
            holder.layoutSampleInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // No null check, unlike a guarded count; datas must be set before the list is laid out.
        return datas.size();
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.hspTimer != null) {
            holder.hspTimer.cancel();
            holder.hspTimer = null;
        }
    }

    /**
     * Caches the row's views once per inflation; hspTimer is the per-row timer owned by
     * onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView imgGoods;
        TextView txtGoodsName;
        TextView txtFailureCause;    //（已失效）
        TextView txtSpec;               //规格:1瓶
        TextView txtBuyCount;
        TextView txtPrice;
        TextView txtDiscount;
        LinearLayout layoutDiscount;
        ChipGroup chipGroupActivity;//商品详情类型展示标签
        LinearLayout layoutHspTimer;
        TextView txtHspTimer;
        LinearLayout layoutDeliveryInfo; //发货信息
        TextView txtDeliveryInfo;
        ImageView imgDeliveryArrow;
        LinearLayout layoutNewspaperInfo; //报装信息
        TextView txtNewspaperInfo;
        ImageView imgNewspaperArrow;
        LinearLayout layoutStatusOK;//正常状态
        LinearLayout layoutStatusNO;//失效信息
        TextView txtStatusNO; // 失效原因
        TextView txtGoodsDel; //移除商品
        LinearLayout layoutSampleInfo; //样机补贴信息
        TextView txtSampleSubsidyMoney;
        TextView txtSampleSubsidyDesc; // 以慧豆形式，分3批次发放
        CountDownTimer hspTimer;

        public MyViewHolder(View view) {
            super(view);
            root = view;
            imgGoods = root.findViewById(R.id.imgGoods);
            txtGoodsName = root.findViewById(R.id.txtGoodsName);
            txtFailureCause = root.findViewById(R.id.txtFailureCause);
            txtSpec = root.findViewById(R.id.txtSpec);

            txtBuyCount = root.findViewById(R.id.txtBuyCount);
            txtPrice = root.findViewById(R.id.txtPrice);
            txtDiscount = root.findViewById(R.id.txtDiscount);
            layoutDiscount = root.findViewById(R.id.layoutDiscount);
            chipGroupActivity = root.findViewById(R.id.chipGroupActivity);
            layoutHspTimer = root.findViewById(R.id.layoutHspTimer);
            txtHspTimer = root.findViewById(R.id.txtHspTimer);
            layoutDeliveryInfo = root.findViewById(R.id.layoutDeliveryInfo);
            txtDeliveryInfo = root.findViewById(R.id.txtDeliveryInfo);
            imgDeliveryArrow = root.findViewById(R.id.imgDeliveryArrow);
            layoutNewspaperInfo = root.findViewById(R.id.layoutNewspaperInfo);
            txtNewspaperInfo = root.findViewById(R.id.txtNewspaperInfo);
            imgNewspaperArrow = root.findViewById(R.id.imgNewspaperArrow);
            layoutStatusOK = root.findViewById(R.id.layoutStatusOK);
            layoutStatusNO = root.findViewById(R.id.layoutStatusNO);
            txtStatusNO = root.findViewById(R.id.txtStatusNO);
            txtGoodsDel = root.findViewById(R.id.txtGoodsDel);
            layoutSampleInfo = root.findViewById(R.id.layoutSampleInfo);
            txtSampleSubsidyMoney = root.findViewById(R.id.txtSampleSubsidyMoney);
            txtSampleSubsidyDesc = root.findViewById(R.id.txtSampleSubsidyDesc);
        }
    }

    /**
     * 活动信息
     * 提示规则
     *
     * @param title    抢购规则，预售规则
     * @param infoKey  发货时间，最晚发货时间
     * @param infoText infoText
     * @param ruleText 规则说明，为空时隐藏
     */
    void initRuleInfo(View view, String title, String infoKey, String infoText, String ruleText) {
        // Hidden only when ruleText is empty; both calls in onBindViewHolder pass non-empty rule
        // text, so the row shows.
        view.setVisibility(TextUtils.isEmpty(ruleText) ? View.GONE : View.VISIBLE);
        // Parameters are effectively final, so the dialog gets the values of the call that set
        // this listener.
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodsRuleDialog goodsRuleDialog = new GoodsRuleDialog(context);
                goodsRuleDialog.init(title, infoKey, infoText, ruleText);
            }
        });
    }

    /**
     * 活动信息标签
     *
     * @param chipGroupActivity chipGroupActivity
     * @param shopDetails       shopDetails
     */
    void initChipGroupActivity(ChipGroup chipGroupActivity, PreviewData.ShopDetailsBean shopDetails) {
        // Texts are collected in chip order: a proType label (11, 12 or 13, at most one since it
        // is one value), full reduction for showType 6, the return-cash label when flagged and
        // non-empty, combo, then coupon.
        ArrayList<String> activityTexts = new ArrayList<>();
        if (shopDetails.getProType() == 11) {
            activityTexts.add("每月首单·认证会员专属福利");
        }
        if (shopDetails.getProType() == 12) {
            activityTexts.add("升级专享·下单免费升级认证会员");
        }
        if (shopDetails.getProType() == 13) {
            activityTexts.add("新手专区·新人专享价");
        }

        //满减信息
        if (shopDetails.getShowType() == 6) {
            activityTexts.add("满减·" + shopDetails.getRuleDesc());
        }
        //显示自定义标签 -- 返现金额
        if (shopDetails.isShowReturnCashCustomLabel()) {
            if (!TextUtils.isEmpty(shopDetails.getReturnCashCustomLabel())) {
                activityTexts.add(shopDetails.getReturnCashCustomLabel());
            }
        }
        if (context instanceof ConfirmOrderActivityV2 && (((ConfirmOrderActivityV2) context).isCombo))
            activityTexts.add("组合购");
        //送券信息
        if (shopDetails.getCouponAmount() > 0) {
            activityTexts.add("送券·订单送" + MethodUtils.formatNumber(shopDetails.getCouponAmount()) + "元优惠券");
        }

        if (activityTexts.size() > 0) {
            chipGroupActivity.setVisibility(View.VISIBLE);
            // The chip group is reused between entries, so old chips are removed before new ones
            // are added.
            chipGroupActivity.removeAllViews();
            for (String itemForText : activityTexts) {
                // Each chip is inflated from its own layout and holds one TextView.
                View view = UiUtils.getView(context, R.layout.item_niauhd6);
                //mark  --  <strong>xxx</strong>xxxx
                TextView txt = view.findViewById(R.id.txt);
                // The part before the middle dot is bold and the first part after it plain; "满减·"
                // with an empty rule description splits into one element and is shown as plain
                // text.
                if (itemForText.split("·").length > 1) {
                    txt.setText(Html.fromHtml("<strong>" + itemForText.split("·")[0] + "</strong>·" + itemForText.split("·")[1]));
                } else {
                    txt.setText(itemForText);
                }
                chipGroupActivity.addView(view);
            }
        } else {
            // When there are no texts the group is only hidden; its old chips stay inside it but
            // are not shown.
            chipGroupActivity.setVisibility(View.GONE);
        }
    }
}
