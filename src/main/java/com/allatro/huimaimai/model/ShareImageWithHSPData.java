/*
 * Holds a poster background and a share copy text. Both are supplied by the only constructor and
 * can be replaced afterward through the setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 惠省钱的 海报背景
 */
public class ShareImageWithHSPData implements Serializable {
    private String sharePosterBKG  ;
    private String shareFriendsCircleToShareCopywriting ;

    public String getSharePosterBKG() {
        return sharePosterBKG;
    }

    public void setSharePosterBKG(String sharePosterBKG) {
        this.sharePosterBKG = sharePosterBKG;
    }

    public String getShareFriendsCircleToShareCopywriting() {
        return shareFriendsCircleToShareCopywriting;
    }

    public void setShareFriendsCircleToShareCopywriting(String shareFriendsCircleToShareCopywriting) {
        this.shareFriendsCircleToShareCopywriting = shareFriendsCircleToShareCopywriting;
    }

    /**
     * No no-argument constructor exists, so both values must be passed at creation. Either may be
     * null, since nothing checks them.
     */
    public ShareImageWithHSPData(String sharePosterBKG, String shareFriendsCircleToShareCopywriting) {
        this.sharePosterBKG = sharePosterBKG;
        this.shareFriendsCircleToShareCopywriting = shareFriendsCircleToShareCopywriting;
    }
}
