package com.ma.s602.sdk.utils;

/**
 * Process-wide holder for S6Utils: the install channel (sent as "version" with token checks and
 * orders) and whether a user id is already on record.
 */
public class S6UtilsHelper {

    private static S6UtilsHelper instance;
    private String channel;
    private boolean haveReges;

    public static S6UtilsHelper getInstence() {
        if (instance == null) {
            instance = new S6UtilsHelper();
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isHaveReges() {
        return haveReges;
    }
}
