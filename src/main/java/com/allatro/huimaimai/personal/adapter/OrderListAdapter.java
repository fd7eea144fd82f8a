/*
 * Renders a scrolling list of orders, one card per entry in the shared datas list, each card bound
 * by OrderListHolder.setData. setData fills the shop, status and price text, gives the nested
 * goods list its own adapter, and builds an ordered list of action buttons. It also shows a
 * help-activity banner and a payment countdown, each driven by a per-holder CountDownTimer that is
 * cancelled when the card detaches and recreated when it reattaches. Buttons are inflated by
 * initBtn; when there are more than four, the card shows the last three and a "more" text, and
 * showMorePop puts the rest in a single shared popup. A button click acts on its label: it opens a
 * screen or web page, or it calls confirmOrder or closeOrder, which post the "updateOrderList"
 * event once the server answers with code "1".
 */
package com.allatro.huimaimai.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.CouponListActivity;
import com.allatro.huimaimai.activity.ShopTabHostActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType18Data;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.OrderListBtnData;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Every position-based lookup in the holders and in initBtn indexes this list, so it must
     * match what the RecyclerView currently shows; setDatas only swaps the reference and does not
     * refresh any view.
     */
    private List<OrderListBean.DataBean> datas;
    private Context context;
    /**
     * Paging counter that starts at 1; nothing in this class reads it apart from the getter, so
     * callers keep it in step with their own loading.
     */
    private int page = 1;
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<OrderListBean.DataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<OrderListBean.DataBean> datas) {
        this.datas = datas;
    }

    /**
     * Keeps the caller's list reference as given; a null list is allowed, because getItemCount
     * then reports 0 and no holder is ever bound.
     */
    public OrderListAdapter(Context context, List<OrderListBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed only so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_base_list_layout, parent, false);
        return new OrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderListHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both yield 0, so onBindViewHolder is never reached without data.
        if (datas != null && datas.size() > 0)
            return datas.size();
        return 0;
    }
    /**
     * Holds one card's views plus its two countdown timers; setData rewrites every view on each
     * bind, so a recycled holder shows no leftover state from its previous order.
     */
    class OrderListHolder extends RecyclerView.ViewHolder{
        View mTvOrderSelfSupport;
        private TextView mTvOrderShopName, mTvOrderState, mTvGoodsTotalNum, mTvOrderGoodsTotalPrice;
        private RecyclerView  mRvOrderMoreGoods;
        View layoutPreSaleDate;
        View rl_1;
        TextView txtPreSaleDate,txtHelp,txtTimerTips,txtHelpBtn,txtMoneyDescribe,txtPayCountdown,txtHxdNoPay,txtMore,txtReturnDesc,txtYJHXPrice;
        View layoutHelp;
        LinearLayout layoutInfoAndBtn;
        LinearLayout layoutBtnMore;
        LinearLayout layoutOpenMore,layoutCloseMore;
        View layoutYJHXPrice;
        View layoutPayCountdown;
        /**
         * countDownTimerZL counts down to the help activity's invalid time, and countDownTimerPay
         * counts down to the payment deadline; each is cancelled before setData replaces it.
         */
        CountDownTimer countDownTimerZL;
        CountDownTimer countDownTimerPay;
        /**
         * Set on detach when a timer exists, so that the next attach knows the countdowns were
         * stopped and rebinds the card to restart them.
         */
        boolean timersStopped;
        private TextView txtLeftBottomTips;
        private OrderListHolder(View itemView) {
            super(itemView);
            initView(itemView);
            // getBindingAdapterPosition returns a negative value while the holder is not bound to
            // a position, so the range check stops a stale tap from opening the wrong order or
            // indexing past the list.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (position >= 0 && position < datas.size()) {
                        AppUtils.goToOrderDetail(context,datas.get(position));
                    }
                }
            });
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    int position = getBindingAdapterPosition();
                    // Rebinding restarts both timers from the current clock, so the countdown
                    // shows the correct remaining time after the card has been off screen, not the
                    // value at which it froze.
                    if (timersStopped && position >= 0 && position < datas.size()) {
                        setData(position);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // A timer object stays non-null after it finishes or is cancelled, so the flag
                    // is set whenever a timer was ever created for this holder, even if it had
                    // already run out.
                    if (countDownTimerZL != null || countDownTimerPay != null) {
                        timersStopped = true;
                    }
                    if (countDownTimerZL != null) {
                        countDownTimerZL.cancel();
                    }
                    if (countDownTimerPay != null) {
                        countDownTimerPay.cancel();
                    }
                }
            });
        }

        private void initView(View itemView) {
            mTvOrderSelfSupport = itemView.findViewById(R.id.tv_order_self_support);
            mTvOrderShopName = (TextView) itemView.findViewById(R.id.tv_order_shop_name);
            mTvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            layoutInfoAndBtn= (LinearLayout) itemView.findViewById(R.id.layoutInfoAndBtn);
            mRvOrderMoreGoods = (RecyclerView) itemView.findViewById(R.id.rv_order_more_goods);
            mTvOrderGoodsTotalPrice = (TextView) itemView.findViewById(R.id.tv_order_goods_total_price);
            mTvGoodsTotalNum = (TextView) itemView.findViewById(R.id.tv_goods_total_num);
            txtLeftBottomTips = (TextView) itemView.findViewById(R.id.txtLeftBottomTips);
            layoutPreSaleDate = itemView.findViewById(R.id.layoutPreSaleDate);
            txtPreSaleDate = (TextView) itemView.findViewById(R.id.txtPreSaleDate);
            rl_1 = itemView.findViewById(R.id.rl_1);
            layoutHelp = itemView.findViewById(R.id.layoutHelp);
            txtHelp = (TextView) itemView.findViewById(R.id.txtHelp);
            txtTimerTips = (TextView) itemView.findViewById(R.id.txtTimerTips);
            txtHelpBtn = (TextView) itemView.findViewById(R.id.txtHelpBtn);
            txtMoneyDescribe = (TextView) itemView.findViewById(R.id.tv_4);
            layoutPayCountdown = itemView.findViewById(R.id.layoutPayCountdown);
            txtPayCountdown = (TextView) itemView.findViewById(R.id.txtPayCountdown);
            txtHxdNoPay = (TextView) itemView.findViewById(R.id.txtHxdNoPay);
            layoutOpenMore = (LinearLayout) itemView.findViewById(R.id.layoutOpenMore);
            layoutCloseMore = (LinearLayout) itemView.findViewById(R.id.layoutCloseMore);
            txtMore = (TextView) itemView.findViewById(R.id.txtMore);
            layoutBtnMore = (LinearLayout) itemView.findViewById(R.id.layoutBtnMore);
            txtReturnDesc = (TextView) itemView.findViewById(R.id.txtReturnDesc);
            layoutYJHXPrice = itemView.findViewById(R.id.layoutYJHXPrice);
            txtYJHXPrice = (TextView) itemView.findViewById(R.id.txtYJHXPrice);
        }

        public void setData(int position) {

            // Cleared at the start so that the attach listener does not rebind again until the
            // next detach.
            timersStopped = false;
            OrderListBean.DataBean data = datas.get(position);
            // The default "0" is written back into the bean, so the Integer.parseInt calls on the
            // status below, and any later bind, see a number.
            if (TextUtils.isEmpty(data.getOrderStatus())){
                data.setOrderStatus("0");
            }
            // The self-support badge needs both the self-support flag and the show flag to equal
            // 1; any other pair of values hides it.
            if(data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1){
             //自营
                mTvOrderSelfSupport.setVisibility(View.VISIBLE);
            }
            else{
                mTvOrderSelfSupport.setVisibility(View.GONE);
            }
            mTvOrderShopName.setText(data.getShopName());
            // Only the exact status text "待发货" is replaced, with "配货中"; every other status
            // description is shown as it is.
            mTvOrderState.setText(data.getOrderStatusDesc().equals("待发货") ? "配货中" : data.getOrderStatusDesc());
            mTvGoodsTotalNum.setText(data.getTotalGoodsNum());
            // The paid amount is used only when it is non-empty and parses above zero. For
            // example, "0" falls through to the final total with the "应付" label, while "12.5"
            // shows 12.5 with "实付".
            if (!TextUtils.isEmpty(data.getPaySuccessAmount()) && Double.parseDouble(data.getPaySuccessAmount())>0){//有实付
                AppUtils.setPriceTxt(mTvOrderGoodsTotalPrice,MethodUtils.formatNumberKeepZero(data.getPaySuccessAmount()),12,16);
                txtMoneyDescribe.setText("实付 ");
            }else {
                AppUtils.setPriceTxt(mTvOrderGoodsTotalPrice,MethodUtils.formatNumberKeepZero(data.getFinalTotalMoney()),12,16);
                txtMoneyDescribe.setText("应付 ");
            }
            //显示实付
            if (!TextUtils.isEmpty(data.getPaySuccessAmount()) && Double.parseDouble(data.getPaySuccessAmount())>0 && data.isYJHXOrder()){//有实付
                //有实付金额且是国补订单时使用国补支付金额展示
                txtMoneyDescribe.setText("");
                // This block runs after the price block above and overrides it: when the paid
                // amount is positive and the order is a YJHX order, the main price and its label
                // are blanked and the separate YJHX layout shows yjhxPayMoney instead.
                mTvOrderGoodsTotalPrice.setText("");
                layoutYJHXPrice.setVisibility(View.VISIBLE);
                AppUtils.setPriceTxt(txtYJHXPrice,MethodUtils.formatNumberKeepZero(Double.valueOf(data.getYjhxPayMoney())),12,16);
            }else {
                layoutYJHXPrice.setVisibility(View.GONE);
                txtYJHXPrice.setText("");
            }

            // isOpen is passed to OrderGoodsAdapter and is 2 only when there are more than two
            // goods and the "open more" bar is showing. For example, five goods with
            // showOpenMoreLayout true gives 2; tapping the bar sets the flag to false, and the
            // rebind passes 0 with the "close more" bar visible.
            int isOpen = 2;
            //处理展开加载更多
            if (data.getOrderDetails().size() > 2){
                if (data.isShowOpenMoreLayout()){
                    layoutOpenMore.setVisibility(View.VISIBLE);
                    layoutCloseMore.setVisibility(View.GONE);
                    isOpen = 2;
                }else {
                    layoutOpenMore.setVisibility(View.GONE);
                    layoutCloseMore.setVisibility(View.VISIBLE);
                    isOpen = 0;
                }

            }else {
                layoutOpenMore.setVisibility(View.GONE);
                layoutCloseMore.setVisibility(View.GONE);
                isOpen = 0;
            }
            // The expanded or collapsed state is stored on the bean rather than in the holder, so
            // it survives recycling; notifyDataSetChanged rebinds every card so that the goods
            // list is rebuilt with the new isOpen.
            layoutOpenMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    data.setShowOpenMoreLayout(false);
                    notifyDataSetChanged();
                }
            });
            layoutCloseMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    data.setShowOpenMoreLayout(true);
                    notifyDataSetChanged();
                }
            });
            mRvOrderMoreGoods.setHasFixedSize(true);
            mRvOrderMoreGoods.setNestedScrollingEnabled(false);
            mRvOrderMoreGoods.setLayoutManager(new LinearLayoutManager(context));
            // A new goods adapter is created on every bind, so the nested list always reflects the
            // bean just bound.
            OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context, data,isOpen);

            mRvOrderMoreGoods.setAdapter(orderGoodsAdapter);

            int IsShowCancelBtn = data.getIsShowCancelBtn();
            boolean isBanjia = data.getOrderStatusDesc().equals("商家接单中");
            boolean isIsApplyReturn = data.isIsApplyReturn();
            int IsShowSearchExpressBtn = data.getIsShowSearchExpressBtn();//查看物流详情按钮
            boolean isIsAppTaxTicket = data.isIsAppTaxTicket();//申请开票按钮
            boolean newspaperFlag = data.getNewspaperInstallType()>0;
            int IsShowPayBtn = data.getIsShowPayBtn();//立即支付按钮
            int IsShowConfirmGoodsBtn = data.getIsShowConfirmGoodsBtn();//确认收货按钮
            // 1 when the order has a positive YJHX material id; this adds the "补充国补资料" button
            // below.
            int materiaFlag = data.getYjhxMaterialId()>0 ? 1 : 0;


            // The order of the adds below sets the display order, and the layout id picks the
            // button style. For example, close, contact, refund, logistics, invoice and pay make
            // six buttons: logistics, invoice and pay are shown inline, and the first three go
            // into the "more" popup.
            ArrayList<OrderListBtnData> arrayBtn = new ArrayList<>();
            if(IsShowCancelBtn == 1){
                arrayBtn.add(new OrderListBtnData("关闭订单",R.layout.view_order_list_btn_01));
            }

            // The contact button is added unconditionally, so arrayBtn always has at least one
            // entry and the size check further down always passes.
            arrayBtn.add(new OrderListBtnData("联系客服",R.layout.view_order_list_btn_02));

            // After-sale buttons appear only when the numeric status is above 1 and the order is
            // not a re-coupon order. If a return can be applied for, status 6 gives "换货" and any
            // other status gives "退款/售后"; otherwise an existing return code gives "查看售后".
            if(Integer.parseInt(data.getOrderStatus()) > 1 && !data.isReCouponOrder()){
                    if(isIsApplyReturn){
                        if (Integer.parseInt(data.getOrderStatus()) == 6){
                            arrayBtn.add(new OrderListBtnData("换货",R.layout.view_order_list_btn_01));
                        }else {
                            arrayBtn.add(new OrderListBtnData("退款/售后",R.layout.view_order_list_btn_01));
                        }
                }else if (!TextUtils.isEmpty(data.getReturnCode())){
                            arrayBtn.add(new OrderListBtnData("查看售后",R.layout.view_order_list_btn_01));
                }
            }
            if(IsShowSearchExpressBtn == 1){
                arrayBtn.add(new OrderListBtnData("查看物流",R.layout.view_order_list_btn_01));
            }
            if(isIsAppTaxTicket) {
                arrayBtn.add(new OrderListBtnData("申请开票",R.layout.view_order_list_btn_01));
            }
            if(newspaperFlag) {
                arrayBtn.add(new OrderListBtnData("我要报装",R.layout.view_order_list_btn_02));
            }
            // Pay is left out for HXD orders; for those orders the txtHxdNoPay hint further down
            // may show instead.
            if (IsShowPayBtn == 1 && !data.isHXD()){
                arrayBtn.add(new OrderListBtnData("立即支付",R.layout.view_order_list_btn_02));
            }
            if(IsShowConfirmGoodsBtn == 1) {
                arrayBtn.add(new OrderListBtnData("确认收货",R.layout.view_order_list_btn_02));
            }
            if (materiaFlag != 0){
                arrayBtn.add(new OrderListBtnData("补充国补资料",R.layout.view_order_list_btn_02));
            }
            if (data.isSample() && (data.getBtnType() == 1 || data.getBtnType() == 2)){
                arrayBtn.add(new OrderListBtnData("提交样品资料",R.layout.view_order_list_btn_02));
            }

            // The popup click captures this bind's arrayBtn, so it always lists the buttons built
            // for this card's current data.
            if (arrayBtn.size() > 4){
                txtMore.setVisibility(View.VISIBLE);
                txtMore.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showMorePop(arrayBtn,v,getBindingAdapterPosition());
                    }
                });

            }else {
                txtMore.setVisibility(View.GONE);
            }
            // A recycled holder still contains the previous order's buttons, so the container is
            // emptied before the new ones are added.
            layoutBtnMore.removeAllViews();
            if(arrayBtn.size() > 0){
                for(int i=0;i<arrayBtn.size();i++){//最多直接展示4个按钮
                    // With exactly four buttons all four are shown inline, but with five or more
                    // only the last three are. For example, five buttons show indices 2 to 4
                    // inline and leave 0 and 1 to the popup, which uses the same size minus 3
                    // split.
                    if (arrayBtn.size() > 4){//按钮数量大于四，则展示最后三个，其余点更多再展示
                        if (i >= arrayBtn.size() - 3){
                            initBtn(context,layoutBtnMore,arrayBtn.get(i),getBindingAdapterPosition());
                        }

                    }else {
                        // initBtn checks the position again and adds nothing if it is out of
                        // range, so a card bound while its position is unresolved can end up with
                        // no inline buttons.
                        initBtn(context,layoutBtnMore,arrayBtn.get(i),getBindingAdapterPosition());
                    }
                }
            }
            //处理售后展示
            if (Integer.parseInt(data.getOrderStatus()) > 1 && data.isShowAfterSaleDesc() && !TextUtils.isEmpty(data.getReturnTypeDesc()) && !TextUtils.isEmpty(data.getReturnStausDesc())){
                // Shown only when the numeric status is above 1, the flag is on and both
                // descriptions are non-empty; the return type and return status are joined with
                // two spaces.
                txtReturnDesc.setVisibility(View.VISIBLE);
                txtReturnDesc.setText(data.getReturnTypeDesc() + "  " + data.getReturnStausDesc());
            }else {
                txtReturnDesc.setVisibility(View.GONE);
                txtReturnDesc.setText("");
            }
            txtLeftBottomTips.setVisibility(TextUtils.isEmpty(data.getOrderMiniStatusDesc())?View.GONE:View.VISIBLE);
            txtLeftBottomTips.setText(data.getOrderMiniStatusDesc());
            if (data.isHXD()){
                if (IsShowPayBtn == 1){
                    // The HXD unpaid hint appears only when the pay flag is 1 and there is no mini
                    // status text, so the two bottom-left texts never show together.
                    txtHxdNoPay.setVisibility(TextUtils.isEmpty(data.getOrderMiniStatusDesc())?View.VISIBLE:View.GONE);
                }else {
                    txtHxdNoPay.setVisibility(View.GONE);
                }
            }else {
                txtHxdNoPay.setVisibility(View.GONE);
            }
            // The container is hidden first and then shown if any direct child is visible, which
            // relies on the child visibilities set earlier in this method.
            layoutInfoAndBtn.setVisibility(View.GONE);
            for(int i=0;i<layoutInfoAndBtn.getChildCount();i++){
                if(layoutInfoAndBtn.getChildAt(i).getVisibility() == View.VISIBLE){
                    layoutInfoAndBtn.setVisibility(View.VISIBLE);
                }
            }
            rl_1.setOnClickListener(view -> {
                // Opens the seller's shop, using the order's seller id as "shopID".
                context.startActivity(new Intent(context,ShopTabHostActivity.class).putExtra("shopID",data.getUserSN_S()));
            });
    
    
            OrderListBean.DataBean.ResHelpActivityDataBean resHelpActivityData = data.getResHelpActivityData();
            // The banner views are hidden and any earlier help timer is cancelled before they are
            // evaluated, so a recycled card does not keep another order's banner or ticking timer.
            layoutHelp.setVisibility(View.GONE);
            txtTimerTips.setVisibility(View.GONE);
            txtHelpBtn.setVisibility(View.GONE);
            if (countDownTimerZL != null){
                countDownTimerZL.cancel();
            }
            if (resHelpActivityData != null){

                // In these checks later ones override earlier ones: activationStatus 1 always
                // gives 3; activation 0 with help 1 gives 2; activation 0 and help 0 give 1 when
                // invalidStatus is 1 and 4 when it is 0. Any other combination stays 0, which
                // leaves the banner hidden.
                int shareRole = 0;
                if (resHelpActivityData.getInvalidStatus() == 1 && resHelpActivityData.getHelpStatus() == 0 && resHelpActivityData.getActivationStatus() == 0){
                    shareRole = 1;//邀友助力(助力未完成)
                }
                if (resHelpActivityData.getHelpStatus() == 1  && resHelpActivityData.getActivationStatus() == 0){
                    shareRole = 2;//助力成功确认收货后激活红包
                }
                if (resHelpActivityData.getActivationStatus() == 1){
                    shareRole = 3;//助力成功已发放优惠券
                }

                // { invalidStatus:1活动未失效  0失效  helpStatus:0助力流程未完成  1已完成  activationStatus:0未激活  1已激活 }
                if (resHelpActivityData.getInvalidStatus() == 0 && resHelpActivityData.getHelpStatus() == 0 && resHelpActivityData.getActivationStatus() == 0){
                    shareRole = 4;//活动已失效 助力未完成
                }
                // This one listener opens the activity web page by activityDataId and serves roles
                // 1, 3 and 4; role 2 instead goes to the coupon list on tab 2.
                View.OnClickListener onClickListener= new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MyWebActivity.class)
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                                .putExtra("url",Constants.SOCKET_URL_H5+"/index.html?token="+ UserUtil.getUserToken(context)+ "#/helpingActivities?activityDataId="+ resHelpActivityData.getActivityDataId()));
                    }
                };
                switch (shareRole){
                    case 0:
                        break;
                    case 1:// 邀友助力
                        layoutHelp.setVisibility(View.VISIBLE);
                        txtTimerTips.setVisibility(View.VISIBLE);
                        txtHelpBtn.setVisibility(View.VISIBLE);
                        txtHelp.setText(Html.fromHtml("<strong>邀好友助力</strong> 领红包"));
                        // The timer runs for the millisecond span that MethodUtils.countDown gives
                        // for the current time and the invalid time, and it ticks every 1000 ms.
                        // onFinish does nothing, so the last "距失效" text stays on screen.
                        countDownTimerZL = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(),resHelpActivityData.getInvalidTime()),1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                txtTimerTips.setText("距失效 " + MethodUtils.countDownWithDaysToStr(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();
                        // The reward amount is parsed with Double.valueOf and formatted before "元"
                        // is appended.
                        txtHelpBtn.setText("赚" + MethodUtils.formatNumber(Double.valueOf(resHelpActivityData.getRedEnvelopesPrice())) + "元");
                        layoutHelp.setOnClickListener(onClickListener);
                        break;
                    case 2:// 助力成功确认收货后激活红包
                        layoutHelp.setVisibility(View.VISIBLE);
                        txtHelpBtn.setVisibility(View.VISIBLE);
                        txtHelp.setText(Html.fromHtml("<strong>助力成功</strong> 确认收货后激活红包"));
                        txtHelpBtn.setText("去看看");
                        layoutHelp.setOnClickListener(v -> {
                            context.startActivity(new Intent(context, CouponListActivity.class).putExtra("tab",2));
                        });
                        break;
                    case 3:// 助力成功已发放优惠券
                        layoutHelp.setVisibility(View.VISIBLE);
                        txtHelpBtn.setVisibility(View.VISIBLE);
                        txtHelp.setText(Html.fromHtml("<strong>" + MethodUtils.formatNumber(Double.valueOf(resHelpActivityData.getRedEnvelopesPrice())) + "元红包</strong> 已发放到“我的优惠券”"));
                        txtHelpBtn.setText("去看看");
                        layoutHelp.setOnClickListener(onClickListener);
                        break;

                    case 4:// 助力未完成
                        layoutHelp.setVisibility(View.VISIBLE);
                        txtHelpBtn.setVisibility(View.VISIBLE);
                        txtHelp.setText(Html.fromHtml("<strong>助力未完成</strong> 活动已失效，下次继续加油哦"));
                        txtHelpBtn.setText("去看看");
                        layoutHelp.setOnClickListener(onClickListener);
                        break;
                }
                
            }
            //支付倒计时
            if (countDownTimerPay != null){
                // The previous payment timer is cancelled on every bind so that only the countdown
                // for this card's order updates txtPayCountdown.
                countDownTimerPay.cancel();
            }
            // The countdown needs both the pay flag and a positive timestamp. The seconds value is
            // multiplied by 1000L so the product is a long; for example, 3,000,000 seconds becomes
            // 3,000,000,000 ms, which does not fit in an int.
            if(IsShowPayBtn == 1 && data.getTimeStamp() > 0){
                layoutPayCountdown.setVisibility(View.VISIBLE);
                mTvOrderState.setVisibility(View.GONE);
                // The deadline is formatted as a "yyyy-MM-dd HH:mm:ss" string because
                // MethodUtils.countDown takes it in that form. The status text is hidden while the
                // countdown shows.
                String timeStr = MethodUtils.timeToStr(data.getTimeStamp() * 1000L,"yyyy-MM-dd HH:mm:ss");
                countDownTimerPay = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(),timeStr),1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Only elements 1 and 2 of the returned list are shown, as minutes and
                        // seconds.
                        List countDown = MethodUtils.countDownWithHours(millisUntilFinished);
                        txtPayCountdown.setText(countDown.get(1)+"分钟"+countDown.get(2)+"秒");
                    }

                    @Override
                    public void onFinish() {
                        // When the deadline passes, the countdown is swapped back for the status
                        // text without rebinding the card.
                        layoutPayCountdown.setVisibility(View.GONE);
                        mTvOrderState.setVisibility(View.VISIBLE);
                    }
                }.start();
            }else {
                layoutPayCountdown.setVisibility(View.GONE);
                mTvOrderState.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Sends the order code and a "Version" of "and" plus the app version code. A reply with code
     * "1" shows a success toast and posts "updateOrderList" so the list reloads; any other code
     * shows the server's showMsg. A JSON parse exception is only logged.
     */
    private void confirmOrder(OrderListBean.DataBean data) {
        HashMap map = new HashMap<>();
        map.put("OrderCode",data.getOrderCode());
        map.put("Version","and"+MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.RConfirmGoods,null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.optString("code","").equals("1")) {
                        UiUtils.toast(context,"确认收货成功");
                        EventBusUtils.post("updateOrderList");
                    } else {
                        UiUtils.toast(context,jsonObject.optString("showMsg",""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }
    /**
     * Works like confirmOrder, but posts to the close-order endpoint with the keys "morderCode"
     * and "orderType".
     */
    private void closeOrder(OrderListBean.DataBean data) {
        HashMap map = new HashMap<>();
        map.put("morderCode",data.getOrderCode());
        map.put("orderType",data.getOrderType());
        new HttpUtils(context, PersonalAccessor.CloseMOrder,null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    if (jsonObject.optString("code","").equals("1")) {
                        UiUtils.toast(context,"关闭订单成功");
                        EventBusUtils.post("updateOrderList");
                    } else {
                        UiUtils.toast(context,jsonObject.optString("showMsg",""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }



    /**
     * One popup is shared by the whole adapter; showMorePop dismisses any open one first, so at
     * most one popup is showing at a time.
     */
    PopupWindow popupWindow;
    void showMorePop(ArrayList<OrderListBtnData> arrayBtn, View view,int position){
        // Switching every entry to the popup style changes the shared button objects, but the
        // inline buttons already built keep their views; the next bind creates a fresh list.
        for (OrderListBtnData orderListBtnData : arrayBtn) {
            orderListBtnData.setResBtn(R.layout.view_order_list_btn_03);
        }
        //初始化PopupWindow
        dismissPop();
        popupWindow = new PopupWindow(context);
        View v = LayoutInflater.from(context).inflate(R.layout.popup_order_list_more_btn,null);
        LinearLayout layoutBtnMore = (LinearLayout) v.findViewById(R.id.layoutPop);
        for(int i=0;i<arrayBtn.size();i++){
            // The popup gets exactly the buttons that setData did not show inline, namely the
            // first size minus 3 entries.
            if (i < arrayBtn.size()-3){//popwindow展示剩余的按钮
                initBtn(context,layoutBtnMore,arrayBtn.get(i),position);
            }
        }
        // The divider of the last popup button is hidden so the list does not end with a separator
        // line.
        layoutBtnMore.getChildAt(layoutBtnMore.getChildCount()-1).findViewById(R.id.line).setVisibility(View.GONE);
        //设置相应布局
        popupWindow.setContentView(v);
        //可获取焦点，点击外部可关闭
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that a tap outside the
        // popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取当前的位置（x,y同基准View）
        int xy[] = new int[2];
        view.getLocationOnScreen(xy);
        int x = xy[0];
        int y = xy[1];
        //popup偏移量
        int offsetX = -MethodUtils.dp2px(10);//向左偏移10dp
        // The popup is moved 10 dp left and 20 dp plus 40 dp per popup button up from the "more"
        // text. For example, six buttons put three in the popup, so it is raised 20 + 3 × 40 = 140
        // dp.
        int offsetY = -MethodUtils.dp2px(20+(arrayBtn.size()-3)*40);//向上偏移 20dp+ 展现多少个按钮*40
        //偏移基准View并设置偏移
        popupWindow.showAtLocation(view,Gravity.NO_GRAVITY,x+offsetX,y+offsetY);
    }
    void dismissPop(){
        // The reference is cleared only when the popup was showing; a popup that has already
        // closed is simply replaced by the next one.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Inflates one button and binds it to the order at the given position; a position outside the
     * list returns without adding a view. The click handler acts on getStrName, so every label
     * added in setData must match one of the case strings below exactly.
     */
    void initBtn(Context context, LinearLayout layoutBtnMore, OrderListBtnData orderListBtnData,int position){
        if (position <0 || position >= datas.size()) {
            return;
        }
        OrderListBean.DataBean data = datas.get(position);
        View v = UiUtils.getView(context,orderListBtnData.getResBtn());
        TextView txt = (TextView) v.findViewById(R.id.txt);
        txt.setText(orderListBtnData.getStrName());
        if (orderListBtnData.getStrName().equals("补充国补资料")){
            // Only the displayed text is replaced by the audit-status text; getStrName is
            // unchanged, so the click still matches "补充国补资料".
            if (!TextUtils.isEmpty(data.getYjhxMateriaAuditStatusButtonText())){
                txt.setText(data.getYjhxMateriaAuditStatusButtonText());
            }
        }
        layoutBtnMore.addView(v);
        txt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                switch (orderListBtnData.getStrName()){
                    case "联系客服":
                        if (data!=null && data.getOrderDetails() != null){
                            AppUtils appUtils = new AppUtils();
                            // A tracking event is sent with the first item's name and id before
                            // the customer-service lookup.
                            appUtils.countAction(context,18,new CountType18Data("订单列表",data.getOrderDetails().get(0).getProName()+"、"+data.getOrderDetails().get(0).getProId(),""));
                        }
                        // The lookup uses the seller id and the first product id parsed as an int;
                        // only sellerType 2 opens a chat that carries this order.
                        AppUtils.loadKFInfo(context, data.getUserSN_S(), 0, Integer.parseInt(data.getOrderDetails().get(0).getProId()), 2, new AppUtils.KFCallBack() {
                            @Override
                            public void callback(KFData kfData) {
                                switch (kfData.getSellerType()){
                                    case 1:
                                        if (context instanceof BaseActivity) {
                                        }
                                        break;
                                    case 2:
                                        AppUtils.showQiyuWithOrder(context,kfData,data,"订单列表");
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                    case "关闭订单":
                        // The order is closed only after the user confirms in the yes/no dialog.
                        new AppUtils().showDialogYesAndNo(context, "确认要关闭订单吗？", new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                closeOrder(data);
                            }
                        });
                        break;
                    case "立即支付":
                        // The payment screen receives the order code, the real name, the order
                        // type as "proType" and the fixed source "其他".
                        context.startActivity(new Intent(context, PayChoosePayWayActivity.class)
                                .putExtra("orderCode", data.getOrderCode()).putExtra("realName", data.getRealName())
                                .putExtra("proType", data.getOrderType()).putExtra("source", "其他"));
                        break;
                    case "查看物流":
                        context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url",Constants.SOCKET_URL_H5+"/index.html?token="+ UserUtil.getUserToken(context)+ "#/mine/orderLogisticsList?OrderCode="+data.getOrderCode())
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                        break;
                    case "退款/售后":
                        // If the whole order must go through after-sales together, a confirmation
                        // dialog comes first; otherwise the after-sale flow starts at once.
                        if (data.isFullOrderAfterSales()) {
                            new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    goToAfterSaleH5(data);
                                }
                            }, "温馨提示", "该商品参加了组合活动，需要将组合相关的所有商品一起退回，是否发起售后申请？", "取消申请", "确定售后", false);
                        } else {
                            goToAfterSaleH5(data);
                        }
                        break;
                    case "换货":
                        // The exchange label follows the same path as refund/after-sale, including
                        // the combo-order confirmation.
                        if (data.isFullOrderAfterSales()) {
                            new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    goToAfterSaleH5(data);
                                }
                            }, "温馨提示", "该商品参加了组合活动，需要将组合相关的所有商品一起退回，是否发起售后申请？", "取消申请", "确定售后", false);
                        } else {
                            goToAfterSaleH5(data);
                        }
                        break;
                    case "确认收货":
                        // The receipt confirmation dialog shows the first item's image and calls
                        // confirmOrder only when the user confirms.
                        new AppUtils().showDialogOrderConfirm(context,data.getOrderDetails().get(0).getProImage(), new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                confirmOrder(data);
                            }
                        });
                        break;
                    case "申请开票":
                        context.startActivity(new Intent(context, MyWebActivity.class).
                                putExtra("REFUND_SERVICE", "REFUND_SERVICE").
                                putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) + "#/myInvoice/makeInvoice?orderCodes=" + data.getOrderCode() + "&username="+UserUtil.getUserSN_R(context)+"&userSN=" + data.getUserSN_S() + "&orderDetail=1"));
                        break;
                    case "我要报装":
                        // Install type 2 with a phone number opens a dialog that starts
                        // ACTION_DIAL, which fills in the dialer without placing the call. Every
                        // other case opens the install-service page, using the order's loading
                        // status as the tab to show.
                        if (data.getNewspaperInstallType() == 2 && !TextUtils.isEmpty(data.getNewspaperTel())) {
                            String tele = data.getNewspaperTel();
                            new AppUtils().showDialogTitleAndContentAndTwoBtn(context, () -> {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data1 = Uri.parse("tel:" + tele);
                                intent.setData(data1);
                                context.startActivity(intent);
                            }, "官方400报装", "马上拨打" + tele + "电话报装", "取消", "拨打电话", true);
                        }else {
                            context.startActivity(new Intent(context, MyWebActivity.class).
                                    putExtra("REFUND_SERVICE", "REFUND_SERVICE").
                                    putExtra("url",Constants.SOCKET_URL_H5+"?token="+ UserUtil.getUserToken(context)+ "#/mine/reportingServices/servicesList?key="+data.getOrderCode()+"&userSN="+UserUtil.getUserSN_R(context)+"&orderDetail=1&currentTab="+data.getLoadingStatus()));
                        }
                        break;
                    case "查看售后":
                        context.startActivity(new Intent(context, MyWebActivity.class)
                                .putExtra("url",Constants.SOCKET_URL_H5+"?token="+UserUtil.getUserToken(context)+"#/mine/afterSaleDetail?ReturnCode="+data.getReturnCode())
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                        break;
                    case "补充国补资料":
                        context.startActivity(new Intent(context, MyWebActivity.class)
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                                .putExtra("url",Constants.SOCKET_URL_H5+"?token="+UserUtil.getUserToken(context)+"#/tradeIn/uploadData?isHxdWork=1&templateId="+data.getYjhxMaterialId()+"&userSN="+UserUtil.getUserSN_R(context)));
                        break;
                    case "提交样品资料":
                        // Opens the sample-application page with the apply id, order code and
                        // level as query parameters.
                        AppUtils.goToH5(context, "/sampleApply?id=" + data.getApplyId() + "&orderCode=" + data.getOrderCode()+"&level="+data.getLevel());
                        break;


                }
            }
        });
    }

    /**
     * A non-empty after-sale tip blocks the flow and is shown as a toast. Otherwise the apply page
     * opens for the first item's sub-order code and product id, with TaocanId and indexTab both
     * fixed at 0.
     */
    void goToAfterSaleH5(OrderListBean.DataBean data) {
        if (!TextUtils.isEmpty(data.getAfterSaleTip())) {
            UiUtils.toast(context, data.getAfterSaleTip());
        } else {
            context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url",Constants.SOCKET_URL_H5+"?token=" + UserUtil.getUserToken(context)+ "#/mine/afterSaleApply?" +
                    "SubOrderCode=" +data.getOrderDetails().get(0).getSubOrderCode()+"&ProId=" + data.getOrderDetails().get(0).getProId()+
                    "&TaocanId=0&indexTab=0&orderDetail=1").putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
        }
    }

}
