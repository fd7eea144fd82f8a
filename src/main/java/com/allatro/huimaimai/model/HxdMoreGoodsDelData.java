package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted when a goods item is removed from a multi-goods share.
 */
public class HxdMoreGoodsDelData implements Serializable {

    private int proId;

    public HxdMoreGoodsDelData(int proId) {
        this.proId = proId;
    }

    public int getProId() {
        return proId;
    }
}
