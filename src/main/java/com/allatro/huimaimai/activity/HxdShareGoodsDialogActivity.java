/*
 * Shows a share dialog for one product passed in the intent. It fills a product card, a large
 * poster and a mini-program preview from that product, then fetches copywriting materials and,
 * once they arrive, a temporary mini-program short link that is appended to any copied text.
 * Tapping WeChat friend copies the text and shares the mini-program with a bitmap of the preview
 * layout. Moments and Save first request a share-code image, and after it loads they either share
 * the poster view or save its bitmap, depending on usePicType as it was when the request was made.
 * The copied text depends on whether the list or the default layout is visible, which loadScData
 * decides.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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

public class HxdShareGoodsDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reference to this activity, passed as the Context to every helper, request and adapter here.
     */
    Context context = HxdShareGoodsDialogActivity.this;
    HxdShareGoodsData hxdShareGoodsData;
    /**
     * The short link starts empty, so text copied before the short-link request succeeds ends with
     * the link label and nothing after it.
     */
    String strWXAShortLink = "", source;

    HxdScDialogAdapter adapter;
    /**
     * Chosen action for the next share-code request: 1 shares the poster, 2 saves it. Each click
     * branch sets it just before calling loadOneGoodsCode.
     */
    int usePicType = 1;//1分享图 2保存图片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_share_goods_dialog);
        MethodUtils.setStatusBarStyle(this, "#939393", true);

        // Both extras may be null if the caller omits them. init, loadScData and the click
        // branches check the product before use.
        hxdShareGoodsData = (HxdShareGoodsData) getIntent().getSerializableExtra("hxdShareGoodsData");
        source = getIntent().getStringExtra("source");

        // Closes this dialog when the callback receives the price-edit screen's update string; any
        // other object is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    if (String.valueOf(object).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        finish();
                    }
                }
            }
        });
        // init also starts the copywriting request, and that request in turn starts the short-link
        // request.
        init();
        AppUtils.loadHxdShareCountData(context, hxdShareGoodsData.getProId());
    }


    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations, after super.finish, removes the exit transition, so
        // the dialog vanishes at once.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutBg://关闭
            case R.id.txtClose://关闭
                finish();
                break;
            case R.id.txtModify://去编辑
                // Hands the same product and source to the edit screen, then closes this dialog.
                context.startActivity(new Intent(context, HxdUpdatePriceDialogActivity.class)
                        .putExtra("hxdShareGoodsData", hxdShareGoodsData).putExtra("source", source));
                finish();
                break;
            case R.id.txtCopy://复制文案
                copyText();
                break;
            case R.id.layoutWX://微信好友
                if (hxdShareGoodsData != null) {
                    // Copies the text first so it is on the clipboard when WeChat opens. The
                    // mini-program path carries ClubSN and ProId, and the thumbnail is a bitmap of
                    // layoutMiniPic as rendered at tap time.
                    copyText();
                    AppUtils.umengWxShareGoods(context, String.valueOf(hxdShareGoodsData.getProId()), hxdShareGoodsData.getProName(), source);
                    AppUtils.shareWxMiniProgramsWithBitmap(context, PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + hxdShareGoodsData.getProId(), hxdShareGoodsData.getProName(), ImageUtils.getBitmap(findViewById(R.id.layoutMiniPic)), false);

                    // Records a type-20 count event with the category, the source, the channel
                    // label and the product id.
                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "微信好友", String.valueOf(hxdShareGoodsData.getProId())));
                }
                break;
            case R.id.layoutWXPYQ://微信朋友圈
                if (hxdShareGoodsData != null) {
                    copyText();
                    // Set before the request so that its callback shares the poster rather than
                    // saving it.
                    usePicType = 1;
                    loadOneGoodsCode();

                    new AppUtils().countAction(context, 20, new CountType20Data("商品分享", source, "微信朋友圈", String.valueOf(hxdShareGoodsData.getProId())));
                }
                break;
            case R.id.layoutSave://保存
                if (hxdShareGoodsData != null) {
                    // Saving needs storage read and write permission. The type, request and count
                    // event run only inside the granted callback.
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
        }
    }

    private void loadOneGoodsCode() {
        // Captured in a local, so a later tap that changes the field does not alter this pending
        // request.
        final int picType = usePicType;
        Map<String, Object> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL);
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("proId", hxdShareGoodsData.getProId());
        params.put("isApp", "1");
        // The environment flag follows Constants.isReleaseUrl, selecting the release or trial
        // mini-program for the code.
        params.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");//正式版为 release，体验版为 trial

        // Shows a loading message. On code "1" the data field is an image URL loaded into imgCode,
        // and the share or save waits for that download callback so the poster bitmap includes the
        // code.
        new HttpUtils(context, PersonalAccessor.GetShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ImageUtils.show(context, jsonObject.optString("data", ""), (ImageView) findViewById(R.id.imgCode), new ImageUtils.DownLoadListener() {
                            @Override
                            public void callback(Drawable drawable) {
                                AppUtils.umengWxShareGoods(context, String.valueOf(hxdShareGoodsData.getProId()), hxdShareGoodsData.getProName(), source);

                                // The type is the one captured when this request was made, so a
                                // later tap does not change what this pending callback does.
                                switch (picType) {
                                    case 1:
                                        AppUtils.shareWxImage(context, findViewById(R.id.layoutBigPic), true);
                                        break;
                                    case 2:
                                        // Saved under a name made from the current time in
                                        // yyyyMMddHHmmss form, so saves made in different seconds
                                        // get different names.
                                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutBigPic)), MethodUtils.getTime("yyyyMMddHHmmss"));
                                        break;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and getError is empty, so a failed request
                    // shows nothing to the user.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Fills three views from the same product: the dialog card, the large poster captured by
     * Moments and Save, and the mini preview captured by the WeChat friend share.
     */
    private void init() {
        if (hxdShareGoodsData != null) {
            ImageUtils.show(context, hxdShareGoodsData.getProImage(), (ImageView) findViewById(R.id.imgGoods));//商品图片
            ((TextView) findViewById(R.id.txtGoodsName)).setText(hxdShareGoodsData.getProName());//商品名称
            ((TextView) findViewById(R.id.txtGoodsSpec)).setText(hxdShareGoodsData.getSpecStr());//商品规格
            AppUtils.setCustomSizeSomeTxt((TextView) findViewById(R.id.txtGoodsPrice), "零售价 ¥" + MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()), 12, 14, 3, 0, false);//零售价
            AppUtils.setCustomSizeSomeTxt((TextView) findViewById(R.id.txtGoodsZQ), "分享赚 ¥" + MethodUtils.formatNumber(hxdShareGoodsData.getHxdCommission()), 12, 16, 3, 0, true);//分享赚
            // Started here, so no copywriting or short-link request is made when the product is
            // missing.
            loadScData();

            AppUtils.setHxdShopLogo(context, hxdShareGoodsData.getShopLogo());
            AppUtils.setHxdShopName(context, hxdShareGoodsData.getShopName());
            AppUtils.setHxdShopDesc(context, hxdShareGoodsData.getShopDesc());
            ImageUtils.show(context, hxdShareGoodsData.getSharePosterImage(), (ImageView) findViewById(R.id.imgTopBg));

            try {
                // A failed Glide call is logged instead of crashing. The placeholder head icon
                // shows until the logo loads.
                Glide.with(context).load(hxdShareGoodsData.getShopLogo()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new)).into((ImageView) findViewById(R.id.img));
            } catch (Exception e) {
                LogUtils.show(e);
            }
            ((TextView) findViewById(R.id.txtPic01)).setText(hxdShareGoodsData.getShopName());
            // The same product image is rounded with radius 16 on the poster and radius 6 in the
            // mini preview.
            ImageUtils.showRound(context, hxdShareGoodsData.getProImage(), (ImageView) findViewById(R.id.imgBig), 16);
            ((TextView) findViewById(R.id.txtPic02)).setText(hxdShareGoodsData.getProName());
            ((TextView) findViewById(R.id.txtPic03)).setText("¥" + MethodUtils.formatNumberKeepZero(hxdShareGoodsData.getSalesPrice()));

            ImageUtils.showRound(context, hxdShareGoodsData.getProImage(), (ImageView) findViewById(R.id.imgMini), 6);
            ((TextView) findViewById(R.id.txtMiniName)).setText(hxdShareGoodsData.getShopName() + "为您推荐");
            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtMiniPrice01), MethodUtils.formatNumber(hxdShareGoodsData.getSalesPrice()), 14, 22);
        }
    }

    private void loadScData() {
        if (hxdShareGoodsData == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("cProId", hxdShareGoodsData.getProId());

        // A null message means no loading text for this background request.
        new HttpUtils(context, PersonalAccessor.GetAPPMaterialsByProId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Parses the data array into material entries.
                        ArrayList<HxdScDialogData> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HxdScDialogData>>() {
                        }.getType());//文案数据
                        // A non-empty list shows the recycler and hides the default layout. It
                        // also selects the first entry so that getCopyWriting finds a selected
                        // item. A null or empty list does the reverse, and the text is then built
                        // from product fields.
                        if (list != null && list.size() != 0) {
                            findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutDefault).setVisibility(View.GONE);

                            adapter = new HxdScDialogAdapter(context, list);
                            RecyclerView recyclerView = findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);
                            adapter.selectItem(list.get(0));
                        } else {
                            findViewById(R.id.recyclerView).setVisibility(View.GONE);
                            findViewById(R.id.layoutDefault).setVisibility(View.VISIBLE);
                        }
                        // Requested only after code "1", from either branch, so layout visibility
                        // is already settled when the short link fills txtDefault.
                        loadWXAShortLink();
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


    private void loadWXAShortLink() {
        if (hxdShareGoodsData == null) return;

        Map<String, Object> params = new HashMap<>();
        // The page URL uses lowercase clubSN and proId keys, unlike the ClubSN/ProId query in the
        // friend share path.
        params.put("page_url", "pages/goods/goodsDetail/goodsDetail?clubSN=" + UserUtil.getUserSN_R(context) + "&proId=" + hxdShareGoodsData.getProId());
        // False asks for a temporary rather than permanent link.
        params.put("is_permanent", false);//false-临时短链接
        new HttpUtils(context, PersonalAccessor.GetWXAShortLink, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdScUrlData data = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<HxdScUrlData>() {
                        }.getType());//短链接
                        // Stored for later copies, and also shown in txtDefault together with the
                        // current copywriting and link label.
                        strWXAShortLink = data.getLink();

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


    /**
     * 复制文案
     */
    void copyText() {
        MethodUtils.addTextToClipboard(context, getCopyWriting() + "\n限量抢购链接：" + strWXAShortLink);
        UiUtils.toast(context, "已自动复制文案");
    }

    /**
     * The selected list entry takes precedence. If the list is visible but nothing is selected,
     * the default layout is checked next. If neither layout is visible the result is empty.
     */
    String getCopyWriting() {
        if (findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE) {
            if (adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                for (HxdScDialogData data : adapter.getDatas()) {
                    if (data.isSelect()) {
                        return data.getCopywriting();
                    }
                }
            }
        }
        if (findViewById(R.id.layoutDefault).getVisibility() == View.VISIBLE) {
            String sellingPoint = "";
            // An empty selling point adds no line. For name X, no selling point and price P, the
            // text is X, a newline, then 今日特卖价仅需¥P, with the price appended as returned, not
            // through formatNumber.
            if (!TextUtils.isEmpty(hxdShareGoodsData.getSellingPoint())) {
                sellingPoint = hxdShareGoodsData.getSellingPoint() + "\n";
            }
            StringBuilder sb = new StringBuilder();
            sb.append(hxdShareGoodsData.getProName()).append("\n").append(sellingPoint).append("今日特卖价仅需").append("¥").append(hxdShareGoodsData.getSalesPrice());
            return sb.toString();
        }
        // Reached when neither layout is visible, so copies then contain only the link label and
        // the short link.
        return "";
    }
}
