/*
 * Round swatch filled with a two-colour gradient. Its background is rebuilt on each colour change,
 * selection change and size change. Unselected, it draws a top-to-bottom linear gradient oval.
 * Selected, it lays a white 1dp oval stroke over the gradient and animates its scale to 1.4 over
 * 200 ms; deselecting animates it back to 1.0. Both colours stay 0 until setGradientColors is
 * called.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

/**
 * Description: 自定义双色渐变圆形按钮：
 * <p>
 * 选中时，按钮背景描边为白色，并且放大。
 * </p>
 */
public class CircleView extends View {
    /**
     * This is the class's own copy of the selection; updateBackground reads it instead of View's
     * state.
     */
    private boolean isSelected = false;
    private int startColor;
    private int endColor;

    public CircleView(Context context) {
        super(context);
    }


    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateBackground();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The field must be set before updateBackground, which chooses the drawable from it.
        this.isSelected = selected;
        updateBackground();
        if (isSelected) {
            animate().scaleX(1.4f).scaleY(1.4f).setDuration(200).start();
        } else {
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
        }
    }

    /**
     * A fresh drawable is built on every call; nothing from the previous background is reused.
     */
    private void updateBackground() {
        if (isSelected) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColors(new int[]{startColor, endColor});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // 创建描边的GradientDrawable
            GradientDrawable strokeDrawable = new GradientDrawable();
            strokeDrawable.setShape(GradientDrawable.OVAL);
            strokeDrawable.setStroke(dpToPx(1), Color.WHITE); // 设置白色描边，宽度为1dp
            strokeDrawable.setColor(Color.TRANSPARENT); // 描边部分透明
            // 创建LayerDrawable
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, strokeDrawable});
            // 设置描边
            int strokeWidth = dpToPx(1); // 描边宽度
            // Layer 1, the stroke, is inset by the stroke width on every side. At density 2 that
            // is a 2 px inset, so the ring sits inside the gradient's edge.
            layerDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
            // 设置背景
            setBackground(layerDrawable);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColors(new int[]{startColor, endColor});
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            setBackground(drawable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    private int dpToPx(int dp) {
        // Example: 1 dp at density 2.75 gives 2.75, which rounds to 3 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
