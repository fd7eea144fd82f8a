/*
 * Shows a centered, full-width dialog that renders supplied HTML in a WebView and gates a confirm
 * button behind an agreement toggle. Callers construct it and then call init(htmlStr, listener),
 * which stores the callback, syncs the toggle visuals, loads the HTML and shows the dialog. Clicks
 * route through onClick: the toggle row flips isAgreeSignContract, the link opens a protocol web
 * page, txt01 just dismisses, and txt02 fires the callback then dismisses.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

public class HxdYJHXDialog extends Dialog implements View.OnClickListener {

    private TextView txt01, txt02, txtGoToH5;
    private Context context;
    OnClickListenerWithDialog listener;
    private LinearLayout layoutSelect;
    private ImageView imgSelect;
    /**
     * Not reset in init, so reusing the same instance keeps the previous agree state.
     */
    boolean isAgreeSignContract=false;

    public HxdYJHXDialog(Context context, int theme) {
        // The theme argument is ignored; every instance uses myDialogTheme, so the one-argument
        // constructor's 0 has no effect.
        super(context, R.style.myDialogTheme);
        init(context);
    }

    public HxdYJHXDialog(Context context) {
        this(context, 0);
    }

    private void init(Context context) {
        this.context = context;
        this.setContentView(R.layout.dialog_hxd_yjhx);
        txtGoToH5 = findViewById(R.id.txtGoToH5);
        layoutSelect = findViewById(R.id.layoutSelect);
        imgSelect = findViewById(R.id.imgSelect);
        txt01 = findViewById(R.id.txt01);
        txt02 = findViewById(R.id.txt02);

        txtGoToH5.setOnClickListener(this);
        layoutSelect.setOnClickListener(this);
        txt01.setOnClickListener(this);
        txt02.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show() so the gravity and width settings take
        // effect on the displayed window.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutSelect:
                // Each tap flips the flag, so two taps return to the unagreed state with txt02
                // disabled again.
                isAgreeSignContract = !isAgreeSignContract;
                updateSelectStatus();
                break;
            case R.id.txtGoToH5:
                // The URL carries the current user token as a query parameter and userSN inside
                // the hash route, and the dialog stays open behind the new activity.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token="+ UserUtil.getUserToken(context)+ "#/tradeIn/protocol?userSN="+ UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.txt01:
                dismiss();
                break;
            case R.id.txt02:
                // A null listener still dismisses, so txt02 then acts like txt01.
                if (listener != null)
                    listener.onClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    //添加监听事件
    public void init(String htmlStr, OnClickListenerWithDialog listener) {
        this.listener = listener;

        // Applies the current flag before showing, so txt02 starts disabled for a new instance.
        updateSelectStatus();

        MethodUtils.initWebViewFullWidth((WebView) findViewById(R.id.webView), htmlStr);
        // The guard keeps repeated init calls from showing again; they only swap the HTML and
        // listener.
        if(!isShowing()) this.show();
    }

    /**
     * Keeps the invariant that txt02 is enabled exactly when isAgreeSignContract is true.
     */
    void updateSelectStatus() {
        if (isAgreeSignContract) {
            imgSelect.setImageResource(R.drawable.icon_cart_select_on);
            txt02.setEnabled(true);
            txt02.setBackgroundResource(R.drawable.bg_pl_d_r_o);
        } else {
            imgSelect.setImageResource(R.drawable.icon_cart_select_off);
            txt02.setEnabled(false);
            txt02.setBackgroundResource(R.drawable.bg_pl_d_r_o_offdhai);
        }
    }

    public interface OnClickListenerWithDialog {
        void onClick();
    }

}
