// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK: where a consultation comes from.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;
    public ProductDetail productDetail;
    public long groupId;
    public long robotId;
    public boolean robotFirst;
    public boolean isSendProductonRobot;
    public String shopId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
