package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An icon of the tools area on the my page, known by its name.
 */
public class MyPageBottomIconData implements Serializable {

    private String name;

    public MyPageBottomIconData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
