// Stand-in for UltimateBarX (not served): only the members this app calls.
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Status bar helper: makes the status bar transparent (content may draw under it), picks dark or
 * light status bar icons, and pads views so they start below the status bar.
 */
public final class UltimateBarX {

    /** View tag key (outside aapt's id range) marking views already padded. */
    private static final int TAG_PADDED = 0x7f7ffff1;

    private UltimateBarX() {
    }

    public static Builder statusBarOnly(FragmentActivity activity) {
        return new Builder(activity);
    }

    /**
     * Height of the system status bar in pixels (0 if the system does not say).
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Adds the status bar height to the view's top padding (and to its height when that is fixed),
     * so its content starts below a status bar drawn over it. Done once per view.
     */
    public static void addStatusBarTopPadding(View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(TAG_PADDED))) {
            return;
        }
        view.setTag(TAG_PADDED, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    /**
     * Settings for the status bar of one activity; apply() puts them on its window.
     */
    public static final class Builder {
        private final FragmentActivity activity;
        private boolean fitWindow = true;
        private boolean light = false;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * true: the content starts below the status bar; false: the content draws under it.
         */
        public Builder fitWindow(boolean fitWindow) {
            this.fitWindow = fitWindow;
            return this;
        }

        /**
         * true: dark status bar icons (for a light background).
         */
        public Builder light(boolean light) {
            this.light = light;
            return this;
        }

        public void apply() {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (fitWindow) {
                flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
