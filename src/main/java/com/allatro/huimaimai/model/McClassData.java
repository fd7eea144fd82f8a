package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category of the category condition list (UserGetCategoryByPCode).
 */
public class McClassData implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
