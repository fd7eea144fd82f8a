/*
 * Holds typed references to the views of the dialog_taogou_explain_layout layout: a FancyButton
 * and an image for closing, a MaxLinearLayout and a text view. There is no bindable variable, so
 * all content comes from the layout or from callers setting the views directly. Instances come
 * from the static inflate or bind factories, which all pass this layout id to ViewDataBinding
 * helpers.
 */
package com.allatro.huimaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.taogou.view.MaxLinearLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class DialogTaogouExplainLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FancyButton actionDialogClose;
  @NonNull
  public final AppCompatImageView imageDialogClose;
  /**
   * The root of the layout, taken from slot 0 of the bindings array by the concrete subclass.
   */
  @NonNull
  public final MaxLinearLayout maxlinearlayout;
  @NonNull
  public final TextView taogouExplainText;

  /**
   * Each view argument is stored in the matching public field without checks.
   */
  protected DialogTaogouExplainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FancyButton actionDialogClose, AppCompatImageView imageDialogClose,
      MaxLinearLayout maxlinearlayout, TextView taogouExplainText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDialogClose = actionDialogClose;
    this.imageDialogClose = imageDialogClose;
    this.maxlinearlayout = maxlinearlayout;
    this.taogouExplainText = taogouExplainText;
  }

  @NonNull
  public static DialogTaogouExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaogouExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<DialogTaogouExplainLayoutBinding>inflateInternal(inflater, R.layout.dialog_taogou_explain_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaogouExplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaogouExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached hierarchy for the caller to place.
    return ViewDataBinding.<DialogTaogouExplainLayoutBinding>inflateInternal(inflater, R.layout.dialog_taogou_explain_layout, null, false, component);
  }

  @NonNull
  public static DialogTaogouExplainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaogouExplainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class for an already inflated view; the cast narrows the
    // result.
    return (DialogTaogouExplainLayoutBinding)bind(component, view, R.layout.dialog_taogou_explain_layout);
  }
}
