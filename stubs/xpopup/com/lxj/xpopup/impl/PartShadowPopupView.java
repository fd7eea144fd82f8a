// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Popup that opens from the anchor view (popupInfo.atView): above it when the anchor sits in the
 * lower half of the screen, below it otherwise. The rest of that side is shaded; a tap on the
 * shade dismisses the popup (if dismissOnTouchOutside).
 */
public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        setOnClickListener(v -> {
            if (popupInfo == null || Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    @Override
    protected ViewGroup.LayoutParams placeIn(ViewGroup root) {
        View anchor = popupInfo == null ? null : popupInfo.atView;
        int rootHeight = root.getHeight();
        int anchorTop = 0;
        int anchorBottom = 0;
        if (anchor != null) {
            int[] rootLocation = new int[2];
            int[] anchorLocation = new int[2];
            root.getLocationInWindow(rootLocation);
            anchor.getLocationInWindow(anchorLocation);
            anchorTop = anchorLocation[1] - rootLocation[1];
            anchorBottom = anchorTop + anchor.getHeight();
        }
        boolean above = anchor != null && anchorTop + anchor.getHeight() / 2 > rootHeight / 2;
        popupContentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, above ? Gravity.BOTTOM : Gravity.TOP));
        FrameLayout.LayoutParams params;
        if (above) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, anchorTop > 0 ? anchorTop : LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.TOP;
        } else {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.topMargin = anchorBottom;
        }
        return params;
    }
}
