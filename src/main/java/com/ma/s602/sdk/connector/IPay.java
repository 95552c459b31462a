/*
 * Channel pay entry; it returns nothing, so the outcome travels separately.
 */
package com.ma.s602.sdk.connector;

import android.app.Activity;

import com.ma.s602.sdk.common.S6PayInfo;

public interface IPay {
    void onPay(Activity context, S6PayInfo payInfo);
}
