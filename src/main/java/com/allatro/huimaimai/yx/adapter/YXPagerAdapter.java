/*
 * Pages through a prepared fragment list in a ViewPager, taking each tab title from the title list
 * at the same index.
 */
package com.allatro.huimaimai.yx.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allatro.huimaimai.yx.model.YXTitleBean;

import java.util.List;

public class YXPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's lists are kept by reference; mTitles needs an entry for every fragment position
     * or getPageTitle throws.
     */
    private List<Fragment> mShowItems;
    private List<YXTitleBean> mTitles;

    public YXPagerAdapter(@NonNull FragmentManager fm, List<Fragment> showItems, List<YXTitleBean> titles) {
        super(fm);
        this.mShowItems = showItems;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mShowItems.get(position);
    }

    @Override
    public int getCount() {
        if (mShowItems.size() > 0) {
            return mShowItems.size();
        }
        return 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getCategoryName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page stale, so notifyDataSetChanged rebuilds all pages from
        // the lists.
        return POSITION_NONE;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
