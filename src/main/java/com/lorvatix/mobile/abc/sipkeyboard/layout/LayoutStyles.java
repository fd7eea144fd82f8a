package com.lorvatix.mobile.abc.sipkeyboard.layout;

/**
 * The style group of a keyboard section (letter, symbol, digit and their variants). Every layout
 * of one section shares it.
 */
public final class LayoutStyles {
    private final String sectionName;

    private LayoutStyles(String sectionName) {
        this.sectionName = sectionName;
    }

    public static LayoutStyles forSection(String sectionName) {
        return new LayoutStyles(sectionName);
    }

    public String getSectionName() {
        return sectionName;
    }
}
