package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A hot search word (GetHotWordSearch) with its image and the link it jumps to.
 */
public class SearchPreviewHotData implements Serializable {

    private String hotKey;
    private String imageUrl;
    private JumpContentBean jumpContent;

    public String getHotKey() {
        return hotKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpContentBean getJumpContent() {
        return jumpContent;
    }

    public static class JumpContentBean implements Serializable {

        private String linkTool;

        public String getLinkTool() {
            return linkTool;
        }
    }
}
