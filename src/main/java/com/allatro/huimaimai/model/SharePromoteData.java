/*
 * Holds share and promotion settings: a title, a card share image, the text for the friends-circle
 * share, a share path, a commission ratio and a poster image reference. The trailing comments pair
 * snake_case names with a meaning for five of these fields.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SharePromoteData implements Serializable {
    private String title;
    private String cardShareImage;
    private String circleOfFriendsShareWord;
    private String sharePath;
    /**
     * This is the only numeric field. As a double it reads 0.0 when never set, which cannot be
     * told apart from a real zero ratio.
     */
    private double commissionRatio;
    private String posterImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardShareImage() {
        return cardShareImage;
    }

    public void setCardShareImage(String cardShareImage) {
        this.cardShareImage = cardShareImage;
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

    public double getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(double commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }
//card_share_image 卡片分享里的图片
//circle_of_friends_share_word 朋友圈分享的文字
//share_path 分享模块的跳转路径
//commission_ratio 佣金比例
//poster_image_url 海报的图片
}
