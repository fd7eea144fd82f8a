package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted when a goods row is deleted from the cart.
 */
public class DelCartGoodsData implements Serializable {

    private int proId;

    public DelCartGoodsData(int proId) {
        this.proId = proId;
    }

    public int getProId() {
        return proId;
    }
}
