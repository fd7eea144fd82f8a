/*
 * Handles a tap on a row of WalletAddCardActivity's branch drop-down by writing the tapped
 * branch's code and name straight into the activity's fields.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.personal.adapter.BankBranchAdapter;
import com.allatro.huimaimai.personal.model.WalletBranchBean;

/**
 * WalletAddCardActivity: the picked branch is kept, written into the branch field and the list
 * closes.
 */
class BankBranchItemClickListener implements BankBranchAdapter.OnItemClickListener {
    private final WalletAddCardActivity activity;

    BankBranchItemClickListener(WalletAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes branchList directly, so the adapter must show that same list; an
        // out-of-range position throws.
        WalletBranchBean.InfosBean branch = activity.branchList.get(position);
        activity.bankCode1 = branch.getPrcptcd();
        activity.bankName1 = branch.getBrabank_name();
        activity.branchEdit.setText(activity.bankName1);
        // The null and isShowing checks let a tap arrive safely when the popup was never created
        // or is already closed.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
