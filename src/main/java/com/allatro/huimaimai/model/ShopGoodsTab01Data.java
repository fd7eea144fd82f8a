package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A first-level goods category of a shop (GetSupplierALLGoodsCategory) with its children.
 */
public class ShopGoodsTab01Data implements Serializable {

    private ArrayList<ShopGoodsTab02Data> childCategorys;
    private String icon;
    private String name;

    public ArrayList<ShopGoodsTab02Data> getChildCategorys() {
        return childCategorys;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
