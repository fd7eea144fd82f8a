package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * Colour scheme of the secure keyboard.
 */
public enum DisplayMode {
    LIGHT,
    DARK
}
