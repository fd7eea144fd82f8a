/*
 * Holds one shared Bitmap in a lazily created singleton, so one place can store a captured image
 * and another can read it later. Storing a new bitmap recycles the previous one first, and
 * clearImage and destroyInstance recycle it and drop it, so a bitmap must not be used after it has
 * been replaced.
 */
package com.allatro.huimaimai.utilcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageHolder {
    private static ImageHolder instance;
    private Bitmap image;

    private ImageHolder() {}

    public static ImageHolder getInstance() {
        if (instance == null) {
            instance = new ImageHolder();
        }
        return instance;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap bitmap) {
        if (this.image != null && !this.image.isRecycled()) {
            this.image.recycle();
            this.image = null;
        }
        this.image = bitmap;
    }

    // 直接 View 截图并存入内存
    public void setImage(View view) {
        // 创建与 View 大小一致的空 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        // 将 View 画到 Bitmap 上
        Canvas canvas = new Canvas(bitmap);
        // The view must already be laid out, because createBitmap throws when the width or height
        // is zero; RGB_565 has no alpha, so transparent areas come out black.
        view.draw(canvas);

        setImage(bitmap); // 调用原有逻辑
    }

    public void clearImage() {
        if (this.image != null && !this.image.isRecycled()) {
            this.image.recycle();
            this.image = null;
        }
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.clearImage();
            instance = null;
        }
    }
}
