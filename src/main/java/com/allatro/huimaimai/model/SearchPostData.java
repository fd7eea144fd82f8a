package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted with the keyword to search for.
 */
public class SearchPostData implements Serializable {

    private String strKey;

    public SearchPostData(String strKey) {
        this.strKey = strKey;
    }

    public String getStrKey() {
        return strKey;
    }
}
