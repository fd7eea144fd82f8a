/*
 * Fills the cart dialog views from a TaogouPrimaryGoodsEntity. setPrimary stores the entity, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears mDirtyFlags under
 * the object lock, reads name, count, oPrice, nPrice, thumbnail and spec once, and swaps "" in for
 * null name, thumbnail and spec. It then pushes the results into the image and text views through
 * adapter methods. The constructor maps the inflated views into an array, clears their tags and
 * calls invalidateAll, so a first pass runs even if no entity is ever set. mDirtyFlags is the
 * state shared by setter and bind pass and is read and written inside synchronized(this) blocks.
 */
package com.allatro.huimaimai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;

public class DialogCartPrimaryGoodsBindingImpl extends DialogCartPrimaryGoodsBinding  {

    /**
     * No layouts are included, so mapBindings has nothing to merge in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two action buttons are found by id and placed in slots 6 and 7 of the bindings
        // array; slots 0 to 5 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_reduce, 6);
        sViewsWithIds.put(R.id.action_add, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogCartPrimaryGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 through 7 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCartPrimaryGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 7 add, 6 reduce, 1 thumbnail, 5 count, 2 name, 4 price, 3 spec. The
        // argument order must match the superclass constructor exactly, or the casts put views in
        // the wrong fields or throw ClassCastException.
        super(bindingComponent, root, 0
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[7]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.imageGoodsThumbnail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCommodityCount.setTag(null);
        this.textGoodsName.setTag(null);
        this.textGoodsPrice.setTag(null);
        this.textGoodsSpec.setTag(null);
        // Records this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Sets bit 0x2 and queues the first pass. With primary still null, that pass shows name
        // "", spec "", count "0" and the placeholder thumbnail.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x2; either 0x1 or 0x2 passes the 0x3 test in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work until the first
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "primary" variable
        if (1 == variableId) {
            setPrimary((com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimary(@Nullable com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity Primary) {
        // The entity is stored, then bit 0x1 is set, then observers of property 1 are told and a
        // rebind is queued that will run executeBindings.
        this.mPrimary = Primary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the local field count is 0. Changing fields
        // inside the entity therefore triggers no refresh; call setPrimary again after mutating
        // it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a setPrimary arriving during
            // the pass sets a fresh bit and gets its own later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textGoodsNameJavaLangObjectNullTextGoodsName = null;
        int primaryCount = 0;
        java.lang.String textCommodityCountJavaLangObjectNullTextStringValueOfPrimaryCount = null;
        java.lang.String primaryThumbnail = null;
        java.lang.String primaryOPrice = null;
        java.lang.String primaryName = null;
        java.lang.String primarySpec = null;
        java.lang.String primaryNPrice = null;
        boolean primaryThumbnailJavaLangObjectNull = false;
        boolean primaryNameJavaLangObjectNull = false;
        boolean primarySpecJavaLangObjectNull = false;
        com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity primary = mPrimary;
        java.lang.String primarySpecTextGoodsSpec = null;
        java.lang.String primaryThumbnailImageGoodsThumbnail = null;

        // Bits 0x1 (entity replaced) and 0x2 (full invalidate) both mean every view is recomputed.
        // If primary is null the reads are skipped and the defaults stand, so count 0 becomes "0".
        if ((dirtyFlags & 0x3L) != 0) {



                if (primary != null) {
                    // read primary.name
                    primaryName = primary.name;
                    // read primary.count
                    primaryCount = primary.count;
                    // read primary.oPrice
                    primaryOPrice = primary.oPrice;
                    // read primary.nPrice
                    primaryNPrice = primary.nPrice;
                    // read primary.thumbnail
                    primaryThumbnail = primary.thumbnail;
                    // read primary.spec
                    primarySpec = primary.spec;
                }


                // read primary.name == null
                primaryNameJavaLangObjectNull = (primaryName) == (null);
                // read String.valueOf(primary.count)
                textCommodityCountJavaLangObjectNullTextStringValueOfPrimaryCount = java.lang.String.valueOf(primaryCount);
                // read primary.thumbnail == null
                primaryThumbnailJavaLangObjectNull = (primaryThumbnail) == (null);
                // read primary.spec == null
                primarySpecJavaLangObjectNull = (primarySpec) == (null);
            // These blocks record in the local flag copy which side of each null test was taken;
            // the display strings below are built straight from the booleans.
            if((dirtyFlags & 0x3L) != 0) {
                if(primaryNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(primaryThumbnailJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(primarySpecJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read primary.name == null ? "" : primary.name
                textGoodsNameJavaLangObjectNullTextGoodsName = ((primaryNameJavaLangObjectNull) ? ("") : (primaryName));
                // read primary.thumbnail == null ? "" : primary.thumbnail
                primaryThumbnailImageGoodsThumbnail = ((primaryThumbnailJavaLangObjectNull) ? ("") : (primaryThumbnail));
                // read primary.spec == null ? "" : primary.spec
                primarySpecTextGoodsSpec = ((primarySpecJavaLangObjectNull) ? ("") : (primarySpec));
        }
        // Views are written only on passes that recomputed the values above, which use the same
        // mask.
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage gets "" instead of null when there is no thumbnail, plus the pdplaceholder
            // drawable; what appears for "" depends on that adapter.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, primaryThumbnailImageGoodsThumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageGoodsThumbnail.getContext(), R.drawable.pdplaceholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCommodityCount, textCommodityCountJavaLangObjectNullTextStringValueOfPrimaryCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsName, textGoodsNameJavaLangObjectNullTextGoodsName);
            // oPrice and nPrice are passed as read, possibly null, with color_bright_red resolved
            // against the price view.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.formatGoodsPrice(this.textGoodsPrice, primaryOPrice, primaryNPrice, getColorFromResource(textGoodsPrice, R.color.color_bright_red));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsSpec, primarySpecTextGoodsSpec);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primary
        flag 1 (0x2L): null
        flag 2 (0x4L): primary.name == null ? "" : primary.name
        flag 3 (0x8L): primary.name == null ? "" : primary.name
        flag 4 (0x10L): primary.spec == null ? "" : primary.spec
        flag 5 (0x20L): primary.spec == null ? "" : primary.spec
        flag 6 (0x40L): primary.thumbnail == null ? "" : primary.thumbnail
        flag 7 (0x80L): primary.thumbnail == null ? "" : primary.thumbnail
    flag mapping end*/
}
