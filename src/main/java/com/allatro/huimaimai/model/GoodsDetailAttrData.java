package com.allatro.huimaimai.model;

import com.allatro.huimaimai.shopping.model.GoodsDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * One attribute group of a goods item (GetGoodsAttrList): a title over title/content pairs. The
 * pairs are the same as those of the goods detail's attribute list.
 */
public class GoodsDetailAttrData implements Serializable {

    private String Title;
    private List<GoodsDetailBean.GoodsAttrListBean.ChildBean> Child;

    public String getTitle() {
        return Title;
    }

    public List<GoodsDetailBean.GoodsAttrListBean.ChildBean> getChild() {
        return Child;
    }
}
