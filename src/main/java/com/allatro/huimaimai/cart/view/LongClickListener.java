package com.allatro.huimaimai.cart.view;

import android.os.Message;
import android.view.View;

/**
 * ProInfoView: a long click on a product row is sent to the row's handler (what LONG_CLICK, arg1
 * the shop index, arg2 the product index).
 */
class LongClickListener implements View.OnLongClickListener {
    static final int LONG_CLICK = 2;
    private final ProInfoView proInfoView;
    private final int shopIndex;
    private final int productIndex;

    LongClickListener(ProInfoView proInfoView, int shopIndex, int productIndex) {
        this.proInfoView = proInfoView;
        this.shopIndex = shopIndex;
        this.productIndex = productIndex;
    }

    @Override
    public boolean onLongClick(View v) {
        if (proInfoView.handler != null) {
            Message.obtain(proInfoView.handler, LONG_CLICK, shopIndex, productIndex).sendToTarget();
        }
        return true;
    }
}
