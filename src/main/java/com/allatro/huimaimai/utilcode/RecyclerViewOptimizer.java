/*
 * Keeps a RecyclerView usable inside a NestedScrollView with long lists. init() attaches one
 * scroll listener that forwards downward scroll distances to the nearest NestedScrollView
 * ancestor. updateHeight() switches the list between WRAP_CONTENT and a fixed height of screen
 * height times a multiplier, depending on the item count. The fixed height is computed in the
 * constructor and recomputed only by setMaxHeightMultiplier, and heightPinned records that
 * updateHeight set it so a later reset still happens. Call init once the view exists and
 * updateHeight whenever the list size changes; resetHeight forces WRAP_CONTENT at any time.
 */
package com.allatro.huimaimai.utilcode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.R;

/**
 * RecyclerView 性能优化工具类
 * <p>
 * 功能：
 * 1. 添加 OnScrollListener 监听滑动，向下滑动时同步滚动最外面的 NestedScrollView
 * 2. 数据量大于阈值时给 RecyclerView 设置固定高度（屏幕高度 * 最大高度乘数）
 */
public class RecyclerViewOptimizer {

    /**
     * With the defaults, lists of up to 100 items keep WRAP_CONTENT and longer lists are pinned to
     * three screen heights.
     */
    private static final int DEFAULT_DATA_THRESHOLD = 100; // 默认数据量阈值
    private static final int DEFAULT_MAX_HEIGHT_MULTIPLIER = 3; // 默认最大高度乘数

    // setTag 使用的键，用于标记该 RecyclerView 是否已绑定滑动监听
    private static final int TAG_KEY_SCROLL_LISTENER = R.integer.abc_config_activityShortDur;

    private Context context;
    private RecyclerView recyclerView;
    private int dataThreshold;
    /**
     * Derived as screenHeight * maxHeightMultiplier, for example 2400 px * 3 = 7200 px; a changed
     * value reaches the view only on the next updateHeight call.
     */
    private int maxRecyclerViewHeight;
    private int maxHeightMultiplier;
    private int screenHeight;
    private RecyclerView.OnScrollListener syncScrollListener;
    /**
     * True from the moment updateHeight pins the height; lets the below-threshold branch restore
     * WRAP_CONTENT even after setMaxHeightMultiplier made maxRecyclerViewHeight differ from the
     * current height.
     */
    private boolean heightPinned;

    /**
     * 构造函数
     *
     * @param context           上下文
     * @param recyclerView      RecyclerView
     */
    public RecyclerViewOptimizer(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, DEFAULT_MAX_HEIGHT_MULTIPLIER, DEFAULT_DATA_THRESHOLD);
    }


    /**
     * 构造函数
     *
     * @param context           上下文
     * @param recyclerView      RecyclerView
     * @param maxHeightMultiplier 最大高度乘数
     * @param dataThreshold     数据量阈值（小于等于该值RecyclerView不需要固定高度）
     */
    public RecyclerViewOptimizer(Context context, RecyclerView recyclerView, int maxHeightMultiplier, int dataThreshold) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.maxHeightMultiplier = maxHeightMultiplier;
        this.dataThreshold = dataThreshold;

        // 计算屏幕高度和最大 RecyclerView 高度
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // The screen height is read once here, so the pinned height does not follow later display
        // changes.
        this.maxRecyclerViewHeight = screenHeight * maxHeightMultiplier;
    }

    /**
     * 初始化 RecyclerView（添加 OnScrollListener）
     */
    public void init() {
        // A null list makes init a no-op, as in the other public methods.
        if (recyclerView == null) {
            return;
        }

        // Fixed size stays off while the height wraps its content, because item changes must then
        // be able to resize the view; only updateHeight turns it on, and only when it pins the
        // height.
        recyclerView.setHasFixedSize(false); // 先关闭固定大小优化
        recyclerView.setNestedScrollingEnabled(true);

        // 使用 setTag 记录该 RecyclerView 实例是否已经绑定
        if (!Boolean.TRUE.equals(recyclerView.getTag(TAG_KEY_SCROLL_LISTENER))) {
            // 第一次绑定
            // 如果已经存在旧的监听器，先移除
            if (syncScrollListener != null) {
                // Reached when this optimizer already made a listener but the view's tag is not
                // set; removing it first keeps this optimizer from forwarding each scroll twice.
                recyclerView.removeOnScrollListener(syncScrollListener);
            }

            // 创建滑动监听器
            syncScrollListener = new RecyclerView.OnScrollListener() {
                // onScrolled reports the pixel distance of each scroll step, and only the vertical
                // part is forwarded.
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // 将滑动同步给最外面的 NestedScrollView
                    syncScrollToParent(rv, dy);
                }
            };

            // 添加滑动监听器
            recyclerView.addOnScrollListener(syncScrollListener);

            // 标记为已绑定
            recyclerView.setTag(TAG_KEY_SCROLL_LISTENER, true);
            LogUtils.show("RecyclerViewOptimizer: addOnScrollListener 第一次绑定，成功");
        } else {
            // The tag is stored on the view itself, so a second optimizer for the same
            // RecyclerView also takes this branch, and only the first optimizer's listener
            // forwards scrolls.
            LogUtils.show("RecyclerViewOptimizer: addOnScrollListener 已绑定，跳过");
        }
    }

    /**
     * 更新 RecyclerView 高度（根据数据量动态调整）
     *
     * @param currentSize 当前数据量  传递懒加载中更新后的总列表长度
     */
    public void updateHeight(int currentSize) {
        if (recyclerView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Without layout params there is no height to change, so the call is ignored.
        if (layoutParams == null) {
            return;
        }
        
        // 数据量大于阈值时固定高度，否则恢复自适应高度
        if (currentSize > dataThreshold) {
            // 数据量大于阈值，且当前高度是 WRAP_CONTENT 或超过最大高度
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height > maxRecyclerViewHeight) {
                
                // Example: screen 2400 px, multiplier 3, threshold 100, size 150, WRAP_CONTENT
                // laid out at 9000 px: the height becomes 7200 and the posted task scrolls by 1800
                // px. A height already set between 0 and 7200, or MATCH_PARENT, is left as it is.
                boolean isWrapContent = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;
                
                // WRAP_CONTENT 时取实际高度，否则取设置的高度
                int oldHeight = isWrapContent ? recyclerView.getHeight() : layoutParams.height;

                // 渐显动画
                showOverlayAnimation();

                // 动态设置高度
                layoutParams.height = maxRecyclerViewHeight;
                heightPinned = true;
                recyclerView.setLayoutParams(layoutParams);
                // With the height fixed, adapter changes no longer resize the view, which
                // setHasFixedSize(true) tells RecyclerView so it can skip resizing on each change.
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(true);

                // 等待布局完成后再调整滚动位置
                recyclerView.post(() -> {
                    // 只有从 WRAP_CONTENT 转换为固定高度且高度变小时才需要调整
                    if (isWrapContent && oldHeight > maxRecyclerViewHeight) {
                        // 停止所有滚动动画
                        recyclerView.stopScroll();
                        // 按旧高度与新高度的差值向下滚动
                        int scrollOffset = oldHeight - maxRecyclerViewHeight;

                        if (scrollOffset > 0) {
                            // Moves the content by the height the view lost, so rows near the old
                            // bottom edge stay within the shorter view.
                            recyclerView.scrollBy(0, scrollOffset);
                        }
                    }
                });

                LogUtils.show("RecyclerViewOptimizer: 数据量高于阈值，高度改变  -> newHeight=" + maxRecyclerViewHeight + ", oldHeight=" + oldHeight + ", currentSize=" + currentSize);
            }
        } else {
            // 数据量小于等于阈值，恢复自适应高度
            if (layoutParams.height == maxRecyclerViewHeight || heightPinned) {
                heightPinned = false;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setHasFixedSize(false);
                LogUtils.show("RecyclerViewOptimizer: 数据量低于阈值，高度重置为 WRAP_CONTENT, currentSize=" + currentSize);
            }
        }


    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 获取最大固定高度（屏幕高度 * 最大高度乘数）
     */
    public int getMaxRecyclerViewHeight() {
        return maxRecyclerViewHeight;
    }

    /**
     * 获取数据量阈值
     */
    public int getDataThreshold() {
        return dataThreshold;
    }

    /**
     * 设置数据量阈值
     */
    public void setDataThreshold(int dataThreshold) {
        // Takes effect on the next updateHeight call; the current height is not re-evaluated here.
        this.dataThreshold = dataThreshold;
    }

    /**
     * 设置最大高度乘数
     */
    public void setMaxHeightMultiplier(int maxHeightMultiplier) {
        this.maxHeightMultiplier = maxHeightMultiplier;
        // Only recomputes the value; the view keeps its current height until updateHeight or
        // resetHeight runs.
        this.maxRecyclerViewHeight = screenHeight * maxHeightMultiplier;
    }

    /**
     * 强制重置 RecyclerView 高度为 WRAP_CONTENT
     */
    public void resetHeight() {
        if (recyclerView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Unlike updateHeight, this resets unconditionally, even a height that updateHeight did
        // not set.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        heightPinned = false;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setHasFixedSize(false);
    }

    /**
     * 将内部 RecyclerView 的向下滚动同步到外部 NestedScrollView
     *
     * @param recyclerView 触发了滚动事件的内部列表
     * @param dy           垂直方向的滚动位移（正值表示向下，负值表示向上）
     */
    private void syncScrollToParent(RecyclerView recyclerView, int dy) {
        // 只处理向下滚动（dy > 0）的情况
        if (dy <= 0) {
            // Upward scrolls are not forwarded, so the outer container only moves down along with
            // the list.
            return;
        }

        // 从当前 RecyclerView 向上查找最近的 NestedScrollView 父容器，可能为 null
        NestedScrollView parentScrollView = findParentNestedScrollView(recyclerView);

        // 找到父容器时，垂直方向按相同位移相对滚动
        if (parentScrollView != null) {
            // The outer container moves by the same pixel distance the list just scrolled.
            parentScrollView.scrollBy(0, dy);
        }
    }

    /**
     * 从给定子视图开始向上查找最近的 NestedScrollView 父容器
     *
     * @param child 起始查找的子视图
     * @return 最近的 NestedScrollView 父容器，如果未找到则返回 null
     */
    private NestedScrollView findParentNestedScrollView(View child) {
        // 获取子视图的直接父容器
        View parent = (View) child.getParent();

        // 逐级向上遍历，直到找到 NestedScrollView 或没有 View 类型的父容器
        while (parent != null) {
            // The ancestor search runs on every downward scroll event and is not cached, so it
            // finds the current parent even after the view is moved.
            if (parent instanceof NestedScrollView) {
                return (NestedScrollView) parent;
            }

            // 父容器仍是 View 时继续向上，否则结束遍历
            if (parent.getParent() instanceof View) {
                // Climbing stops at the first parent that is not a View, the top of the view tree,
                // and null is then returned.
                parent = (View) parent.getParent();
                continue;
            }
            parent = null;
        }

        // 已到达视图树顶端，未找到 NestedScrollView
        return null;
    }

    /**
     * 对 RecyclerView 执行渐显动画
     */
    private void showOverlayAnimation() {
        if (recyclerView == null) {
            return;
        }

        // 针对 recyclerView 的 "alpha"（透明度）属性
        // 从 0.0f（完全透明）到 1.0f（完全不透明），实现渐显动画效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, "alpha", 0f, 1f);

        // 设置动画的持续时间为 1000 毫秒（1秒）
        animator.setDuration(1000);

        // 添加动画事件监听器
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // 启动动画
        animator.start();
    }
}
