/*
 * A base for expandable list items of the adapter library's IExpandable, holding an expanded flag
 * and a list of child items. It adds helpers that check indexes before reading, replacing,
 * inserting or removing children. getSubItems returns the list itself and setSubItems stores the
 * given list itself, so changes made through either one show up in the other.
 */
package com.allatro.huimaimai.taogou.entity;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    /**
     * This starts as an empty ArrayList, and setSubItems replaces it with the caller's own list.
     */
    protected List<T> mSubItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void clear() {
        mSubItems.clear();
    }

    public int getSubItemSize() {
        return mSubItems.size();
    }

    public boolean hasSubItem() {
        return !mSubItems.isEmpty();
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public void setSubItem(int index, T item) {
        // An index at or past the size is ignored rather than appended.
        if (index < mSubItems.size()) mSubItems.set(index, item);
    }

    public T getSubItem(int index) {
        T msg = null;
        // Returns null for an empty list or for an index past the end.
        if (hasSubItem() && index < mSubItems.size()) {
            msg = mSubItems.get(index);
        }
        return msg;
    }

    public int getSubItemPosition(T t) {
        return mSubItems.indexOf(t);
    }

    public void addSubItemAll(List<T> list) {
        mSubItems.addAll(list);
    }

    public void addSubItem(T t) {
        mSubItems.add(t);
    }

    /**
     * For example, with three children, index 1 inserts before the second child, while index 3 or
     * -1 appends at the end.
     */
    public void addSubItem(int index, T t) {
        // Insert at the index if it is in range, otherwise append
        if (index >= 0 && index < mSubItems.size()) mSubItems.add(index, t);
        else addSubItem(t);
    }

    public boolean contains(T t) {
        return mSubItems != null && mSubItems.contains(t);
    }

    public boolean removeSubItem(T t) {
        return mSubItems.remove(t);
    }

    public boolean removeSubItem(int index) {
        boolean result = false;
        // An out-of-range index leaves the list unchanged and returns false.
        if (index >= 0 && index < mSubItems.size()) {
            mSubItems.remove(index);
            result = true;
        }
        return result;
    }
}
