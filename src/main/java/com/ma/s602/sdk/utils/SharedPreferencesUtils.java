/*
 * Reads and writes strings in a private preferences file named s602_sdk. getString returns "" for
 * a missing key. setString saves with apply, so the disk write happens in the background.
 */
package com.ma.s602.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's one preferences file.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "s602_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns every stored entry, of any type, keyed by name.
     */
    public static Map<String, ?> getAll(Context context) {
        return prefs(context).getAll();
    }
}
