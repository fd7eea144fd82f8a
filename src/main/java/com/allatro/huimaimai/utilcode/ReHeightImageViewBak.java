/*
 * ImageView that routes resource images through Glide, requesting the screen width, RGB_565
 * decoding and full disk caching, and that sizes itself in onMeasure so its height follows the
 * drawable's aspect ratio at the given width. The isGlideLoading flag is true from the start of
 * the request until it succeeds or fails. While it is set, setImageDrawable accepts any drawable;
 * outside a load only BitmapDrawables are shown, and setImageResource starts a new Glide load.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

public class ReHeightImageViewBak extends ImageView {

    public ReHeightImageViewBak(Context context) {
        super(context);
    }

    public ReHeightImageViewBak(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttrs(attrs);
    }

    public ReHeightImageViewBak(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttrs(attrs);
    }

    /**
     * The ImageView constructor already calls setImageDrawable for android:src before this field
     * is initialized, so at that point the flag reads false and a src that is not a BitmapDrawable
     * is dropped until Glide delivers the image.
     */
    private boolean isGlideLoading = false;

    private void initFromAttrs(AttributeSet attrs) {
        int len = attrs.getAttributeCount();
        int resId = 0;
        for (int i = 0; i < len; i++) {
            // Matches by attribute name alone, and only when the raw value is a reference starting
            // with "@"; if several attributes match, the last one wins.
            if (attrs.getAttributeName(i).equals("src")) {
                if (attrs.getAttributeValue(i).startsWith("@")) {
                    resId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }

        if (resId != 0) {
            loadImageWithGlide(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (isGlideLoading) {
            super.setImageResource(resId);
        } else {
            loadImageWithGlide(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (isGlideLoading) {
            super.setImageDrawable(drawable);
        } else {
            // Outside a load, any other drawable, including null, is ignored and cannot replace
            // what is shown.
            if (drawable instanceof BitmapDrawable) {
                super.setImageDrawable(drawable);
            }
        }
    }

    private void loadImageWithGlide(int resId) {
        if (resId == 0) {
            return;
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        isGlideLoading = true;
        Glide.with(getContext())
                .load(resId)
                .override(screenWidth, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        isGlideLoading = false;
                        // Returning false leaves failure handling to Glide; the flag is cleared
                        // first so that later calls take the normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The target sets the result while the load is still marked as running,
                        // so setImageDrawable keeps it whatever its type.
                        target.onResourceReady(resource, null);
                        // Cleared only after the target has set the drawable. requestLayout then
                        // measures again with the new intrinsic size, and returning true stops
                        // Glide from setting the resource a second time.
                        isGlideLoading = false;
                        requestLayout();
                        return true;
                    }
                })
                .into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int dWidth = d.getIntrinsicWidth();
        int dHeight = d.getIntrinsicHeight();

        // For example, a 1080 width and a 500×250 drawable give a ratio of 0.5 and a height of
        // 540. The spec size is used whatever its mode; a zero width or an unknown intrinsic size
        // (reported as -1) falls back to ImageView.
        if (dWidth > 0 && dHeight > 0 && width > 0) {
            float aspectRatio = (float) dHeight / (float) dWidth;
            int height = (int) (width * aspectRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
