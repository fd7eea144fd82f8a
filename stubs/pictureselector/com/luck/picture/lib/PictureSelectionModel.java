// Stand-in for PictureSelector v2 (not served): only the members this app calls; hands on to the served v3.11.1.
package com.luck.picture.lib;

import android.content.Context;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * v2's chained picker settings, each passed to v3's basic.PictureSelectionModel. Compression is
 * v2's: Luban (as v2 used it) through v3's compress engine, so the picked images come back with
 * their compressed path. Crop and thumbnail-size settings need engines v3 is not given here, so
 * they are kept out.
 */
public final class PictureSelectionModel {

    private final com.luck.picture.lib.basic.PictureSelectionModel model;

    PictureSelectionModel(com.luck.picture.lib.basic.PictureSelectionModel model) {
        this.model = model;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        model.setMaxSelectNum(maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        model.setMinSelectNum(minSelectNum);
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine imageEngine) {
        model.setImageEngine(imageEngine);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        model.setImageSpanCount(imageSpanCount);
        return this;
    }

    /**
     * 1 = single, 2 = multiple (the same values in v2 and v3).
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        model.setSelectionMode(selectionMode);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        model.isPreviewImage(enable);
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        model.isPreviewVideo(enable);
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        model.isPreviewAudio(enable);
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        model.isDisplayCamera(enable);
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        model.isGif(enable);
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        model.isOpenClickSound(enable);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        model.isPreviewZoomEffect(enable);
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        if (enable) {
            model.setCompressEngine(new CompressEngine() {
                @Override
                public void onStartCompress(Context context, ArrayList<LocalMedia> list,
                                            OnCallbackListener<ArrayList<LocalMedia>> listener) {
                    compressFrom(context, list, 0, listener);
                }
            });
        }
        return this;
    }

    /** Compresses the pictures one after another (v2 skipped files up to 100 KB), then hands the list on. */
    private static void compressFrom(Context context, ArrayList<LocalMedia> list, int index,
                                     OnCallbackListener<ArrayList<LocalMedia>> listener) {
        if (index == list.size()) {
            listener.onCall(list);
            return;
        }
        LocalMedia media = list.get(index);
        Luban.with(context).load(media.getRealPath()).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                media.setCompressed(true);
                media.setCompressPath(file.getAbsolutePath());
                compressFrom(context, list, index + 1, listener);
            }

            @Override
            public void onError(Throwable e) {
                compressFrom(context, list, index + 1, listener);
            }
        }).launch();
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    /**
     * Opens the picker; the picked media come back to onActivityResult with this request code
     * (read them with v3's PictureSelector.obtainSelectorList(data)).
     */
    public void forResult(int requestCode) {
        model.forResult(requestCode);
    }
}
