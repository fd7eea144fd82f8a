package com.allatro.huimaimai.taogou.kt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.allatro.huimaimai.R
import com.allatro.huimaimai.databinding.ActivityTaogouChooseTabBinding
import com.allatro.huimaimai.taogou.kt.entity.TaogouCategory

/**
 * Tab list adapter whose selectedPosition setter marks exactly one category as checked and
 * redraws, while convert binds each category into its row.
 */
class TaogouTabAdapter :
    BaseQuickAdapter<TaogouCategory, BaseDataBindingHolder<ActivityTaogouChooseTabBinding>>(
        R.layout.activity_taogou_choose_tab,
        ArrayList()
    ) {

    var selectedPosition: Int = 0
        set(position) {
            field = position
            val itemCount = itemCount
            if (itemCount > 0) {
                // With three items and position 1, the flags become false, true, false; a position
                // outside the list leaves none checked.
                for (i in 0 until itemCount) {
                    val item = getItem(i)
                    item?.isChecked = position == i
                }
            }
            notifyDataSetChanged()
        }

    override fun convert(
        helper: BaseDataBindingHolder<ActivityTaogouChooseTabBinding>,
        item: TaogouCategory?
    ) {
        helper.layoutBinding?.tab = item
        // Runs the binding at once so the row shows its checked state before it is drawn.
        helper.layoutBinding?.executePendingBindings()
    }
}
