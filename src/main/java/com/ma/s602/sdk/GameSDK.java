/*
 * Facade for a game SDK that forwards each call to an IAdapter implementation chosen at runtime by
 * reflection. createAdapter asks a class named AdapterProxy for the adapter's class name,
 * instantiates it once and caches it. Every action then calls one of the adapter's sub-proxies.
 * Most user-facing actions are posted to the activity's UI thread, while lifecycle callbacks and
 * the three-argument onCreate run on the caller's thread. onCreate stores the activity that
 * onConfigurationChanged later uses, and reads the orientation from manifest meta-data.
 */
package com.ma.s602.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.common.S6RoleInfo;
import com.ma.s602.sdk.connector.IAdCallBack;
import com.ma.s602.sdk.connector.IAdapter;
import com.ma.s602.sdk.connector.IExitCallback;
import com.ma.s602.sdk.connector.IInitCallback;
import com.ma.s602.sdk.connector.IRealyNameListener;
import com.ma.s602.sdk.connector.IUserListener;
import com.ma.s602.sdk.entiy.S6ChannelInfo;
import com.ma.s602.sdk.entiy.S6User;
import com.ma.s602.sdk.utils.IOUtil;
import com.ma.s602.sdk.utils.LogUtil;

import java.lang.reflect.Method;

public class GameSDK {

    /**
     * It is static, so one channel object is shared by every GameSDK instance.
     */
    private static S6ChannelInfo channelInfo;
    private S6PayInfo payInfo;
    private Activity activity;
    private IAdapter adapterProxy;
    /**
     * Stays 0 unless SDK602_ORIENTATION meta-data holds a number; getOrientation reports true only
     * while it is 0.
     */
    private int orientation = 0;
    private String sdkVersion = "1.1.9"; //SDK版本标识
    private String channelUid;
    private boolean isPayView;


    /**
     * Returns the cached adapter when present. Otherwise it loads AdapterProxy through the
     * context's class loader and invokes createProxy with a null receiver, so that method must be
     * static and take no arguments. The returned class name is then built with its no-argument
     * constructor. Any reflection failure is printed and yields null without caching, so the next
     * call retries.
     */
    private IAdapter createAdapter(Context context) {
        if (adapterProxy != null) {
            return adapterProxy;
        }
        try {
            String proxyName = "com.ma.s602.sdk.adapter.AdapterProxy";

            Method method = context.getClassLoader().loadClass(proxyName).getDeclaredMethod("createProxy");
            String adapterName = (String) method.invoke(null);
            Class cls = context.getClassLoader().loadClass(adapterName);
            adapterProxy = (IAdapter) cls.newInstance();
            return adapterProxy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void enterSdkBBS(final Activity activity) {
        LogUtil.printLog("调用了enterSdkBBS");
        // The adapter is created lazily inside the runnable, on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().enterBBS(activity);
            }
        });

    }

    public void enterUserCenter(final Activity activity) {
        LogUtil.printLog("调用了enterUserCenter");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().enterUserCenter(activity);
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Re-reads the three meta-data values on every call and overwrites them on the shared object.
     * The sdk app id and channel name set by updateChannelInfo are left untouched.
     */
    public S6ChannelInfo getChannelInfo(Context context) {

        String appId = IOUtil.getMetaDataByName(context, "SDK602_APPID");
        String appKey = IOUtil.getMetaDataByName(context, "SDK602_APPKEY");
        String channelId = IOUtil.getMetaDataByName(context, "SDK602_CHANNELID");

        if (channelInfo == null) {
            channelInfo = new S6ChannelInfo();
        }
        channelInfo.setChannelId(channelId);
        channelInfo.setS6AppId(appId);
        channelInfo.setS6AppKey(appKey);
        return channelInfo;
    }

    public String getChannelUid() {
        return channelUid;
    }

    /**
     * True only for 0; for example, meta-data "1" makes it false.
     */
    public boolean getOrientation() {
        return orientation == 0;
    }

    public S6PayInfo getPayInfo() {
        return payInfo;
    }

    public String getSDKVersion() {
        return sdkVersion;
    }

    public boolean isPayView() {
        return isPayView;
    }

    public void login(final Activity activity) {
        LogUtil.printLog("调用了login");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).userManagerProxy().onLogin(activity);
            }
        });

    }

    public void logout(final Activity activity) {
        LogUtil.printLog("调用了logout");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).userManagerProxy().onLogout(activity);
            }
        });

    }

    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        LogUtil.printLog("调用了onActivityResult");
        createAdapter(activity).activityProxy().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(final Configuration newConfig) {
        LogUtil.printLog("调用了onConfigurationChanged");
        // Uses the activity stored by onCreate, so it relies on onCreate having run first; before
        // that, activity is null.
        createAdapter(activity).activityProxy().onConfigurationChanged(activity, newConfig);
    }

    /**
     * 接入SDK,进行初始化
     *
     * @param activity
     */
    public void onCreate(final Activity activity, IInitCallback listener) {
        this.activity = activity;
        String tempOrientation = IOUtil.getMetaDataByName(activity, "SDK602_ORIENTATION");
        if (!TextUtils.isEmpty(tempOrientation)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric meta-data value.
            orientation = Integer.parseInt(tempOrientation);
        }
        // This overload always turns logging on; the three-argument overload takes it from
        // isDebug.
        LogUtil.DEBUG = true;
        LogUtil.OPEN_LOG = true;

        LogUtil.printLog("已经接入SDK602，调用了初始化");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).activityProxy().onCreate(activity, listener);
            }
        });


    }

    /**
     * 初始化
     *
     * @param activity
     * @param isDebug  true-显示log
     * @param listener 初始化回调
     */
    public void onCreate(Activity activity, boolean isDebug, IInitCallback listener) {
        this.activity = activity;
        LogUtil.DEBUG = isDebug;
        LogUtil.OPEN_LOG = isDebug;
        String tempOrientation = IOUtil.getMetaDataByName(activity, "SDK602_ORIENTATION");
        if (!TextUtils.isEmpty(tempOrientation)) {
            orientation = Integer.parseInt(tempOrientation);
        }
        // Unlike the two-argument overload, this one forwards on the caller's thread, not through
        // runOnUiThread.
        createAdapter(activity).activityProxy().onCreate(activity, listener);
    }


    public void onDestroy(final Activity activity) {
        LogUtil.printLog("调用了onDestroy");
        createAdapter(activity).activityProxy().onDestroy(activity);
    }

    public void onExit(final Activity activity, final IExitCallback callback) {
        LogUtil.printLog("调用了onExit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).exitProxy().onExit(activity, callback);
            }
        });

    }

    public void onNewIntent(final Activity activity, final Intent intent) {
        LogUtil.printLog("调用了onNewIntent");
        createAdapter(activity).activityProxy().onNewIntent(activity, intent);
    }

    public void onPause(final Activity activity) {
        LogUtil.printLog("调用了onPause");
        createAdapter(activity).activityProxy().onPause(activity);
    }

    public void onRequestPermissionsResult(final Activity activity, final int requestCode, final String permissions[], final int[] grantResults) {
        LogUtil.printLog("调用了onRequestPermissionsResult");
        createAdapter(activity).activityProxy().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onRestart(final Activity activity) {
        LogUtil.printLog("调用了onRestart");
        createAdapter(activity).activityProxy().onRestart(activity);
    }

    public void onResume(final Activity activity) {
        LogUtil.printLog("调用了onResume");
        createAdapter(activity).activityProxy().onResume(activity);
    }

    public void onStart(final Activity activity) {
        LogUtil.printLog("调用了onStart");
        createAdapter(activity).activityProxy().onStart(activity);
    }

    public void onStop(final Activity activity) {
        LogUtil.printLog("调用了onStop");
        createAdapter(activity).activityProxy().onStop(activity);
    }


    public void openKeFu(final Activity activity) {
        LogUtil.printLog("调用了openKeFu");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().openKeFu(activity);
            }
        });
    }

    public void openRealNameVerCertified(final Activity activity, final IRealyNameListener realyNameListener) {

        LogUtil.printLog("调用了openRealNameVerCertified");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().openRealNameVerCertified(activity, realyNameListener);
            }
        });
    }

    public void pay(final Activity activity, final S6PayInfo payInfo) {
        LogUtil.printLog("调用了pay");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Records payInfo through SDK602.getInstance() inside the runnable, so the value
                // is stored only once the UI thread runs it, just before the adapter pays.
                SDK602.getInstance().setPayInfo(payInfo);
                createAdapter(activity).payProxy().onPay(activity, payInfo);
            }
        });

    }

    public void setChannelUid(String uid) {
        channelUid = uid;
    }

    public void setPayInfo(S6PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayView(boolean payView) {
        Log.e("string", "setPayView=" + payView);
        isPayView = payView;
    }

    public void setUserListener(final Activity activity, final IUserListener listener) {
        LogUtil.printLog("调用了setUserListener");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).userManagerProxy().setUserListener(activity, listener);
            }
        });

    }

    public void shareApp(final Activity activity) {
        LogUtil.printLog("调用了shareApp");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().shareApp(activity);
            }
        });

    }


    public void showAd(final Activity activity, final String type, final IAdCallBack iAdCallBack) {
        LogUtil.printLog("调用了showAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().showAd(activity, type, iAdCallBack);
            }
        });


    }

    public void submitRoleInfo(final Activity activity, final S6RoleInfo roleInfo) {
        // roleInfo.toString() runs on the caller's thread, so a null roleInfo fails here before
        // anything is posted.
        LogUtil.printLog("调用了submitRoleInfo,角色信息：" + roleInfo.toString());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).extendProxy().submitRoleInfo(activity, roleInfo);
            }
        });


    }


    public void swichLogin(final Activity activity) {
        LogUtil.printLog("调用了swichLogin");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).userManagerProxy().swichLogin(activity);
            }
        });
    }


    public void updateChannelInfo(Context context, String channelName, String appId) {
        // Loads channelInfo from meta-data first if it is still null, then sets only the sdk app
        // id and channel name; a later getChannelInfo keeps these two fields.
        if (channelInfo == null) {
            channelInfo = getChannelInfo(context);
        }
        channelInfo.setSdkAppID(appId);
        channelInfo.setChannelName(channelName);
    }


    public void updateUserInfo(final Activity activity, final S6User user) {
        LogUtil.printLog("调用了updateUserInfo");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createAdapter(activity).userManagerProxy().updateUser(activity, user);
            }
        });
    }
}
