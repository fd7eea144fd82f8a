/*
 * Wraps a special-price sale whose time window is bounded by start and end. Goods can sit in
 * goodList or inside hspInfo's data list, and both lists hold the same element type.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The special price sale (GetHspList): its time window and goods.
 */
public class HspListData implements Serializable {

    private String end;
    private ArrayList<HspListGoodsData> goodList;
    private HspInfoBean hspInfo;
    private String start;

    public String getEnd() {
        return end;
    }

    public ArrayList<HspListGoodsData> getGoodList() {
        return goodList;
    }

    public HspInfoBean getHspInfo() {
        return hspInfo;
    }

    public String getStart() {
        return start;
    }

    /**
     * A nested holder whose only field is a goods list. A null hspInfo means that list is absent.
     */
    public static class HspInfoBean implements Serializable {

        private ArrayList<HspListGoodsData> data;

        public ArrayList<HspListGoodsData> getData() {
            return data;
        }
    }
}
