package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A brand of the impower goods list (MobileQueryImpowerProduceBrand).
 */
public class ImpowerBrandData implements Serializable {

    private int brandId;
    private String brandName;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
