/*
 * Closes the card popup of WalletResetPsw2Activity once an item is tapped. It clears the
 * activity's popupShowing flag, dismisses cardPopup and turns the arrow back down.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.adapter.CardListAdapter;

/**
 * WalletResetPsw2Activity: picking a card closes the card list.
 */
class CardPickListener implements CardListAdapter.OnItemClickListener {
    private final WalletResetPsw2Activity activity;

    CardPickListener(WalletResetPsw2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Cleared even when the popup is null or already hidden, so the flag and the popup cannot
        // stay out of step.
        activity.popupShowing = false;
        if (activity.cardPopup != null && activity.cardPopup.isShowing()) {
            activity.cardPopup.dismiss();
        }
        activity.arrowView.setBackgroundResource(R.mipmap.icon_arrow_down);
    }
}
