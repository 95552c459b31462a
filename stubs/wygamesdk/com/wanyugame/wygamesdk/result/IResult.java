/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): the
 * answer to one call.
 */
package com.wanyugame.wygamesdk.result;

public interface IResult<T> {
    void onSuccess(T result);

    void onFail(String message);
}
