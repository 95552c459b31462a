/*
 * Shared holder that lets the channel proxies pass state to each other. The user manager stores
 * the listener and login info, and the extend proxy stores role info. The pay, extend and activity
 * proxies read these back. Each getter returns null until its setter has run.
 */
package com.ma.s602.sdk.api.proxy.config;

import com.ma.s602.sdk.common.S6RoleInfo;
import com.ma.s602.sdk.connector.IUserListener;
import com.wanyugame.wygamesdk.bean.cp.LoginInfo;

public class XianxianHelper {

    private  static  XianxianHelper instance;
    private IUserListener listener;
    private LoginInfo loginInfo;
    private S6RoleInfo roleInfo;
    private String channel;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public  static  XianxianHelper getInstance(){
        if (instance == null){
            instance = new XianxianHelper();
        }
        return  instance;
    }

    public IUserListener getListener() {
        return listener;
    }

    public void setListener(IUserListener listener) {
        this.listener = listener;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public S6RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(S6RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
