package com.allatro.huimaimai.personal.api;

import com.allatro.huimaimai.personal.model.AddressAreaListBean;

/**
 * @描述 地址选择完成的回调
 */
public interface OnAddressSelectedListener {
    /**
     * Gets the chosen levels in one call, in province, city, district, street order. A level that
     * was not chosen is null.
     */
    void onAddressSelected(AddressAreaListBean province, AddressAreaListBean city,
                           AddressAreaListBean district, AddressAreaListBean street);
}
