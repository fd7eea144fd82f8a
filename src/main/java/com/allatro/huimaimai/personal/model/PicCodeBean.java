/*
 * Holds three strings, an image as Base64 text, an image URL and an identity value, and each
 * getter returns "" in place of null.
 */
package com.allatro.huimaimai.personal.model;

public class PicCodeBean {

    /**
     * ImgBase64 : photo/imgbase64
     * ImgUrl : photo/imgurl
     * Identity : 12345
     */

    private String ImgBase64;
    private String ImgUrl;
    private String Identity;

    public String getImgBase64() {
        // An unset value comes back as "", not null, so callers that check for a missing image
        // must test for emptiness.
        return ImgBase64 == null ? "" : ImgBase64;
    }

    public void setImgBase64(String ImgBase64) {
        this.ImgBase64 = ImgBase64;
    }

    public String getImgUrl() {
        return ImgUrl == null ? "" : ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getIdentity() {
        return Identity == null ? "" : Identity;
    }

    public void setIdentity(String Identity) {
        this.Identity = Identity;
    }
}
