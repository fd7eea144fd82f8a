/*
 * A full-width, centered picture dialog for a new-member gift advert. setImg loads the picture
 * through ImageUtils. Tapping the picture forwards to the listener set with
 * setOnClickListenerWithDialog and then closes the dialog, while the close icon just closes it.
 * show() turns off dismissal by outside taps each time it runs.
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

public class NewMemberGiftDialog extends Dialog implements View.OnClickListener {
        private Context mContext;
        private OnClickListenerWithDialog mListener;
        private ImageView mIvClose;
        private ImageView mIvAdvertImg;

        public NewMemberGiftDialog(Context context) {
                this(context, 0);
        }

        /**
         * The layout and click handlers are set up here, so the picture view exists from
         * construction and setImg works whether or not the dialog is showing.
         */
        public NewMemberGiftDialog(Context context, int themeResId) {
                super(context, R.style.myDialogTheme);
                init(context);
        }

        private void init(Context context) {
                mContext = context;
                setContentView(R.layout.dialog_index_new_member_gift);
                mIvClose = findViewById(R.id.iv_close);
                mIvAdvertImg = findViewById(R.id.iv_advert_img);

                mIvClose.setOnClickListener(this);
                mIvAdvertImg.setOnClickListener(this);
        }

        public void show() {
                super.show();
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                setCanceledOnTouchOutside(false);
        }

        public void setImg(String imgUrl) {
                ImageUtils.show(mContext, imgUrl, mIvAdvertImg);
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.iv_advert_img:
                                // With no listener set, tapping the picture does nothing, not even
                                // dismiss. With a listener, it runs first and then the dialog
                                // closes.
                                if (mListener != null) {
                                        mListener.onClick();
                                        dismiss();
                                }
                                break;
                        case R.id.iv_close:
                                this.dismiss();
                                break;
                }
        }

        public void setOnClickListenerWithDialog(OnClickListenerWithDialog listener) {
                this.mListener = listener;
        }

        public interface OnClickListenerWithDialog {
                void onClick();
        }
}
