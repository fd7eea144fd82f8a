/*
 * Builds the bracketed hint shown next to a bundle item. Fixed-price bundles get a fixed required
 * label, main goods get a minimum-quantity hint, and other items get a matching-quantity hint
 * chosen from the free-combination flag and the number type.
 */
package com.allatro.huimaimai.utilcode;

public class BundlePurchaseBuyTipsHelper {

    public static final int COM_TYPE_MATCH = 1;
    public static final int COM_TYPE_FIXED_PRICE = 2;
    public static final int NUM_TYPE_FIXED = 1;
    public static final int NUM_TYPE_CUSTOM = 2;

    public static String build(
            int comType,
            boolean isMainGoods,
            int numType,
            boolean isCanFreeCom,
            boolean canBuy,
            int canBuyNum,
            int minCanBuyNum,
            int matchNumMin,
            int matchNumMax
    ) {

        // Fixed price takes priority over every other argument, so isMainGoods and all counts are
        // ignored for this type.
        if (comType == COM_TYPE_FIXED_PRICE) {
            return "（必选）";
        }

        if (isMainGoods) {
            return buildMainTips(canBuy, canBuyNum, minCanBuyNum);
        }

        return buildMatchTips(numType, isCanFreeCom, matchNumMin, matchNumMax);
    }

    private static String buildMainTips(boolean canBuy, int canBuyNum, int minCanBuyNum) {
        // When canBuy is set, the hint also names minCanBuyNum as the count at which ordering goes
        // through directly; e.g. 2 and 5 produce both numbers.
        if (canBuy) {
            return "（至少购买" + canBuyNum + "台，购满" + minCanBuyNum + "台可直接下单）";
        }
        return "（至少购买" + canBuyNum + "台）";
    }

    private static String buildMatchTips(int numType, boolean isCanFreeCom, int matchNumMin, int matchNumMax) {
        // Free combination is checked before numType, so a free-combination item always shows the
        // min–max range.
        if (isCanFreeCom) {
            return "（至少任意搭配" + matchNumMin + "台，至多" + matchNumMax + "台）";
        }

        // Any numType other than NUM_TYPE_FIXED, unknown values included, falls through to the
        // min–max wording.
        if (numType == NUM_TYPE_FIXED) {
            return "（必须购买" + matchNumMin + "台）";
        }

        return "（至少购买" + matchNumMin + "台，至多" + matchNumMax + "台）";
    }
}
