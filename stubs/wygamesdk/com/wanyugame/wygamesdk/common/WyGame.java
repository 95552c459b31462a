/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): only
 * the calls this app makes. It signs in the account named by the system property wygame.account
 * (a new guest id when unset) with a fresh token, keeps the role it is given, and never takes
 * money: pay always answers unpaid. Every call logs one line under the tag WyGame with what it got.
 */
package com.wanyugame.wygamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.wanyugame.wygamesdk.bean.cp.LoginInfo;
import com.wanyugame.wygamesdk.bean.cp.PaymentInfo;
import com.wanyugame.wygamesdk.bean.cp.RoleInfo;
import com.wanyugame.wygamesdk.result.IResult;
import com.wanyugame.wygamesdk.result.SwitchAccountListener;

import java.util.Arrays;
import java.util.UUID;

public class WyGame {

    private static final String TAG = "WyGame";

    private static Activity activity;
    private static boolean initialised;
    private static LoginInfo account;
    private static RoleInfo role;
    private static SwitchAccountListener switchAccountListener;

    private static void kept(String call, Activity context, Object given) {
        activity = context;
        Log.i(TAG, call + " " + context.getClass().getSimpleName() + (given == null ? "" : " " + given));
    }

    public static void onCreate(Activity context) {
        kept("onCreate", context, null);
    }

    public static void setSwitchAccountListener(SwitchAccountListener listener) {
        Log.i(TAG, "setSwitchAccountListener " + listener);
        switchAccountListener = listener;
    }

    public static void init(String appId, String appKey, Activity context, IResult<String> result) {
        kept("init", context, "appId=" + appId + " appKey=" + appKey);
        initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (initialised) {
            result.onSuccess(appId);
        } else {
            result.onFail("appId and appKey are required");
        }
    }

    public static void login(Activity context, IResult<LoginInfo> result) {
        kept("login", context, null);
        if (!initialised) {
            result.onFail("not initialised");
            return;
        }
        String uid = System.getProperty("wygame.account");
        if (TextUtils.isEmpty(uid)) {
            uid = "guest" + UUID.randomUUID().toString().substring(0, 8);
        }
        account = new LoginInfo(uid, UUID.randomUUID().toString().replace("-", ""));
        Log.i(TAG, "signed in uid=" + uid + " token=" + account.getToken());
        result.onSuccess(account);
    }

    public static void switchAccount() {
        Log.i(TAG, "switchAccount: signed out " + (account == null ? "nobody" : account.getUid()));
        account = null;
    }

    public static void commitRoleInfo(RoleInfo roleInfo) {
        Log.i(TAG, "commitRoleInfo " + roleInfo);
        role = roleInfo;
    }

    public static void pay(Activity context, PaymentInfo paymentInfo, IResult<String> result) {
        kept("pay", context, paymentInfo);
        result.onFail("unpaid (billing stand-in)");
    }

    public static void onStart(Activity context) {
        kept("onStart", context, null);
    }

    public static void onResume(Activity context) {
        kept("onResume", context, null);
    }

    public static void onPause(Activity context) {
        kept("onPause", context, null);
    }

    public static void onStop(Activity context) {
        kept("onStop", context, null);
    }

    public static void onRestart(Activity context) {
        kept("onRestart", context, null);
    }

    public static void onDestroy(Activity context) {
        kept("onDestroy", context, null);
    }

    public static void onNewIntent(Activity context, Intent intent) {
        kept("onNewIntent", context, intent);
    }

    public static void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        kept("onActivityResult", context, requestCode + " " + resultCode + " " + data);
    }

    public static void onConfigurationChanged(Activity context, Configuration newConfig) {
        kept("onConfigurationChanged", context, newConfig);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }
}
