/*
 * Span that draws its text in white over a rounded rectangle of mColor, padded by mRadius on each
 * side.
 */
package com.allatro.huimaimai.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mSize;
    private int mColor;//填充颜色
    private int mRadius;//圆角参数

    public RadiusBackgroundSpan(int mColor,int mRadius){
        this.mColor = mColor;
        this.mRadius = mRadius;
    }

    /**
     * 测量需要的宽
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus one radius on each side; 40 px of text with radius 6 gives 52. draw
        // reuses the stored mSize, so it relies on getSize having been called for the same text.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize;
    }

    /**
     * 绘制背景
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.getColor();
        //绘制背景颜色，建一个和文字一样大的矩形。
        paint.setColor(mColor); //设置圆角背景颜色递给Paint
        paint.setAntiAlias(true); //设置圆角背景抗锯齿
        // The rectangle runs from ascent to descent around baseline y, and the text starts at x +
        // mRadius, inside the left padding.
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize,
                y + paint.descent());
        //绘制圆角矩形，第二个参数是x半径，第三个参数是y半径
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        // 文字颜色设为白色
        paint.setColor(Color.WHITE);//白色
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
