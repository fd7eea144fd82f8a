/*
 * The constructor does all the setup: it inflates the layout, fills in the title and amount, wires
 * both buttons to onClick and sizes the window. onClick either just dismisses, or, once a password
 * is typed, dismisses and passes the amount and password to WalletWithdrawActivity.submitWithdraw.
 */
package com.allatro.huimaimai.personal;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utils.ToastUtils;

/**
 * Confirms a withdrawal: shows the amount and asks for the pay password, then hands both to the
 * withdraw screen, which submits them.
 */
class WithdrawConfirmDialog extends Dialog implements View.OnClickListener {
    private final WalletWithdrawActivity activity;
    private final String money;
    private final EditText pwdEdit;

    WithdrawConfirmDialog(Context context, WalletWithdrawActivity activity, String title, String money) {
        super(context, R.style.dialog_style);
        this.activity = activity;
        // Kept without the currency sign, so submitWithdraw gets the amount exactly as it was
        // passed in.
        this.money = money;
        setContentView(R.layout.dialog_withdraw_confirm);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_money)).setText("￥" + money);
        pwdEdit = findViewById(R.id.et_pwd);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 85 percent of the display, cut to an int: a 1080-pixel-wide display gives
        // 918 pixels.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Trimmed, so a password of only spaces counts as empty and nothing is submitted.
            String pwd = pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show("请输入支付密码");
                return;
            }
            // The dialog is gone before submitWithdraw runs.
            dismiss();
            activity.submitWithdraw(money, pwd);
        }
    }
}
