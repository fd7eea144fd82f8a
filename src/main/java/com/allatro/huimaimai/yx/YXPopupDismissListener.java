package com.allatro.huimaimai.yx;

import android.view.View;
import android.widget.PopupWindow;

/**
 * YXActivity: when the category menu closes, the arrow points down again.
 */
class YXPopupDismissListener implements PopupWindow.OnDismissListener {
    private final YXActivity activity;

    YXPopupDismissListener(YXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.arrowDownView.setVisibility(View.VISIBLE);
        activity.arrowUpView.setVisibility(View.GONE);
    }
}
