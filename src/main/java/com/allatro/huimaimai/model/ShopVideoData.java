/*
 * Holds one video listing entry: title, category id and name, modifier id and name, modification
 * time, sort value, enabled flag, and cover and playback link strings. It is a Serializable record
 * whose accessors store and return values unchanged, without validation.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShopVideoData implements Serializable {

    private int id;
    private String userSN;
    private String courseName;//视频标题
    private int categoryId;//视频分类ID
    private String name;//分类名称
    private int userIdModify;//租户编号
    private String userName;//租户名称
    /**
     * The modification time is a raw string that is never parsed here. sort defaults to 0 and is
     * only stored, not used to order anything in this class.
     */
    private String dateModify;//修改时间
    private int sort;//排序值
    /**
     * The accessor pair isIsEnable/setIsEnable gives the bean property isEnable, the same name as
     * the field, so both mapping styles use one key.
     */
    private boolean isEnable;//是否有效（true/false）
    /**
     * Both links are plain strings with no URL check, and they stay null until set.
     */
    private String videoCover;//视频封面链接
    private String videoUpload;//视频播放链接

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserIdModify() {
        return userIdModify;
    }

    public void setUserIdModify(int userIdModify) {
        this.userIdModify = userIdModify;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(String videoUpload) {
        this.videoUpload = videoUpload;
    }
}
