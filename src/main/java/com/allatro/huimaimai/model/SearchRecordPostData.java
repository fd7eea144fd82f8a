/*
 * Serializable pair of a search key and a class-name string, built through its two-argument
 * constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SearchRecordPostData implements Serializable {
    public SearchRecordPostData(String strKey, String strClassName) {
        this.strKey = strKey;
        this.strClassName = strClassName;
    }

    /**
     * Field initializers run before the constructor body, so these empty strings are always
     * replaced by the constructor arguments, including null.
     */
    String strKey = "";
    String strClassName = "";

    public String getStrClassName() {
        return strClassName;
    }

    public void setStrClassName(String strClassName) {
        this.strClassName = strClassName;
    }

    public String getStrKey() {
        return strKey;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

}
