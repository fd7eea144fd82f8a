package com.allatro.huimaimai.cart.view;

import android.os.Message;
import android.view.View;

import com.allatro.huimaimai.cart.model.CartInfoBean;

/**
 * ProInfoView: a click on a product row is sent to the row's handler (what ITEM_CLICK, obj the
 * product).
 */
class ItemClickListener implements View.OnClickListener {
    static final int ITEM_CLICK = 1;
    private final ProInfoView proInfoView;
    private final CartInfoBean.ShopDetailsBean.ProListBean proListBean;

    ItemClickListener(ProInfoView proInfoView, CartInfoBean.ShopDetailsBean.ProListBean proListBean) {
        this.proInfoView = proInfoView;
        this.proListBean = proListBean;
    }

    @Override
    public void onClick(View v) {
        if (proInfoView.handler != null) {
            Message.obtain(proInfoView.handler, ITEM_CLICK, proListBean).sendToTarget();
        }
    }
}
