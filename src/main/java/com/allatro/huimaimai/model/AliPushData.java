/*
 * Carries the values of one push notification as four string fields with plain accessors; nothing
 * is parsed or checked, and unset fields stay null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class AliPushData implements Serializable {
    private String _ALIYUN_NOTIFICATION_ID_;
    private String _ALIYUN_NOTIFICATION_MSG_ID_;

    private String URL;
    private String MessageId;

    public String get_ALIYUN_NOTIFICATION_ID_() {
        return _ALIYUN_NOTIFICATION_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
        this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
    }

    public String get_ALIYUN_NOTIFICATION_MSG_ID_() {
        return _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public void set_ALIYUN_NOTIFICATION_MSG_ID_(String _ALIYUN_NOTIFICATION_MSG_ID_) {
        this._ALIYUN_NOTIFICATION_MSG_ID_ = _ALIYUN_NOTIFICATION_MSG_ID_;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getMessageId() {
        return MessageId;
    }

    /**
     * The parameter is named messageId, unlike the field MessageId, so the assignment needs no
     * this prefix.
     */
    public void setMessageId(String messageId) {
        MessageId = messageId;
    }
}
