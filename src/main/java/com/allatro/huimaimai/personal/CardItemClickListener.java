package com.allatro.huimaimai.personal;

import android.app.Activity;
import android.content.Intent;

import com.allatro.huimaimai.personal.adapter.WalletCardAdapter;
import com.allatro.huimaimai.personal.model.WalletCardListBean;

import java.util.List;

/**
 * WalletChooseCardActivity: when the screen was opened to choose a card (not "MY_CARD"), the
 * picked card goes back to the caller as "CardInfo".
 */
class CardItemClickListener implements WalletCardAdapter.OnItemClickListener {
    private final WalletChooseCardActivity activity;
    private final List data;

    CardItemClickListener(WalletChooseCardActivity activity, List data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.getIntent().getBooleanExtra("MY_CARD", false)) {
            return;
        }
        WalletCardListBean.CardListBean card = (WalletCardListBean.CardListBean) data.get(position);
        Intent intent = new Intent();
        intent.putExtra("CardInfo", card);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
