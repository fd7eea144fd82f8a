/*
 * Holds four values for one counting record on top of CountBaseData: an int PlanId, an int
 * StrategyId, a pop-up name and a URL. The constructor fills all four, and the setters can replace
 * each one later.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType40Data extends CountBaseData implements Serializable {


    /**
     * 代金券弹出次数ID
     */
    private int PlanId;
    /**
     * 代金券弹出ID
     */
    private int StrategyId;
    /**
     * 弹出名称
     */
    private String PopUpName;
    /**
     * 代金券跳转地址，如果为空，就是原页面
     */
    private String Url;



    public int getPlanId() {
        return PlanId;
    }

    public void setPlanId(int PlanId) {
        // The this. qualifier is required here and in the other setters because each parameter has
        // the same name as its field; without it, the parameter would be assigned to itself.
        this.PlanId = PlanId;
    }

    public int getStrategyId() {
        return StrategyId;
    }

    public void setStrategyId(int StrategyId) {
        this.StrategyId = StrategyId;
    }

    public String getPopUpName() {
        return PopUpName;
    }

    public void setPopUpName(String PopUpName) {
        this.PopUpName = PopUpName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }


    public CountType40Data(int PlanId, int StrategyId, String PopUpName, String Url) {
        this.PlanId = PlanId;
        this.StrategyId = StrategyId;
        this.PopUpName = PopUpName;
        this.Url = Url;
    }

}
