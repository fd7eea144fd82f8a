package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A background of the shop poster (CGetJdhPosterShopList).
 */
public class PosterShopBgData implements Serializable {

    private String posterBgImage;

    public String getPosterBgImage() {
        return posterBgImage;
    }
}
