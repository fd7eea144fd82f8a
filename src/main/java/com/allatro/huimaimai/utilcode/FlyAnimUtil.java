/*
 * Plays an add-to-cart effect: the source view briefly scales up, a small icon is added to the
 * activity's decor view and moved along a quadratic curve to the target, and then the icon is
 * removed while the target pulses. Callers set the source, the target and optionally the icon
 * through the chained setters, then call playAnimation. The context must be an Activity, because
 * its window's decor view hosts the icon. The listener runs after the flight ends, or at once when
 * a view or the context is missing.
 */
package com.allatro.huimaimai.utilcode;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allatro.huimaimai.R;

/**
 * 用于加入购物车动画
 */

public class FlyAnimUtil {

    private View mFromView;  //起点View
    private View mToView;    //终点View
    private Context mContext;   //activity
    private ViewGroup mRootView;   //根布局
    /**
     * Rebuilt on each playAnimation call and read by the update listener for every frame.
     */
    private PathMeasure mPathMeasure;   //贝塞尔曲线中间过程的点的坐标
    /**
     * Reused output buffer for getPosTan, so no new array is made on each frame.
     */
    private float[] mCurrentPosition = new float[2];   //起点到终点的过程中的点的坐标

    /**
     * Zero or any non-positive value falls back to the default orange dot.
     */
    private int mFlyImageRes = 0;  //飞行动画的图标


    public FlyAnimUtil(Context context) {
        this.mContext = context;

    }

    public FlyAnimUtil setFromView(View fromView) {
        mFromView = fromView;
        return this;
    }

    public FlyAnimUtil setToView(View toView) {
        mToView = toView;
        return this;
    }


    public FlyAnimUtil setFlyImageRes(int res) {
        mFlyImageRes = res;
        return this;
    }

    /**
     * 开启动画
     */
    public void playAnimation(OnAfterAnimListener onAfterAnimListener) {
        // Without both views and a context, the flight is skipped, but the listener still runs and
        // a success toast shows when a context exists, so the caller gets its callback either way.
        if (mFromView == null || mToView == null || mContext == null) {
            if (onAfterAnimListener != null) {
                onAfterAnimListener.afterAnim();
            }
            if (mContext != null) {
                UiUtils.toast(mContext, "加购成功");
            }
            return;
        }


        playScaleUpAnimation(mFromView);  // 执行 动画

        // 可以根据自己的需求决定飞行动画是否从相对于toview的位置移动到屏幕外，然后消失

        //1.将要执行动画的view 添加到动态创建的动画
        final ImageView goods = new ImageView(mContext);
        if (mFlyImageRes > 0) {
            goods.setImageResource(mFlyImageRes);
        } else {
            goods.setImageResource(R.drawable.icon_cart_point_orange);
        }

        // 12 dp wide, with the height following the image; at density 3 this is 36 px.
        int imageWidth = dp2px(1 * 12);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The cast only succeeds when the context is an Activity.
        mRootView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();  //获取activity的根布局
        mRootView.addView(goods, params);


        //2.得到 fromview 和 toview在屏幕中的坐标，利用他们之间的位置关系，绘制贝塞尔曲线
        int[] parentLocation = new int[2];  //获取到activity根布局的在屏幕中的位置
        mRootView.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        mFromView.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        mToView.getLocationInWindow(endLoc);

        // Positions are made relative to the decor view, because the icon's translation is
        // measured inside it; the start is the source's centre, so a 60x60 source at window (100,
        // 400) with the decor at (0, 0) starts at (130, 430).
        float startX = startLoc[0] - parentLocation[0] + mFromView.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + mFromView.getHeight() / 2;

        // The end is one fifth across the target's width, at its top edge.
        float endX = endLoc[0] - parentLocation[0] + mToView.getWidth() / 5;
        float endY = endLoc[1] - parentLocation[1];


        // 3 计算贝塞尔曲线的路径
        Path path = new Path();
        path.moveTo(startX, startY);   // 起点
        // The control point sits halfway across horizontally at the start height, so the path
        // leaves level and then bends toward the target.
        path.quadTo((startX + endX) / 2, startY, endX, endY);  // 中间点
        mPathMeasure = new PathMeasure(path, false);

        // 4.执行动画
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        mValueAnimator.setDuration(500);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (float) animation.getAnimatedValue();

                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        mValueAnimator.start();

        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Removes the icon from the decor view before the target pulses and the listener
                // runs.
                mRootView.removeView(goods);
                playHitAnimation(mToView);

                if (onAfterAnimListener != null) {
                    onAfterAnimListener.afterAnim();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    //dp转px
    private int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; 12 dp at density 2.625 gives 31.5 + 0.5, which
        // truncates to 32 px.
        return (int) (dpValue * scale + 0.5f);
    }


    private void playScaleUpAnimation(final View view) {
        if (view == null) {
            return;
        }
        // Grows to 1.2 over 100 ms, then withEndAction chains a 100 ms return to 1.
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
            }
        }).start();
    }

    // 缩放   购物车加1 闪动
    private void playHitAnimation(final View view) {
        if (view == null) return;

        // Three chained 100 ms steps: shrink to 0.8, grow to 1.2, then settle at 1.
        view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    }
                }).start();
            }
        }).start();

    }


    /**
     * Runs once per playAnimation call, either after the flight or immediately when the flight is
     * skipped.
     */
    public interface OnAfterAnimListener {
        void afterAnim();
    }


}
