/*
 * Describes one product entry together with an attached material (copy and images) and a bound
 * category, as a single flat mutable bean. Product fields cover price, commission, share count, a
 * recommend flag, shelf status and purchase-quantity limits. Material fields hold images both as
 * joined strings and as a list, and category fields hold an id, name and image path. Accessors
 * only store and return values, so keeping the joined strings and the list in step is up to the
 * caller.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with a runtime-derived serialVersionUID, so field changes alter the stream form.
 * When an instance is written, materialImages must also be a serializable List implementation, or
 * writing fails with NotSerializableException.
 */
public class HxdScListData implements Serializable {
    private int proId;
    private String proName;
    /**
     * Price fields are doubles, and a value such as 19.9 is not stored exactly, so round to two
     * places before showing or comparing.
     */
    private double salesPrice;
    private String images;
    private String linkTool;
    private double hxD_Commission;//每件赚
    private double hxD_MaxSalesPrice;
    private int hxD_ShareCount;
    /**
     * Read through isHxD_IsRecomand(), so bean introspection exposes it as property
     * hxD_IsRecomand. It is false until set.
     */
    private boolean hxD_IsRecomand;
    private int status;//上下架状态
    /**
     * The three quantity limits are independent ints with no cross-check here. An unset limit
     * reads 0, which callers must treat as absent rather than as a limit of zero.
     */
    private int minimumBuy;//最小购货量
    private int pieceOfNum;//几件起批
    private int oneOrderMaxBuyNum;//每人限购
    private String specStr;
    private String standardCode;
    //素材
    private String materialId;//多个id号拼接起来的字符串
    /**
     * materialId and materialImage pack several values into one string, while materialImages holds
     * a list. The delimiter is not defined in this class, and nothing here splits or joins them.
     */
    private String materialName;//素材名称
    private String materialImage;//多张图片地址拼接的字符串
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * changes made on either side show up in this object. It is null until set.
     */
    private List<String> materialImages;//选中的图片集地址
    private String copywriting;//素材文案内容
    private int mainSort;//主标-大类标签
    private int materialSort;//副标-小类标签
    /**
     * A second, text form of the selected images beside materialImages. The two are set separately
     * and nothing here keeps them matched.
     */
    private String imagesList;//选中的图片集地址
    private String dateModify;//最新时间

    private String categoryImage;//绑定的目录图片(七牛相对路径)
    /**
     * An unbound category leaves categoryImage and categoryName null and categoryId 0, so an id of
     * 0 reads the same as no binding.
     */
    private int categoryId;//绑定目录id号
    private String categoryName;//绑定的目录名称

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getLinkTool() {
        return linkTool;
    }

    public void setLinkTool(String linkTool) {
        this.linkTool = linkTool;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public int getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    public int getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public String getImagesList() {
        return imagesList;
    }

    public void setImagesList(String imagesList) {
        this.imagesList = imagesList;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public boolean isHxD_IsRecomand() {
        return hxD_IsRecomand;
    }

    public void setHxD_IsRecomand(boolean hxD_IsRecomand) {
        this.hxD_IsRecomand = hxD_IsRecomand;
    }

    public int getHxD_ShareCount() {
        return hxD_ShareCount;
    }

    public void setHxD_ShareCount(int hxD_ShareCount) {
        this.hxD_ShareCount = hxD_ShareCount;
    }

    public double getHxD_MaxSalesPrice() {
        return hxD_MaxSalesPrice;
    }

    public void setHxD_MaxSalesPrice(double hxD_MaxSalesPrice) {
        this.hxD_MaxSalesPrice = hxD_MaxSalesPrice;
    }

    public double getHxD_Commission() {
        return hxD_Commission;
    }

    public void setHxD_Commission(double hxD_Commission) {
        this.hxD_Commission = hxD_Commission;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getMainSort() {
        return mainSort;
    }

    public void setMainSort(int mainSort) {
        this.mainSort = mainSort;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialImage() {
        return materialImage;
    }

    public void setMaterialImage(String materialImage) {
        this.materialImage = materialImage;
    }

    public List<String> getMaterialImages() {
        return materialImages;
    }

    public void setMaterialImages(List<String> materialImages) {
        this.materialImages = materialImages;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public int getMaterialSort() {
        return materialSort;
    }

    public void setMaterialSort(int materialSort) {
        this.materialSort = materialSort;
    }
}
