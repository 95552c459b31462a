/*
 * Groups the ids that identify the game and channel to the SDK API. Only channelId and s6AppId can
 * be read back.
 */
package com.ma.s602.sdk.entiy;

/**
 * The app's SDK ids from the manifest meta-data, and the channel the adapter names.
 */
public class S6ChannelInfo {
    private String channelId;
    private String s6AppId;
    private String s6AppKey;
    private String sdkAppID;
    private String channelName;

    /**
     * S6Statistic sends this as "channelId" and s6AppId as "gameId" in the init report.
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getS6AppId() {
        return s6AppId;
    }

    public void setS6AppId(String s6AppId) {
        this.s6AppId = s6AppId;
    }

    public void setS6AppKey(String s6AppKey) {
        this.s6AppKey = s6AppKey;
    }

    public void setSdkAppID(String sdkAppID) {
        this.sdkAppID = sdkAppID;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
