/*
 * Holds the display settings of an HSP page: the page background, tab label font and background
 * colors for the default and selected states, the styling and title of two sections, and the share
 * settings. The two sections, sharpCargo and specialSale, follow the same layout: a background
 * style int with a plain color and a gradient start and end color, then a title style int with a
 * text title and a title image. Every field has a plain getter and setter with no checks. Which
 * color or title field applies is left to the code that reads the style ints.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HspPageSettingData implements Serializable {

    /**
     * backgroundColor and backgroundMainIamge are stored side by side; the class does not pick one
     * when both are set.
     */
    private String backgroundColor;//页面背景颜色
    private String backgroundMainIamge;//页面背景图片
    /**
     * The four navBar fields cover two states, default and selected, each with a font color and a
     * background color; all are independent strings.
     */
    private String navBarDefaultFontColor;//tab页签默认字体颜色
    private String navBarSelectedFontColor;//tab页签被选中时的字体颜色
    private String navBarDefaultBKGFrameColor;//tab页签未被选中时的背景（标签）色
    private String navBarSelectedBKGFrameColor;//tab页签被选中时的背景（标签）色
    /**
     * A style code held as an int; the class does not map its values to the plain color or the
     * gradient pair below, and it reads 0 if never set.
     */
    private int sharpCargoBKGColorStyle;//尖货背景样式
    private String sharpCargoBKGColor;//尖货背景颜色(颜色)
    private String sharpCargoBKGStartColor;//尖货渐变背景起始色(渐变)
    private String sharpCargoBKGEndColor;//尖货渐变背景终止色(渐变)
    /**
     * Title style code as an int; sharpCargoTitle and sharpCargoImage are both kept whatever its
     * value.
     */
    private int sharpCargoTitleStyle;//尖货专区标题样式
    private String sharpCargoTitle;//尖货专区标题（自定义）
    private String sharpCargoImage;//尖货专区标题（图片）
    /**
     * Mirrors the sharpCargo block above field for field; the two sets are stored apart and
     * nothing is copied between them.
     */
    private int specialSaleBKGColorStyle;//特卖背景样式
    private String specialSaleBKGColor;//特卖背景颜色(颜色)
    private String specialSaleBKStartGColor;//特卖渐变背景起始色(颜色)
    private String specialSaleBKGEndColor;//特卖渐变背景终止色(渐变)
    /**
     * Title style code; specialSaleTitle and specialSaleImage are stored whatever it holds.
     */
    private int specialSaleTitleStyle;//特卖专区标题样式
    private String specialSaleTitle;//特卖专区标题（自定义）
    private String specialSaleImage;//特卖专区标题（图片）
    /**
     * A primitive boolean, so it reads false until set; its getter is isShareIsOpen.
     */
    private boolean shareIsOpen;
    /**
     * The share poster, card image and two copy texts are kept even when shareIsOpen is false; the
     * class does not clear them.
     */
    private String sharePosterBKG;//分享海报模板图
    private String shareAppletCardShareChart;//小程序简卡分享图
    private String shareFriendsCircleToShareCopywriting;//朋友圈分享文案
    private String shareAppletCardsShareCopy;//小程序名片分享文案

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Accessor names follow the field spelling backgroundMainIamge, so callers must use
     * getBackgroundMainIamge and setBackgroundMainIamge.
     */
    public String getBackgroundMainIamge() {
        return backgroundMainIamge;
    }

    public void setBackgroundMainIamge(String backgroundMainIamge) {
        this.backgroundMainIamge = backgroundMainIamge;
    }

    public String getNavBarDefaultFontColor() {
        return navBarDefaultFontColor;
    }

    public void setNavBarDefaultFontColor(String navBarDefaultFontColor) {
        this.navBarDefaultFontColor = navBarDefaultFontColor;
    }

    public String getNavBarSelectedFontColor() {
        return navBarSelectedFontColor;
    }

    public void setNavBarSelectedFontColor(String navBarSelectedFontColor) {
        this.navBarSelectedFontColor = navBarSelectedFontColor;
    }

    public String getNavBarDefaultBKGFrameColor() {
        return navBarDefaultBKGFrameColor;
    }

    public void setNavBarDefaultBKGFrameColor(String navBarDefaultBKGFrameColor) {
        this.navBarDefaultBKGFrameColor = navBarDefaultBKGFrameColor;
    }

    public String getNavBarSelectedBKGFrameColor() {
        return navBarSelectedBKGFrameColor;
    }

    public void setNavBarSelectedBKGFrameColor(String navBarSelectedBKGFrameColor) {
        this.navBarSelectedBKGFrameColor = navBarSelectedBKGFrameColor;
    }

    /**
     * Returns the style code as stored; no conversion to a color happens here.
     */
    public int getSharpCargoBKGColorStyle() {
        return sharpCargoBKGColorStyle;
    }

    public void setSharpCargoBKGColorStyle(int sharpCargoBKGColorStyle) {
        this.sharpCargoBKGColorStyle = sharpCargoBKGColorStyle;
    }

    public String getSharpCargoBKGColor() {
        return sharpCargoBKGColor;
    }

    public void setSharpCargoBKGColor(String sharpCargoBKGColor) {
        this.sharpCargoBKGColor = sharpCargoBKGColor;
    }

    public String getSharpCargoBKGStartColor() {
        return sharpCargoBKGStartColor;
    }

    public void setSharpCargoBKGStartColor(String sharpCargoBKGStartColor) {
        this.sharpCargoBKGStartColor = sharpCargoBKGStartColor;
    }

    public String getSharpCargoBKGEndColor() {
        return sharpCargoBKGEndColor;
    }

    public void setSharpCargoBKGEndColor(String sharpCargoBKGEndColor) {
        this.sharpCargoBKGEndColor = sharpCargoBKGEndColor;
    }

    public int getSharpCargoTitleStyle() {
        return sharpCargoTitleStyle;
    }

    public void setSharpCargoTitleStyle(int sharpCargoTitleStyle) {
        this.sharpCargoTitleStyle = sharpCargoTitleStyle;
    }

    public String getSharpCargoTitle() {
        return sharpCargoTitle;
    }

    public void setSharpCargoTitle(String sharpCargoTitle) {
        this.sharpCargoTitle = sharpCargoTitle;
    }

    public String getSharpCargoImage() {
        return sharpCargoImage;
    }

    public void setSharpCargoImage(String sharpCargoImage) {
        this.sharpCargoImage = sharpCargoImage;
    }

    public int getSpecialSaleBKGColorStyle() {
        return specialSaleBKGColorStyle;
    }

    public void setSpecialSaleBKGColorStyle(int specialSaleBKGColorStyle) {
        this.specialSaleBKGColorStyle = specialSaleBKGColorStyle;
    }

    public String getSpecialSaleBKGColor() {
        return specialSaleBKGColor;
    }

    public void setSpecialSaleBKGColor(String specialSaleBKGColor) {
        this.specialSaleBKGColor = specialSaleBKGColor;
    }

    /**
     * Spelled to match its field, not the sharpCargo counterpart, so code that mirrors the two
     * blocks must call getSpecialSaleBKStartGColor here.
     */
    public String getSpecialSaleBKStartGColor() {
        return specialSaleBKStartGColor;
    }

    public void setSpecialSaleBKStartGColor(String specialSaleBKStartGColor) {
        this.specialSaleBKStartGColor = specialSaleBKStartGColor;
    }

    public String getSpecialSaleBKGEndColor() {
        return specialSaleBKGEndColor;
    }

    public void setSpecialSaleBKGEndColor(String specialSaleBKGEndColor) {
        this.specialSaleBKGEndColor = specialSaleBKGEndColor;
    }

    public int getSpecialSaleTitleStyle() {
        return specialSaleTitleStyle;
    }

    public void setSpecialSaleTitleStyle(int specialSaleTitleStyle) {
        this.specialSaleTitleStyle = specialSaleTitleStyle;
    }

    public String getSpecialSaleTitle() {
        return specialSaleTitle;
    }

    public void setSpecialSaleTitle(String specialSaleTitle) {
        this.specialSaleTitle = specialSaleTitle;
    }

    public String getSpecialSaleImage() {
        return specialSaleImage;
    }

    public void setSpecialSaleImage(String specialSaleImage) {
        this.specialSaleImage = specialSaleImage;
    }

    public boolean isShareIsOpen() {
        return shareIsOpen;
    }

    public void setShareIsOpen(boolean shareIsOpen) {
        this.shareIsOpen = shareIsOpen;
    }

    public String getSharePosterBKG() {
        return sharePosterBKG;
    }

    public void setSharePosterBKG(String sharePosterBKG) {
        this.sharePosterBKG = sharePosterBKG;
    }

    public String getShareAppletCardShareChart() {
        return shareAppletCardShareChart;
    }

    public void setShareAppletCardShareChart(String shareAppletCardShareChart) {
        this.shareAppletCardShareChart = shareAppletCardShareChart;
    }

    public String getShareFriendsCircleToShareCopywriting() {
        return shareFriendsCircleToShareCopywriting;
    }

    public void setShareFriendsCircleToShareCopywriting(String shareFriendsCircleToShareCopywriting) {
        this.shareFriendsCircleToShareCopywriting = shareFriendsCircleToShareCopywriting;
    }

    public String getShareAppletCardsShareCopy() {
        return shareAppletCardsShareCopy;
    }

    /**
     * The last share text; like the other share fields it is stored as given and is null until
     * set.
     */
    public void setShareAppletCardsShareCopy(String shareAppletCardsShareCopy) {
        this.shareAppletCardsShareCopy = shareAppletCardsShareCopy;
    }
}
