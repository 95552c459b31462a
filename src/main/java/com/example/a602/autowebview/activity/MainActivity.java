/*
 * Hosts the game page in an X5WebView and wires it to the SDK602 SDK. initView passes the web
 * view, a loading dialog, a background image and a reload view to WebUtils. It also registers the
 * web view with ComUtils so the JavaScript bridge's pay callbacks can reach it. Then it starts SDK
 * initialization, and the start URL loads only after the SDK reports success. Login and logout
 * events become page loads or JavaScript calls. Lifecycle, permission, activity-result, new-intent
 * and configuration callbacks are forwarded to the SDK after super, and back presses go through
 * the SDK's exit flow.
 */
package com.example.a602.autowebview.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.a602.autowebview.utils.ComUtils;
import com.example.a602.autowebview.utils.GetIdUtils;
import com.example.a602.autowebview.utils.UrlUtils;
import com.example.a602.autowebview.utils.WebUtils;
import com.example.a602.autowebview.utils.X5WebView;
import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.common.S6Result;
import com.ma.s602.sdk.connector.IExitCallback;
import com.ma.s602.sdk.connector.IExitSdk;
import com.ma.s602.sdk.connector.IInitCallback;
import com.ma.s602.sdk.connector.IUserListener;
import com.ma.s602.sdk.entiy.S6ChannelInfo;
import com.ma.s602.sdk.entiy.S6User;
import com.tencent.smtt.sdk.CookieSyncManager;

public class MainActivity extends BaseActivity {
    private X5WebView     webView;
    private LinearLayout  linWifi;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        // The layout id is resolved from the name "activity_main" through GetIdUtils rather than a
        // compiled constant; the view ids below are resolved the same way.
        return GetIdUtils.getLayoutid(this, "activity_main");
    }

    @Override
    protected void initListener() {

        // Tapping lin_wifi reloads callUrl, the same page that is loaded after SDK initialization
        // succeeds.
        linWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.loadUrl(UrlUtils.callUrl);
            }
        });
    }

    public X5WebView getX5WeView() {
        return webView;
    }

    @Override
    protected void initData() {

    }

    private String oldUserId = "";

    @Override
    protected void initView() {
        // Fetched once here and captured by the login listener, which appends its app id to the
        // login URL.
        final S6ChannelInfo channelInfo = SDK602.getInstance().getChannelInfo(this);
        webView = findViewById(GetIdUtils.getVid(this, "tx_web"));
        ImageView    iv_bg     = findViewById(GetIdUtils.getVid(this, "iv_bg"));
        linWifi = findViewById(GetIdUtils.getVid(this, "lin_wifi"));
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setMessage("正在加载....");
        // The loading dialog cannot be dismissed by the back key or by an outside tap; WebUtils
        // receives it together with the web view.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        WebUtils.getIntence().setWebView(this, webView, progressDialog, iv_bg, linWifi);
        // Registered before the SDK is initialized, because the pay callbacks in S602H5SdkLisnner
        // load their JavaScript through ComUtils.getWebView().
        ComUtils.setWebView(webView);
        SDK602.getInstance().onCreate(this, true, new IInitCallback() {
            @Override
            public void onFinished(S6Result s6Result) {
                // Only result code 0x04 loads the page; any other code shows a toast asking for a
                // restart and loads nothing.
                if (s6Result.getCode() == 0x04) {
                    webView.loadUrl(UrlUtils.callUrl);
                } else {
                    Toast.makeText(MainActivity.this, "初始化失败,请重新启动", Toast.LENGTH_SHORT).show();
                }
            }
        });
        SDK602.getInstance().setUserListener(this, new IUserListener() {
            @Override
            public void onLogin(int code, S6User s6User) {
                // Only code 0 acts. The query is appended right after UrlUtils.loginUrl starting
                // with "uid=", so that prefix must already end with its own "?" or "&".
                if (code == 0x00) {
                    webView.loadUrl(UrlUtils.loginUrl + "uid=" + s6User.getUserId()
                            + "&token=" + s6User.getToken() + "&channel_app_id=" + channelInfo.getS6AppId());
                }
            }

            @Override
            public void onLogout(int code, String msg) {
                // Only code 16 notifies the page through exitLisenner; other logout codes are
                // ignored.
                if (16 == code) {
                    webView.loadUrl("javascript:s602JSSdk.lisenner.exitLisenner()");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDK602.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK602.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDK602.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDK602.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDK602.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped, emptied and detached from its client, and cookie sync is
        // halted, before destroy() runs last on it. Any error is caught so teardown cannot block
        // the steps in finally.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Runs even if the web view teardown throws, so the base class clears its flag and
            // WebUtils and the SDK are always told the Activity is gone.
            super.onDestroy();
            WebUtils.getIntence().distory();
            SDK602.getInstance().onDestroy(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDK602.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDK602.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDK602.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDK602.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press never finishes the Activity by itself; only exit()
        // decides.
        exit();
    }

    private void exit() {
        SDK602.getInstance().onExit(this, new IExitCallback() {
            @Override
            public void onExit(boolean b) {
                // A true answer ends the whole process with System.exit(0); false leaves the app
                // running.
                if (b) {
                    System.exit(0);
                }
            }

            @Override
            public void onNoExiterProvide(IExitSdk iExitSdk) {
                // When the SDK supplies no exit dialog of its own, the process ends at once.
                System.exit(0);
            }
        });
    }
}
