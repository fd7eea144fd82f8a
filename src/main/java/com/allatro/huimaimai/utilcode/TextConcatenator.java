/*
 * Appends text pieces to one SpannableStringBuilder, gives each piece its own size span and,
 * optionally, a bold span, and sets the builder on the TextView after each change so the view
 * shows the text so far.
 */
package com.allatro.huimaimai.utilcode;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text from pieces, each with its own size (sp) and weight. The TextView
 * shows the text so far after every append.
 */
public class TextConcatenator {

    private final TextView textView;
    private final int defaultSizeSp;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public TextConcatenator(TextView textView, int defaultSizeSp) {
        this.textView = textView;
        this.defaultSizeSp = defaultSizeSp;
        // The TextView starts blank, because the builder is still empty here.
        textView.setText(builder);
    }

    public TextConcatenator append(String text) {
        // The two-argument form falls back to the constructor's size and to normal weight.
        return append(text, defaultSizeSp, false);
    }

    public TextConcatenator append(String text, int sizeSp, boolean bold) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // The true flag makes the size count in density-independent units, scaled by screen
        // density. EXCLUSIVE_EXCLUSIVE spans do not spread onto later pieces. For example,
        // append("¥", 12, false) then append("99", 20, true) gives a 12-unit "¥" followed by a
        // bold 20-unit "99".
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        return this;
    }
}
