/*
 * Shows one category's goods, fetched by posting area code, category id, token and app version and
 * decoding the reply's "Data" array with Gson. The owner sets position, selectedPosition and
 * categoryId before the view is created, because onViewCreated and loadData read them. The loaded
 * flag gates loading: onViewCreated loads at once for the selected page, and onResume loads any
 * page not yet loaded. Each reply replaces the items list, which the adapter shares. An empty
 * result shows no data, and a failure shows the error state, which a tap on the status view
 * retries.
 */
package com.allatro.huimaimai.yx.fragment;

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
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.yx.adapter.YXListAdapter;
import com.allatro.huimaimai.yx.model.YXListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one selection category. The page that opens first loads at once; the others load when
 * they are first shown.
 */
public class YXGoodsFragment extends Fragment {
    private static final String URL_GOODS_LIST = "https://api.shop.example/api/B2bShop/GetYanGoodsList";

    /**
     * Index of the page shown first; when it equals position, the data loads in onViewCreated
     * instead of waiting for onResume.
     */
    private int selectedPosition;
    private int position;
    private int categoryId;
    /**
     * Set at the start of each request, not on success, so a failed load is not retried on the
     * next resume, only by tapping the error state.
     */
    private boolean loaded;

    private DataStatusView statusView;
    private YXListAdapter adapter;
    private final List<YXListBean.DataBean> items = new ArrayList<>();

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yx_goods, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.dv_status);
        RecyclerView recyclerView = view.findViewById(R.id.rv_yx_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new YXListAdapter(requireActivity(), items);
        recyclerView.setAdapter(adapter);
        // A tap acts only in the error state, so tapping while loading or on the no-data state
        // starts no second request.
        statusView.setOnClickListener(v -> {
            if (statusView.getCurrentStatus() == DataStatusView.Status.ERROR) {
                statusView.setStatus(DataStatusView.Status.LOADING);
                loadData();
            }
        });
        if (position == selectedPosition) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the first selected page, onViewCreated has already set loaded, so this sends no
        // duplicate request.
        if (!loaded) {
            loadData();
        }
    }

    private void loadData() {
        loaded = true;
        JSONObject json = new JSONObject();
        try {
            json.put("AreaCode", PrefUtils.getAreaCode(getContext()));
            json.put("CategoryId", categoryId);
            json.put("token", PrefUtils.getToken(getContext()));
            json.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // There are two failure paths: onError gets an error that parseFlagJson parsed from the
        // reply, and the second lambda handles a failed request. Both show the error state; only
        // the first shows a toast.
        HttpClient.post(URL_GOODS_LIST, response -> MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                // The reply can arrive after the fragment has left its activity, and then its
                // views and adapter must not be touched.
                if (!isAdded()) {
                    return;
                }
                List<YXListBean.DataBean> list = null;
                try {
                    list = new Gson().fromJson(new JSONObject(result).getJSONArray("Data").toString(),
                            new TypeToken<List<YXListBean.DataBean>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // items is cleared even when parsing failed, so a bad reply empties the list and
                // shows no data instead of keeping old rows.
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                // items is the same list object the adapter received when it was created.
                adapter.setList(items);
                if (items.isEmpty()) {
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
            if (isAdded()) {
                MyUtils.setDataStatus(statusView, DataStatusView.Status.ERROR);
            }
        }, json);
    }
}
