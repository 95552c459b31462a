/*
 * Connects WyGame login and account switching to the host's IUserListener. setUserListener stores
 * the listener here and in XianxianHelper. It must come before the other methods, because each
 * path calls the listener. Login failures report code 1 with no user.
 */
package com.ma.s602.sdk.api.proxy.xianxian;

import android.app.Activity;
import android.util.Log;

import com.ma.s602.sdk.api.proxy.config.XianxianHelper;
import com.ma.s602.sdk.connector.IUserListener;
import com.ma.s602.sdk.connector.IUserManager;
import com.ma.s602.sdk.entiy.S6User;
import com.ma.s602.sdk.utils.S6Utils;
import com.wanyugame.wygamesdk.bean.cp.LoginInfo;
import com.wanyugame.wygamesdk.common.WyGame;
import com.wanyugame.wygamesdk.result.IResult;

import java.util.HashMap;
import java.util.Map;

public class S6UserManagerProxy implements IUserManager {


    private IUserListener listener;

    @Override
    public void onLogin(final Activity context) {
        Log.e("string", "onLogin: ");
        WyGame.login(context, new IResult<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                String user_id = loginInfo.getUid();
                String token = loginInfo.getToken();
                S6User user = new S6User();
                user.setToken(token);
                user.setUserId(user_id);

                // The login info is cached before the token check, so S6ExtendProxy and S6PayProxy
                // can read the uid however the check ends.
                XianxianHelper.getInstance().setLoginInfo(loginInfo);

                Map<String, Object> map = new HashMap<>();
                map.put("uid", user_id);
                map.put("session_token", token);
                // authUserToken receives the S6User built above together with the listener. If it
                // throws, the listener gets the same code-1 failure as a failed login.
                try {
                    S6Utils.getInstance().authUserToken(context,map, user, listener);
                } catch (Exception e) {
                    listener.onLogin(1, null);
                }
            }

            @Override
            public void onFail(String s) {
                Log.e("string", "onFail: "+s );
                listener.onLogin(1, null);
            }
        });
    }

    @Override
    public void onLogout(Activity context) {
        Log.e("string", "onLogout: ");
        // The listener hears of the logout before WyGame.switchAccount runs. swichLogin repeats
        // these steps with a different message.
        listener.onLogout(16, "logout success");
        WyGame.switchAccount();
    }

    @Override
    public void updateUser(Activity context, S6User suser) {

    }

    @Override
    public void swichLogin(Activity context) {
        Log.e("string", "onLogout: ");
        listener.onLogout(16, "注销成功");
        WyGame.switchAccount();
    }

    @Override
    public void setUserListener(Activity context, IUserListener listener) {
        this.listener = listener;
        XianxianHelper.getInstance().setListener(listener);
    }
}
