/*
 * Centered popup that shows a cash-withdrawal error message rendered as HTML, with one txtBottom
 * button that dismisses it. init does nothing while the dialog is already showing; otherwise it
 * formats the message, sets it on the text view and shows the dialog.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class GetCashErrManyDialog extends Dialog implements View.OnClickListener {
    Context context;

    public GetCashErrManyDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GetCashErrManyDialog(Context context, int theme_id) {
        super(context, theme_id);
        this.context = context;
        setContentView(R.layout.dialog_get_cash_err_many);
        findViewById(R.id.txtBottom).setOnClickListener(this);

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
            case R.id.txtBottom:
                dismiss();
                break;
        }
    }

    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public void dismiss() {
        super.dismiss();
    }

    public void init(String msg) {
        if (isShowing()) {
            return;
        }
        // Full-width commas become <br> tags because the text goes through Html.fromHtml, where
        // plain newlines would collapse; e.g. "A，B" shows A and B on two lines.
        msg = msg.replaceAll("，","<br>");
        // When the fixed prefix phrase appears, every occurrence is stripped and the leftover text
        // is placed after one copy of the prefix; msg must be non-null or replaceAll throws.
        if(msg.indexOf("支付密码错误次数过多") != -1){
            // the rest of the message is highlighted in red
            String remainingTime = msg.replaceAll("支付密码错误次数过多","");
            ((TextView) findViewById(R.id.txt)).setText(Html.fromHtml("支付密码错误次数过多<font color='#FE4324'>"+remainingTime+"</font>"));
        }else{
            ((TextView) findViewById(R.id.txt)).setText(Html.fromHtml(msg));
        }
        show();
    }
}
