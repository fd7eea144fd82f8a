/*
 * Plain holder for two message counters, read and set through getters and setters with no checks.
 * It is not Serializable, and both counts start at 0.
 */
package com.allatro.huimaimai.msg.model;

public class MsgCountBean {
    private int MailSiteMsgCount;
    private int NotifyMsgCount;

    public int getMailSiteMsgCount() {
        return MailSiteMsgCount;
    }

    public void setMailSiteMsgCount(int mailSiteMsgCount) {
        MailSiteMsgCount = mailSiteMsgCount;
    }

    public int getNotifyMsgCount() {
        return NotifyMsgCount;
    }

    public void setNotifyMsgCount(int notifyMsgCount) {
        NotifyMsgCount = notifyMsgCount;
    }
}
