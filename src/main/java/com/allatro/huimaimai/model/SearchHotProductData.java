/*
 * Serializable tree of hot-search data: each instance holds a category name and a list of
 * HotWordsDTO entries. Each entry holds a key, memo and image URL, plus a nested JumpContentDTO
 * carrying one linkTool string. Accessors read and write fields directly, so an unset list or jump
 * content comes back null. Callers must check for null before iterating or dereferencing.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class SearchHotProductData implements Serializable {

    private String categoryName;
    private List<HotWordsDTO> hotWords;

    public List<HotWordsDTO> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotWordsDTO> hotWords) {
        this.hotWords = hotWords;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Static nested, so it needs no enclosing SearchHotProductData instance and can be built and
     * serialized on its own.
     */
    public static class HotWordsDTO implements Serializable {

        private String hotKey;
        private String memo;
        private String imageUrl;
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

        /**
         * HotWordsDTO serializes only because this type is Serializable too, since jumpContent is
         * a non-transient field.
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
}
