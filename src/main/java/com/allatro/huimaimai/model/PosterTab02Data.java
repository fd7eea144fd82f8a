package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category tab of the theme templates (GettPlatformThemeTemplateClassifyList).
 */
public class PosterTab02Data implements Serializable {

    private int id;
    private String themeTemplateName;

    public int getId() {
        return id;
    }

    public String getThemeTemplateName() {
        return themeTemplateName;
    }
}
