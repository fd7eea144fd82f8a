/*
 * Shows an address picker built by AddressSelector as a dialog pinned to the bottom of the screen.
 * init makes the selector, uses its view as the dialog content and wires the view's close icon to
 * dismiss. show then stretches the window to full width and 500 dp high and sets the slide
 * animation. The listener and parse-data setters pass straight through to the selector, which the
 * constructor always creates.
 */
package com.allatro.huimaimai.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.AddressParseData;
import com.allatro.huimaimai.personal.api.AddressSelector;
import com.allatro.huimaimai.personal.api.OnAddressSelectedListener;
import com.allatro.huimaimai.utils.CommonUtils;

public class BottomDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private AddressSelector selector;
    private ImageView mIvClose;

    public BottomDialog(Context context) {
        // Delegates to the two-argument constructor, where the theme given to super is
        // R.style.myDialogTheme in every case.
        this(context, 0);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, R.style.myDialogTheme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        selector = new AddressSelector(context);
        mView = selector.getView();
        // The selector's view must contain R.id.iv_close; otherwise findViewById returns null and
        // the next line throws.
        mIvClose = (ImageView) mView.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // The attributes are edited after super.show() and pushed back with setAttributes, so
        // every call to show reapplies the bottom placement, size and animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed height of 500 dp converted to pixels; despite its name, the variable holds this
        // dialog's height, not the screen's.
        int mScreenHeight = CommonUtils.dip2px(mContext, 500);
        params.height = mScreenHeight;
        window.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        window.setAttributes(params);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener l) {
        selector.setOnAddressSelectedListener(l);
    }

    public void setParseData(AddressParseData parseData) {
        selector.setParseData01(parseData);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

}
