/*
 * Shows a full-width, centred advert dialog with an advert image and two close icons, one at the
 * top and one at the bottom. changeCloseBtnPosition() swaps which close icon is visible. Either
 * close icon simply dismisses the dialog. An advert tap runs the listener and then dismisses, but
 * only when a listener is set.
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
import com.allatro.huimaimai.utilcode.MethodUtils;

public class BigImageDialog extends Dialog implements View.OnClickListener {
    private ImageView mIvClose;
    private ImageView imgCloseBottom;

    private ImageView mIvAdvertImg;

    private Context mContext;

    private OnClickListenerWithDialog mListener;

    public BigImageDialog(Context context) {
        this(context, 0);
    }

    public BigImageDialog(Context context, int resId) {
        super(context, R.style.myDialogTheme);
        init(context);
    }

    /**
     * Flips each close icon on its own between VISIBLE and GONE. When the layout shows exactly
     * one, a call swaps which one is shown, and a second call restores it. An INVISIBLE icon
     * counts as not visible and becomes VISIBLE.
     */
    public void changeCloseBtnPosition() {
        if (mIvClose != null && imgCloseBottom != null) {
            mIvClose.setVisibility((mIvClose.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            imgCloseBottom.setVisibility((imgCloseBottom.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        }
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.dialog_index_ads);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        imgCloseBottom = (ImageView) findViewById(R.id.imgCloseBottom);
        mIvAdvertImg = (ImageView) findViewById(R.id.iv_advert_img);
        // Both close icons and the advert image route to the single onClick below, which tells
        // them apart by view id.
        mIvClose.setOnClickListener(this);
        imgCloseBottom.setOnClickListener(this);
        mIvAdvertImg.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // MATCH_PARENT makes the dialog span the screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // Outside taps do not close the dialog, so it closes through the close icons or the advert
        // tap.
        setCanceledOnTouchOutside(false);
    }

    public void setImg(String imageUrl) {
        ImageUtils.show(mContext, imageUrl, mIvAdvertImg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // The cases fall through, so the top and bottom close icons behave the same and
            // neither calls the listener.
            case R.id.imgCloseBottom:
                dismiss();
                break;
            case R.id.iv_advert_img:
                // With no listener set, an advert tap does nothing and the dialog stays open.
                if (mListener != null) {
                    MethodUtils.setClickInterval(view);
                    mListener.onClick();
                    // Dismissal comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    dismiss();
                }
                break;
            default:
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
