/*
 * Shows a full-width, centred dialog with one advert image loaded from a URL and a close icon.
 * Tapping either view dismisses it. Every call to dismiss(), whether from a tap or from code, then
 * notifies the optional listener once the window is gone.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.ImageUtils;

public class BigFinishImageDialog extends Dialog implements View.OnClickListener {
    private ImageView mIvClose;

    private ImageView mIvAdvertImg;

    private Context mContext;

    private OnClickListenerWithDialog mListener;

    public BigFinishImageDialog(Context context) {
        this(context, 0);
    }

    /**
     * Both constructors end here, and both use the same dialog theme.
     */
    public BigFinishImageDialog(Context context, int resId) {
        super(context, R.style.myDialogTheme);
        init(context);
    }

    /**
     * setContentView must run before the lookups, or findViewById would find no views and the
     * listener calls below would fail.
     */
    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.dialog_big_finish_img);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvAdvertImg = (ImageView) findViewById(R.id.iv_advert_img);
        mIvClose.setOnClickListener(this);
        mIvAdvertImg.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // MATCH_PARENT makes the dialog span the screen width. These attributes are applied
        // after super.show(), once the window is up.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // Outside taps cannot close the dialog, so the two image taps are the in-dialog ways to
        // close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the window is closed, on every dismissal, so it cannot tell a
        // close tap from an advert tap.
        if (mListener != null) mListener.onClick();
    }

    /**
     * Can be called before or after show(), because the image view exists from construction
     * onwards.
     */
    public void setImg(String imgUrl) {
        ImageUtils.show(mContext, imgUrl, mIvAdvertImg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both branches do the same thing, so either view closes the dialog and triggers the
            // dismiss callback.
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_advert_img:
                dismiss();
                break;
        }
    }

    public void setOnClickListenerWithDialog(OnClickListenerWithDialog listener) {
        mListener = listener;
    }

    public interface OnClickListenerWithDialog {
        void onClick();
    }
}
