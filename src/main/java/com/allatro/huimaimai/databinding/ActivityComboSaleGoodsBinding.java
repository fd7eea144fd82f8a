/*
 * Holds the views of the activity_combo_sale_goods layout and one bindable TaogouSaleGoodsEntity,
 * and provides static factories that inflate that layout or attach to an existing view of it.
 * Every factory routes through inflateInternal or bind with the same layout id and casts the
 * result to this type. The views are fixed by the constructor. The entity is kept in mSale, which
 * only a subclass's setSale assigns and getSale returns.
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
import com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity;

public abstract class ActivityComboSaleGoodsBinding extends ViewDataBinding {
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
  public final TextView textGoodsState;

  @Bindable
  protected TaogouSaleGoodsEntity mSale;

  /**
   * Unlike the primary-goods row, this layout has no spec text, so seven views are passed in the
   * subclass's order.
   */
  protected ActivityComboSaleGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageGoodsThumbnail,
      AppCompatImageView imageGoodsThumbnailState, FrameLayout panelGoodsThumbnail,
      TextView textGoodsCount, TextView textGoodsName, TextView textGoodsPrice,
      TextView textGoodsState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGoodsThumbnail = imageGoodsThumbnail;
    this.imageGoodsThumbnailState = imageGoodsThumbnailState;
    this.panelGoodsThumbnail = panelGoodsThumbnail;
    this.textGoodsCount = textGoodsCount;
    this.textGoodsName = textGoodsName;
    this.textGoodsPrice = textGoodsPrice;
    this.textGoodsState = textGoodsState;
  }

  /**
   * Abstract so that the subclass which stores mSale also marks the binding dirty and requests the
   * rebind.
   */
  public abstract void setSale(@Nullable TaogouSaleGoodsEntity sale);

  @Nullable
  public TaogouSaleGoodsEntity getSale() {
    return mSale;
  }

  /**
   * Fills in the default component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivityComboSaleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters and, only when attachToRoot is true, also becomes the
   * parent of the inflated view.
   */
  @NonNull
  @Deprecated
  public static ActivityComboSaleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComboSaleGoodsBinding>inflateInternal(inflater, R.layout.activity_combo_sale_goods, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the caller places getRoot() into a container itself.
   */
  @NonNull
  public static ActivityComboSaleGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboSaleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComboSaleGoodsBinding>inflateInternal(inflater, R.layout.activity_combo_sale_goods, null, false, component);
  }

  /**
   * For a view already inflated from activity_combo_sale_goods; a different binding type behind
   * that layout id makes the cast throw.
   */
  @NonNull
  public static ActivityComboSaleGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboSaleGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityComboSaleGoodsBinding)bind(component, view, R.layout.activity_combo_sale_goods);
  }
}
