/*
 * Groups one titled floor of control-area goods: floorName labels it and pageData holds its
 * ControlAreaGoodsData items. Both are null until set, and getPageData returns the stored list
 * itself rather than a copy.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 控区页专区商品数据类
 */
public class ViewPagerControlAreaGoodsData implements Serializable {
    private String floorName;
    private ArrayList<ControlAreaGoodsData> pageData;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public ArrayList<ControlAreaGoodsData> getPageData() {
        return pageData;
    }

    public void setPageData(ArrayList<ControlAreaGoodsData> pageData) {
        this.pageData = pageData;
    }
}
