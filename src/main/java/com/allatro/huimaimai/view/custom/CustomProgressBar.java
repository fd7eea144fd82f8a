/*
 * setProgress parses the ratio, clamps it to 0–100 and builds the label. onDraw paints a pale
 * track, then a red fill whose width is that share of the view, then the label in white at the
 * left. The height is 14 dp unless the layout says otherwise.
 */
package com.allatro.huimaimai.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar that shows a sale ratio given in percent ("35" or "35%"), with the
 * percentage written on it.
 */
public class CustomProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private String progressText = "0%";

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#FFE3E3"));
        progressPaint.setColor(Color.parseColor("#FF4040"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the ratio in percent; null or an unreadable value shows 0%.
     */
    public void setProgress(String ratio) {
        float value = 0f;
        if (!TextUtils.isEmpty(ratio)) {
            try {
                // The % sign and spaces are stripped first, so "35%", " 35 " and "35" all read as
                // 35.
                value = Float.parseFloat(ratio.replace("%", "").trim());
            } catch (NumberFormatException e) {
                value = 0f;
            }
        }
        // Out-of-range values are clamped: "150" shows 100% and "-5" shows 0%.
        progress = Math.max(0f, Math.min(100f, value));
        // Whole numbers drop the decimal part, so 35.0 is written "35%", while 35.5 stays "35.5%".
        progressText = (progress == (int) progress ? String.valueOf((int) progress) : String.valueOf(progress)) + "%";
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 14 dp is used for wrap_content or an unspecified height; an exact height wins, and an
        // AT_MOST limit caps the 14 dp.
        int defaultHeight = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fill uses the same corner radius as the track; at 50% on a 200 px wide bar it spans
        // 100 px.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so subtracting the mean of ascent and
        // descent moves the baseline down from the middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        // The text starts one radius in from the left edge, clear of the rounded end.
        canvas.drawText(progressText, radius, baseline, textPaint);
    }
}
