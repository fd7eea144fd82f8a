package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Body of GetSpecialAreaAuditListSuccess: the zone type (1 or 2 by member type), the audit
 * states to list and the area code.
 */
public class Put01Data implements Serializable {

    private int specialAreaType;
    private int[] auditStatus;
    private String areaCode;

    public Put01Data(int specialAreaType, int[] auditStatus, String areaCode) {
        this.specialAreaType = specialAreaType;
        this.auditStatus = auditStatus;
        this.areaCode = areaCode;
    }
}
