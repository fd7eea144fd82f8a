/*
 * Holds one centred grey TextView added to the SimpleComponent. The one- and two-argument
 * constructors chain to the three-argument one, which builds the view. So the text view exists
 * whether the footer is made in code or from XML, and setText can be called right after
 * construction.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Refresh footer that shows one line of text, set by the screen with setText.
 */
public class MySmartFooterView extends SimpleComponent implements RefreshFooter {
    private final TextView textView;

    public MySmartFooterView(Context context) {
        this(context, null);
    }

    public MySmartFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySmartFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        // 15 dp of top and bottom padding converted to pixels, for example 45 px at density 3.0;
        // the int cast drops any fraction.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }

    /**
     * This class sets no text of its own, so the line stays empty until the screen calls this.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
