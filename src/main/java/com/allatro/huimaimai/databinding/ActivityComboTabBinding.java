/*
 * Holds the add-goods image of the activity_combo_tab layout and one bindable ComboTabEntity, with
 * static factories that inflate that layout or attach to an existing view of it. Every factory
 * ends in inflateInternal or bind with the same layout id and casts the result to this type. Only
 * imageGoodsAdd is exposed as a field. The entity lives in mTab, which setTab in a subclass
 * assigns and getTab reads.
 */
package com.allatro.huimaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.entity.ComboTabEntity;

public abstract class ActivityComboTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageGoodsAdd;

  @Bindable
  protected ComboTabEntity mTab;

  /**
   * Only one view is passed to this layer; any other bound views are kept by the subclass.
   */
  protected ActivityComboTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageGoodsAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGoodsAdd = imageGoodsAdd;
  }

  /**
   * Abstract so that storing mTab and scheduling the rebind stay with the class that writes the
   * views.
   */
  public abstract void setTab(@Nullable ComboTabEntity tab);

  @Nullable
  public ComboTabEntity getTab() {
    return mTab;
  }

  /**
   * Adds the default component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivityComboTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters and becomes the parent only if attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivityComboTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComboTabBinding>inflateInternal(inflater, R.layout.activity_combo_tab, root, attachToRoot, component);
  }

  /**
   * Creates the layout detached, so the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityComboTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComboTabBinding>inflateInternal(inflater, R.layout.activity_combo_tab, null, false, component);
  }

  /**
   * Binds an already inflated activity_combo_tab view; the cast throws if that layout id maps to
   * another binding type.
   */
  @NonNull
  public static ActivityComboTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityComboTabBinding)bind(component, view, R.layout.activity_combo_tab);
  }
}
