/*
 * Callback for attribute choices that passes the attribute values being selected or cleared as
 * string arrays.
 */
package com.allatro.huimaimai.shopping.api;

public interface SKUInterface {
    void selectedAttribute(String[] values);

    void uncheckAttribute(String[] values);
}
