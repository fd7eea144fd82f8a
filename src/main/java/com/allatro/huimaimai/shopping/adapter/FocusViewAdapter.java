/*
 * Pager adapter for the banner carousel. When there are two or more ads, it reports a very large
 * page count and maps each page back onto the ad list with a modulo, so the pager can keep
 * scrolling. Pages are inflated on demand and cached by page position in viewMap until the pager
 * destroys them. An image tap forwards the raw page position to the registered
 * OnPagerClickListener.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.util.HashMap;
import java.util.List;

public class FocusViewAdapter extends PagerAdapter {

    private static final String TAG = "FocusViewAdapter";
    private LayoutInflater inflater;
    private List<ShopMainBean.ADListBean> mShowItems;
    /**
     * Keyed by pager position, not by ad index, so two pages that show the same ad still get
     * separate views.
     */
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    private Context mContext;
    private OnPagerClickListener mListener;

    public FocusViewAdapter(LayoutInflater inflater, List<ShopMainBean.ADListBean> mShowItems,
                            FragmentActivity activity) {
        this.inflater = inflater;
        this.mShowItems = mShowItems;
        this.mContext = activity;
    }

    /**
     * 多于一张时放大页数, 以实现循环滑动
     */
    @Override
    public int getCount() {
        if (mShowItems == null) {
            return 0;
        }
        if (mShowItems.size() <= 1) {
            return mShowItems.size();
        } else {
            // With 3 ads this reports 3 * 5000 = 15000 pages; a single ad gives exactly one page,
            // with nothing to loop.
            return (mShowItems.size()) * 5000;
        }
    }

    public void setList(List<ShopMainBean.ADListBean> mShowItems) {
        this.mShowItems = mShowItems;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mShowItems != null && mShowItems.size()!=0) {
            // Folds the page position back onto the list: with 3 ads, page 7 shows ad 7 % 3 = 1.
            int index = position % mShowItems.size();
            String imgUrl = mShowItems.get(index).getImageUrl();
            View view;
            if (viewMap.containsKey(position)) {
                view = viewMap.get(position);
            } else {
                view = inflater.inflate(R.layout.item_shop_main_banner, container, false);
                viewMap.put(position, view);
            }
            ImageView adImage = (ImageView) view.findViewById(R.id.ad_image);
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageUtils.show(mContext, imgUrl, adImage);
            }
            // The listener gets the raw pager position, so a receiver must take it modulo the list
            // size to find the ad.
            int current = position;
            adImage.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(current);
                }
            });
            // A cached view already attached to this container is detached first, so the following
            // addView does not add it twice.
            if (viewMap != null && viewMap.containsKey(position)) {
                container.removeView(viewMap.get(position));
            }
            container.addView(viewMap.get(position));
            return viewMap.get(position);
        }
        // Reached only with no ads, when getCount also reports 0.
        return container;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container and is dropped from viewMap.
        container.removeView(viewMap.remove(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page is identified by the very view that instantiateItem returned for it.
        return arg0 == arg1;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops click
     * forwarding.
     */
    public void setOnPagerClickListener(OnPagerClickListener OnPagerClickListener) {
        this.mListener = OnPagerClickListener;
    }

    public interface OnPagerClickListener {
        void onClick(int position);
    }

    /**
     * 返回POSITION_NONE, 刷新时重新创建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
