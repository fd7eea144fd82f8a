/*
 * Watches the activity's decor view on every global layout and compares the window's visible
 * height with a remembered baseline. The first layout only records the baseline. After that, a
 * drop of more than the threshold counts as the keyboard opening and a rise counts as it closing.
 * The baseline moves only when one of these is reported.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, with the keyboard's height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    //根视图可见高度的最小变化，小于它不算键盘
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /**
     * The listener is added to the decor view's tree observer and keeps firing for as long as that
     * view exists.
     */
    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int rootViewVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // A baseline of zero means nothing has been measured yet, so the first layout only
                // stores the height.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // For example, a baseline of 1800 px and a visible height of 1000 px call
                // keyBoardShow(800) and make 1000 the new baseline. A later height of 1800 calls
                // keyBoardHide(800). Changes of 200 px or less leave the baseline as it was.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }
}
