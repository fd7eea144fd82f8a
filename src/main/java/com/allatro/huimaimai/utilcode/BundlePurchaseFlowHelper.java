/*
 * Derives bundle-purchase screen decisions from the bundle detail, the main goods and the current
 * counts. These decisions are whether the main goods alone are ready, whether the matching group
 * is locked, whether the matched total fits the rules, and whether the bottom confirm control
 * shows. canShowBottomYes builds on the two checks above it. The literals 1 and 2 carry the same
 * values as the type constants in BundlePurchaseBuyTipsHelper.
 */
package com.allatro.huimaimai.utilcode;

import com.allatro.huimaimai.model.BundlePurchaseComData;

public class BundlePurchaseFlowHelper {

    public static boolean isCanBuyReady(
            BundlePurchaseComData comDetail,
            BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goods
    ) {
        // Ready only when the selected main goods count equals canBuyNum exactly, e.g. 3 and 3 but
        // not 4 and 3. goods must be non-null once comDetail passes its own checks.
        return comDetail != null
                && comDetail.getComType() == 1
                && comDetail.isCanBuy()
                && goods.isSelected()
                && goods.getBuyCount() == comDetail.getCanBuyNum();
    }


    public static boolean isMatchGroupDisabled(
            BundlePurchaseComData comDetail,
            BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goods
    ) {
        // Matching items are locked exactly when the main goods can be bought on their own.
        return isCanBuyReady(comDetail, goods);
    }


    public static boolean isMatchTotalValid(
            BundlePurchaseComData comDetail,
            int totalBuyNum,
            int matchNumMin,
            int matchNumMax
    ) {
        if (comDetail == null || comDetail.getComType() != 1) {
            return false;
        }

        // A fixed number type needs the total to equal matchNumMin. The custom type needs min ≤
        // total ≤ max, e.g. min 2 and max 5 accept 2 through 5. A non-positive min fails both, and
        // any other numType returns false.
        if (comDetail.getNumType() == 1) {
            return matchNumMin > 0 && totalBuyNum == matchNumMin;
        }

        return comDetail.getNumType() == 2
                && matchNumMin > 0
                && totalBuyNum >= matchNumMin
                && totalBuyNum <= matchNumMax;
    }


    public static boolean canShowBottomYes(
            BundlePurchaseComData comDetail,
            BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO goods,
            int selectedGroupCount,
            int totalGroupCount,
            int totalBuyNum,
            int matchNumMin,
            int matchNumMax
    ) {
        if (comDetail == null || totalGroupCount <= 0) {
            return false;
        }

        // Ready main goods show the control before any group counts are looked at.
        if (isCanBuyReady(comDetail, goods)) {
            return true;
        }

        // A fixed-price bundle needs every group selected and more than one group, so a
        // single-group one never shows it.
        if (comDetail.getComType() == 2) {
            return selectedGroupCount > 1 && selectedGroupCount == totalGroupCount;
        }

        // Free combination ignores how many groups are selected and needs only the main goods plus
        // a positive valid total.
        if (comDetail.getComType() == 1 && comDetail.isCanFreeCom()) {
            return goods.isSelected()
                    && totalBuyNum > 0
                    && isMatchTotalValid(comDetail, totalBuyNum, matchNumMin, matchNumMax);
        }

        // Otherwise every group must also be selected.
        return comDetail.getComType() == 1
                && goods.isSelected()
                && selectedGroupCount == totalGroupCount
                && isMatchTotalValid(comDetail, totalBuyNum, matchNumMin, matchNumMax);
    }

}
