/*
 * Shows the user's addresses as a paged list in a RecyclerView with pull-to-refresh and load-more.
 * The adapter holds both the rows and the next page number: loadDatas sends that page, appends or
 * replaces rows, and moves the page on by one only after a non-empty reply, while loadFirstPage
 * resets it to 1. The list reloads from page 1 on every onResume, on pull-to-refresh and on a
 * matching event string. When opened with "confirm_order", the flag goes to the adapter and to the
 * add-address screen, and an AddressListBean event closes this screen.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.AddressListAdapter;
import com.allatro.huimaimai.model.Put16Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PersonalAddressListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    private AddressListAdapter adapter;
    private boolean isConfirmOrder;//是否是订单确认界面进来的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_address_list_view);
        // Defaults to false when the caller puts no "confirm_order" extra.
        isConfirmOrder = getIntent().getBooleanExtra("confirm_order", false);
        MethodUtils.setStatusBarBgColor(this, "#ffffff");
        MethodUtils.setStatusBarTxtColor(this, true);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.rv_personal_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; the first rows arrive from the onResume load.
        adapter = new AddressListAdapter(context, new ArrayList<>(), isConfirmOrder);
        recyclerView.setAdapter(adapter);
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadFirstPage();
            // finishRefresh runs right after the request is queued, so the refresh header closes
            // without waiting for the reply.
            refreshLayout.finishRefresh();
        });
        // Load-more sends the adapter's current page as it stands, which loadDatas advanced after
        // the last non-empty page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadDatas());
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                // An AddressListBean arriving through BaseActivity's event listener closes this
                // screen.
                if (object instanceof AddressListBean) {
                    finish();
                }
                if (object instanceof String && String.valueOf(object).equals("PersonalAddressListActivity_loadFirstPage")) {
                    loadFirstPage();
                }
            }
        });
    }

    /**
     * Reloading on every resume shows changes made in the edit or manage screens once the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_new_address:
                Intent intent = new Intent(this, PersonalAddressEditActivity.class);
                if (isConfirmOrder) {
                    intent.putExtra("confirm_order", true);
                }
                startActivity(intent);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtManage:
                if (adapter != null) {
                    if (adapter.getDatas() != null) {
                        // The manage screen opens only when at least one address is loaded, and it
                        // receives the current rows and page number.
                        if (adapter.getDatas().size() > 0) {
                            startActivity(new Intent(context, PersonalAddressListManageActivity.class)
                                    .putExtra("datas", adapter.getDatas())
                                    .putExtra("page", adapter.getPage()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resetting the page first makes loadDatas send pageIndex 1 and replace the rows instead of
     * appending; the scroll to the top happens at once, before the reply arrives.
     */
    void loadFirstPage() {//刷新列表
        adapter.setPage(1);
        loadDatas();
        recyclerView.scrollToPosition(0);
    }

    /**
     * Requests one page of 10 addresses, sending the user's area code wrapped in Put16Data
     * together with the adapter's page. Rows are read from pagedData.data in the reply.
     */
    private void loadDatas() {
        HashMap params = new HashMap();
        params.put("data", new Put16Data(UserUtil.getUserAreaCode(context)));
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", 10);
        new HttpUtils(context, PersonalAccessor.GetUserAddressPageListApp, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<AddressListBean> mData = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<AddressListBean>>() {
                        }.getType());
                        if (null != mData && mData.size() != 0) {
                            // On page 1 the first returned address is passed to
                            // AppUtils.saveAndUseAddress and the whole list is replaced.
                            if (adapter.getPage() == 1) {
                                AppUtils.saveAndUseAddress(context, mData.get(0));
                                adapter.setDatas(mData);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Later pages are appended. For example, with 10 rows shown and 4
                                // returned, positions 10 to 13 are reported inserted and the page
                                // moves from 3 to 4.
                                int oldSize = adapter.getDatas().size();
                                adapter.getDatas().addAll(mData);
                                adapter.notifyItemRangeInserted(oldSize, mData.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // The page advances only after a non-empty page, so a later load-more
                            // retries the same page number.
                            adapter.setPage(adapter.getPage() + 1);
                        } else {
                            // An empty reply on page 1 clears the list; on any page it turns off
                            // load-more and shows a toast.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs even for a non-"1" code or a parse error, so the load-more footer
                    // always stops after a reply.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request stops load-more and marks it as failed.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(params, 2);
    }

}
