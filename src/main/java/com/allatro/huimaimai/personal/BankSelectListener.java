/*
 * Reacts to a tap in WalletComAddCardActivity's bank drop-down. It reads the list stored as
 * bankNameView's tag, so it does nothing until a bank list has loaded.
 */
package com.allatro.huimaimai.personal;

import android.text.TextUtils;

import com.allatro.huimaimai.personal.adapter.BankListAdapter;
import com.allatro.huimaimai.personal.model.WalletBankListBean;

import java.util.List;

/**
 * WalletComAddCardActivity: the picked bank is kept and shown, the branch chosen for an earlier
 * bank is cleared, and the list closes.
 */
class BankSelectListener implements BankListAdapter.OnItemClickListener {
    private final WalletComAddCardActivity activity;

    BankSelectListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(int position) {
        // Put there by BankListSuccessListener.
        List<WalletBankListBean> banks = (List<WalletBankListBean>) activity.bankNameView.getTag();
        // Ignores a tap that comes before loading or with a stale position; for example, position
        // 3 with two banks returns without any change.
        if (banks == null || position >= banks.size()) {
            return;
        }
        WalletBankListBean bank = banks.get(position);
        // Only a change of bank code clears the chosen branch. Picking the same bank again keeps
        // both the branch and its text.
        if (!TextUtils.equals(activity.bankCode, bank.getBankCode())) {
            activity.bankCode1 = null;
            activity.bankName1 = null;
            activity.branchInput.setText("");
        }
        // The bank fields are written after the comparison above, which needs the previous
        // bankCode.
        activity.bankCode = bank.getBankCode();
        activity.bankName = bank.getBankName();
        activity.bankNameView.setText(activity.bankName);
        if (activity.bankPopup != null && activity.bankPopup.isShowing()) {
            activity.bankPopup.dismiss();
        }
    }
}
