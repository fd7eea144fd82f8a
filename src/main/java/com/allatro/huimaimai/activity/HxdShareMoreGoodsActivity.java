/*
 * Shows a selection of several goods as a two-column grid, with a background and header styled
 * from Intent extras, and lets the user share the page as an image. Goods arrive through the base
 * activity's event listener. A goods-list event replaces the grid and reveals the info and bottom
 * bars, and a delete event drops one item and falls back to the add prompt when none remain. Each
 * change reloads a mini-program code whose proId parameter is the comma-joined ids of the current
 * list. Sharing puts the adapter in screenshot mode, captures the page after a delay and opens
 * ShareImageActivity with card data, and onResume turns screenshot mode back off.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SaleShareMoreGoodsAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdCodeData;
import com.allatro.huimaimai.model.HxdGoodsArrayListDatas;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdMoreGoodsDelData;
import com.allatro.huimaimai.model.ShareImageData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageHolder;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.ReHeightImageViewV2;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdShareMoreGoodsActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    RecyclerView recyclerView;
    SaleShareMoreGoodsAdapter adapter;
    /**
     * Current goods list: null until the first goods-list event, then read by the id builders, the
     * delete handler and the click handler.
     */
    ArrayList<HxdGoodsData> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_share_more_goods);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        recyclerView = findViewById(R.id.recyclerView);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("name"));

        ImageUtils.show(context, getIntent().getStringExtra("imgUrl"), (ReHeightImageViewV2) findViewById(R.id.imgBg));
        // The same bgColor extra colours the captured root view, the header block and the rounded
        // strip, so the shared image has one uniform background.
        findViewById(R.id.sv_shop_main_parent).setBackgroundColor(MethodUtils.getColor(getIntent().getStringExtra("bgColor")));
        findViewById(R.id.layoutBg).setBackgroundColor(MethodUtils.getColor(getIntent().getStringExtra("bgColor")));
        //圆角背景
        GradientDrawable infoBgDrawable = new GradientDrawable();
        infoBgDrawable.setShape(GradientDrawable.RECTANGLE);
        infoBgDrawable.setColor(MethodUtils.getColor(getIntent().getStringExtra("bgColor")));
        // Corner radii come as x/y pairs clockwise from top-left, so only the two top corners get
        // a 15dp radius and the bottom edge stays square.
        infoBgDrawable.setCornerRadii(new float[]{MethodUtils.dp2px(15), MethodUtils.dp2px(15), MethodUtils.dp2px(15), MethodUtils.dp2px(15), 0, 0, 0, 0});
        findViewById(R.id.imgBgRound).setBackground(infoBgDrawable);

        //店铺头像及名称
        ImageUtils.showCircle(context, AppUtils.getHxdShopLogo(context), (ImageView) findViewById(R.id.img01Top));
        ((TextView) findViewById(R.id.txt01Top)).setText(AppUtils.getHxdShopName(context));

        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                // A goods-list event replaces any earlier list and adapter outright and swaps the
                // add prompt for the info and bottom bars.
                if (object instanceof HxdGoodsArrayListDatas) {
                    datas = ((HxdGoodsArrayListDatas) object).getDatas();
                    //初始化适配器
                    adapter = new SaleShareMoreGoodsAdapter(context, datas);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    recyclerView.setAdapter(adapter);
                    findViewById(R.id.layoutInfo).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutBottomTips).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutAdd).setVisibility(View.GONE);
                    loadCodePicData();
                }
                // Delete events are ignored until a goods list has arrived.
                if (object instanceof HxdMoreGoodsDelData && adapter != null && datas != null) {
                    HxdGoodsData delData = new HxdGoodsData();
                    // The loop keeps the last item whose proId matches the event's. If none
                    // matches, the empty HxdGoodsData created above is what gets passed to remove.
                    for (HxdGoodsData data : datas) {
                        if (data.getProId() == (((HxdMoreGoodsDelData) object).getProId())) {
                            delData = data;
                        }
                    }
                    datas.remove(delData);
                    adapter.notifyDataSetChanged();
                    // When the last item is gone the page reverts to the add prompt, and
                    // loadCodePicData then returns at once, so the old code image stays on screen.
                    if (datas.size() == 0) {
                        findViewById(R.id.layoutInfo).setVisibility(View.GONE);
                        findViewById(R.id.layoutBottomTips).setVisibility(View.GONE);
                        findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                        findViewById(R.id.layoutAdd).setVisibility(View.VISIBLE);
                    }
                    loadCodePicData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaves screenshot mode after returning, because the share click turns it on just before
        // ShareImageActivity opens.
        if (adapter != null && adapter.getDatas().size() > 0) {
            adapter.setScreenshotModeAndUpdateUi(false);
        }
    }

    //以逗号拼接的样式获取商品proId值
    private String getMoreProId() {
        // For ids 12 and 34 the buffer holds "12,34," and the substring drops the trailing comma
        // to give "12,34". A null or empty list yields an empty string.
        if (datas != null && datas.size() != 0) {
            StringBuffer sbIds = new StringBuffer();
            for (HxdGoodsData data : datas) {
                sbIds.append(data.getProId() + ",");
            }
            return sbIds.substring(0, sbIds.length() - 1);
        }
        return "";
    }

    //加载分享小程序码
    private void loadCodePicData() {
        // With no goods there is no id to send, and the substring below would be given an end
        // index of -1.
        if (datas == null || datas.size() == 0) return;
        StringBuffer stringBuilder = new StringBuffer();
        for (HxdGoodsData data : datas) {
            stringBuilder.append(data.getProId() + ",");
        }

        HashMap parameters = new HashMap<>();
        parameters.put("path", PersonalAccessor.WX_SHARE_PATH_ACTIVITY);
        parameters.put("clubSN", UserUtil.getUserSN_R(context));
        parameters.put("proId", stringBuilder.substring(0, stringBuilder.length() - 1));
        parameters.put("classId", getIntent().getStringExtra("ClassId"));
        parameters.put("isApp", "1");
        // Asks for the released or the trial mini-program code, depending on
        // Constants.isReleaseUrl().
        parameters.put("environmentVersion",  Constants.isReleaseUrl()?"release":"trial");
        new HttpUtils(context, PersonalAccessor.GetHXDShareCode, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String rspString) {
                try {
                    JSONObject jObject = new JSONObject(rspString);
                    // Only code "1" counts as success. Other responses and network errors leave
                    // the code image unchanged, and parse exceptions are only logged.
                    if (jObject.optString("code", "").equals("1")) {
                        HxdCodeData hxdCodeData = new Gson().fromJson(jObject.getString("data"), new TypeToken<HxdCodeData>() {
                        }.getType());
                        //二维码
                        ImageUtils.show(context, hxdCodeData.getWxCode(), (ImageView) findViewById(R.id.imgCode));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameters, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.txtChange:
                finish();
                break;
            case R.id.layoutAdd://去添加商品项
            case R.id.txtBottom01:
                // Both entries open the goods list in pageType 2 with no preselection.
                context.startActivity(new Intent(context, HxdGoodsListActivity.class).putExtra("pageType", 2).putExtra("isGoneSXJLayout", true));
                break;
            case R.id.txtBottomAgain://重新选
                if (datas == null) return;
                // Passes the current list so that the picker starts from the present selection.
                context.startActivity(new Intent(context, HxdGoodsListActivity.class).putExtra("pageType", 2).putExtra("isGoneSXJLayout", true).putExtra("selectedDatasFromPage", datas));
                break;
            case R.id.txtBottom02://分享（跳转分享图片页面）
                // Sharing needs at least one item. The adapter is non-null whenever datas is,
                // since both are set together in the goods-list event.
                if (datas == null || datas.size() == 0) return;
                AppUtils.loadHxdShareCountData(context, getMoreProId());

                adapter.setScreenshotModeAndUpdateUi(true);
                // The 500 ms delay lets the grid redraw in screenshot mode before the page is
                // captured. The bitmap is held in the ImageHolder singleton rather than placed in
                // the Intent.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageHolder.getInstance().setImage(ImageUtils.getScrollViewBitmap((FrameLayout) findViewById(R.id.sv_shop_main_parent)));
                        ShareImageData shareImageData = new ShareImageData(2, getMoreProId());
                        // The card path repeats the ids and ClassId sent with the code request,
                        // giving for example "...?ClubSN=<sn>&ProId=12,34&ClassId=<classId>".
                        shareImageData.setCardInfo(PersonalAccessor.WX_SHARE_PATH_ACTIVITY + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + getMoreProId() + "&ClassId=" + getIntent().getStringExtra("ClassId"), getIntent().getStringExtra("name"), getIntent().getStringExtra("shareImgUrl"), false);
                        startActivity(new Intent(context, ShareImageActivity.class).putExtra("shareImageData", shareImageData));
                    }
                }, 500);
                break;
            default:
                break;
        }
    }
}
