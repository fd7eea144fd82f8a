/*
 * Static helpers that load images into ImageViews with Glide, each with its own option set: plain,
 * resized, error drawable, animated, rounded, circular, from resources or from assets. There are
 * also helpers that capture views into bitmaps, compress and scale bitmaps, and tint an ImageView
 * grey. Every URL-based load first goes through checkComma, which keeps a data URI whole and
 * otherwise keeps only the first comma-separated entry. Most loaders skip the request when the URL
 * is empty or when checkContext reports a destroyed Activity.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayOutputStream;

/**
 * Description:图片工具
 */
public class ImageUtils {

    /**
     * Returns false only for an Activity that is already destroyed, because Glide.with refuses to
     * start a load for a destroyed activity; any other Context passes.
     */
    private static boolean checkContext(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty url returns before any request, so the view keeps whatever image it already shows.
     */
    public static void show(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .asDrawable()
                .load(checkComma(url))
                .into(imageView);

    }

    /**
     * 高度优化的图片显示方法
     * 默认目标宽度为500，高度按View宽高比计算
     */
    public static void showOptimized(Context context, String url, ImageView imageView) {
        // 默认使用固定宽度500，高度根据View比例计算
        int targetWidth = 500; // 默认目标宽度
        // Fixes the width at 500 pixels; the four-argument version derives the height from the
        // view's aspect ratio.
        showOptimized(context, url, imageView, targetWidth);
    }

    /**
     * 优化图片显示的核心方法
     * @param context 上下文
     * @param url 图片URL
     * @param imageView 图片显示View
     * @param targetWidth 目标宽度，小于等于0表示使用View的原始尺寸
     */
    public static void showOptimized(Context context, String url, ImageView imageView, int targetWidth) {
        // After these checks it clears any earlier load on the view, works out an override size,
        // and loads with a cache signature, so these resized results are cached apart from the
        // entries the other loaders here write.
        if (TextUtils.isEmpty(url)) return;
        if (!checkContext(context)) return;

        // 目标加载尺寸
        int imageWidth;
        int imageHeight;
        
        // 清除现有资源，防止重用旧图片
        Glide.with(context).clear(imageView);
        
        // 当未指定targetWidth时，使用View的原始尺寸（保持原始尺寸显示）
        if (targetWidth <= 0) {
            // 获取View的实际尺寸
            imageWidth = imageView.getWidth();
            imageHeight = imageView.getHeight();
            
            // 如果View尺寸无效，尝试从布局参数中获取
            if (imageWidth <= 0 || imageHeight <= 0) {
                // Before layout, getWidth and getHeight are 0, so fixed pixel sizes from the
                // layout params are tried; MATCH_PARENT and WRAP_CONTENT are negative and fail the
                // > 0 tests.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams != null) {
                    int width = layoutParams.width > 0 ? layoutParams.width : 0;
                    int height = layoutParams.height > 0 ? layoutParams.height : 0;
                    if (width > 0) imageWidth = width;
                    if (height > 0) imageHeight = height;
                }
            }
            
            // 如果仍然无法获取尺寸，使用默认尺寸
            if (imageWidth <= 0 || imageHeight <= 0) {
                // If either side is still unknown, both are replaced by a square a third of the
                // screen width wide, e.g. a 1080 px screen gives 360 x 360.
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                imageWidth = displayMetrics.widthPixels / 3;
                imageHeight = imageWidth; // 默认使用正方形
            }
            
            // 保持原始尺寸，但限制最大尺寸，避免过大的图片影响性能
            int maxWidth = context.getResources().getDisplayMetrics().widthPixels * 2; // 最大宽度限制为屏幕宽度的2倍
            // The width is capped at twice the screen width and the height is scaled by the same
            // ratio, e.g. on a 1080 px screen a 3000 x 1500 size becomes 2160 x 1080.
            if (imageWidth > maxWidth) {
                float ratio = imageHeight / (float) imageWidth;
                imageWidth = maxWidth;
                imageHeight = (int) (maxWidth * ratio);
            }
        } else {
            // 使用指定的目标宽度
            imageWidth = targetWidth;
            
            // 尝试获取View的原始宽高比
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            
            // 计算高度，优先使用View的实际宽高比
            float aspectRatio;
            // The height follows the view's height/width ratio, e.g. width 500 and a 300 x 600
            // view give 500 x 1000.
            if (viewWidth > 0 && viewHeight > 0) {
                aspectRatio = viewHeight / (float) viewWidth;
                imageHeight = (int) (imageWidth * aspectRatio);
            } else {
                // 如果无法获取View尺寸，尝试从布局参数获取
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Layout params help only when both are fixed pixel sizes; otherwise the request
                // is square.
                if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
                    aspectRatio = layoutParams.height / (float) layoutParams.width;
                    imageHeight = (int) (imageWidth * aspectRatio);
                } else {
                    // 如果也获取不到，使用正方形
                    imageHeight = imageWidth;
                }
            }
            
            // 限制高度最大为宽度的3倍，避免过长的图片
            int maxHeight = imageWidth * 3;
            // Caps the height at three times the width, so a width of 500 never asks for more than
            // 1500 high.
            if (imageHeight > maxHeight) {
                imageHeight = maxHeight;
            }
        }
        
        // 创建高度优化的RequestOptions
        RequestOptions requestOptions = new RequestOptions()
                .override(imageWidth, imageHeight) // 使用计算出的尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 使用所有磁盘缓存
                .signature(new ObjectKey("optimized_v2")) // 缓存签名
                .skipMemoryCache(false) // 启用内存缓存
                .dontAnimate(); // 禁用动画
        
        // 加载图片到View
        Glide.with(context)
                .asDrawable()
                .load(checkComma(url))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * errorPic is used both as the error drawable for a failed load and as the fallback drawable.
     */
    public static void show(Context context, String url, ImageView imageView, int errorPic) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load(checkComma(url)) // 加载图片
                .error(errorPic) // 错误图片
                .fallback(errorPic) // 回滚图片
                .into(imageView);
    }

    /**
     * anim is a view animation resource id, played through GenericTransitionOptions when the image
     * appears.
     */
    public static void showWithAnimation(Context context, String url, ImageView imageView, int anim) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context).load(checkComma(url))
                .transition(GenericTransitionOptions.with(anim)) // 动画
                .into(imageView);
    }

    public static void show(Context context, String url, ImageView imageView, DownLoadListener downLoadListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context).load(checkComma(url))
                .listener(new RequestListener<Drawable>() {//监听是否加载成功
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(drawable);
                        if (downLoadListener != null) {
                            downLoadListener.callback(drawable);
                        }
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * radius goes through MethodUtils.dp2px before use; CenterCrop runs first, so the corners are
     * cut from the cropped image that fills the view.
     */
    public static void showRound(Context context, String url, ImageView imageView, int radius) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load(checkComma(url))
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(MethodUtils.dp2px(radius))))
                .into(imageView);
    }

    /**
     * Unlike the single-radius version there is no CenterCrop, so each corner value is applied to
     * the image as Glide otherwise sizes it.
     */
    public static void showRound(Context context, String url, ImageView imageView, int lt, int rt, int rb, int lb) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        //lt 左上角参数，rt右上角参数，rb右下角，lb左下角
        Glide.with(context).load(checkComma(url))
                .transform(new RoundedCornersCustom(MethodUtils.dp2px(lt), MethodUtils.dp2px(rt), MethodUtils.dp2px(rb), MethodUtils.dp2px(lb)))
                .into(imageView);
    }

    /**
     * CenterCrop before CircleCrop makes the circle come from the centre of the image.
     */
    public static void showCircle(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load(checkComma(url))
                .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop()))
                .into(imageView);
    }

    /**
     * A resId of 0 is treated as no image, since 0 is never a valid resource id.
     */
    public static void showWithRes(Context context, int resId, ImageView imageView) {
        if (resId == 0) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    public static void showWithResAddAnimation(Context context, int resId, ImageView imageView, int anim) {
        if (resId == 0) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load(resId)
                .transition(GenericTransitionOptions.with(anim))
                .into(imageView);
    }

    public static void showWithAssets(Context context, String path, ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load("file:///android_asset/" + path)
                .into(imageView);
    }

    public static void showWithAssetsAddAnimation(Context context, String path, ImageView imageView, int anim) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!checkContext(context)) return;

        Glide.with(context)
                .load("file:///android_asset/" + path)
                .transition(GenericTransitionOptions.with(anim))
                .into(imageView);
    }

    //显示彩色 parameter=true 为彩色，false 为灰色
    public static void showColor(ImageView v, boolean parameter) {
        //创建并实例化ColorMatrix对象
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 gives a grayscale matrix. For true, setColorFilter(0) installs a SRC_ATOP
        // filter with a fully transparent colour, which leaves the pixels as they are.
        cm.setSaturation(0);
        //创建ColorMatrixColorFilter对象
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        if (parameter) {
            v.setColorFilter(0);
        } else {
            v.setColorFilter(cf);
        }
    }

    //Bitmap转换成byte[]
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        // The first figure is the bitmap's in-memory allocation and the second is the compressed
        // JPEG, so the two measure different things; JPEG output also drops any alpha.
        LogUtils.show("原图：" + bitmap.getAllocationByteCount() / 1024 + "kb");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);//JPEG 压缩，质量 80
        byte[] bitmapByte = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.show("压缩后：" + bitmapByte.length / 1024 + "kb");
        return bitmapByte;
    }

    //图片缩放
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        // Each axis is scaled on its own, so the result is exactly dst_w x dst_h and the aspect
        // ratio can change, e.g. 200 x 100 to 100 x 100 gives scaleX 0.5 and scaleY 1.0. If the
        // sizes already match, the matrix is identity and Android may return the source bitmap
        // itself.
        float scaleX = dst_w / (float) src_w;
        float scaleY = dst_h / (float) src_h;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY); // 长和宽放大缩小的比例
        // The final true turns on filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    public static Bitmap getScrollViewBitmap(FrameLayout scrollView) {
        // The height is the sum of the children's heights, so content taller than the container is
        // captured at full length; the width is the container's own. A zero total makes
        // createBitmap throw.
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Captures only the view's current laid-out size, unlike getScrollViewBitmap, which sums the
     * children's heights.
     */
    public static Bitmap getBitmap(View v) {
        // 创建与 View 大小一致的空 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        // 将 View 画到 Bitmap 上
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public static void getBitmapWithCallback(Context context, String url, DownLoadBitmapListener downLoadBitmapListener) {
        // There is no empty-url check here, so checkComma turns a null or empty url into an empty
        // string and the request still starts. The bitmap arrives at Glide's default size, and
        // nothing is reported on failure.
        if (!checkContext(context)) return;
        Glide.with(context).asBitmap().load(checkComma(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (downLoadBitmapListener != null) {
                    downLoadBitmapListener.callback(resource);
                }
            }
        });
    }

    public interface DownLoadListener {
        void callback(Drawable drawable);
    }

    public interface DownLoadBitmapListener {
        void callback(Bitmap bitmap);
    }

    /**
     * Bitmap callback whose show(Bitmap) gets the loaded bitmap.
     */
    public interface OnCallbackBitmap extends DownLoadBitmapListener {
        void show(Bitmap bitmap);

        /**
         * Forwards to show, so OnCallbackBitmap has one abstract method and a lambda for show can
         * be passed wherever a DownLoadBitmapListener is expected.
         */
        @Override
        default void callback(Bitmap bitmap) {
            show(bitmap);
        }
    }

    /**
     * Data URIs are returned whole because their payload follows a comma. Other comma lists keep
     * the first entry, e.g. "a.jpg,b.jpg" gives "a.jpg", and a string of only commas splits into
     * an empty array and yields "".
     */
    public static String checkComma(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.contains("data:image") || url.contains("base64,")) {
            return url;
        } else if (url.contains(",")) {
            return url.split(",").length != 0 ? url.split(",")[0] : "";
        } else {
            return url;
        }
    }
}
