/*
 * Fragment for the trade and logistics tab of the message box. It inflates msg_box_deal_log_view
 * once and returns the same view whenever the system asks for it again. Before the activity adds
 * the fragment, it calls the three setters to store the tab position, status and current tab.
 */
package com.allatro.huimaimai.msg.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allatro.huimaimai.R;

public class DealLogFragment extends Fragment {
    private View mView;
    private int mTabPosition;
    private String mStatus;
    private int mCurrentTab = 0;
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // Inflating with a null root means any layout params declared on the layout's root
            // element are not applied.
            mView = inflater.inflate(R.layout.msg_box_deal_log_view, null);
        }
        return mView;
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
