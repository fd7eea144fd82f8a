/*
 * Backs a drop-down cart popup for bundle purchases. Each primary goods row can carry sale goods
 * as sub items, which appear as child rows beneath it when the primary is expanded. Entries added
 * before onCreate live in globalItemEntities; once the adapter exists, every read and write goes
 * through the adapter instead, which is why nearly every helper branches on whether adapter is
 * initialized. primaryGoodsPositions caches the row indexes of primary rows and must be rebuilt by
 * updatePrimaryPositions after any row is inserted, removed, expanded or collapsed. That rebuild
 * also recomputes totals and pushes them to the hosting TaogouChooseManagerActivity, which the
 * context is cast to and which supplies the sale goods limit for a given primary count.
 */
package com.allatro.huimaimai.taogou.kt.window

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allatro.huimaimai.R
import com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity
import com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity
import com.allatro.huimaimai.taogou.kt.TaogouChooseManagerActivity
import com.allatro.huimaimai.taogou.kt.adapter.TaogouCartAdapter
import com.luck.picture.lib.tools.ToastUtils
import com.lxj.xpopup.impl.PartShadowPopupView
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.math.BigDecimal
import java.math.MathContext
import java.util.LinkedList

class TaogouCartWindow(context: Context
) : PartShadowPopupView(context) {

    private lateinit var adapter: TaogouCartAdapter

    /**
     * Holds cart rows added before onCreate; onCreate hands this list to the adapter as its
     * starting data.
     */
    private val globalItemEntities = ArrayList<MultiItemEntity>()

    /**
     * Ascending row indexes of primary rows; sale rows sit between one primary index and the next,
     * so the owner of a sale row is the nearest primary index at or above it.
     */
    private val primaryGoodsPositions = LinkedList<Int>()

    /**
     * Empties the pending list, the cached positions and the adapter rows; rebuilding positions on
     * the empty cart then reports zero counts and totals to the activity.
     */
    private val clickListener = View.OnClickListener {
        globalItemEntities.clear()
        primaryGoodsPositions.clear()
        adapter.setNewData(ArrayList<MultiItemEntity>())
        updatePrimaryPositions()
    }

    private val mSwipeMenuCreator: SwipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(
            menu: SwipeMenu,
            rightMenu: SwipeMenu,
            position: Int
        ) {
            // Every row gets one right-side delete button, 80dp wide and as tall as the row.
            val item = SwipeMenuItem(context)
            item.setBackgroundColor(ContextCompat.getColor(context, R.color.color_red_style1))
            item.setText(R.string.personal_address_manager_delete)
            item.setTextColorResource(R.color.white)
            item.textSize = 14
            item.width = resources.getDimensionPixelSize(R.dimen.dp_80)
            item.height = ViewGroup.LayoutParams.MATCH_PARENT
            rightMenu.addMenuItem(item)
        }
    }

    // 条目类型: 1721 为主商品, 1722 为套购子商品
    private val mMenuClickListener = OnItemMenuClickListener { bridge, position ->
        val entity = adapter.getItem(position)
        // Swipe delete. A primary row is removed only if the remaining primaries still allow the
        // sale goods that would be left; a sale row is also detached from its owning primary.
        when (entity?.itemType) {
            TaogouCartAdapter.ITEM_CART_PRIMARY_GOODS -> {
                val allPrimaryCount = findByAllPrimaryCount()
                // Primary count left once this row goes; for example, a total of 3 with this row
                // at 1 gives 2.
                val allPrimaryAndOtherAllSaleCount = allPrimaryCount - (entity as TaogouPrimaryGoodsEntity).count
                val childCount = (context as TaogouChooseManagerActivity).getAllowMaxChildCount(
                    allPrimaryAndOtherAllSaleCount
                )
                val allSaleCount = findByAllSaleCount()
                // Sale goods that would remain are all sales minus those under this row; for
                // example, 6 in total, 1 under this row and an allowance of 4 leave 5 > 4, so the
                // toast asks to remove 1 first.
                if (allSaleCount - findSaleCountByPrimaryIndex(position) > childCount) {

                    ToastUtils.s(context, "请先减少" + (allSaleCount - findSaleCountByPrimaryIndex(position) - childCount) + "个套购商品")

                } else {
                    adapter.remove(position)
                }

            }
            TaogouCartAdapter.ITEM_CART_SALE_GOODS -> {
                // Removing the sub item keeps subItems in step with the rows, since totals and the
                // JSON export read subItems rather than rows.
                val primaryPosition = findPrimaryPositionBySaleIndex(position)
                val primaryGoodsEntity: TaogouPrimaryGoodsEntity = adapter.getItem(primaryPosition) as TaogouPrimaryGoodsEntity
                primaryGoodsEntity.removeSubItem(entity as TaogouSaleGoodsEntity)
                adapter.remove(position)
            }
        }

        // Runs after either branch, including a refused delete, so positions and totals are
        // rebuilt every time.
        bridge.closeMenu()
        updatePrimaryPositions()
    }

    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val entity = this.adapter.getItem(position)
        // Only primary rows toggle; expanding or collapsing inserts or drops child rows and shifts
        // later indexes, so positions are rebuilt.
        if (entity is TaogouPrimaryGoodsEntity) {
            if (entity.isExpanded) {
                this.adapter.collapse(position)
            } else {
                this.adapter.expand(position)
            }
            updatePrimaryPositions()
        }
    }

    private val childClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        val entity = this.adapter.getItem(position)
        when (entity?.itemType) {
            TaogouCartAdapter.ITEM_CART_PRIMARY_GOODS -> {
                entity as TaogouPrimaryGoodsEntity

                // Reducing a primary stops at 1. It is also refused if one fewer primary would no
                // longer allow the current sale goods total, and the toast gives how many to
                // remove first.
                if (view.id == R.id.action_reduce) {
                    if (entity.count <= 1) {
                        return@OnItemChildClickListener
                    }
                    val allPrimaryCount = findByAllPrimaryCount()
                    val childCount = (context as TaogouChooseManagerActivity).getAllowMaxChildCount(
                        allPrimaryCount - 1
                    )
                    val allSaleCount = findByAllSaleCount()
                    if (allSaleCount > childCount) {

                        ToastUtils.s(context, "请先减少" + (allSaleCount - childCount) + "个套购商品")

                        return@OnItemChildClickListener
                    }
                    entity.count--
                }

                // Adding to a primary is not checked against any limit.
                if (view.id == R.id.action_add) {
                    entity.count++
                }

                // Writes the entity back at the same position so the row rebinds with its new
                // count.
                this.adapter.setData(position, entity)
            }
            TaogouCartAdapter.ITEM_CART_SALE_GOODS -> {

                // A sale row with no primary at or above it is ignored.
                if (findPrimaryPositionBySaleIndex(position) < 0) {
                    return@OnItemChildClickListener
                }

                entity as TaogouSaleGoodsEntity

                // A sale count can drop to 1 but not lower; removing the row goes through the
                // swipe menu.
                if (view.id == R.id.action_reduce && entity.count > 1) {
                    entity.count--
                }

                if (view.id == R.id.action_add) {
                    val allPrimaryCount = findByAllPrimaryCount()
                    val childCount = (context as TaogouChooseManagerActivity).getAllowMaxChildCount(
                        allPrimaryCount
                    )
                    // The total must be strictly below the allowance for one more to fit; for
                    // example, an allowance of 4 with 4 sales already shows the over-limit toast.
                    if (findByAllSaleCount() < childCount) {

                        entity.count++

                    } else {
                        ToastUtils.s(context, "套购商品数量超限")
                    }
                }

                this.adapter.setData(position, entity)

            }
        }

        // Counts change but no rows move, so only totals are recomputed, not positions.
        updateSummation()
    }

    /**
     * 查询主商品索引
     */
    private fun findPrimaryPositionBySaleIndex(saleIndex: Int): Int {

        // Walks upward from the sale row. With primaries at [0, 3], index 5 checks 5, 4 and 3 and
        // returns 3; if no primary index is reached before going below 0, the result is -1.
        var mIndex = saleIndex

        while (mIndex >= 0) {
            if (primaryGoodsPositions.contains(mIndex)) {
                return mIndex
            }
            mIndex--
        }

        return -1
    }

    /**
     * 查询主商品索引中相同商品的索引否则返还-1
     */
    private fun findPrimaryPositionByGoodsId(goodsId: String): Int {

        // Matches on the entity id and returns the first primary row with that id, or -1; rows the
        // adapter returns null for are skipped.
        primaryGoodsPositions.forEach {

            val entity: TaogouPrimaryGoodsEntity

            if (!this::adapter.isInitialized) {
                entity = globalItemEntities[it] as TaogouPrimaryGoodsEntity
            } else {
                entity = (adapter.getItem(it) ?: return@forEach) as TaogouPrimaryGoodsEntity
            }

            if (TextUtils.equals(entity.id, goodsId)) {
                return it
            }
        }

        return -1
    }

    /**
     * 查询包含相同子商品的主商品索引，否则返还0
     */
    private fun findSalePositionByGoodsId(goodsId: String): Int {

        // Starts at 0, so a sale not yet under any primary goes to the row at index 0, where
        // addPrimaryGoodsEntity inserts new primaries.
        var position = 0

        primaryGoodsPositions.forEach {

            val entity: TaogouPrimaryGoodsEntity

            if (!this::adapter.isInitialized) {
                entity = globalItemEntities[it] as TaogouPrimaryGoodsEntity
            } else {
                entity = adapter.getItem(it) as TaogouPrimaryGoodsEntity
            }

            // The break only ends the scan of this primary; later primaries still overwrite
            // position, so the last matching primary wins.
            for (sale in entity.subItems) {
                if (TextUtils.equals(sale.proId, goodsId)) {
                    position = it
                    break
                }
            }
        }

        return position
    }

    /**
     * 刷新主商品索引
     */
    private fun updatePrimaryPositions() {

        primaryGoodsPositions.clear()

        val count: Int

        // Before onCreate the pending list is scanned, afterwards the adapter's current rows, so
        // children of a collapsed primary occupy no index.
        if (!this::adapter.isInitialized) {
            count = globalItemEntities.size
        } else {
            count = adapter.itemCount
        }

        // With count 0 the range is empty and the cache stays empty.
        for (position in 0..(count - 1)) {

            val entity: MultiItemEntity?

            if (!this::adapter.isInitialized) {
                entity = globalItemEntities[position]
            } else {
                entity = adapter.getItem(position)
            }

            if (entity?.itemType == TaogouCartAdapter.ITEM_CART_PRIMARY_GOODS) {
                primaryGoodsPositions.add(position)
            }
        }

        // Every rebuild ends with a totals refresh, so code that changes rows only needs to call
        // this.
        updateSummation()
    }

    fun updateCartTips(count: Int) {

        // Does nothing if the tips view is not in the inflated layout.
        findViewById<TextView>(R.id.taogou_cart_tips)?.apply {
            this@TaogouCartWindow.resources.getString(R.string.format_tg_buy_tips, count)?.let { text = it }
        }
    }

    /**
     * 更新商品总额计算
     */
    private fun updateSummation() {

        var count = 0
        // Every product and sum uses BigDecimal with DECIMAL64, which keeps 16 significant digits
        // with half-even rounding.
        var oTotal = BigDecimal(0)
        var nTotal = BigDecimal(0)
        val mathContext = MathContext.DECIMAL64

        // 除去子商品
        var primaryCount = 0


        // For example, a primary at oPrice 10, nPrice 8 and count 2 with one sale at 5 and 4,
        // count 1, gives count 3, primaryCount 2 and nTotal 20, and setSummation receives 25 minus
        // 20 = 5 as the difference.
        primaryGoodsPositions.forEach {

            val primaryEntity: TaogouPrimaryGoodsEntity
            if (!this::adapter.isInitialized) {
                primaryEntity = globalItemEntities[it] as TaogouPrimaryGoodsEntity
            } else {
                primaryEntity = (adapter.getItem(it) ?: return@forEach) as TaogouPrimaryGoodsEntity
            }

            // primaryCount covers primaries only, while count also takes in their sale goods.
            primaryCount += primaryEntity.count
            count += primaryEntity.count

            oTotal = oTotal.add(BigDecimal(primaryEntity.oPrice).multiply(BigDecimal(primaryEntity.count), mathContext), mathContext)
            nTotal = nTotal.add(BigDecimal(primaryEntity.nPrice).multiply(BigDecimal(primaryEntity.count), mathContext), mathContext)

            if (!primaryEntity.hasSubItem()) {
                return@forEach
            }

            // Sale goods are summed from subItems, not from rows, so a collapsed primary still
            // contributes them.
            primaryEntity.subItems.forEach { saleEntity ->
                count += saleEntity.count

                oTotal = oTotal.add(BigDecimal(saleEntity.oPrice).multiply(BigDecimal(saleEntity.count), mathContext), mathContext)
                nTotal = nTotal.add(BigDecimal(saleEntity.nPrice).multiply(BigDecimal(saleEntity.count), mathContext), mathContext)
            }
        }

        (context as TaogouChooseManagerActivity).setBuyerTips(count, primaryCount)

        (context as TaogouChooseManagerActivity).setSummation(
            count,

            nTotal.toPlainString(),
            oTotal.subtract(nTotal, mathContext).toPlainString()
        )
    }

    /**
     * 将所有商品加入与json数组封装
     */
    val cartGoodsToJsonArray: JSONArray get() {
        // Flattens the cart into purchase entries in row order, each primary followed directly by
        // its sub items; because subItems are read directly, the collapse state does not matter.
        val jsonArray = JSONArray()

        primaryGoodsPositions.forEach {

            val primaryEntity: TaogouPrimaryGoodsEntity

            if (!this::adapter.isInitialized) {
                primaryEntity = globalItemEntities[it] as TaogouPrimaryGoodsEntity
            } else {
                primaryEntity = (adapter.getItem(it) ?: return@forEach) as TaogouPrimaryGoodsEntity
            }

            val primaryCount = primaryEntity.count

            val primaryId = primaryEntity.id

            val primaryJson = generateProinfoToJson(buyCount = primaryCount, proId = primaryId)

            jsonArray.add(primaryJson)

            if (!primaryEntity.hasSubItem()) {
                return@forEach
            }

            primaryEntity.subItems.forEach { saleEntity ->
                val saleCount = saleEntity.count

                val saleId = saleEntity.proId

                val saleJson = generateProinfoToJson(buyCount = saleCount, proId = saleId)

                jsonArray.add(saleJson)
            }

        }


        return jsonArray
    }

    /**
     * Both primary and sale entries use the default proType 7, since no caller here passes one.
     */
    private fun generateProinfoToJson(
        proType: Int = 7,
        buyCount: Int,
        proId: String
    ): JSONObject {

        val json = JSONObject()
        json["proType"] = proType
        json["buyCount"] = buyCount
        json["proId"] = proId

        return json
    }

    /**
     * Null input is ignored. The cart works on clones of the primary and of each sub item,
     * retagged with the cart item types.
     */
    fun addPrimaryGoodsEntity(oEntity: TaogouPrimaryGoodsEntity?) {

        if (oEntity == null) {
            return
        }

        val nEntity: TaogouPrimaryGoodsEntity = oEntity.clone()
        nEntity.itemType = TaogouCartAdapter.ITEM_CART_PRIMARY_GOODS

        if (oEntity.hasSubItem()) {

            val subItems = ArrayList<TaogouSaleGoodsEntity>()
            for (sale in oEntity.subItems) {
                val sEntity = sale.clone()
                sEntity.itemType = TaogouCartAdapter.ITEM_CART_SALE_GOODS
                subItems.add(sEntity)
            }
            // The clone gets a new list made of the sub-item clones built here.
            nEntity.subItems = subItems
        }

        // 查询主商品位置
        val primarySameIndex = findPrimaryPositionByGoodsId(
            nEntity.id
        )

        //  相同商品存在则累加数量
        if (primarySameIndex > -1) {
            var itemPrimaryGoods: TaogouPrimaryGoodsEntity

            if (!this::adapter.isInitialized) {
                itemPrimaryGoods = globalItemEntities[primarySameIndex] as TaogouPrimaryGoodsEntity
            } else {
                itemPrimaryGoods = adapter.getItem(primarySameIndex) as TaogouPrimaryGoodsEntity
            }

            // A primary with the same id absorbs the new count, for example 2 plus 1 gives 3, and
            // its sub items are merged into the child rows that start just after it.
            itemPrimaryGoods.count += nEntity.count

            if (nEntity.hasSubItem()) {
                addReplaceSubItems(itemPrimaryGoods, primarySameIndex + 1, nEntity)
            }

            if (!this::adapter.isInitialized) {
                globalItemEntities[primarySameIndex] = itemPrimaryGoods
            } else {
                adapter.setData(primarySameIndex, itemPrimaryGoods)
            }

        } else {

            if (!this::adapter.isInitialized) {
                // New primaries go to the top at index 0 and push every other row down; the
                // position rebuild below picks up that shift.
                globalItemEntities.add(0, nEntity)
            } else {
                adapter.addData(0, nEntity)
            }
        }

        updatePrimaryPositions()
    }

    /**
     * 覆盖或添加子商品
     */
    private fun addReplaceSubItems(
        itemPrimaryGoods: TaogouPrimaryGoodsEntity,
        subStartPosition: Int,
        nEntity: TaogouPrimaryGoodsEntity
    ) {
        // Merges by the sale entity's equality. Each existing sub item adds the count of an equal
        // item from the new list, and that item is taken out of the new list; leftovers are
        // appended. For example, old [A×2, B×1] and new [B×3, C×1] give [A×2, B×4, C×1]. This
        // empties matched items from nEntity's sub-item list.
        val oSubItems = itemPrimaryGoods.subItems
        val nSubItems = nEntity.subItems
        val temp = ArrayList<TaogouSaleGoodsEntity>()
        for (i in oSubItems) {
            if (nSubItems.contains(i)) {
                val j = nSubItems.indexOf(i)
                i.count = i.count + nSubItems[j].count
                nSubItems.removeAt(j)
            }
            temp.add(i)
        }

        temp.addAll(nSubItems)

        itemPrimaryGoods.subItems = temp

        // 刷新UI
        if (temp.size > oSubItems.size && itemPrimaryGoods.isExpanded) {

            // When the merged list is longer and the primary is expanded, the old child rows are
            // cut from adapter data and the whole merged list is inserted after the primary, so
            // new sub items appear as rows.
            if (this::adapter.isInitialized) {
                adapter.data.subList(subStartPosition, subStartPosition + oSubItems.size).clear()
                adapter.notifyItemRangeRemoved(subStartPosition, oSubItems.size)

                adapter.addData(subStartPosition, temp)
            }

        }

        // Existing child rows are redrawn in place so the merged counts are shown.
        if (itemPrimaryGoods.isExpanded) {
            adapter.notifyItemRangeChanged(subStartPosition, temp.size)
        }

    }

    /**
     * 查询全部主商品总数
     */
    private fun findByAllPrimaryCount(): Int {

        // Sums the counts on primary rows, for example rows of 2 and 1 give 3; rows the adapter
        // returns null for add nothing.
        var count = 0

        primaryGoodsPositions.forEach {

            val primaryEntity: TaogouPrimaryGoodsEntity?
            if (!this::adapter.isInitialized) {
                primaryEntity = globalItemEntities[it] as TaogouPrimaryGoodsEntity
            } else {
                primaryEntity = adapter.getItem(it) as TaogouPrimaryGoodsEntity?
            }

            if (primaryEntity != null) {
                count += primaryEntity.count
            }
        }

        return count
    }

    private fun findByAllSaleCount(): Int {

        // Sums every sub item count under every primary, read from subItems so collapsed primaries
        // still count.
        var count = 0

        primaryGoodsPositions.forEach {

            val primaryEntity: TaogouPrimaryGoodsEntity?
            if (!this::adapter.isInitialized) {
                primaryEntity = globalItemEntities[it] as TaogouPrimaryGoodsEntity
            } else {
                primaryEntity = adapter.getItem(it) as TaogouPrimaryGoodsEntity?
            }

            if (primaryEntity == null) {
                return@forEach
            }

            if (primaryEntity.hasSubItem()) {
                primaryEntity.subItems.forEach { saleItem ->
                    count += saleItem.count
                }
            }
        }

        return count
    }

    /**
     * 查询某主商品下的子商品总数
     */
    private fun findSaleCountByPrimaryIndex(primaryIndex: Int): Int {

        var count = 0

        // An index that is not a primary row yields 0.
        if (!primaryGoodsPositions.contains(primaryIndex)) {
            return 0
        }

        val primaryEntity: TaogouPrimaryGoodsEntity
        if (!this::adapter.isInitialized) {
            primaryEntity = globalItemEntities[primaryIndex] as TaogouPrimaryGoodsEntity
        } else {
            primaryEntity = adapter.getItem(primaryIndex) as TaogouPrimaryGoodsEntity
        }

        if (!primaryEntity.hasSubItem()) {
            return 0
        }

        primaryEntity.subItems.forEach { salegoodsitem ->

            count += salegoodsitem.count
        }

        return count
    }

    /**
     * Adds one sale good under a primary. It needs at least one primary and a sale total below the
     * allowance for the current primary total; for example, an allowance of 4 with 4 sales already
     * is refused.
     */
    fun addSingleSaleGoodsEntity(oSale: TaogouSaleGoodsEntity) {

        // 检测是否有主商品
        if (primaryGoodsPositions.isEmpty()) {
            ToastUtils.s(context, "必须先添加主商品")
            return
        }
        val allCount = findByAllPrimaryCount()
        val childCount = (context as TaogouChooseManagerActivity).getAllowMaxChildCount(
            allCount
        )
        val allSaleCount = findByAllSaleCount()
        if (allSaleCount >= childCount) {

            ToastUtils.s(context, "套购商品数量超限")
            return

        }

        // Works on a clone retagged as a sale row.
        val sEntiy = oSale.clone()

        sEntiy.itemType = TaogouCartAdapter.ITEM_CART_SALE_GOODS

        // 查询匹配主商品位置
        val saleSameIndex = findSalePositionByGoodsId(
            sEntiy.proId
        )

        val primaryEntity: TaogouPrimaryGoodsEntity

        if (!this::adapter.isInitialized) {

            primaryEntity = globalItemEntities[saleSameIndex] as TaogouPrimaryGoodsEntity

        } else {

            primaryEntity = adapter.getItem(saleSameIndex) as TaogouPrimaryGoodsEntity
        }

        // 检测是否存在同一子商品
        val position = primaryEntity.getSubItemPosition(sEntiy)
        // An equal sub item already present absorbs the count. If its primary is expanded, the row
        // at primary index + sub index + 1 is redrawn; for example, a primary at 3 with sub index
        // 0 redraws row 4.
        if (position > -1) {
            val itemSubEntity = primaryEntity.getSubItem(position)

            itemSubEntity.count += sEntiy.count

            // 覆盖
            primaryEntity.setSubItem(position, itemSubEntity)

            if (primaryEntity.isExpanded) {
                adapter.notifyItemChanged(saleSameIndex + position + 1)
            }

            // 不存在直接添加
        } else {
            primaryEntity.addSubItem(sEntiy)

            if (primaryEntity.isExpanded) {
                adapter.addData(
                    primaryEntity.subItems.size, sEntiy
                )
            }
        }

        // The primary is written back at its index, then positions are rebuilt because a new child
        // row may have been inserted.
        if (!this::adapter.isInitialized) {
            globalItemEntities[saleSameIndex] = primaryEntity
        } else {
            adapter.setData(saleSameIndex, primaryEntity)
        }

        updatePrimaryPositions()
    }

    override fun onCreate() {
        super.onCreate()

        // The clear action empties the whole cart.
        findViewById<TextView>(R.id.text_action_clear).setOnClickListener(clickListener)

        findViewById<SwipeRecyclerView>(R.id.taogou_cart_container)!!.apply {
            // Setting the minimum height to the maximum keeps the list at full height even when
            // the cart is empty or short.
            minimumHeight = maxHeight
            layoutManager = LinearLayoutManager(
                this@TaogouCartWindow.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            setSwipeItemMenuEnabled(true)
            setSwipeMenuCreator(mSwipeMenuCreator)
            setOnItemMenuClickListener(mMenuClickListener)
        }

        // The adapter starts from the pending list; from here on, each helper's isInitialized
        // check sends work through the adapter.
        adapter = TaogouCartAdapter(globalItemEntities)
        adapter.apply {
            // All primaries are expanded before positions are rebuilt, so the cache covers the
            // child rows now shown.
            expandAll()
            updatePrimaryPositions()
            setOnItemClickListener(itemClickListener)
            setOnItemChildClickListener(childClickListener)
        }

        // The adapter is attached only after its listeners and positions are set up.
        findViewById<SwipeRecyclerView>(R.id.taogou_cart_container)!!.adapter = adapter
    }

    /**
     * Layout inflated for the popup's content.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_taogou_cart_layout
}
