/*
 * Backs a pager of order-list tabs with a fixed list of fragments and a title array indexed by the
 * same position. destroyItem does nothing, so pages the user moves away from are not removed.
 * Because getItemPosition returns POSITION_NONE, the pager treats every page as changed whenever
 * notifyDataSetChanged is called.
 */
package com.allatro.huimaimai.personal.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 订单列表使用的fragment适配器
 */
public class OrderMainAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mShowItems;
    private String[] mTitles;

    public OrderMainAdapter(FragmentManager manager, List<Fragment> data, String[] titles) {
        super(manager);
        mShowItems = data;
        mTitles = titles;
    }

    /**
     * 加载页面
     */
    @NonNull
    @Override
    public Fragment getItem(int i) {
        return mShowItems.get(i);
    }

    /**
     * 获取页的数量
     */
    @Override
    public int getCount() {
        if (mShowItems.size() > 0) {
            return mShowItems.size();
        }
        return 0;
    }

    /**
     * 获取页面抬头标签页的文本
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have at least as many entries as there are fragments, or this
        // index fails.
        return mTitles[position];
    }

    /**
     * 重写为空方法，不销毁页面
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    /**
     * 切换时刷新界面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
