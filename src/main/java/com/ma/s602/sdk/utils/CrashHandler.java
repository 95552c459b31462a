/*
 * Reports each crash with the channel info and the stack trace under "log", then defers to the
 * earlier handler.
 */
package com.ma.s602.sdk.utils;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends every uncaught exception, with the channel info, to the SDK's log, then hands it on to the
 * handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler previous;
    private Map<String, String> chanInfor;

    public static CrashHandler getInstence() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context, Map<String, String> chanInfor) {
        this.chanInfor = chanInfor;
        // A repeated init only replaces chanInfor. Without this check, previous would become this
        // handler and each crash would recurse into itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // Copied so "log" is not added to the map kept from init. chanInfor must be set by init
        // before any crash, or this copy throws NullPointerException.
        Map<String, Object> map = new HashMap<String, Object>(chanInfor);
        map.put("log", trace.toString());
        S6Utils.getInstance().upLog(map);
        // With no earlier handler, nothing more happens after the report.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
