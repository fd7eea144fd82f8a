/*
 * Describes one item of a preview request by product type, quantity, product id and taocanId, all
 * set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutPreviewFailureGoods implements Serializable {
    private int proType;
    private int buyCount;
    private int proId;
    private int taocanId;

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getTaocanId() {
        return taocanId;
    }

    public void setTaocanId(int taocanId) {
        this.taocanId = taocanId;
    }

    /**
     * Parameter order is proType, buyCount, proId, taocanId; all four are ints, so the compiler
     * cannot catch two of them swapped.
     */
    public PutPreviewFailureGoods(int proType, int buyCount, int proId, int taocanId) {
        this.proType = proType;
        this.buyCount = buyCount;
        this.proId = proId;
        this.taocanId = taocanId;
    }
}
