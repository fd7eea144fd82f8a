// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK: the result callback of its requests.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
