/*
 * Shows a coupon-waiting dialog that has two modes, each with its own visible image, and reports a
 * retry request to a listener. RECEIVING shows imgLQing and RETRY shows imgLQcxlq. setMode can
 * switch between them at any time. A tap outside never closes it; only the close image or a retry
 * click dismisses it. show() widens the window to full width, centred.
 */
package com.allatro.huimaimai.cart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.MethodUtils;

public class WaitCouponDialog extends Dialog implements View.OnClickListener {

    private ImageView mImgClose;

    private View mImgReceiving;

    private View mImgRetry;

    /**
     * Current mode. onClick reads it, so retry clicks only count while it is RETRY.
     */
    private Mode mMode = Mode.RECEIVING;

    public WaitCouponDialog(Context context) {
        super(context, R.style.myDialogTheme);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_wait_coupon);
        mImgReceiving = findViewById(R.id.imgLQing);
        mImgRetry = findViewById(R.id.imgLQcxlq);
        mImgClose = (ImageView) findViewById(R.id.imgClose);

        // Each view is looked up by id and may be absent; a missing one is simply skipped, both
        // here and in setMode.
        if (mImgClose != null) {
            mImgClose.setOnClickListener(this);
        }
        if (mImgReceiving != null) {
            mImgReceiving.setOnClickListener(this);
        }
        if (mImgRetry != null) {
            mImgRetry.setOnClickListener(this);
        }
        setCanceledOnTouchOutside(false);
        // Sets the starting visibility, with imgLQing shown and imgLQcxlq hidden.
        setMode(Mode.RECEIVING);
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), so they apply to the window that
        // is already showing. With no window, the dialog keeps its default size.
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Stores the mode and shows exactly one of the two images to match it; the other is set to
     * GONE, not INVISIBLE, so it takes no space.
     */
    public void setMode(Mode mode) {
        mMode = mode;
        if (mImgReceiving != null) {
            mImgReceiving.setVisibility(mode == Mode.RECEIVING ? View.VISIBLE : View.GONE);
        }
        if (mImgRetry != null) {
            mImgRetry.setVisibility(mode == Mode.RETRY ? View.VISIBLE : View.GONE);
        }
    }

    public enum Mode {
        RECEIVING,
        RETRY
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private OnRetryClickListener mRetryClickListener;

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The imgLQing click is registered but falls to the default case and does nothing.
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.imgLQcxlq:
                // A retry click counts only in RETRY mode with a listener set; otherwise it is
                // ignored. The dialog is dismissed before the listener runs.
                if (mMode == Mode.RETRY && mRetryClickListener != null) {
                    MethodUtils.setClickInterval(v);
                    dismiss();
                    mRetryClickListener.onRetryClick();
                }
                break;
            default:
                break;
        }
    }

}
