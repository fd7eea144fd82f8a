/*
 * Pairs a first-level category code with its display name for one tab. The constructor sets both
 * together and the setters can replace them later; no no-argument constructor is declared.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ControlAreaTabData implements Serializable {

    private String codeLevel1;
    private String codeLevelName1;

    public ControlAreaTabData(String codeLevel1, String codeLevelName1) {
        this.codeLevel1 = codeLevel1;
        this.codeLevelName1 = codeLevelName1;
    }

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
}
