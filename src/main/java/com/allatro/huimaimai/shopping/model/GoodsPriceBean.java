/*
 * Holds price data for one product: its id, name, type, count, minimum purchase and a price
 * string, plus MatrixPriceList, whose entries each pair a ProCount with a ProPrice for a ProId.
 * The getters return "" for a null price or name and a new empty list for a null matrix; int
 * fields default to 0.
 */
package com.allatro.huimaimai.shopping.model;

import java.util.ArrayList;
import java.util.List;

public class GoodsPriceBean {

    private int ProId;
    private String ProName;
    private int ProType;
    private int HspId;
    private int ProCount;
    private String ProPrice;
    private int MinimumBuy;
    private List<MatrixPriceListBean> MatrixPriceList;

    public int getProId() {
        return ProId;
    }

    public void setProId(int proId) {
        ProId = proId;
    }

    public String getProName() {
        return ProName == null ? "" : ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public int getProType() {
        return ProType;
    }

    public void setProType(int proType) {
        ProType = proType;
    }

    public int getHspId() {
        return HspId;
    }

    public void setHspId(int hspId) {
        HspId = hspId;
    }

    public int getProCount() {
        return ProCount;
    }

    public void setProCount(int proCount) {
        ProCount = proCount;
    }

    /**
     * Prices are kept as strings, so any arithmetic on them needs parsing by the caller; null
     * reads as "".
     */
    public String getProPrice() {
        return ProPrice== null ? "" : ProPrice;
    }

    public void setProPrice(String proPrice) {
        ProPrice = proPrice;
    }

    public int getMinimumBuy() {
        return MinimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        MinimumBuy = minimumBuy;
    }

    /**
     * A null field yields a new, unstored empty list, so additions to it are lost unless passed to
     * setMatrixPriceList.
     */
    public List<MatrixPriceListBean> getMatrixPriceList() {
        return MatrixPriceList == null ? new ArrayList<>() : MatrixPriceList;
    }

    public void setMatrixPriceList(List<MatrixPriceListBean> matrixPriceList) {
        MatrixPriceList = matrixPriceList;
    }

    /**
     * One matrix entry: a count and its price string for a product id, with price null mapped to
     * "".
     */
    public static class MatrixPriceListBean {

        private int ProId;
        private int ProCount;
        private String ProPrice;

        public int getProId() {
            return ProId;
        }

        public void setProId(int proId) {
            ProId = proId;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int proCount) {
            ProCount = proCount;
        }

        public String getProPrice() {
            return ProPrice == null ? "" : ProPrice;
        }

        public void setProPrice(String proPrice) {
            ProPrice = proPrice;
        }
    }
}
