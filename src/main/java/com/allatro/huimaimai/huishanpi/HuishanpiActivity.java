/*
 * Shows a tabbed pager of HspFragment pages whose tabs come from a server title list. onCreate
 * sizes the tab bar, reads the requested tab from the intent, and then sends the title request;
 * the request's success and error callbacks receive this activity. setupTabs turns the title beans
 * into one fragment per tab and jumps to selectedTabIndex. The status view also acts as a retry
 * button after an error.
 */
package com.allatro.huimaimai.huishanpi;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.huishanpi.adapter.HuishanpiPagerAdapter;
import com.allatro.huimaimai.huishanpi.fragment.HspFragment;
import com.allatro.huimaimai.huishanpi.model.HspTitleBean;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.view.DataStatusView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HuishanpiActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    HuishanpiPagerAdapter pagerAdapter;
    DataStatusView statusView;

    /**
     * Holds the raw HspTitleIndex extra. A missing extra yields 0, which leaves selectedTabIndex
     * on the first tab.
     */
    private int hspTitleIndex;
    private int selectedTabIndex = 0;

    // 检查网络
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.please_check_net));
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.ll_hsp_back);
        titleView = (TextView) findViewById(R.id.tv_hsp_title);
        tabLayout = (TabLayout) findViewById(R.id.rl_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        statusView = (DataStatusView) findViewById(R.id.dv_status);
        // The tab bar height scales with screen height at 34/640 using integer math; for example,
        // a 1280-pixel-high screen gives 68 pixels. The bar is placed below the subbar view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight * 34 / 640);
        params.addRule(RelativeLayout.BELOW, R.id.subbar);
        tabLayout.setLayoutParams(params);
        titleView.setText(getResources().getString(R.string.huishanpi));
        backLayout.setOnClickListener(this);
        statusView.setOnClickListener(this);
    }

    // 获取惠闪批标题
    private void requestHspTitles() {
        // When offline, this shows a toast and puts the status view into ERROR, which is what lets
        // a tap on it retry; the request is still sent.
        checkNetwork();
        JSONObject json = new JSONObject();
        try {
            json.put("AreaCode", PrefUtils.getAreaCode(this));
            json.put("token", PrefUtils.getToken(this));
            json.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.mall.example/api/B2bShop/GetHspTitle", new HspTitleSuccessCallback(this), new HspTitleErrorCallback(this), json);
    }

    private void initData() {
        hspTitleIndex = getIntent().getIntExtra("HspTitleIndex", 0);
        if (hspTitleIndex != 0) {
            selectedTabIndex = hspTitleIndex;
        }
        requestHspTitles();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hsp_back:
                finish();
                break;
            case R.id.dv_status:
                // Retrying only from ERROR means taps during LOADING or after success do not send
                // duplicate title requests.
                if (statusView.getCurrentStatus() == DataStatusView.Status.ERROR) {
                    statusView.setStatus(DataStatusView.Status.LOADING);
                    requestHspTitles();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huishanpi);
        initViews();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    // 设置标签页
    final void setupTabs(List<HspTitleBean> hspTitleBeans) {
        List<Fragment> fragments = new ArrayList<>();
        Fragment fragment;
        for (int i = 0; i < hspTitleBeans.size(); i++) {
            fragment = new HspFragment();
            ((HspFragment) fragment).setSelectedIndex(selectedTabIndex);
            ((HspFragment) fragment).setPosition(i);
            ((HspFragment) fragment).setHspType(hspTitleBeans.get(i).getHspType());
            fragments.add(fragment);
        }
        pagerAdapter = new HuishanpiPagerAdapter(getSupportFragmentManager(), fragments, hspTitleBeans);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);
        int color = getResources().getColor(R.color.high_dark_red);
        int normalColor = getResources().getColor(R.color.black);
        // Both text colors are black, so tab text looks the same whether selected or not, and only
        // the red indicator marks the current tab.
        tabLayout.setTabTextColors(normalColor, normalColor);
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The jump happens without animation and before the page listener is added, so this
        // initial selection is not reported to TabPageChangeListener. ViewPager clamps an index
        // past the last page to the last page.
        viewPager.setCurrentItem(selectedTabIndex, false);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }
}
