/*
 * Holds a request's statistics type, filter flag and search keyword, set together by the
 * constructor and readable or replaceable field by field.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PutHxdCustomerV2Data implements Serializable {
    private int statisType;
    @SerializedName("IsFilter")
    private boolean isFilter;
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getStatisType() {
        return statisType;
    }

    public void setStatisType(int statisType) {
        this.statisType = statisType;
    }

    public boolean isIsFilter() {
        return isFilter;
    }

    public void setIsFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public PutHxdCustomerV2Data(int statisType, boolean isFilter, String keyword) {
        this.statisType = statisType;
        this.isFilter = isFilter;
        this.keyword = keyword;
    }
}
