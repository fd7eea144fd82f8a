/*
 * Turns the entity set through setPrimary or setVariable into view state on the next rebind pass.
 * The setters mark dirty bits under the object's lock and ask for a rebind. executeBindings takes
 * and clears the bits in one locked step, copies the entity's fields to locals, works out
 * visibility and formatted text, and writes every view on each pass. The failure flag drives three
 * views together: price hidden, state text shown, and the thumbnail badge shown unless the failure
 * cause contains a fixed substring.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity;
import com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt;

/**
 * Binds one TaogouPrimaryGoodsEntity to a combo row: thumbnail, name with the "tg" mark, spec,
 * price, count, and the failure state. Slots: root 0, thumbnail 1, state icon 2, name 3, spec 4,
 * state text 5, price 6, count 7 (tags "binding_N"), and the thumbnail panel 8 by id.
 */
public class ActivityComboPrimaryGoodsBindingImpl extends ActivityComboPrimaryGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.panel_goods_thumbnail, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * 0x1: the entity was replaced; 0x2: everything must be bound again.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityComboPrimaryGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nine slots from the root's "binding_N" tags and from the id table
        // built above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityComboPrimaryGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the slot markers once the views have been taken.
        this.imageGoodsThumbnail.setTag(null);
        this.imageGoodsThumbnailState.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textGoodsCount.setTag(null);
        this.textGoodsName.setTag(null);
        this.textGoodsPrice.setTag(null);
        this.textGoodsSpec.setTag(null);
        this.textGoodsState.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the views get their empty defaults even before an entity is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, as 0x2 already means every view is bound again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet run for the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Primary rows use variable id 1, as the single primary row does.
        if (1 == variableId) {
            setPrimary((TaogouPrimaryGoodsEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimary(@Nullable TaogouPrimaryGoodsEntity Primary) {
        this.mPrimary = Primary;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll instead of narrowing it to 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and gets another pass rather than being lost.
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits; with neither set there is nothing to write.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        TaogouPrimaryGoodsEntity primary = mPrimary;
        String name = null;
        String spec = null;
        String oPrice = null;
        String nPrice = null;
        String failureCause = null;
        String thumbnail = null;
        int count = 0;
        int isFailure = 0;
        // With a null entity the locals stay null or 0, so the views show empty text, a count of
        // 0, the price and no state.
        if (primary != null) {
            name = primary.name;
            spec = primary.spec;
            oPrice = primary.oPrice;
            nPrice = primary.nPrice;
            failureCause = primary.failureCause;
            thumbnail = primary.thumbnail;
            count = primary.count;
            isFailure = primary.isFailure;
        }
        boolean failed = isFailure == 1;
        // A failed item that has not started yet shows no state badge.
        boolean notStarted = failed && failureCause != null && failureCause.contains("\u672a\u5f00\u59cb");
        // Example: isFailure 1 with a cause lacking the substring gives VISIBLE; isFailure 0 gives
        // GONE whatever the cause is.
        int thumbnailStateVisibility = failed && !notStarted ? View.VISIBLE : View.GONE;
        // A null name becomes "" before formatting, so the formatted text never shows "null".
        String nameText = textGoodsName.getResources().getString(R.string.format_tg_name, name == null ? "" : name);
        String countText = textGoodsCount.getResources().getString(R.string.format_goods_count, count);

        CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, thumbnail == null ? "" : thumbnail, AppCompatResources.getDrawable(this.imageGoodsThumbnail.getContext(), R.drawable.pdplaceholder));
        this.imageGoodsThumbnailState.setVisibility(thumbnailStateVisibility);
        // The name is written through replaceTargetToImage with the target "tg" and the ic_tg
        // drawable, not through setText.
        CommonBindingAdapterKt.replaceTargetToImage(this.textGoodsName, nameText, "tg", AppCompatResources.getDrawable(this.textGoodsName.getContext(), R.drawable.ic_tg));
        TextViewBindingAdapter.setText(this.textGoodsSpec, spec == null ? "" : spec);
        TextViewBindingAdapter.setText(this.textGoodsCount, countText);
        this.textGoodsPrice.setVisibility(failed ? View.GONE : View.VISIBLE);
        // The price is formatted even while it is hidden; oPrice goes in as it is and may be null,
        // while a null nPrice becomes "".
        CommonBindingAdapterKt.formatGoodsPrice(this.textGoodsPrice, oPrice, nPrice == null ? "" : nPrice, getColorFromResource(this.textGoodsPrice, R.color.color_bright_red));
        this.textGoodsState.setVisibility(failed ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(this.textGoodsState, failureCause == null ? "" : failureCause);
    }
}
