/*
 * Draws an ImageSpan's drawable either resting on the text baseline or centred on the line's glyph
 * box, by moving the canvas to the image's top-left corner before drawing.
 */
package com.allatro.huimaimai.taogou.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {
    /**
     * The one-argument form keeps ImageSpan's default ALIGN_BOTTOM, which draw treats as centred
     * because only ALIGN_BASELINE takes the other branch.
     */
    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }   public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Save and restore keep the translate from shifting whatever is drawn on this canvas
        // afterwards.
        canvas.save();
        int transY;
        //获得将要显示的图片的高度-这个高度实际上是你设置的diy高度
        int drawableHeight = drawable.getBounds().bottom;
        // The bounds' bottom serves as the height, so bounds are expected to start at 0; in
        // baseline mode the image's bottom sits one descent above the line bottom.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            //基线对齐
            transY = bottom - drawableHeight - paint.getFontMetricsInt().descent;
        } else {
            //居中对齐：字体中心线的Y坐标减去图片高度的一半
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // y is the baseline and ascent is negative, so this averages the glyph top and bottom;
            // e.g. y 100, ascent -20, descent 6 gives centre 93, and a 30px image starts at 78.
            transY = (y + fm.descent + y + fm.ascent) / 2 - drawableHeight / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
