/*
 * Shows a non-cancelable dialog with a caller-given title and one input field. Confirm passes the
 * trimmed text to ok, whose body is empty here, so a subclass overrides ok to use the value.
 * Confirming does not close the dialog.
 */
package com.allatro.huimaimai.pay.lianlian;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class InputSecDialog extends Dialog {

    public InputSecDialog(Context context,String title) {
        super(context, R.style.myDialogTheme);
        setContentView(R.layout.custom_dialog_input_psw);
        // Back presses and touches outside do not close the dialog; only the close icon and the
        // cancel button do.
        setCancelable(false);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        final EditText InputPay = (EditText) findViewById(R.id.ed_input_pay);
        titleView.setText(title);
        findViewById(R.id.iv_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Unlike dismiss above, cancel also fires any OnCancelListener before closing.
                cancel();
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String s = InputPay.getText().toString().trim();
                ok(s);
            }
        });
    }

    /** Called with the trimmed input when the confirm button is pressed. */
    public void ok(String password){

    }
}
