// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that owns child rows; the adapter's expand/collapse show or hide them right below it.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of this row in the tree, 0 for top-level rows.
     */
    int getLevel();
}
