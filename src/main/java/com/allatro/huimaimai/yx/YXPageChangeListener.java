/*
 * Keeps the category menu in step with the pager. When a page is selected, the selected flags of
 * the shared YXTitleBean list are rewritten and the list is handed back to the activity's category
 * adapter to redraw.
 */
package com.allatro.huimaimai.yx;

import androidx.viewpager.widget.ViewPager;

import com.allatro.huimaimai.yx.model.YXTitleBean;

import java.util.List;

/**
 * YXActivity: the shown page's category is marked selected in the category menu.
 */
class YXPageChangeListener implements ViewPager.OnPageChangeListener {
    private final YXActivity activity;
    private final List<YXTitleBean> list;

    YXPageChangeListener(YXActivity activity, List<YXTitleBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every flag is written, not just the new one, so one entry stays selected when position
        // is in range; a position past the end clears them all.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
        // The adapter may not exist yet if the menu has not been built, so the flags are still
        // updated and the redraw is skipped.
        if (activity.categoryAdapter != null) {
            activity.categoryAdapter.setData(list);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
