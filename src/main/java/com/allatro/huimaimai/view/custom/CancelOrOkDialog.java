/*
 * Builds a centred dialog that shows the message above two buttons, and sets its window size in
 * the constructor before it is first shown.
 */
package com.allatro.huimaimai.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.R;

/**
 * Asks a yes/no question. Cancel dismisses; OK calls ok(), which the caller implements (and
 * dismisses in) to do the action.
 */
public abstract class CancelOrOkDialog extends Dialog implements View.OnClickListener {

    public CancelOrOkDialog(Context context, String msg) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.custom_dialog_cancel_or_ok);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        // Both buttons route to onClick, which tells them apart by id.
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog is 80% of the screen wide, so on a 1080 px screen it is 864 px; its height
        // follows the content.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public abstract void ok();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            ok();
        }
    }
}
