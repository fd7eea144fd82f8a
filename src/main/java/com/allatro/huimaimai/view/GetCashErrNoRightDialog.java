/*
 * Centered popup for a withdrawal-refused error that offers two actions. init sets the message,
 * with full-width commas turned into newlines, stores an HBAndBankData and a CallbackListener, and
 * shows the dialog; it does nothing while the dialog is already showing. txt01 opens MyWebActivity
 * on the H5 password-change page built from the user token, getUserSN_R value, user name and the
 * data's status, then dismisses; txt02 hands control back through the listener.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.utils.UserUtil;

public class GetCashErrNoRightDialog extends Dialog implements View.OnClickListener {
    Context context;

    public GetCashErrNoRightDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GetCashErrNoRightDialog(Context context, int theme_id) {
        super(context, theme_id);
        this.context = context;
        setContentView(R.layout.dialog_get_cash_err_no_right);
        findViewById(R.id.txt01).setOnClickListener(this);
        findViewById(R.id.txt02).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt01:
                // Without data the page is not opened, but the dialog still closes.
                if (data!=null)
                    context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/changePassWord?userSN=" + UserUtil.getUserSN_R(context) + "&phone=" + UserUtil.getUserName(context) + "&type=2&status=" + data.getStatus())
                            .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                dismiss();
                break;
            case R.id.txt02:
                // The dialog closes only when a listener exists; with a null listener the tap
                // leaves it open.
                if (callbackListener != null){
                    callbackListener.callback();
                    dismiss();
                }
                break;
        }
    }

    CallbackListener callbackListener;
    HBAndBankData data;

    public interface CallbackListener {
        void callback();
    }

    public void dismiss() {
        super.dismiss();
    }

    public void init(String msg,HBAndBankData data,CallbackListener callbackListener) {
        if (isShowing()) {
            return;
        }
        // A plain TextView shows this text, so commas become real newlines rather than <br> tags.
        msg = msg.replaceAll("，","\n");
        this.data = data;
        this.callbackListener = callbackListener;
        ((TextView) findViewById(R.id.txt)).setText(msg);
        show();
    }
}
