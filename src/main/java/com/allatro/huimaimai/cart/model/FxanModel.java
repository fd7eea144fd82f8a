/*
 * Plain bean carrying an image URL, a numeric FxanStyle, a title and a target URL. It has only
 * getters and setters, with no defaults or checks, so unset strings come back as null.
 */
package com.allatro.huimaimai.cart.model;

public class FxanModel {
    private String ImageUrl;
    private int FxanStyle;
    private String FxanTitle;
    private String FxanUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getFxanStyle() {
        return FxanStyle;
    }

    public void setFxanStyle(int fxanStyle) {
        FxanStyle = fxanStyle;
    }

    public String getFxanTitle() {
        return FxanTitle;
    }

    public void setFxanTitle(String fxanTitle) {
        FxanTitle = fxanTitle;
    }

    public String getFxanUrl() {
        return FxanUrl;
    }

    public void setFxanUrl(String fxanUrl) {
        FxanUrl = fxanUrl;
    }
}
