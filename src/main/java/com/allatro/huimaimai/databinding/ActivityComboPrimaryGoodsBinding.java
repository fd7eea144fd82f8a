/*
 * Holds the views of the activity_combo_primary_goods layout and one bindable
 * TaogouPrimaryGoodsEntity, and offers static factories that inflate that layout or attach to an
 * existing view of it. Every factory ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id, so the object returned is whatever binding the Data Binding library maps to that id,
 * cast to this type. The views are set once in the constructor and never change. The entity lives
 * in mPrimary, which only a subclass's setPrimary writes and which getPrimary reads back.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity;

public abstract class ActivityComboPrimaryGoodsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageGoodsThumbnail;

  @NonNull
  public final AppCompatImageView imageGoodsThumbnailState;

  @NonNull
  public final FrameLayout panelGoodsThumbnail;

  @NonNull
  public final TextView textGoodsCount;

  @NonNull
  public final TextView textGoodsName;

  @NonNull
  public final TextView textGoodsPrice;

  @NonNull
  public final TextView textGoodsSpec;

  @NonNull
  public final TextView textGoodsState;

  @Bindable
  protected TaogouPrimaryGoodsEntity mPrimary;

  /**
   * The view arguments arrive in the order the subclass takes them out of the inflated layout;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityComboPrimaryGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageGoodsThumbnail,
      AppCompatImageView imageGoodsThumbnailState, FrameLayout panelGoodsThumbnail,
      TextView textGoodsCount, TextView textGoodsName, TextView textGoodsPrice,
      TextView textGoodsSpec, TextView textGoodsState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGoodsThumbnail = imageGoodsThumbnail;
    this.imageGoodsThumbnailState = imageGoodsThumbnailState;
    this.panelGoodsThumbnail = panelGoodsThumbnail;
    this.textGoodsCount = textGoodsCount;
    this.textGoodsName = textGoodsName;
    this.textGoodsPrice = textGoodsPrice;
    this.textGoodsSpec = textGoodsSpec;
    this.textGoodsState = textGoodsState;
  }

  /**
   * Left abstract so that the class which writes entity values into the views also stores mPrimary
   * and schedules the rebind.
   */
  public abstract void setPrimary(@Nullable TaogouPrimaryGoodsEntity primary);

  @Nullable
  public TaogouPrimaryGoodsEntity getPrimary() {
    return mPrimary;
  }

  /**
   * Shorthand that supplies DataBindingUtil.getDefaultComponent() and defers to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityComboPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_combo_primary_goods; root supplies the layout parameters and, when
   * attachToRoot is true, also receives the inflated view.
   */
  @NonNull
  @Deprecated
  public static ActivityComboPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComboPrimaryGoodsBinding>inflateInternal(inflater, R.layout.activity_combo_primary_goods, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivityComboPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboPrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComboPrimaryGoodsBinding>inflateInternal(inflater, R.layout.activity_combo_primary_goods, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout; the cast throws ClassCastException if
   * that layout id maps to another binding type.
   */
  @NonNull
  public static ActivityComboPrimaryGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboPrimaryGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityComboPrimaryGoodsBinding)bind(component, view, R.layout.activity_combo_primary_goods);
  }
}
