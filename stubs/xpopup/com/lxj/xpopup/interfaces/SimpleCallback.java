// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.interfaces;

/**
 * Popup callback that does nothing; override what you need.
 */
public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
