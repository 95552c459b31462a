package com.ma.s602.sdk.entiy;

/**
 * The signed-in user: the SDK's user id and token once checkUid has confirmed the channel login.
 */
public class S6User {
    private String userId;
    private String token;
    private String isRealName;
    private String channelUid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }
}
