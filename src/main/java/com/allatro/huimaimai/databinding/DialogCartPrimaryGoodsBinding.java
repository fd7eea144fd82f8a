/*
 * Holds typed references to the views of the dialog_cart_primary_goods layout and one bindable
 * TaogouPrimaryGoodsEntity named primary. Callers get an instance from the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding helpers, and then hand the entity to
 * setPrimary. The concrete subclass decides how the views are filled from that entity. The view
 * fields are final and assigned once in the constructor, so each one keeps pointing at the same
 * view for the life of the binding.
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
import com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogCartPrimaryGoodsBinding extends ViewDataBinding {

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

  @NonNull
  public final TextView textGoodsSpec;

  /**
   * Stored by setPrimary in the concrete subclass and returned unchanged by getPrimary; it stays
   * null until a value is set.
   */
  @Bindable
  protected TaogouPrimaryGoodsEntity mPrimary;

  /**
   * Each view argument is copied into the public field of the same name with no null check, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogCartPrimaryGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FancyButton actionAdd, FancyButton actionReduce, AppCompatImageView imageGoodsThumbnail,
      TextView textCommodityCount, TextView textGoodsName, TextView textGoodsPrice,
      TextView textGoodsSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionAdd = actionAdd;
    this.actionReduce = actionReduce;
    this.imageGoodsThumbnail = imageGoodsThumbnail;
    this.textCommodityCount = textCommodityCount;
    this.textGoodsName = textGoodsName;
    this.textGoodsPrice = textGoodsPrice;
    this.textGoodsSpec = textGoodsSpec;
  }

  /**
   * Abstract so the concrete binding can mark its dirty flags and queue a refresh of the views
   * along with storing the value; null is accepted.
   */
  public abstract void setPrimary(@Nullable TaogouPrimaryGoodsEntity primary);

  @Nullable
  public TaogouPrimaryGoodsEntity getPrimary() {
    return mPrimary;
  }

  @NonNull
  public static DialogCartPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so this behaves like the four-argument overload
    // for callers that configure none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCartPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding made for the new views.
    return ViewDataBinding.<DialogCartPrimaryGoodsBinding>inflateInternal(inflater, R.layout.dialog_cart_primary_goods, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCartPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCartPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached hierarchy that the caller must add to a container
    // itself.
    return ViewDataBinding.<DialogCartPrimaryGoodsBinding>inflateInternal(inflater, R.layout.dialog_cart_primary_goods, null, false, component);
  }

  @NonNull
  public static DialogCartPrimaryGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCartPrimaryGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for an already inflated view;
    // the cast then narrows the result to this type.
    return (DialogCartPrimaryGoodsBinding)bind(component, view, R.layout.dialog_cart_primary_goods);
  }
}
