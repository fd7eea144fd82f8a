/*
 * Centered dialog announcing an upgrade to a member level that comes without coupons. init writes
 * the level text into txt01 and shows the dialog if it is hidden. The close icon dismisses it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class MemberUpNoCouponDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public MemberUpNoCouponDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public MemberUpNoCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_member_up_no_coupon);
        findViewById(R.id.imgClose).setOnClickListener(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Example: a levelName of X is shown as 升至X. Because of the isShowing check, later calls while
     * the dialog is open only update the text.
     */
    public void init(String levelName) {
        ((TextView) findViewById(R.id.txt01)).setText("升至"+levelName);
        if (!isShowing())
            show();
    }
}
