/*
 * Writes a TaogouSaleGoodsEntity into the views of activity_combo_sale_goods as text, price, image
 * and visibility values. setSale and invalidateAll set a bit in mDirtyFlags and request a rebind.
 * Later, executeBindings takes those bits under the lock and recomputes every view whenever bit
 * 0x1 or 0x2 is present. The failure state drives three views at once: the state text, the price
 * and the badge over the thumbnail. The badge's visibility also depends on what failureCause
 * contains.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt;

public class ActivityComboSaleGoodsBindingImpl extends ActivityComboSaleGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the thumbnail panel is found by id, in slot 7; slots 0 to 6 come from the layout's
        // binding tags, and mapBindings is told there are 8 slots in total.
        sViewsWithIds.put(R.id.panel_goods_thumbnail, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 means the sale entity changed and 0x2 means everything must be rebound; higher bits
     * appear only in executeBindings's local copy to record which branch a value took.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComboSaleGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityComboSaleGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to view: 1 thumbnail, 2 state badge, 7 panel, 6 count, 3 name, 5 price, 4 state
        // text, in the superclass parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.imageGoodsThumbnail.setTag(null);
        this.imageGoodsThumbnailState.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textGoodsCount.setTag(null);
        this.textGoodsName.setTag(null);
        this.textGoodsPrice.setTag(null);
        this.textGoodsState.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass shows the current entity, even if it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings treats 0x1 and 0x2 the same
                // way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit is still set if executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the only variable id accepted here, and every other id returns false; for id 2, an
        // object of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setSale((com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSale(@Nullable com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity Sale) {
        this.mSale = Sale;
        synchronized(this) {
            // The field is written before the flag, so the next executeBindings reads the new
            // entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this returns false
        // for every input.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a setSale that arrives
            // during a bind sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity sale = mSale;
        java.lang.String name = null;
        java.lang.String oPrice = null;
        java.lang.String nPrice = null;
        int isFailure = 0;
        java.lang.String failureCause = null;
        int count = 0;
        java.lang.String thumbnail = null;
        boolean nameIsNull = false;
        boolean isFailureOne = false;
        boolean failureCauseIsNull = false;
        boolean thumbnailIsNull = false;
        java.lang.String countText = null;
        java.lang.String nameText = null;
        java.lang.String stateText = null;
        java.lang.String thumbnailUrl = null;
        boolean notStarted = false;
        int notStartedVisibility = 0;
        int thumbnailStateVisibility = 0;
        int textGoodsStateVisibility = 0;
        int textGoodsPriceVisibility = 0;

        // With a null sale every value keeps its default: null strings, isFailure 0 and count 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sale != null) {
                    // read sale.name
                    name = sale.name;
                    // read sale.oPrice
                    oPrice = sale.oPrice;
                    // read sale.nPrice
                    nPrice = sale.nPrice;
                    // read sale.isFailure
                    isFailure = sale.isFailure;
                    // read sale.failureCause
                    failureCause = sale.failureCause;
                    // read sale.count
                    count = sale.count;
                    // read sale.thumbnail
                    thumbnail = sale.thumbnail;
                }


                // read (name) == null
                nameIsNull = (name) == (null);
                // read sale.isFailure == 1
                isFailureOne = (isFailure) == (1);
                // read (failureCause) == null
                failureCauseIsNull = (failureCause) == (null);
                // The count is formatted even for a null sale, which gives the format_goods_count
                // string for 0.
                countText = textGoodsCount.getResources().getString(R.string.format_goods_count, count);
                // read (thumbnail) == null
                thumbnailIsNull = (thumbnail) == (null);
            // These branch bits only mirror which side each conditional below takes; they stay
            // local and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(nameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isFailureOne) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(failureCauseIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(thumbnailIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // Only isFailure equal to 1 counts as failure; 0 or any other value shows the
                // price and hides the state text.
                textGoodsStateVisibility = ((isFailureOne) ? (View.VISIBLE) : (View.GONE));

                textGoodsPriceVisibility = ((isFailureOne) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Null strings become empty strings, so the text views and loadImage never receive
                // null for the state, name or thumbnail.
                stateText = ((failureCauseIsNull) ? ("") : (failureCause));

                nameText = textGoodsName.getResources().getString(R.string.format_tg_name, ((nameIsNull) ? ("") : (name)));

                thumbnailUrl = ((thumbnailIsNull) ? ("") : (thumbnail));
        }
        // Bit 0x20 is set only when isFailure is 1, so failureCause is inspected only for failed
        // goods.
        if ((dirtyFlags & 0x20L) != 0) {

                // notStarted becomes true when failureCause contains the fixed literal below; a
                // null cause leaves it false.
                if (failureCause != null) {
                    // read failureCause.contains("\u672a\u5f00\u59cb")
                    notStarted = failureCause.contains("\u672a\u5f00\u59cb");
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(notStarted) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // failed goods that have not started yet show no state badge
                notStartedVisibility = ((notStarted) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Worked cases: isFailure 1 with a cause containing the literal gives GONE,
                // isFailure 1 otherwise gives VISIBLE, and any other isFailure gives GONE without
                // looking at notStarted.
                thumbnailStateVisibility = ((isFailureOne) ? (notStartedVisibility) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is written in one block behind the same 0x3 check, using only the values
            // computed above.
            CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, thumbnailUrl, AppCompatResources.getDrawable(this.imageGoodsThumbnail.getContext(), R.drawable.pdplaceholder));
            this.imageGoodsThumbnailState.setVisibility(thumbnailStateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsCount, countText);
            // The name goes through format_tg_name first, and then replaceTargetToImage with the
            // target "tg" and the ic_tg drawable.
            CommonBindingAdapterKt.replaceTargetToImage(this.textGoodsName, nameText, "tg", AppCompatResources.getDrawable(this.textGoodsName.getContext(), R.drawable.ic_tg));
            this.textGoodsPrice.setVisibility(textGoodsPriceVisibility);
            // Both prices are passed raw, and may be null, along with the bright red colour read
            // from resources.
            CommonBindingAdapterKt.formatGoodsPrice(this.textGoodsPrice, oPrice, nPrice, getColorFromResource(this.textGoodsPrice, R.color.color_bright_red));
            this.textGoodsState.setVisibility(textGoodsStateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsState, stateText);
        }
    }
}
