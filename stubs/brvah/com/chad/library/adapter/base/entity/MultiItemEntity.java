// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list: its type picks the layout the adapter inflates for it.
 */
public interface MultiItemEntity {
    int getItemType();
}
