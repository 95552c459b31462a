/*
 * Wraps a string map of channel config; getString returns null for a missing key.
 */
package com.ma.s602.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel config read from assets/S602.properties.
 */
public class SDKParams {

    private final Map<String, String> params;

    public SDKParams() {
        this(new HashMap<String, String>());
    }

    /**
     * Keeps the given map itself, so later changes to it show through.
     */
    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
