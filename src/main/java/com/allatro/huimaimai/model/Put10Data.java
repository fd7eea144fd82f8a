package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Body of the shop/impower brand list requests: the shop (empty for all) and the area.
 */
public class Put10Data implements Serializable {

    private String shopId;
    private String areaCode;

    public Put10Data(String shopId, String areaCode) {
        this.shopId = shopId;
        this.areaCode = areaCode;
    }
}
