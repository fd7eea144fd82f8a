/*
 * Shows an agreement dialog with HTML in a WebView, a tick-box row and a confirm button, txt02.
 * Calling init(String, listener) loads the HTML, shows the dialog and locks both controls. A Timer
 * then counts down from 8 in txt02's tag, updating the label every second on the main thread. At
 * zero it unlocks the tick-box. After that, txt02 is enabled only while the box is ticked. Confirm
 * runs the listener and then dismisses, txt01 simply dismisses, and txtGoToH5 opens the protocol
 * page in a web activity.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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

import java.util.Timer;
import java.util.TimerTask;

public class GbAgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView txtGoToH5;
    private LinearLayout layoutSelect;
    private ImageView imgSelect;
    private TextView txt01;
    private TextView txt02;
    private Timer timer;
    public GbAgreementDialog(Context context) {
        this(context, 0);
    }
    public GbAgreementDialog(Context context, int resId) {
        super(context, R.style.myDialogTheme);
        init(context);
    }
    /**
     * The constructor calls this setup method. The public init(String, listener) below is a
     * separate overload that must be called to load and show content.
     */
    private void init(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_gb_agreement);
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
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // Unlike the confirm path, a tap outside the dialog closes it here without calling the
        // listener.
        setCanceledOnTouchOutside(true);
    }
    /**
     * Starts false and is not reset by init(String, listener). On a reused dialog, a box ticked
     * earlier re-enables confirm as soon as the countdown ends.
     */
    boolean isAgreeSignContract=false;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutSelect:
                // The row is clickable only after the countdown enables it, so this toggle cannot
                // run while the timer is still counting.
                isAgreeSignContract=!isAgreeSignContract;
                updateSelectStatus();
                break;
            case R.id.txtGoToH5:
                // The URL puts the user token in the query string and the user serial after the
                // hash route. The dialog stays open underneath the new activity.
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/tradeIn/protocol?userSN=" + UserUtil.getUserSN_R(context)).putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;
            case R.id.txt01:
                dismiss();
                break;
            case R.id.txt02:
                // txt02 only receives clicks while enabled, and updateSelectStatus ties that to
                // the tick-box, so confirm needs a ticked box.
                if(listener!=null){
                    listener.onClick();
                }
                dismiss();
                break;
        }
    }
    OnClickListenerWithDialog listener;
    public void init(String htmlString, OnClickListenerWithDialog listener){
        this.listener=listener;
        updateSelectStatus();
        WebView webview = findViewById(R.id.webView);
        MethodUtils.initWebViewFullWidth(webview,htmlString);
        if (!isShowing()) show();
        layoutSelect.setEnabled(false);
        txt02.setEnabled(false);
        // Countdown kept in the button's tag; the checkbox unlocks when it reaches zero
        txt02.setTag(8);
        // Cancelling any earlier Timer stops a repeat call from running two countdowns against the
        // same tag.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The task runs at once and then every 1000 ms. Ticks at 0 to 7 s show 8 down to 1, and at
        // 8 s the tag is 0, so the controls unlock about eight seconds after init.
        timer.schedule(new TimerTask() {@Override
            public void run() {
                // Timer tasks run on the Timer's own thread, so each tick posts its view updates
                // to the main looper, where views may be touched.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                if (txt02.getTag() != null) {
                                    if ((int) txt02.getTag() > 0) {
                                        int time = (int) txt02.getTag();
                                        txt02.setText("确认参与" + "(" + time + "秒)");
                                        txt02.setTag(time - 1);
                                    } else {
                                        txt02.setText("确认参与");
                                        // The checkbox unlocks here, and txt02 is enabled again if
                                        // the box is already ticked.
                                        layoutSelect.setEnabled(true);
                                        updateSelectStatus();
                                        // Runnable has no cancel(), so this call resolves to the
                                        // enclosing TimerTask. It stops further ticks.
                                        cancel();
                                    }
                                }
                            }
                        });
            }
            }, 0, 1000);}
    /**
     * The single choice flag drives the tick icon, whether txt02 is enabled, and txt02's
     * background. Call it after every change to the flag.
     */
    void updateSelectStatus() {
        if(isAgreeSignContract){
            imgSelect.setImageResource(R.drawable.icon_cart_select_on);
            txt02.setEnabled(true);
            txt02.setBackgroundResource(R.drawable.bg_pl_d_r_o);
        }else{
            imgSelect.setImageResource( R.drawable.icon_cart_select_off );
            txt02.setEnabled(false);
            txt02.setBackgroundResource(R.drawable.bg_pl_d_r_o_offdhai);
        }
    }
    public interface OnClickListenerWithDialog {
        void onClick();
    }
}
