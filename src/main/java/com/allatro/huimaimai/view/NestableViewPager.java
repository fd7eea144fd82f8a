/*
 * ViewPager that decides on every touch event whether its parent may intercept the gesture, so it
 * can sit inside another scrolling container of the same direction. dispatchTouchEvent classifies
 * each event through getMotionEventDir, which feeds a VelocityTracker, judges direction from
 * velocity and updates isLock from travel distance. The parent may intercept only when the swipe
 * would go past the first or last page, or is vertical, and no horizontal lock is held. setSpeed
 * can swap ViewPager's private scroller for a FixedSpeedScroller by reflection.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.AccelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 解决ViewPager与同一方向的滑动控件的滑动冲突问题
 */

public class NestableViewPager extends ViewPager {
    private Context context;
    private VelocityTracker mVt = null;
    private float mVx = 0;
    private float mVy = 0;
    private float pressX;
    private float pressY;
    private boolean isLock;//是否锁定事件，仅由ViewPager接管
    /**
     * Scroll duration handed to FixedSpeedScroller. It only takes effect once setSpeed is called,
     * since the constructors never call init.
     */
    private int speed = 300;
    private FixedSpeedScroller mScroller = null;

    public NestableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NestableViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        init();
    }

    private void init() {
        try {
            // Replaces ViewPager's private mScroller field by reflection. If the field cannot be
            // found or set, the exception is printed and the default scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(this.context, new AccelerateInterpolator());
            mScroller.setmDuration(speed);
            mField.set(this, mScroller);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * isLock turns true once a move passes 10 px with more horizontal than vertical travel. While
     * true it is not re-evaluated, and only ACTION_UP or ACTION_CANCEL clears it.
     */
    private int getMotionEventDir(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new tracker is obtained on each DOWN. MOVE and the ending actions use it, so
                // they rely on a DOWN having come first.
                mVt = VelocityTracker.obtain();
                mVt.addMovement(event);

                pressX = event.getX();
                pressY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mVt.addMovement(event);
                if (!isLock) {
                    float dy = event.getY() - pressY;
                    float dx = event.getX() - pressX;
                    float sx = Math.abs(dx);
                    float sy = Math.abs(dy);
                    if (sy > 10 || sx > 10) {
                        if (sx > sy) {
                            isLock = true;
                        } else {
                            isLock = false;
                        }
                    } else {
                        isLock = false;
                    }
                }
                break;
            // UP and CANCEL have no break, so they fall through into the OUTSIDE block. That block
            // computes the final velocity, recycles the tracker and returns its direction.
            case MotionEvent.ACTION_UP:
                isLock = false;
                System.out.println("cigar--action up  not locked");
            case MotionEvent.ACTION_CANCEL:
                isLock = false;
                System.out.println("cigar--action cancle  not locked");
            case MotionEvent.ACTION_OUTSIDE:
                System.out.println("cigar--action outside  not locked");
                // computeCurrentVelocity(1000) gives velocities in pixels per second.
                mVt.computeCurrentVelocity(1000);
                mVx = mVt.getXVelocity();
                mVy = mVt.getYVelocity();
                mVt.clear();
                mVt.recycle();
                return judgeDir(mVx, mVy);
        }

        // On DOWN only one sample exists, so both velocities are 0 and judgeDir returns 2. Traced:
        // vx is not above 0, and 0 >= 0 picks the left branch.
        mVt.computeCurrentVelocity(1000);
        mVx = mVt.getXVelocity();
        mVy = mVt.getYVelocity();

        return judgeDir(mVx, mVy);
    }

    /**
     * Returns 1 for right, 2 for left, 3 for down and 4 for up. Ties go horizontal, and vx of
     * exactly 0 counts as left. Example: vx -300 and vy 500 give a larger vertical speed with
     * positive vy, so 3.
     */
    private int judgeDir(float vx, float vy) {
        int dir = 0;
        float avx = Math.abs(vx);
        float avy = Math.abs(vy);
        if (vx > 0) {//向右
            if (avx >= avy) {//向右
                dir = 1;
            } else {
                if (vy > 0) {//向下
                    dir = 3;
                } else {//向上
                    dir = 4;
                }
            }
        } else {//向左
            if (avx >= avy) {//向左
                dir = 2;
            } else {
                if (vy > 0) {//向下
                    dir = 3;
                } else {//向上
                    dir = 4;
                }
            }
        }
        return dir;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without an adapter there are no pages to check, so touch handling falls back to the
        // plain ViewPager.
        if (getAdapter() == null) {
            return super.dispatchTouchEvent(ev);
        }
        int dir = getMotionEventDir(ev);
        switch (dir) {
            case 1:
                // A rightward swipe moves toward the previous page. On any page but the first the
                // pager can scroll, so the parent is blocked. On the first page the parent may
                // take over unless a horizontal lock is held.
                if (getCurrentItem() != 0) {//不是第一页
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    if (!this.isLock) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case 2:
                // The same rule in the other direction: a leftward swipe is kept by the pager
                // unless it is on the last page.
                if (getCurrentItem() != getAdapter().getCount() - 1) {//不是最后一页
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    if (!this.isLock) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            // Vertical swipes leave interception to the parent unless a horizontal lock is already
            // held.
            default:
                if (!this.isLock) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // super's result is ignored. Returning true keeps the rest of the gesture coming to this
        // view.
        super.dispatchTouchEvent(ev);
        return true;
    }
}
