package com.allatro.huimaimai.utils;

import android.content.Context;

/**
 * Opens the page a "LinkTool://" link from a web page names.
 */
public class IntentUtils {

    public static void openLinkTool(Context context, String linkToolUrl) {
        LinkUtils.getLinkTool(context, linkToolUrl, "h5");
    }
}
