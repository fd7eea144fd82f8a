package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Body of the commission list query: status and the two search values.
 */
public class PutHxdCommissionListData implements Serializable {

    private String searchValue1;
    private String searchValue2;
    private String status;

    public void setSearchValue1(String searchValue1) {
        this.searchValue1 = searchValue1;
    }

    public void setSearchValue2(String searchValue2) {
        this.searchValue2 = searchValue2;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
