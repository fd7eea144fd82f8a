package com.allatro.huimaimai.personal.api;

/**
 * @描述 接口返回结果的回调（见 MyUtils.parseFlagJson）
 */
public interface RequestListener {
    /**
     * The whole response text, on success.
     */
    void onComplete(String response);

    /**
     * The message to show and the response code.
     */
    void onError(String msg, int code);
}
