/*
 * Declares the single checked text view and the bindable category of the choose-tab item layout,
 * plus static factories that inflate or bind R.layout.activity_taogou_choose_tab. The overloads
 * without a component argument forward to their deprecated siblings with the default
 * DataBindingComponent, and those call ViewDataBinding to do the inflating or binding. setTab is
 * left to the concrete binding.
 */
package com.allatro.huimaimai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.taogou.kt.entity.TaogouCategory;

public abstract class ActivityTaogouChooseTabBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckedTextView textTaogouChooseTab;
    /**
     * Holds the last category passed to setTab; getTab returns it, and it is null until a tab is
     * set.
     */
    @Bindable
    protected TaogouCategory mTab;

    /**
     * The subclass passes the checked text view already cast; it is the layout's only bound view.
     */
    protected ActivityTaogouChooseTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckedTextView textTaogouChooseTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTaogouChooseTab = textTaogouChooseTab;
    }
    /**
     * The concrete binding stores the category, marks it dirty and requests a rebind.
     */
    public abstract void setTab(@Nullable TaogouCategory Tab);
    @Nullable
    public TaogouCategory getTab() {
        return mTab;
    }
    @NonNull
    public static ActivityTaogouChooseTabBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
        // root is the parent for the inflated layout, and attachToParent decides whether the
        // layout is added to it.
        return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaogouChooseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityTaogouChooseTabBinding>inflateInternal(inflater, com.allatro.huimaimai.R.layout.activity_taogou_choose_tab, root, attachToParent, component);
    }
    @NonNull
    public static ActivityTaogouChooseTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaogouChooseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityTaogouChooseTabBinding>inflateInternal(inflater, com.allatro.huimaimai.R.layout.activity_taogou_choose_tab, null, false, component);
    }
    public static ActivityTaogouChooseTabBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaogouChooseTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for a view inflated from activity_taogou_choose_tab.
        return (ActivityTaogouChooseTabBinding)bind(component, view, com.allatro.huimaimai.R.layout.activity_taogou_choose_tab);
    }
}
