/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): the
 * signed-in channel account.
 */
package com.wanyugame.wygamesdk.bean.cp;

public class LoginInfo {
    private final String uid;
    private final String token;

    public LoginInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
