/*
 * Shows a centered prompt with a single button and reports a press of that button to an optional
 * OnLoginClickListener. The constructor inflates personal_fix_phone_remmend_dialog_layout and
 * hooks up the button. onCreate then turns off back-press and outside-touch cancelling, so the
 * user cannot close it that way. The dialog does not dismiss itself on click; whether to close it
 * is left to the listener's code.
 */
package com.allatro.huimaimai.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.allatro.huimaimai.R;

public class FixPhoneDialog extends Dialog implements View.OnClickListener {
    private Button mBtnPersonalLoginAgin;
    private OnLoginClickListener mListener;

    public FixPhoneDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Private, so the one-argument constructor is the only way in, and the theme is always
     * R.style.myDialogTheme.
     */
    private FixPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.myDialogTheme);
        initView();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // WRAP_CONTENT width with CENTER gravity sizes the dialog to its layout in the middle of
        // the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        setContentView(R.layout.personal_fix_phone_remmend_dialog_layout);
        mBtnPersonalLoginAgin = (Button) findViewById(R.id.btn_personal_login_agin);
        mBtnPersonalLoginAgin.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so these flags are in place before the user can
        // interact.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_personal_login_agin) {
            // With no listener set, the click is ignored and the dialog stays open.
            if (mListener != null)
                mListener.onClick();
        }
    }

    public void setOnLoginClickListener(OnLoginClickListener listener) {
        this.mListener = listener;
    }

    public interface OnLoginClickListener {
        void onClick();
    }
}
