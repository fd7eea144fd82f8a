/*
 * Wraps a ZcjcInfoBean as an item row, or a header string as a header row, for a
 * SectionEntity-based list adapter.
 */
package com.allatro.huimaimai.shopping.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ZcjcInfoEntity extends SectionEntity<ShopMainBean.ZcjcInfoBean> {
    public ZcjcInfoEntity(ShopMainBean.ZcjcInfoBean zcjcInfoBean) {
        super(zcjcInfoBean);
    }

    public ZcjcInfoEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
