/*
 * Gets a payment's final PayResult, through the callback set per order on S6PayInfo.
 */
package com.ma.s602.sdk.connector;

import com.ma.s602.sdk.entiy.PayResult;

public interface IPayCallback {
    void onFinished(PayResult payResult);
}
