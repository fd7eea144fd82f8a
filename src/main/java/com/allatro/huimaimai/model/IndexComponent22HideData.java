/*
 * Bundles three boolean switches that say whether a region or the coupon area is closed. Each
 * defaults to false, so an instance left unset reports all three as open.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexComponent22HideData implements Serializable {

    private boolean isCloseExclusiveRegion;
    private boolean isCloseTaskRegion;
    private boolean isCloseCoupon;

    /**
     * The accessor names double the prefix (isIs…, setIs…) because the fields already begin with
     * is, so bean-style tools derive property names such as isCloseExclusiveRegion.
     */
    public boolean isIsCloseExclusiveRegion() {
        return isCloseExclusiveRegion;
    }

    public void setIsCloseExclusiveRegion(boolean isCloseExclusiveRegion) {
        this.isCloseExclusiveRegion = isCloseExclusiveRegion;
    }

    public boolean isIsCloseTaskRegion() {
        return isCloseTaskRegion;
    }

    public void setIsCloseTaskRegion(boolean isCloseTaskRegion) {
        this.isCloseTaskRegion = isCloseTaskRegion;
    }

    public boolean isIsCloseCoupon() {
        return isCloseCoupon;
    }

    public void setIsCloseCoupon(boolean isCloseCoupon) {
        this.isCloseCoupon = isCloseCoupon;
    }

}
