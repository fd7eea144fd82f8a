/*
 * ImageView whose resource images, from android:src or setImageResource, are loaded through Glide,
 * and whose onMeasure sets the height to the measured width times the drawable's height-to-width
 * ratio. isLoading is true from the start of a Glide request until it succeeds or fails, and it
 * decides whether setImageResource goes through Glide.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class ReHeightImageViewV2 extends ImageView {
    public ReHeightImageViewV2(Context context) {
        super(context);
    }

    public ReHeightImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttrs(attrs);
    }

    public ReHeightImageViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttrs(attrs);
    }

    private boolean isLoading = false;

    private void initFromAttrs(AttributeSet attrs) {
        // Looks up src in the Android namespace, giving 0 when it is absent or not a resource
        // reference. The ImageView constructor has already shown that drawable, and Glide then
        // loads the same resource.
        int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);

        if (resId != 0) {
            loadImageWithGlide(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // During a load, the pending Glide request is cleared and the call goes straight to
        // ImageView instead of starting another Glide request.
        if (isLoading) {
            Glide.with(getContext()).clear(this);
            isLoading = false;
            super.setImageResource(resId);
        } else {
            loadImageWithGlide(resId);
        }
    }

    /**
     * 只对设置成资源图片的做适配，大图，文件，Glide下载的不做适配
     */
    private void loadImageWithGlide(int resId) {
        if (resId == 0) {
            return;
        }

        isLoading = true;
        Glide.with(getContext())
                .load(resId)
                .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        isLoading = false;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves setting the drawable to Glide's target, and
                        // requestLayout makes the view measure again for the new image.
                        isLoading = false;
                        requestLayout();
                        return false;
                    }
                })
                .into(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int dWidth = drawable.getIntrinsicWidth();

        int dHeight = drawable.getIntrinsicHeight();

        // For example, a width of 720 and a 300×600 drawable give a ratio of 2.0 and a height of
        // 1440. No width check is made here, so a spec size of 0 gives a height of 0.
        if (dWidth > 0 && dHeight > 0) {
            float ration = (float) dHeight / (float) dWidth;

            int height = (int) (width * ration);

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
