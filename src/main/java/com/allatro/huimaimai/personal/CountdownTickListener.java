/*
 * Drives the SMS button text of WalletComAddCardActivity from CountDownUtil ticks, and makes the
 * button usable again when the count ends.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.utils.CountDownUtil;

/**
 * WalletComAddCardActivity: the resend countdown on the SMS button.
 */
class CountdownTickListener implements CountDownUtil.CountDownListener {
    private final WalletComAddCardActivity activity;

    CountdownTickListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,999 ms left reads as 59s and the last tick
        // before the end can show 0s.
        activity.smsButton.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        activity.smsButton.setEnabled(true);
        activity.smsButton.setText("重新获取验证码");
    }
}
