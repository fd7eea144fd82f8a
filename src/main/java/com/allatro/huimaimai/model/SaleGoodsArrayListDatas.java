/*
 * Wraps a list of SaleGoodsData in a serializable holder. Its only constructor takes the list and
 * stores that same reference, including null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleGoodsArrayListDatas implements Serializable {

    public SaleGoodsArrayListDatas(ArrayList<SaleGoodsData> datas) {
        this.datas = datas;
    }

    public ArrayList<SaleGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<SaleGoodsData> datas) {
        this.datas = datas;
    }

    ArrayList<SaleGoodsData> datas;
}
