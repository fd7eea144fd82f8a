/*
 * Gives a ViewPager a caller-supplied list of fragments and a matching list of titles, both looked
 * up by the same position.
 */
package com.allatro.huimaimai.huishanpi.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allatro.huimaimai.huishanpi.model.HspTitleBean;

import java.util.List;

public class HuishanpiPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mShowItems;
    private List<HspTitleBean> mTitles;

    public HuishanpiPagerAdapter(FragmentManager fm, List<Fragment> showItems, List<HspTitleBean> titles) {
        super(fm);
        this.mShowItems = showItems;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mShowItems.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so notifyDataSetChanged makes the pager drop and rebuild
        // its pages instead of keeping the old ones.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        if (mShowItems.size() > 0) {
            return mShowItems.size();
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Needs the titles list to be at least as long as the fragment list.
        return mTitles.get(position).getTitle();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
