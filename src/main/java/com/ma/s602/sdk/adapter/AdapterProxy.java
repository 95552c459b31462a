package com.ma.s602.sdk.adapter;

/**
 * Names the channel adapter that GameSDK loads by reflection.
 */
public class AdapterProxy {

    public static String createProxy() {
        return "com.ma.s602.sdk.api.proxy.xianxian.S6AdapterProxy";
    }
}
