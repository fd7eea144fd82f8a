/*
 * Runs a screen where the user picks goods for a bundle purchase activity, keeps them in a cart
 * popup, and sends the cart on to order confirmation. onCreate builds the views and adapters
 * first, then onLoadingTabDatas fetches the activity pack, stores it in layoutBinding.pack, and
 * loads the first tab's goods. onLoadingContentDatas fetches one page per tab, and
 * handleContentAdapterDatas shows the page and caches it in three SparseArrays keyed by tab id.
 * Item clicks add goods to cartWindow. setSummation, setBuyerTips and getAllowMaxChildCount are
 * public, and the last two read layoutBinding.pack, so they need the pack load to have finished.
 */
package com.allatro.huimaimai.taogou.kt

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.allatro.huimaimai.BaseActivity
import com.allatro.huimaimai.R
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2
import com.allatro.huimaimai.databinding.ActivityTaogouChooseManagerLayoutBinding
import com.allatro.huimaimai.taogou.entity.ComboTabEntity
import com.allatro.huimaimai.taogou.entity.TaogouPrimaryGoodsEntity
import com.allatro.huimaimai.taogou.entity.TaogouSaleGoodsEntity
import com.allatro.huimaimai.taogou.kt.adapter.TaogouContentAdapter
import com.allatro.huimaimai.taogou.kt.adapter.TaogouTabAdapter
import com.allatro.huimaimai.taogou.kt.entity.TaogouPackEntity
import com.allatro.huimaimai.taogou.kt.entity.TaogouPageData
import com.allatro.huimaimai.taogou.kt.service.ResponseParser
import com.allatro.huimaimai.taogou.kt.window.TaogouCartWindow
import com.allatro.huimaimai.taogou.kt.window.TaogouExplainDialog
import com.allatro.huimaimai.taogou.kt.window.getInstance
import com.allatro.huimaimai.utils.StringUtils
import com.allatro.huimaimai.utils.UserUtil
import com.luck.picture.lib.tools.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

import mehdi.sakout.fancybuttons.FancyButton

import rxhttp.toParser
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.RxHttp

/**
 * Activity for choosing bundle goods; its state lives in the adapters, the cart popup and the
 * per-tab page caches below.
 */
class TaogouChooseManagerActivity : BaseActivity() {

    private lateinit var tabAdapter: TaogouTabAdapter
    private lateinit var contentAdapter: TaogouContentAdapter
    private lateinit var layoutBinding: ActivityTaogouChooseManagerLayoutBinding
    private lateinit var cartWindow: TaogouCartWindow
    /**
     * Bottom-panel summary text, bound through layoutBinding.cm and rebuilt with spans by
     * setSummation.
     */
    val summation = ObservableField<CharSequence>()
    /**
     * Set by setBuyerTips to the allowed number of non-primary goods minus the number already
     * chosen; the same value is pushed to the cart tips.
     */
    val saleGoodsCount = ObservableField<Int>()

    private lateinit var explainDialog: TaogouExplainDialog

    /**
     * Also sent as PageSize on every request, so a page shorter than this marks the end of a tab.
     */
    private val pageSize = 20

    //  分页加载存储  key = tabCategoryId , value 分别为已加载数据、分页页码、是否还有更多
    private val itemEntityArray: SparseArray<List<MultiItemEntity>> = SparseArray()
    /**
     * Last page loaded per tab; a missing key reads as 0, so the first request asks for page 1.
     */
    private val itemPageIndexs: SparseIntArray = SparseIntArray()
    /**
     * A tab is set to false once it returns a short page; requestLoadMoreListener treats a missing
     * key as true.
     */
    private val categoryMoreStates = SparseBooleanArray()

    /**
     * setupViews must run before onLoadingTabDatas, because loading uses the lateinit tabAdapter,
     * contentAdapter and cartWindow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding =
            DataBindingUtil.setContentView<ActivityTaogouChooseManagerLayoutBinding>(
                this,
                R.layout.activity_taogou_choose_manager_layout
            )
        layoutBinding = binding
        setupViews()

        // This assembly hook is set on RxHttp itself, so every request built while this screen
        // exists carries the token and PageSize. The PageSize sent here must equal pageSize, because
        // handleContentAdapterDatas treats a page shorter than pageSize as the last one.
        RxHttp.setOnParamAssembly { p: Param<*> ->
            p.add("token", UserUtil.getUserToken(this@TaogouChooseManagerActivity))
                .add("PageSize", pageSize)
        }

        onLoadingTabDatas()
    }

    /**
     * Clears the process-wide assembly hook, so requests made after this screen is gone no longer
     * get its token and PageSize.
     */
    override fun onDestroy() {
        RxHttp.setOnParamAssembly(null)
        super.onDestroy()
    }

    /**
     * Creates both adapters, the cart popup and the click handlers, which every later method
     * relies on.
     */
    private fun setupViews() {
        findViewById<TextView>(R.id.tv_header_title).text = "套购自助选品"

        // Sizes the banner to screen width by width/16*9 minus the dp_48 dimension, using integer
        // division; a width of 1080 gives 67*9 = 603 before the subtraction.
        findViewById<AppCompatImageView>(R.id.image_goods_thumbnail).apply {
            layoutParams = layoutParams.apply {
                width = this@TaogouChooseManagerActivity.resources.displayMetrics.widthPixels
                height =
                    (width / 16 * 9 - this@TaogouChooseManagerActivity.resources.getDimensionPixelSize(R.dimen.dp_48))
            }
        }

        // Stays disabled until setSummation receives a count above zero.
        findViewById<FancyButton>(R.id.action_settle_accounts).isEnabled = false

        findViewById<RecyclerView>(R.id.taogou_tabs_container).apply {
            setupRecyclerViewConfig(this)
        }

        findViewById<RecyclerView>(R.id.taogou_contents_container).apply {
            setupRecyclerViewConfig(this)
            // Only the first content row gets extra top space; every other row keeps zero offsets.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                val space =
                    this@TaogouChooseManagerActivity.resources.getDimensionPixelSize(R.dimen.dp_8)

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    if (childAdapterPosition == 0) {
                        outRect.top = space
                    }
                }
            })
        }

        findViewById<RecyclerView>(R.id.taogou_tabs_container).apply {
            tabAdapter = TaogouTabAdapter().apply taogoutab@ {
                // selectedPosition is updated before the load starts, so handleContentAdapterDatas
                // drops any late page that still arrives for the tab the user left.
                setOnItemClickListener { _, _, position ->
                    this@taogoutab.selectedPosition = position
                    this@taogoutab.getItem(position)?.id?.let { categoryId ->
                        onLoadingContentDatas(categoryId, false)
                    }
                }
            }

            adapter = tabAdapter
        }

        findViewById<RecyclerView>(R.id.taogou_contents_container).apply {
            contentAdapter = TaogouContentAdapter().apply taogouContent@ {
                setOnItemChildClickListener(childClickListener)
                setOnLoadMoreListener(
                    requestLoadMoreListener,
                    this@TaogouChooseManagerActivity.findViewById(R.id.taogou_tabs_container)
                )
            }
            adapter = contentAdapter
        }

        // Exposes summation and saleGoodsCount to the layout's bindings.
        layoutBinding.cm = this

        // Starts with a zero summary, which also keeps the settle button disabled.
        setSummation(0, "0", "0")

        // The cart popup is anchored to the bottom panel and capped at 75% of the screen height;
        // CartSimpleCallback keeps the switch label in step with it.
        cartWindow = XPopup.Builder(this@TaogouChooseManagerActivity)
            .atView(findViewById(R.id.taogou_manager_bottom_panel))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .maxHeight((resources.displayMetrics.heightPixels * 0.75f).toInt())
            .setPopupCallback(CartSimpleCallback())
            .asCustom(TaogouCartWindow(this@TaogouChooseManagerActivity)) as TaogouCartWindow


        findViewById<LinearLayout>(R.id.ll_header_back).setOnClickListener(clicklistener)
        findViewById<AppCompatCheckedTextView>(R.id.action_dialog_switch).setOnClickListener(
            clicklistener
        )

        findViewById<FancyButton>(R.id.action_settle_accounts).setOnClickListener(clicklistener)

        findViewById<TextView>(R.id.text_activity_explain).setOnClickListener(clicklistener)
    }


    private fun setupRecyclerViewConfig(recyclerView: RecyclerView) {
        recyclerView.layoutManager =
            LinearLayoutManager(
                this@TaogouChooseManagerActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
    }

    /**
     * Back is consumed in both branches (returns true), so the system never finishes the activity
     * on its own; every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (cartWindow?.isShow == true) { //购物车弹窗显示中时，返回键只关闭弹窗
                    cartWindow?.dismiss()
                } else {
                    showBackAlertDialog()
                }
                true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * With an empty cart the screen closes at once; otherwise the user must confirm, because
     * leaving discards the chosen goods.
     */
    private fun showBackAlertDialog() {
        if (cartWindow.cartGoodsToJsonArray.isEmpty()) {
            finish()
        } else {
            AlertDialog.Builder(this)
                .setTitle("退出提示")
                .setMessage("你退出后挑选的商品将清空，下次进入需重新挑选，你确定退出吗？")
                .setNegativeButton("继续挑选") { di: DialogInterface, _: Int ->
                    di.dismiss()
                }
                .setPositiveButton("确定退出") { di: DialogInterface, _: Int ->
                    di.dismiss()
                    this@TaogouChooseManagerActivity.finish()
                }.create()
                .show()
        }
    }

    /**
     * Maps the tapped row's item type to a cart call; a combo tab row adds the combo's primary
     * entity, and rows of any other type do nothing.
     */
    private val childClickListener =
        BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            val entity = contentAdapter.getItem(position) as? MultiItemEntity
            when (entity?.itemType) {
                TaogouContentAdapter.ITEM_SINGLE_PRIMARY_GOODS ->
                    (entity as? TaogouPrimaryGoodsEntity)?.apply {
                        cartWindow.addPrimaryGoodsEntity(this)
                    }
                TaogouContentAdapter.ITEM_SINGLE_SALE_GOODS ->
                    (entity as? TaogouSaleGoodsEntity)?.apply {
                        cartWindow.addSingleSaleGoodsEntity(this)
                    }
                TaogouContentAdapter.ITEM_COMBO_TAB ->
                    (entity as? ComboTabEntity)?.apply {
                        cartWindow.addPrimaryGoodsEntity(this.primary)
                    }
                else -> {
                    //  other views
                }
            }
        }

    /**
     * Called with activityDesc as soon as the pack loads, and again with explain when the
     * explanation text is tapped.
     */
    private fun showExplainDialog(desc: String) {
        // The dialog is rebuilt only when desc differs from the text it was built with; otherwise
        // the same instance is reopened.
        if (!::explainDialog.isInitialized || explainDialogDesc != desc) {
            explainDialog = getInstance(desc)
            explainDialogDesc = desc
        }
        explainDialog.show(supportFragmentManager)
    }

    /**
     * Text the current explainDialog was built from, compared in showExplainDialog.
     */
    private var explainDialogDesc: String? = null

    /**
     * Shared handler for the header back, the cart switch, the settle button and the explanation
     * text.
     */
    private val clicklistener = object : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.action_dialog_switch -> {
                    cartWindow?.show()
                }

                R.id.ll_header_back -> {
                    showBackAlertDialog()
                }

                // Settle needs a non-empty cart and a loaded pack, because usersn is read through
                // pack!!.
                R.id.action_settle_accounts -> {
                    if (cartWindow.cartGoodsToJsonArray.isEmpty()) {
                        ToastUtils.s(this@TaogouChooseManagerActivity, "您还没有添加任何商品")
                        return
                    }
                    val argsHashMap = HashMap<String, Any>()
                    // rn is the current time in whole Unix seconds.
                    argsHashMap["rn"] = System.currentTimeMillis() / 1000
                    argsHashMap["proInfo"] = cartWindow.cartGoodsToJsonArray
                    argsHashMap["areaCode"] = UserUtil.getUserAreaCode(this@TaogouChooseManagerActivity)
                    argsHashMap["userSN"] = layoutBinding.pack!!.usersn
                    argsHashMap["token"] = UserUtil.getUserToken(this@TaogouChooseManagerActivity)
                    val intent = Intent(this@TaogouChooseManagerActivity, ConfirmOrderActivityV2::class.java)
                    intent.putExtra("taogou_order_preview", argsHashMap)
                    // Passes on the activity id this screen itself was started with.
                    intent.putExtra("activityId", getIntent().getStringExtra("activity_id"))
                    intent.putExtra("user_sn", layoutBinding.pack!!.usersn)
                    startActivity(intent)
                }

                R.id.text_activity_explain -> {
                    showExplainDialog(explain)
                }
            }
        }
    }

    /**
     * The settle button is enabled only when totalCount > 0. Both money strings are formatted to
     * two decimals before the spans are placed.
     */
    fun setSummation(totalCount: Int, totalMoney: String, saveMoney: String) {
        findViewById<FancyButton>(R.id.action_settle_accounts).apply {
            isEnabled = totalCount > 0
        }

        val formatTotalMoney = StringUtils.formatDecimal(totalMoney, 2)
        val string = String.format(
            "数量：%s\n总额：￥%s(省%s)", totalCount,
            formatTotalMoney, StringUtils.formatDecimal(saveMoney, 2)
        )

        // For count 3 and a formatted total "12.50", the text is "数量：3\n总额：￥12.50(省…)" and ￥ sits
        // at index 8; red bold covers 8 to 14 (￥ plus five characters) and the 15dp size covers 9
        // to 11, which is "12", the integer part without ".50".
        var targetSpanStart = string.indexOf("￥")
        summation.set(SpannableStringBuilder(string).apply {
            var fgcolor =
                ForegroundColorSpan(ContextCompat.getColor(this@TaogouChooseManagerActivity, R.color.color_bright_red))
            setSpan(
                fgcolor,
                targetSpanStart,
                targetSpanStart + formatTotalMoney.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                targetSpanStart,
                targetSpanStart + formatTotalMoney.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(15, true),
                targetSpanStart + 1,
                targetSpanStart + formatTotalMoney.length - 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            fgcolor =
                ForegroundColorSpan(ContextCompat.getColor(this@TaogouChooseManagerActivity, R.color.gray_bright))
            // Everything from "(" to the end, which is the saving, is shown in gray.
            setSpan(
                fgcolor,
                string.indexOf("("),
                string.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

        })
    }

    /**
     * Activity description kept from the pack load for the explanation text's click.
     */
    private var explain = ""

    /**
     * minimumNum is the number of chosen goods that are not primary. With limitType 0, the rule
     * value is a per-primary ratio; with any other limitType, it is a fixed count. Example:
     * limitType 0, 2 primaries, ratio 3 and 5 goods in total give 2*3 - 3 = 3. The defaults (0, 0)
     * used right after loading give 0 under type 0.
     */
    fun setBuyerTips(totalCount: Int = 0, primaryCount: Int = 0) {
        val minimumNum = totalCount - primaryCount
        val pack = layoutBinding.pack!!
        val range = getRuleRange(primaryCount)

        when (pack.limitType) {
            0 -> {
                saleGoodsCount.set(primaryCount * range - minimumNum)
            }
            else -> {
                saleGoodsCount.set(range - minimumNum)
            }
        }
        cartWindow.updateCartTips(saleGoodsCount.get() ?: 0);
    }

    /**
     * Checks every rule in order. A rule matches when primaryCount is at least startRangeCount and
     * at most endRangeCount, where an endRangeCount of 0 means no upper bound. A later match
     * overrides an earlier one, and 0 is returned when nothing matches. Example: rules 1..3 → 2
     * and 4..0 → 3 give 3 for primaryCount 5.
     */
    fun getRuleRange(primaryCount: Int): Int {
        val pack = layoutBinding.pack!!
        var range = 0
        pack.limitRules.forEach {
            if (primaryCount >= it.startRangeCount && (primaryCount <= it.endRangeCount || it.endRangeCount == 0)) {
                when (pack.limitType) {
                    0 -> {
                        range = it.buyMaxRatio
                    }
                    else -> {
                        range = it.buyMaxCount
                    }
                }
            }
        }
        return range
    }

    /**
     * Same allowed total as in setBuyerTips, before subtracting the goods already chosen; under
     * limitType 0 with ratio 2 and 3 primaries it returns 6.
     */
    fun getAllowMaxChildCount(primaryCount: Int): Int {
        val pack = layoutBinding.pack!!
        val ruleRange = getRuleRange(primaryCount)
        when (pack.limitType) {
            0 -> {
                return primaryCount * ruleRange
            }
            else -> {
                return ruleRange
            }
        }
    }

    /**
     * Runs in rxLifeScope, so the request is tied to this activity's lifecycle.
     */
    private fun onLoadingTabDatas() {
        rxLifeScope.launch {
            RxHttp.postJson("api/Goods/RGetMyPackageActivity")
                .add("ActivityId", intent.getStringExtra("activity_id"))
                .toParser(object : ResponseParser<TaogouPackEntity>() {}).await().apply {
                    val dataset = this.categorys
                    explain = this.activityDesc
                    showExplainDialog(this.activityDesc)
                    // With no categories, no tab is checked and no content is requested, but the
                    // pack is still bound.
                    if (dataset.isNotEmpty()) {
                        dataset[0].isChecked = true
                        tabAdapter.setNewData(dataset)
                        onLoadingContentDatas(dataset[0].id, false)
                    }
                    // The pack must be bound before setBuyerTips, which reads it through pack!!;
                    // executePendingBindings applies the layout bindings right away.
                    layoutBinding.pack = this@apply
                    setBuyerTips()
                    layoutBinding.executePendingBindings()
                }
        }
    }

    /**
     * 加载内容分类数据
     */
    private fun onLoadingContentDatas(tabCategoryId: Int, isLoadMore: Boolean) {
        // Switching back to a tab already loaded shows its cached rows without a request; a
        // load-more request always goes to the network.
        if (!isLoadMore && itemEntityArray.indexOfKey(tabCategoryId) > -1) {
            contentAdapter.setNewData(itemEntityArray.get(tabCategoryId))
            return
        }

        val userAreaCode = UserUtil.getUserAreaCode(this@TaogouChooseManagerActivity)
        rxLifeScope.launch({
            // Asks for the page after the last one stored; on the first visit this is 0 + 1 = 1.
            val pageIndex = itemPageIndexs.get(tabCategoryId, 0) + 1
            // -1：搭售商品；0：主商品；其余：按分类加载的组合商品
            when (tabCategoryId) {
                -1 -> {
                    val source = mutableListOf<MultiItemEntity>()

                    RxHttp.postJson("api/Goods/RGetPackageActivityGoods")
                        .add("ActivityId", intent.getStringExtra("activity_id"))
                        .add("PackageType", 2)
                        .add("AreaCode", userAreaCode)
                        .add("PageIndex", pageIndex)
                        .toParser(object : ResponseParser<TaogouPageData<TaogouSaleGoodsEntity>>() {}).await().apply {
                            // Tags each sale item with the sale row type so the adapter picks its
                            // layout; iterator.set puts the same object back.
                            datas.listIterator().let { iterator ->
                                while (iterator.hasNext()) {
                                    val single = iterator.next()
                                    single.itemType = TaogouContentAdapter.ITEM_SINGLE_SALE_GOODS
                                    iterator.set(single)
                                }
                            }
                            source.addAll(datas)

                            handleContentAdapterDatas(tabCategoryId, pageIndex, source)
                        }
                }

                0 -> {
                    val source = mutableListOf<MultiItemEntity>()

                    RxHttp.postJson("api/Goods/RGetPackageActivityGoods")
                        .add("ActivityId", intent.getStringExtra("activity_id"))
                        .add("PackageType", 1)
                        .add("AreaCode", userAreaCode)
                        .add("PageIndex", pageIndex)
                        .toParser(object : ResponseParser<TaogouPageData<TaogouPrimaryGoodsEntity>>() {}).await().apply {
                            // Tags each primary item with the single primary row type, the same
                            // way as the sale items above.
                            datas.listIterator().let { iterator ->
                                while (iterator.hasNext()) {
                                    val entity = iterator.next()
                                    entity.itemType = TaogouContentAdapter.ITEM_SINGLE_PRIMARY_GOODS
                                    iterator.set(entity)
                                }
                            }
                            source.addAll(datas)

                            handleContentAdapterDatas(tabCategoryId, pageIndex, source)
                        }
                }

                else -> {
                    val source = mutableListOf<MultiItemEntity>()

                    RxHttp.postJson("api/Goods/RGetPackageActivityGroupGoods")
                        .add("ActivityId", intent.getStringExtra("activity_id"))
                        .add("CategoryId", tabCategoryId)
                        .add("AreaCode", userAreaCode)
                        .add("PageIndex", pageIndex)
                        .toParser(object : ResponseParser<TaogouPageData<TaogouPrimaryGoodsEntity>>() {}).await().apply {
                            // failureState starts from the primary's own isFailure flag and, once
                            // true, stays true through its sale goods. It is reset for each combo.
                            var failureState = false
                            datas.forEach {
                                failureState = it.isFailure == 1
                                it.itemType = TaogouContentAdapter.ITEM_COMBO_PRIMARY_GOODS
                                it.saleGoodsEntities.forEach { sub ->
                                    if (!failureState) {
                                        failureState = sub.isFailure == 1
                                    }
                                    sub.itemType = TaogouContentAdapter.ITEM_COMBO_SALE_GOODS
                                    it.addSubItem(sub)
                                }
                                // Each combo becomes its primary row, then its sub-item rows, then
                                // a ComboTabEntity row with the price text; a primary with two
                                // sale goods adds four rows.
                                source.add(it)
                                source.addAll(it.subItems)

                                source.add(
                                    ComboTabEntity(
                                        TaogouContentAdapter.ITEM_COMBO_TAB,
                                        it,
                                        String.format(
                                            "￥%s(省%s)",
                                            it.packTotalPrice,
                                            it.saveTotalPrice
                                        ),
                                        failureState
                                    )
                                )
                            }
                            handleContentAdapterDatas(tabCategoryId, pageIndex, source)
                        }
                }
            }
        }, {
            // A failed load-more is reported only if its tab is still selected; a failed first
            // page reports nothing.
            if (isLoadMore && tabAdapter.getItem(tabAdapter.selectedPosition)?.id == tabCategoryId) {
                contentAdapter.loadMoreFail()
            }
        })
    }

    /**
     * 处理分页
     * 1. 如果为第一页 就用 setNewData
     * 2. 第一页以上 就用 addData
     *
     * @param tabCategoryId
     * @param pageIndex
     * @param entities
     **/
    private fun handleContentAdapterDatas(tabCategoryId: Int, pageIndex: Int, entities: List<MultiItemEntity>) {
        // A page for a tab that is no longer selected is dropped.
        if (tabAdapter.getItem(tabAdapter.selectedPosition)?.id != tabCategoryId) {
            return
        }
        // Page 1 replaces the list, and later pages are appended and close the load-more spinner.
        if (pageIndex <= 1) {
            contentAdapter.setNewData(entities)
        } else {
            contentAdapter.addData(entities)
            contentAdapter.loadMoreComplete()
        }
        // A short page (for example 13 rows against 20) ends load-more for this tab and records
        // that it has no more pages.
        if (entities.size < pageSize) {
            contentAdapter.loadMoreEnd()
            categoryMoreStates.put(tabCategoryId, false)
        }

        // Caches the adapter's current list and page number so a later tab switch can reuse them.
        itemEntityArray.put(tabCategoryId, contentAdapter.data)
        itemPageIndexs.put(tabCategoryId, pageIndex)
    }

    /**
     * Works on the selected tab only: it requests the next page unless that tab has been marked as
     * having no more pages.
     */
    private val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
        tabAdapter.getItem(tabAdapter.selectedPosition)?.apply {
            if (categoryMoreStates.get(id, true)) {
                onLoadingContentDatas(id, true)
            } else {
                contentAdapter.loadMoreEnd()
            }
        }
    }

    /**
     * Keeps the cart switch's label and checked state matching whether the popup is shown.
     */
    private inner class CartSimpleCallback : SimpleCallback() {
        override fun onShow() {
            findViewById<AppCompatCheckedTextView>(R.id.action_dialog_switch).text = "折叠"
            findViewById<AppCompatCheckedTextView>(R.id.action_dialog_switch).isChecked = true
        }

        override fun onDismiss() {
            findViewById<AppCompatCheckedTextView>(R.id.action_dialog_switch).text = "展开"
            findViewById<AppCompatCheckedTextView>(R.id.action_dialog_switch).isChecked = false
        }
    }
}
