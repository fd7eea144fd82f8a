/*
 * Shows the remaining seconds on a TextView handed in at construction and re-enables it when the
 * countdown ends. The count therefore runs on whichever view the caller passes, not on a fixed
 * field of the activity.
 */
package com.allatro.huimaimai.personal;

import android.widget.TextView;

import com.allatro.huimaimai.utils.CountDownUtil;

/**
 * WalletModifyPhoneActivity: the resend countdown on the button that asked for the code.
 */
class PhoneCountdownTickListener implements CountDownUtil.CountDownListener {
    private final WalletModifyPhoneActivity activity;
    private final TextView textView;

    PhoneCountdownTickListener(WalletModifyPhoneActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds only, so 1,500 ms left shows 1s.
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // The view is enabled again here and also gets the retry text.
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
    }
}
