/*
 * Centered reminder dialog with a close icon and a go button. showDialog fills in the title,
 * content and button text, then shows the dialog. The go button dismisses the dialog and then
 * calls the OnGoClickListener if one is set. Tapping outside cancels it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

/**
 * 送样补贴提醒弹窗
 */
public class SampleSubsidyRemindDialog extends Dialog {

    private Context context;
    private OnGoClickListener onGoClickListener;

    public SampleSubsidyRemindDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public SampleSubsidyRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_sample_subsidy_remind);
        initWindow();
        initClick();
    }

    private void initWindow() {
        Window window = this.getWindow();
        // With no window, both the layout settings and the outside-touch setting are skipped.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // 设置点击外部取消的开关
        setCanceledOnTouchOutside(true);
    }

    private void initClick() {
        ImageView imgClose = findViewById(R.id.imgClose);
        TextView txtGo = findViewById(R.id.txtGo);
        imgClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        txtGo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismiss runs before the callback, so the dialog is already closing when the
                // listener acts.
                dismiss();
                if (onGoClickListener != null) {
                    onGoClickListener.onGoClick();
                }
            }
        });
    }

    public void setOnGoClickListener(OnGoClickListener onGoClickListener) {
        this.onGoClickListener = onGoClickListener;
    }

    public interface OnGoClickListener {
        void onGoClick();
    }

    /**
     * A null or empty argument leaves that view's current text: the layout text on first use, or
     * whatever an earlier call set, since nothing resets it. Show is skipped when the dialog is
     * already visible, so repeated calls only update the text.
     */
    public void showDialog(String title, String content, String confirmText) {
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtContent = findViewById(R.id.txtContent);
        TextView txtGo = findViewById(R.id.txtGo);
        if (title != null && title.length() > 0) {
            txtTitle.setText(title);
        }
        if (content != null && content.length() > 0) {
            txtContent.setText(content);
        }
        if (confirmText != null && confirmText.length() > 0) {
            txtGo.setText(confirmText);
        }
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Shows the dialog with all three texts left as they are.
     */
    public void showDialog() {
        showDialog(null, null, null);
    }
}
