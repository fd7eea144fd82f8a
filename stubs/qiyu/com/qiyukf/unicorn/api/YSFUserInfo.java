// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK: the user shown to the agent.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String userId;
    /** The user's rows as a JSON array string. */
    public String data;
}
