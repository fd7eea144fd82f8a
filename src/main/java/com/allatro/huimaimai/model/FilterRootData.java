/*
 * Groups three filter option lists, brands, categories and sale types, each exposed as its stored
 * ArrayList.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterRootData implements Serializable {
    /**
     * Serializing this object writes every list element too, so each element type must itself be
     * Serializable or writing fails with NotSerializableException; a null list is written as null.
     */
    private ArrayList<FilterBrandData> brands;

    private ArrayList<FilterCategorysData> categorys;

    private ArrayList<FilterSaleTypesData> saleTypes;

    public ArrayList<FilterBrandData> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<FilterBrandData> brands) {
        this.brands = brands;
    }

    public ArrayList<FilterCategorysData> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<FilterCategorysData> categorys) {
        this.categorys = categorys;
    }

    public ArrayList<FilterSaleTypesData> getSaleTypes() {
        return saleTypes;
    }

    public void setSaleTypes(ArrayList<FilterSaleTypesData> saleTypes) {
        this.saleTypes = saleTypes;
    }
}
