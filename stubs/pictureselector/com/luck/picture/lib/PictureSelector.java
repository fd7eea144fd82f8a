// Stand-in for PictureSelector v2 (not served): only the members this app calls; hands on to the served v3.11.1.
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * v2 entry point over v3's basic.PictureSelector: the picker shown and its result intent are
 * v3's.
 */
public final class PictureSelector {

    private final com.luck.picture.lib.basic.PictureSelector selector;

    private PictureSelector(com.luck.picture.lib.basic.PictureSelector selector) {
        this.selector = selector;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(com.luck.picture.lib.basic.PictureSelector.create(activity));
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(com.luck.picture.lib.basic.PictureSelector.create(fragment));
    }

    /**
     * Opens the album for this media type (v2 and v3 share the type values, 1 = images).
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(selector.openGallery(chooseMode));
    }
}
