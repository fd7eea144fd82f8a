package com.allatro.huimaimai.shopping.dialog;

import android.content.Context;

import com.allatro.huimaimai.shopping.model.GoodsDetailSpecBean;
import com.allatro.huimaimai.shopping.view.GoodsSpecDialog;

/**
 * Spec picker of the web goods-detail screens: the spec sheet of GoodsSpecDialog, reporting to
 * the screen through AddCartListener (add to cart, buy now) and SpecChangeListener (count
 * changes, and the page refresh when the chosen specs make another product).
 */
public class SpecDialog extends GoodsSpecDialog {
    private AddCartListener addCartListener;
    private SpecChangeListener specChangeListener;

    /**
     * Add to cart and buy now. The two detail screens use different names for the same two
     * actions, so each pair hands on to the other name: implement one name of each pair.
     */
    public interface AddCartListener {
        default void onAddCart(String proId, int buyCount, int goodsType, int taocanId) {
            addToCart(proId, buyCount, goodsType, taocanId);
        }

        default void addToCart(String proId, int buyCount, int goodsType, int taocanId) {
            onAddCart(proId, buyCount, goodsType, taocanId);
        }

        /**
         * Buy now; goodsType 4 is a suit and 5 a group buy.
         */
        default void onBuy(String proId, int buyCount, int goodsType, int taocanId) {
            onSpecConfirm(proId, buyCount, goodsType, taocanId);
        }

        default void onSpecConfirm(String proId, int buyCount, int goodsType, int taocanId) {
            onBuy(proId, buyCount, goodsType, taocanId);
        }
    }

    /**
     * The selection changed. A count change comes as onBuyCountChanged, which by default is
     * handled as onSpecChanged and then as onSpecSelected. refreshPage asks the screen to show
     * another product.
     */
    public interface SpecChangeListener {
        void onSpecSelected(String proId, int buyCount, int goodsType, int taocanId, int hspId);

        default void onSpecChanged(String proId, int buyCount, int goodsType, int taocanId, int hspId) {
            onSpecSelected(proId, buyCount, goodsType, taocanId, hspId);
        }

        default void onBuyCountChanged(String proId, int buyCount, int goodsType, int taocanId, int hspId) {
            onSpecChanged(proId, buyCount, goodsType, taocanId, hspId);
        }

        void refreshPage(String proId);
    }

    public SpecDialog(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void plusGoods(String proId, int quantity, int promotionType, int taocanId, int hspId) {
                if (specChangeListener != null) {
                    specChangeListener.onBuyCountChanged(proId, quantity, promotionType, taocanId, hspId);
                }
            }

            @Override
            public void minusGoods(String proId, int quantity, int promotionType, int taocanId, int hspId) {
                if (specChangeListener != null) {
                    specChangeListener.onBuyCountChanged(proId, quantity, promotionType, taocanId, hspId);
                }
            }

            @Override
            public void buyNow(String proId, int quantity, int promotionType, int taocanId) {
                if (addCartListener != null) {
                    addCartListener.onBuy(proId, quantity, promotionType, taocanId);
                }
            }

            @Override
            public void addToCart(String proId, int quantity, int promotionType, int taocanId) {
                if (addCartListener != null) {
                    addCartListener.onAddCart(proId, quantity, promotionType, taocanId);
                }
            }
        });
        setOnRefreshListener(id -> {
            if (specChangeListener != null) {
                specChangeListener.refreshPage(id);
            }
        });
    }

    public void setAddCartListener(AddCartListener addCartListener) {
        this.addCartListener = addCartListener;
    }

    public void setSpecChangeListener(SpecChangeListener specChangeListener) {
        this.specChangeListener = specChangeListener;
    }

    /**
     * The spec groups and the products they lead to.
     */
    public void setSpecData(GoodsDetailSpecBean specBean) {
        setSpecList(specBean);
    }

    /**
     * The current product's picture, price, name and count limits.
     */
    public void refreshSpecView(GoodsDetailSpecBean specBean) {
        setDetail(specBean);
    }

    public void setSelectedSpec(GoodsDetailSpecBean specBean) {
        setDetail(specBean);
    }
}
