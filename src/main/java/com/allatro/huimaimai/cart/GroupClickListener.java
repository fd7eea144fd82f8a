package com.allatro.huimaimai.cart;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * ConfirmAdvanceOrderActivity: the shop groups stay expanded, so a group click is consumed.
 */
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final ConfirmAdvanceOrderActivity activity;

    GroupClickListener(ConfirmAdvanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
