/*
 * Screen that shows three message tabs: online customer service, trade and logistics, and
 * notifications. Each tab is a fragment in a ViewPager linked to a TabLayout. onCreate inflates
 * the layout and calls initView, which binds the header, sizes the tab strip from the screen size
 * and then calls setTab to build the fragments and the pager adapter. The start page comes from
 * curTab, which stays 0 here, so the online tab opens first. Tapping the header back area finishes
 * the activity.
 */
package com.allatro.huimaimai.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.msg.view.DealLogFragment;
import com.allatro.huimaimai.msg.view.NotificationFragment;
import com.allatro.huimaimai.msg.view.OnlineMsgFragment;
import com.allatro.huimaimai.personal.adapter.OrderMainAdapter;
import com.allatro.huimaimai.utils.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class MsgBoxActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLlHeaderBack;
    private TextView mTvHeaderTitle;
    private TabLayout mTabMsg;
    private ViewPager mVpMsg;
    private OrderMainAdapter mOrderMainAdapter;
    /**
     * Index of the page shown first. It is also passed to every fragment and to the tab styling
     * helper.
     */
    private int curTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_box_main_view);
        initView();
    }

    private void initView() {
        mLlHeaderBack = findViewById(R.id.ll_header_back);
        mTvHeaderTitle = findViewById(R.id.tv_header_title);
        mTabMsg = findViewById(R.id.tab_msg);
        mVpMsg = findViewById(R.id.vp_msg);
        mTvHeaderTitle.setText(getString(R.string.msg_box));
        mLlHeaderBack.setOnClickListener(this);
        // The tab strip height is 34/640 of the screen height, so a 1280-pixel-tall screen gives
        // 1280*34/640 = 68 px. The multiplication comes first so integer division does not
        // truncate the fraction to zero. The values are whatever Constants holds when this runs.
        LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(Constants.screenWidth, Constants.screenHeight * 34 / 640);
        mTabMsg.setLayoutParams(pm);
        setTab();
    }

    private void setTab() {
        String[] title = {"在线客服", "交易物流", "通知提醒"};
        // Each fragment receives the entry at its own tab index: "" for online, "1" for trade and
        // "2" for notifications.
        String[] status = {"", "1", "2", "4", "6"};
        List<Fragment> fragments = new ArrayList<>();
        // Fragments are added in the same order as title, so index i of both lists refers to the
        // same tab.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                OnlineMsgFragment mOnlineFragment = new OnlineMsgFragment();
                mOnlineFragment.setCurrentTab(curTab);
                mOnlineFragment.setTabPosition(i);
                mOnlineFragment.setStatus(status[i]);
                fragments.add(mOnlineFragment);
            }

            if (i == 1) {
                DealLogFragment mDealLogFragment = new DealLogFragment();
                mDealLogFragment.setCurrentTab(curTab);
                mDealLogFragment.setTabPosition(i);
                mDealLogFragment.setStatus(status[i]);
                fragments.add(mDealLogFragment);
            }

            if (i == 2) {
                NotificationFragment mNotificationFragment = new NotificationFragment();
                mNotificationFragment.setCurrentTab(curTab);
                mNotificationFragment.setTabPosition(i);
                mNotificationFragment.setStatus(status[i]);
                fragments.add(mNotificationFragment);
            }
        }
        mOrderMainAdapter = new OrderMainAdapter(getSupportFragmentManager(), fragments, title);
        // The adapter is attached before setupWithViewPager so the tab strip is filled from its
        // pages at once.
        mVpMsg.setAdapter(mOrderMainAdapter);
        mTabMsg.setupWithViewPager(mVpMsg);
        mTabMsg.setSmoothScrollingEnabled(true);
        // false skips the scroll animation, so the start page appears directly.
        mVpMsg.setCurrentItem(curTab, false);
        // The styling is applied after setupWithViewPager has created the tabs it styles.
        new TabLayoutHelper.Builder(mTabMsg)
                .setIndicatorWith(40)
                .setIndicatorColor(getResources().getColor(R.color.main_color))
                .setNormalTextColor(getResources().getColor(R.color.shop_main_search))
                .setSelectedTextColor(getResources().getColor(R.color.gray_light))
                .setCurrentTab(curTab)
                .build();
        mTabMsg.setTabMode(TabLayout.MODE_FIXED);
        mVpMsg.setCurrentItem(curTab,false);
        mVpMsg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the header back area is handled. Any other clicked view falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_header_back:
                finish();
                break;
        }
    }
}
