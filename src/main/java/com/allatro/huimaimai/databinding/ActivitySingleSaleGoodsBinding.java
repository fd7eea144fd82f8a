/*
 * Declares the views and the bindable sale entity of the single-sale-goods row, plus static
 * factories that inflate or bind that layout. Each inflate or bind overload without a component
 * argument forwards to its deprecated sibling with the default DataBindingComponent. That sibling
 * calls ViewDataBinding to inflate R.layout.activity_single_sale_goods or to bind a view already
 * inflated from it. setSale is abstract, so the concrete binding class decides how the entity
 * reaches the views.
 */
package com.allatro.huimaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity;

public abstract class ActivitySingleSaleGoodsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageGoodsThumbnail;
    @NonNull
    public final AppCompatImageView imageGoodsThumbnailState;
    @NonNull
    public final FrameLayout panelGoodsThumbnail;
    @NonNull
    public final TextView textGoodsName;
    @NonNull
    public final TextView textGoodsPrice;
    @NonNull
    public final TextView textGoodsState;
    @NonNull
    public final AppCompatImageView textSingleSaleAdd;
    /**
     * Holds the last entity passed to setSale; getSale returns it, and it stays null until a sale
     * is set.
     */
    @Bindable
    protected TaogouSaleGoodsEntity mSale;

    /**
     * The subclass constructor locates the views and casts them before passing them in;
     * _localFieldCount is the number of observable fields the base class tracks.
     */
    protected ActivitySingleSaleGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView imageGoodsThumbnail, AppCompatImageView imageGoodsThumbnailState
        , FrameLayout panelGoodsThumbnail, TextView textGoodsName, TextView textGoodsPrice
        , TextView textGoodsState, AppCompatImageView textSingleSaleAdd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGoodsThumbnail = imageGoodsThumbnail;
        this.imageGoodsThumbnailState = imageGoodsThumbnailState;
        this.panelGoodsThumbnail = panelGoodsThumbnail;
        this.textGoodsName = textGoodsName;
        this.textGoodsPrice = textGoodsPrice;
        this.textGoodsState = textGoodsState;
        this.textSingleSaleAdd = textSingleSaleAdd;
    }
    /**
     * The concrete binding implements this by storing the entity, flagging it dirty and requesting
     * a rebind.
     */
    public abstract void setSale(@Nullable TaogouSaleGoodsEntity Sale);
    @Nullable
    public TaogouSaleGoodsEntity getSale() {
        return mSale;
    }
    @NonNull
    public static ActivitySingleSaleGoodsBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
        // root supplies the parent for the inflated layout, and attachToParent decides whether the
        // layout is added to it.
        return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySingleSaleGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivitySingleSaleGoodsBinding>inflateInternal(inflater, com.allatro.huimaimai.R.layout.activity_single_sale_goods, root, attachToParent, component);
    }
    @NonNull
    public static ActivitySingleSaleGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySingleSaleGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivitySingleSaleGoodsBinding>inflateInternal(inflater, com.allatro.huimaimai.R.layout.activity_single_sale_goods, null, false, component);
    }
    public static ActivitySingleSaleGoodsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySingleSaleGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from activity_single_sale_goods and casts the
        // result to this type.
        return (ActivitySingleSaleGoodsBinding)bind(component, view, com.allatro.huimaimai.R.layout.activity_single_sale_goods);
    }
}
