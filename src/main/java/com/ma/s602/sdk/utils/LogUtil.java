package com.ma.s602.sdk.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "SDK602";

    public static boolean DEBUG = false;
    /**
     * Nothing is logged unless this is set (GameSDK.onCreate sets it from isDebug).
     */
    public static boolean OPEN_LOG = false;

    public static void printLog(String msg) {
        if (OPEN_LOG) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (OPEN_LOG) {
            Log.e(TAG, msg);
        }
    }
}
