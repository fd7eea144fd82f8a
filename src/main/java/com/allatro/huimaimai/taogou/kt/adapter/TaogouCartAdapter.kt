package com.allatro.huimaimai.taogou.kt.adapter

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allatro.huimaimai.R

/**
 * Shopping cart list adapter with two row types, each mapped to its own layout, binding each row's
 * item into the layout's binding.
 */
class TaogouCartAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseDataBindingHolder<ViewDataBinding>>(data) {

    companion object {
        const val ITEM_CART_PRIMARY_GOODS = 1721
        const val ITEM_CART_SALE_GOODS = 1722
    }

    init {
        addItemType(ITEM_CART_PRIMARY_GOODS, R.layout.dialog_cart_primary_goods)
        addItemType(ITEM_CART_SALE_GOODS, R.layout.dialog_cart_sale_goods)
    }

    override fun convert(helper: BaseDataBindingHolder<ViewDataBinding>, item: MultiItemEntity?) {
        // A row without a binding is skipped, and its buttons get no click listeners either.
        val layoutBinding = helper.layoutBinding ?: return
        // Binding variable ids as generated for the item layouts
        when (helper.itemViewType) {
            ITEM_CART_PRIMARY_GOODS -> {
                layoutBinding.setVariable(1, item)
            }

            ITEM_CART_SALE_GOODS -> {
                layoutBinding.setVariable(2, item)
            }
        }
        // Both row types register the reduce and add buttons, so their clicks reach the adapter's
        // child click listener.
        helper.addOnClickListener(R.id.action_reduce).addOnClickListener(R.id.action_add)
    }
}
