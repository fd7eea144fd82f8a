/*
 * Edit text that shows a toast when a paste would bring in more than 200 characters. The toast
 * does not block anything, and the paste still goes to the normal handler.
 */
package com.allatro.huimaimai.utilcode;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public final class Listen2PasteEditText extends AppCompatEditText {

    public Listen2PasteEditText(Context context) {
        super(context);
        this.context = context;
    }

    public Listen2PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private Context context;

    @Override
    public boolean onTextContextMenuItem(int id) {

        // Only the paste menu action is checked, using the clipboard text.
        if (id == android.R.id.paste) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(cmb.getText())) {
                if (cmb.getText().toString().length() > 200) {
                    UiUtils.toast(context, "最多输入200个字");
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
