/*
 * Fragment for the online customer service tab. onCreateView inflates msg_box_online_view once and
 * then calls initViews on every call. The first time, initViews wires a vertical RecyclerView to
 * an OnlineListAdapter; after that it pushes mOrderList to the adapter again. mOrderList has no
 * setter here and starts null, so the adapter reports zero rows.
 */
package com.allatro.huimaimai.msg.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.msg.adapter.OnlineListAdapter;

import java.util.List;

public class OnlineMsgFragment extends Fragment {
    private View mView;
    private int mTabPosition;
    private String mStatus;
    private int mCurrentTab = 0;
    private boolean isFirst = true;
    private List<Object> mOrderList;
    private OnlineListAdapter mOnlineListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.msg_box_online_view, null);
        }
        // This runs even when the cached view is reused, so the list is pushed to the adapter each
        // time the view is recreated.
        initViews();
        return mView;
    }

    private void initViews() {
        RecyclerView mRvOnlineList = mView.findViewById(R.id.rv_online_list);
        // The adapter and layout manager are set only once, because the RecyclerView lives inside
        // the cached mView and keeps them.
        if (mOnlineListAdapter == null) {
            mOnlineListAdapter = new OnlineListAdapter(mOrderList, getActivity());
            mRvOnlineList.setAdapter(mOnlineListAdapter);
            mRvOnlineList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        }
        // setList calls notifyDataSetChanged, so every row is rebound on each call.
        mOnlineListAdapter.setList(mOrderList);
    }

    public void setTabPosition(int mTabPosition) {
        this.mTabPosition = mTabPosition;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setCurrentTab(int mCurrentTab) {
        this.mCurrentTab = mCurrentTab;
    }
}
