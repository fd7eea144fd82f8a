/*
 * Shows one brand's details, the current user's join status for that brand and a paged
 * three-column grid of its goods, all keyed by the "id" intent extra. onCreate binds the views and
 * then issues three independent requests whose callbacks each fill their own views. The grid
 * adapter holds the page counter: refresh and load-more share it, loadList reads it and advances
 * it after each non-empty page. Tapping the apply button sends a join request and then re-reads
 * the join status so the status badge and button follow the server.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ControlAreaGoodsGridAdapter;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.ControlAreaBrandData;
import com.allatro.huimaimai.model.ControlAreaGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ControlAreaApplyDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Alias for this activity, passed as the Context to HttpUtils, adapters, toasts and analytics.
     */
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    ControlAreaGoodsGridAdapter adapter;
    /**
     * txt01 shows the brand name, txt02 its rules, txt03 the join-status badge and txt04 the
     * introduction; txtRefuse shows the rejection reason.
     */
    TextView txt01, txt02, txt03, txt04, txtApply, txtRefuse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_area_apply_details);

        MethodUtils.setStatusBarBgColor(this, "#6d30cf");
        MethodUtils.setStatusBarTxtColor(this, false);

        txt01 = findViewById(R.id.txt01);
        txt02 = findViewById(R.id.txt02);
        txt03 = findViewById(R.id.txt03);
        txt04 = findViewById(R.id.txt04);
        txtApply = findViewById(R.id.txtApply);
        txtRefuse = findViewById(R.id.txtRefuse);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);

        // Resetting the page to 1 makes the next response replace the adapter instead of
        // appending. finishRefresh runs at once, not when the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.setPage(1);
            loadList();
            refreshLayout.finishRefresh();
        });

        // Load-more reuses whatever page the adapter currently holds, so it depends on loadList
        // having advanced it after the previous page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadList());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter must exist before the first loadList call, because loadList reads
        // adapter.getPage() to build its request.
        adapter = new ControlAreaGoodsGridAdapter(context, new ArrayList<ControlAreaGoodsData>());
        recyclerView.setAdapter(adapter);

        // The three requests are not ordered relative to each other; their callbacks write to
        // separate views, so any completion order gives the same screen.
        loadBrandDetails();
        loadBrandJoinState();
        loadList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.txtSwitch) {
            // More than 3 lines is taken to mean the text is expanded, so it collapses to 3 with
            // the "view all" label; otherwise it expands and shows the "collapse" label.
            if (txt04.getLineCount() > 3) {
                ((TextView) v).setText("查看全部");
                ((ImageView) findViewById(R.id.imgArrow)).setImageResource(R.drawable.icon_arrow_open);
                txt04.setMaxLines(3);
            } else {
                ((TextView) v).setText("收起");
                ((ImageView) findViewById(R.id.imgArrow)).setImageResource(R.drawable.icon_arrow_close);
                // 99 lines serves as an effectively unlimited cap for the introduction.
                txt04.setMaxLines(99);
            }
        } else if (id == R.id.txtApply) {
            loadBrandJoin();
        }
    }

    //获取品牌详情
    public void loadBrandDetails() {
        Map<String, String> map = new HashMap<>();
        // If the intent has no "id" extra, a null value goes into the request map.
        map.put("id", getIntent().getStringExtra("id"));
        new HttpUtils(context, PersonalAccessor.QueryHmmControlAreaBrandById, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // Only code "1" counts as success; any other code leaves the header views
                    // unchanged and reports nothing.
                    if (object.optString("code", "").equals("1")) {
                        // If "data" is missing, optString gives "" and Gson yields null, so the
                        // next line throws and the catch block only logs it.
                        ControlAreaBrandData data = new Gson().fromJson(object.optString("data", ""), new TypeToken<ControlAreaBrandData>() {
                        }.getType());
                        ImageUtils.showCircle(context, data.getLogoUrl(), (ImageView) findViewById(R.id.img));
                        MobclickAgent.onEventObject(context, "HmmApp_ControlAreBrandPage_view", new Param().add("brand_name", data.getName()).get());
                        txt01.setText(data.getName());
                        txt02.setText(data.getRules());
                        txt04.setText(data.getIntroducTiton());
                        // An introduction of 3 lines or fewer has nothing to expand, so the whole
                        // switch row is hidden; a longer one starts collapsed at 3 lines.
                        if (txt04.getLineCount() > 3) {
                            txt04.setMaxLines(3);
                        } else {
                            findViewById(R.id.layoutSwitch).setVisibility(View.GONE);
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

    //获取用户加盟此品牌的状态0： 审核中  1：加盟成功 ，2：审核失败 -1：未加盟
    public void loadBrandJoinState() {
        Map<String, String> map = new HashMap<>();
        map.put("caId", getIntent().getStringExtra("id"));
        new HttpUtils(context, PersonalAccessor.QueryControlAreaBrandJoinState, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("code", "").equals("1")) {
                        // A missing status becomes 99, which matches no case below, so the
                        // baseline styling set next stays in place.
                        int status = object.getJSONObject("data").optInt("status", 99);

                        // The baseline is applied on every call because this method runs again
                        // after a join request. Without it, styling left by an earlier status (for
                        // example an unclickable in-review button or a visible rejection reason)
                        // would carry over.
                        txt03.setTextColor(Color.parseColor("#7232D2"));
                        txt03.setBackgroundResource(R.drawable.bg_control_area_apply_details_top_tips);
                        txtApply.setVisibility(View.VISIBLE);
                        txtApply.setBackgroundResource(R.drawable.bg_control_area_apply_details_apply);
                        txtApply.setTextColor(Color.parseColor("#FEECEC"));
                        txtApply.setClickable(true);
                        txtRefuse.setVisibility(View.GONE);

                        switch (status) {
                            case -1:
                                txt03.setText("未加盟");
                                txtApply.setText("申请加盟");
                                break;
                            case 0:
                                txt03.setText("审核中");
                                txtApply.setText("审核中，请耐心等待");
                                txtApply.setTextColor(Color.parseColor("#333333"));
                                txtApply.setBackgroundResource(R.drawable.bg_control_area_apply_details_apply_ing);
                                // While the request is under review the button cannot be tapped,
                                // so no second application is sent.
                                txtApply.setClickable(false);
                                break;
                            case 1:
                                txt03.setText("已加盟");
                                txt03.setTextColor(Color.parseColor("#ffffff"));
                                txt03.setBackgroundResource(R.drawable.bg_control_area_brand_join_true);
                                // A joined user gets no apply button at all.
                                txtApply.setVisibility(View.GONE);
                                break;
                            case 2:
                                txt03.setText("审核失败");
                                txtApply.setText("重新申请加盟");
                                // The rejection reason comes from data.failureType; if it is
                                // missing, the label ends with an empty reason.
                                txtRefuse.setText("审核失败原因：" + object.getJSONObject("data").optString("failureType", ""));
                                txtRefuse.setVisibility(View.VISIBLE);
                                break;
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

    //加盟品牌
    public void loadBrandJoin() {
        Map<String, String> map = new HashMap<>();
        map.put("caId", getIntent().getStringExtra("id"));
        new HttpUtils(context, PersonalAccessor.AddHmmControlAreaBrandRetailers, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // The success toast appears only for code "1"; other codes fail silently here.
                    if (object.optString("code", "").equals("1")) {
                        UiUtils.toast(context, "资料提交成功");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // The status is re-read whether the response succeeded, failed or could not be
                    // parsed, so the button always reflects the server. A network error (getError)
                    // does not trigger this refresh.
                    loadBrandJoinState();
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    //获取商品列表
    public void loadList() {
        Map<String, String> map = new HashMap<>();
        // Fixed filter value sent with every goods request; each page asks for 15 items.
        map.put("status", "9");
        map.put("controlAreaBrandId", getIntent().getStringExtra("id"));
        map.put("pageSize", "15");
        map.put("pageIndex", String.valueOf(adapter.getPage()));
        new HttpUtils(context, PersonalAccessor.QueryHmmControlAreaBrandGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("code", "").equals("1")) {
                        // Goods sit under pagedData.data; an empty or missing array string skips
                        // all list handling, and only finishLoadMore below runs.
                        String obj = object.getJSONObject("pagedData").optString("data", "");
                        if (!TextUtils.isEmpty(obj)) {
                            ArrayList<ControlAreaGoodsData> goodsDataList = new Gson().fromJson(obj, new TypeToken<ArrayList<ControlAreaGoodsData>>() {
                            }.getType());
                            if (goodsDataList != null && goodsDataList.size() != 0) {
                                // Page 1 (a first load or a pull-to-refresh) swaps in a new
                                // adapter that holds only this page, dropping any earlier items.
                                if (adapter.getPage() == 1) {
                                    adapter = new ControlAreaGoodsGridAdapter(context, goodsDataList);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    // Appends after the existing items. For example, with 15 items
                                    // shown and 15 arriving, insertion starts at position 15 and
                                    // covers 15 items.
                                    int position = adapter.getDatas().size();
                                    adapter.getDatas().addAll(goodsDataList);
                                    adapter.notifyItemRangeInserted(position, goodsDataList.size());
                                }
                                // Clears a no-more-data state left by an earlier empty page, so
                                // load-more works again after a refresh.
                                smartRefreshLayout.setNoMoreData(false);
                                // Advances the page on whichever adapter is now attached, so the
                                // next load-more requests the following page.
                                adapter.setPage(adapter.getPage() + 1);
                            } else {
                                // An empty page ends load-more. On page 1 the old items stay on
                                // screen, because the adapter is not replaced.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                UiUtils.toast(context, "没有更多了");
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Stops the load-more indicator after any parsed, failed or ignored response.
                    // getError does the same for network errors.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

}
