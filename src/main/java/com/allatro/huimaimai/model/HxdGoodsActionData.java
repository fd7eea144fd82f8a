/*
 * Serializable pair of a path string and an integer id list; getProIds returns the stored list
 * itself and setProIds keeps the caller's reference, so later edits are shared.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HxdGoodsActionData implements Serializable {
    String strUrlPath;
    ArrayList<Integer> proIds;

    public String getStrUrlPath() {
        return strUrlPath;
    }

    public void setStrUrlPath(String strUrlPath) {
        this.strUrlPath = strUrlPath;
    }

    public ArrayList<Integer> getProIds() {
        return proIds;
    }

    public void setProIds(ArrayList<Integer> proIds) {
        this.proIds = proIds;
    }
}
