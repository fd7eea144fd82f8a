/*
 * Builds a share sheet for one subsidised product from the HxdShareGoodsData passed in the intent.
 * It fills a product summary, a large poster layout and a small mini-program card, then lets the
 * user copy promotional text, share to WeChat friends or Moments, or save the poster. On start it
 * requests the product's materials, and a reply with code "1" then triggers a short-link request
 * whose result is kept in a field and appended to every copied text. Moments and save first fetch
 * a share-code image, and only once it has loaded is the poster captured and then shared or saved.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdScDialogAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.HxdScDialogData;
import com.allatro.huimaimai.model.HxdScUrlData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HxdShareGoodsCBDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for every helper call and Intent in this class.
     */
    Context context = this;
    /**
     * Read once in onCreate from the "hxdShareGoodsData" extra; most paths check it for null
     * before using it.
     */
    HxdShareGoodsData hxdShareGoodsData;
    HxdScDialogAdapter adapter;
    /**
     * Passed through unchanged to the price-edit screen, the analytics events and the WeChat share
     * call.
     */
    String source;
    /**
     * Set only by a successful short-link reply; until then copied text ends with the link label
     * and nothing after it.
     */
    String strWXAShortLink = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_share_goods_cb_dialog);

        MethodUtils.setStatusBarStyle(this, "#939393", true);

        // Both extras are read before init so that every view and request below can use them.
        hxdShareGoodsData = (HxdShareGoodsData) getIntent().getSerializableExtra("hxdShareGoodsData");
        source = getIntent().getStringExtra("source");

        // Closes this sheet when the price-update screen posts its update event, so stale prices
        // are not left on screen.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    String strEvent = String.valueOf(object);
                    if (strEvent.equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        //关闭当前页面
                        finish();
                    }
                }
            }
        });

        // Fills the views and starts the materials request chain through loadScData.
        init();

        AppUtils.loadHxdShareCountData(context, hxdShareGoodsData.getProId());
    }

    /**
     * Every way of closing, including the event listener and buttons, goes through here, so no
     * close animation is ever played.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the dimmed background behaves the same as the close button.
            case R.id.layoutBg:
            case R.id.txtClose:
                finish();
                break;

            // Hands the same data and source to the price-edit screen, then closes this sheet
            // rather than leaving it behind.
            case R.id.txtModify:
                context.startActivity(new Intent(context, HxdUpdatePriceDialogActivity.class)
                        .putExtra("hxdShareGoodsData", hxdShareGoodsData)
                        .putExtra("source", source));
                finish();
                break;

            case R.id.txtCopy:
                copyText();
                break;

            // Copies the text first so it is on the clipboard when WeChat opens; the poster is
            // shared only after the share code loads.
            case R.id.layoutWXPYQ:
                if (hxdShareGoodsData != null) {
                    copyText();
                    usePicType = 1;
                    loadOneGoodsCode();
                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "微信朋友圈", hxdShareGoodsData.getProId() + ""));
                }
                break;

            // Unlike Moments, this shares at once with a bitmap of layoutMiniPic and needs no
            // network request; the page path carries ClubSN and ProId as query parameters.
            case R.id.layoutWX:

                if (hxdShareGoodsData != null) {
                    copyText();
                    //友盟事件处理
                    AppUtils.umengWxShareGoods(context, hxdShareGoodsData.getProId() + "", hxdShareGoodsData.getProName(), source);

                    AppUtils.shareWxMiniProgramsWithBitmap(
                            context,
                            PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + hxdShareGoodsData.getProId(),
                            hxdShareGoodsData.getProName(),
                            ImageUtils.getBitmap(findViewById(R.id.layoutMiniPic)),
                            false);
                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "微信好友", hxdShareGoodsData.getProId() + ""));
                }
                break;

            // The save path copies no text; it sets the type and fetches the code inside the
            // permission callback.
            case R.id.layoutSave://保存图片

                if (hxdShareGoodsData != null) {

                    //运行时权限
                    MethodUtils.requestPermission(
                            context,
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            "保存图片，需要读写权限",
                            new MethodUtils.RequestPermissionCallBack() {
                                public void getCallBack() {
                                    //保存图片
                                    usePicType = 2;
                                    loadOneGoodsCode();
                                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "保存海报", hxdShareGoodsData.getProId() + ""));
                                }
                            });
                }
                break;
        }
    }

    /**
     * Written just before each loadOneGoodsCode call and read once at its start.
     */
    int usePicType = 1;//1分享微信 2保存图片
    private void loadOneGoodsCode() {
        final int picType = usePicType;

        // environmentVersion is "release" when Constants.isReleaseUrl() is true and "trial"
        // otherwise.
        Map<String, Object> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL);
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("proId", hxdShareGoodsData.getProId());
        params.put("isApp", "1");
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        // Unlike the other two requests, this one passes a loading message to HttpUtils.
        new HttpUtils(context, PersonalAccessor.GetShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            public void getJsonCallBack(String json) {
                try {
                    JSONObject root = new JSONObject(json);
                    // Any code other than "1" leaves the screen unchanged; a parse error is only
                    // logged, and getError does nothing.
                    if (root.optString("code", "").equals("1")) {
                        // The data field is the code image path; the poster is captured in the
                        // download callback so the bitmap includes the loaded code.
                        String sharePath = root.optString("data", "");
                        //加载码
                        ImageUtils.show(context, sharePath, (ImageView) findViewById(R.id.imgScreenshotCode), new ImageUtils.DownLoadListener() {
                            @Override
                            public void callback(Drawable drawable) {
                                // Sent for both the share and the save type, before the switch.
                                AppUtils.umengWxShareGoods(context, hxdShareGoodsData.getProId() + "", hxdShareGoodsData.getProName(), source);

                                // The type is the one captured when this request was made, so a
                                // later tap does not change what this pending callback does. Any
                                // value other than 1 or 2 only sends the analytics event.
                                switch (picType) {
                                    case 1:
                                        // Captures layoutBigPic, the whole poster with the code in
                                        // it, not the mini card used for friend shares.
                                        AppUtils.shareWxImage(context, findViewById(R.id.layoutBigPic), true);
                                        break;

                                    case 2:
                                        // The saved file is named from the current time in
                                        // yyyyMMddHHmmss form.
                                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutBigPic)), MethodUtils.getTime("yyyyMMddHHmmss"));
                                        break;
                                }
                            }
                        });
                    }


                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            public void getError() {
            }
        }).enqueueJson(params, 2);
    }


    /**
     * Fills the summary, the poster and the mini card; with null data nothing is shown and
     * loadScData is never started.
     */
    private void init() {
        if (hxdShareGoodsData != null) {
            //大图
            ImageUtils.show(context, hxdShareGoodsData.getProImage(), (ImageView) findViewById(R.id.imgGoods));
            ((TextView) findViewById(R.id.txtGoodsName)).setText(hxdShareGoodsData.getProName());
            ((TextView) findViewById(R.id.txtGoodsSpec)).setText(hxdShareGoodsData.getSpecStr());
            // The three summary prices are the sales price, the subsidised price and the
            // commission, each passed through formatNumber first.
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtPriceOther01), MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()), 10, 12);
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtPriceOther02), MethodUtils.formatNumber(hxdShareGoodsData.getCbSalesPrice()), 10, 12);
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtPriceOther03), MethodUtils.formatNumber(hxdShareGoodsData.getHxdCommission()), 10, 12);
            ((TextView) findViewById(R.id.txtCB01)).setText(hxdShareGoodsData.getCbActivityLabel());
            ((TextView) findViewById(R.id.txtCB02)).setText("补贴" + hxdShareGoodsData.getCbDiscountPercent() + "%");
            //是否可以改价
            findViewById(R.id.txtModify).setVisibility(hxdShareGoodsData.isEditPrice() ? View.VISIBLE : View.GONE);
            // Started here so the materials and short link can arrive while the user reads the
            // sheet.
            loadScData();


            AppUtils.setHxdShopLogo(context, hxdShareGoodsData.getShopLogo());
            AppUtils.setHxdShopName(context, hxdShareGoodsData.getShopName());
            AppUtils.setHxdShopDesc(context, hxdShareGoodsData.getShopDesc());

            ImageUtils.show(context, hxdShareGoodsData.getSharePosterImage(), (ImageView) findViewById(R.id.imgTopBg));
            // A failure starting the logo load is logged instead of aborting the rest of init; the
            // placeholder shows until the logo arrives.
            try {
                Glide.with(context).load(hxdShareGoodsData.getShopLogo()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new)).into((ImageView) findViewById(R.id.imgScreenshotShopLogo));
            } catch (Exception e) {
                LogUtils.show(e);
            }
            ((TextView) findViewById(R.id.txtScreenshotShopName)).setText(hxdShareGoodsData.getShopName());
            ((TextView) findViewById(R.id.txtScreenshotShopDesc)).setText(hxdShareGoodsData.getShopDesc());
            ImageUtils.showRound(context, hxdShareGoodsData.getProImage(), (ImageView) findViewById(R.id.imgScreenshotBig), 16);
            // The poster puts the subsidised price first and largest, then the sales price and the
            // discount amount.
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtScreenshotAllowancePrice), MethodUtils.formatNumber(hxdShareGoodsData.getCbSalesPrice()), 16, 26);
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtScreenshotPrice01), MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()), 10, 12);
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtScreenshotPrice02), MethodUtils.formatNumber(hxdShareGoodsData.getCbDiscountAmount()), 10, 12);

            // A one-item list, so the activity label is the only tag set with the product name.
            ArrayList<String> list = new ArrayList<>();
            list.add(hxdShareGoodsData.getCbActivityLabel());
            UiUtils.setTxtMoreTagWithOpenGithub((TextView) findViewById(R.id.txtScreenshotGoodsName), hxdShareGoodsData.getProName(), list);


            //小图
            ImageUtils.showRound(context, hxdShareGoodsData.getProImage(), (ImageView) findViewById(R.id.imgMini), 6);
            ((TextView) findViewById(R.id.txtMiniName)).setText(hxdShareGoodsData.getShopName() + "为您推荐");
            // The mini card shows the subsidised price, with the sales price as a struck-through
            // "原价" line below it.
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtMiniPrice01), MethodUtils.formatNumber(hxdShareGoodsData.getCbSalesPrice()), 14, 22);
            ((TextView) findViewById(R.id.txtMiniPrice02)).setText("原价¥" + MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()));
            ((TextView) findViewById(R.id.txtMiniPrice02)).getPaint().setFlags(((TextView) findViewById(R.id.txtMiniPrice02)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) findViewById(R.id.txtCBTag)).setText(hxdShareGoodsData.getCbActivityLabel());
        }
    }

    //加载素材
    private void loadScData() {

        // Guards the request, which reads the product id.
        if (hxdShareGoodsData == null) {
            return;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("cProId", hxdShareGoodsData.getProId());

        new HttpUtils(context, PersonalAccessor.GetAPPMaterialsByProId, null, new HttpUtils.JsonCallBack() {
            public void getJsonCallBack(String json) {
                try {
                    JSONObject root = new JSONObject(json);
                    if (root.optString("code", "").equals("1")) {
                        ArrayList<HxdScDialogData> list = new Gson().fromJson(root.getString("data"), new TypeToken<ArrayList<HxdScDialogData>>() {
                        }.getType());
                        // A non-empty list shows the materials list and hides the default text; a
                        // null or empty list does the reverse. getCopyWriting picks its text
                        // source from these visibilities.
                        if (list != null && list.size() != 0) {

                            findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutDefault).setVisibility(View.GONE);

                            adapter = new HxdScDialogAdapter(context, list);
                            RecyclerView recyclerView = findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);

                            // Preselects the first material so getCopyWriting has a selected item
                            // from the start.
                            adapter.selectItem(list.get(0));
                        } else {

                            findViewById(R.id.recyclerView).setVisibility(View.GONE);
                            findViewById(R.id.layoutDefault).setVisibility(View.VISIBLE);
                        }


                        // Runs after either branch, but only on code "1"; a failed materials
                        // request means the link stays empty.
                        loadWXAShortLink();

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    private void loadWXAShortLink() {

        if (hxdShareGoodsData == null) {
            return;
        }


        Map<String, Object> params = new HashMap<>();
        // This page path uses lowercase clubSN and proId, unlike the friend share path built in
        // onClick.
        params.put("page_url", "pages/goods/goodsDetail/goodsDetail" + "?clubSN=" + UserUtil.getUserSN_R(context) + "&proId=" + hxdShareGoodsData.getProId());
        params.put("is_permanent", false);

        new HttpUtils(context, PersonalAccessor.GetWXAShortLink, null, new HttpUtils.JsonCallBack() {
            public void getJsonCallBack(String json) {
                try {
                    JSONObject root = new JSONObject(json);
                    if (root.optString("code", "").equals("1")) {
                        //小程序短链
                        HxdScUrlData data = new Gson().fromJson(root.optString("data"), new TypeToken<HxdScUrlData>() {
                        }.getType());

                        strWXAShortLink = data.getLink();

                        ((TextView) findViewById(R.id.txtDefault)).setText(getCopyWriting() + "\n限量抢购链接：" + strWXAShortLink);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    void copyText() {
        // The suffix is added even when getCopyWriting returns an empty string or the link is
        // still empty.
        MethodUtils.addTextToClipboard(context, getCopyWriting() + "\n限量抢购链接：" + strWXAShortLink);
        UiUtils.toast(context, "已自动复制文案");
    }

    /**
     * Chooses the text from what is on screen: the selected material when the list is visible,
     * otherwise the generated default text when layoutDefault is visible, otherwise an empty
     * string.
     */
    String getCopyWriting() {
        if (findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE) {
            // Returns the first selected item's copywriting with the activity label on the line
            // above it.
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                for (HxdScDialogData item : adapter.getDatas()) {
                    if (item.isSelect()) {
                        return hxdShareGoodsData.getCbActivityLabel() + "\n" + item.getCopywriting();
                    }
                }
            }
        }
        // Reached when the list is hidden, or when it is visible but no item is selected; in the
        // latter case layoutDefault is hidden, so an empty string results.
        if (findViewById(R.id.layoutDefault).getVisibility() == View.VISIBLE) {
            String strSellPoint = "";
            // The selling-point line is added only when the text is non-empty, so no blank line
            // appears.
            if (!TextUtils.isEmpty(hxdShareGoodsData.getSellingPoint())) {
                strSellPoint = hxdShareGoodsData.getSellingPoint() + "\n";
            }

            // Lines are, in order: activity label, product name, optional selling point, then the
            // sales price, the subsidised price and the amount saved, all formatted in yuan.
            return hxdShareGoodsData.getCbActivityLabel() + "\n" + hxdShareGoodsData.getProName() + "\n" + strSellPoint + "日常价为：" + MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()) + "元\n补贴到手价：" + MethodUtils.formatNumber(hxdShareGoodsData.getCbSalesPrice()) + "元，立省：" + MethodUtils.formatNumber(hxdShareGoodsData.getCbDiscountAmount()) + "元";
        }
        return "";
    }
}
