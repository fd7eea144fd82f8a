/*
 * Bottom-sheet purchase panel for one product: it shows the image, name, selected spec, address, a
 * quantity stepper, ladder prices and a total priced by the server, then buys, adds to the cart or
 * returns a new spec, depending on dialogType. Callers set dialogType, then call loadData() to
 * fetch the details or init() with details they already hold; init fills the views and calls
 * updatePrice, showLadderPrice and setSpecInfo. Tapping a spec chip resolves it to another product
 * variant, replaces the request ids and reloads. The buy button runs area-sales checks, optional
 * tip dialogs and a membership check, then goToBuy branches on dialogType. The state shared across
 * these steps is data, the quantity text in ed_goods_num, latestGoodsPriceData and
 * priceRequestSeq.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.CartListNewGoodsData;
import com.allatro.huimaimai.model.CountType1Data;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.GoodsPriceData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Acts as the click listener for the close button, address row, quantity text, minus, plus and buy
 * button, all wired in the theme constructor.
 */
public class GoodsDetailBuyDialog extends Dialog implements View.OnClickListener {

//    0购买；1加入购物车；2修改规格；
    int dialogType = 0;
    /**
     * Returns this so calls can be chained. Set it before init(): init reads it to pick the button
     * label and to lock the address row, and goToBuy reads it again when the buy button is tapped.
     */
    public GoodsDetailBuyDialog setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    /**
     * Kept as the plain Context so later code can check for and cast to GoodsDetailActivity; that
     * host is the only one that gets the sample-UI flag and the variant-change sync.
     */
    Context context;
    /**
     * Null until init() or a successful loadData() sets it; the buy button, updatePrice and the
     * spec helpers all dereference it with no null check.
     */
    GoodsDetailsData data;

    /**
     * Request identifiers held as strings and sent to the detail and price endpoints;
     * searchGoodsWithSpecId overwrites them with the chosen variant's values before it reloads.
     */
    String proId, goodsType, hspId, crowdId, taocanId, source, specialAreaId, IsImpower;
    /**
     * Not used for display; it is passed unchanged to the confirm-order screen as an intent extra.
     */
    CountType1Data countType1Data;
    /**
     * Spec ids of the variant now shown. setSpecInfo rebuilds it, and both getGoodsSpecs and the
     * chip click check read it.
     */
    Set<Integer> arrayCurrentGoodsSpecId;
    /**
     * Sent with the detail request and replaced from the chosen variant when the spec changes.
     */
    boolean isFromMoreSpecsPage = false;
    // 是否展示样品活动标记
    boolean isShowSampleUI = false;
    /**
     * Last price response that passed the sequence check; goToBuy reads it to find an allowance
     * coupon to claim before checkout.
     */
    private GoodsPriceData latestGoodsPriceData;
    /**
     * Increased by each updatePrice call. A response is applied only when its captured number
     * still equals this field. For example, taps that move the quantity 1→2→3 fire requests 1, 2
     * and 3, and the replies to 1 and 2 are dropped whenever they arrive.
     */
    private int priceRequestSeq;

    /**
     * Delegates to the theme constructor, which inflates and wires the views, then stores the ids.
     * It loads nothing, so a caller must follow with loadData() or init().
     */
    public GoodsDetailBuyDialog(Context context, String proId, String goodsType, String hspId, String crowdId, String taocanId, String source, String specialAreaId, String IsImpower, CountType1Data countType1Data) {
        this(context, R.style.myDialogTheme);
        this.proId = proId;
        this.goodsType = goodsType;
        this.hspId = hspId;
        this.crowdId = crowdId;
        this.taocanId = taocanId;
        this.source = source;
        this.specialAreaId = specialAreaId;
        this.IsImpower = IsImpower;
        this.countType1Data = countType1Data;
    }

    /**
     * Inflates the layout and wires every clickable view to onClick. ed_goods_num is assigned
     * here, before anything else can read the quantity.
     */
    public GoodsDetailBuyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        setContentView(R.layout.dialog_goods_detail_buy);

        ed_goods_num = (TextView) findViewById(R.id.ed_goods_num);
        ed_goods_num.setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.layoutAddress).setOnClickListener(this);
        findViewById(R.id.tv_goods_minus).setOnClickListener(this);
        findViewById(R.id.tv_goods_plus).setOnClickListener(this);
        findViewById(R.id.txtBuy).setOnClickListener(this);

        // Docks the window at the bottom at full screen width, with a height that wraps the
        // content and a slide animation.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style); // 添加动画
        window.setAttributes(params);
    }

    /**
     * Its text is the only record of the chosen quantity; getCurrentNum parses it each time the
     * count is needed.
     */
    TextView ed_goods_num;

    @Override
    public void onClick(View v) {
        // The minus, plus and number-input branches all write the new count to ed_goods_num first
        // and then call updatePrice, because the price request reads the count back from that
        // view.
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.ed_goods_num:
                // The input dialog gets the details and the current count; its callback writes the
                // typed number back and refreshes the price.
                new InputNumWithGoodsDialog(context).init(data, getCurrentNum(), new InputNumWithGoodsDialog.DialogCallBackWithString() {
                    @Override
                    public void callBack(int num) {
                        ed_goods_num.setText(String.valueOf(num));
                        updatePrice();
                    }
                });
                break;
            case R.id.layoutAddress:
                // Opens the address list with the confirm_order flag; nothing here refreshes the
                // address text when that screen returns.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order",true));
                break;
            case R.id.txtBuy:
                // Area-controlled goods. Type 1 blocks the sale outright unless full-control
                // buying is allowed. Type 2 splits on the threshold: with controlQuantity 5 and
                // quantity 3, the buy is blocked when neither flag allows it, and when only the
                // over-threshold flag does, the toast asks for 6 (5 + 1) or more. With quantity 6,
                // it is blocked only when the over-threshold flag is off.
                if (data.isIsControlAreaSales()) {
                    if (data.getControlQuantityType() == 1) {
                        if (!data.isFullControlQuantityCanBuy()){
                            UiUtils.toast(context, "区域不可销售");
                            return;
                        }
                    }
                    if (data.getControlQuantityType() == 2) {
                        if (getCurrentNum() <= data.getControlQuantity()) {
                            if (!data.isNotExceedControlQuantityCanBuy() && !data.isExceedControlQuantityCanBuy()) {
                                UiUtils.toast(context, "区域不可销售");
                                return;
                            } else if (!data.isNotExceedControlQuantityCanBuy() && data.isExceedControlQuantityCanBuy()) {
                                UiUtils.toast(context, "" + (data.getControlQuantity() + 1) + "台起，允许全区域下单");
                                return;
                            }
                        } else {
                            if (!data.isExceedControlQuantityCanBuy()) {
                                UiUtils.toast(context, "区域不可销售");
                                return;
                            }
                        }
                    }
                }

                // Collects up to three tip paragraphs; any non-empty one makes a confirmation
                // dialog appear before the purchase goes on.
                String stringNewspaperLoadingTips = "";
                int isNewspaperLoadingTips = data.getIsNewspaperLoadingTips();
                if (isNewspaperLoadingTips>0){
                    stringNewspaperLoadingTips = data.getNewspaperLoadingTipsContent();
                }
                String NEW_DSJ_1 = "",NEW_DSJ_2 = "";
                // Flash-sale text applies only while the item is both an advance item and inside
                // its advance time window.
                if (data.getIsAdvance()==1 && data.getIsAdvanceTime()==1) {
                    NEW_DSJ_1 = "抢购商品均为库存紧缺的爆款商品，下单后需平台抢单；";
                    NEW_DSJ_2 = "若接单失败，订金将在24小时内原路退回。";
                }
                //预售商品的提示替换第一段提示
                if (data.getIsPreSale()==1){
                    // The ship-by time is parsed after its "T" is replaced with a space. If
                    // parsing fails, date stays null and the raw string is shown instead of the
                    // formatted date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
                    Date date = null;
                    try {
                        date = sdf.parse(data.getPreSaleSendGoodsTime().replaceAll("T", " "));
                    } catch (ParseException e) {
                        LogUtils.show(e);
                    }
                    NEW_DSJ_1 = "该商品为预售商品"+"\n"+"最晚发货时间："+(date != null ? sdf2.format(date) : data.getPreSaleSendGoodsTime());
                }
                // With any tip present, loadCheckCanBuy runs only as the tip dialog's callback;
                // otherwise it runs at once.
                if (!TextUtils.isEmpty(NEW_DSJ_1) || !TextUtils.isEmpty(NEW_DSJ_2)|| !TextUtils.isEmpty(stringNewspaperLoadingTips)){
                    new AppUtils().showDialogGoodsXDXZTips(context, NEW_DSJ_1, NEW_DSJ_2, stringNewspaperLoadingTips, data.getIsNewspaperLoadingTips(), () -> loadCheckCanBuy());
                }else{
                    loadCheckCanBuy();
                }
                break;
            case R.id.tv_goods_minus:
                // AppUtils works out the next count from the details and the current count; the
                // price is then requested again for the new quantity.
                ed_goods_num.setText(String.valueOf(AppUtils.getBuyCountReduce(context, data,getCurrentNum())));
                updatePrice();
                break;
            case R.id.tv_goods_plus:
                ed_goods_num.setText(String.valueOf(AppUtils.getBuyCountAdd(context, data, getCurrentNum())));
                updatePrice();
                break;
        }
    }

    /**
     * Passes the root view, three price/count label pairs and text sizes 14 and 22 to the shared
     * ladder-price renderer.
     */
    private void showLadderPrice() {
        AppUtils.showLadderPrice(data,
                IsImpower,
                findViewById(R.id.mLlPriceBg),
                (TextView) findViewById(R.id.mTvPrice1),
                (TextView) findViewById(R.id.mTvCount1),
                (TextView) findViewById(R.id.mTvPrice2),
                (TextView) findViewById(R.id.mTvCount2),
                (TextView) findViewById(R.id.mTvPrice3),
                (TextView) findViewById(R.id.mTvCount3),
                14, 22, false, null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Can run more than once: loadData calls it again after every spec change, so every view state
     * here is set explicitly in both branches. The product image list must hold at least one item,
     * because get(0) throws on an empty list.
     */
    public void init(GoodsDetailsData data) {
        this.data= data;
        // The sample UI is on only when the host is GoodsDetailActivity and that activity reports
        // it.
        isShowSampleUI = (context instanceof GoodsDetailActivity) && ((GoodsDetailActivity) context).isShowSampleUI();
        ImageUtils.showRound(context, data.getProImage().get(0), (ImageView)findViewById(R.id.img), 2);

        ((TextView)findViewById(R.id.txt01)).setText( data.getProName());
        ((TextView)findViewById(R.id.txtSpec)).setText("已选："+data.getSpecStr());
        findViewById(R.id.imgHsp).setVisibility(data.getIsHsp() == 1?View.VISIBLE:View.GONE);
        ((TextView) findViewById(R.id.txtAddress)).setText(UserUtil.getUserAddressSSQ(context));
        // In change-spec mode (type 2) the address row is locked and its arrow hidden, so only the
        // spec and quantity can change.
        findViewById(R.id.imgAddressArrow).setVisibility(dialogType==2?View.GONE:View.VISIBLE);
        findViewById(R.id.layoutAddress).setEnabled(dialogType!=2);

        AppUtils.setControlAreaLayout(data,findViewById(R.id.layoutControlArea));
        // Not purchasable when the goods are outside the area or when type-1 area control forbids
        // the sale. The tip is then shown, the total hidden and the stepper disabled.
        // countAllMoney later reads this tip's visibility to decide whether the total may
        // reappear.
        if (data.getGoodsIsInArea() == 0 ||
                (data.isIsControlAreaSales() && data.getControlQuantityType() == 1 && !data.isFullControlQuantityCanBuy())) {
            findViewById(R.id.txtChangeAddressTips).setVisibility(View.VISIBLE);
            findViewById(R.id.txtAllPrice).setVisibility(View.GONE);
            findViewById(R.id.tv_goods_minus).setClickable(false);
            findViewById(R.id.ed_goods_num).setClickable(false);
            findViewById(R.id.tv_goods_plus).setClickable(false);
            findViewById(R.id.ed_goods_num).setBackgroundResource(R.drawable.bg_d_l_g_off);
        } else {//可购买
            findViewById(R.id.txtChangeAddressTips).setVisibility(View.GONE);
            findViewById(R.id.txtAllPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_goods_minus).setClickable(true);
            findViewById(R.id.ed_goods_num).setClickable(true);
            findViewById(R.id.tv_goods_plus).setClickable(true);
            findViewById(R.id.ed_goods_num).setBackgroundResource(R.drawable.bg_d_l_g);
        }

        // 限购数量提示
        String sampleLimitBuyMessage;
        // The sample limit message replaces the normal one only when the sample UI is on and the
        // goods are a sample.
        if (isShowSampleUI && isSampleGoods()) {
            sampleLimitBuyMessage = data.getSampleLimitBuyMessage();
        } else {
            sampleLimitBuyMessage = data.getLimitBuyMessage();
        }
        if (TextUtils.isEmpty(sampleLimitBuyMessage)){
            findViewById(R.id.layoutLimitBuyMessage).setVisibility(View.GONE);
        }else{
            findViewById(R.id.layoutLimitBuyMessage).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtLimitBuyMessage)).setText(sampleLimitBuyMessage);
        }

        ((TextView)findViewById(R.id.txtPieceOfNum)).setText(data.getMinimumBuy()+"台起订");
        // Each init resets the quantity to the minimum order, so a spec change also resets the
        // count. This has to run before updatePrice, which prices the count it reads from this
        // view.
        ed_goods_num.setText(data.getMinimumBuy()+"");

        updatePrice();
        showLadderPrice();

        setSpecInfo();
        // Type 0 passes null, 1 and 2 pass their labels, and any other type passes an empty
        // string.
        String btnStr = "";
        switch (dialogType) {
            case 0:
                btnStr = null;
                break;
            case 1:
                btnStr = "加入购物车";
                break;
            case 2:
                btnStr = "确定";
                break;
        }
        AppUtils.setGoToBuyBtnState(data, (TextView) findViewById(R.id.txtBuy),0, btnStr,this);

        // A repeat init only refreshes the views; show() runs only when the dialog is not already
        // on screen.
        if (!isShowing()) {
            show();
        }
    }


    /**
     * Fetches details with the current ids. When the code is "1" it parses the data and calls
     * init; other codes toast the server's showMsg. Network errors and parse failures show nothing
     * to the user, and the latter are only logged.
     */
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);
        map.put("TaocanId", taocanId);
        map.put("SpecialAreaId", specialAreaId);
        map.put("IsImpower", IsImpower);
        // Sent as a boolean, unlike the other parameters, which are strings.
        map.put("isFromMoreSpecsPage", isFromMoreSpecsPage);

        new HttpUtils(context, PersonalAccessor.GetGoodsDetails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        data = new Gson().fromJson(json.optString("data", ""), new TypeToken<GoodsDetailsData>() {
                        }.getType());
                        init(data);
                    } else {
                        UiUtils.toast(context, json.optString("showMsg", ""));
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
     * Requests the unit price for the current quantity. data must already be set, because the
     * product id comes from it and not from the proId field.
     */
    public void updatePrice(){
        final Map<String, Object> mapDetails = new HashMap<>();
        mapDetails.put("AreaCode", UserUtil.getUserAreaCode(context));
        mapDetails.put("ProId", String.valueOf(data.getProId()));
        mapDetails.put("ProCount", getCurrentNum());
        mapDetails.put("ProType", goodsType);
        mapDetails.put("HspId", hspId);
        mapDetails.put("TaocanId", taocanId);
        mapDetails.put("SpecialAreaId", specialAreaId);
        mapDetails.put("IsImpower", IsImpower);
        final int requestSeq = ++priceRequestSeq;

        new HttpUtils(context, PersonalAccessor.RGetGoodsPrice, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        // The stale-reply check runs only on replies with code "1"; other replies
                        // are ignored whatever their order.
                        if (requestSeq != priceRequestSeq) {
                            return;
                        }
                        GoodsPriceData goodsPriceData = new Gson().fromJson(json.getString("data"), new TypeToken<GoodsPriceData>(){}.getType());
                        GoodsDetailBuyDialog.this.latestGoodsPriceData = goodsPriceData;
                        // The per-order cap comes from the sample field when the sample UI
                        // applies, and it overwrites the value held in data.
                        int oneOrderMaxBuyNum = isShowSampleUI && isSampleGoods() ?
                                goodsPriceData.getSampleOneOrderMaxBuyNum() :
                                goodsPriceData.getOneOrderMaxBuyNum();
                        data.setOneOrderMaxBuyNum(oneOrderMaxBuyNum);
                        // The Hsp price is used whenever it is non-empty; otherwise the product
                        // price is used.
                        String pricestring = TextUtils.isEmpty(goodsPriceData.getHspPrice())?goodsPriceData.getProPrice():goodsPriceData.getHspPrice();

                        countAllMoney(goodsPriceData, AppUtils.checkBlackPrice(context, goodsPriceData,
                                pricestring));

                        // A cap of zero or less hides the label but keeps its space, since it uses
                        // INVISIBLE rather than GONE.
                        if (oneOrderMaxBuyNum>0){
                            findViewById(R.id.txtOneOrderMaxBuyNum).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.txtOneOrderMaxBuyNum)).setText("*每单最大购买"+oneOrderMaxBuyNum+"台");
                        }else{
                            findViewById(R.id.txtOneOrderMaxBuyNum).setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(mapDetails, 2);
    }

    /**
     * Null-safe at each level, so it can be called before data or its sample info exist.
     */
    boolean isSampleGoods() {
        return data != null && data.getSampleInfo() != null && data.getSampleInfo().isSample();
    }

    /**
     * Shows the unit price and the total. Total = quantity × unit through MethodUtils.math, e.g.
     * quantity 3 at 100 each gives 300. In the allowance branch the unit price set first is
     * overwritten with the price after discounts.
     */
    void countAllMoney(GoodsPriceData goodsPriceData, Object allPriceTemp){
        String allPrice = MethodUtils.math(getCurrentNum(), "*", allPriceTemp);
        AppUtils.setPriceTxt(((TextView) findViewById(R.id.tv_goods_price)), MethodUtils.formatNumberKeepZero(allPriceTemp),14,22);
        TextView txtAllPriceTv = (TextView) findViewById(R.id.txtAllPrice);
        TextView txtAllPriceWithDiscountTv = (TextView) findViewById(R.id.txtAllPriceWithDiscount);
        View layoutCheckDiscountsView = findViewById(R.id.layoutCheckDiscounts);
        View txtDSJTipsView = findViewById(R.id.txtDSJTips);
        View imgHspView = findViewById(R.id.imgHsp);
        // The allowance view needs both the flag and a non-null info object; if either is missing,
        // the plain total path is used.
        final boolean isAllowancePrice = goodsPriceData != null && goodsPriceData.isAllowancePrice() && goodsPriceData.getAllowancePriceInfo() != null;
        if (txtDSJTipsView != null) {
            txtDSJTipsView.setVisibility(isAllowancePrice ? View.VISIBLE : View.GONE);
        }
        if (imgHspView != null) {
            if (isAllowancePrice) {
                imgHspView.setVisibility(View.GONE);
            } else {
                imgHspView.setVisibility(data != null && data.getIsHsp() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        if (!isAllowancePrice) {
            // The plain total stays hidden while the change-address tip is visible, so this async
            // update keeps the not-purchasable state set by init.
            txtAllPriceTv.setVisibility(findViewById(R.id.txtChangeAddressTips).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            txtAllPriceWithDiscountTv.setVisibility(View.GONE);
            if (layoutCheckDiscountsView != null) {
                layoutCheckDiscountsView.setVisibility(View.GONE);
                // Clears the listener as well as hiding the view, so a tap can't open an allowance
                // dialog left from an earlier price.
                layoutCheckDiscountsView.setOnClickListener(null);
            }
            setAllMoneyRedBoldStyle(txtAllPriceTv, String.valueOf(getCurrentNum()), MethodUtils.formatNumberKeepZero(allPrice), null);
        } else {
            txtAllPriceTv.setVisibility(View.GONE);
            txtAllPriceWithDiscountTv.setVisibility(View.VISIBLE);
            if (layoutCheckDiscountsView != null) {
                layoutCheckDiscountsView.setVisibility(View.VISIBLE);
                // The listener captures this response's price data; each applied response replaces
                // it.
                layoutCheckDiscountsView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        if (goodsPriceData != null && goodsPriceData.getAllowancePriceInfo() != null) {
                            new AllowanceDetailDialog(context).init(goodsPriceData.getAllowancePriceInfo());
                        }
                    }
                });
            }
            // Discount = full-reduction + coupon amounts; payable = total − discount; unit =
            // payable ÷ quantity. For example, total 1000 with discounts 50 and 30 gives discount
            // 80, payable 920, and at quantity 4 a unit price of 230.
            String allDiscountAmount = MethodUtils.math(goodsPriceData.getAllowancePriceInfo().getManjianDiscountAmount(), "+",
                    goodsPriceData.getAllowancePriceInfo().getCouponDiscountAmount());
            String allAmount = MethodUtils.math(goodsPriceData.getAllowancePriceInfo().getTotalPrice(), "-",
                    allDiscountAmount);
            //单价，实际支付价格/数量
            String unitPriceStr = MethodUtils.math(allAmount, "/", getCurrentNum());
            setAllMoneyRedBoldStyle(txtAllPriceWithDiscountTv, String.valueOf(getCurrentNum()), MethodUtils.formatNumber(allAmount), MethodUtils.formatNumber(allDiscountAmount));
            AppUtils.setPriceTxt(((TextView) findViewById(R.id.tv_goods_price)), MethodUtils.formatNumberRound(unitPriceStr),14,22);
        }
    }

    /**
     * Builds the summary line and colours the count, the total and the optional discount red and
     * bold. With countStr "2", price "300" and discount "20", the text is 共2件商品  总金额￥300  共优惠￥20;
     * the count span covers index 1 to 2 and the price span index 10 to 14.
     */
    void setAllMoneyRedBoldStyle(TextView txtAllPrice, String countStr, String allPriceStr, String discountAmountStr) {
        boolean isShowDiscount = !TextUtils.isEmpty(discountAmountStr);
        String allPriceString;
        if (isShowDiscount) {
            allPriceString = "共" + countStr + "件商品  总金额￥" + allPriceStr + "  共优惠￥" + discountAmountStr;
        } else {
            allPriceString = "共" + countStr + "件商品  总金额￥" + allPriceStr;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(allPriceString);

        String countStrTemp = "共" + countStr + "件";
        int countIndex = allPriceString.indexOf(countStrTemp);
        if (countIndex >= 0) {
            // Skips the leading 共 so that only the digits of the count are styled.
            countIndex += 1;
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3029")), countIndex, countIndex + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), countIndex, countIndex + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String allPriceStrTemp = "￥" + allPriceStr;
        int allPriceIndex = allPriceString.indexOf(allPriceStrTemp);
        if (allPriceIndex >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3029")), allPriceIndex, allPriceIndex + allPriceStrTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), allPriceIndex, allPriceIndex + allPriceStrTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isShowDiscount && allPriceIndex >= 0) {
            String discountAmountPriceStrTemp = "￥" + discountAmountStr;
            // The discount is searched for only after the end of the total. If both amounts read
            // "20", the second ￥20 is styled and not the total's text again.
            int discountAmountIndex = allPriceString.indexOf(discountAmountPriceStrTemp, allPriceIndex + allPriceStrTemp.length());
            if (discountAmountIndex >= 0) {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3029")), discountAmountIndex, discountAmountIndex + discountAmountPriceStrTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), discountAmountIndex, discountAmountIndex + discountAmountPriceStrTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        txtAllPrice.setText(style);
    }

    /**
     * Rebuilds the spec picker from data. Each spec group gets a title and a chip row. Each chip's
     * tag holds the spec-id set that tapping it would produce; chips of the current variant are
     * highlighted, and chips whose set matches no variant are greyed out and disabled.
     */
    void setSpecInfo() {
        LinearLayout layoutSpecRoot = (LinearLayout) findViewById(R.id.layoutSpecRoot);
        // Cleared first because init may run again for a new variant, and the rows would otherwise
        // be added twice.
        layoutSpecRoot.removeAllViews();
        arrayCurrentGoodsSpecId = new HashSet<>();
        for (GoodsDetailsData.SpecListBean.ProListBean proListBean : data.getSpecList().getProList()) {
            // Only the entry whose product id equals the loaded product supplies the current spec
            // ids; if none matches, the set stays empty and no chip is highlighted.
            if (data.getProId() == proListBean.getProId()) {
                for (GoodsDetailsData.SpecListBean.ProListBean.SpecInfoBean str : proListBean.getSpecInfo()) {
                    arrayCurrentGoodsSpecId.add(str.getSpecId());
                }
            }
        }
        for (GoodsDetailsData.SpecListBean.SpecInfoBean specInfoBean : data.getSpecList().getSpecInfo()) {
            View item = UiUtils.getView(context, R.layout.item_goods_detail_dialog_spec);
            ((TextView) item.findViewById(R.id.txt)).setText(specInfoBean.getSpecTitle());
            ChipGroup chipGroup = ((ChipGroup) item.findViewById(R.id.chipGroup));
            chipGroup.removeAllViews();
            for (GoodsDetailsData.SpecListBean.SpecInfoBean.ItemsBean itemsBean : specInfoBean.getItems()) {
                View subItem = UiUtils.getView(context, R.layout.item_goods_detail_dialog_spec_sub);
                TextView txt = ((TextView) subItem.findViewById(R.id.txt));
                // The tag is computed when the chip is built from the current set, and the click
                // handler and availability check both read it back from the view.
                txt.setTag(getGoodsSpecs(itemsBean.getSpecId()));
                txt.setText(itemsBean.getSpecName());
                if (arrayCurrentGoodsSpecId.contains(itemsBean.getSpecId())) {
                    txt.setBackgroundResource(R.drawable.bg_gd_d_s_on);
                    subItem.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
                }
                txt.setOnClickListener(v -> {
                    // A chip whose resulting set is already fully held by the current selection is
                    // the selected one, so a tap on it is ignored.
                    if (arrayCurrentGoodsSpecId.containsAll((Set<Integer>)v.getTag())) {
                        LogUtils.show("重复点击，无效");
                        return;
                    }
                    searchGoodsWithSpecId((Set<Integer>) v.getTag());
                });
                if (!checkGoodsExist((Set<Integer>) txt.getTag())) {
                    txt.setTextColor(Color.parseColor("#dddddd"));
                    txt.setBackgroundResource(R.drawable.bg_gd_d_s_off_2);
                    txt.setClickable(false);
                }
                chipGroup.addView(subItem);
            }
            layoutSpecRoot.addView(item);
        }
    }

    /**
     * Starts from a copy of the current spec ids, removes every id in the clicked id's group and
     * adds the clicked id. For example, current {1, 5} with colour group {1, 2, 3}: clicking 2
     * gives {5}, then {2, 5}.
     */
    Set<Integer> getGoodsSpecs(int clickSpecId) {
        Set<Integer> arrayTemp = new HashSet<>();
        for (Integer i : arrayCurrentGoodsSpecId) {
            arrayTemp.add(i);
        }
        for (GoodsDetailsData.SpecListBean.SpecInfoBean specInfoBean : data.getSpecList().getSpecInfo()) {
            for (GoodsDetailsData.SpecListBean.SpecInfoBean.ItemsBean itemsBean : specInfoBean.getItems()) {
                if (clickSpecId == itemsBean.getSpecId()) { //同一属性
                    for (GoodsDetailsData.SpecListBean.SpecInfoBean.ItemsBean itemsBeanTemp : specInfoBean.getItems()) {
                        arrayTemp.remove(itemsBeanTemp.getSpecId());
                    }
                }
            }
        }
        arrayTemp.add(clickSpecId);

        return arrayTemp;
    }

    /**
     * True when some variant's spec ids are all in the given set. A variant with no spec entries
     * therefore matches any set.
     */
    boolean checkGoodsExist(Set<Integer> arrayGoodsSpecId) {
        for (GoodsDetailsData.SpecListBean.ProListBean proListBean : data.getSpecList().getProList()) {
            boolean isAllContain = true;
            for (GoodsDetailsData.SpecListBean.ProListBean.SpecInfoBean specInfoBean : proListBean.getSpecInfo()) {
                if (!arrayGoodsSpecId.contains(specInfoBean.getSpecId())) {
                    isAllContain = false;
                }
            }
            if (isAllContain) {
                LogUtils.show("规格：" + arrayGoodsSpecId + "，找到商品：" + proListBean.getProId());
                return true;
            }
        }
        LogUtils.show("规格：" + arrayGoodsSpecId + "，找不到商品");
        return false;
    }

    /**
     * Uses the same matching as checkGoodsExist. The loop does not stop at the first match, so
     * each matching variant overwrites the ids and issues its own loadData.
     */
    void searchGoodsWithSpecId(Set<Integer> arrayGoodsSpecId) {
        for (GoodsDetailsData.SpecListBean.ProListBean proListBean : data.getSpecList().getProList()) {
            boolean isAllContain = true;
            for (GoodsDetailsData.SpecListBean.ProListBean.SpecInfoBean specInfoBean : proListBean.getSpecInfo()) {
                if (!arrayGoodsSpecId.contains(specInfoBean.getSpecId())) {
                    isAllContain = false;
                }
            }
            if (isAllContain) {
                LogUtils.show("符合规格的商品：" + proListBean.getProId());
                proId = String.valueOf(proListBean.getProId());
                goodsType = String.valueOf(proListBean.getProType());
                hspId = String.valueOf(proListBean.getHspId());
                crowdId = String.valueOf(proListBean.getCrowdId());
                taocanId = String.valueOf(proListBean.getTaocanId());
                specialAreaId = String.valueOf(proListBean.getSpecialAreaId());
                IsImpower = String.valueOf(proListBean.getIsImpower());
                isFromMoreSpecsPage = proListBean.isFromMoreSpecsPage();
                loadData();
                // When hosted by GoodsDetailActivity, the activity gets the same ids and
                // refreshes, so the page behind the dialog shows the chosen variant too.
                if (context instanceof GoodsDetailActivity){
                    ((GoodsDetailActivity)context).setProId(proId);
                    ((GoodsDetailActivity)context).setGoodsType(goodsType);
                    ((GoodsDetailActivity)context).setHspId(hspId);
                    ((GoodsDetailActivity)context).setCrowdId(crowdId);
                    ((GoodsDetailActivity)context).setTaocanId(taocanId);
                    ((GoodsDetailActivity)context).setSpecialAreaId(specialAreaId);
                    ((GoodsDetailActivity)context).setIsImpower(IsImpower);
                    ((GoodsDetailActivity)context).setFromMoreSpecsPage(isFromMoreSpecsPage);
                    ((GoodsDetailActivity)context).getSmartRefreshLayout().autoRefresh();
                }
            }
        }
    }

    /**
     * Product types 11 and 12 need a membership check first: isJoin true continues to goToBuy,
     * false shows the can't-buy dialog. A non-"1" code, a parse failure or a network error stops
     * the flow with no message.
     */
    public void loadCheckCanBuy() {
        if (data.getProType() == 11 || data.getProType() == 12) {
            final Map<String, Object> map = new HashMap<>();
            map.put("UserSn", UserUtil.getUserSN_R(context));
            new HttpUtils(context, PersonalAccessor.IsSpecialDetails, null, new HttpUtils.JsonCallBack() {
                @Override
                public void getJsonCallBack(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.optString("code", "").equals("1")) {
                            JSONObject jsonData = json.getJSONObject("data");
                            // isJoin为true才可购买
                            if (jsonData.optBoolean("isJoin", false)) {
                                goToBuy();
                            } else {
                                new AppUtils().showDialogCantGoMemberGoods(context);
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
        } else {
            goToBuy();
        }
    }

    /**
     * Picks the activity type from checks that each override the one before: default 1, impower
     * "1" gives 2, Hsp gives 3, product type 8 gives 4. An Hsp item of type 8 therefore ends up as
     * 4.
     */
    void goToBuy(){

        int activityType = 1;
        if (!TextUtils.isEmpty(IsImpower) && IsImpower.equals("1")) {
            activityType = 2;
        }
        if (data.getIsHsp() == 1) {
            activityType = 3;
        }
        if (data.getProType() == 8) {
            activityType = 4;
        }

        // A final copy is made because the anonymous coupon callback below can only capture final
        // locals.
        final int finalActivityType = activityType;
        if (dialogType == 1){//加入购物车
            // The dialog closes right after the request is queued; the success toast and the host
            // click count come later in the callback. The cast sits inside try so a host other
            // than GoodsDetailActivity only logs.
            AppUtils.addCart(context, 3, 0, data.getProId(), getCurrentNum(), data.getUserSN_S(), activityType, new AppUtils.AddCartListener() {
                @Override
                public void callBack() {
                    UiUtils.toast(context, "加购成功");
                    try {
                        ((GoodsDetailActivity)context).clickOneCount("加入购物车");
                    } catch (Exception e) {
                        LogUtils.show(e);
                    }
                }
            });
            dismiss();
        }else if (dialogType == 2){//修改规格
            // Change-spec mode hands the chosen product, count and activity type back to the
            // listener and places no order itself.
            if (changeGoodsSpecListener!=null){
                changeGoodsSpecListener.callBack(new CartListNewGoodsData(data.getProId(), getCurrentNum(),activityType));
            }
            dismiss();
        }else {
            // Direct purchase. If the latest price carries an allowance coupon id, the coupon is
            // claimed first, and the order screen opens either way, with the claim id only on
            // success.
            int autoCouponCid = getLatestAllowanceCouponCid();
            if (autoCouponCid > 0) {
                receiveCoupon(String.valueOf(autoCouponCid), new ReceiveCouponCallback() {
                    @Override
                    public void onSuccess(String crrId) {
                        goToConfirmOrder(finalActivityType, crrId);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            UiUtils.toast(context, msg);
                        }
                        goToConfirmOrder(finalActivityType, null);
                    }
                });
                return;
            }
            goToConfirmOrder(finalActivityType, null);
        }
    }

    /**
     * Returns 0 when there is no price, no allowance flag, no info or no coupon entry, and also
     * when reading them throws; 0 means skip the coupon claim.
     */
    private int getLatestAllowanceCouponCid() {
        try {
            if (latestGoodsPriceData == null) {
                return 0;
            }
            if (!latestGoodsPriceData.isAllowancePrice()) {
                return 0;
            }
            if (latestGoodsPriceData.getAllowancePriceInfo() == null) {
                return 0;
            }
            if (latestGoodsPriceData.getAllowancePriceInfo().getInfos() == null) {
                return 0;
            }
            return latestGoodsPriceData.getAllowancePriceInfo().getInfos().getCId();
        } catch (Exception e) {
            LogUtils.show(e);
            return 0;
        }
    }

    /**
     * Opens order confirmation with the product, count and context, logs the purchase event and
     * closes the dialog.
     */
    private void goToConfirmOrder(int activityType, String crrId) {
        Intent intent = new Intent(context, ConfirmOrderActivityV2.class);
        intent.putExtra("proId", String.valueOf(data.getProId()));
        intent.putExtra("buyCount", getCurrentNum());
        // During an active advance sale, type 13 stays 13 and every other type is sent as 5;
        // otherwise the product's own type is passed. The isAdvance extra repeats the same
        // condition.
        if (data.getIsAdvance() == 1 && data.getIsAdvanceTime() == 1) {
            intent.putExtra("proType", data.getProType() == 13 ? 13 : 5);
        } else {
            intent.putExtra("proType", data.getProType());
        }
        intent.putExtra("proSaleType", data.getProSaleType());
        intent.putExtra("shopSn", data.getUserSN_S());
        intent.putExtra("hspId", hspId);
        intent.putExtra("activityType", activityType);
        intent.putExtra("isImpower", IsImpower);
        intent.putExtra("isAdvance", data.getIsAdvance() == 1 && data.getIsAdvanceTime() == 1);
        intent.putExtra("countType1Data", countType1Data);
        intent.putExtra("source", source);
        if (isShowSampleUI && isSampleGoods()) {
            intent.putExtra("sampleActivityId", data.getSampleInfo().getSampleActivityId());
        }
        // A successful claim can still yield an empty id (optString defaults to ""), and in that
        // case the extra is left out.
        if (!TextUtils.isEmpty(crrId)) {
            intent.putExtra("autoReceivedCouponCrrid", crrId);
        }
        context.startActivity(intent);
        MobclickAgent.onEventObject(context, "HmmApp_commodityDetail_click_purchase", new Param()
                .add("sku_ID", data.getProId())//商品ID
                .add("goods_name", data.getProName())//商品名称
                .add("first_class", data.getCodeLevelName1())//商品一级分类
                .add("second_class", data.getCodeLevelName2())//商品二级分类
                .add("third_class", data.getCodeLevelName3())//商品三级分类
                .add("brand_name", data.getBrandName())//商品品牌
                .add("source", source)//入口来源
                .get());
        dismiss();
    }

    /**
     * Blank text counts as 0; any other non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    int getCurrentNum() {
        String num = ed_goods_num.getText().toString().trim();
        return Integer.parseInt(TextUtils.isEmpty(num) ? "0" : num);
    }

    ChangeGoodsSpecListener changeGoodsSpecListener;
    /**
     * Returns this for chaining; the listener is read only in change-spec mode, and when it is
     * null that mode just closes.
     */
    public GoodsDetailBuyDialog setChangeGoodsSpecListener(ChangeGoodsSpecListener changeGoodsSpecListener) {
        this.changeGoodsSpecListener = changeGoodsSpecListener;

        return this;
    }

    /**
     * Receives the product id, count and activity type chosen in change-spec mode.
     */
    public interface ChangeGoodsSpecListener {
        public void callBack(CartListNewGoodsData cartListNewGoodsData);
    }

    /**
     * onSuccess gets the claim id; onFailure gets a message that may be empty, which the caller
     * then doesn't toast.
     */
    private interface ReceiveCouponCallback {
        void onSuccess(String crrId);

        void onFailure(String msg);
    }

    /**
     * Claims the coupon with pushCouponType 2 and a non-cancelable request. Code "1" reports the
     * claim id; other codes pass showMsg; a parse exception passes a fixed "claim failed" text; a
     * network error passes "network error". The caller's callback proceeds to checkout on both
     * outcomes.
     */
    private void receiveCoupon(String couponId, ReceiveCouponCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", couponId);
        map.put("pushCouponType", 2);
        new HttpUtils(context, PersonalAccessor.ReceiveCoupon, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String crrId = jsonObject.getJSONObject("data").optString("crrId", "");
                        if (callback != null) {
                            callback.onSuccess(crrId);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(jsonObject.optString("showMsg", ""));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    if (callback != null) {
                        callback.onFailure("领取失败");
                    }
                }
            }

            @Override
            public void getError() {
                if (callback != null) {
                    callback.onFailure("网络错误");
                }
            }
        }).enqueueJson(map, 2);
    }
}
