/*
 * Builder collects optional settings, and build() applies them to the TabLayout in one pass; a
 * setting left unset leaves the TabLayout's own value untouched. Text colours are applied only
 * when both the normal and the selected colour were given. Bold selection works through a listener
 * added in build(). The start tab is also made bold directly, because selecting a tab that is
 * already selected fires only onTabReselected, which does nothing here. The TabLayoutHelper
 * returned holds nothing; all the work is done on the TabLayout.
 */
package com.allatro.huimaimai.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Styles a TabLayout: indicator colour (and short indicator), text colours, bold selected tab and
 * the tab selected at start.
 */
public class TabLayoutHelper {

    public static class Builder {
        private final TabLayout tabLayout;
        /**
         * Boxed so that null can mean "not set"; build() skips a null colour.
         */
        private Integer indicatorColor;
        private int indicatorWidth;
        private Integer normalTextColor;
        private Integer selectedTextColor;
        private boolean selectedBold;
        /**
         * -1 means no start tab; build() also ignores any position at or past the tab count, so it
         * has to run after the tabs are added.
         */
        private int currentTab = -1;

        public Builder(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        public Builder setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        /**
         * Any width above 0 makes the indicator as wide as the tab's text instead of the tab.
         */
        public Builder setIndicatorWith(int width) {
            this.indicatorWidth = width;
            return this;
        }

        public Builder setNormalTextColor(int color) {
            this.normalTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setSelectedBold(boolean bold) {
            this.selectedBold = bold;
            return this;
        }

        public Builder setCurrentTab(int position) {
            this.currentTab = position;
            return this;
        }

        public TabLayoutHelper build() {
            if (indicatorColor != null) {
                tabLayout.setSelectedTabIndicatorColor(indicatorColor);
            }
            if (indicatorWidth > 0) {
                tabLayout.setTabIndicatorFullWidth(false);
            }
            if (normalTextColor != null && selectedTextColor != null) {
                tabLayout.setTabTextColors(normalTextColor, selectedTextColor);
            }
            if (selectedBold) {
                // Bolds the newly selected tab and returns the tab just left to the normal
                // typeface.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        setBold(tab, true);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        setBold(tab, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
            // With 3 tabs, currentTab 2 is selected and 3 is skipped.
            if (currentTab >= 0 && currentTab < tabLayout.getTabCount()) {
                TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
                tab.select();
                if (selectedBold) {
                    setBold(tab, true);
                }
            }
            // The returned object is empty; the settings already live on the TabLayout.
            return new TabLayoutHelper();
        }

        /**
         * Only the tab view's direct children are checked, so a TextView nested deeper keeps its
         * typeface.
         */
        private static void setBold(TabLayout.Tab tab, boolean bold) {
            View view = tab.view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof TextView) {
                        ((TextView) group.getChildAt(i)).setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                    }
                }
            }
        }
    }
}
