package com.allatro.huimaimai.yx;

import android.view.View;
import android.widget.AdapterView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.yx.model.YXTitleBean;

import java.util.List;

/**
 * YXActivity's category menu: a category opens its page and closes the menu.
 */
class YXCategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final YXActivity activity;
    private final List<YXTitleBean> list;

    YXCategoryItemClickListener(YXActivity activity, List<YXTitleBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < list.size()) {
            activity.viewPager.setCurrentItem(position, false);
        }
        // The menu's close button is handled by the activity and dismisses the popup.
        View closeView = parent.getRootView().findViewById(R.id.iv_close);
        if (closeView != null) {
            activity.onClick(closeView);
        }
    }
}
