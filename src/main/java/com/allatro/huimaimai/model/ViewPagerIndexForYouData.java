/*
 * Pairs a floor name with its list of IndexForYouGoodsData items. Both fields are null until set,
 * and getPageData returns the stored list by reference, so callers share it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页专区商品数据类
 */
public class ViewPagerIndexForYouData implements Serializable {
    private String floorName;
    private ArrayList<IndexForYouGoodsData> pageData;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public ArrayList<IndexForYouGoodsData> getPageData() {
        return pageData;
    }

    public void setPageData(ArrayList<IndexForYouGoodsData> pageData) {
        this.pageData = pageData;
    }
}
