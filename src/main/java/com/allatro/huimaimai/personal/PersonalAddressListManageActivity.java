/*
 * Shows a pageable list of the user's shipping addresses and lets the user delete several at once.
 * onCreate fills the adapter with the list and page number passed in the Intent, and load-more
 * calls loadDatas, which replaces or extends the adapter's list and moves its page forward. Each
 * AddressListBean in the adapter carries its own selected flag. Both updateDelBtn and the delete
 * handler count only entries that are selected and not the default address. Select-all posts an
 * event string that the listener set in onCreate matches to refresh the delete button, and a
 * confirmed delete sends the ids and closes the screen on success.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.AddressListManageAdapter;
import com.allatro.huimaimai.model.Put16Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalAddressListManageActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    private RecyclerView recyclerView;
    private AddressListManageAdapter adapter;
    SmartRefreshLayout smartRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_address_list_manage_view);
        MethodUtils.setStatusBarBgColor(this, "#ffffff");
        MethodUtils.setStatusBarTxtColor(this, true);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_personal_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The Intent's "datas" list becomes the adapter's first content, and "page" (default 1)
        // becomes the next page loadDatas will ask for, so the caller decides how many pages are
        // already loaded.
        adapter = new AddressListManageAdapter(context, (ArrayList<AddressListBean>) getIntent().getSerializableExtra("datas"));
        adapter.setPage(getIntent().getIntExtra("page", 1));
        recyclerView.setAdapter(adapter);
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);

        // Pull-to-refresh only ends the animation and does not reload, so new rows arrive only
        // through load-more.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.finishRefresh());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadDatas());

        setEventListener(new EventListener() {
            @Override
            public void callback(Object str) {
                // Only the exact string posted by the select-all branch triggers a refresh of the
                // delete button.
                if (str instanceof String && String.valueOf(str).equals("PersonalAddressListManageActivity_updateDelBtn")) {
                    updateDelBtn();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtDel:
                // Collects the ids of checked rows but skips any row with isDefault == 1, even if
                // it is checked. For example, three checked rows where one is the default give two
                // ids. If no ids remain, no dialog opens.
                if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (AddressListBean bean : adapter.getDatas()) {
                        if (bean.getIsDefault() != 1) {
                            if (bean.isSelected()) ids.add(bean.getId());
                        }
                    }
                    if (ids.size() > 0)
                        new AppUtils().showDialogYesAndNo(context, "是否删除该收货地址", "否", "是", new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                delAddressData(ids);
                            }
                        });
                }
                break;
            case R.id.txtSelectAll:
                if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
                    // Marks every row as selected, default rows included, but default rows still
                    // stay out of the delete count and the id list.
                    for (AddressListBean bean : adapter.getDatas()) {
                        bean.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                    // The listener registered in onCreate reacts to this string by calling
                    // updateDelBtn, so the delete button becomes active after select-all.
                    EventBusUtils.post("PersonalAddressListManageActivity_updateDelBtn");
                }
                break;
        }
    }

    /**
     * Requests page adapter.getPage() with 10 rows per page for the user's area code. With code
     * "1" and rows, page 1 replaces the list and later pages are appended. For example, a 10-row
     * page 2 on top of 10 existing rows inserts the range (10, 10) and sets the page to 3. An
     * empty page 1 clears the list, and any empty page marks that there is no more data.
     */
    private void loadDatas() {
        Map<String, Object> params = new HashMap();
        params.put("data", new Put16Data(UserUtil.getUserAreaCode(context)));
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", 10);
        new HttpUtils(context, PersonalAccessor.GetUserAddressPageListApp, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnJson) {
                try {
                    JSONObject result = new JSONObject(returnJson);
                    String code = result.optString("code", "");
                    // Returning here still runs the finally block, so the load-more animation
                    // stops even when the server reports failure.
                    if (!code.equals("1")) return;

                    ArrayList<AddressListBean> datas = new Gson().fromJson(result.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<AddressListBean>>() {
                    }.getType());

                    if (datas != null && datas.size() != 0) {
                        if (adapter.getPage() == 1) {
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The list size is read before addAll because it is the start position
                            // for notifyItemRangeInserted.
                            int p = adapter.getDatas().size();
                            adapter.getDatas().addAll(datas);
                            adapter.notifyItemRangeInserted(p, datas.size());
                        }
                        // Clears the no-more-data state so later load-more gestures fire again
                        // after a non-empty page.
                        smartRefreshLayout.setNoMoreData(false);
                        adapter.setPage(adapter.getPage() + 1);
                    } else {
                        if (adapter.getPage() == 1) {
                            adapter.setDatas(new ArrayList<AddressListBean>());
                            adapter.notifyDataSetChanged();
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Stops the load-more animation for every outcome of the success callback,
                    // parse errors included. getError does the same for failed requests.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Makes the delete button clickable with the active background only when at least one
     * non-default address is selected. With a null or empty list, the button is left as it is.
     */
    void updateDelBtn() {
        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() > 0) {
            int selectedCount = 0;
            for (AddressListBean bean : adapter.getDatas()) {
                if (bean.getIsDefault() != 1) {
                    if (bean.isSelected()) selectedCount++;
                }
            }
            if (selectedCount == 0) {
                findViewById(R.id.txtDel).setClickable(false);
                findViewById(R.id.txtDel).setBackgroundResource(R.drawable.bg_niahdh_off);
            } else {
                findViewById(R.id.txtDel).setClickable(true);
                findViewById(R.id.txtDel).setBackgroundResource(R.drawable.bg_niahdh);
            }
        }
    }

    /**
     * Sends the user's SN and the id list as one batch delete. With code "1" it toasts and closes
     * the activity instead of updating the list. Any other code, a parse error or a request error
     * leaves the screen unchanged.
     */
    private void delAddressData(ArrayList<Integer> ids) {
        Map<String, Object> params = new HashMap();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        params.put("ids", ids);

        new HttpUtils(context, PersonalAccessor.DeleteUserAddressBatch, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnJson) {
                try {
                    JSONObject result = new JSONObject(returnJson);
                    String code = result.optString("code", "");
                    if (code.equals("1")) {
                        UiUtils.toast(context, "删除成功");
                        finish();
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
}
