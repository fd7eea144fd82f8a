package com.allatro.huimaimai.shopping;

import android.app.Activity;

import com.allatro.huimaimai.WebBridge;

/**
 * The goods detail pages' WebChromeClient: file choosing goes to the page through WebBridge.
 */
class GoodsDetailChromeClient extends WebBridge {

    GoodsDetailChromeClient(Activity activity, WebPageListener listener) {
        super(activity, listener);
    }
}
