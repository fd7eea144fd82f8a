// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK: the product card sent into a chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {

    private String title;
    private String desc;
    private String note;
    private String picture;
    private String url;
    private int show;
    private boolean alwaysSend;

    /**
     * Only the url can be read back in this stub; the SDK's ProductDetail also has getters for its
     * other fields.
     */
    public String getUrl() {
        return url;
    }

    public static class Builder {

        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
