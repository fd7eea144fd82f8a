/*
 * Holds purchase quantity rules for one item: a minimum buy, an amount, a piece count, and
 * per-order and per-day maximums, all as ints.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/***
 * 商品数量实体类
 */
public class GoodsCountData implements Serializable {
    /**
     * minimumBuy : 1
     * amount : 80095
     * pieceOfNum : 1
     * oneOrderMaxBuyNum : 0
     * oneDayMaxBuyNum : 0
     */

    private int minimumBuy;
    /**
     * The class enforces no relation between these values, such as minimumBuy not exceeding
     * amount, so any such check belongs to the caller.
     */
    private int amount;
    private int pieceOfNum;
    /**
     * The sample shows both maximums as 0; what 0 means is not decided in this class.
     */
    private int oneOrderMaxBuyNum;
    private int oneDayMaxBuyNum;

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    public int getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    public int getOneDayMaxBuyNum() {
        return oneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        this.oneDayMaxBuyNum = oneDayMaxBuyNum;
    }
}
