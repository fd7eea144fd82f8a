/*
 * Callbacks a cart screen implements to receive selection totals, refresh, empty-state and
 * select-all updates.
 */
package com.allatro.huimaimai.cart.view;

public interface UpdateView {

    void update(boolean isAllSelected, int allSelectNum, float allPrice, float allRebate);

    void refreshCart();

    void showNoData();

    void cancelSelectAll();
}
