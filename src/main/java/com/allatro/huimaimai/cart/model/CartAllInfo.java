/*
 * Mutable holder for cart totals (item count, float money sum, all-selected flag and a list of
 * NewCartList entries), set and read through plain accessors with no validation or derived values.
 */
package com.allatro.huimaimai.cart.model;

import java.util.List;

public class CartAllInfo {
    private int allCount;
    private float allMoney;
    private boolean isAllSelect;
    private List<NewCartList> newCartLists;

    public int getAllCount() {
        return allCount;
    }

    public float getAllMoney() {
        return allMoney;
    }

    /**
     * Returns the stored list reference itself, so edits by callers change this object; it is null
     * until set.
     */
    public List<NewCartList> getNewCartLists() {
        return newCartLists;
    }

    public boolean isAllSelect() {
        return isAllSelect;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setAllMoney(float allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * Field isAllSelect pairs with isAllSelect() and setAllSelect(), so JavaBeans tools see the
     * property as allSelect.
     */
    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
    }

    public void setNewCartLists(List<NewCartList> newCartLists) {
        this.newCartLists = newCartLists;
    }
}
