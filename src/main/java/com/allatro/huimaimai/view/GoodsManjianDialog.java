/*
 * Displays a bottom sheet with one text label and a bottom button that dismisses it. The
 * constructor inflates the layout and docks the window at the bottom at full width with a slide
 * animation. init sets the label and shows the dialog only if it is hidden, so calling it while
 * the dialog is open just updates the text.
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

public class GoodsManjianDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public GoodsManjianDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GoodsManjianDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_manjian);
        findViewById(R.id.txtBottom).setOnClickListener(this);


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // Only txtBottom was registered with this listener, so it is the one view here that
        // dismisses.
        if (view.getId() == R.id.txtBottom) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * strLabel is set as given, and null leaves the label empty.
     */
    public void init(String strLabel) {
        TextView txt = findViewById(R.id.txt);
        txt.setText(strLabel);
        if (!isShowing()) {
            show();
        }
    }
}
