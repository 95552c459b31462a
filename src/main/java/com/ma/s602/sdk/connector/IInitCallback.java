/*
 * Receives onCreate's init outcome as a single S6Result.
 */
package com.ma.s602.sdk.connector;

import com.ma.s602.sdk.common.S6Result;

public interface IInitCallback {
    void onFinished(S6Result s6Result);
}
