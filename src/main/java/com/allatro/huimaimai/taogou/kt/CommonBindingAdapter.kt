/*
 * Top-level data binding adapters that let layout XML attributes load images into ImageViews and
 * set styled text on TextViews through Spannable spans.
 */
package com.allatro.huimaimai.taogou.kt

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.allatro.huimaimai.taogou.view.CenterImageSpan
import com.allatro.huimaimai.utils.CommonUtils
import com.allatro.huimaimai.utils.StringUtils

/**
 * 加载普通网络图片
 */
@BindingAdapter("imgurl", "res")
fun ImageView.loadImage(imageUrl: String?, resource: Drawable?) {
    // One drawable serves as both placeholder and error image, so a null or failing URL still
    // leaves that drawable shown, center-cropped.
    Glide.with(context)
        .load(imageUrl)
        .apply(RequestOptions().placeholder(resource).error(resource).centerCrop())
        .into(this)
}

/**
 * 格式化组合商品价格
 */
@BindingAdapter(value = ["oPrice", "nPrice", "highlightColor"], requireAll = false)
fun TextView.formatGoodsPrice(oPrice: String?, nPrice: String?, highlightColor: Int) {
    val oldPrice = StringUtils.formatDecimalTwo(oPrice)
    val newPrice = StringUtils.formatDecimalTwo(nPrice)
    val content = "￥$oldPrice 相当于$newPrice"
    val builder = SpannableStringBuilder(content)
    // The strikethrough covers the currency sign plus the old price; if formatDecimalTwo returns
    // "12.50", that span is indices 0 to 6.
    builder.setSpan(StrikethroughSpan(), 0, oldPrice.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Colour runs from just after the old price to the end, covering " 相当于" and the new price;
    // with requireAll false an unset highlightColor arrives as 0.
    builder.setSpan(ForegroundColorSpan(highlightColor), oldPrice.length + 1, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}

/**
 * 字符替换成图片资源
 */
@BindingAdapter(value = ["source", "target", "resource"])
fun TextView.replaceTargetToImage(source: String, target: String, resource: Drawable) {
    val builder = SpannableStringBuilder(source)
    // The drawable needs bounds before a span can draw it; here they are 21 by 12 dp.
    resource.setBounds(0, 0, CommonUtils.dip2px(context, 21f), CommonUtils.dip2px(context, 12f))
    // The image replaces the first target.length characters of source, so it lines up with target
    // only when source starts with it.
    builder.setSpan(CenterImageSpan(resource), 0, target.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    text = builder
}
