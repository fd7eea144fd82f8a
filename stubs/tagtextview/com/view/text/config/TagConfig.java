// Stand-in for TagTextView (not served): only the members this app calls.
package com.view.text.config;

/**
 * How one tag in front of a TextView's text looks. Sizes are in pixels.
 */
public class TagConfig {
    private final Type type;
    private int imageResource;
    private int drawableZoomType;
    private int imageWidth;
    private int imageHeight;
    private int marginRight;
    private String text;
    private int textColor = 0xFF000000;
    private float textSize;
    private int strokeWidth;
    private int strokeColor;
    private int backgroundColor;

    public TagConfig(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getDrawableZoomType() {
        return drawableZoomType;
    }

    /**
     * How the picture is fitted to imageWidth x imageHeight (1: stretched to exactly that size).
     */
    public void setDrawableZoomType(int drawableZoomType) {
        this.drawableZoomType = drawableZoomType;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
