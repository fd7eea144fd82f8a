/*
 * Rounds the corners of an image that Glide loads, with a separate radius for each corner. The
 * source is painted through a BitmapShader into a bitmap of the same size taken from Glide's pool,
 * and only the area inside a rounded-rectangle path is drawn. equals, hashCode and
 * updateDiskCacheKey depend only on the four radii. Instances with equal radii therefore share
 * memory-cache and disk-cache entries, and instances with different radii get separate ones.
 */
package com.allatro.huimaimai.utilcode;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds each corner with its own radius (px): top-left, top-right,
 * bottom-right, bottom-left.
 */
public class RoundedCornersCustom extends BitmapTransformation {
    /**
     * Prefix of the disk cache key, so this transformation's key differs from other
     * transformations that use the same numbers.
     */
    private static final String ID = "com.allatro.huimaimai.utilcode.RoundedCornersCustom";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int lt;
    private final int rt;
    private final int rb;
    private final int lb;

    public RoundedCornersCustom(int lt, int rt, int rb, int lb) {
        this.lt = lt;
        this.rt = rt;
        this.rb = rb;
        this.lb = lb;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result has the source's own width and height. This lets the shader map source pixels
        // one to one onto the result.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Without alpha, the corners outside the path would not stay transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // The radii array holds four (x, y) pairs, clockwise from top-left. Each corner repeats
        // its value for x and y, so every corner is a circular arc.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersCustom)) {
            return false;
        }
        RoundedCornersCustom other = (RoundedCornersCustom) o;
        // The same four fields feed hashCode and the disk key, which keeps equal objects producing
        // equal keys.
        return lt == other.lt && rt == other.rt && rb == other.rb && lb == other.lb;
    }

    @Override
    public int hashCode() {
        // For example, lt = 10 and the rest 0 gives ID.hashCode() + 31 * 10 = ID.hashCode() + 310.
        return ID.hashCode() + 31 * (lt + 31 * (rt + 31 * (rb + 31 * lb)));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four ints of 4 bytes each fill the 16-byte buffer in big-endian order, in the same order
        // the constructor takes them.
        messageDigest.update(ByteBuffer.allocate(16).putInt(lt).putInt(rt).putInt(rb).putInt(lb).array());
    }
}
