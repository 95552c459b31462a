/*
 * Sends two SDK reports, each fire-and-forget. initSuccess posts the game id, channel id, install
 * channel and SDK version to the init endpoint. paySuccess hands an order's id, product and total
 * amount to S6Utils.upLog. Both run on a lazily made singleton, and nothing here retries; a failed
 * init report only writes an error log.
 */
package com.ma.s602.sdk.data;

import android.util.Log;

import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.data.net.MyHttpUtils;
import com.ma.s602.sdk.data.net.bean.CommCallback;
import com.ma.s602.sdk.entiy.S6ChannelInfo;
import com.ma.s602.sdk.entiy.S6NetUrl;
import com.ma.s602.sdk.utils.S6Utils;
import com.ma.s602.sdk.utils.S6UtilsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports SDK events to the SDK API: a finished init, and each paid order.
 */
public class S6Statistic {

    private static S6Statistic instance;

    public static S6Statistic getInstance() {
        if (instance == null) {
            instance = new S6Statistic();
        }
        return instance;
    }

    public void initSuccess() {
        // The "version" param is the install channel stored in S6UtilsHelper by
        // ChannelUtils.getChanInfor. If that has not run, it is null and MyHttpUtils sends the
        // text "null".
        S6ChannelInfo channelInfo = SDK602.getInstance().getChannelInfo(SDK602.getInstance().getActivity());
        new MyHttpUtils()
                .url(S6NetUrl.INIT)
                .addParam("gameId", channelInfo.getS6AppId())
                .addParam("channelId", channelInfo.getChannelId())
                .addParam("version", S6UtilsHelper.getInstence().getChannel())
                .addParam("sdkVersion", SDK602.getInstance().getSDKVersion())
                .onExecuteByPost(new CommCallback<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Log.e("string", "init:" + result);
                    }

                    @Override
                    public void onFailed(Throwable cause) {
                        Log.e("string", "init:" + cause);
                    }
                });
    }

    public void paySuccess(S6PayInfo payInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("event", "paySuccess");
        map.put("orderId", payInfo.getS6OrderId());
        map.put("productId", payInfo.getProductId());
        // int arithmetic: price 600 and count 2 give 1200, and a product beyond Integer.MAX_VALUE
        // wraps negative.
        map.put("amount", payInfo.getProductPrice() * payInfo.getProductCount());
        S6Utils.getInstance().upLog(map);
    }
}
