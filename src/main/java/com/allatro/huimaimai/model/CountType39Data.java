package com.allatro.huimaimai.model;

import java.io.Serializable;

/*
 * 39	查看策略
 * */
public class CountType39Data extends CountBaseData implements Serializable {
/*    UserIdAdded	INT	用户id	通用
    UserType	STRING	用户类型	通用
    Ip	STRING	ip	通用
    APPVersion	STRING	终端APP版本号	通用
    Model	STRING	手机型号	通用
    DateAdded	STRING	添加时间	通用*/

    //PlanId、StrategyId、PopUpName
    private int PlanId;
    /**
     * PlanId and StrategyId are ints, so they default to 0. The JSON keys are the field names,
     * capitalised as written.
     */
    private int StrategyId;
    private String PopUpName;

    public int getPlanId() {
        return PlanId;
    }

    public void setPlanId(int planId) {
        PlanId = planId;
    }

    public int getStrategyId() {
        return StrategyId;
    }

    public void setStrategyId(int strategyId) {
        StrategyId = strategyId;
    }

    public String getPopUpName() {
        return PopUpName;
    }

    public void setPopUpName(String popUpName) {
        PopUpName = popUpName;
    }

    /**
     * Two ints by position: swapping planId and strategyId compiles silently and sends each id
     * under the other key.
     */
    public CountType39Data(int planId, int strategyId, String popUpName) {
        PlanId = planId;
        StrategyId = strategyId;
        PopUpName = popUpName;
    }
}
