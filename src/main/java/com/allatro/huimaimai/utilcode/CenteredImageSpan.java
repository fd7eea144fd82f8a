/*
 * An ImageSpan that reports line metrics sized to its drawable so the line is tall enough, and
 * draws the drawable vertically centred between the line's top and bottom.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is filled only when the layout asks for metrics; the returned width is the drawable's
        // right bound either way.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // 调整这个偏移量可以微调图片位置
            int drawHeight = drHeight / 2 - fontHeight / 4;

            // The span covers exactly the drawable's height, raised by a quarter of the font
            // height; e.g. a 40px image and 32px font give ascent -28 and descent 12.
            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.descent = drawHeight;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // transY centres the image in top..bottom; e.g. top 0, bottom 50 and a 30px image give 10.
        // rect.bottom is used as the height, so the bounds should start at 0.
        Rect rect = d.getBounds();

        // 计算图片与文字垂直居中后的偏移量
        int transY = (bottom - top - rect.bottom) / 2 + top;

        // 调整 transY 可以微调图片位置
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
