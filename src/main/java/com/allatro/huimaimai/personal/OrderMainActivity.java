/*
 * Shows a list of orders split into status tabs, with one fragment per tab inside a ViewPager.
 * onCreate builds parallel title and status arrays, using a shorter set when the "isLockGoods"
 * extra is true, and creates one fragment per tab. It links the pager to the tab strip and
 * restores the start tab, search text and the two tag states from intent extras. Tab changes,
 * searches, tag toggles and an "updateOrderList" event all lead to updateListData, which passes
 * the search key and a derived source type to the visible fragment and reloads it.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.adapter.OrderMainAdapter;
import com.allatro.huimaimai.personal.view.OrderBaseFragment;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    // 控件
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OrderMainAdapter mOrderMainAdapter;
    // 数据
    Context context = OrderMainActivity.this;
    // 当前选中的Tab位置
    private int curTab = 0;
    // 搜索关键字
    EditText editText; View imgClose; String strKey = ""; private int sourceType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_main_view);
        MethodUtils.setStatusBarStyle(OrderMainActivity.this,"#ffffff",true);
        curTab = getIntent().getIntExtra("CURRENT_TAB", 0);
        tabLayout = findViewById(R.id.tab_order);
        viewPager = findViewById(R.id.vp_order);
        editText = findViewById(R.id.editText);
        imgClose = findViewById(R.id.imgClose);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action runs the same path as tapping the search
                    // layout. Returning false leaves the editor's default handling in place.
                    onClick(findViewById(R.id.layoutSearch));
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box holds text.
                if(s != null && s.length() > 0) imgClose.setVisibility(View.VISIBLE); else imgClose.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        String[] tabTitle = {getString(R.string.personal_main_wait_all), getString(R.string.personal_main_wait_pay),
                "接单中",
                "配货中",
                getString(R.string.personal_main_wait_receive_goods), getString(R.string.personal_main_wait_complete)};

        // Each entry lines up by index with tabTitle, and entry x becomes fragment x's status
        // filter. The "all" tab uses an empty string.
        String[] tabStatus = {"", "1","接单中",
                "2",  "4",  "6" };


        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if(getIntent().getBooleanExtra("isLockGoods", false)) {
            tabTitle = new String[]{getString(R.string.personal_main_wait_all),
                    "配货中",
                    getString(R.string.personal_main_wait_receive_goods), getString(R.string.personal_main_wait_complete)};

            tabStatus = new String[]{"",
                    "2",  "4",  "6" };

            // The reduced four-tab set uses fixed mode instead of scrollable mode.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        List<Fragment> fragmentLists = new ArrayList<>();
        for (int x = 0; x < tabTitle.length; x++) {
            OrderBaseFragment fragment = new OrderBaseFragment();
            // Every fragment receives the starting tab index, not its own position x.
            fragment.setCurrentTab(curTab);
            fragment.setStatus(tabStatus[x]);
            fragmentLists.add(fragment);
        }
        mOrderMainAdapter = new OrderMainAdapter(getSupportFragmentManager(), fragmentLists, tabTitle);
        viewPager.setAdapter(mOrderMainAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSmoothScrollingEnabled(true);

        // The jump is made without animation and before the page listener is added at 120. So the
        // first selection does not reload through the listener; the first load happens once at the
        // end of onCreate.
        viewPager.setCurrentItem(curTab, false);
        new TabLayoutHelper.Builder(tabLayout)
                .setIndicatorColor(Color.parseColor("#FDC400"))
                .setNormalTextColor(Color.parseColor("#777777"))
                .setSelectedTextColor(Color.parseColor("#222222"))
                .setCurrentTab(curTab)
                .setSelectedBold(true)
                .build();

        viewPager.setCurrentItem(curTab, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // curTab must be updated before updateListData, because that method picks its
                // fragment by curTab.
                UiUtils.keyboardGone(imgClose);
                curTab = position;
                updateListData();
             }
        });

        // A passed order code pre-fills the box and becomes strKey, so the very first load is
        // already filtered by it.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("orderCode"))) {
            editText.setText(getIntent().getStringExtra("orderCode"));
            strKey = editText.getText().toString().trim();
        }

        // With justHxd only tag 02 starts on, giving sourceType 2 on the first load. Otherwise
        // both tags start on, giving 0.
        if(getIntent().getBooleanExtra("justHxd", false)) {
            selectTag01(false);
            selectTag02(true);
        }
        else {
            selectTag01(true);
            selectTag02(true);
        }

        setEventListener(new EventListener() {
            @Override
            public void callback(Object data) {
                // Only the exact string "updateOrderList" triggers a reload. Any other event data
                // is ignored.
                if(data instanceof String && String.valueOf(data).equals("updateOrderList")) updateListData();
            }
        });
        updateListData();
     }

    // 事件监听
    @Override
    public void onClick(View v) {
        int id = v.getId(); boolean result = true;
        switch (id)
        {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgClose:
                editText.setText("");
                v.setVisibility(View.GONE);
                // Clearing resets strKey to empty and reloads the current tab unfiltered.
                UiUtils.keyboardGone(v); strKey = "";
                updateListData();
                break;
            case R.id.layoutSearch:
                // A blank search shows a toast and returns early, so strKey stays unchanged and
                // nothing reloads. Clearing a filter goes through imgClose instead.
                if(TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(v); strKey = editText.getText().toString().trim();
                updateListData();
                break;
            case R.id.txtTag01:
                // The tag toggles: a non-null view tag means it is on now, so result becomes false
                // and the tag is switched off.
                result = v.getTag() != null ? false : true;
                selectTag01(result);
                updateListData();
                break;
            case R.id.txtTag02:
                result = v.getTag() != null ? false : true;
                selectTag02(result);
                updateListData();
                break;
        }
    }

    private boolean justFirstLoad = true;
    // 更新显示列表数据
    void updateListData() {
        // Only the first call marks its fragment, the starting tab, as a first load. The flag is
        // then cleared, so later calls skip this step.
        if(justFirstLoad) { ((OrderBaseFragment) (mOrderMainAdapter.getItem(curTab))).setJustFirstLoad(true); justFirstLoad = false; }

        // The tag states map as follows: both on gives 0, only 01 gives 1, only 02 gives 2. If
        // both are off, no branch matches and sourceType keeps its previous value. For example,
        // with both on and tag 02 then tapped off, the result is 1.
        if(findViewById(R.id.txtTag01).getTag() != null && findViewById(R.id.txtTag02).getTag() != null) sourceType = 0;
        if(findViewById(R.id.txtTag01).getTag() != null && findViewById(R.id.txtTag02).getTag() == null) sourceType = 1;
        if(findViewById(R.id.txtTag01).getTag() == null && findViewById(R.id.txtTag02).getTag() != null) sourceType = 2;

        ((OrderBaseFragment) (mOrderMainAdapter.getItem(curTab))).setStrKey(strKey);
        ((OrderBaseFragment) (mOrderMainAdapter.getItem(curTab))).setSourceType(sourceType);
        ((OrderBaseFragment) (mOrderMainAdapter.getItem(curTab))).loadAll();
    }

    // 设置Tag选择状态
    void selectTag01(boolean on)
    {
        if(on)
        {
            ((TextView)findViewById(R.id.txtTag01)).setTextColor(Color.parseColor("#F2781A"));
            ((TextView)findViewById(R.id.txtTag01)).setBackgroundResource(R.drawable.icon_order_tag_select_on);
            // The non-null "on" tag is the state that onClick and updateListData read back. Color
            // and background are only its visible form.
            findViewById(R.id.txtTag01).setTag("on");
        }
        else
        {
            ((TextView)findViewById(R.id.txtTag01)).setTextColor(Color.parseColor("#666666"));
            ((TextView)findViewById(R.id.txtTag01)).setBackgroundResource(R.drawable.icon_order_tag_select_off);
            findViewById(R.id.txtTag01).setTag(null);
        }
    }
    // 设置Tag选择状态
    void selectTag02(boolean on)
    {
        if(on)
        {
            ((TextView)findViewById(R.id.txtTag02)).setTextColor(Color.parseColor("#F2781A"));
            ((TextView)findViewById(R.id.txtTag02)).setBackgroundResource(R.drawable.icon_order_tag_select_on);
            // This mirrors selectTag01: a non-null tag marks tag 02 as on for the sourceType
            // mapping.
            findViewById(R.id.txtTag02).setTag("on");
        }
        else
        {
            ((TextView)findViewById(R.id.txtTag02)).setTextColor(Color.parseColor("#666666"));
            ((TextView)findViewById(R.id.txtTag02)).setBackgroundResource(R.drawable.icon_order_tag_select_off);
            findViewById(R.id.txtTag02).setTag(null);
        }
    }
}
