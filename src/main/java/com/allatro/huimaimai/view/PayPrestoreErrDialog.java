/*
 * Shows a centered, full-width dialog for a failed payment and sets its two buttons by sorting the
 * server message into one of four error kinds. init stores the data and listener, searches the
 * message for known phrases to pick errType, reformats the text, labels both buttons and then
 * shows the dialog. onClick later reads errType to decide whether to open a password-recovery or
 * prestore web page, run the callback, or just close. A call to init while the dialog is already
 * visible changes nothing, so a second failure arriving then is dropped.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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

/**
 * 支付密码错误弹框
 */
public class PayPrestoreErrDialog extends Dialog implements View.OnClickListener {

    /**
     * Action run by the right-hand button, but only when the error is a wrong payment password.
     */
    public interface CallbackListener {
        public void callback();
    }

    /**
     * Callback named by the payment screen; its onChangePhone runs where callback would.
     */
    public interface OnPayPrestoreErr extends CallbackListener {
        void onChangePhone();

        @Override
        default void callback() {
            onChangePhone();
        }
    }

    CallbackListener callbackListener;
    Context context;
    /**
     * 0 is a generic message, 1 a wrong password, 2 too many wrong attempts, 3 an insufficient
     * prestore balance; only init sets it and onClick reads it.
     */
    int errType = 0;
    /**
     * Only read for its status in the password-recovery URL.
     */
    HBAndBankData data;

    public PayPrestoreErrDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public PayPrestoreErrDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        setContentView(R.layout.dialog_pay_prestore_err);

        findViewById(R.id.txt01).setOnClickListener(this);
        findViewById(R.id.txt02).setOnClickListener(this);

        // The window is centered and spans the screen width, while its height follows the content.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt01:
            {
                //支付密码不正确、支付密码错误次数过多：找回密码
                if ((errType == 1 || errType == 2)) {
                    // With no data, no recovery page opens, but the dialog still closes below.
                    if (data != null) {
                        // Opens the H5 change-password page in MyWebActivity, passing the user
                        // token, user SN, user name, type=2 and the data status in the URL.
                        context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/changePassWord?userSN=" + UserUtil.getUserSN_R(context) + "&" + "phone=" + UserUtil.getUserName(context) + "&type=2&status=" + data.getStatus()).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                    }
                }
                dismiss();
            }
            break;

            case R.id.txt02:
            {
                // For kinds 0 and 2 this button does nothing except close the dialog.
                if (errType == 1) {
                    if (callbackListener != null) {
                        // The callback runs before the dismissal; the later dismiss call is then a
                        // second call on a dialog that is already closed.
                        callbackListener.callback();
                        dismiss();
                    }
                } else if (errType == 3) {
                    //跳去预存
                    context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/prestore?userSN=" + UserUtil.getUserSN_R(context) + "&" + "phone=" + UserUtil.getUserName(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                }
                dismiss();
            }
            break;
        }
    }

    public void init(String msg, HBAndBankData data, CallbackListener callbackListener) {
        // Returning here keeps the current message, data and listener; the new ones are ignored.
        if (isShowing())
            return;

        this.data = data;
        this.callbackListener = callbackListener;

        // The first phrase found wins, so a message that holds both the wrong-password and the
        // too-many-attempts phrase is treated as kind 1.
        if (msg.indexOf("支付密码不正确") != -1) {
            errType = 1;
            // Each full-width comma becomes a line break, so each clause of the message shows on
            // its own line.
            String str = msg.replaceAll("，", "\n");
            ((TextView) findViewById(R.id.txt)).setText(str);
        } else if (msg.indexOf("支付密码错误次数过多") != -1) {
            errType = 2;
            // The commas become HTML breaks; the fixed phrase is then cut from the text and shown
            // once in plain color, with the rest of the message after it in red.
            String str = msg.replaceAll("，", "<br>");
            ((TextView) findViewById(R.id.txt)).setText(Html.fromHtml("支付密码错误次数过多<font color='#FE4324'>" + str.replaceAll("支付密码错误次数过多", "") + "</font>"));
        } else if (msg.indexOf("预存款余额不足") != -1) {
            // The server text is replaced with a short fixed label rather than shown as sent.
            errType = 3;
            ((TextView) findViewById(R.id.txt)).setText("预存款不足");
        } else {
            errType = 0;
            ((TextView) findViewById(R.id.txt)).setText(msg);
        }

        // Labels both buttons to match the kind that onClick will act on.
        switch (errType) {
            case 1: {//弹框显示“支付密码不正确”
                ((TextView) findViewById(R.id.txt01)).setText("找回密码");
                ((TextView) findViewById(R.id.txt02)).setText("重新输入");
            }
            break;
            case 2: {//弹框显示“密码错误次数过多”。
                ((TextView) findViewById(R.id.txt01)).setText("找回密码");
                ((TextView) findViewById(R.id.txt02)).setText("更换支付方式");
            }
            break;
            case 3: {//弹框显示“预存款不足”
                ((TextView) findViewById(R.id.txt01)).setText("更换支付方式");
                ((TextView) findViewById(R.id.txt02)).setText("去预存");
            }
            break;

            default: {
                ((TextView) findViewById(R.id.txt01)).setText("取消");
                ((TextView) findViewById(R.id.txt02)).setText("确定");
            }
            break;
        }

        show();
    }

}
