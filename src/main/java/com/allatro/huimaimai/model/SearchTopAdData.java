/*
 * Carries one advertisement entry: an image reference, a hot keyword, a memo and a nested jump
 * target whose only field is linkTool. Fields are set and read only through plain accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 搜索框热搜上面的广告
 */
public class SearchTopAdData implements Serializable {


    private String imageUrl;
    private String hotKey;
    private String memo;
    /**
     * This is null until setJumpContent runs, so reading getJumpContent().getLinkTool() needs a
     * null check first.
     */
    private JumpContentDTO jumpContent;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHotKey() {
        return hotKey;
    }

    public void setHotKey(String hotKey) {
        this.hotKey = hotKey;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public JumpContentDTO getJumpContent() {
        return jumpContent;
    }

    public void setJumpContent(JumpContentDTO jumpContent) {
        this.jumpContent = jumpContent;
    }

    public static class JumpContentDTO implements Serializable {

        private String linkTool;

        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String linkTool) {
            this.linkTool = linkTool;
        }
    }
}
