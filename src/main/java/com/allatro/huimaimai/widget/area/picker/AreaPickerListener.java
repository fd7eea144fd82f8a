package com.allatro.huimaimai.widget.area.picker;

/**
 * Gets the province, city and district chosen in the area picker.
 */
public interface AreaPickerListener {
    void onAreaSelected(AreaItem provinceItem, AreaItem cityItem, AreaItem districtItem);
}
