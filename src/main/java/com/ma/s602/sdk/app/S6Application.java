/*
 * Application subclass that, after the parent's setup, reads channel information and passes it
 * with this application to the crash handler; the other two overrides only call the parent.
 */
package com.ma.s602.sdk.app;

import android.content.Context;
import android.util.Log;

import com.ma.s602.sdk.utils.ChannelUtils;
import com.ma.s602.sdk.utils.CrashHandler;
import com.wanyugame.wygamesdk.app.WyApplication;

import java.util.HashMap;

public class S6Application extends WyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = this.getApplicationContext();
        // Without a context, no crash handler is installed and only an error is logged.
        if (applicationContext != null) {
            HashMap<String, String> chanInfor = ChannelUtils.getChanInfor(applicationContext);
            CrashHandler.getInstence().init(this, chanInfor);
        } else {
            Log.e("onCreate000", "applicationContext=null");
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
