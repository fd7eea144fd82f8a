/*
 * Abstract header view: each constructor calls RelativeLayout's matching one, then inflates the
 * layout id that a subclass returns, with the header as parent, so that layout's views become its
 * children.
 */
package com.allatro.huimaimai.view.recyleview.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseSHHeader extends RelativeLayout {

    public BaseSHHeader(Context context) {
        super(context);
        init(context);
    }

    public BaseSHHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseSHHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseSHHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, inflateLayoutId(), this);
    }

    /**
     * Called from inside the constructors before subclass field initialisers run, so
     * implementations should return a constant layout id rather than read their own fields.
     */
    protected abstract  int inflateLayoutId();
}
