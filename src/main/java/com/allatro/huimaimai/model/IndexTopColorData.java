/*
 * Carries three colour values as unparsed strings. The fields keep capitalised names, and Java
 * serialization matches fields by name, so renaming one breaks copies serialized earlier.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexTopColorData implements Serializable {

    private String Top;//导航顶色
    private String CarouselStar;//轮播图顶部渐变色开始
    private String CarouselEnd;//轮播图顶部渐变色结束

    public String getTop() {
        return Top;
    }

    public void setTop(String top) {
        Top = top;
    }

    public String getCarouselStar() {
        return CarouselStar;
    }

    public void setCarouselStar(String carouselStar) {
        CarouselStar = carouselStar;
    }

    public String getCarouselEnd() {
        return CarouselEnd;
    }

    public void setCarouselEnd(String carouselEnd) {
        CarouselEnd = carouselEnd;
    }
}
