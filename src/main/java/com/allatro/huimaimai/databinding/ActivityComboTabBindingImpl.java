/*
 * Writes a ComboTabEntity into activity_combo_tab: the total price goes into the text view in slot
 * 1, and the add image is hidden when the tab is marked as failed. setTab or invalidateAll set a
 * bit in mDirtyFlags and request a rebind. executeBindings then takes the bits under the lock and
 * updates both views whenever bit 0x1 or 0x2 is present.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityComboTabBindingImpl extends ActivityComboTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; all three slots come from the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bit 0x1 means the tab changed and 0x2 means a full rebind; 0x4 and 0x8 appear only in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComboTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityComboTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the add image, slot 1 the price text and slot 0 the root layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.imageGoodsAdd.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views reflect the tab, or its defaults if the tab is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, because either low bit causes the same full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is recognised, and other ids return false; a non-ComboTabEntity for id 3
        // throws ClassCastException.
        if (3 == variableId) {
            setTab((com.allatro.huimaimai.taogou.entity.ComboTabEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTab(@Nullable com.allatro.huimaimai.taogou.entity.ComboTabEntity Tab) {
        this.mTab = Tab;
        synchronized(this) {
            // Set after mTab is stored, so the rebind sees the new entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (count 0), so every change notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock lets a setTab that arrives during binding schedule a further
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTotalPrice = null;
        com.allatro.huimaimai.taogou.entity.ComboTabEntity tab = mTab;
        boolean isFailure = false;
        int imageGoodsAddVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null tab leaves the text null and isFailure false, so the add image stays
                // visible.
                if (tab != null) {
                    // read tab.totalPrice
                    textTotalPrice = tab.totalPrice;
                    // read tab.isFailure
                    isFailure = tab.isFailure;
                }
            // The branch bit only records which visibility was chosen; it is not stored back.
            if((dirtyFlags & 0x3L) != 0) {
                if(isFailure) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read tab.isFailure ? View.GONE : View.VISIBLE
                imageGoodsAddVisibility = isFailure ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Both views are updated together; for example, a tab with isFailure true and some
        // totalPrice shows that text with the add image GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageGoodsAdd.setVisibility(imageGoodsAddVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textTotalPrice);
        }
    }
}
