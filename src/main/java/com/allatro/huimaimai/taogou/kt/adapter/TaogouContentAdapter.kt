package com.allatro.huimaimai.taogou.kt.adapter

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allatro.huimaimai.R

/**
 * Goods list adapter that starts empty and maps five row types to layouts; convert binds each
 * row's item into its layout through a variable shared by the primary types, one shared by the
 * sale types, and one for the tab row. Only some types register add buttons for child click
 * callbacks.
 */
class TaogouContentAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseDataBindingHolder<ViewDataBinding>>(
        ArrayList()
    ) {

    companion object {

        const val ITEM_COMBO_PRIMARY_GOODS = 1801

        const val ITEM_COMBO_SALE_GOODS = 1802

        const val ITEM_SINGLE_PRIMARY_GOODS = 1803

        const val ITEM_SINGLE_SALE_GOODS = 1804

        const val ITEM_COMBO_TAB = 1805

    }

    init {
        addItemType(ITEM_COMBO_PRIMARY_GOODS, R.layout.activity_combo_primary_goods)

        addItemType(ITEM_COMBO_SALE_GOODS, R.layout.activity_combo_sale_goods)

        addItemType(ITEM_SINGLE_PRIMARY_GOODS, R.layout.activity_single_primary_goods)

        addItemType(ITEM_SINGLE_SALE_GOODS, R.layout.activity_single_sale_goods)

        addItemType(ITEM_COMBO_TAB, R.layout.activity_combo_tab)
    }

    override fun convert(helper: BaseDataBindingHolder<ViewDataBinding>, item: MultiItemEntity?) {
        // Rows without a binding return early, so none of their click listeners are added either.
        val layoutBinding = helper.layoutBinding ?: return
        // Binding variable ids as generated for the item layouts
        when (helper.itemViewType) {
            ITEM_COMBO_PRIMARY_GOODS, ITEM_SINGLE_PRIMARY_GOODS -> {
                layoutBinding.setVariable(1, item)
                // The combo and single primary types share the binding, but only the single
                // variant gets an add-button listener.
                if (helper.itemViewType == ITEM_SINGLE_PRIMARY_GOODS)
                    helper.addOnClickListener(R.id.text_single_primary_add)
            }

            ITEM_COMBO_SALE_GOODS, ITEM_SINGLE_SALE_GOODS -> {
                layoutBinding.setVariable(2, item)
                // Likewise, only the single sale variant registers its add button.
                if (helper.itemViewType == ITEM_SINGLE_SALE_GOODS)
                    helper.addOnClickListener(R.id.text_single_sale_add)
            }

            ITEM_COMBO_TAB -> {
                layoutBinding.setVariable(3, item)
                helper.addOnClickListener(R.id.image_goods_add)
            }
        }
    }
}
