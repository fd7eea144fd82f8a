/*
 * Holds the material for one share activity: a card image and its text, a friends-feed text, a
 * poster background and two mini program paths. sharePath is the only field with a setter, so it
 * is the one value callers can replace after loading.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A share activity (RGetHXDGoodsPriceData): card and poster images, share texts and mini program
 * paths.
 */
public class WXShareActivityData implements Serializable {

    private String cardShareImage;
    private String cardShareWord;
    /**
     * Text for a post to the friends feed, kept apart from cardShareWord, which goes with the card
     * image.
     */
    private String circleOfFriendsShareWord;
    /**
     * A second path kept apart from sharePath; it has no setter, so it keeps its loaded value.
     */
    private String codePath;
    private String id;
    private String posterBGImage;
    private String sharePath;
    private String title;

    public String getCardShareImage() {
        return cardShareImage;
    }

    public String getCardShareWord() {
        return cardShareWord;
    }

    public String getCircleOfFriendsShareWord() {
        return circleOfFriendsShareWord;
    }

    public String getCodePath() {
        return codePath;
    }

    public String getId() {
        return id;
    }

    public String getPosterBGImage() {
        return posterBGImage;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getTitle() {
        return title;
    }
}
