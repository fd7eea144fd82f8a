/*
 * Binds one TaogouSaleGoodsEntity to a sale goods row of thumbnail, overlay image, name, price,
 * state text and add icon. setSale or setVariable(2, ...) stores the entity and sets dirty bit
 * 0x1, while invalidateAll sets 0x2; both request a rebind. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, pushes the fields into the views. The name is
 * first formatted through the format_tg_name string resource and then handed to
 * replaceTargetToImage with the target text "tg" and the ic_tg drawable. isFailure 1 switches the
 * row to its failed look.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allatro.huimaimai.R;

public class ActivitySingleSaleGoodsBindingImpl extends ActivitySingleSaleGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.panel_goods_thumbnail, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySingleSaleGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots, indices 0 to 7, which the private constructor casts to
        // the view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySingleSaleGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // Clears each bound view's tag once mapBindings has located the view.
        this.imageGoodsThumbnail.setTag(null);
        this.imageGoodsThumbnailState.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textGoodsName.setTag(null);
        this.textGoodsPrice.setTag(null);
        this.textGoodsState.setTag(null);
        this.textSingleSaleAdd.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2 and schedules the first bind, which, with no
        // sale set, shows an item that has not failed and has empty strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test in executeBindings and refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever setSale or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id this binding accepts; other ids return false, and a value
        // of another type fails the cast.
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
        this.mSale = Sale;
        synchronized(this) {
            // Bit 0x1 marks the sale as changed; notifyPropertyChanged(2) informs listeners before
            // requestRebind schedules the update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the entity reaches the views
        // only through another setSale or invalidateAll call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setSale that arrives during this pass set a
        // new bit and cause a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String saleNPrice = null;
        com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity sale = mSale;
        java.lang.String saleThumbnail = null;
        // Visibility results for isFailure 1 versus any other value: add icon 4 versus 0, price 8
        // versus 0, and state text 0 versus 8.
        int saleStockStateGoneBoolean8Boolean0 = 0;
        int saleStockStateGoneBoolean8Boolean2Int8Int04 = 0;
        java.lang.String saleOPrice = null;
        int saleStockStateGoneBoolean8Boolean2Int0Int82 = 0;
        boolean saleStockStateBoolean2 = false;
        boolean saleStockStateGoneBoolean8Boolean2 = false;
        int saleFailureCauseStateVisibility = 0;
        int saleStockState = 0;
        java.lang.String androidResourcesStringFormatTgName = null;
        java.lang.String saleFailureCause = null;
        int saleStockStateGoneBoolean8Boolean2Int4Int08 = 0;
        java.lang.String saleName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null sale leaves the strings null and isFailure at 0, so the row renders as an
                // item that has not failed.
                if (sale != null) {
                    // read sale.failureCause
                    saleFailureCause = sale.failureCause;
                    // read sale.thumbnail
                    saleThumbnail = sale.thumbnail;
                    // read sale.name
                    saleName = sale.name;
                    // read sale.oPrice
                    saleOPrice = sale.oPrice;
                    // read sale.nPrice
                    saleNPrice = sale.nPrice;
                    // read sale.isFailure
                    saleStockState = sale.isFailure;
                }


                // read (sale.isFailure == 1) ? 4 : 0
                saleStockStateGoneBoolean8Boolean0 = ((saleStockState) == (1)) ? (4) : (0);

                // These bits exist only in the local copy and record which branch each condition
                // took; 0x20, set when isFailure is 1, gates the failure-cause check below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(saleName == null) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(saleStockState == 1) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(saleFailureCause == null) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // Name, thumbnail and failure cause each fall back to "" when null, so the format
                // call, loadImage and setText always receive a string.
                if((dirtyFlags & 0x3L) != 0) {
                    if(saleThumbnail == null) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read (sale.name == null) ? "" : sale.name
                saleName = ((saleName == null)) ? "" : saleName;


                // read (sale.thumbnail == null) ? "" : sale.thumbnail
                saleThumbnail = ((saleThumbnail == null)) ? "" : saleThumbnail;


                // read (sale.failureCause == null) ? "" : sale.failureCause
                saleFailureCause = ((saleFailureCause == null)) ? "" : saleFailureCause;

            // read (sale.isFailure == 1) ? 8 : 0
            saleStockStateGoneBoolean8Boolean2Int8Int04 = ((saleStockState) == (1)) ? (8) : (0);
            // read (sale.isFailure == 1) ? 0 : 8
            saleStockStateGoneBoolean8Boolean2Int0Int82 = ((saleStockState) == (1)) ? (0) : (8);


                // read sale.isFailure == 1
                saleStockStateGoneBoolean8Boolean2 = ((saleStockState) == (1));
        }
        // Runs only for failed items. For example, isFailure 1 with a cause containing the checked
        // literal yields 8 (GONE) for the overlay; any other cause yields 0 (VISIBLE).
        if ((dirtyFlags & 0x20L) != 0) {


                // read sale.failureCause.contains("未开始")
                saleStockStateBoolean2 = (saleFailureCause != null) ? saleFailureCause.contains("未开始") : false;

            if((dirtyFlags & 0x20L) != 0) {
                if(saleStockStateBoolean2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read (sale.failureCause.contains("未开始")) ? 8 : 0
            saleFailureCauseStateVisibility = (saleStockStateBoolean2) ? (8) : (0);
        }

        // The overlay uses the value above when isFailure is 1 and 8 otherwise. The name is then
        // formatted with format_tg_name as its single argument, using textGoodsName's resources.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (sale.isFailure == 1) ? (saleFailureCauseStateVisibility) : (8)
                saleStockStateGoneBoolean8Boolean2Int4Int08 = (saleStockStateGoneBoolean8Boolean2) ? (saleFailureCauseStateVisibility) : (8);
            // read @string/format_tg_name
            androidResourcesStringFormatTgName = textGoodsName.getResources().getString(R.string.format_tg_name, saleName);
        }
        // Writes every view whenever the sale changed or the binding was invalidated. The
        // visibility values are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, saleThumbnail, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageGoodsThumbnail.getContext(), R.drawable.pdplaceholder));
            this.imageGoodsThumbnailState.setVisibility(saleStockStateGoneBoolean8Boolean2Int4Int08);
            // replaceTargetToImage receives the formatted name, the target text "tg" and the ic_tg
            // drawable; a name of "" is still formatted first.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.replaceTargetToImage(this.textGoodsName, androidResourcesStringFormatTgName, "tg", androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textGoodsName.getContext(), R.drawable.ic_tg));
            this.textGoodsPrice.setVisibility(saleStockStateGoneBoolean8Boolean2Int8Int04);
            // The original and new prices are passed without a null fallback, along with the
            // bright red colour.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.formatGoodsPrice(this.textGoodsPrice, saleOPrice, saleNPrice, getColorFromResource(textGoodsPrice, R.color.color_bright_red));
            this.textGoodsState.setVisibility(saleStockStateGoneBoolean8Boolean2Int0Int82);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoodsState, saleFailureCause);
            // A failed item's add icon becomes INVISIBLE rather than GONE, so it still takes up
            // its space.
            this.textSingleSaleAdd.setVisibility(saleStockStateGoneBoolean8Boolean0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
