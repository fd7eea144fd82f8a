/*
 * Runs the send-code countdown on sendCodeView of WalletResetPsw2Activity. Each tick writes the
 * whole seconds left, and the end re-enables the view with retry text.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.utils.CountDownUtil;

/**
 * WalletResetPsw2Activity: the resend countdown on the send-code button.
 */
class ResetPsw2CountDownCallback implements CountDownUtil.CountDownListener {
    private final WalletResetPsw2Activity activity;

    ResetPsw2CountDownCallback(WalletResetPsw2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished / 1000 truncates, so 30,800 ms shows 30s.
        activity.sendCodeView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.sendCodeView.setEnabled(true);
        activity.sendCodeView.setText("重新获取验证码");
    }
}
