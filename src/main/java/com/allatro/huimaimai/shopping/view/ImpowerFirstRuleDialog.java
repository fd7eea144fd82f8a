/*
 * Shows the rules in a WebView inside a centred dialog of fixed width. init loads the HTML and
 * opens the dialog. Both buttons go through one click handler, and they differ only in whether the
 * "seen" flag is written.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;

/**
 * The area's rules, shown on the first visit. Confirming stores "showImpowerFirstRuleDialog" =
 * false, so the screen does not open it again; closing it otherwise keeps it for the next visit.
 */
public class ImpowerFirstRuleDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so that onClick can write the preference.
     */
    Context context;

    public ImpowerFirstRuleDialog(Context context) {
        this(context, R.style.dialog_style);
    }

    public ImpowerFirstRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_impower_first_rule);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.txtOk).setOnClickListener(this);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // 85% of the screen width, for example 918 px on a 1080 px screen; the height follows the
        // content.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A touch outside does not close it, so it ends through its two buttons or the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtOk) {
            // Only OK stores the flag; the close icon just dismisses, so the rules come back next
            // time.
            SharedPreferencesUtils.putBoolean(context, "showImpowerFirstRuleDialog", false);
            dismiss();
        } else if (id == R.id.imgClose) {
            dismiss();
        }
    }

    /**
     * Loads the rules (HTML) and shows the dialog.
     */
    public void init(String description) {
        WebView webView = findViewById(R.id.webView);
        // A null description is loaded as an empty page instead of being passed through.
        webView.loadDataWithBaseURL(null, description == null ? "" : description, "text/html", "utf-8", null);
        // A second init while the dialog is open reloads the HTML without calling show again.
        if (!isShowing()) {
            show();
        }
    }
}
