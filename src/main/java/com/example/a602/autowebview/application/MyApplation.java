/*
 * Application subclass that, on Android 7.0 (API 24) and above, starts the X5 web core through
 * QbSdk.initX5Environment with a callback that only logs the view-init result. Below that level it
 * only logs the SDK version.
 */
package com.example.a602.autowebview.application;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ma.s602.sdk.app.S6Application;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplation extends S6Application {

    public static String baseUrl = "";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // VERSION_CODES.N is API 24, so an API 23 device takes the else branch and skips X5
        // initialisation entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("os_sdk_version", "大于23_" + Build.VERSION.SDK_INT);
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调
                    Log.d("app123", " onViewInitFinished is " + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            QbSdk.initX5Environment(getApplicationContext(), cb);
        } else {
            Log.e("os_sdk_version", "小于23_" + Build.VERSION.SDK_INT);
        }
    }
}
