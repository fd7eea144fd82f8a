/*
 * A text span that replaces normal drawing: it paints a rounded rectangle in its own background
 * colour and then the characters in its own text colour, and reports the span's width as the plain
 * text width.
 */
package com.allatro.huimaimai.utilcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    // 背景色
    private int backgroundColor = 0;

    // 文字颜色
    private int textColor = 0;

    // 圆角大小
    private static int CORNER_RADIUS = 8;

    /**
     * Both colour strings go through Color.parseColor, which throws IllegalArgumentException for a
     * format it does not recognise.
     */
    public RoundedBackgroundSpan(String backgroundColor,String textColor) {
        super();
        this.backgroundColor = Color.parseColor(backgroundColor);
        this.textColor = Color.parseColor(textColor);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = measureText(paint, text, start, end);
        float textHeight = fm.bottom - fm.top;

        // The box starts at the line top and is as tall as the font's top-to-bottom extent, not
        // the line height, and as wide as the glyph run, so there is no horizontal padding.
        RectF rect = new RectF(x, top, x + textWidth, top + textHeight);

        // 绘制圆角矩形背景
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);

        // 绘制文字
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the span does not alter the line's ascent or descent.
        return Math.round(paint.measureText(text, start, end));
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
