package com.allatro.huimaimai.huishanpi;

import androidx.viewpager.widget.ViewPager;

/**
 * HuishanpiActivity: the tab bar follows the pages through setupWithViewPager; a page change
 * needs nothing more here.
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final HuishanpiActivity activity;

    TabPageChangeListener(HuishanpiActivity activity) {
        this.activity = activity;
    }
}
