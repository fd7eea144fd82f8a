// Stand-in for SmartRefreshLayout 1.x names (not served): hands on to the served 2.x kernel (io.github.scwang90:refresh-layout-kernel).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.TextRefreshFooter;
import com.scwang.smartrefresh.layout.internal.TextRefreshHeader;

/**
 * The 1.x class name over the 2.x layout: all refresh and load-more work is the 2.x layout's.
 * As in 1.x, a layout whose layout file gives no header or footer gets a default one (a line of
 * text), without which the 2.x layout would not refresh or load.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        if (sHeaderCreator == null) {
            setDefaultRefreshHeaderCreator((context, layout) -> new TextRefreshHeader(context));
        }
        if (sFooterCreator == null) {
            setDefaultRefreshFooterCreator((context, layout) -> new TextRefreshFooter(context));
        }
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
