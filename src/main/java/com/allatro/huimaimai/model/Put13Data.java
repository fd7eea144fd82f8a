package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Body of the order list queries (HmmOrderQuery): the search key, the status of the tab
 * ("" for all) and the source type.
 */
public class Put13Data implements Serializable {

    private String key;
    private String status;
    private int sourceType;

    public Put13Data(String key, String status, int sourceType) {
        this.key = key;
        this.status = status;
        this.sourceType = sourceType;
    }
}
