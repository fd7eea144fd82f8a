/*
 * Shows the user's followed shops in a paged, pull-to-refresh list with two filter tabs, fetching
 * each page from the server and either replacing or appending the adapter's data. The adapter
 * holds the current page number: loadNewPage resets it to 1, loadDatas sends it together with the
 * user, the area and the tab's buyStatus, and a non-empty reply advances it by one. Tab clicks,
 * pull-down refresh, load-more and the "FollowShopFragment_OnRefresh" event all lead to the same
 * loadDatas request. onCreateView simulates a click on the first tab, so the first page loads as
 * soon as the view is built.
 */
package com.allatro.huimaimai.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.FollowShopAdapter;
import com.allatro.huimaimai.model.FollowShopData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragment;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/*收藏店铺*/
public class FollowShopFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Captured in onAttach and used throughout onCreateView and the request code, so it is set
     * before the view is created.
     */
    private Context context;

    View rootView;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;

    FollowShopAdapter adapter;


    /**
     * Filter value sent with every request: 0 when the txtTag tab is selected, 1 for txtTag01.
     */
    int buyStatus = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_follow_shop, container, false);

        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts empty and also stores the page counter that loadNewPage and loadDatas
        // read and update.
        adapter = new FollowShopAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);


        CommonUtils.setRefreshStyle(context,smartRefreshLayout);

        //下拉刷新和上拉加载两个监听器
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // finishRefresh runs right after the request is queued, not when it returns, so the
            // refresh indicator closes before the new data arrives.
            loadNewPage();
            refreshlayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Requests whatever page the adapter holds now, which the last non-empty reply already
            // advanced past the pages shown.
            loadDatas();
        });


        rootView.findViewById(R.id.txtGoIndex).setOnClickListener(this);
        rootView.findViewById(R.id.txtTag).setOnClickListener(this);
        rootView.findViewById(R.id.txtTag01).setOnClickListener(this);

        setEventListener(event -> {
            // Only this exact string event triggers a refresh; autoRefresh then fires the refresh
            // listener above, which reloads from page 1.
            if (event instanceof String && event.equals("FollowShopFragment_OnRefresh")) {
                smartRefreshLayout.autoRefresh();
            }
        });

        // Must come after the adapter and listeners are set up, because the click handler selects
        // tab 0, resets the page and starts the first request.
        rootView.findViewById(R.id.txtTag).performClick();

        return rootView;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtGoIndex:
                AppUtils.goToIndex(context);
                break;
            case R.id.txtTag:
                // Each tab updates its look, sets the filter, then restarts from page 1 so results
                // of the other filter are replaced, not appended.
                selectTabUI(0);
                buyStatus = 0;
                loadNewPage();
                break;
            case R.id.txtTag01:
                selectTabUI(1);
                buyStatus = 1;
                loadNewPage();
                break;
        }
    }

    /**
     * index matches a position in idArray (0 or 1); that tab gets white text and the "on"
     * background, and any other value leaves both tabs in the grey "off" style.
     */
    void selectTabUI(int index) {


        int[] idArray = {R.id.txtTag, R.id.txtTag01};


        for (int i = 0; i < idArray.length; i++) {
            if (index == i) {
                ((TextView) rootView.findViewById(idArray[i])).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) rootView.findViewById(idArray[i])).setBackgroundResource(R.drawable.icon_djahf_on);
            } else {
                ((TextView) rootView.findViewById(idArray[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) rootView.findViewById(idArray[i])).setBackgroundResource(R.drawable.icon_djahf_off);
            }
        }
    }


    private void loadNewPage() {
        // Page 1 makes the success handler replace the list instead of appending to it.
        adapter.setPage(1);
        loadDatas();
    }

    private void loadDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("pageIndex", adapter.getPage());
        // pageSize is sent as the string "20", while pageIndex and buyStatus are sent as ints.
        map.put("pageSize", "20");
        map.put("isFollow", true);
        map.put("buyStatus", buyStatus);
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetSupplierShopFollowList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Only code "1" is handled; any other code changes no data and goes straight
                    // to the finally block.
                    if (jsonObject.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        ArrayList<FollowShopData> models = gson.fromJson(jsonObject.getJSONObject("pagedData").optString("data", ""), new TypeToken<ArrayList<FollowShopData>>() {
                        }.getType());
                        if (models != null && models.size() != 0) {
                            // On the first page the reply replaces the list and hides
                            // layoutBottom, the view shown when nothing is followed.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(models);
                                adapter.notifyDataSetChanged();
                                rootView.findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                            } else {
                                // Appends after the existing rows: with 20 shown and 20 returned,
                                // rows 20 to 39 are reported as inserted.
                                int oldSize = adapter.getDatas().size();
                                adapter.getDatas().addAll(models);
                                adapter.notifyItemRangeInserted(oldSize, models.size());
                            }

                            //没有更多了先去掉
                            smartRefreshLayout.setNoMoreData(false);
                            // The page advances only on a non-empty reply: after page 1 loads, the
                            // next load-more requests page 2.
                            adapter.setPage(adapter.getPage() + 1);
                        } else {
                            // An empty first page clears any previous rows and shows layoutBottom;
                            // an empty later page keeps the rows already shown.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                rootView.findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                            }

                            //没有更多了
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();

                            // Shown on every empty reply, including an empty first page.
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                } finally {
                    // Runs after success, a non-success code or a parse exception, so the
                    // load-more indicator is always closed.
                    smartRefreshLayout.finishLoadMore();

                }
            }

            @Override
            public void getError() {
                // Network failures also close the load-more indicator, and the page counter stays
                // unchanged.
                smartRefreshLayout.finishLoadMore();

            }
        }).enqueueJson(map, 2);
    }
}
