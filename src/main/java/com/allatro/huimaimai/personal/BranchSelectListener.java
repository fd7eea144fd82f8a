/*
 * Handles a tap on a row of WalletComAddCardActivity's branch drop-down by writing the tapped
 * branch's code and name into the activity.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.personal.adapter.BankBranchAdapter;
import com.allatro.huimaimai.personal.model.WalletBranchBean;

/**
 * WalletComAddCardActivity: the picked branch is kept, written into the branch field and the
 * list closes.
 */
class BranchSelectListener implements BankBranchAdapter.OnItemClickListener {
    private final WalletComAddCardActivity activity;

    BranchSelectListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes branches, the list that BranchListSuccessListener refills; an
        // out-of-range position throws.
        WalletBranchBean.InfosBean branch = activity.branches.get(position);
        activity.bankCode1 = branch.getPrcptcd();
        activity.bankName1 = branch.getBrabank_name();
        activity.branchInput.setText(activity.bankName1);
        // The null and isShowing checks let a tap arrive safely when the popup was never created
        // or is already closed.
        if (activity.branchPopup != null && activity.branchPopup.isShowing()) {
            activity.branchPopup.dismiss();
        }
    }
}
