/*
 * Shows a bottom-anchored, full-width dialog that stacks a vertical column of images loaded from
 * URLs. The constructor inflates the layout, keeps the image container and makes both the close
 * icon and the bottom text dismiss the dialog. init then rebuilds that column from a URL list and
 * shows the dialog only when at least one image view was added.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.ReHeightImageViewV2;

import java.util.List;

public class NewspaperLoadingImagesDialog extends Dialog {

    private final Context context;
    private final LinearLayout layoutImageContainer;

    public NewspaperLoadingImagesDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public NewspaperLoadingImagesDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_newspaper_loading_images);

        // Kept as a field so that init can clear and refill the same container on every call.
        layoutImageContainer = (LinearLayout) findViewById(R.id.layoutImageContainer);

        findViewById(R.id.imgClose).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txtBottom).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The dialog sits at the bottom edge, centred horizontally, with its height following the
        // stacked images.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = width;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height;
        mWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        mWindow.setAttributes(lp);

    }


    /**
     * With ["a", "", null, "b"], the empty and null entries are skipped, so two image views are
     * added and the dialog is shown.
     */
    public void init(List<String> imageList) {

        // Clearing first means a repeated call replaces the old images instead of appending to
        // them.
        layoutImageContainer.removeAllViews();

        // A null or empty list leaves the container cleared and does not show the dialog. If the
        // dialog is already open, it stays open with no images.
        if (imageList != null && imageList.size() != 0) {

            for (String url : imageList) {

                if (url == null || url.length() == 0) {
                    continue;
                }

                ReHeightImageViewV2 img = new ReHeightImageViewV2(context);
                // Each image spans the full width and has a content-driven height, one below
                // another.
                img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageUtils.show(context, url, img);
                layoutImageContainer.addView(img);

            }

            // If every URL was null or empty, nothing was added and the dialog is not shown.
            if (layoutImageContainer.getChildCount() > 0) {

                if (!isShowing()) {
                    show();
                }

            }

        }

    }


}
