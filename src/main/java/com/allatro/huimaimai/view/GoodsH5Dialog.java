package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.allatro.huimaimai.R;

/**
 * Bottom sheet with a title and an HTML body shown in a web view. The close icon and the bottom
 * button both dismiss; goneBottomLayout hides the bottom button bar.
 */
public class GoodsH5Dialog extends Dialog implements View.OnClickListener {
    Context context;

    public GoodsH5Dialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public GoodsH5Dialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_goods_h5);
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
        if (id == R.id.imgClose || id == R.id.txtBottom) {
            dismiss();
        }
    }

    public void goneBottomLayout() {
        findViewById(R.id.layoutBottom).setVisibility(View.GONE);
    }

    /**
     * Sets the title and loads the HTML body, then shows the dialog if it is hidden.
     */
    public void init(String title, String html) {
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        WebView webView = findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        if (!isShowing()) {
            show();
        }
    }
}
