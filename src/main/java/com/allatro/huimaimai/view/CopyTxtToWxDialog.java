/*
 * Bottom sheet whose button counts down four seconds before the dialog closes itself. init stores
 * a listener, restarts a CountDownTimer that rewrites the button label each second, and shows the
 * dialog. Dismissal, from the button or the timer's end, calls the listener and then cancels the
 * timer.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class CopyTxtToWxDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;
    CountDownTimer countDownTimer;

    public CopyTxtToWxDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public CopyTxtToWxDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_copy_txt_to_wx);

        findViewById(R.id.txtBottom).setOnClickListener(this);

        //设置窗口位置与大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; // 显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度 全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度 自适应
        dialogWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        dialogWindow.setAttributes(lp);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBottom:
                dismiss();
                break;
        }
    }

    /**
     * The callback runs on every dismiss, whether it comes from the button, the timer or outside
     * code.
     */
    public void dismiss() {
        super.dismiss();
        if (callbackListener != null)
            callbackListener.callback();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void init(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;

        // The old timer is cancelled so two countdowns cannot both write the label or both
        // dismiss.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The countdown lasts 4000 ms in total, with ticks every 1000 ms.
        countDownTimer = new CountDownTimer(4000, 1000) {
            // Integer division drops the fraction, so 2980 ms left shows as "2s".
            public void onTick(long millisUntilFinished) {
                ((TextView) findViewById(R.id.txtBottom)).setText("去微信粘贴给好友(" + (int) (millisUntilFinished / 1000) + "s)");
            }

            public void onFinish() {
                // When time runs out the dialog dismisses itself, which also triggers the
                // callback.
                dismiss();
            }
        }.start();

        if (!isShowing())
            show();
    }

    public interface CallbackListener {
        void callback();
    }
}
