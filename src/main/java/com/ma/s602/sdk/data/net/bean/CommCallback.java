package com.ma.s602.sdk.data.net.bean;

/**
 * The result of one MyHttpUtils request, delivered on the main thread.
 */
public interface CommCallback<T> {
    void onSucceed(T result);

    void onFailed(Throwable cause);
}
