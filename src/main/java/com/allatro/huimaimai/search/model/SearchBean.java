/*
 * Holds one page of search results that Gson parses from a response's pagedData: the goods rows
 * and the total number of pages. Gson fills the fields by their names, so toTalPage keeps its
 * spelling.
 */
package com.allatro.huimaimai.search.model;

import com.allatro.huimaimai.model.SearchOldGoodsData;

import java.util.List;

public class SearchBean {
    private List<SearchOldGoodsData> data;

    public List<SearchOldGoodsData> getData() {
        return data;
    }

    public void setData(List<SearchOldGoodsData> data) {
        this.data = data;
    }

    private int toTalPage;

    public int getToTalPage() {
        return toTalPage;
    }

    public void setToTalPage(int toTalPage) {
        this.toTalPage = toTalPage;
    }
}
