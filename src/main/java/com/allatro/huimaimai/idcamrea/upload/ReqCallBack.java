package com.allatro.huimaimai.idcamrea.upload;

/**
 * @描述 上传请求的回调，在主线程调用
 */
public interface ReqCallBack<T> {
    /**
     * The response body.
     */
    void onReqSuccess(T result);

    void onReqFailed(String errorMsg);
}
