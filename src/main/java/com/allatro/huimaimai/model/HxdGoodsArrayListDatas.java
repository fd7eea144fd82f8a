/*
 * Serializable wrapper around a list of HxdGoodsData; the only constructor takes that list, and
 * the reference is stored and returned without copying.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HxdGoodsArrayListDatas implements Serializable {
    ArrayList<HxdGoodsData> datas;

    public HxdGoodsArrayListDatas(ArrayList<HxdGoodsData> datas) {
        this.datas = datas;
    }

    public ArrayList<HxdGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<HxdGoodsData> datas) {
        this.datas = datas;
    }
}
