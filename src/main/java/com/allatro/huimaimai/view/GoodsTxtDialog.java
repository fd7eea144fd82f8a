/*
 * Shows a bottom sheet with a title and a body text, closed by its close icon or its bottom
 * button. The constructor inflates the layout and docks the window at the bottom at full width
 * with a slide animation. init sets both texts and shows the dialog only when it is hidden, so
 * repeated calls refresh the text of an open dialog.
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

public class GoodsTxtDialog extends Dialog implements View.OnClickListener {
    Context context;
    CallbackListener callbackListener;

    public interface CallbackListener {
        void callback();
    }

    public GoodsTxtDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GoodsTxtDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_txt);
        findViewById(R.id.imgClose).setOnClickListener(this);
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
        int id = view.getId();
        // Both registered views end up here, and either one just dismisses.
        if (id == R.id.imgClose || id == R.id.txtBottom) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Both strings are set as given, and a null leaves its TextView empty.
     */
    public void init(String title, String content) {
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        TextView txt = findViewById(R.id.txt);
        txt.setText(content);
        if (!isShowing()) {
            show();
        }
    }

}
