/*
 * Groups five option lists of a filter panel. Each element is a nested DTO with a select flag that
 * is flipped in place as the user picks. The category and price-change lists can also be replaced
 * through setters. Every nested class is Serializable, so the whole panel serializes as one object
 * graph.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The choices of the share shop filter panel: brands, categories, price change states, sale types
 * and discount levels.
 */
public class HxdFilterPanelData implements Serializable {

    private ArrayList<ResHXDBrandInfosDTO> resHXDBrandInfos;
    private ArrayList<ResHXDChangePriceInfosDTO> resHXDChangePriceInfos;
    private ArrayList<ResHXDProSaleTypeInfosDTO> resHXDProSaleTypeInfos;
    private ArrayList<ResQueryHMMCBDiscountLevelListDTO> resQueryHMMCBDiscountLevelList;
    private ArrayList<ResHXDCategoryInfosDTO> resHXDCategoryInfos;

    public ArrayList<ResHXDBrandInfosDTO> getResHXDBrandInfos() {
        return resHXDBrandInfos;
    }

    public ArrayList<ResHXDChangePriceInfosDTO> getResHXDChangePriceInfos() {
        return resHXDChangePriceInfos;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through here.
     */
    public void setResHXDChangePriceInfos(ArrayList<ResHXDChangePriceInfosDTO> resHXDChangePriceInfos) {
        this.resHXDChangePriceInfos = resHXDChangePriceInfos;
    }

    public ArrayList<ResHXDProSaleTypeInfosDTO> getResHXDProSaleTypeInfos() {
        return resHXDProSaleTypeInfos;
    }

    public ArrayList<ResQueryHMMCBDiscountLevelListDTO> getResQueryHMMCBDiscountLevelList() {
        return resQueryHMMCBDiscountLevelList;
    }

    /**
     * Keeps the given list reference as is, so the caller and this object share one list.
     */
    public void setResHXDCategoryInfos(ArrayList<ResHXDCategoryInfosDTO> resHXDCategoryInfos) {
        this.resHXDCategoryInfos = resHXDCategoryInfos;
    }

    /**
     * A brand option. The id and name are read-only, and select is the picked state, which starts
     * false.
     */
    public static class ResHXDBrandInfosDTO implements Serializable {

        private int brandId;
        private String brandName;
        private boolean select;

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A category option known only by name. Two entries with the same name cannot be told apart by
     * this class.
     */
    public static class ResHXDCategoryInfosDTO implements Serializable {

        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A price-change choice: text is what is shown and value is the number behind it. It has the
     * same shape as ResHXDProSaleTypeInfosDTO but is a separate type, so the two lists cannot be
     * mixed.
     */
    public static class ResHXDChangePriceInfosDTO implements Serializable {

        private String text;
        private int value;
        private boolean select;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A sale-type choice made of text and an int value. An unfilled value reads as 0.
     */
    public static class ResHXDProSaleTypeInfosDTO implements Serializable {

        private String text;
        private int value;
        private boolean select;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A discount level. discountRatio is kept as text, id identifies the level, and select marks
     * the picked one.
     */
    public static class ResQueryHMMCBDiscountLevelListDTO implements Serializable {

        private String discountRatio;
        private int id;
        private boolean select;

        public String getDiscountRatio() {
            return discountRatio;
        }

        public int getId() {
            return id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
