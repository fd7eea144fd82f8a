package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The answer of BatchVerifyGoodsProType for one goods item.
 */
public class VerifyGoodsBackData implements Serializable {

    private boolean isValid;

    public boolean isIsValid() {
        return isValid;
    }
}
