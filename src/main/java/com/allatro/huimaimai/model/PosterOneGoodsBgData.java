package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A background of the single goods poster (PGetJdhPostGoodsList).
 */
public class PosterOneGoodsBgData implements Serializable {

    private String posterBgImage;

    public String getPosterBgImage() {
        return posterBgImage;
    }
}
