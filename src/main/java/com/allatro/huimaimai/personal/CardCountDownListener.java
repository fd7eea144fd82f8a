/*
 * Drives the get-code button of WalletAddCardActivity while the resend countdown runs, then
 * restores it.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.utils.CountDownUtil;

/**
 * WalletAddCardActivity: the resend countdown on the get-code button.
 */
class CardCountDownListener implements CountDownUtil.CountDownListener {
    private final WalletAddCardActivity activity;

    CardCountDownListener(WalletAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds by integer division; for example, 59500 ms shows 59.
        activity.getCodeText.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        // Re-enables the button so a new code can be requested; onTick never changes the enabled
        // state.
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setText("重新获取验证码");
    }
}
