package com.ma.s602.sdk.utils;

/**
 * Keeps the feature flags that the channel's activity proxy registers.
 */
public class S6CheckSupport {

    private static ICheckSupport checkSupport;

    public static void setCheckSupport(ICheckSupport support) {
        checkSupport = support;
    }
}
