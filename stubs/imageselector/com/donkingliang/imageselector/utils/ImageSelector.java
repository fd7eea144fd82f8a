// Stand-in for ImageSelector (not served): only the members this app calls.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Starts ImageSelectorActivity; the chosen images come back to onActivityResult as the
 * String list extra SELECT_RESULT (file paths).
 */
public final class ImageSelector {

    public static final String SELECT_RESULT = "select_result";
    public static final String KEY_ONLY_TAKE_PHOTO = "only_take_photo";

    private ImageSelector() {
    }

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static final class ImageSelectorBuilder {
        private boolean onlyTakePhoto;

        private ImageSelectorBuilder() {
        }

        /**
         * true: open the camera straight away and return the photo taken.
         */
        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(KEY_ONLY_TAKE_PHOTO, onlyTakePhoto);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
