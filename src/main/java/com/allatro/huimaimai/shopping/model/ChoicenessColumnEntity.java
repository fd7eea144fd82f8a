/*
 * Wraps a ChoicenessColumnBean in a SectionEntity, so a section adapter can mix header rows
 * holding title text with content rows holding a bean.
 */
package com.allatro.huimaimai.shopping.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ChoicenessColumnEntity extends SectionEntity<ShopMainBean.ChoicenessColumnBean>{
    public ChoicenessColumnEntity(ShopMainBean.ChoicenessColumnBean choicenessColumnBean) {
        super(choicenessColumnBean);
    }

    public ChoicenessColumnEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
