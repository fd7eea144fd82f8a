// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows have several types: each item's getItemType() picks the layout registered
 * for it with addItemType().
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? 0 : layouts.get(viewType, 0);
        if (layoutResId == 0) {
            throw new IllegalStateException("no layout registered with addItemType for type " + viewType);
        }
        return createBaseViewHolder(parent, layoutResId);
    }

    /**
     * Removes the row; an expanded row takes its shown sub rows with it, and a sub row is also
     * taken out of its parent's sub items.
     */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T item = mData.get(position);
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            int removed = removeShownSubItems(position, (IExpandable) item);
            if (removed > 0) {
                notifyItemRangeRemoved(position + 1, removed);
            }
        }
        removeFromParent(position, item);
        super.remove(position);
    }

    private void removeFromParent(int position, T item) {
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable) {
                List subItems = ((IExpandable) candidate).getSubItems();
                if (subItems != null) {
                    for (int j = 0; j < subItems.size(); j++) {
                        if (subItems.get(j) == item) {
                            subItems.remove(j);
                            return;
                        }
                    }
                }
            }
        }
    }
}
