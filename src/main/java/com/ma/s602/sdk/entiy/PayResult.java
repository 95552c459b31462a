/*
 * Carries a payment's outcome to IPayCallback.onFinished: status code, message and the order id it
 * concerns.
 */
package com.ma.s602.sdk.entiy;

/**
 * A payment result: code 5 paid, 6 failed.
 */
public class PayResult {
    private int code;
    private String msg;
    private String orderId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
