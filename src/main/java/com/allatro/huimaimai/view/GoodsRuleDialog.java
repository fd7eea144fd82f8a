/*
 * Shows a bottom sheet describing a rule: a title, a label-value pair and a body text. The close
 * icon and the bottom button both dismiss it through NoDoubleClickListener, and the window is
 * docked at the bottom at full width with a slide animation. init fills all four texts on each
 * call and shows the dialog only if it is hidden, so it can also refresh an open one.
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
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;

public class GoodsRuleDialog extends Dialog {
    /**
     * The theme is fixed to myDialogTheme, because there is no constructor that takes a theme.
     */
    public GoodsRuleDialog(Context context) {
        super(context, R.style.myDialogTheme);
        setContentView(R.layout.dialog_goods_rule);
        findViewById(R.id.imgRuleClose).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txtRuleBottom).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    /**
     * Each argument is set as given, and a null argument leaves its TextView empty.
     */
    public void init(String strTitle, String strInfoLabel, String strInfoValue, String strRulDesc) {
        TextView txtTitle = findViewById(R.id.txtRuleTitle);
        txtTitle.setText(strTitle);
        TextView txtInfoLabel = findViewById(R.id.txtRuleInfoLabel);
        txtInfoLabel.setText(strInfoLabel);
        TextView txtInfoValue = findViewById(R.id.txtRuleInfoValue);
        txtInfoValue.setText(strInfoValue);
        TextView txtInfoContent = findViewById(R.id.txtRuleContent);
        txtInfoContent.setText(strRulDesc);

        if (!isShowing()) {
            show();
        }
    }

}
