/*
 * Pairs a first-level category code with its name as two strings, each null until set, with no
 * logic linking them.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ImpowerTabData implements Serializable {
    private String codeLevel1;

    public String getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public String getCodeLevelName1() {
        return codeLevelName1;
    }

    public void setCodeLevelName1(String codeLevelName1) {
        this.codeLevelName1 = codeLevelName1;
    }

    private String codeLevelName1;
}
