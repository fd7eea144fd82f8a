package com.allatro.huimaimai.utils;

/**
 * Whether lists may load images. The app has no data-saving switch, so they always may.
 */
public class LoadImageManager {

    private static final LoadImageManager INSTANCE = new LoadImageManager();

    public static LoadImageManager getInstance() {
        return INSTANCE;
    }

    public boolean canLoadImage() {
        return true;
    }
}
