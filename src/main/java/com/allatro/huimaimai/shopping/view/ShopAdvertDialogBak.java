/*
 * Shows a centred, full-width advert dialog whose close and advert images are sized as fractions
 * of Constants.screenWidth and Constants.screenHeight, loads the advert picture with Glide, and
 * passes taps on the picture to an optional OnAdvertClick listener. The constructor inflates the
 * layout, sizes the two images and wires their clicks. show() then sets the window's gravity,
 * width and height, and setAdvertImg resizes the picture again before loading it. Tapping the
 * close image dismisses the dialog, while tapping the picture only notifies the listener.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;

public class ShopAdvertDialogBak extends Dialog implements View.OnClickListener {

    private Context mContext;
    private View mView;

    private ImageView mIvClose;
    private ImageView mIvAdvertImg;
    private OnAdvertClick mListener;

    public ShopAdvertDialogBak(@NonNull Context context) {
        this(context, 0);
    }

    public ShopAdvertDialogBak(@NonNull Context context, int themeResId) {
        // The theme is always R.style.myDialogTheme, whatever value themeResId holds.
        super(context, R.style.myDialogTheme);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setContentView(R.layout.shop_main_advert_dialog_view_bak);

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mIvAdvertImg = (ImageView) findViewById(R.id.iv_advert_img);

        ViewGroup.LayoutParams layoutParams = mIvClose.getLayoutParams();
        // The close icon is a square of 43/360 of the screen width, with integer division
        // truncating: a 1080 px wide screen gives 1080 * 43 / 360 = 129 px.
        layoutParams.height = Constants.screenWidth * 43 / 360;
        layoutParams.width = Constants.screenWidth * 43 / 360;
        mIvClose.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = mIvAdvertImg.getLayoutParams();
        // setAdvertImg later overwrites both of these dimensions with its own ratios, so these
        // values only last until an image is set.
        layoutParams2.height = Constants.screenWidth * 315 / 360;
        layoutParams2.width = Constants.screenWidth * 410 / 640;
        mIvAdvertImg.setLayoutParams(layoutParams2);

        mIvClose.setOnClickListener(this);
        mIvAdvertImg.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window height is 480/640 of the screen height, so a 1920 px tall screen gives 1440
        // px, while the width spans the full screen.
        attributes.height = Constants.screenHeight * 480 / 640;
        window.setAttributes(attributes);

        // Taps outside the window are ignored, so the close image or the back key are the ways to
        // leave.
        this.setCanceledOnTouchOutside(false);
    }

    public void setAdvertImg(String imgUrl) {
        ViewGroup.LayoutParams layoutParams = mIvAdvertImg.getLayoutParams();
        // For a 1080 x 1920 screen this gives a 945 px wide, 1230 px tall picture.
        layoutParams.width = Constants.screenWidth * 315 / 360;
        layoutParams.height = Constants.screenHeight * 410 / 640;
        mIvAdvertImg.setLayoutParams(layoutParams);

        // The load is tied to mContext, the context given to the constructor.
        Glide.with(mContext)
                .load(imgUrl)
                .into(mIvAdvertImg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.iv_advert_img:
                // A tap on the picture does not dismiss the dialog, so closing it is left to the
                // listener.
                if (mListener != null) {
                    mListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnAdvertClick(OnAdvertClick listener) {
        this.mListener = listener;
    }

    public interface OnAdvertClick {
        void onClick();
    }
}
