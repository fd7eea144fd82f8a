/*
 * Pins a tagged descendant at the top edge by drawing it a second time over the scrolled content.
 * On every layout, the scroll view collects the views whose String tag contains "sticky". On every
 * layout or scroll, it picks the view to pin and works out an upward offset from the next tagged
 * view below it. dispatchDraw paints the pinned view at that offset. dispatchTouchEvent moves
 * touches in the pinned area so they reach the pinned view at its real place in the content.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view that pins a child tagged "sticky" to its top once the child has scrolled past it,
 * and tells the callback when a view starts or stops sticking. A following sticky view pushes the
 * current one up. Views that get the tag later are found after notifyStickyAttributeChanged().
 */
public class StickyScrollView extends NestedScrollView {
    public static final String STICKY_TAG = "sticky";

    public interface StickyCallBack {
        void stickyShow();

        void stickyHide();
    }

    public interface StickyCallBackWithView extends StickyCallBack {
        void stickyShow(View view);

        void stickyHide(View view);
    }

    /**
     * Rebuilt on each layout and whenever notifyStickyAttributeChanged is called.
     */
    private final List<View> stickyViews = new ArrayList<>();
    private View currentlyStickingView;
    /**
     * Zero or negative. It is the number of pixels the pinned view is pushed up by the next tagged
     * view.
     */
    private int stickyViewTopOffset;
    /**
     * Decided once on ACTION_DOWN, so the whole gesture keeps the same target.
     */
    private boolean redirectTouchesToStickyView;
    private StickyCallBack stickyCallBack;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStickyCallBack(StickyCallBack stickyCallBack) {
        this.stickyCallBack = stickyCallBack;
    }

    /**
     * Scans the children again for the sticky tag, e.g. after views were removed or re-tagged.
     */
    public void notifyStickyAttributeChanged() {
        findStickyViews();
        doTheStickyThing();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rescanning here also catches tagged views added since the last pass.
        findStickyViews();
        doTheStickyThing();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        doTheStickyThing();
    }

    private void findStickyViews() {
        // The list is cleared before the scan, so views that lost the tag drop out.
        stickyViews.clear();
        if (getChildCount() > 0) {
            collectStickyViews(getChildAt(0));
        }
        // If the pinned view is no longer tagged, it is unpinned and the callback hears
        // stickyHide.
        if (currentlyStickingView != null && !stickyViews.contains(currentlyStickingView)) {
            stopStickingCurrentlyStickingView();
        }
    }

    private void collectStickyViews(View view) {
        Object tag = view.getTag();
        // A match on part of the tag is enough: "sticky" and "sticky-header" both count. The scan
        // also checks the only child itself.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            stickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStickyViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Adds up the tops along the parent chain until it reaches this view. The result is the view's
     * y position in the scrolled content.
     */
    private int getTopForViewRelativeOnlyChild(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this && parent.getParent() instanceof View) {
            top += parent.getTop();
            parent = (View) parent.getParent();
        }
        return top;
    }

    private void doTheStickyThing() {
        View viewThatShouldStick = null;
        View approachingView = null;
        int scrollY = getScrollY();
        for (View view : stickyViews) {
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            // This is the distance from the top padding edge to the view at the current scroll.
            // Zero or less means the view has reached or passed that edge.
            int viewTop = getTopForViewRelativeOnlyChild(view) - scrollY - getPaddingTop();
            if (viewTop <= 0) {
                // Of the views that have passed the edge, the one closest to it (largest viewTop)
                // wins, so the latest section header is the one pinned.
                if (viewThatShouldStick == null || viewTop > getTopForViewRelativeOnlyChild(viewThatShouldStick) - scrollY - getPaddingTop()) {
                    viewThatShouldStick = view;
                }
            } else {
                // Of the views still below the edge, the nearest is kept. It is the one that will
                // push the pinned view away.
                if (approachingView == null || viewTop < getTopForViewRelativeOnlyChild(approachingView) - scrollY - getPaddingTop()) {
                    approachingView = view;
                }
            }
        }
        if (viewThatShouldStick != null) {
            // For example, a pinned view 50 px tall with the next tagged view 30 px below the edge
            // gives min(0, 30 - 50) = -20, so the pinned view is drawn 20 px higher.
            stickyViewTopOffset = approachingView == null ? 0
                    : Math.min(0, getTopForViewRelativeOnlyChild(approachingView) - scrollY - getPaddingTop() - viewThatShouldStick.getHeight());
            // The callbacks fire only when the pinned view changes, not on every scroll step.
            if (viewThatShouldStick != currentlyStickingView) {
                if (currentlyStickingView != null) {
                    stopStickingCurrentlyStickingView();
                }
                startStickingView(viewThatShouldStick);
            }
        } else if (currentlyStickingView != null) {
            stopStickingCurrentlyStickingView();
        }
    }

    private void startStickingView(View viewThatShouldStick) {
        currentlyStickingView = viewThatShouldStick;
        // If the callback implements both interfaces, it gets the view-taking method first and
        // then the plain one.
        if (stickyCallBack instanceof StickyCallBackWithView) {
            ((StickyCallBackWithView) stickyCallBack).stickyShow(viewThatShouldStick);
        }
        if (stickyCallBack != null) {
            stickyCallBack.stickyShow();
        }
        invalidate();
    }

    private void stopStickingCurrentlyStickingView() {
        View view = currentlyStickingView;
        // The fields are reset before the callbacks run, so a callback sees that nothing is
        // pinned.
        currentlyStickingView = null;
        stickyViewTopOffset = 0;
        if (stickyCallBack instanceof StickyCallBackWithView) {
            ((StickyCallBackWithView) stickyCallBack).stickyHide(view);
        }
        if (stickyCallBack != null) {
            stickyCallBack.stickyHide();
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentlyStickingView != null) {
            canvas.save();
            int left = getPaddingLeft() + getLeftForViewRelativeOnlyChild(currentlyStickingView);
            // Adding the scroll position keeps the drawing fixed on screen, since the canvas is in
            // content coordinates.
            canvas.translate(left, getScrollY() + stickyViewTopOffset + getPaddingTop());
            // Clipping from -offset hides the part of the view that has been pushed above the top
            // edge.
            canvas.clipRect(0, -stickyViewTopOffset, currentlyStickingView.getWidth(), currentlyStickingView.getHeight());
            currentlyStickingView.draw(canvas);
            canvas.restore();
        }
    }

    private int getLeftForViewRelativeOnlyChild(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != null && parent != this && parent.getParent() instanceof View) {
            left += parent.getLeft();
            parent = (View) parent.getParent();
        }
        // dispatchDraw adds getPaddingLeft() back, so the net horizontal shift is the summed left
        // of the view and its ancestors.
        return left - getPaddingLeft();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For example, with no top padding, a height of 50 and an offset of -20, a touch at y <=
        // 30 is sent to the pinned view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            redirectTouchesToStickyView = currentlyStickingView != null
                    && ev.getY() - getPaddingTop() <= currentlyStickingView.getHeight() + stickyViewTopOffset;
        }
        if (redirectTouchesToStickyView && currentlyStickingView != null) {
            // Moves the touch onto the sticky view's place in the content, so it gets the click.
            ev.offsetLocation(0, -((getScrollY() + stickyViewTopOffset) - getTopForViewRelativeOnlyChild(currentlyStickingView)));
        }
        return super.dispatchTouchEvent(ev);
    }
}
