/*
 * Shows one paged tab of the user's orders and, when a query returns no orders, a grid of
 * recommended goods in their place. Setters such as setStatus, setStrKey, setSourceType and
 * setJustFirstLoad configure the fragment before its view exists. onCreateView wires the refresh
 * and load-more callbacks and runs loadAll once if justFirstLoad is set. loadAll resets to page 1
 * and calls loadData, whose callback either fills mOrderList through upDataUI or switches to
 * setNoOrderStyle, which pages through loadGoodsData using the grid adapter's own page counter.
 * The order action methods each post one request and, on code "1", reload from the first page.
 */
package com.allatro.huimaimai.personal.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.IndexForYouGridAdapter;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.model.Put13Data;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.payment.model.OrderPayMethod;
import com.allatro.huimaimai.personal.OrderUploadActivity;
import com.allatro.huimaimai.personal.adapter.OrderListAdapter;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.OfflineBankinfoEntity;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.FastJSONHelper;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

public class OrderBaseFragment extends Fragment {

    private Context context;
    private View view;
    private RecyclerView mRvOrderList;
    private SmartRefreshLayout mSrOrderListRefresh;
    /**
     * Orders collected across pages; cleared when a page-1 response arrives, appended to
     * otherwise, then handed to the adapter.
     */
    private ArrayList<OrderListBean.DataBean> mOrderList;
    private OrderListAdapter mOrderListAdapter;
    private int mCurrentTab = 0;
    /**
     * One-based order page to request; loadAll resets it to 1 and load-more raises it up to
     * mTotalPages.
     */
    public int mPage = 1;
    /**
     * Total order pages from the last non-empty response. It starts at 0, so a load-more before
     * any data arrives sees 1 < 0 as false and reports no more data.
     */
    private int mTotalPages;
    private String mStatus;
    /**
     * Search text sent inside Put13Data along with mStatus and sourceType; empty unless set.
     */
    private String strKey = "";
    private int sourceType = 0;
    /**
     * One-shot flag: when it is true at onCreateView, loadAll runs and the flag is cleared, so
     * recreating the view does not load again.
     */
    private boolean justFirstLoad = false;

    public void setJustFirstLoad(boolean justFirstLoad) {
        this.justFirstLoad = justFirstLoad;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

    public void setCurrentTab(int mCurrentTab) {
        this.mCurrentTab = mCurrentTab;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    public void onAttach(Context contextBefore) {
        super.onAttach(contextBefore);
        // Kept for requests, preferences and adapters; loadAll and loadData return early while it
        // is null.
        this.context = contextBefore;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mOrderList == null) {
            mOrderList = new ArrayList<>();
        }
        // The inflated view is kept and reused across onCreateView calls. mOrderList is created
        // once. Listeners and the grid adapter are set up again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.order_list_view, null);
        }
        mRvOrderList = (RecyclerView) view.findViewById(R.id.rv_order_list);
        mSrOrderListRefresh = (SmartRefreshLayout) view.findViewById(R.id.sr_order_list_refresh);

        txtGoOther = view.findViewById(R.id.txtGoOther);
        smartRefreshLayoutNoData = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayoutNoData);
        recyclerView = view.findViewById(R.id.recyclerView);
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        //设置适配器
        adapter = new IndexForYouGridAdapter(context, new ArrayList<IndexForYouGoodsData>());
        // Each onCreateView installs a fresh empty three-column adapter; loadGoodsData swaps in
        // another adapter whenever it loads page 1.
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context, mSrOrderListRefresh);
        mSrOrderListRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadAll();
            }
        });
        mSrOrderListRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With mTotalPages 3, the second and third pulls fetch pages 2 and 3, and the next
                // pull at mPage 3 reports no more data. finishLoadMore runs immediately because
                // loadData only queues the request.
                if (mPage < mTotalPages) {
                    mPage++;
                    loadData();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        if (justFirstLoad) {
            justFirstLoad = false;
            loadAll();
        }
        return view;
    }

    /**
     * Empty-state grid views, assigned in onCreateView; setNoOrderStyle and loadGoodsData use
     * them, so both need the view to have been created.
     */
    IndexForYouGridAdapter adapter;
    RecyclerView recyclerView;
    TextView txtGoOther;
    SmartRefreshLayout smartRefreshLayoutNoData;

    /**
     * Called from loadData when a query returns no orders. Shows the empty-state layout with only
     * load-more enabled, resets the grid adapter to page 1 and loads the first goods page. Each
     * call replaces the previous load-more listener.
     */
    public void setNoOrderStyle() {
        smartRefreshLayoutNoData.setVisibility(View.VISIBLE);
        CommonUtils.setRefreshStyle(context, smartRefreshLayoutNoData);
        smartRefreshLayoutNoData.setEnableRefresh(false);
        smartRefreshLayoutNoData.setOnLoadMoreListener(refreshLayout -> {
            loadGoodsData();
        });
        adapter.setPage(1);
        loadGoodsData();

        // Reads a flag from the host activity's intent; with no activity, or a destroyed one, it
        // is false and the button goes to the index page.
        boolean isLockGoods = getActivity() != null && !getActivity().isDestroyed()
                && getActivity().getIntent().getBooleanExtra("isLockGoods", false);
        if (isLockGoods) {
            // Relabels the button and sends it to the lock-goods web page instead of the index.
            txtGoOther.setText("去锁货");
            txtGoOther.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    SharedPreferences preferences = context.getSharedPreferences(AppUtils.SHAREDPREFERENCES_NAME_LONG_KEEP, Context.MODE_PRIVATE);
                    // The agreement is shown unless a per-user preference, keyed by
                    // "agreeLockGoodsAgreement" plus the user SN, is true; a missing key counts as
                    // not agreed, so isShowAgreement becomes 1.
                    boolean isShowAgreement = !preferences.getBoolean("agreeLockGoodsAgreement" + UserUtil.getUserSN_R(context), false);
                    String param = "userSN=" + UserUtil.getUserSN_R(context) + "&isShowAgreement="
                            + (isShowAgreement ? 1 : 0) + "&version=and" + MApplication.versionCode + "&areaCode=" + UserUtil.getUserAreaCode(context)
                            + "&addressId=" + UserUtil.getUserAddressDefId(context) + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                            + "&UserType=" + AppUtils.getMemberTypeDesc(context) + "&APPVersion=" + VersionUtils.getVersionCode(context)
                            + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) + "&Model=" + Build.MODEL;

                    // The token goes in the query before the hash, and the lockCargo route with
                    // tab 0 and param goes after it; MyWebActivity also receives the
                    // REFUND_SERVICE extra.
                    context.startActivity(new Intent(context, MyWebActivity.class)
                            .putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/lockCargo?tab=" + 0 + "&" + param)
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                    // Closes the host activity once the web page has been launched.
                    getActivity().finish();
                }
            });
        } else {
            txtGoOther.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    AppUtils.goToIndex(context);
                }
            });
        }
    }

    public void loadAll() {
        // Returns quietly if the fragment is detached or its view has not been created, because
        // the refresh layout is used below.
        if (context == null || !isAdded() || mSrOrderListRefresh == null) {
            return;
        }
        LogUtils.show("触发 loadAll()");
        mPage = 1;
        // Clears any no-more-data state left by an earlier load-more, so paging works again after
        // a refresh.
        mSrOrderListRefresh.setNoMoreData(false);
        loadData();
        // loadData only queues the request, so the refresh indicator stops before the response
        // arrives.
        mSrOrderListRefresh.finishRefresh();
    }

    private void loadData() {
        if (context == null || !isAdded()) {
            return;
        }
        // Request body: page size 10, the current mPage, the filters wrapped in Put13Data, and the
        // app version prefixed with "and".
        HashMap<String, Object> params = new HashMap<>();
        params.put("PageSize", 10);
        params.put("PageIndex", mPage);
        params.put("data", new Put13Data(strKey, mStatus, sourceType));
        params.put("Version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.HmmOrderQuery, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String JsonString) {
                try {
                    JSONObject json = new JSONObject(JsonString);
                    // Any code other than "1", including a missing code, drops the response and
                    // leaves the list unchanged.
                    if (!json.optString("code", "").equals("1")) {
                        return;
                    }
                    // The page of orders is read from "pagedData" as text and parsed by Gson into
                    // OrderListBean.
                    OrderListBean orderListBean = new Gson().fromJson(json.getString("pagedData"), new TypeToken<OrderListBean>() {
                    }.getType());
                    // This check runs for every page, so an empty later page also brings up the
                    // recommended-goods view.
                    if (orderListBean.getData() == null || orderListBean.getData().size() <= 0) {
                        setNoOrderStyle();
                        return;
                    }
                    // mTotalPages changes only on non-empty responses.
                    mTotalPages = orderListBean.getTotalPages();
                    upDataUI(orderListBean.getData());
                    // Hides the empty-state goods view once orders are present.
                    smartRefreshLayoutNoData.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Parse failures are only logged; the list and page count stay as they were.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    private void upDataUI(List<OrderListBean.DataBean> orderListBean) {
        // Page 1 replaces the list and later pages append. For example, after two pages of 10
        // orders, a refresh drops those 20 and keeps the new 10.
        if (mPage == 1) {
            mOrderList.clear();
        }
        mOrderList.addAll(orderListBean);

        // The adapter and layout manager are created once, on the first non-empty response; the
        // item view cache keeps up to 100 off-screen rows.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new OrderListAdapter(context, mOrderList);
            mRvOrderList.setAdapter(mOrderListAdapter);
            mRvOrderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRvOrderList.setItemViewCacheSize(100);
        }
        // The same list the adapter was built with is passed again after every page.
        mOrderListAdapter.setDatas(mOrderList);
        setOnClickListener();
    }

    private void setOnClickListener() {

    }

    /**
     * Posts the order code, token and version to UploadOfflinePayProofBefore. On success it reads
     * an OrderPayMethod from the response data and requests bank details for the order code in
     * that result. Server errors from parseFlagJson and network failures are shown as toasts.
     */
    private void checkOffline(String OrderCode) {
        String offlineUrl = Constants.SOCKET_URL + PersonalAccessor.UploadOfflinePayProofBefore;
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderCode", OrderCode);
        params.put("token", UserUtil.getUserToken(context));
        params.put("Version", "and" + MApplication.versionCode);
        NetContent.postJsonObject(offlineUrl, rsp -> {
            LogUtils.show("onResponse: =====" + rsp.toString());
            MyUtils.parseFlagJson(rsp.toString(), new RequestListener() {
                @Override
                public void onComplete(String object) {
                    OrderPayMethod payMethod = FastJSONHelper.deserialize(MyUtils.getJsonObjData(object).toString(), OrderPayMethod.class);
                    getOfflinePayBankInfo(payMethod.getOrderCode());
                }

                @Override
                public void onError(String errorMsg, int rsp) {
                    ToastUtil.showToast(errorMsg);
                }
            });
        }, error -> ToastUtil.showToast(getString(R.string.net_request_error)), new JSONObject(params));
    }

    /**
     * Posts to the same UploadOfflinePayProofBefore endpoint. On success it reads an
     * OfflineBankinfoEntity from the data and opens OrderUploadActivity with it, wrapped by
     * Parceler, under "bank.info".
     */
    private void getOfflinePayBankInfo(String OrderCode) {
        String offlineUrl = Constants.SOCKET_URL + PersonalAccessor.UploadOfflinePayProofBefore;
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderCode", OrderCode);
        params.put("token", UserUtil.getUserToken(context));
        params.put("Version", "and" + MApplication.versionCode);
        NetContent.postJsonObject(offlineUrl, rsp -> {
            LogUtils.show("onResponse: =====" + rsp.toString());
            MyUtils.parseFlagJson(rsp.toString(), new RequestListener() {
                @Override
                public void onComplete(String object) {
                    OfflineBankinfoEntity payInfo = FastJSONHelper.deserialize(MyUtils.getJsonObjData(object).toString(), OfflineBankinfoEntity.class);
                    Intent intent = new Intent(context, OrderUploadActivity.class);
                    intent.putExtra("bank.info", Parcels.wrap(payInfo));
                    startActivity(intent);
                }

                @Override
                public void onError(String errorMsg, int rsp) {
                    ToastUtil.showToast(errorMsg);
                }
            });
        }, error -> ToastUtil.showToast(getString(R.string.net_request_error)), new JSONObject(params));
    }

    /**
     * Asks the server to extend the receiving period of an order. On code "1" it shows a success
     * toast and reloads from page 1; otherwise it shows the server's showMsg.
     */
    private void extendReceiving(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderCode", orderCode);
        params.put("Version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.ROrderExtendCollectGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String JsonString) {
                try {
                    JSONObject json = new JSONObject(JsonString);
                    if (json.optString("code", "").equals("1")) {
                        ToastUtil.showToast(getString(R.string.personal_order_success_extend_order));
                        loadAll();
                    } else {
                        UiUtils.toast(context, json.optString("showMsg", ""));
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

    // 确认收货(确认订单)
    private void confirmOrder(String orderCode) {
        // Follows the same flow as extendReceiving, using the RConfirmGoods endpoint.
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderCode", orderCode);
        params.put("Version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.RConfirmGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String JsonString) {
                try {
                    JSONObject json = new JSONObject(JsonString);
                    if (json.optString("code", "").equals("1")) {
                        ToastUtil.showToast(getString(R.string.personal_order_success_confirm_order));
                        loadAll();
                    } else {
                        UiUtils.toast(context, json.optString("showMsg", ""));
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

    //删除订单
    private void delOrder(int position) {
        // position indexes mOrderList and must lie within the current list; the order code and
        // orderType come from that entry. Unlike the other requests, this one uses lowercase keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("orderCode", mOrderList.get(position).getOrderCode());
        params.put("orderType", mOrderList.get(position).orderType);
        params.put("version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.RHmmOrderDelete, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String JsonString) {
                try {
                    JSONObject json = new JSONObject(JsonString);
                    if (json.optString("code", "").equals("1")) {
                        ToastUtil.showToast(getString(R.string.personal_order_success_btn_del_order));
                        loadAll();
                    } else {
                        UiUtils.toast(context, json.optString("showMsg", ""));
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

    //关闭订单
    private void closeOrder(int position) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the order code under "morderCode" with no version field, then follows the same
        // success and failure handling as the other order actions.
        params.put("morderCode", mOrderList.get(position).getOrderCode());
        params.put("orderType", mOrderList.get(position).orderType);
        new HttpUtils(context, PersonalAccessor.CloseMOrder, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String JsonString) {
                try {
                    JSONObject json = new JSONObject(JsonString);
                    if (json.optString("code", "").equals("1")) {
                        ToastUtil.showToast(getString(R.string.personal_order_success_btn_close_order));
                        loadAll();
                    } else {
                        UiUtils.toast(context, json.optString("showMsg", ""));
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
     * Requests a page of 30 recommended goods for the user's area; the page number comes from
     * adapter.getPage() and is sent as a string.
     */
    private void loadGoodsData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("AreaCode", UserUtil.getUserAreaCode(context));
        params.put("PageIndex", String.valueOf(adapter.getPage()));
        params.put("PageSize", "30");
        params.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetAppIndexGoodsListInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String JsonString) {
                try {
                    JSONObject json = new JSONObject(JsonString);
                    if (!json.optString("code", "").equals("1")) {
                        return;
                    }
                    // The goods list is nested under data.data. A missing inner field gives an
                    // empty string, which Gson turns into null, and the check below catches that.
                    ArrayList<IndexForYouGoodsData> list = new Gson().fromJson(json.getJSONObject("data").optString("data", ""), new TypeToken<ArrayList<IndexForYouGoodsData>>() {
                    }.getType());
                    if (list == null || list.size() == 0) {
                        // An empty first page resets the grid to an empty adapter. On any empty
                        // page, load-more is marked as having no more data and a toast says so.
                        if (adapter.getPage() == 1) {
                            adapter = new IndexForYouGridAdapter(context, new ArrayList<IndexForYouGoodsData>());
                            recyclerView.setAdapter(adapter);
                        }
                        smartRefreshLayoutNoData.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }
                    // Page 1 replaces the adapter with one that holds the new list. Later pages
                    // append to the adapter's list and notify only the inserted range; for
                    // example, 30 existing items plus 30 new ones gives
                    // notifyItemRangeInserted(30, 30).
                    if (adapter.getPage() == 1) {
                        adapter = new IndexForYouGridAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        int totalNo = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(totalNo, list.size());
                    }
                    smartRefreshLayoutNoData.setNoMoreData(false);
                    // The page advances only after a non-empty response, so a failed or rejected
                    // request asks for the same page next time.
                    adapter.setPage(adapter.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every path, including early returns and parse errors, so the
                    // load-more indicator always stops.
                    smartRefreshLayoutNoData.finishLoadMore();
                }

            }

            @Override
            public void getError() {
                // Network errors stop the indicator as well, without changing the page.
                smartRefreshLayoutNoData.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }
}
