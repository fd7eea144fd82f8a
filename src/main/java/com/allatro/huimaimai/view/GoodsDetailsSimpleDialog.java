/*
 * A bottom dialog that previews a product from a link-tool parameter string. init pulls ProId,
 * GoodsType, HspId, SpecialAreaId and IsImpower out of that string into fields and fills in
 * defaults. It then starts the details request and shows the dialog at once, with its content
 * hidden. When the details succeed, loadData fills the banner gallery, the title, the spec, up to
 * three attributes and an after-sales template. Only then does it chain loadGoodsDesc and
 * loadGoodsAfterSales, which read the same proId field and each reveal their own WebView when
 * their response arrives. The root layout becomes visible only on a successful details response,
 * so any failure leaves an empty dialog behind the close button.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.GoodsDetailBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GoodsDetailsSimpleDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Views looked up once in the constructor and reused by the asynchronous callbacks.
     */
    WebView webView01;
    WebView webView02;
    NestedScrollView scrollView;
    Banner banner;

    public GoodsDetailsSimpleDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * The layout must be inflated before the view lookups that follow. Only the close icon gets a
     * click listener here.
     */
    public GoodsDetailsSimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.setContentView(R.layout.dialog_goods_details_simple);
        scrollView = findViewById(R.id.scrollView);
        banner = findViewById(R.id.banner);
        webView01 = findViewById(R.id.webView01);
        webView02 = findViewById(R.id.webView02);
        this.findViewById(R.id.imgClose).setOnClickListener(this);
        Window win = this.getWindow();//获得窗口
        WindowManager.LayoutParams params = win.getAttributes();
        //设置窗口的属性：对齐方式和宽高
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口的动画
        win.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        //更新窗口参数
        win.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * INVISIBLE on the root keeps the dialog's size while content loads, unlike GONE. The three
     * web views are hidden so content from an earlier init stays out of sight until the new
     * responses arrive.
     */
    void goneLayout() {
        findViewById(R.id.layoutRoot).setVisibility(View.INVISIBLE);
        findViewById(R.id.webViewActivity).setVisibility(View.GONE);
        findViewById(R.id.webView01).setVisibility(View.GONE);
        findViewById(R.id.webView02).setVisibility(View.GONE);
    }

    /**
     * An empty remarks string stops before any request, and the dialog is not shown. Missing keys
     * default to GoodsType "1" and "0" for the other three. For example, a string carrying only
     * ProId sends ProType "1" with HspId, SpecialAreaId and IsImpower all "0". ProId gets no
     * default.
     */
    public void init(String remarks) {
        goneLayout();
        if (TextUtils.isEmpty(remarks)) {
            LogUtils.show("链接小工具参数为空，不运行");
            return;
        }
        proId = AppUtils.getLinkToolValue(remarks, "ProId");
        goodsType = AppUtils.getLinkToolValue(remarks, "GoodsType");
        hspId = AppUtils.getLinkToolValue(remarks, "HspId");
        specialAreaId = AppUtils.getLinkToolValue(remarks, "SpecialAreaId");
        IsImpower = AppUtils.getLinkToolValue(remarks, "IsImpower");

        if (TextUtils.isEmpty(goodsType)) {
            goodsType = "1";
        }
        if (TextUtils.isEmpty(hspId)) {
            hspId = "0";
        }
        if (TextUtils.isEmpty(specialAreaId)) {
            specialAreaId = "0";
        }
        if (TextUtils.isEmpty(IsImpower)) {
            IsImpower = "0";
        }
        loadData();
        // Runs right after the request is queued and before any response, so the dialog opens with
        // its root still invisible.
        if (!GoodsDetailsSimpleDialog.this.isShowing()) {
            GoodsDetailsSimpleDialog.this.show();
        }
    }

    /**
     * Written by init and read by all three request methods, so init must run before any of them.
     */
    String proId, goodsType, hspId, specialAreaId, IsImpower;
    /**
     * Holds the most recently parsed product details and is replaced on each successful details
     * response.
     */
    GoodsDetailsData data;

    /**
     * Sends the area code from UserUtil together with the five fields set by init.
     */
    public void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("SpecialAreaId", specialAreaId);
        map.put("IsImpower", IsImpower);
        new HttpUtils(context, PersonalAccessor.GetGoodsDetails, "正在加载数据", new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String data) {

                JSONObject jobj;
                try {
                    jobj = new JSONObject(data);
                    String code = jobj.optString("code", "");
                    if (code.equals("1")) {
                        GoodsDetailsSimpleDialog.this.data = new Gson().fromJson(jobj.optString("data", ""), new TypeToken<GoodsDetailsData>() {
                        }.getType());

                        // A product video, when present, becomes the first banner page and is
                        // flagged true; each image follows, flagged false.
                        ArrayList<GoodsDetailBannerData> imgList = new ArrayList<>();
                        if (!TextUtils.isEmpty(GoodsDetailsSimpleDialog.this.data.getProVideo())) {
                            imgList.add(new GoodsDetailBannerData(GoodsDetailsSimpleDialog.this.data.getProVideo(), true));
                        }
                        for (String url : GoodsDetailsSimpleDialog.this.data.getProImage()) {
                            imgList.add(new GoodsDetailBannerData(url, false));
                        }
                        GoodsDetailBannerAdapter goodsDetailBannerAdapter = new GoodsDetailBannerAdapter(context, imgList);
                        banner.setAdapter(goodsDetailBannerAdapter, true);
                        //是否无限循环
                        banner.isAutoLoop(false);
                        //添加指示器
                        banner.setIndicator(new CircleIndicator(context));
                        banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));//设置指示器选中颜色
                        banner.setIndicatorNormalColor(Color.parseColor("#ececec"));//设置指示器 未选中颜色
                        //设置画廊模式
                        LogUtils.show("屏幕宽度：" + Constants.screenWidth);
                        LogUtils.show("中间item宽度：" + BannerUtils.dp2px(220));
                        // bl is pixels per dp. The width left over beside a 238 dp centre is split
                        // in half and divided by bl to turn it back into dp. For example, at 3 px
                        // per dp on a 1080 px screen: (1080 - 714) / 2 / 3 = 61, used for both
                        // side widths with a 10 page margin and scale 1.0.
                        double bl = (BannerUtils.dp2px(220) / 220d);
                        LogUtils.show("比例：" + bl);
                        double lastW = (Constants.screenWidth - BannerUtils.dp2px(238)) / 2 / bl;
                        LogUtils.show("剩下长度平分得到某一边的宽度：" + lastW);
                        banner.setBannerGalleryEffect((int) lastW, (int) lastW, 10, 1.0f);

                        ((TextView) findViewById(R.id.txtTitle)).setText(GoodsDetailsSimpleDialog.this.data.getProName());
                        ((TextView) findViewById(R.id.txtSpec)).setText(GoodsDetailsSimpleDialog.this.data.getSpecStr());

                        // At most three attributes are shown and extra ones are ignored. Unused
                        // slots are cleared.
                        if (GoodsDetailsSimpleDialog.this.data.getGoodsAttrList() != null && GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().size() > 0) {
                            findViewById(R.id.txtAttrNoDataTips).setVisibility(View.GONE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtAttrVal01)).setText(GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().get(0).getContent());
                            ((TextView) findViewById(R.id.txtAttrKey01)).setText(GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().get(0).getValueTitle());
                            if (GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().size() > 1) {
                                ((TextView) findViewById(R.id.txtAttrVal02)).setText(GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().get(1).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey02)).setText(GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().get(1).getValueTitle());
                            } else {
                                ((TextView) findViewById(R.id.txtAttrVal02)).setText("");
                                ((TextView) findViewById(R.id.txtAttrKey02)).setText("");
                            }
                            if (GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().size() > 2) {
                                ((TextView) findViewById(R.id.txtAttrVal03)).setText(GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().get(2).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey03)).setText(GoodsDetailsSimpleDialog.this.data.getGoodsAttrList().get(2).getValueTitle());
                            } else {
                                ((TextView) findViewById(R.id.txtAttrVal03)).setText("");
                                ((TextView) findViewById(R.id.txtAttrKey03)).setText("");
                            }
                        } else {
                            // With no attributes, the attribute row's click listener is cleared,
                            // the no-data tip is shown, and the attribute block is made INVISIBLE
                            // so it keeps its height.
                            findViewById(R.id.layoutGoodsAttr).setOnClickListener(null);
                            ((TextView) findViewById(R.id.txtAttrNoDataTips)).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.INVISIBLE);
                        }

                        // The after-sales template is rendered only when one exists with a
                        // positive id; otherwise its web view stays hidden.
                        if (GoodsDetailsSimpleDialog.this.data.getXbAfterSalesTemplate() != null && GoodsDetailsSimpleDialog.this.data.getXbAfterSalesTemplate().getId() > 0) {
                            findViewById(R.id.webViewActivity).setVisibility(View.VISIBLE);
                            MethodUtils.initWebViewFullWidth(((WebView) findViewById(R.id.webViewActivity)), GoodsDetailsSimpleDialog.this.data.getXbAfterSalesTemplate().getContent());
                        } else {
                            findViewById(R.id.webViewActivity).setVisibility(View.GONE);
                        }
                        // The description and after-sales requests start only after the details
                        // have bound. Each responds on its own, so their web views may appear in
                        // either order after the root is shown.
                        loadGoodsDesc();
                        loadGoodsAfterSales();
                        findViewById(R.id.layoutRoot).setVisibility(View.VISIBLE);

                    } else {
                        // For a non-"1" code, an alert shows the server's showMsg, and confirming
                        // it calls goToIndex. The preview dialog itself stays open with an
                        // invisible root.
                        AppUtils appUtils = new AppUtils();
                        appUtils.showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {

                            @Override
                            public void callBack() {
                                AppUtils.goToIndex(context);
                            }

                        }, "温馨提示", jobj.optString("showMsg", ""), "确定");
                    }
                } catch (Exception ex) {
                    // A parse or bind error is only logged; the root stays invisible.
                    LogUtils.show(ex.toString());
                }
            }

            // A failed request changes nothing, so the dialog remains open with its content
            // hidden.
            @Override
            public void getError() {

            }

        }).enqueueJson(map, 2);
    }

    /**
     * Expects "data" to hold the description markup as a string. webView01 is revealed only after
     * that markup is loaded, and only for code "1".
     */
    public void loadGoodsDesc() {
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);

        new HttpUtils(context, PersonalAccessor.GetGoodsDesc, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {

                JSONObject jobj;
                try {
                    jobj = new JSONObject(data);
                    String code = jobj.optString("code", "");
                    if (code.equals("1")) {
                        MethodUtils.initWebViewFullWidth(webView01, jobj.optString("data", ""));
                        findViewById(R.id.webView01).setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }

        }).enqueueJson(map, 2);
    }

    /**
     * Here "data" must be a JSON object whose content field holds the markup. If data is missing
     * or is not an object, getJSONObject throws into the catch, and webView02 stays hidden.
     */
    public void loadGoodsAfterSales() {
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);

        new HttpUtils(context, PersonalAccessor.GetGoodsAfterSales, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {

                JSONObject jobj;
                try {
                    jobj = new JSONObject(data);
                    String code = jobj.optString("code", "");
                    if (code.equals("1")) {
                        MethodUtils.initWebViewFullWidth(webView02, jobj.getJSONObject("data").optString("content", ""));
                        findViewById(R.id.webView02).setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }

        }).enqueueJson(map, 2);
    }
}
