/*
 * Carries a template id and a template title, both strings, on top of CountBaseData; the
 * two-argument constructor sets them and the setters can replace either.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType41Data extends CountBaseData implements Serializable {


    /**
     * 模板ID
     */
    private String TempLateId;
    /**
     * 模板标题
     */
    private String TempLateTitle;


    public String getTempLateId() {
        return TempLateId;
    }

    public void setTempLateId(String TempLateId) {
        this.TempLateId = TempLateId;
    }

    public String getTempLateTitle() {
        return TempLateTitle;
    }

    public void setTempLateTitle(String TempLateTitle) {
        this.TempLateTitle = TempLateTitle;
    }


    /**
     * As the only constructor, it removes the implicit no-argument one, so both values must be
     * supplied.
     */
    public CountType41Data(String TempLateId,String TempLateTitle) {
        this.TempLateId = TempLateId;
        this.TempLateTitle = TempLateTitle;
    }

}
