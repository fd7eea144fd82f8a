/*
 * View holder for quick adapters that binds a data binding object to its item view.
 */
package com.allatro.huimaimai.taogou.kt.adapter

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseViewHolder

class BaseDataBindingHolder<V : ViewDataBinding>(view: View) :
    BaseViewHolder(view) {

    /**
     * Stays null when the view has no data binding layout.
     */
    val layoutBinding = DataBindingUtil.bind<V>(view)

}
