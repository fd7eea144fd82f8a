/*
 * Bottom-anchored, full-width sheet that slides in with the shared animation style and shows fixed
 * content from dialog_get_cash_gz02. Both imgClose and txtBottom just dismiss it, and init only
 * shows it when it is not already visible, so repeated calls never show it twice.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.allatro.huimaimai.R;

public class GetCashGZ02Dialog extends Dialog implements View.OnClickListener {
    Context context;

    public GetCashGZ02Dialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GetCashGZ02Dialog(Context context, int theme_id) {
        super(context, theme_id);
        this.context = context;
        setContentView(R.layout.dialog_get_cash_gz02);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtBottom).setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog在屏幕底部
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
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

    public void init() {
        LinearLayout layoutRoot = findViewById(R.id.layoutRoot);

        // The guard lets init be called again while the sheet is up without a second show.
        if (!isShowing()) {
            show();
        }
    }
}
