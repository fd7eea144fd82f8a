/*
 * Binds one TaogouPrimaryGoodsEntity to a goods row of thumbnail, overlay image, name, spec,
 * price, state text and add icon. setPrimary or setVariable(1, ...) stores the entity and sets
 * dirty bit 0x1, while invalidateAll sets bit 0x2; both ask for a rebind. executeBindings later
 * takes and clears the flags under the object lock, and when either bit is set it copies the
 * entity's fields into the views. The entity's isFailure value decides which views show: a value
 * of 1 hides the price, shows the state text and makes the add icon invisible, and any other value
 * does the reverse.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allatro.huimaimai.R;

public class ActivitySinglePrimaryGoodsBindingImpl extends ActivitySinglePrimaryGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.panel_goods_thumbnail, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySinglePrimaryGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, indices 0 to 8, from the root view and passes them to the
        // private constructor, which casts each one to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySinglePrimaryGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Clears each bound view's tag once mapBindings has located the view.
        this.imageGoodsThumbnail.setTag(null);
        this.imageGoodsThumbnailState.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textGoodsName.setTag(null);
        this.textGoodsPrice.setTag(null);
        this.textGoodsSpec.setTag(null);
        this.textGoodsState.setTag(null);
        this.textSinglePrimaryAdd.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind. With no
        // entity set, that bind shows empty texts, a visible price and add icon, and a gone state
        // text and overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings, so every view is
                // refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when setPrimary or invalidateAll has run since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id this binding accepts; any other id returns false and
        // changes nothing. A value of another type makes the cast throw ClassCastException.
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
        this.mPrimary = Primary;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed; notifyPropertyChanged(1) then informs property
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields (the local field count passed to super is 0),
        // so this callback never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setPrimary that arrives during this pass
        // sets a fresh bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String primaryName = null;
        com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity primary = mPrimary;
        int primaryStockStateVisibleGone = 0;
        java.lang.String primaryOPrice = null;
        int primaryStockState = 0;
        java.lang.String primarySpec = null;
        // Visibility results for isFailure 1 versus any other value: price 8 versus 0, add icon 4
        // versus 0, and state text 0 versus 8.
        int primaryStockStateGoneBoolean8Boolean0 = 0;
        int primaryStockStateGoneBoolean8Boolean2Int8Int04 = 0;
        int primaryStockStateGoneBoolean8Boolean2Int4Int08 = 0;
        int primaryThumbnailStateVisibility = 0;
        java.lang.String primaryFailureCause = null;
        java.lang.String primaryNPrice = null;
        boolean primaryStockStateBoolean2 = false;
        boolean primaryStockStateGoneBoolean8Boolean2 = false;
        java.lang.String primaryThumbnail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves every string null and isFailure at 0, so the row renders as
                // an item that has not failed, with empty texts.
                if (primary != null) {
                    // read primary.name
                    primaryName = primary.name;
                    // read primary.failureCause
                    primaryFailureCause = primary.failureCause;
                    // read primary.oPrice
                    primaryOPrice = primary.oPrice;
                    // read primary.nPrice
                    primaryNPrice = primary.nPrice;
                    // read primary.thumbnail
                    primaryThumbnail = primary.thumbnail;
                    // read primary.isFailure
                    primaryStockState = primary.isFailure;
                    // read primary.spec
                    primarySpec = primary.spec;
                }
            // read (primary.name) ?: ""
            primaryName = ((primaryName) != null) ? (primaryName) : "";


            // read (primary.failureCause) ?: ""
            primaryFailureCause = ((primaryFailureCause) != null) ? (primaryFailureCause) : "";


            // read (primary.thumbnail) ?: ""
            primaryThumbnail = ((primaryThumbnail) != null) ? (primaryThumbnail) : "";


            // read (primary.isFailure == 1) ? 8 : 0
            primaryStockStateGoneBoolean8Boolean0 = ((primaryStockState) == (1)) ? (8) : (0);

                // These bits live only in the local copy and record which branch of each condition
                // was taken; 0x80000, set when isFailure is 1, is tested again below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(primaryStockState == 1) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Spec falls back to "" when null, as do name, failure cause and thumbnail above,
                // so the text setters and loadImage never receive null from this method.
                if((dirtyFlags & 0x3L) != 0) {
                    if(primarySpec == null) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // read (primary.spec) ?: ""
            primarySpec = ((primarySpec) != null) ? (primarySpec) : "";
            // read (primary.isFailure == 1) ? 4 : 0
            primaryStockStateGoneBoolean8Boolean2Int8Int04 = ((primaryStockState) == (1)) ? (4) : (0);
            // read (primary.isFailure == 1) ? 0 : 8
            primaryStockStateGoneBoolean8Boolean2Int4Int08 = ((primaryStockState) == (1)) ? (0) : (8);


                // read primary.isFailure == 1
                primaryStockStateGoneBoolean8Boolean2 = ((primaryStockState) == (1));
        }
        // The failure-cause check runs only for failed items. For example, isFailure 1 with a
        // cause containing the checked literal gives 8 (GONE) for the overlay; a cause without
        // that literal gives 0 (VISIBLE).
        if ((dirtyFlags & 0x80000L) != 0) {


                // read primary.failureCause.contains("未开始")
                primaryStockStateBoolean2 = (primaryFailureCause != null) ? primaryFailureCause.contains("未开始") : false;

            if((dirtyFlags & 0x80000L) != 0) {
                if(primaryStockStateBoolean2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read (primary.failureCause.contains("未开始")) ? 8 : 0
            primaryStockStateVisibleGone = (primaryStockStateBoolean2) ? (8) : (0);
        }

        // For isFailure 1 the overlay takes the value computed above; for any other value it is 8,
        // so items that have not failed never show the overlay.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (primary.isFailure == 1) ? (primaryStockStateVisibleGone) : (8)
                primaryThumbnailStateVisibility = (primaryStockStateGoneBoolean8Boolean2) ? (primaryStockStateVisibleGone) : (8);
        }
        // Every view is written whenever the entity changed or the whole binding was invalidated.
        // The visibility values are Android View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage receives the thumbnail string ("" when absent) together with the
            // pdplaceholder drawable.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, primaryThumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageGoodsThumbnail.getContext(), R.drawable.pdplaceholder));
            this.imageGoodsThumbnailState.setVisibility(primaryThumbnailStateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsName, primaryName);
            this.textGoodsPrice.setVisibility(primaryStockStateGoneBoolean8Boolean0);
            // formatGoodsPrice receives both the original and the new price strings along with the
            // bright red colour; these strings are not defaulted and may be null.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.formatGoodsPrice(this.textGoodsPrice, primaryOPrice, primaryNPrice, getColorFromResource(textGoodsPrice, R.color.color_bright_red));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsSpec, primarySpec);
            this.textGoodsState.setVisibility(primaryStockStateGoneBoolean8Boolean2Int4Int08);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsState, primaryFailureCause);
            // For failed items the add icon is 4 (INVISIBLE) rather than 8, so it keeps its space
            // in the layout.
            this.textSinglePrimaryAdd.setVisibility(primaryStockStateGoneBoolean8Boolean2Int8Int04);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
