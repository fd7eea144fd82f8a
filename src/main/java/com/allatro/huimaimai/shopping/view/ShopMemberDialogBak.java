/*
 * Shows a centred membership dialog with a close image, a confirm image and three text fields for
 * an activity title, a description and an amount, sized from the screen dimensions in Constants.
 * The constructor inflates the layout, sizes the close icon and wires both image clicks. show()
 * then sizes the window. setActiveMoney and setActiveTitle fill the text, turning null or empty
 * input into a fixed value. Tapping close dismisses the dialog, while tapping confirm only calls
 * the optional OnConfirmClick listener.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;

public class ShopMemberDialogBak extends Dialog implements View.OnClickListener {

    private Context mContext;
    private View mView;

    private ImageView mIvClose;
    private ImageView mIvConfirm;
    private TextView mTvActive1;
    private TextView mTvActive2;
    private TextView mTvActiveMoney;

    private OnConfirmClick mListener;

    public ShopMemberDialogBak(@NonNull Context context) {
        this(context, 0);
    }

    public ShopMemberDialogBak(@NonNull Context context, int themeResId) {
        // The theme is always R.style.myDialogTheme, whatever value themeResId holds.
        super(context, R.style.myDialogTheme);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setContentView(R.layout.shop_main_member_dialog_view_bak);

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvConfirm = (ImageView) findViewById(R.id.iv_confirm);
        mTvActive1 = (TextView) findViewById(R.id.tv_active_1);
        mTvActive2 = (TextView) findViewById(R.id.tv_active_2);
        mTvActiveMoney = (TextView) findViewById(R.id.tv_active_money);

        ViewGroup.LayoutParams layoutParams = mIvClose.getLayoutParams();
        // The close icon is a square of 43/360 of the screen width, so a 1080 px screen gives 129
        // px.
        layoutParams.height = Constants.screenWidth * 43 / 360;
        layoutParams.width = Constants.screenWidth * 43 / 360;
        mIvClose.setLayoutParams(layoutParams);

        mIvClose.setOnClickListener(this);
        mIvConfirm.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window height is 328/640 of the screen height, so a 1920 px tall screen gives 984
        // px.
        attributes.height = Constants.screenHeight * 328 / 640;
        window.setAttributes(attributes);

        // Taps outside the window are ignored, so the dialog closes through the close image or the
        // back key.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.iv_confirm:
                // Confirm does not dismiss the dialog, so the listener decides whether it closes.
                if (mListener != null) {
                    mListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the amount up to its first dot, and "0" for null or empty input. For example, "12.50"
     * becomes "12" and "8" stays "8", while ".5" becomes an empty string because the dot is at
     * index 0.
     */
    public void setActiveMoney(String activeMoney) {
        if (TextUtils.isEmpty(activeMoney)) {
            mTvActiveMoney.setText("0");
        } else {
            if (activeMoney.contains(".")) {
                // Keep only the integer part
                activeMoney = activeMoney.substring(0, activeMoney.indexOf("."));
            }
            mTvActiveMoney.setText(activeMoney);
        }
    }

    /**
     * Null or empty titles blank the first text line rather than leaving its previous text.
     */
    public void setActiveTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mTvActive1.setText("");
        } else {
            mTvActive1.setText(title);
        }
    }

    /**
     * Uses the same empty-to-blank rule as setActiveTitle, for the second text line.
     */
    private void setActiveContent(String content) {
        if (TextUtils.isEmpty(content)) {
            mTvActive2.setText("");
        } else {
            mTvActive2.setText(content);
        }
    }

    public void setOnConfirmClick(OnConfirmClick listener) {
        this.mListener = listener;
    }

    public interface OnConfirmClick {
        void onClick();
    }
}
