/*
 * Holds a single string, useRuleImage, with a plain getter and setter.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * App后台接口配置
 */
public class HuiBiImageData implements Serializable {

    /**
     * Gson maps the JSON key UseRuleImage to this field.
     */
    @SerializedName("UseRuleImage")
    private String useRuleImage;

    public String getUseRuleImage() {
        return useRuleImage;
    }

    public void setUseRuleImage(String useRuleImage) {
        this.useRuleImage = useRuleImage;
    }
}
