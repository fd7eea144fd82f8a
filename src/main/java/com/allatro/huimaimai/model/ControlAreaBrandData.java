package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * A brand of the controlled sales area with its rules, join state and a few of its goods.
 */
public class ControlAreaBrandData implements Serializable {

    private List<ControlAreaGoodsData> controlAreaBrandGoods;
    private int id;
    private String introducTiton;
    private int joinState;
    private String logoUrl;
    private String name;
    private String rules;

    public List<ControlAreaGoodsData> getControlAreaBrandGoods() {
        return controlAreaBrandGoods;
    }

    public int getId() {
        return id;
    }

    public String getIntroducTiton() {
        return introducTiton;
    }

    public int getJoinState() {
        return joinState;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getRules() {
        return rules;
    }
}
