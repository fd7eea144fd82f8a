/*
 * Rewrites the withdrawal amount in place after each edit, then puts the cursor at the end.
 */
package com.allatro.huimaimai.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * WalletWithdrawActivity: keeps the amount a money value, at most two decimals, "." becomes
 * "0.".
 */
class MoneyTextWatcher implements TextWatcher {
    private final WalletWithdrawActivity activity;

    MoneyTextWatcher(WalletWithdrawActivity activity) {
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
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        // Digits past the second decimal are cut, not rounded. For 12.345 the dot is at 2 and 3
        // decimals follow, so it becomes 12.34; .5 first becomes 0.5.
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        // setText fires this watcher again, but the rewritten text then passes through unchanged,
        // so the loop stops after one extra call.
        if (!fixed.equals(text)) {
            activity.moneyEdit.setText(fixed);
            activity.moneyEdit.setSelection(fixed.length());
        }
    }
}
