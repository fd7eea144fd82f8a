/*
 * Each page gets its own index, the selected index and its hspType through setters that must run
 * before the view is created, because onViewCreated reads them to type the adapters and to decide
 * whether to load at once. loadData posts the area code, type, token and version, then refills the
 * two lists the adapters were built over, and sets the status view to empty, hidden or error. The
 * loaded flag lets onResume load only a page that has not loaded yet. Callbacks do nothing once
 * the fragment is no longer added.
 */
package com.allatro.huimaimai.huishanpi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.huishanpi.adapter.HspNormalAdapter;
import com.allatro.huimaimai.huishanpi.adapter.HspTopAdapter;
import com.allatro.huimaimai.huishanpi.model.HspListBean;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the flash-wholesale screen: the featured goods on top and the tab's goods below,
 * loaded for the tab's hspType. The tab that opens first loads at once; the others load when they
 * are first shown. A tap on a row (or its buy button) opens the goods through its link.
 */
public class HspFragment extends Fragment {
    /**
     * A full address rather than a path, so by HttpClient.post's rule it gets no
     * Constants.SOCKET_URL in front.
     */
    private static final String URL_HSP_LIST = "https://api.mall.example/api/B2bShop/GetHspList";

    private int selectedIndex;
    private int position;
    private int hspType;
    /**
     * Set at the start of loadData, not on success, so after a failed load onResume does not try
     * again; only a tap on the error state does.
     */
    private boolean loaded;

    private DataStatusView statusView;
    private HspTopAdapter topAdapter;
    private HspNormalAdapter normalAdapter;
    /**
     * These lists are owned here and handed to the adapters, then cleared and refilled in place on
     * each load.
     */
    private final List<HspListBean.GoodListBean> topItems = new ArrayList<>();
    private final List<HspListBean.HspInfoBean.DataBean> items = new ArrayList<>();

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHspType(int hspType) {
        this.hspType = hspType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hsp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.dv_status);

        RecyclerView topRecycler = view.findViewById(R.id.rv_hsp_top);
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topAdapter = new HspTopAdapter(requireActivity(), topItems);
        // setType reads hspType as it is now, so setHspType has to come before the view is
        // created.
        topAdapter.setType(hspType);
        topAdapter.setOnItemClickListener(new HspTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped index is looked up in the fragment's own list, the same one the
                // adapter shows.
                LinkUtils.getLinkTool(getActivity(), topItems.get(position).getLinkToolUrl(), "");
            }

            @Override
            public void onAttention(int position) {
                // Reminders are not offered on this screen.
            }

            @Override
            public void cancelAttention(int position) {
            }
        });
        topRecycler.setAdapter(topAdapter);

        RecyclerView listRecycler = view.findViewById(R.id.rv_hsp_list);
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        normalAdapter = new HspNormalAdapter(requireActivity(), items);
        normalAdapter.setType(hspType);
        normalAdapter.setOnItemClickListener(new HspNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LinkUtils.getLinkTool(getActivity(), items.get(position).getLinkToolUrl(), "");
            }

            @Override
            public void onAttention(int position) {
                // Reminders are not offered on this screen.
            }

            @Override
            public void cancelAttention(int position) {
            }
        });
        listRecycler.setAdapter(normalAdapter);

        // Only the error state reacts to a tap: it switches to loading and requests again.
        statusView.setOnClickListener(v -> {
            if (statusView.getCurrentStatus() == DataStatusView.Status.ERROR) {
                statusView.setStatus(DataStatusView.Status.LOADING);
                loadData();
            }
        });

        // Example: in a pager opened at tab 2, only the page with position 2 loads here; the
        // others wait for onResume, where the flag keeps this page from loading twice.
        if (position == selectedIndex) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loadData();
        }
    }

    private void loadData() {
        loaded = true;
        JSONObject json = new JSONObject();
        try {
            // A JSONException from put is only printed; the request still goes out with whatever
            // fields were put before it.
            json.put("AreaCode", PrefUtils.getAreaCode(getContext()));
            json.put("HspType", hspType);
            json.put("token", PrefUtils.getToken(getContext()));
            json.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(URL_HSP_LIST, response -> MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                // A response can arrive after the fragment has left its activity; then the views
                // and adapters are left alone.
                if (!isAdded()) {
                    return;
                }
                HspListBean bean = null;
                try {
                    // Unparseable text or a missing Data leaves bean null: both lists end up empty
                    // and the page shows the no-data state.
                    bean = new Gson().fromJson(new JSONObject(result).getJSONObject("Data").toString(), HspListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clearing before the null checks means a reload never keeps rows from an earlier
                // response.
                topItems.clear();
                items.clear();
                if (bean != null) {
                    if (bean.getGoodList() != null) {
                        topItems.addAll(bean.getGoodList());
                    }
                    if (bean.getHspInfo() != null && bean.getHspInfo().getData() != null) {
                        items.addAll(bean.getHspInfo().getData());
                    }
                    // Both adapters get the same start and end times from the response.
                    topAdapter.setTime(bean.getStart(), bean.getEnd());
                    normalAdapter.setTime(bean.getStart(), bean.getEnd());
                }
                topAdapter.setList(topItems);
                normalAdapter.setList(items);
                // The empty state needs both lists empty; rows in either list hide the status
                // view.
                if (topItems.isEmpty() && items.isEmpty()) {
                    MyUtils.setDataStatus(statusView, DataStatusView.Status.NO_DATA);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (!isAdded()) {
                    return;
                }
                ToastUtils.show(msg);
                MyUtils.setDataStatus(statusView, DataStatusView.Status.ERROR);
            }
        }), error -> {
            // A network failure shows only the error state, with no toast, unlike a server error
            // above.
            if (isAdded()) {
                MyUtils.setDataStatus(statusView, DataStatusView.Status.ERROR);
            }
        }, json);
    }
}
