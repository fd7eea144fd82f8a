/*
 * Callback that receives the chosen province, city and area as LLAddressBean objects.
 */
package com.allatro.huimaimai.pay.lianlian.lladdress;

public interface OnAddressSelectedListener {
    void onAddressSelected(LLAddressBean province, LLAddressBean city, LLAddressBean area);
}
