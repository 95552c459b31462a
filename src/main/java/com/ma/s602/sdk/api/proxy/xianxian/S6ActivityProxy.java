/*
 * Bridges the host SDK's activity lifecycle to the WyGame SDK. onCreate loads the channel config
 * and forwards onCreate. It then installs the account-switch listener and initialises WyGame with
 * the configured app id and key. The init result is turned into an S6Result for the caller's
 * callback. The other lifecycle methods pass their arguments to the matching WyGame method.
 */
package com.ma.s602.sdk.api.proxy.xianxian;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.ma.s602.sdk.api.proxy.config.XianxianConfig;
import com.ma.s602.sdk.api.proxy.config.XianxianHelper;
import com.ma.s602.sdk.api.proxy.config.XianxianSDKConfig;
import com.ma.s602.sdk.common.S6Result;
import com.ma.s602.sdk.connector.IActivity;
import com.ma.s602.sdk.connector.IInitCallback;
import com.ma.s602.sdk.data.S6Statistic;
import com.ma.s602.sdk.utils.ICheckSupport;
import com.ma.s602.sdk.utils.S6CheckSupport;
import com.wanyugame.wygamesdk.common.WyGame;
import com.wanyugame.wygamesdk.result.IResult;
import com.wanyugame.wygamesdk.result.SwitchAccountListener;

public class S6ActivityProxy implements IActivity {

    public S6ActivityProxy() {
        // This is registered when the adapter first builds this proxy, before onCreate runs, so
        // S6CheckSupport already holds these answers. Only logout is reported as supported.
        S6CheckSupport.setCheckSupport(new ICheckSupport() {
            @Override
            public boolean isSupportLogout() {
                return true;
            }

            @Override
            public boolean isSupportBBS() {
                return false;
            }

            @Override
            public boolean isSupportSwitchLogin() {
                return false;
            }

            @Override
            public boolean isSupportUserCenter() {
                return false;
            }

            @Override
            public boolean isSupportOpenRealNameVerCertified() {
                return false;
            }

            @Override
            public boolean isSupportRealNameVerCertified() {
                return false;
            }

            @Override
            public boolean isSupportShareAPP() {
                return false;
            }

            @Override
            public boolean isOpenKeFu() {
                return false;
            }

        });
    }

    @Override
    public void onCreate(Activity context, final IInitCallback callback) {
        // A null callback makes onCreate return before any setup, so in that case neither the
        // config nor WyGame is initialised.
        if (callback == null) {
            return;
        }

        // On its first call, getConfig also loads SDKParams and updates channel info. It has to
        // run before WyGame.init reads getAppId and getAppKey.
        final XianxianConfig config = XianxianSDKConfig.getConfig(context);
        WyGame.onCreate(context);
        // The user listener is looked up from XianxianHelper when the event fires, so
        // S6UserManagerProxy.setUserListener must have run first. The listener gets code 16, the
        // same code S6UserManagerProxy uses for its own logout.
        WyGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
                Log.e("string", "callSwtick: ");
                XianxianHelper.getInstance().getListener().onLogout(16, "注销成功");
            }
        });

        // Success gives the callback code 4 and records the init in S6Statistic. Failure gives
        // code 3 with no statistic. Both results carry extra "Init", and WyGame's failure message
        // is not passed on.
        WyGame.init(config.getAppId(), config.getAppKey(), context, new IResult<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("WYSDK_LOG", "初始化成功");
                S6Result s6Result = new S6Result();
                s6Result.setCode(4);
                s6Result.setData("初始化成功");
                s6Result.setExtra("Init");
                S6Statistic.getInstance().initSuccess();
                callback.onFinished(s6Result);
            }

            @Override
            public void onFail(String message) {
                Log.i("WYSDK_LOG", "初始化失败");
                S6Result result = new S6Result();
                result.setCode(3);
                result.setData("初始化失败");
                result.setExtra("Init");
                callback.onFinished(result);
            }
        });
    }

    @Override
    public void onDestroy(Activity context) {
        WyGame.onDestroy(context);
    }

    @Override
    public void onPause(Activity context) {
        WyGame.onPause(context);
    }

    @Override
    public void onResume(Activity context) {
        WyGame.onResume(context);
    }

    @Override
    public void onStop(Activity context) {
        WyGame.onStop(context);
    }

    @Override
    public void onRestart(Activity context) {
        WyGame.onRestart(context);
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        WyGame.onNewIntent(context, intent);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        WyGame.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity context) {
        WyGame.onStart(context);
    }

    @Override
    public void onConfigurationChanged(Activity context, Configuration newConfig) {
        WyGame.onConfigurationChanged(context, newConfig);
    }

    /**
     * Focus changes are not forwarded to WyGame.
     */
    @Override
    public void onWindowFocusChanged(Activity context, boolean hasFocus) {

    }

    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code, permissions and results are forwarded; the activity is not
        // passed.
        WyGame.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
