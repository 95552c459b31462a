package com.ma.s602.sdk.pay;

/**
 * Receives the pay page address that the pay centre asked the SDK API for.
 */
public interface CutPayCallback {
    void onResult(String payUrl);
}
