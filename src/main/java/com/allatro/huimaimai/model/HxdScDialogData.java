package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A share text of a goods item (GetAPPMaterialsByProId) to pick in the share dialog.
 */
public class HxdScDialogData implements Serializable {

    private String copywriting;
    private int id;
    private String name;
    private boolean select;

    public String getCopywriting() {
        return copywriting;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
