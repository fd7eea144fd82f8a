/*
 * Fills the sale goods dialog views from a TaogouSaleGoodsEntity. setSale stores the entity, sets
 * dirty bit 0x1 and queues a rebind. executeBindings snapshots and clears mDirtyFlags under the
 * lock, then reads name, oPrice, nPrice, count and thumbnail once. The name is run through the
 * format_tg_name string resource before reaching the name view. The constructor maps the views,
 * clears their tags and calls invalidateAll, so the views get default content before any entity
 * arrives.
 */
package com.allatro.huimaimai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;

public class DialogCartSaleGoodsBindingImpl extends DialogCartSaleGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The action buttons are found by id and placed in slots 5 and 6; slots 0 to 4 hold the
        // root and the bound views.
        sViewsWithIds.put(R.id.action_reduce, 5);
        sViewsWithIds.put(R.id.action_add, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogCartSaleGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array length, slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCartSaleGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 6 add, 5 reduce, 1 thumbnail, 4 count, 2 name, 3 price. The order must
        // match the superclass constructor parameters.
        super(bindingComponent, root, 0
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[6]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageGoodsThumbnail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCommodityCount.setTag(null);
        this.textGoodsName.setTag(null);
        this.textGoodsPrice.setTag(null);
        // Registers this binding on the root view so bind on the same view finds it.
        setRootTag(root);
        // Queues a first pass that shows count "0", a formatted name built from "" and the
        // placeholder image when no sale is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed; 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts as all ones, so work is reported pending until the first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the "sale" variable
        if (2 == variableId) {
            setSale((com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSale(@Nullable com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity Sale) {
        // Store first, then set bit 0x1, notify observers of property 2 and queue executeBindings.
        this.mSale = Sale;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so mutating the entity in place does not refresh
        // the views; call setSale again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags in one locked step lets a setSale during the pass set
            // a new bit and get its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textGoodsNameJavaLangObjectNullTextGoodsName = null;
        java.lang.String thumbnail = null;
        java.lang.String saleThumbnail = null;
        int saleCount = 0;
        java.lang.String saleCountTextViewTextCommodityCountandroidStringEmpty = null;
        java.lang.String stringFormatTgNameTextGoodsNameAndroidStringFormatTgNameTextGoodsNameJavaLangObjectNullTextGoodsName = null;
        java.lang.String saleName = null;
        java.lang.String saleNPrice = null;
        java.lang.String saleOPrice = null;
        boolean saleThumbnailJavaLangObjectNull = false;
        boolean saleNameJavaLangObjectNull = false;
        com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity sale = mSale;





        if ((dirtyFlags & 0x3L) != 0) {



                // A null sale leaves the defaults: null strings, count 0 and therefore "0" in the
                // count view.
                if (sale != null) {
                    // read sale.name
                    saleName = sale.name;
                    // read sale.oPrice
                    saleOPrice = sale.oPrice;
                    // read sale.nPrice
                    saleNPrice = sale.nPrice;
                    // read sale.count
                    saleCount = sale.count;
                    // read sale.thumbnail
                    saleThumbnail = sale.thumbnail;
                }


                // read sale.name == null
                saleNameJavaLangObjectNull = (saleName) == (null);
                // read String.valueOf(sale.count)
                saleCountTextViewTextCommodityCountandroidStringEmpty = java.lang.String.valueOf(saleCount);
                // read sale.thumbnail == null
                saleThumbnailJavaLangObjectNull = (saleThumbnail) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(saleNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(saleThumbnailJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }




                // read sale.name == null ? "" : sale.name
                textGoodsNameJavaLangObjectNullTextGoodsName = ((saleNameJavaLangObjectNull) ? ("") : (saleName));
                // read sale.thumbnail == null ? "" : sale.thumbnail
                thumbnail = ((saleThumbnailJavaLangObjectNull) ? ("") : (saleThumbnail));


                // read textGoodsName.getResources().getString(R.string.format_tg_name, sale.name == null ? "" : sale.name)
                stringFormatTgNameTextGoodsNameAndroidStringFormatTgNameTextGoodsNameJavaLangObjectNullTextGoodsName = ((textGoodsName.getResources().getString(R.string.format_tg_name, textGoodsNameJavaLangObjectNullTextGoodsName)));
        }
        // The views are written only when the values above were recomputed on this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, thumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageGoodsThumbnail.getContext(), R.drawable.pdplaceholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCommodityCount, saleCountTextViewTextCommodityCountandroidStringEmpty);
            // replaceTargetToImage gets the formatted name, the literal "tg" and the ic_tg
            // drawable; how the text is changed is up to that adapter.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.replaceTargetToImage(this.textGoodsName, stringFormatTgNameTextGoodsNameAndroidStringFormatTgNameTextGoodsNameJavaLangObjectNullTextGoodsName, "tg", androidx.appcompat.content.res.AppCompatResources.getDrawable(textGoodsName.getContext(), R.drawable.ic_tg));
            // oPrice and nPrice are passed as read, possibly null, along with color_bright_red
            // resolved against the price view.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.formatGoodsPrice(this.textGoodsPrice, saleOPrice, saleNPrice, getColorFromResource(textGoodsPrice, R.color.color_bright_red));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sale
        flag 1 (0x2L): null
        flag 2 (0x4L): sale.name == null ? "" : sale.name
        flag 3 (0x8L): sale.name == null ? "" : sale.name
        flag 4 (0x10L): sale.thumbnail == null ? "" : sale.thumbnail
        flag 5 (0x20L): sale.thumbnail == null ? "" : sale.thumbnail
    flag mapping end*/
}
