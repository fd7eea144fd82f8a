/*
 * Shows a share dialog for the one goods item passed in the "hxdShareGoodsData" intent extra, and
 * lets the user copy promotional text, share a mini-program card to a WeChat friend, share a
 * poster to Moments, or save that poster to the device. Setup runs as a chain: onCreate calls
 * init, which fills the preview, poster and mini-card views and starts loadScData. loadScData then
 * starts loadWXAShortLink. The selected copywriting in the adapter and the short link in
 * strWXAShortLink are shared state, read later by getCopyWriting and copyText. Poster actions
 * first fetch a code image in loadOneGoodsCode, and only after it is displayed capture
 * layoutBigPic.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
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

import org.json.JSONObject;

/**
 * Dialog-style activity that handles every tappable view itself; onClick dispatches by view id.
 */
public class HxdShareGoodsYJHXDialogActivity extends BaseActivity implements View.OnClickListener {

    Context context = this;
    HxdShareGoodsData hxdShareGoodsData;
    HxdScDialogAdapter adapter;
    /**
     * Starts empty and is filled only by a successful loadWXAShortLink, so text copied before then
     * ends with "限量抢购链接：" and no link.
     */
    String strWXAShortLink = "";
    /**
     * Passed through unchanged to the analytics calls and to the price-update screen.
     */
    String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_share_goods_yjhx_dialog);
        MethodUtils.setStatusBarStyle(this, "#939393", true);
        // May be null if the caller omitted the extra; init and the click branches check for that.
        hxdShareGoodsData = (HxdShareGoodsData) getIntent().getSerializableExtra("hxdShareGoodsData");
        source = getIntent().getStringExtra("source");
        // Closes this dialog when the event string "HxdUpdatePriceDialogActivity_updatePriceData"
        // is delivered through the BaseActivity event listener.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object event) {
                if (event instanceof String && String.valueOf(event).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                    HxdShareGoodsYJHXDialogActivity.this.finish();
                }
            }
        });
        init();
        AppUtils.loadHxdShareCountData(context, hxdShareGoodsData.getProId());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit transition is replaced by no animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Selects what happens once the poster code has loaded: 1 shares layoutBigPic to WeChat, 2
     * saves it as a picture. loadOneGoodsCode copies the value at request time.
     */
    int usePicType = 1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the background and a tap on the close text both dismiss the dialog.
            case R.id.layoutBg:
            case R.id.txtClose:
                finish();
                break;
            case R.id.layoutWX:
                if (hxdShareGoodsData != null) {
                    // Copying happens before sharing, so the text is already on the clipboard when
                    // WeChat opens.
                    copyText();
                    //友盟分享
                    AppUtils.umengWxShareGoods(context, String.valueOf(hxdShareGoodsData.getProId()), hxdShareGoodsData.getProName(), source);
                    // The mini-program path carries ClubSN and ProId as query parameters. The card
                    // image is a bitmap of layoutMiniPic as filled in by init.
                    AppUtils.shareWxMiniProgramsWithBitmap(context, PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + hxdShareGoodsData.getProId(), hxdShareGoodsData.getProName(), ImageUtils.getBitmap(findViewById(R.id.layoutMiniPic)), false);
                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "微信好友", String.valueOf(hxdShareGoodsData.getProId())));
                }
                break;
            case R.id.layoutWXPYQ:
                if (hxdShareGoodsData != null) {
                    // Moments gets no direct share here; the share happens later, in the image
                    // callback of loadOneGoodsCode.
                    copyText();
                    usePicType = 1;
                    loadOneGoodsCode();
                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "微信朋友圈", String.valueOf(hxdShareGoodsData.getProId())));
                }
                break;

            case R.id.layoutSave:
                if (hxdShareGoodsData != null) {
                    //获取权限 保存海报
                    MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                        @Override
                        public void getCallBack() {
                            usePicType = 2;
                            loadOneGoodsCode();
                            new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "保存海报", String.valueOf(hxdShareGoodsData.getProId())));
                        }
                    });
                }
                break;

            case R.id.txtModify:
                // Hands the same goods data and source to the price-update screen and closes this
                // one. The event listener above covers the case where that screen reports back.
                context.startActivity(new Intent(context, HxdUpdatePriceDialogActivity.class)
                        .putExtra("hxdShareGoodsData", hxdShareGoodsData)
                        .putExtra("source", source));
                this.finish();
                break;

            case R.id.txtCopy:
                copyText();
                break;
        }
    }

    /**
     * Requests a share code image for this goods item with a "正在加载" loading message. It then loads
     * the returned data string into imgScreenshotCode, and acts on the poster only inside the
     * download callback, so the captured poster already contains the code.
     */
    private void loadOneGoodsCode() {
        // The snapshot keeps a later tap on another button from changing the action of a request
        // already in flight.
        final int picType = usePicType;
        HashMap<String, Object> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL);
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("proId", hxdShareGoodsData.getProId());
        params.put("isApp", "1");
        // Chooses "release" or "trial" from Constants.isReleaseUrl, so the code targets the
        // matching mini-program build.
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        new HttpUtils(context, PersonalAccessor.GetShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than "1" is ignored, and getError is empty, so a failed
                    // request leaves the dialog unchanged.
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.optString("data", "");
                        ImageUtils.show(context, data, findViewById(R.id.imgScreenshotCode), new ImageUtils.DownLoadListener() {
                            @Override
                            public void callback(Drawable drawable) {
                                //友盟分享
                                AppUtils.umengWxShareGoods(context, String.valueOf(hxdShareGoodsData.getProId()), hxdShareGoodsData.getProName(), source);
                                // The type is the one captured when this request was made, so a
                                // later tap does not change what this pending callback does.
                                switch (picType) {
                                    case 1:
                                        AppUtils.shareWxImage(context, findViewById(R.id.layoutBigPic), true);
                                        break;

                                    case 2:
                                        // The file name is the current time as yyyyMMddHHmmss, so
                                        // saves made in different seconds get different names.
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

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Fills three sets of views from the goods data: the dialog's own summary, the
     * Screenshot-prefixed poster views and the Mini-prefixed card views. It also starts loading
     * the copywriting. Nothing is filled when the extra is null.
     */
    private void init() {
        if (hxdShareGoodsData != null) {
            ImageUtils.show(context, hxdShareGoodsData.getProImage(), findViewById(R.id.imgGoods));

            ((TextView) findViewById(R.id.txtGoodsName)).setText(hxdShareGoodsData.getProName());
            ((TextView) findViewById(R.id.txtGoodsSpec)).setText(hxdShareGoodsData.getSpecStr());
            ((TextView) findViewById(R.id.txtGoodsZQ)).setText("分享赚 ¥" + MethodUtils.formatNumber(hxdShareGoodsData.getHxdCommission()));
            AppUtils.setPriceTxt(findViewById(R.id.txtProPrice), MethodUtils.formatNumber(hxdShareGoodsData.getAllowancePrice()), 12, 18);
            AppUtils.setPriceTxt(findViewById(R.id.txtBtLSJ01), MethodUtils.formatNumber(hxdShareGoodsData.getHxdMarketPrice()), 12, 14);
            AppUtils.setPriceTxt(findViewById(R.id.txtBtLSJ02), MethodUtils.formatNumber(hxdShareGoodsData.getHxdMarketPrice()), 12, 14);
            AppUtils.setPriceTxt(findViewById(R.id.txtBtPT01), MethodUtils.formatNumber(hxdShareGoodsData.getAllowancePlateformDiscountAmount()), 12, 14);
            AppUtils.setPriceTxt(findViewById(R.id.txtBtZF01), MethodUtils.formatNumber(hxdShareGoodsData.getAllowanceGovernmentDiscountAmount()), 12, 14);
            AppUtils.setPriceTxt(findViewById(R.id.txtBtZF02), MethodUtils.formatNumber(hxdShareGoodsData.getAllowanceGovernmentDiscountAmount()), 12, 14);
            ((TextView) findViewById(R.id.txtBtBottom)).setText("（零售价 - 平台补贴 = ￥" + MethodUtils.formatNumber(hxdShareGoodsData.getRetailerSalesPrice()) + "）");

            // The formatted platform subsidy is parsed back to a number. A positive value, such as
            // 5, shows layoutLsjAndPtbt01 and the bottom formula line. A value of 0 shows
            // layoutLsjAndPtbt02 and hides the formula.
            if (Double.parseDouble(MethodUtils.formatNumber(hxdShareGoodsData.getAllowancePlateformDiscountAmount())) > 0) {
                findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.GONE);
                findViewById(R.id.txtBtBottom).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.GONE);
                findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.VISIBLE);
                findViewById(R.id.txtBtBottom).setVisibility(View.GONE);
            }

            // The modify-price entry is offered only when the goods data allows price editing.
            findViewById(R.id.txtModify).setVisibility(hxdShareGoodsData.isEditPrice() ? View.VISIBLE : View.GONE);

            // Started from init so that the materials and then the short link load as soon as the
            // dialog opens.
            loadScData();
            AppUtils.setHxdShopLogo(context, hxdShareGoodsData.getShopLogo());
            AppUtils.setHxdShopName(context, hxdShareGoodsData.getShopName());
            AppUtils.setHxdShopDesc(context, hxdShareGoodsData.getShopDesc());

            ImageUtils.show(context, hxdShareGoodsData.getSharePosterImage(), findViewById(R.id.imgTopBg));

            try {
                // The logo load is wrapped so that a Glide failure is only logged. The placeholder
                // shows until the image arrives.
                Glide.with(context)
                        .load(hxdShareGoodsData.getShopLogo())
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .placeholder(R.drawable.icon_head_new))
                        .into((ImageView) findViewById(R.id.imgScreenshotShopLogo));
            } catch (Exception e) {
                LogUtils.show(e);
            }

            ((TextView) findViewById(R.id.txtScreenshotShopName)).setText(hxdShareGoodsData.getShopName());
            ((TextView) findViewById(R.id.txtScreenshotShopDesc)).setText(hxdShareGoodsData.getShopDesc());
            ImageUtils.showRound(context, hxdShareGoodsData.getProImage(), findViewById(R.id.imgScreenshotBig), 16);
            ((TextView) findViewById(R.id.txtScreenshotGoodsName)).setText(hxdShareGoodsData.getProName());
            ((TextView) findViewById(R.id.txtScreenshotAllowancePrice)).setText("¥" + MethodUtils.formatNumberKeepZero(hxdShareGoodsData.getAllowancePrice()));
            ((TextView) findViewById(R.id.txtScreenshotPrice01)).setText("¥" + MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()));
            ((TextView) findViewById(R.id.txtScreenshotPrice02)).setText("¥" + MethodUtils.formatNumber(hxdShareGoodsData.getAllowanceDiscountAmount()));

            ImageUtils.showRound(context, hxdShareGoodsData.getProImage(), findViewById(R.id.imgMini), 6);
            ((TextView) findViewById(R.id.txtMiniName)).setText(hxdShareGoodsData.getShopName() + "为您推荐");
            AppUtils.setPriceTxt(findViewById(R.id.txtMiniPrice01), MethodUtils.formatNumber(hxdShareGoodsData.getAllowancePrice()), 14, 22);
            ((TextView) findViewById(R.id.txtMiniPrice02)).setText("原价¥" + MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()));
            ((TextView) findViewById(R.id.txtMiniPrice02)).getPaint().setFlags(((TextView) findViewById(R.id.txtMiniPrice02)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Fetches the copywriting materials for this item with no loading message. An empty or null
     * list switches to the default layout; otherwise the list is shown with its first entry
     * selected. That visibility choice later decides which branch getCopyWriting takes.
     */
    private void loadScData() {
        if (hxdShareGoodsData == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cProId", hxdShareGoodsData.getProId());

        new HttpUtils(context, PersonalAccessor.GetAPPMaterialsByProId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        // A TypeToken keeps the generic element type, so Gson builds
                        // HxdScDialogData objects instead of generic maps.
                        java.lang.reflect.Type type = new TypeToken<ArrayList<HxdScDialogData>>() {
                        }.getType();
                        ArrayList<HxdScDialogData> list = gson.fromJson(jsonObject.getString("data"), type);
                        // Gson returns null when the data field is JSON null, which is treated the
                        // same as an empty list.
                        if (list == null || list.size() == 0) {
                            findViewById(R.id.recyclerView).setVisibility(View.GONE);
                            findViewById(R.id.layoutDefault).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutDefault).setVisibility(View.GONE);

                            adapter = new HxdScDialogAdapter(context, list);
                            RecyclerView recyclerView = findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);
                            // Preselecting the first entry means getCopyWriting has a selected
                            // item to return without any user tap.
                            adapter.selectItem(list.get(0));
                        }

                        //确保先加载文案，再加载短链
                        loadWXAShortLink();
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
     * Requests a non-permanent WeChat mini-program short link for this item's detail page. It
     * stores the link for copyText and puts the default text plus the link into txtDefault.
     */
    private void loadWXAShortLink() {
        if (hxdShareGoodsData == null) {
            return;
        }

        //根据proId获取小程序短链
        HashMap<String, Object> params = new HashMap<>();
        // This page_url uses a fixed goods-detail path with lowercase clubSN and proId, unlike the
        // share path used in onClick.
        params.put("page_url", "pages/goods/goodsDetail/goodsDetail?clubSN=" + UserUtil.getUserSN_R(context) + "&proId=" + hxdShareGoodsData.getProId());
        params.put("is_permanent", false);

        new HttpUtils(context, PersonalAccessor.GetWXAShortLink, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdScUrlData hxdScUrlData = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<HxdScUrlData>() {
                        }.getType());
                        // Every later copyText call appends this link.
                        strWXAShortLink = hxdScUrlData.getLink();

                        //加载成功后，默认文案
                        ((TextView) findViewById(R.id.txtDefault)).setText(getCopyWriting() + "\n限量抢购链接：" + strWXAShortLink);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    void copyText() {
        // The copied text is the current copywriting followed by the short link, or by nothing if
        // the link has not loaded.
        MethodUtils.addTextToClipboard(context, getCopyWriting() + "\n限量抢购链接：" + strWXAShortLink);
        UiUtils.toast(context, "已自动复制文案");
    }

    /**
     * Picks the text to share. The selected material wins when the list is shown. Otherwise, when
     * the default layout is shown, the text is built from the goods data. Otherwise the result is
     * an empty string, for example if the list is visible but no entry is selected.
     */
    String getCopyWriting() {
        //正常情况
        if (findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE) {
            // Only the first selected entry is used; the loop returns at the first match.
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                for (HxdScDialogData data : adapter.getDatas()) {
                    if (data.isSelect()) {
                        return "政府补贴\n" + data.getCopywriting();
                    }
                }
            }
        }
        //如果没文案，则默认这个样式的文案
        if (findViewById(R.id.layoutDefault).getVisibility() == View.VISIBLE) {
            String sellingPointLine = "";
            // A missing selling point drops its line entirely, so the text does not get a blank
            // line.
            if (!TextUtils.isEmpty(hxdShareGoodsData.getSellingPoint())) {
                sellingPointLine = hxdShareGoodsData.getSellingPoint() + "\n";
            }

            // The saving comes from MethodUtils.math as sales price minus allowance price; for
            // example, 100 and 80 give a difference of 20.
            return "政府补贴\n" + hxdShareGoodsData.getProName() + "\n" + sellingPointLine + "日常价为：" + MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()) + "元\n补贴价后仅需：" + MethodUtils.formatNumber(hxdShareGoodsData.getAllowancePrice()) + "元，立省：" + MethodUtils.math(hxdShareGoodsData.getSalesPrice(), "-", hxdShareGoodsData.getAllowancePrice()) + "元";
        }

        return "";
    }
}
