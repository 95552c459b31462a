/*
 * Decodes Base64 text to a UTF-8 string; malformed input throws IllegalArgumentException.
 */
package com.ma.s602.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String getFromBase64(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
