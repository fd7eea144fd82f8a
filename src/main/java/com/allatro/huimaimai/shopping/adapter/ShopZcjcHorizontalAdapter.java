/*
 * Binds a sectioned list of crowd-raise products, and section headers only expose a "more" click.
 * Each product row gets a square thumbnail sized to fit three across the screen, a sales progress
 * bar with its percentage, a price prefixed by a full-pay or earnest label, and a buyer count. The
 * thumbnail size is computed when the first product row is bound and reused for every later row.
 */
package com.allatro.huimaimai.shopping.adapter;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.shopping.model.ShopMainBean;
import com.allatro.huimaimai.shopping.model.ZcjcInfoEntity;
import com.allatro.huimaimai.utils.CommonUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class ShopZcjcHorizontalAdapter extends BaseSectionQuickAdapter<ZcjcInfoEntity, BaseViewHolder> {
    /**
     * Thumbnail side length in pixels, which stays zero until the first product row is bound.
     */
    private int imageSize;

    public ShopZcjcHorizontalAdapter(List<ZcjcInfoEntity> data) {
        this(R.layout.fragment_shop_zcjc_horizontal_item, R.layout.fragment_shop_zcjc_tab, data);
    }

    private ShopZcjcHorizontalAdapter(int layoutId, int header, List<ZcjcInfoEntity> data) {
        super(layoutId, header, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, ZcjcInfoEntity item) {
        helper.addOnClickListener(R.id.tv_distribution_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZcjcInfoEntity item) {
        Resources resources = mContext.getResources();
        // Subtracts the dip2px value of 16 + 12 + 12 and splits the remaining width into three. If
        // that value is 120 on a 1080-pixel-wide screen, the side is (1080 - 120) / 3 = 320
        // pixels.
        if (imageSize == 0) {
            int padding = CommonUtils.dip2px(mContext, 16 + 12 + 12);
            imageSize = (resources.getDisplayMetrics().widthPixels - padding) / 3;
        }

        ShopMainBean.ZcjcInfoBean zcjcInfo = item.t;
        AppCompatImageView imageView = holder.getView(R.id.image_goods_thumbnail);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        // override decodes the image at the view's own size, and centerCrop fills the square.
        Glide.with(mContext).load(zcjcInfo.ProImage).apply(new RequestOptions()
                .placeholder(R.drawable.replace_recommend)
                .error(R.drawable.pdplaceholder)
                .centerCrop()
                .override(imageSize, imageSize)
        ).into(imageView);

        // Type 2 uses the full-pay label and any other type uses the earnest label, so the text
        // reads label, then ￥, then the price range.
        String priceText = String.format(
                "%s￥%s",
                resources.getString((zcjcInfo.CrowdRaiseActivityType == 2 ? R.string.label_full_pay : R.string.label_earnest)),
                zcjcInfo.PriceSection
        );

        // Schedule is a fraction. For example, 0.125 sets the progress to (int) 12.5 = 12 of 100
        // and the text to "12.5%".
        holder.setText(R.id.text_goods_name, zcjcInfo.ProName)
                .setProgress(R.id.progress_sell_count, (int) (zcjcInfo.Schedule * 100), 100)
                .setText(R.id.text_sell_progress_value, String.format("%s%%", formatDecimal(zcjcInfo.Schedule * 100)))
                .setText(R.id.text_goods_price, (zcjcInfo.CrowdRaiseActivityType == 2 ? R.string.label_full_pay : R.string.label_earnest))
                .setText(R.id.text_goods_price, formatPriceText(priceText))
                .setText(R.id.text_buy_members, resources.getString(R.string.label_count, zcjcInfo.BuyNum));
    }

    /**
     * The "#0" pattern allows no decimals, but setMaximumFractionDigits(2) then allows two while
     * the minimum stays zero. So 50.0 becomes "50" and 12.345 becomes "12.34", and rounding moves
     * toward zero for both signs.
     */
    private String formatDecimal(double decimal) {
        DecimalFormat format = new DecimalFormat("#0");
        format.setRoundingMode(decimal < 0 ? RoundingMode.CEILING : RoundingMode.FLOOR);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        return format.format(decimal);
    }

    private SpannableStringBuilder formatPriceText(String priceText) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(priceText);
        // When the label has two characters, index 2 is the ￥ sign. The sign is drawn at 10sp and
        // everything after it at 14sp, while the label keeps the view's own size.
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 3, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
