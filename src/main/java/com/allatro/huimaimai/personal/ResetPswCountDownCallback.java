/*
 * Runs the send-code countdown on sendCodeView of WalletResetPswActivity. Each tick shows whole
 * seconds left, and the finish re-enables the view and swaps in retry text.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.utils.CountDownUtil;

/**
 * WalletResetPswActivity: the resend countdown on the send-code button.
 */
class ResetPswCountDownCallback implements CountDownUtil.CountDownListener {
    private final WalletResetPswActivity activity;

    ResetPswCountDownCallback(WalletResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division, so 9,999 ms left is shown as 9s.
        activity.sendCodeView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.sendCodeView.setEnabled(true);
        activity.sendCodeView.setText("重新获取验证码");
    }
}
