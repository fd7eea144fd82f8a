// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.interfaces;

/**
 * Told when a popup has been shown and when it has gone.
 */
public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
