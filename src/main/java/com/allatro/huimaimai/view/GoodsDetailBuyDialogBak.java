/*
 * A bottom purchase dialog for one goods item, driven by a GoodsDetailsData snapshot. Callers
 * either pass data straight to init, or call loadData, which fetches the details using the stored
 * id fields and then calls init. init copies the limits into fields, fills the header, the
 * ladder-price table and the spec chips, and requests a price quote. Every quantity change (typed,
 * plus or minus) clamps currentNum, writes it into ed_goods_num and requests a new quote; the
 * quote reply sets oneOrderMaxBuyNum and the totals. Tapping a spec chip swaps the selected spec,
 * finds the matching item, replaces the id fields and reloads.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.cart.model.ProInfo;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.CountType1Data;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.GoodsOtherInfoData;
import com.allatro.huimaimai.model.GoodsPriceData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Dialog that also handles its own clicks; data must be set by init (directly or through loadData)
 * before any click, price or spec method runs, since they all read it.
 */
public class GoodsDetailBuyDialogBak extends Dialog implements View.OnClickListener {
    /**
     * Current goods snapshot; replaced on every successful loadData, so spec switches refresh
     * everything from it.
     */
    GoodsDetailsData data;

    /**
     * Lower bound applied to typed and minus quantities; copied from data in init.
     */
    private int minimumBuy;
    /**
     * Step added or subtracted by plus and minus, and the multiple that typed input is rounded
     * down to; 0 turns the rounding off.
     */
    private int pieceOfNum;
    /**
     * Daily purchase cap; 0 means no cap.
     */
    private int oneDayMaxBuyNum;
    /**
     * Per-order cap, set only from the price reply in updatePrice, not from init; 0 means no cap,
     * and it keeps its last value until a reply arrives.
     */
    private int oneOrderMaxBuyNum;
    /**
     * Quantity being edited; each change is also written into ed_goods_num, whose text is what the
     * price and order code actually read.
     */
    private int currentNum;

    Context context;
    /**
     * Request ids of the item currently shown; searchGoodsWithSpecId overwrites them when another
     * spec combination is picked.
     */
    String
            proId,
            goodsType,
            hspId,
            crowdId,
            taocanId,
            source,
            specialAreaId;
    /**
     * When this equals "1", the ladder-price table is hidden.
     */
    String IsImpower;
    CountType1Data countType1Data;

    /**
     * Lets the minus button show its minimum-quantity toast only once per dialog; nothing sets it
     * back to true.
     */
    private boolean firstMiniNumTips = true;
    /**
     * Not edited in place: tapping it opens a number-input dialog.
     */
    TextView ed_goods_num;

    /**
     * Inflates the layout and registers this dialog as the click handler for the quantity, close,
     * minus, plus and buy views.
     */
    public GoodsDetailBuyDialogBak(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        setContentView(R.layout.dialog_goods_detail_buy);
        ed_goods_num = findViewById(R.id.ed_goods_num);//商品数量
        ed_goods_num.setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.tv_goods_minus).setOnClickListener(this);
        findViewById(R.id.tv_goods_plus).setOnClickListener(this);
        findViewById(R.id.txtBuy).setOnClickListener(this);

        // Docks the window to the bottom, full width and content height, with the given window
        // animation style.
        Window window = GoodsDetailBuyDialogBak.this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(wl);
    }

    /**
     * Stores the ids used by loadData and updatePrice but loads nothing; the caller still has to
     * call loadData or init.
     */
    public GoodsDetailBuyDialogBak(Context context, String proId, String goodsType, String hspId, String crowdId, String taocanId, String source, String specialAreaId, String IsImpower, CountType1Data countType1Data) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Typed input is clamped in a fixed order: round to the step, raise to the minimum,
            // then the daily cap, the order cap and finally stock, so a later clamp wins.
            case R.id.ed_goods_num:
                new AppUtils().showDialogInputNum(context, new AppUtils.DialogCallBackWithString() {
                    @Override
                    public void callBack(String s) {
                        try {
                            // Empty input becomes 0; the minimum check below then raises it to
                            // minimumBuy.
                            currentNum = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                        } catch (Exception e) {
                            LogUtils.show(e);
                            // A parse failure, such as a number too large for int, falls back to
                            // the stock amount, which the caps below then reduce further.
                            currentNum = data.getGoodsAmount();// 手动输入超出最大库存
                        }
                        if (pieceOfNum > 0) {
                            // Integer division rounds down to a whole multiple of the step; for
                            // example a step of 5 turns 23 into 20.
                            currentNum = currentNum / pieceOfNum * pieceOfNum;
                        }
                        // Runs after rounding, so the minimum wins even if it is not a multiple:
                        // minimum 10, step 5, input 7 gives 5 and then 10.
                        if (currentNum <= minimumBuy) {
                            currentNum = minimumBuy;
                        }
                        if (oneDayMaxBuyNum != 0) {//单日限购
                            if (currentNum >= oneDayMaxBuyNum) {
                                currentNum = oneDayMaxBuyNum;
                                UiUtils.toast(context, "当前商品最大购买数量为" + currentNum + "台");
                            }
                        }
                        if (oneOrderMaxBuyNum != 0) {//单笔限购
                            if (currentNum >= oneOrderMaxBuyNum) {
                                currentNum = oneOrderMaxBuyNum;
                                UiUtils.toast(context, "每单最大购买" + currentNum + "台");
                            }
                        }
                        // Stock is checked last, so the result can drop below minimumBuy: stock 3
                        // with minimum 10 ends at 3.
                        if (currentNum >= data.getGoodsAmount()) {
                            currentNum = data.getGoodsAmount();
                            UiUtils.toast(context, "当前商品库存数量为" + currentNum + "台");
                        }
                        // The text must be written before updatePrice, because updatePrice sends
                        // the text as ProCount.
                        ed_goods_num.setText(String.valueOf(currentNum));
                        updatePrice();
                    }
                }, ed_goods_num.getText().toString(), false);
                break;
            case R.id.imgClose:
                dismiss();
                break;
            // Minus subtracts one step and floors at minimumBuy; for example minimum 10, step 5
            // and current 12 gives 7 and then 10.
            case R.id.tv_goods_minus:// 减
                currentNum = currentNum - pieceOfNum;
                if (currentNum <= minimumBuy) {
                    currentNum = minimumBuy;
                    if (firstMiniNumTips) {
                        ToastUtil.showToast("数量不能低于起批量");
                    }
                    firstMiniNumTips = false;
                }
                ed_goods_num.setText(String.valueOf(currentNum));
                updatePrice();
                break;
            case R.id.tv_goods_plus:// 加
                // Plus adds one step without rounding or a minimum check, then applies the daily
                // cap, the order cap and stock in the same order as typed input.
                currentNum = currentNum + pieceOfNum;
                if (oneDayMaxBuyNum != 0) {//单日限购
                    if (currentNum >= oneDayMaxBuyNum) {
                        currentNum = oneDayMaxBuyNum;
                        UiUtils.toast(context, "当前商品最大购买数量为" + currentNum + "台");
                    }
                }
                if (oneOrderMaxBuyNum != 0) {//单笔限购
                    if (currentNum >= oneOrderMaxBuyNum) {
                        currentNum = oneOrderMaxBuyNum;
                        UiUtils.toast(context, "每单最大购买" + currentNum + "台");
                    }
                }
                if (currentNum >= data.getGoodsAmount()) {
                    currentNum = data.getGoodsAmount();
                    UiUtils.toast(context, "当前商品库存数量为" + currentNum + "台");
                }
                ed_goods_num.setText(String.valueOf(currentNum));
                updatePrice();
                break;
            // Buy first gathers up to three notice texts; if any is non-empty it shows a notice
            // dialog whose confirm callback continues the purchase.
            case R.id.txtBuy:
                String newspaperLoadingTipsContent = data.getNewspaperLoadingTipsContent();
                String
                        tips = "",
                        tipsDetail = "";

                // Rush-purchase wording, used when both advance flags are 1.
                if (data.getIsAdvance() == 1 && data.getIsAdvanceTime() == 1) {
                    tips = "抢购商品均为库存紧缺的爆款商品，下单后需平台抢单；";
                    tipsDetail = "若接单失败，订金将在24小时内原路退回。";
                }
                // Assigned after the advance text, so a pre-sale item replaces tips while
                // tipsDetail keeps the advance detail.
                if (data.getIsPreSale() == 1) {
                    SimpleDateFormat dp1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat dp2 = new SimpleDateFormat("yyyy年MM月dd日");
                    Date d = null;
                    try {
                        // The time may use a 'T' date-time separator, which is replaced so dp1 can
                        // parse it; if parsing fails, the raw string is shown instead of the
                        // formatted date.
                        d = dp1.parse(data.getPreSaleSendGoodsTime().replaceAll("T", " "));
                    } catch (ParseException e) {
                        LogUtils.show(e);
                    }
                    tips = "该商品为预售商品\n" +
                            "最晚发货时间：" + (d == null ? data.getPreSaleSendGoodsTime() : dp2.format(d));
                }

                // && binds tighter than ||, so product type 8 always skips the notice; other types
                // skip it only when all three texts are empty.
                if (TextUtils.isEmpty(tips)
                        && TextUtils.isEmpty(tipsDetail)
                        && TextUtils.isEmpty(newspaperLoadingTipsContent)
                        || data.getProType() == 8) {
                    loadCheckCanBuy();
                } else {
                    new AppUtils().showDialogGoodsXDXZTips(context, tips, tipsDetail, newspaperLoadingTipsContent,
                            () -> loadCheckCanBuy());
                }
                break;
        }
    }

    /**
     * Product types 11 and 12 must pass a membership check before buying; all other types go
     * straight to goToBuy.
     */
    public void loadCheckCanBuy() {
        if (data.getProType() == 11 || data.getProType() == 12) {
            HashMap map = new HashMap();
            map.put("UserSn", UserUtil.getUserSN_R(context));
            new HttpUtils(context, PersonalAccessor.IsSpecialDetails, null, new HttpUtils.JsonCallBack() {
                @Override
                public void getJsonCallBack(String json) {
                    try {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.optString("code", "");
                        // Only a code of "1" with data.isJoin true proceeds. When isJoin is false
                        // a dialog is shown; other codes and parse errors only log or do nothing.
                        if (code.equals("1")) {
                            boolean isJoin = jo.getJSONObject("data").optBoolean("isJoin", false);
                            if (isJoin) {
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
     * 去购买
     */
    void goToBuy() {
        // Opens the order confirmation screen. The quantity comes from ed_goods_num's text, which
        // every change keeps equal to currentNum.
        Intent i = new Intent(context, ConfirmOrderActivityV2.class);
        // The advance path sends the count and type as separate extras; product type 13 is passed
        // through, and every other type is sent as 5.
        if (data.getIsAdvance() == 1 && data.getIsAdvanceTime() == 1) {// 如果当前是预售商品
            i.putExtra("isAdvance", true);//是否预售
            i.putExtra("buycount", Integer.valueOf(ed_goods_num.getText().toString()));
            i.putExtra("protype", data.getProType() == 13 ? 13 : 5);
            i.putExtra("taoid", taocanId);
            i.putExtra("CrowdId", crowdId);
        } else {
            // The normal path sends a one-element ProInfo list, whose taocanId comes from data's
            // spec list rather than the taocanId field.
            ArrayList<ProInfo> proInfoList = new ArrayList<>();
            ProInfo proInfo = new ProInfo();
            proInfo.setBuyCount(Integer.valueOf(ed_goods_num.getText().toString()));
            proInfo.setProId(data.getProId());
            proInfo.setProType(data.getProType());
            proInfo.setTaocanId(data.getSpecList().getTaocanId());
            proInfo.setIsImpower(IsImpower);
            proInfo.setHspId(hspId);
            proInfoList.add(proInfo);
            i.putExtra("proInfoList", proInfoList);
        }
        // These extras are added on both paths.
        i.putExtra("proid", String.valueOf(data.getProId()));
        i.putExtra("proType", data.getProType());
        i.putExtra("proSaleType", data.getProSaleType());
        i.putExtra("user_sn", data.getUserSN_S());
        i.putExtra("from.source", source);
        i.putExtra("IsImpower", IsImpower);
        i.putExtra("hspId", hspId);
        i.putExtra("countType1Data", countType1Data);
        // The analytics event is sent after the screen starts, and the dialog then closes.
        context.startActivity(i);
        // 友盟埋点
        MobclickAgent.onEventObject(context, "HmmApp_commodityDetail_click_purchase", new Param()
                .add("sku_ID", data.getProId())
                .add("goods_name", data.getProName())
                .add("first_class", data.getCodeLevelName1())
                .add("second_class", data.getCodeLevelName2())
                .add("third_class", data.getCodeLevelName3())
                .add("brand_name", data.getBrandName())
                .add("source", source)
                .get());
        dismiss();
    }

    /**
     * Shows up to three price tiers. Example: tiers with counts 10, 50 and 0 produce "minimum台起订",
     * "11 - 50台" and "≥ 51台". A count of 0 marks the open-ended last tier.
     */
    private void showLadderPrice() {
        List<GoodsDetailsData.MatrixPriceListBean> matrixPriceListBeans = data.getMatrixPriceList();
        // Hidden when there are no tiers or IsImpower is "1".
        if (matrixPriceListBeans.size() == 0
                || (!TextUtils.isEmpty(IsImpower) && IsImpower.equals("1"))
        ) {
            findViewById(R.id.mLlPriceBg).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mLlPriceBg).setVisibility(View.VISIBLE);

            //reset
            ((TextView) findViewById(R.id.mTvCount1)).setText("");
            ((TextView) findViewById(R.id.mTvPrice1)).setText("");
            ((TextView) findViewById(R.id.mTvCount2)).setText("");
            ((TextView) findViewById(R.id.mTvPrice2)).setText("");
            ((TextView) findViewById(R.id.mTvCount3)).setText("");
            ((TextView) findViewById(R.id.mTvPrice3)).setText("");
            // All rows were cleared first, so tiers from an earlier item do not linger after a
            // spec switch.
            for (int i = 0; i < matrixPriceListBeans.size(); i++) {
                int currentCount = matrixPriceListBeans.get(i).getProCount();
                String s = "";
                // The price string is parsed as a float before formatting, so a non-numeric price
                // throws here.
                String currentPrice = CommonUtils.getStringOutFlout(Float.parseFloat(matrixPriceListBeans.get(i).getProPrice()));
                if (i == 0) {
                    // The first row shows data's minimum buy, not the tier's own count.
                    s = data.getMinimumBuy() + "台起订";
                    ((TextView) findViewById(R.id.mTvCount1)).setText(s);
                    ((TextView) findViewById(R.id.mTvPrice1)).setText("￥" + currentPrice);
                } else {
                    if (currentCount != 0) {
                        // A bounded tier starts one above the previous tier's count.
                        s = (matrixPriceListBeans.get(i - 1).getProCount() + 1) + " - " + currentCount + "台";
                        ((TextView) findViewById(R.id.mTvCount2)).setText(s);
                        ((TextView) findViewById(R.id.mTvPrice2)).setText("￥" + currentPrice);
                    } else {
                        s = "≥ " + (matrixPriceListBeans.get(i - 1).getProCount() + 1) + "台";
                        // With only two tiers, the open-ended tier goes in the second row instead
                        // of the third.
                        if (matrixPriceListBeans.size() == 2) {
                            ((TextView) findViewById(R.id.mTvCount2)).setText(s);
                            ((TextView) findViewById(R.id.mTvPrice2)).setText("￥" + currentPrice);
                        } else {
                            ((TextView) findViewById(R.id.mTvCount3)).setText(s);
                            ((TextView) findViewById(R.id.mTvPrice3)).setText("￥" + currentPrice);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 初始化数据
     *
     * @param data
     */
    public void init(GoodsDetailsData data) {
        // Resets currentNum to the minimum for the new snapshot; oneOrderMaxBuyNum is left to the
        // coming price reply.
        this.data = data;
        minimumBuy = data.getMinimumBuy();
        pieceOfNum = data.getPieceOfNum();
        oneDayMaxBuyNum = data.getOneDayMaxBuyNum();
        currentNum = minimumBuy;

        // Uses the first product image, so the image list must not be empty.
        ImageUtils.showRound(context, data.getProImage().get(0), findViewById(R.id.img), 2);
        ((TextView) findViewById(R.id.txt01)).setText(data.getProName());
        ((TextView) findViewById(R.id.txtSpec)).setText("已选：" + data.getSpecStr());
        if (TextUtils.isEmpty(data.getLimitBuyMessage())) {
            findViewById(R.id.layoutLimitBuyMessage).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutLimitBuyMessage).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtLimitBuyMessage)).setText(data.getLimitBuyMessage());
        }
        ((TextView) findViewById(R.id.txtPieceOfNum)).setText("1件" + pieceOfNum + "台");
        // Written before updatePrice, which reads this text as the quantity.
        ed_goods_num.setText(minimumBuy + "");
        updatePrice();
        showLadderPrice();
        setSpecInfo();
        AppUtils.setGoToBuyBtnState(data, findViewById(R.id.txtBuy), 0, null, this);
        // Shows the dialog only if it is hidden, so a reload after a spec switch refreshes it in
        // place.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Requests details with the stored id fields. On code "1" the reply is parsed into data and
     * passed to init; otherwise the server's showMsg is toasted. Parse errors are only logged.
     */
    public void loadData() {
        HashMap map = new HashMap();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);
        map.put("TaocanId", taocanId);
        map.put("SpecialAreaId", specialAreaId);
        map.put("IsImpower", IsImpower);
        new HttpUtils(context, PersonalAccessor.GetGoodsDetails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<GoodsDetailsData>() {
                        }.getType();
                        data = gson.fromJson(jo.optString("data", ""), type);
                        init(data);
                    } else {
                        UiUtils.toast(context, jo.optString("showMsg", ""));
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
     * Quotes the price for the quantity in ed_goods_num. The reply arrives asynchronously, so a
     * per-order cap it returns only affects later quantity changes.
     */
    public void updatePrice() {
        HashMap map = new HashMap();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", String.valueOf(data.getProId()));
        map.put("ProCount", ed_goods_num.getText().toString());
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("TaocanId", taocanId);
        map.put("SpecialAreaId", specialAreaId);
        map.put("IsImpower", IsImpower);
        new HttpUtils(context, PersonalAccessor.RGetGoodsPrice, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<GoodsPriceData>() {
                        }.getType();
                        GoodsPriceData priceData = gson.fromJson(jo.getString("data"), type);
                        oneOrderMaxBuyNum = priceData.getOneOrderMaxBuyNum();
                        // The HSP price is preferred whenever it is non-empty; otherwise the
                        // regular price is used.
                        String price = TextUtils.isEmpty(priceData.getHspPrice()) ? priceData.getProPrice() : priceData.getHspPrice();
                        // The chosen price passes through AppUtils.checkBlackPrice before the
                        // totals are computed.
                        countAllMoney(AppUtils.checkBlackPrice(context, priceData, price));
                        if (priceData.getOneOrderMaxBuyNum() > 0) {
                            findViewById(R.id.txtOneOrderMaxBuyNum).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtOneOrderMaxBuyNum)).setText("*每单最大购买" + priceData.getOneOrderMaxBuyNum() + "台");
                        } else {
                            // INVISIBLE rather than GONE, so the label keeps its space in the
                            // layout.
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
        }).enqueueJson(map, 2);
    }

    /**
     * Multiplies the displayed quantity by the unit price with MethodUtils.math (for example 20
     * times 12.5 gives 250) and shows both the unit price and the total, with the count and total
     * wrapped in red font tags.
     */
    void countAllMoney(Object pp) {
        int num = Integer.valueOf(ed_goods_num.getText().toString());
        String allMoney = MethodUtils.math(num, "*", pp);
        ((TextView) findViewById(R.id.tv_goods_price)).setText("￥" + MethodUtils.formatNumberKeepZero(pp));
        ((TextView) findViewById(R.id.txtAllPrice)).setText(Html.fromHtml("共<font color='#EC2F2F'>" + num + "</font>件商品，总金额：<font color='#EC2F2F'>￥" + MethodUtils.formatNumberKeepZero(allMoney) + "</font>"));
    }

    /**
     * Builds one row per spec group with a chip per option, highlighting the options of the
     * current item; the layout is cleared first so repeated init calls do not stack rows.
     */
    void setSpecInfo() {
        LinearLayout parent = findViewById(R.id.layoutSpecRoot);
        parent.removeAllViews();
        // Spec ids of the current item, one set shared by every chip's click lambda, so
        // replaceSpecGroupId changes this same set.
        Set<Integer> ids = new HashSet<>();
        for (GoodsDetailsData.SpecListBean.ProListBean proListBean : data.getSpecList().getProList()) {
            // 获取当前商品SpecId
            if (data.getProId() == proListBean.getProId()) {
                for (GoodsDetailsData.SpecListBean.ProListBean.SpecInfoBean specInfoBean : proListBean.getSpecInfo()) {
                    ids.add(specInfoBean.getSpecId());
                }
            }
        }
        // 初始化视图
        for (GoodsDetailsData.SpecListBean.SpecInfoBean specInfo : data.getSpecList().getSpecInfo()) {
            View view = UiUtils.getView(context, R.layout.item_goods_detail_dialog_spec);
            ((TextView) view.findViewById(R.id.txt)).setText(specInfo.getSpecTitle());
            ChipGroup chipGroup = view.findViewById(R.id.chipGroup);
            chipGroup.removeAllViews();
            for (GoodsDetailsData.SpecListBean.SpecInfoBean.ItemsBean items : specInfo.getItems()) {
                View view1 = UiUtils.getView(context, R.layout.item_goods_detail_dialog_spec_sub);
                TextView txt = view1.findViewById(R.id.txt);
                txt.setTag(items.getSpecId());
                txt.setText(items.getSpecName());
                for (Integer id : ids) {
                    if (items.getSpecId() == id) {
                        txt.setBackgroundResource(R.drawable.bg_gd_d_s_on);
                    }
                }
                // The tag carries the option's specId into the swap.
                txt.setOnClickListener(v -> replaceSpecGroupId(ids, (Integer) v.getTag()));
                chipGroup.addView(view1);
            }
            parent.addView(view);
        }
    }

    /**
     * 替换specid
     *
     * @param ids
     * @param specId
     */
    void replaceSpecGroupId(Set<Integer> ids, int specId) {
        LogUtils.show("替换前：" + ids);
        // Tapping an option that is already selected does nothing.
        if (ids.contains(specId)) {
            LogUtils.show(specId + "已经存在");
            return;
        }
        // 找到组别，然后替换
        for (GoodsDetailsData.SpecListBean.SpecInfoBean specInfo : data.getSpecList().getSpecInfo()) {
            for (GoodsDetailsData.SpecListBean.SpecInfoBean.ItemsBean items : specInfo.getItems()) {
                if (specId == items.getSpecId()) {
                    for (GoodsDetailsData.SpecListBean.SpecInfoBean.ItemsBean items0 : specInfo.getItems()) {
                        if (ids.remove(items0.getSpecId())) {
                            ids.add(specId);
                            LogUtils.show("替换后：" + ids);
                            searchGoodsWithSpecId(ids);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据specId搜索匹配商品
     *
     * @param ids
     */
    void searchGoodsWithSpecId(Set<Integer> ids) {
        // An item matches when every one of its spec ids is in the set; an item with no spec
        // entries also matches. Each matching item rewrites the id fields, calls loadData and
        // refreshes the host activity.
        for (GoodsDetailsData.SpecListBean.ProListBean proListBean : data.getSpecList().getProList()) {
            boolean canUse = true;
            for (GoodsDetailsData.SpecListBean.ProListBean.SpecInfoBean specInfoBean : proListBean.getSpecInfo()) {
                if (!ids.contains(specInfoBean.getSpecId())) {
                    canUse = false;
                }
            }
            if (canUse) {
                LogUtils.show("符合规格的商品：" + proListBean.getProId());
                proId = String.valueOf(proListBean.getProId());
                goodsType = String.valueOf(proListBean.getProType());
                hspId = String.valueOf(proListBean.getHspId());
                crowdId = String.valueOf(proListBean.getCrowdId());
                taocanId = String.valueOf(proListBean.getTaocanId());
                specialAreaId = String.valueOf(proListBean.getSpecialAreaId());
                IsImpower = String.valueOf(proListBean.getIsImpower());
                loadData();

                // Copies the new ids to the host screen and triggers its refresh, but only when
                // the context is a GoodsDetailActivity.
                if (context instanceof GoodsDetailActivity) {
                    ((GoodsDetailActivity) context).setProId(proId);
                    ((GoodsDetailActivity) context).setGoodsType(goodsType);
                    ((GoodsDetailActivity) context).setHspId(hspId);
                    ((GoodsDetailActivity) context).setCrowdId(crowdId);
                    ((GoodsDetailActivity) context).setTaocanId(taocanId);
                    ((GoodsDetailActivity) context).setSpecialAreaId(specialAreaId);
                    ((GoodsDetailActivity) context).setIsImpower(IsImpower);
                    ((GoodsDetailActivity) context).getSmartRefreshLayout().autoRefresh();
                }
            }
        }
    }

    /**
     * Does nothing until data has been loaded; otherwise it requests the service info for the
     * given proId, and parse errors are only logged.
     */
    public void loadGoodsOtherInfo(String proId) {
        if (data == null) {
            return;
        }
        HashMap para = new HashMap();
        para.put("proId", proId);
        new HttpUtils(context, PersonalAccessor.GetSPUServices, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<GoodsOtherInfoData>() {
                        }.getType();
                        GoodsOtherInfoData data1 = gson.fromJson(jo.optString("data", ""), type);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(para, 2);
    }

}
