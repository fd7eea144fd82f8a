package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * What an H5 page passes when it opens customer service: the keyword to start with.
 */
public class CustomerH5Data implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
