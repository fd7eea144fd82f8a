/*
 * Holds a one-way flag: once cancel is called, isCancelled stays true for good.
 */
package com.allatro.huimaimai.utils;

/**
 * @描述 页面销毁后，丢弃仍在进行中的请求的回调
 */
public class RequestCanceler {
    private volatile boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
