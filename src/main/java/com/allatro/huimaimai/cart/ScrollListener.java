/*
 * Hides the soft keyboard when the user starts dragging the list, using the focused view's window
 * token.
 */
package com.allatro.huimaimai.cart;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * ConfirmAdvanceOrderActivity: scrolling the goods list closes the keyboard of the order note.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    private final ConfirmAdvanceOrderActivity activity;

    ScrollListener(ConfirmAdvanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a touch drag reacts; idle and fling state changes are ignored.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            View focus = activity.getCurrentFocus();
            // With no focused view there is no window token to pass, so nothing is done.
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 hide the keyboard unconditionally.
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * This is required by the interface and left empty.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
