package com.lorvatix.mobile.abc.sipkeyboard;

/**
 * Kinds of secure keyboard; each one selects its own set of key layouts.
 */
public enum SIPKeyboardType {
    QWERT_KEYBOARD,
    PERSONAL_QWERTY_KEYBOARD,
    PERSONAL_DIGIT_KEYBOARD,
    NUMBER_DECIMAL_KEYBOARD,
    NUMBER_KEYBOARD,
    IDENTITY_KEYBOARD,
    ENTERPRISE_KEYBOARD
}
