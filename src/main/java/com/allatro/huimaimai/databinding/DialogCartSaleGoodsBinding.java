/*
 * Holds typed references to the views of the dialog_cart_sale_goods layout and one bindable
 * TaogouSaleGoodsEntity named sale. Callers get an instance from the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding helpers, then call setSale. The concrete
 * subclass turns the entity into view content. Unlike the primary goods binding there is no spec
 * text view.
 */
package com.allatro.huimaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogCartSaleGoodsBinding extends ViewDataBinding {

  @NonNull
  public final FancyButton actionAdd;
  @NonNull
  public final FancyButton actionReduce;
  @NonNull
  public final AppCompatImageView imageGoodsThumbnail;
  @NonNull
  public final TextView textCommodityCount;

  @NonNull
  public final TextView textGoodsName;

  @NonNull
  public final TextView textGoodsPrice;

  /**
   * Stored by setSale in the concrete subclass and returned unchanged by getSale; null until a
   * value is set.
   */
  @Bindable
  protected TaogouSaleGoodsEntity mSale;

  /**
   * Each view argument is assigned to the public field of the same name without a null check;
   * _localFieldCount is forwarded to ViewDataBinding.
   */
  protected DialogCartSaleGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton actionAdd, FancyButton actionReduce, AppCompatImageView imageGoodsThumbnail,
      TextView textCommodityCount, TextView textGoodsName, TextView textGoodsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionAdd = actionAdd;
    this.actionReduce = actionReduce;
    this.imageGoodsThumbnail = imageGoodsThumbnail;
    this.textCommodityCount = textCommodityCount;
    this.textGoodsName = textGoodsName;
    this.textGoodsPrice = textGoodsPrice;
  }

  /**
   * Abstract so the concrete binding can flag its views for refresh when the value changes; null
   * is accepted.
   */
  public abstract void setSale(@Nullable TaogouSaleGoodsEntity sale);

  @Nullable
  public TaogouSaleGoodsEntity getSale() {
    return mSale;
  }

  @NonNull
  public static DialogCartSaleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, matching the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCartSaleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_cart_sale_goods into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<DialogCartSaleGoodsBinding>inflateInternal(inflater, R.layout.dialog_cart_sale_goods, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCartSaleGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCartSaleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached hierarchy the caller must attach itself.
    return ViewDataBinding.<DialogCartSaleGoodsBinding>inflateInternal(inflater, R.layout.dialog_cart_sale_goods, null, false, component);
  }

  @NonNull
  public static DialogCartSaleGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCartSaleGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for an existing view, and the cast narrows it to
    // this type.
    return (DialogCartSaleGoodsBinding)bind(component, view, R.layout.dialog_cart_sale_goods);
  }
}
