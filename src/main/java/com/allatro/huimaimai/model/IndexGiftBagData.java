/*
 * Stores an id, a title, a pop-up image reference and an int show flag, each read and written
 * through unchecked accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 礼包
 */
@SuppressWarnings("serial")
public class IndexGiftBagData implements Serializable {

    private int id;
    private String hyflTitle;
    private String popImage;
    /**
     * An int, not a boolean; it reads 0 until set, so callers compare it as a number.
     */
    private int isShowHyfl;

    public int getIsShowHyfl() {
        return isShowHyfl;
    }

    public void setIsShowHyfl(int isShowHyfl) {
        this.isShowHyfl = isShowHyfl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHyflTitle() {
        return hyflTitle;
    }

    public void setHyflTitle(String hyflTitle) {
        this.hyflTitle = hyflTitle;
    }

    public String getPopImage() {
        return popImage;
    }

    public void setPopImage(String popImage) {
        this.popImage = popImage;
    }
}
