/*
 * Binds goods entries to a sectioned list through BaseSectionQuickAdapter. Header rows use the tab
 * layout and only register a click on their "more" view. Content rows unwrap the entity's payload
 * and fill the thumbnail, name, sales progress, price label, price, buyer count and remaining-days
 * text. For member type 1 the price is then overwritten with the market price and a tip view is
 * shown. formatDecimal supplies the percent text, while formatPriceText and parseTime build a
 * sized price string and a remaining-time label.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.shopping.model.ZcjcInfoEntity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShopZcjcVerticalAdapter extends BaseSectionQuickAdapter<ZcjcInfoEntity, BaseViewHolder> {

    /**
     * Fixes the item layout and the section-head layout, so callers pass only the data list.
     */
    public ShopZcjcVerticalAdapter(List<ZcjcInfoEntity> data) {
        this(R.layout.fragment_shop_zcjc_vertical_item, R.layout.fragment_shop_zcjc_tab, data);
    }

    private ShopZcjcVerticalAdapter(int layoutResId, int sectionHeadResId, List<ZcjcInfoEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ZcjcInfoEntity item) {
        // Registers the view id so that clicks reach the adapter's child-click listener; header
        // rows bind no text here.
        helper.addOnClickListener(R.id.tv_distribution_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZcjcInfoEntity item) {
        // Content rows carry their bean in the SectionEntity payload t.
        ShopMainBean.ZcjcInfoBean bean = item.t;
        ImageView imageView = helper.getView(R.id.image_goods_thumbnail);
        ImageUtils.showRound(mContext, bean.ProImage, imageView, 4);
        // Schedule is a fraction scaled by 100: 0.125 gives progress 12 of 100 and the text
        // "12.5%". Type 2 picks the full-pay label and any other value the earnest label.
        // ReMainDays must be non-null because equals is called on it; "0" shows the same-day text
        // and "3" shows "剩余3天".
        helper.setText(R.id.text_goods_name, bean.ProName)
                .setProgress(R.id.progress_sell_count, (int) (bean.Schedule * 100), 100)
                .setText(R.id.text_sell_progress_value, String.format("%s%%", formatDecimal(bean.Schedule * 100)))
                .setText(R.id.text_price_type, bean.CrowdRaiseActivityType == 2 ? R.string.label_full_pay : R.string.label_earnest)
                .setText(R.id.text_goods_price, "￥" + bean.PriceSection)
                .setText(R.id.text_buy_members, String.valueOf(bean.BuyNum) + "台")
                .setText(R.id.txtDays, bean.ReMainDays.equals("0") ? "当天结束" : "剩余" + bean.ReMainDays + "天");
        // The chained setText above has already written PriceSection, so member type 1 replaces it
        // with PriceMarket. The else branch hides the tip because a recycled row may still show it
        // from an earlier binding.
        if (1 == AppUtils.getMemberType(mContext)) {
            helper.getView(R.id.txtZcTips).setVisibility(View.VISIBLE);
            helper.setText(R.id.text_goods_price, "￥" + bean.PriceMarket);
        } else {
            helper.getView(R.id.txtZcTips).setVisibility(View.GONE);
        }
    }

    /**
     * Truncates toward zero, using FLOOR for positive values and CEILING for negative ones, to at
     * most two fraction digits with no grouping. So 99.999 prints "99.99" instead of rounding up
     * to "100", and the "#0" pattern keeps at least one integer digit.
     */
    private String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#0");
        RoundingMode roundingMode = value < 0 ? RoundingMode.CEILING : RoundingMode.FLOOR;
        decimalFormat.setRoundingMode(roundingMode);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat.format(value);
    }

    /**
     * Shows the character at index 2 at 10dp and everything from index 3 to the end at 14dp, the
     * true flag meaning dp units. The text must have at least 3 characters, or setSpan throws.
     */
    private SpannableStringBuilder formatPriceText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new AbsoluteSizeSpan(10, true), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Parses the time as "yyyy-MM-dd HH:mm:ss" in the default locale and subtracts the current
     * time to get the milliseconds remaining.
     */
    private String parseTime(String time) {
        long remain;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = dateFormat.parse(time);
            remain = date.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            // unparsable time counts as ending now
            remain = 0;
        }
        // Picks the largest whole unit and truncates by integer division. 90,000,000 ms (25 hours)
        // gives "1天", and 5,400,000 ms gives "1小时". Anything under a minute, including a past time
        // or a parse failure, leaves the empty string.
        String finished = "";
        // The unit sizes are in milliseconds; 86,400,000 still fits in an int before it is widened
        // to long.
        long day = 24 * 3600 * 1000;
        long hour = 3600 * 1000;
        long minute = 1000 * 60;
        if (remain >= day) {
            finished = String.format(Locale.getDefault(), "%d天", remain / day);
        }
        if (remain < day && remain >= hour) {
            finished = String.format(Locale.getDefault(), "%d小时", remain / hour);
        }
        if (remain < hour && remain >= minute) {
            finished = String.format(Locale.getDefault(), "%d分钟", remain / minute);
        }
        return finished;
    }
}
