/*
 * Binds a sectioned list of featured-column products. Section headers only expose a "more" click.
 * Each product row shows a rounded thumbnail, a category label, the name and a price, and which
 * price is shown depends on the member type read from the context. The base section adapter calls
 * convertHead for header entries and convert for product entries.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.model.ChoicenessColumnEntity;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.SquareImageView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选栏目adapter
 */
public class ShopChoicenessAdapter extends BaseSectionQuickAdapter<ChoicenessColumnEntity, BaseViewHolder> {
    private int imageSize;

    /**
     * Starts with an empty list, so rows have to be supplied later through the base adapter.
     */
    public ShopChoicenessAdapter() {
        this(new ArrayList<>());
    }

    private ShopChoicenessAdapter(List<ChoicenessColumnEntity> data) {
        this(R.layout.fragment_shop_choiceness_item, R.layout.fragment_shop_choiceness_tab, data);
    }

    /**
     * The product row layout is passed first and the section header layout second, which is the
     * order the base section adapter's constructor expects.
     */
    private ShopChoicenessAdapter(int layoutId, int header, List<ChoicenessColumnEntity> data) {
        super(layoutId, header, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, ChoicenessColumnEntity item) {
        // Only the child click is registered and no header text is bound. Taps on the "more" view
        // go to the item-child click listener the owner sets on the adapter.
        helper.addOnClickListener(R.id.tv_distribution_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChoicenessColumnEntity item) {
        // t holds the product bean that the section entity wraps.
        ShopMainBean.ChoicenessColumnBean choicenessColumnBean = item.t;

        SquareImageView imageView = holder.getView(R.id.image_goods_thumbnail);
        //圆角
        ImageUtils.showRound(mContext, choicenessColumnBean.Images, imageView, 4);

        TextView txtChoicenessTips = holder.getView(R.id.txtChoicenessTips);

        txtChoicenessTips.setText(choicenessColumnBean.CCCategoryName);


        // MinPrice is written first as the default price for every row.
        holder.setText(R.id.text_goods_name, choicenessColumnBean.ProName)
                .setText(R.id.text_goods_price, "￥" + choicenessColumnBean.MinPrice);
        int memberType = AppUtils.getMemberType(mContext);
        // Member type 1 shows the extra tip view and overwrites the price with PriceMarket, and
        // every other type hides the tip. Both branches set the visibility because a recycled row
        // would otherwise keep the state from its last binding.
        if (memberType == 1) {
            holder.getView(R.id.txtJxTips).setVisibility(View.VISIBLE);
            holder.setText(R.id.text_goods_price, "￥" + choicenessColumnBean.PriceMarket);
        } else {
            holder.getView(R.id.txtJxTips).setVisibility(View.GONE);
        }


    }

    private String formatDecimal(String decimal) {
        if (TextUtils.isEmpty(decimal)) {
            decimal = "0.00";
        }
        double value = Double.parseDouble(decimal);
        DecimalFormat format = new DecimalFormat("#0.00");
        format.setRoundingMode(value < 0 ? RoundingMode.CEILING : RoundingMode.FLOOR);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    private SpannableStringBuilder formatPriceText(String priceText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceText);
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
