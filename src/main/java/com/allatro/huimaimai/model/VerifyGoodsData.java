package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * One goods item sent to BatchVerifyGoodsProType to check its type and sale type again.
 */
public class VerifyGoodsData implements Serializable {

    private int proId;
    private int proType;
    private int proSaleType;

    public VerifyGoodsData(int proId, int proType, int proSaleType) {
        this.proId = proId;
        this.proType = proType;
        this.proSaleType = proSaleType;
    }
}
