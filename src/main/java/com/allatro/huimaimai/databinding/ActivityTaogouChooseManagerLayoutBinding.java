/*
 * Declares the views and variables of the binding for activity_taogou_choose_manager_layout, plus
 * the static factories that inflate or bind that layout. Each view field is captured once in the
 * constructor and never reassigned. The two bindable variables, cm and pack, have concrete getters
 * but abstract setters, so a subclass decides how setting them refreshes the views. Every inflate
 * and bind overload leads to ViewDataBinding.inflateInternal or bind with the same layout
 * resource, and the default binding component is used when none is given.
 */
package com.allatro.huimaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.kt.TaogouChooseManagerActivity;
import com.allatro.huimaimai.taogou.kt.entity.TaogouPackEntity;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class ActivityTaogouChooseManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckedTextView actionDialogSwitch;

  @NonNull
  public final FancyButton actionSettleAccounts;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final View header;

  @NonNull
  public final AppCompatImageView imageGoodsThumbnail;

  @NonNull
  public final RecyclerView taogouContentsContainer;

  @NonNull
  public final LinearLayout taogouManagerBottomPanel;

  @NonNull
  public final RecyclerView taogouTabsContainer;

  @NonNull
  public final TextView textActivityExplain;

  @NonNull
  public final TextView textActivityName;

  @NonNull
  public final TextView textActivityTime;

  @NonNull
  public final TextView textNameLabel;

  @NonNull
  public final TextView textTaogouLabel;

  /**
   * Holds the activity whose state the layout reads; it is written through setCm so the subclass
   * can mark views for rebinding.
   */
  @Bindable
  protected TaogouChooseManagerActivity mCm;

  /**
   * Holds the pack whose fields fill the header; it is written through setPack rather than
   * directly.
   */
  @Bindable
  protected TaogouPackEntity mPack;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks for change listeners;
   * the views arrive already resolved and are only stored.
   */
  protected ActivityTaogouChooseManagerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckedTextView actionDialogSwitch,
      FancyButton actionSettleAccounts, AppBarLayout appbarLayout, View header,
      AppCompatImageView imageGoodsThumbnail, RecyclerView taogouContentsContainer,
      LinearLayout taogouManagerBottomPanel, RecyclerView taogouTabsContainer,
      TextView textActivityExplain, TextView textActivityName, TextView textActivityTime,
      TextView textNameLabel, TextView textTaogouLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDialogSwitch = actionDialogSwitch;
    this.actionSettleAccounts = actionSettleAccounts;
    this.appbarLayout = appbarLayout;
    this.header = header;
    this.imageGoodsThumbnail = imageGoodsThumbnail;
    this.taogouContentsContainer = taogouContentsContainer;
    this.taogouManagerBottomPanel = taogouManagerBottomPanel;
    this.taogouTabsContainer = taogouTabsContainer;
    this.textActivityExplain = textActivityExplain;
    this.textActivityName = textActivityName;
    this.textActivityTime = textActivityTime;
    this.textNameLabel = textNameLabel;
    this.textTaogouLabel = textTaogouLabel;
  }

  public abstract void setCm(@Nullable TaogouChooseManagerActivity cm);

  @Nullable
  public TaogouChooseManagerActivity getCm() {
    return mCm;
  }

  public abstract void setPack(@Nullable TaogouPackEntity pack);

  @Nullable
  public TaogouPackEntity getPack() {
    return mPack;
  }

  @NonNull
  public static ActivityTaogouChooseManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent container, the inflated root is returned standalone and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaogouChooseManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false gives a detached view tree; the cast holds because this
    // layout resource maps to this binding type.
    return (ActivityTaogouChooseManagerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_taogou_choose_manager_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTaogouChooseManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added to root as well as returned through
    // the binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaogouChooseManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityTaogouChooseManagerLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_taogou_choose_manager_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTaogouChooseManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaogouChooseManagerLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view tree that was already inflated from this layout, instead of inflating a new
    // one.
    return (ActivityTaogouChooseManagerLayoutBinding)bind(bindingComponent, view, R.layout.activity_taogou_choose_manager_layout);
  }
}
