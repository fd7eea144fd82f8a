/*
 * Carries one back-end setting, hmmSearchPageSize, as an int with a plain getter and setter; it
 * reads 0 until set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 系统后台信息
 */
public class HmmSystemConfigData implements Serializable {

    private int hmmSearchPageSize;

    public int getHmmSearchPageSize() {
        return hmmSearchPageSize;
    }

    public void setHmmSearchPageSize(int hmmSearchPageSize) {
        this.hmmSearchPageSize = hmmSearchPageSize;
    }
}
