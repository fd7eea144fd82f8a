/*
 * Centered, full-width dialog that shows one remote image, which PreviewHuiBiDialog uses for its
 * rules. setImg loads the image through ImageUtils and shows the dialog if it is hidden. The close
 * icon dismisses it, and a tap on the image goes to the OnClickListenerWithDialog if one is set.
 * Touches outside the window do not cancel it.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.ImageUtils;

public class PreviewHuiBiTipsDialog extends Dialog implements View.OnClickListener {

    private ImageView mIvClose;
    private ImageView mIvAdvertImg;
    private OnClickListenerWithDialog mListener;

    public PreviewHuiBiTipsDialog(@NonNull Context context) {
        this(context, 0);
    }

    public PreviewHuiBiTipsDialog(Context context, int themeResId) {
        super(context, R.style.myDialogTheme);

        this.context = context;
        setContentView(R.layout.dialog_preview_huibi_tips);

        // Both views are looked up after setContentView, since findViewById needs the inflated
        // layout.
        initView();
        initWindow();

        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvAdvertImg = (ImageView) findViewById(R.id.iv_advert_img);

        mIvClose.setOnClickListener(this);
        mIvAdvertImg.setOnClickListener(this);
    }

    private void initWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.iv_advert_img) {
            // Without a listener an image tap does nothing; the listener decides whether to
            // dismiss.
            if (mListener != null) {
                mListener.onClick();
            }
        }
    }

    public interface OnClickListenerWithDialog {
        void onClick();
    }

    public void setOnClickListenerWithDialog(OnClickListenerWithDialog listenerWidthDialog) {
        mListener = listenerWidthDialog;
    }

    private Context context;
    /**
     * Loads url into the image view using the context saved in the constructor, then shows the
     * dialog, so callers need no separate show call.
     */
    public void setImg(String url) {
        ImageUtils.show(context, url, mIvAdvertImg);
        if(!isShowing()){
            show();
        }
    }
}
