/*
 * Watches branch-name text for WalletComAddCardActivity. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package com.allatro.huimaimai.personal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * WalletComAddCardActivity: typing a branch name other than the chosen one searches the branches
 * by that name.
 */
class BranchTextWatcher implements TextWatcher {
    private final WalletComAddCardActivity activity;

    BranchTextWatcher(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Empty text, and text equal to bankName1 (such as a name a selection just wrote), is left
        // alone, so the chosen branch is kept.
        if (TextUtils.isEmpty(text) || text.equals(activity.bankName1)) {
            return;
        }
        // Any other text drops the chosen branch before searching; for example, typing after a
        // pick clears bankCode1 until a new row is tapped.
        activity.bankCode1 = null;
        activity.bankName1 = null;
        activity.loadBranchBanks(text);
    }
}
