/*
 * Holds six strings used when sharing an activity: a title, a card image, a poster background
 * image, a share text, a share path and a code path. No constructor is declared, so the implicit
 * no-argument one creates an empty instance with every field null. The fields are then filled
 * through the setters, and nothing checks that any of them is set before use.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class WXShareYjhxActivityData implements Serializable {

    private String title;
    private String cardShareImage;
    private String posterBGImage;
    private String circleOfFriendsShareWord;
    private String sharePath;
    private String codePath;

    public String getCardShareImage() {
        return cardShareImage;
    }

    public void setCardShareImage(String cardShareImage) {
        this.cardShareImage = cardShareImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterBGImage() {
        return posterBGImage;
    }

    public void setPosterBGImage(String posterBGImage) {
        this.posterBGImage = posterBGImage;
    }

    public String getCircleOfFriendsShareWord() {
        return circleOfFriendsShareWord;
    }

    public void setCircleOfFriendsShareWord(String circleOfFriendsShareWord) {
        this.circleOfFriendsShareWord = circleOfFriendsShareWord;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getCodePath() {
        return codePath;
    }

    public void setCodePath(String codePath) {
        this.codePath = codePath;
    }
}
