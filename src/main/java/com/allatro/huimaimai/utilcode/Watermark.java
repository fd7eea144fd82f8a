/*
 * Adds a full-size, non-interactive WatermarkView on top of the activity's content frame and
 * removes it again. Each activity holds at most one watermark: show removes the view it finds by
 * tag before adding a new one, and hide removes that view. The view tiles its text across a grid
 * that has been rotated about the centre.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lays a light, repeated, slanted text over the whole screen of an activity (the user's number),
 * and takes it off again.
 */
public class Watermark {
    private static final String TAG_WATERMARK = "watermark";
    /**
     * Created on the first getInstance call. It holds no state; the watermark is looked up by tag
     * on each activity.
     */
    private static Watermark instance;

    public static Watermark getInstance() {
        if (instance == null) {
            instance = new Watermark();
        }
        return instance;
    }

    public void show(Activity activity, String text) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        // findViewWithTag checks the content frame and all its descendants.
        View old = root.findViewWithTag(TAG_WATERMARK);
        if (old != null) {
            root.removeView(old);
        }
        WatermarkView view = new WatermarkView(activity, text);
        view.setTag(TAG_WATERMARK);
        // It is added last, so it draws above the rest of the content.
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        View old = root.findViewWithTag(TAG_WATERMARK);
        if (old != null) {
            root.removeView(old);
        }
    }

    private static class WatermarkView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WatermarkView(Context context, String text) {
            super(context);
            this.text = text == null ? "" : text;
            paint.setColor(Color.parseColor("#14000000"));
            // Multiplying by scaledDensity makes the text size 14 sp.
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            // Since the view is neither clickable nor focusable, touches and focus go to the views
            // beneath it.
            setClickable(false);
            setFocusable(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (text.isEmpty()) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            // The horizontal step is the text width plus a 60 dp gap; rows are 100 dp apart.
            float stepX = paint.measureText(text) + 60 * density;
            float stepY = 100 * density;
            canvas.save();
            // Rotating -30 degrees about the centre tilts every line.
            canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
            // The grid reaches half a diagonal past each edge, so the rotated tiles still cover
            // the corners. For example, 1080 x 1920 px gives a diagonal of about 2202, so y runs
            // from about -1101 to 3021.
            int diagonal = (int) Math.hypot(getWidth(), getHeight());
            for (float y = -diagonal / 2f; y < getHeight() + diagonal / 2f; y += stepY) {
                for (float x = -diagonal / 2f; x < getWidth() + diagonal / 2f; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }
    }
}
