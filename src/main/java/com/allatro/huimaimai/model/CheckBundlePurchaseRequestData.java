package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * One goods item sent to check a bundle purchase: goods id, count and whether it is the main item.
 */
public class CheckBundlePurchaseRequestData implements Serializable {

    private int buyCount;
    private boolean mainPush;
    private int proId;

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setMainPush(boolean mainPush) {
        this.mainPush = mainPush;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }
}
