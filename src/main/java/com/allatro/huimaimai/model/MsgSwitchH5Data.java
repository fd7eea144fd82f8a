/*
 * Carries an int isShowMessage and a String methodName as a serializable bean, each stored and
 * returned unchanged by its accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class MsgSwitchH5Data implements Serializable {
    private int isShowMessage;  //是否显示消息

    private String methodName;  //方法名

    public int getIsShowMessage() {
        return isShowMessage;
    }

    public void setIsShowMessage(int isShowMessage) {
        this.isShowMessage = isShowMessage;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
