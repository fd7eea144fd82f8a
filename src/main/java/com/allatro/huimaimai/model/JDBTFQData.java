/*
 * Describes one instalment option: the number of periods as an int, each amount, rate and fee as
 * ready-made text, and a selected flag. Nothing is computed here, and the descriptions are
 * returned as supplied.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class JDBTFQData implements Serializable {
    private int plan;//期数
    private String avgfeeDesc;//每期应还
    private String rateDesc;//日费率
    private String planFeeDesc;//手续费
    private String firstPayDesc;//首期应还
    private String laterPayDesc;//每期应还
    private String totalDesc;//累计应还
    /**
     * UI state kept next to the plan data; it is false by default. Setting it on one option does
     * not clear the others, so callers must keep a single choice themselves.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAvgfeeDesc() {
        return avgfeeDesc;
    }

    public void setAvgfeeDesc(String avgfeeDesc) {
        this.avgfeeDesc = avgfeeDesc;
    }

    public String getRateDesc() {
        return rateDesc;
    }

    public void setRateDesc(String rateDesc) {
        this.rateDesc = rateDesc;
    }

    public String getPlanFeeDesc() {
        return planFeeDesc;
    }

    public void setPlanFeeDesc(String planFeeDesc) {
        this.planFeeDesc = planFeeDesc;
    }

    public String getFirstPayDesc() {
        return firstPayDesc;
    }

    public void setFirstPayDesc(String firstPayDesc) {
        this.firstPayDesc = firstPayDesc;
    }

    public String getLaterPayDesc() {
        return laterPayDesc;
    }

    public void setLaterPayDesc(String laterPayDesc) {
        this.laterPayDesc = laterPayDesc;
    }

    public String getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(String totalDesc) {
        this.totalDesc = totalDesc;
    }

    public int getPlan() {
        return plan;
    }

    /**
     * Any int is accepted, including 0 or negative values; no range is enforced.
     */
    public void setPlan(int plan) {
        this.plan = plan;
    }

}
