/*
 * Watches a NestedScrollView and, on every scroll change, tells the callback whether the vertical
 * offset has reached half the screen height. The constructor reads the screen height once and
 * registers the listener right away, so no further setup call is needed. hasScrolledOneScreen
 * instead polls the current offset against a quarter of that height.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView滚动检测工具类
 * 用于检测NestedScrollView的滚动距离是否达到屏幕高度的一定比例
 */
public class NestedScrollViewOneScreenDetector {
    
    private NestedScrollView scrollView;
    private int screenHeight;
    private OnScrollOneScreenCallback callback;
    
    /**
     * 滑动回调接口
     */
    public interface OnScrollOneScreenCallback {
        /**
         * 每次滚动位置变化时回调
         * @param scrolledOneScreen true表示滚动距离达到半个屏幕高度，false表示未达到
         */
        void onScrolledOneScreen(boolean scrolledOneScreen);
    }
    
    /**
     * 构造函数
     * @param context 上下文
     * @param scrollView NestedScrollView实例
     * @param callback 滑动回调接口
     */
    public NestedScrollViewOneScreenDetector(Context context, NestedScrollView scrollView, 
                                           OnScrollOneScreenCallback callback) {
        this.scrollView = scrollView;
        this.callback = callback;
        
        // 获取屏幕高度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Read once from the display metrics, so later changes in display height are not picked
        // up.
        this.screenHeight = displayMetrics.heightPixels;
        
        // 设置滚动监听器
        setupScrollListener();
    }
    
    /**
     * 设置滚动监听器
     */
    private void setupScrollListener() {
        // setOnScrollChangeListener replaces any listener already set on this scroll view. The
        // older path listens on the ViewTreeObserver, which reports scrolls anywhere in the tree,
        // so it reads scrollY from this view itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 及以上使用新的 API
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, 
                                         int oldScrollX, int oldScrollY) {
                    checkScrollPosition(scrollY);
                }
            });
        } else {
            // Android 6.0 以下使用旧的方式
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = scrollView.getScrollY();
                    checkScrollPosition(scrollY);
                }
            });
        }
    }
    
    /**
     * 检查滚动位置是否达到半个屏幕高度
     * @param scrollY 当前滚动的Y轴位置
     */
    private void checkScrollPosition(int scrollY) {
        // Integer division: with a height of 2001 the threshold is 1000, so 999 gives false and
        // 1000 gives true. The callback runs on every change, not only when the threshold is
        // crossed, so it receives repeated values.
        boolean scrolledOneScreen = scrollY >= screenHeight/2;
        
        if (callback != null) {
            callback.onScrolledOneScreen(scrolledOneScreen);
        }
    }
    
    /**
     * 获取当前滚动位置是否达到四分之一屏幕高度
     * @return true表示已达到，false表示未达到
     */
    public boolean hasScrolledOneScreen() {
        int scrollY = scrollView.getScrollY();
        // For example a height of 2000 gives a threshold of 500, a lower bar than the 1000 the
        // callback uses.
        return scrollY >= screenHeight/4;
    }
    
}
