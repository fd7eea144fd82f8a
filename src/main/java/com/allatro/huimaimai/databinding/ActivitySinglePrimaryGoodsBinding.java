/*
 * Holds the views of the activity_single_primary_goods layout and one bindable
 * TaogouPrimaryGoodsEntity, with static factories that inflate that layout or attach to an
 * existing view of it. Each factory ends in inflateInternal or bind with the same layout id and
 * casts the result to this type. Compared with the combo primary row, there is no count text;
 * instead there is textSinglePrimaryAdd, which is typed as an AppCompatImageView. mPrimary is
 * written only by a subclass's setPrimary and read through getPrimary.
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

public abstract class ActivitySinglePrimaryGoodsBinding extends ViewDataBinding {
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
  public final TextView textGoodsSpec;

  @NonNull
  public final TextView textGoodsState;

  /**
   * Despite its text prefix, this field is an image view, so it takes drawables rather than
   * strings.
   */
  @NonNull
  public final AppCompatImageView textSinglePrimaryAdd;

  @Bindable
  protected TaogouPrimaryGoodsEntity mPrimary;

  /**
   * Eight views arrive in the subclass's order, with the add image last; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivitySinglePrimaryGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageGoodsThumbnail,
      AppCompatImageView imageGoodsThumbnailState, FrameLayout panelGoodsThumbnail,
      TextView textGoodsName, TextView textGoodsPrice, TextView textGoodsSpec,
      TextView textGoodsState, AppCompatImageView textSinglePrimaryAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGoodsThumbnail = imageGoodsThumbnail;
    this.imageGoodsThumbnailState = imageGoodsThumbnailState;
    this.panelGoodsThumbnail = panelGoodsThumbnail;
    this.textGoodsName = textGoodsName;
    this.textGoodsPrice = textGoodsPrice;
    this.textGoodsSpec = textGoodsSpec;
    this.textGoodsState = textGoodsState;
    this.textSinglePrimaryAdd = textSinglePrimaryAdd;
  }

  /**
   * Abstract so that storing mPrimary and scheduling the rebind stay with the class that fills the
   * views.
   */
  public abstract void setPrimary(@Nullable TaogouPrimaryGoodsEntity primary);

  @Nullable
  public TaogouPrimaryGoodsEntity getPrimary() {
    return mPrimary;
  }

  /**
   * Supplies the default component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivitySinglePrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivitySinglePrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySinglePrimaryGoodsBinding>inflateInternal(inflater, R.layout.activity_single_primary_goods, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySinglePrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglePrimaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySinglePrimaryGoodsBinding>inflateInternal(inflater, R.layout.activity_single_primary_goods, null, false, component);
  }

  /**
   * For a view already inflated from activity_single_primary_goods; the cast throws if that layout
   * id maps to another binding type.
   */
  @NonNull
  public static ActivitySinglePrimaryGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySinglePrimaryGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySinglePrimaryGoodsBinding)bind(component, view, R.layout.activity_single_primary_goods);
  }
}
