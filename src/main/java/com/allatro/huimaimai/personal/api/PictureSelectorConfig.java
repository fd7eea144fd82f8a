/*
 * Static helpers that launch PictureSelector's image-only gallery with fixed presets. The two
 * multi-select variants differ only in their host, Activity or Fragment, and the Fragment one also
 * loads grid thumbnails at a fixed size. The single variant adds a circular crop step. All three
 * use request code 188, so the host's onActivityResult must check for 188 and read the selection
 * from there.
 */
package com.allatro.huimaimai.personal.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.allatro.huimaimai.personal.glide.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;

/**
 * The class holds no state; each call builds a new selector request.
 */
public class PictureSelectorConfig {

    /**
     * 初始化多图选择
     * @param activity
     * @param maxNum
     */
    public static void initMultiConfig(Activity activity, int maxNum){
        // Lets the user pick from 0 to maxNum images in a three-column grid with a camera tile,
        // image preview and compression, and no cropping; a minimum of 0 allows confirming with
        // nothing selected.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())// 载入图片引擎
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(SelectModeConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)
                .compress(true)// 是否压缩
                .isGif(false)
                .circleDimmedLayer(false)
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);
    }

    /**
     * 初始化多图选择(frag)
     * @param fragment
     * @param maxNum
     */
    public static void initMultiConfig(Fragment fragment, int maxNum){
        // Same as the Activity version, except that glideOverride(160,160) decodes grid thumbnails
        // at 160 by 160 pixels, and the result goes to the Fragment's onActivityResult.
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .maxSelectNum(maxNum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())// 载入图片引擎
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(SelectModeConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)
                .compress(true)// 是否压缩
                .glideOverride(160,160)
                .isGif(false)
                .circleDimmedLayer(false)
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);
    }


    /**
     * 初始化单图裁剪
     * @param activity
     */
    public static void initSingleConfig(Activity activity){
        // Single mode with a maximum of 1 sends the one chosen image into a crop screen with a
        // circular dimmed mask, no frame or grid, hidden bottom controls, and rotation and scaling
        // allowed.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .loadImageEngine(GlideEngine.createGlideEngine())// 载入图片引擎
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(SelectModeConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)
                .compress(true)// 是否压缩
                .glideOverride(160,160)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)
                .forResult(188);
    }


}
