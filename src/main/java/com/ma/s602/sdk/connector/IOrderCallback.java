package com.ma.s602.sdk.connector;

import com.ma.s602.sdk.common.S6PayInfo;

public interface IOrderCallback {
    /**
     * isSuccess is 0 when the order was created; payInfo then carries its order id and cut.
     */
    void onResult(int isSuccess, S6PayInfo payInfo);
}
