/*
 * Builds a three-tab poster screen: single-goods poster backgrounds in a gallery banner,
 * multi-goods templates in a two-column grid, and shop posters in a second banner. onCreate binds
 * the views, registers a listener for goods choices and close events, selects the start tab, then
 * fires three category requests at once. Each category response builds a row of chips and clicks
 * the first, which loads that category's backgrounds. The shared field tabCurrent decides which
 * banner the bottom share button captures. Choosing a goods item also requests its share code and
 * feeds it back into the goods banner adapter.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.PosterGoodsBannerAdapter;
import com.allatro.huimaimai.adapter.PosterMoreGoods02Adapter;
import com.allatro.huimaimai.adapter.PosterShopBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.HxdCodeData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.PosterMoreGoodsData;
import com.allatro.huimaimai.model.PosterOneGoodsBgData;
import com.allatro.huimaimai.model.PosterShopBgData;
import com.allatro.huimaimai.model.PosterTab01Data;
import com.allatro.huimaimai.model.PosterTab02Data;
import com.allatro.huimaimai.model.PosterTab03Data;
import com.allatro.huimaimai.model.Put19Data;
import com.allatro.huimaimai.model.ShareImageData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageHolder;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Listens for clicks itself; onClick handles back, bottom navigation, sharing and the three top
 * tabs. The category chips get their own anonymous listeners.
 */
public class HxdPosterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Activity reference used as the Context for views, intents, requests and counting.
     */
    Context context = HxdPosterActivity.this;

    TextView txtTab01, txtTab02, txtTab03;
    /**
     * Rows that are emptied and refilled with category chips built from the server responses.
     */
    LinearLayout layoutTab01, layoutTab02, layoutTab03;//替换动态的

    /**
     * banner01 shows single-goods posters and banner02 shows shop posters; both are set up for
     * gallery style without auto-looping.
     */
    Banner banner01, banner02;
    /**
     * Stay null until the first background response for their tab arrives, and are replaced by a
     * new instance on every category load, so any reader must null-check them.
     */
    PosterGoodsBannerAdapter posterGoodsBannerAdapter;
    PosterShopBannerAdapter posterShopBannerAdapter;
    RecyclerView recyclerView02;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_poster);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        txtTab01 = findViewById(R.id.txtTab01);
        txtTab02 = findViewById(R.id.txtTab02);
        txtTab03 = findViewById(R.id.txtTab03);
        banner01 = findViewById(R.id.banner01);
        recyclerView02 = findViewById(R.id.recyclerView02);
        banner02 = findViewById(R.id.banner02);

        layoutTab01 = findViewById(R.id.layoutTab01);
        layoutTab02 = findViewById(R.id.layoutTab02);
        layoutTab03 = findViewById(R.id.layoutTab03);

        // Receives objects through BaseActivity's event mechanism; only an HxdGoodsData or the
        // close token string is acted on, and anything else is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {

                // A goods choice that arrives before the goods adapter exists is dropped, because
                // there is no banner page to show it on.
                if (object instanceof HxdGoodsData) {
                    if (posterGoodsBannerAdapter != null) {
                        posterGoodsBannerAdapter.setHxdGoodsData((HxdGoodsData) object);
                        posterGoodsBannerAdapter.notifyDataSetChanged();
                        // Posted so the gallery transform is applied again after the data change
                        // has been laid out; otherwise the pages can keep their old scale and
                        // offset.
                        banner01.post(() -> banner01.getViewPager2().requestTransform());
                        findViewById(R.id.txtBottom).setVisibility(View.VISIBLE);

                        // Each goods choice starts a fresh share-code request for that goods item.
                        loadOneGoodsShareCodeData((HxdGoodsData) object);
                    }
                }

                if (object instanceof String) {
                    // The close token means the goods page was cleared, so the share button is
                    // hidden but still takes up its space.
                    if (object.equals("PosterGoodsBannerAdapter_imgClose")) {
                        banner01.post(() -> banner01.getViewPager2().requestTransform());
                        findViewById(R.id.txtBottom).setVisibility(View.INVISIBLE);//没有商品，不能屏蔽
                    }
                }
            }
        });


        // Calls onClick directly with the tab view, which runs the same styling path as a tap;
        // selectShopTab=true opens on the shop tab, and anything else opens on tab 1.
        if (getIntent().getBooleanExtra("selectShopTab", false)) {
            onClick(findViewById(R.id.txtTab03));
        } else {
            onClick(findViewById(R.id.txtTab01));
        }

        // The three requests run independently and can answer in any order; each one fills only
        // its own tab, so the order does not matter.
        getOneGoodsBgTypeData();
        getMoreGoodsBgTypeData();
        getShopBgTypeData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Bottom navigation reopens the index screen at position 1 or 3, closes this screen
            // and passes 0,0 so no transition animation plays, then records a type-24 count with
            // the icon label.
            case R.id.layoutBottomTab01:
                startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", 1));
                finish();
                overridePendingTransition(0, 0);

                new AppUtils().countAction(context, 24, new CountType24Data("底部icon", "推荐"));
                break;

            case R.id.layoutBottomTab03:
                startActivity(new Intent(context, HxdIndexActivity.class).putExtra("bottomTabPosition", 3));
                finish();
                overridePendingTransition(0, 0);

                new AppUtils().countAction(context, 24, new CountType24Data("底部icon", "工作台"));
                break;

            // Sharing works only on tab 1 or tab 3; tab 2 has no branch, and its share button is
            // hidden by the tab 2 case anyway.
            case R.id.txtBottom://去分享页面
                // Needs a chosen goods item and at least one banner page, so the tagged page
                // lookup below has something to find.
                if (tabCurrent == 1 && posterGoodsBannerAdapter != null && posterGoodsBannerAdapter.getHxdGoodsData() != null && posterGoodsBannerAdapter.getItemCount() > 0) {
                    AppUtils.loadHxdShareCountData(context, posterGoodsBannerAdapter.getHxdGoodsData().getProId());

                    // Pages are looked up by the tag "layoutRoot" plus the banner's current item;
                    // for example, current item 2 looks up "layoutRoot2".
                    View tagView = banner01.findViewWithTag("layoutRoot" + getBannerCurrent(banner01));
                    // The close icon is hidden while the page view goes to ImageHolder and the
                    // share screen is started, then made visible again, so the icon is kept out of
                    // the shared image.
                    tagView.findViewById(R.id.imgClose).setVisibility(View.GONE);
                    ImageHolder.getInstance().setImage(tagView);
                    startActivity(new Intent(context, ShareImageActivity.class).putExtra("shareImageData", new ShareImageData(1, String.valueOf(posterGoodsBannerAdapter.getHxdGoodsData().getProId()))));
                    tagView.findViewById(R.id.imgClose).setVisibility(View.VISIBLE);
                }

                // Shop sharing needs only a non-empty shop banner; it passes type 3 with an empty
                // id, while goods sharing passes type 1 with the product id.
                if (tabCurrent == 3 && posterShopBannerAdapter != null && posterShopBannerAdapter.getItemCount() > 0) {
                    View tagView = banner02.findViewWithTag("layoutRoot" + getBannerCurrent(banner02));
                    ImageHolder.getInstance().setImage(tagView);
                    startActivity(new Intent(context, ShareImageActivity.class).putExtra("shareImageData", new ShareImageData(3, "")));
                }
                break;

            // Each tab case follows the same order: set tabCurrent, reset all three tabs through
            // tabReset, then highlight this tab and show its content root.
            case R.id.txtTab01:
                tabCurrent = 1;
                tabReset();
                txtTab01.setTextSize(16);
                txtTab01.setTextColor(Color.parseColor("#222222"));
                findViewById(R.id.viewTab01).setVisibility(View.VISIBLE);

                findViewById(R.id.layoutRoot01).setVisibility(View.VISIBLE);

                // On tab 1 the share button shows only once a goods item has been chosen;
                // INVISIBLE keeps the layout space.
                if (posterGoodsBannerAdapter != null && posterGoodsBannerAdapter.getHxdGoodsData() != null) {
                    findViewById(R.id.txtBottom).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.txtBottom).setVisibility(View.INVISIBLE);//没有商品，不能屏蔽
                }
                break;
            case R.id.txtTab02:
                tabCurrent = 2;
                tabReset();
                txtTab02.setTextSize(16);
                txtTab02.setTextColor(Color.parseColor("#222222"));
                findViewById(R.id.viewTab02).setVisibility(View.VISIBLE);

                findViewById(R.id.layoutRoot02).setVisibility(View.VISIBLE);

                // Tab 2 has no share action, so the button is removed from the layout entirely.
                findViewById(R.id.txtBottom).setVisibility(View.GONE);//直接屏蔽
                break;
            case R.id.txtTab03:
                tabCurrent = 3;
                tabReset();
                txtTab03.setTextSize(16);
                txtTab03.setTextColor(Color.parseColor("#222222"));
                findViewById(R.id.viewTab03).setVisibility(View.VISIBLE);

                findViewById(R.id.layoutRoot03).setVisibility(View.VISIBLE);

                // Tab 3 always shows the button, even before shop posters load; the txtBottom
                // click checks the item count instead.
                findViewById(R.id.txtBottom).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts all three tabs in the unselected state (15 size, grey text, indicator and content
     * hidden); callers then restyle the one selected tab, so this must run first.
     */
    void tabReset() {
        txtTab01.setTextSize(15);
        txtTab02.setTextSize(15);
        txtTab03.setTextSize(15);
        txtTab01.setTextColor(Color.parseColor("#777777"));
        txtTab02.setTextColor(Color.parseColor("#777777"));
        txtTab03.setTextColor(Color.parseColor("#777777"));
        findViewById(R.id.viewTab01).setVisibility(View.GONE);
        findViewById(R.id.viewTab02).setVisibility(View.GONE);
        findViewById(R.id.viewTab03).setVisibility(View.GONE);

        findViewById(R.id.layoutRoot01).setVisibility(View.GONE);
        findViewById(R.id.layoutRoot02).setVisibility(View.GONE);
        findViewById(R.id.layoutRoot03).setVisibility(View.GONE);
    }

    /**
     * Styles the chip whose tag equals id as selected and disables it, so tapping the current
     * category again does not reload it; every other chip is re-enabled and greyed. For example,
     * with chip tags 5, 7 and 9 and id 7, only the second chip turns orange and stops responding.
     */
    void selectPosterTab(LinearLayout linearLayout, int id) {

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View tempView = linearLayout.getChildAt(i);
            tempView.setEnabled(true);

            TextView textView = tempView.findViewById(R.id.txt);


            // Tags hold the boxed Integer category id set when the chip was built, so the cast
            // unboxes it.
            if ((int) tempView.getTag() == id) {
                textView.setTextColor(Color.parseColor("#F2781A"));
                textView.setBackgroundResource(R.drawable.bg_ycbyab);

                tempView.setEnabled(false);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.bg_ycbyab_off);
            }
        }
    }

    //Tab01=========================
    private void getOneGoodsBgTypeData() {
        // Asks for the first page of up to 100 goods categories; categories past that size are not
        // requested.
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 100);
        params.put("pageIndex", 1);
        params.put("data", new Put19Data(true));

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetPostGoodsCategoryList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Only code "1" counts as success; any other code leaves the tab as it was,
                    // without a message.
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The list is read from pagedData.data; a missing key throws and ends in
                        // the catch below.
                        ArrayList<PosterTab01Data> dataList = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<PosterTab01Data>>() {
                        }.getType());
                        // Keeps the chip loop below working on an empty list when Gson returns
                        // null.
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        // Clears old chips so a repeated response does not duplicate them.
                        layoutTab01.removeAllViews();
                        for (int i = 0; i < dataList.size(); i++) {
                            View tabView = UiUtils.getView(context, R.layout.item_hxd_poster_tab);
                            TextView textView = tabView.findViewById(R.id.txt);
                            textView.setText(dataList.get(i).getName());

                            // The category id travels on the tag because each listener reads it
                            // back from the clicked view.
                            tabView.setTag(dataList.get(i).getId());
                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectPosterTab(layoutTab01, (int) v.getTag());
                                    getOneGoodsBgData((int) v.getTag());
                                }
                            });

                            layoutTab01.addView(tabView);
                        }

                        // Clicking the first chip both selects it and loads its backgrounds, so
                        // the banner fills without user input.
                        if (dataList.size() > 0) {
                            layoutTab01.getChildAt(0).performClick();
                        }

                        // With only one category there is nothing to choose, so the row is hidden
                        // but keeps its height.
                        if (dataList.size() == 1) {
                            layoutTab01.setVisibility(View.INVISIBLE);
                        }

                    }
                } catch (Exception e) {
                    // Parse and cast failures are only logged, which leaves the tab empty.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    private void getOneGoodsBgData(int classId) {
        Map<String, Object> params = new HashMap<>();
        // Filters the goods backgrounds by the user's area and the chosen category.
        params.put("areaCode", UserUtil.getUserAreaCode(context));//所在区域代码
        params.put("CategoryId", classId);//商品分类Id
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.PGetJdhPostGoodsList, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String jsonStr) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // optString returns "" when the inner data key is missing, and Gson parses
                        // an empty string to null, which the next check turns into an empty list.
                        ArrayList<PosterOneGoodsBgData> dataList = new Gson().fromJson(jsonObject.getJSONObject("data").optString("data", ""), new TypeToken<ArrayList<PosterOneGoodsBgData>>() {
                        }.getType());
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        // A new adapter carries no chosen goods item, so on tab 1 the share button
                        // is hidden until a goods item arrives through the listener.
                        posterGoodsBannerAdapter = new PosterGoodsBannerAdapter(context, dataList);
                        if (tabCurrent == 1) {
                            findViewById(R.id.txtBottom).setVisibility(View.INVISIBLE);//没有商品，不能屏蔽
                        }
                        // false turns off infinite looping; gallery mode with an item margin of 45
                        // and scale 1f shows the edges of the neighbouring pages, and auto-loop is
                        // off so the user pages by hand.
                        banner01.setAdapter(posterGoodsBannerAdapter, false);
                        banner01.setBannerGalleryMZ(45, 1f);
                        banner01.isAutoLoop(false);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    //Tab02=========================
    private void getMoreGoodsBgTypeData() {
        Map<String, Object> params = new HashMap<>();
        // Template classifications are filtered by the user's area only, with no paging.
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GettPlatformThemeTemplateClassifyList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Unlike the goods and shop categories, this list is read straight from
                        // the top-level data key.
                        ArrayList<PosterTab02Data> dataList = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<ArrayList<PosterTab02Data>>() {
                        }.getType());
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        layoutTab02.removeAllViews();
                        for (int i = 0; i < dataList.size(); i++) {
                            View tabView = UiUtils.getView(context, R.layout.item_hxd_poster_tab);
                            TextView textView = tabView.findViewById(R.id.txt);
                            // Chip text comes from the theme template name, and the tag is the
                            // classification id passed to getMoreGoodsBgData.
                            textView.setText(dataList.get(i).getThemeTemplateName());

                            tabView.setTag(dataList.get(i).getId());
                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectPosterTab(layoutTab02, (int) v.getTag());
                                    getMoreGoodsBgData((int) v.getTag());
                                }
                            });

                            layoutTab02.addView(tabView);
                        }

                        // The first classification is selected and loaded automatically, and a
                        // single classification hides the row, as on tab 1.
                        if (dataList.size() > 0) {
                            layoutTab02.getChildAt(0).performClick();
                        }

                        if (dataList.size() == 1) {
                            layoutTab02.setVisibility(View.INVISIBLE);
                        }

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    private void getMoreGoodsBgData(int classId) {
        Map<String, Object> params = new HashMap<>();
        // Loads the templates of one classification; no area code is sent here.
        params.put("ClassId", classId);//分类id

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetPlatformThemeTemplate, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<PosterMoreGoodsData> dataList = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<ArrayList<PosterMoreGoodsData>>() {
                        }.getType());
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        // Each load builds a new adapter and a new two-column grid manager,
                        // replacing what the grid showed before.
                        PosterMoreGoods02Adapter recyclerViewAdapter = new PosterMoreGoods02Adapter(context, dataList);
                        recyclerView02.setLayoutManager(new GridLayoutManager(context, 2));
                        recyclerView02.setAdapter(recyclerViewAdapter);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    //Tab03=========================
    private void getShopBgTypeData() {
        Map<String, Object> params = new HashMap<>();
        // Same paging and body as the goods category request, sent to the shop category endpoint.
        params.put("pageSize", 100);
        params.put("pageIndex", 1);
        params.put("data", new Put19Data(true));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetPostShopCategoryList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Read from pagedData.data; a missing pagedData throws and is logged
                        // below.
                        ArrayList<PosterTab03Data> dataList = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<PosterTab03Data>>() {
                        }.getType());
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        layoutTab03.removeAllViews();
                        for (int i = 0; i < dataList.size(); i++) {
                            View tabView = UiUtils.getView(context, R.layout.item_hxd_poster_tab);
                            TextView textView = tabView.findViewById(R.id.txt);
                            textView.setText(dataList.get(i).getName());

                            tabView.setTag(dataList.get(i).getId());
                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectPosterTab(layoutTab03, (int) v.getTag());
                                    getShopBgData((int) v.getTag());
                                }
                            });

                            layoutTab03.addView(tabView);
                        }

                        // As on the other tabs, the first shop category is clicked automatically
                        // to fill banner02.
                        if (dataList.size() > 0) {
                            layoutTab03.getChildAt(0).performClick();
                        }

                        if (dataList.size() == 1) {
                            layoutTab03.setVisibility(View.INVISIBLE);
                        }

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    private void getShopBgData(int classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));//所在区域代码
        params.put("CategoryId", classId);//分类Id
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.CGetJdhPosterShopList, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String jsonStr) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Shop posters are listed under data.shopPosterList; a missing key parses
                        // to null and becomes an empty list.
                        ArrayList<PosterShopBgData> dataList = new Gson().fromJson(jsonObject.getJSONObject("data").optString("shopPosterList", ""), new TypeToken<ArrayList<PosterShopBgData>>() {
                        }.getType());
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }

                        // Replacing the adapter resets banner02; its settings match banner01's
                        // gallery style without looping.
                        posterShopBannerAdapter = new PosterShopBannerAdapter(context, dataList);
                        banner02.setAdapter(posterShopBannerAdapter, false);
                        banner02.setBannerGalleryMZ(45, 1f);
                        banner02.isAutoLoop(false);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

    /**
     * Selected tab as 1, 2 or 3; it starts at 1 until onCreate's first onClick sets it. The share
     * button and the goods background response both read it.
     */
    int tabCurrent = 1;

    /**
     * Returns the banner's current item, which the share code joins into the page tag lookup.
     */
    int getBannerCurrent(Banner banner) {
        return banner.getCurrentItem();
    }

    //获取商品分享二维码
    private void loadOneGoodsShareCodeData(HxdGoodsData hxdGoodsData) {
        // A null goods item sends no request.
        if (hxdGoodsData == null) return;

        Map<String, Object> map = new HashMap<>();
        // Asks for a share code for the goods detail path, tied to the user's club SN and the
        // product id, marked as coming from the app.
        map.put("path", PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL);
        map.put("clubSN", UserUtil.getUserSN_R(context));
        map.put("proId", hxdGoodsData.getProId());
        map.put("isApp", "1");
        // Constants.isReleaseUrl chooses the environment: "release" for the release URL setup,
        // "trial" otherwise.
        map.put("environmentVersion", Constants.isReleaseUrl() ? "release" : "trial");

        // Unlike the other requests here, this one passes CANCELABLE_FALSE.
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetHXDShareCode, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // The data key is read with getString, so a missing key throws and is only
                        // logged.
                        HxdCodeData hxdCodeData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdCodeData>() {
                        }.getType());

                        // The code goes into whichever goods adapter is current when the response
                        // arrives, followed by a redraw.
                        posterGoodsBannerAdapter.setHxdCodeData(hxdCodeData);
                        posterGoodsBannerAdapter.notifyDataSetChanged();
                        // The gallery transform is reapplied after the redraw, as in the
                        // goods-choice callback.
                        banner01.post(() -> banner01.getViewPager2().requestTransform());

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(map, 2);
    }
}
