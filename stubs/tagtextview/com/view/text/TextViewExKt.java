// Stand-in for TagTextView (not served): only the members this app calls.
package com.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.view.text.config.TagConfig;
import com.view.text.config.Type;

/**
 * The library's TextView extension (TextViewEx.kt), callable from Java as TextViewExKt.addTag.
 */
public final class TextViewExKt {

    private TextViewExKt() {
    }

    /**
     * Puts a tag in front of the text, after the tags already added: a picture (Type.IMAGE) or a
     * framed text (Type.TEXT).
     */
    public static void addTag(TextView textView, TagConfig config) {
        CharSequence current = textView.getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(current == null ? "" : current);
        int at = 0;
        for (TagSpan span : builder.getSpans(0, builder.length(), TagSpan.class)) {
            at = Math.max(at, builder.getSpanEnd(span));
        }
        TagSpan span;
        if (config.getType() == Type.IMAGE) {
            Drawable drawable = config.getImageResource() == 0 ? null
                    : ContextCompat.getDrawable(textView.getContext(), config.getImageResource());
            span = new TagSpan(config, drawable);
        } else {
            span = new TagSpan(config, null);
        }
        builder.insert(at, "\uFFFC");
        builder.setSpan(span, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Draws one tag in place of its placeholder character.
     */
    private static final class TagSpan extends ReplacementSpan {
        private final TagConfig config;
        private final Drawable drawable;

        TagSpan(TagConfig config, Drawable drawable) {
            this.config = config;
            this.drawable = drawable;
        }

        private float textSize(Paint paint) {
            return config.getTextSize() > 0 ? config.getTextSize() : paint.getTextSize();
        }

        private int tagWidth(Paint paint) {
            if (config.getType() == Type.IMAGE) {
                if (config.getImageWidth() > 0) {
                    return config.getImageWidth();
                }
                return drawable == null ? 0 : drawable.getIntrinsicWidth();
            }
            Paint textPaint = new Paint(paint);
            textPaint.setTextSize(textSize(paint));
            String text = config.getText() == null ? "" : config.getText();
            int padding = Math.round(textSize(paint) / 4) + config.getStrokeWidth();
            return Math.round(textPaint.measureText(text)) + padding * 2;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            if (fm != null) {
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                fm.ascent = metrics.ascent;
                fm.descent = metrics.descent;
                fm.top = metrics.top;
                fm.bottom = metrics.bottom;
            }
            return tagWidth(paint) + config.getMarginRight();
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            int width = tagWidth(paint);
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int lineTop = y + metrics.ascent;
            int lineBottom = y + metrics.descent;
            if (config.getType() == Type.IMAGE) {
                if (drawable == null) {
                    return;
                }
                int height = config.getImageHeight() > 0 ? config.getImageHeight() : drawable.getIntrinsicHeight();
                int imageTop = lineTop + (lineBottom - lineTop - height) / 2;
                drawable.setBounds(Math.round(x), imageTop, Math.round(x) + width, imageTop + height);
                drawable.draw(canvas);
                return;
            }
            Paint tagPaint = new Paint(paint);
            tagPaint.setAntiAlias(true);
            float size = textSize(paint);
            tagPaint.setTextSize(size);
            Paint.FontMetrics tagMetrics = tagPaint.getFontMetrics();
            float tagHeight = tagMetrics.descent - tagMetrics.ascent + config.getStrokeWidth() * 2;
            float boxTop = lineTop + (lineBottom - lineTop - tagHeight) / 2f;
            RectF box = new RectF(x, boxTop, x + width, boxTop + tagHeight);
            float radius = size / 4;
            if (config.getBackgroundColor() != 0) {
                tagPaint.setStyle(Paint.Style.FILL);
                tagPaint.setColor(config.getBackgroundColor());
                canvas.drawRoundRect(box, radius, radius, tagPaint);
            }
            if (config.getStrokeWidth() > 0) {
                tagPaint.setStyle(Paint.Style.STROKE);
                tagPaint.setStrokeWidth(config.getStrokeWidth());
                tagPaint.setColor(config.getStrokeColor());
                float inset = config.getStrokeWidth() / 2f;
                canvas.drawRoundRect(new RectF(box.left + inset, box.top + inset, box.right - inset, box.bottom - inset),
                        radius, radius, tagPaint);
            }
            tagPaint.setStyle(Paint.Style.FILL);
            tagPaint.setColor(config.getTextColor());
            String label = config.getText() == null ? "" : config.getText();
            float textWidth = tagPaint.measureText(label);
            float baseline = box.centerY() - (tagMetrics.ascent + tagMetrics.descent) / 2f;
            canvas.drawText(label, x + (width - textWidth) / 2f, baseline, tagPaint);
        }
    }
}
