/*
 * Holds a default search keyword together with a nested jump target whose only content is a
 * linkTool string.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class DefaultSearchData implements Serializable {

    private JumpContentDTO jumpContent;
    private String searchKey;

    public JumpContentDTO getJumpContent() {
        return jumpContent;
    }

    public void setJumpContent(JumpContentDTO jumpContent) {
        this.jumpContent = jumpContent;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Static and Serializable, so it holds no link to an outer instance and serializing the outer
     * object can write it without error.
     */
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
