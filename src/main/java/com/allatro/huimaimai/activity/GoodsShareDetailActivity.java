/*
 * Shows a product's share-detail page. onCreate reads the product id and source from the intent,
 * sets up pull-to-refresh and calls loadData. loadData fetches the product, stores it in the
 * shared data field, then fills the banner, price, title, attribute summary, after-sales and
 * detail web views, and chains loadGoodsOtherInfo for the share commission row. The data field
 * controls the other requests: loadGoodsOtherInfo, loadGoodsAttr and the contact click all return
 * early while it is still null. onClick sends the back, attribute and contact taps to their
 * handlers.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.GoodsDetailBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.GoodsDetailAttrData;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.model.GoodsOtherInfoData;
import com.allatro.huimaimai.model.GoodsShareDetailsData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.WXShareOneGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsAttrDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GoodsShareDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous callbacks below can pass the activity as a Context, since inside them
     * "this" is the callback object.
     */
    Context context = this;
    String proId;
    /**
     * Null until the first successful loadData response, and replaced by each refresh; the click
     * handlers and follow-up requests read it at the moment they run.
     */
    GoodsShareDetailsData data;
    /**
     * Normalized to a non-null string in onCreate and passed on to the share screen unchanged.
     */
    String source;//来源
    SmartRefreshLayout smartRefreshLayout;
    NestedScrollView scrollView;
    Banner banner;
    WebView webView01;
    /**
     * Created lazily on the first successful attribute load and reused after that, so repeated
     * taps re-initialize one dialog.
     */
    GoodsAttrDialog goodsAttrDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_detail);
        MethodUtils.setStatusBarStyle(this, "#ffffff",true);
        proId = getIntent().getStringExtra("ProId");
         source = getIntent().getStringExtra("from.source");
        // A missing extra becomes "" so the later putExtra("source", source) never forwards null.
        if(TextUtils.isEmpty(source)){
            source = "";
        }
        LogUtils.show("proId="+proId+"  source="+source);


        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        scrollView = findViewById(R.id.scrollView);
        banner = findViewById(R.id.banner);
        webView01 = findViewById(R.id.webView01);


        CommonUtils.setRefreshStyleWithIndex(context,smartRefreshLayout);
        // The refresh ends as soon as the request is queued, not when the response arrives, so the
        // spinner does not track the network call.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadData();
            LogUtils.show("下拉刷新");
            refreshLayout.finishRefresh();
        });
        // Load-more has nothing to append on this page and is closed straight away.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
        });

        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutGoodsAttr:
                loadGoodsAttr();
                break;
            case R.id.layoutCall:
                if (data == null) {
                    return;
                }
                // The product id is parsed to int for the customer-service lookup; the callback
                // then chooses how to open contact by the seller type it returns.
                AppUtils.loadKFInfo(context, data.getUserSN_S(), 0, Integer.parseInt(proId), 1, new AppUtils.KFCallBack() {
                    @Override
                    public void callback(KFData kfData) {
                        switch (kfData.getSellerType()) {
                            case 1:
                                boolean isActivity = GoodsShareDetailActivity.this.context instanceof BaseActivity;
                                break;
                            case 2:
                                // Seller type 2 opens the chat through the helper, with the loaded
                                // product attached under the page label.
                                AppUtils.showQiyuWithShareGoods(GoodsShareDetailActivity.this.context, kfData, data, "慧分享-商品详情页");
                                break;
                        }
                    }
                });
                break;
        }
    }

    //加载商品信息
    public void loadData() {
        // Every response field is applied inside one try. An exception is only logged and leaves
        // the rest of the page unfilled. A missing image list gives a banner with no images.
        HashMap<String, String> map = new HashMap<>();
        // The request is keyed by the stored user's area, club and default address, so the same
        // product can return different prices or stock per user.
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ClubSN", UserUtil.getUserSN_R(context));
        map.put("AddressId", UserUtil.getUserAddressDefId(context));
        map.put("ProId", proId);
        HttpUtils utils = new HttpUtils(context, PersonalAccessor.CustomerGetQwyxGoodsDetails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Only code "1" fills the page; any other code is ignored, and getError is
                    // empty, so a failed request leaves the current content as it was.
                    if (object.optString("code", "").equals("1")) {
                        GoodsShareDetailsData model = new Gson().fromJson(object.optString("data", ""), new TypeToken<GoodsShareDetailsData>() {
                        }.getType());
                        data = model;

                        // Issued only after data is assigned, because loadGoodsOtherInfo returns
                        // at once while data is null.
                        loadGoodsOtherInfo(proId);
                        //商品轮播图
                        ArrayList<GoodsDetailBannerData> datas = new ArrayList<>();
                        // The video, when present, is added first and flagged true, so it becomes
                        // the banner's first page ahead of the images.
                        if(!TextUtils.isEmpty(data.getVideo())){
                            datas.add(new GoodsDetailBannerData(data.getVideo(),true));
                        }
                        // Images arrive as one comma-separated string; "a.jpg,b.jpg" gives two
                        // pages, or three pages when there is also a video.
                        String[] arrayPics = TextUtils.isEmpty(data.getImages()) ? new String[0] : data.getImages().split(",");
                        for(int i=0;i<arrayPics.length;i++) {
                            datas.add(new GoodsDetailBannerData(arrayPics[i],false));
                        }
                        GoodsDetailBannerAdapter adapter = new GoodsDetailBannerAdapter(context,datas);
                        banner.setAdapter(adapter,true);
                        banner.isAutoLoop(false);
                        banner.setIndicator(new CircleIndicator(context));
                        banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
                        banner.setIndicatorNormalColor(Color.parseColor("#ececec"));
                        //画廊效果：(屏幕宽度 - 中间item占用宽度)平分成两边各自露出的宽度
                        int screenWidth= Constants.screenWidth;                   //屏幕宽度
                        LogUtils.show("屏幕宽度："+screenWidth);
                        float scaleRulerWidth = BannerUtils.dp2px(220);//中间item宽度
                        LogUtils.show("中间item宽度："+scaleRulerWidth);
                        double rate = scaleRulerWidth/220.0;//比例
                        LogUtils.show("比例："+rate);
                        // Worked example at density 3 on a 1080px screen: 220dp is 660px, so rate
                        // is 3.0; 238dp is 714px, (1080-714)/2 = 183px per side, and 183/3 = 61 is
                        // what gets passed in.
                        double leftWidth = (screenWidth-BannerUtils.dp2px(238))/2;//剩下长度平分得到某一边的宽度
                        leftWidth = leftWidth/rate;//真实设置的宽度
                        LogUtils.show("剩下长度平分得到某一边的宽度："+leftWidth);
                        // The side widths are truncated to int. The page spacing is 10 and the
                        // side scale is 1f, so the side pages are not shrunk.
                        banner.setBannerGalleryEffect((int)leftWidth, (int)leftWidth, 10, 1f);//10：itemview之间的间距  1f：两边视图scale

                        //商品价格
                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtProPrice)), data.getProPrice(), 14, 22);
                        //划线价
                        ((TextView) findViewById(R.id.txtSharePriceMarket)).setText("￥"+data.getPriceUnderline());
                        ((TextView) findViewById(R.id.txtSharePriceMarket)).getPaint().setFlags(((TextView) findViewById(R.id.txtSharePriceMarket)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        //已分享
                        ((TextView) findViewById(R.id.txtShareCount)).setText("已分享" + data.getShareCount());
                        //商品名
                        ((TextView) findViewById(R.id.txtTitle)).setText(data.getProName());


                        //收货地址
                        ((TextView) findViewById(R.id.txtAddress)).setText(UserUtil.getUserAddressSSQ(context));
                        //参数
                        ((TextView) findViewById(R.id.txtSpec)).setText(data.getSpecStr());

                        //商品属性
                        if (data.getGoodsAttrList() != null) {
                            // The attribute row is clickable only when the list is present. A null
                            // list leaves the row in its layout default state, without a listener.
                            findViewById(R.id.layoutGoodsAttr).setOnClickListener(GoodsShareDetailActivity.this);

                            findViewById(R.id.txtAttrNoDataTips).setVisibility(View.GONE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.VISIBLE);
                            // At most the first three attributes are shown here; the full list is
                            // loaded into the dialog when the row is tapped.
                            if (data.getGoodsAttrList().size() > 0) {
                                ((TextView) findViewById(R.id.txtAttrVal01)).setText(data.getGoodsAttrList().get(0).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey01)).setText(data.getGoodsAttrList().get(0).getTitle());
                                if (data.getGoodsAttrList().size() > 1) {
                                    ((TextView) findViewById(R.id.txtAttrVal02)).setText(data.getGoodsAttrList().get(1).getContent());
                                    ((TextView) findViewById(R.id.txtAttrKey02)).setText(data.getGoodsAttrList().get(1).getTitle());
                                }
                                if (data.getGoodsAttrList().size() > 2) {
                                    ((TextView) findViewById(R.id.txtAttrVal03)).setText(data.getGoodsAttrList().get(2).getContent());
                                    ((TextView) findViewById(R.id.txtAttrKey03)).setText(data.getGoodsAttrList().get(2).getTitle());
                                }
                            } else {
                                // An empty list removes the listener and shows the no-data tip, so
                                // a refresh that empties the list also disables the row.
                                findViewById(R.id.layoutGoodsAttr).setOnClickListener(null);

                                findViewById(R.id.txtAttrNoDataTips).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.INVISIBLE);
                            }
                        }

                        // The after-sales web view appears only for a template with a positive id;
                        // otherwise it is removed from the layout.
                        if (data.getAfterSalesTemplate()!=null && data.getAfterSalesTemplate().getId()>0) {
                            findViewById(R.id.webViewActivity).setVisibility(View.VISIBLE);
                            MethodUtils.initWebViewFullWidth((WebView) findViewById(R.id.webViewActivity), data.getAfterSalesTemplate().getContent());
                        } else {
                            findViewById(R.id.webViewActivity).setVisibility(View.GONE);
                        }

                        //加载图文详情
                        MethodUtils.initWebViewFullWidth(webView01, data.getDetails());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        utils.enqueueJson(map, 2);
    }

    //加载商品 分享赚
    public void loadGoodsOtherInfo(String proId) {
        // Needs the loaded product, because the share payload built on click reads its name,
        // prices and images.
        if (data == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("proId", proId);
        HttpUtils utils = new HttpUtils(context, PersonalAccessor.GetSPUServices, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("code", "").equals("1")) {
                        GoodsOtherInfoData model = new Gson().fromJson(object.optString("data", ""), new TypeToken<GoodsOtherInfoData>() {
                        }.getType());
                        //分享内容
                        findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtShareMoney)).setText("分享赚￥" + MethodUtils.formatNumber(Double.valueOf(model.getCommission_ToC())));
                        // The payload reads the data field at click time, so after a refresh it
                        // uses the newest product, paired with the commission from this response.
                        findViewById(R.id.layoutShare).setOnClickListener(v -> {
                            WXShareOneGoodsData shareData = new WXShareOneGoodsData(proId,
                                    data.getProName(),
                                    data.getPriceUnderline(),
                                    data.getProPrice(),
                                    ImageUtils.checkComma(data.getImages()),
                                    MethodUtils.formatNumber(model.getCommission_ToC()));
                            // The share screen receives the single-product payload plus the entry
                            // source taken from the launching intent.
                            startActivity(new Intent(context, WXShareDialogActivity.class)
                                    .putExtra("WXShareOneGoodsData", shareData).putExtra("source",source));

                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        utils.enqueueJson(map, 2);
    }

    //加载属性
    public void loadGoodsAttr() {
        // Needs the loaded product for ProType in the request and for OuterSkuCode, which selects
        // the current variant in the dialog.
        if (data == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", data.getProType());
        // HspId and CrowdId are always sent as "0" from this page.
        map.put("HspId", "0");
        map.put("CrowdId", "0");

        HttpUtils utils = new HttpUtils(context, PersonalAccessor.GetGoodsAttrList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("code", "").equals("1")) {
                        ArrayList<GoodsDetailAttrData> datas = new Gson().fromJson(object.optString("data", ""), new TypeToken<ArrayList<GoodsDetailAttrData>>() {
                        }.getType());
                        if (goodsAttrDialog == null) {
                            goodsAttrDialog = new GoodsAttrDialog(context);
                        }
                        // Each successful response re-initializes the reused dialog with the new
                        // list, an empty second argument and the product's SKU code.
                        goodsAttrDialog.init(datas, "", data.getOuterSkuCode());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        utils.enqueueJson(map, 2);
    }
}
