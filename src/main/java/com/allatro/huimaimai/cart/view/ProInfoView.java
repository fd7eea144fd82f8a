/*
 * Builds one inflated product row per cart item and adds them as children of this LinearLayout,
 * filling in name, spec, count, price, shipping label, gift lines and image. bindProducts is the
 * single entry point and removes earlier rows first, so calling it again replaces the content. The
 * fromPage, orderConfirm and movable flags switch parts of each row on or off. Only fromPage 1
 * attaches click and long-click listeners, and those listeners are given this view.
 */
package com.allatro.huimaimai.cart.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.CartInfoBean;
import com.allatro.huimaimai.utils.PriceUtils;

import java.util.List;

public class ProInfoView extends LinearLayout {
    Handler handler;
    Context context;

    public ProInfoView(Context context) {
        this(context, null);
    }

    public ProInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three-argument LinearLayout constructor exists only from API 11, hence the annotation;
     * the shorter constructors chain into this one, so context is always stored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * A null list leaves the view empty. fromPage 2 hides each row's quantity controls and
     * fromPage 1 wires listeners. orderConfirm 3 hides the shipping label and the minimum-order
     * text, and movable 1 shows the selection icon.
     */
    public void bindProducts(List<CartInfoBean.ShopDetailsBean.ProListBean> mProListBeans,
                             int fromPage,
                             Handler handler,
                             int shopIndex,
                             int productIndex,
                             int movable, int orderConfirm) {
        // Runs before the null check, so a null list still clears the view and the handler field
        // is still replaced.
        removeAllViews();
        this.handler = handler;
        if (mProListBeans == null) {
            return;
        }
        for (int i = 0; i < mProListBeans.size(); i++) {
            CartInfoBean.ShopDetailsBean.ProListBean proListBean = mProListBeans.get(i);
            // The row is inflated with no parent, so its root layout attributes are dropped and
            // addView gives it this layout's default params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_submit_product, null);
            TextView product_title = (TextView) view.findViewById(R.id.product_title);
            TextView product_size = (TextView) view.findViewById(R.id.product_size);
            ImageView custom_img = (ImageView) view.findViewById(R.id.custom_img);
            TextView custom_num = (TextView) view.findViewById(R.id.custom_num);
            ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
            LinearLayout ll_setnum = (LinearLayout) view.findViewById(R.id.ll_setnum);
            LinearLayout ll_setlable = (LinearLayout) view.findViewById(R.id.ll_setlable);
            TextView tv_freetrans = (TextView) view.findViewById(R.id.tv_freetrans);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            if (fromPage == 2) {
                ll_setnum.setVisibility(View.GONE);
                ll_setlable.setBackgroundColor(context.getResources().getColor(R.color.bg));
            }
            custom_num.setText("x" + proListBean.getProCount());
            // When setPrice is empty or null, the price view keeps the layout's own text;
            // otherwise the yuan sign is prefixed before PriceUtils formats the price.
            if (!TextUtils.isEmpty(proListBean.getSetPrice())) {
                String price = '￥' + proListBean.getSetPrice();
                CharSequence price1 = PriceUtils.formatPrice(price, context);
                tv_price.setText(price1);
            }

            // A value of 0 selects the no-free-shipping label; any other value selects the
            // free-shipping label.
            int freeTransFee = proListBean.getIsFreeTransFee();
            if (freeTransFee == 0) {
                tv_freetrans.setText("不包邮");
            } else {
                tv_freetrans.setText("包邮");
            }
            // With orderConfirm 3, only the spec is shown. Otherwise the minimum purchase count
            // and a units suffix follow the spec after two spaces.
            if (orderConfirm == 3) {
                tv_freetrans.setVisibility(GONE);
                product_size.setText("规格：" + proListBean.getProSpec());
            } else {
                tv_freetrans.setVisibility(View.VISIBLE);
                product_size.setText("规格：" + proListBean.getProSpec() + "  " + proListBean.getMinimumBuy() + "台起订");
            }

            LinearLayout ll_gift = (LinearLayout) view.findViewById(R.id.ll_gift);
            TextView tv_gift = (TextView) view.findViewById(R.id.tv_gift);
            // Gift entries are joined with line breaks and no trailing break: gifts A x1 and B x2
            // give "A  x1", a break, then "B  x2", while a single gift gives just "A  x1". A null
            // or empty gift list hides the gift row.
            if (proListBean.getGifts() != null && proListBean.getGifts().size() > 0) {
                ll_gift.setVisibility(View.VISIBLE);
                String gift = "";
                for (int j = 0; j < proListBean.getGifts().size(); j++) {
                    if (j == 0) {
                        gift = proListBean.getGifts().get(j).getGiftName()
                                + "  x" + proListBean.getGifts().get(j).getGiftCount()
                                + (proListBean.getGifts().size() > 1 ? "\n" : "");
                    } else {
                        if (j == proListBean.getGifts().size() - 1) {
                            gift = gift + proListBean.getGifts().get(j).getGiftName() + "  x" + proListBean.getGifts().get(j).getGiftCount();
                        } else {
                            gift = gift + proListBean.getGifts().get(j).getGiftName() + "  x" + proListBean.getGifts().get(j).getGiftCount() + "\n";
                        }

                    }
                }
                tv_gift.setText(gift);
            } else {
                ll_gift.setVisibility(View.GONE);
            }
            product_title.setText(proListBean.getProName());
            if (movable == 1) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
            String proImgUrl = proListBean.getProImage();
            // The placeholder shows while loading and on failure, so a null or bad URL still
            // leaves an icon; dontAnimate skips the crossfade.
            Glide.with(context)
                    .load(proImgUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.default_icon).error(R.drawable.default_icon).dontAnimate())
                    .into(custom_img);
            addView(view);
            // Listeners are attached after the row is added, and every row gets the same shopIndex
            // and productIndex.
            if (fromPage == 1) {
                bindItemClick(ll_setlable, proListBean);
                ll_setlable.setOnLongClickListener(new LongClickListener(this, shopIndex, productIndex));
            }
        }
    }

    private void bindItemClick(View itemView, CartInfoBean.ShopDetailsBean.ProListBean proListBean) {
        itemView.setOnClickListener(new ItemClickListener(this, proListBean));
    }
}
