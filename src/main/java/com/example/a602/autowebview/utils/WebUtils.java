/*
 * Wires an X5 WebView to a progress dialog, a background image and a network-error layout through
 * a lazily created singleton. setWebView stores the three views, registers a JavaScript bridge
 * object, and installs chrome and page clients. Their callbacks post message codes to a Handler,
 * and handleMessage then shows or hides each view, skipping any that is null. The isNetError flag
 * carries a load error from onReceivedError to the next onPageFinished, so the error layout is not
 * hidden again. distory drops pending messages and the view references.
 */
package com.example.a602.autowebview.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.a602.autowebview.JsObjectUtils.S602H5SdkLisnner;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebUtils {

    private ProgressDialog progressDialog; //旋转进度条

    private ImageView ivBg; //背景
    private LinearLayout linWifi; //网络错误界面

    /**
     * Set by onReceivedError and cleared at the end of every onPageFinished.
     */
    private  boolean isNetError = false;

    private Handler handler;
    /**
     * Message codes that handleMessage switches on; each must stay distinct.
     */
    private final int show = 1;
    private final int hide = 2;
    private final int wifiShow = 3;
    private final int wifiHide = 4;
    private final int progressShow = 5; //显示菊花
    private final int progressHide = 6; //隐藏菊花

    public static WebUtils instance = null;

    private WebUtils() {
        // Bound to the looper of the thread that first calls getIntence. Callbacks reach the views
        // only through posted messages, which run on that thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case show: //显示背景
                        if (ivBg != null) {
                            ivBg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case hide: //隐藏背景
                        if (ivBg != null) {
                            ivBg.setVisibility(View.GONE);
                        }
                        break;
                    case wifiShow: //显示断网界面
                        if (linWifi != null) {
                            linWifi.setVisibility(View.VISIBLE);
                        }
                        break;
                    case wifiHide: //隐藏断网界面
                        if (linWifi != null) {
                            linWifi.setVisibility(View.GONE);
                        }
                        break;
                    case progressShow: //显示菊花
                        // The isShowing checks make repeated show or hide messages harmless.
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        break;

                    case progressHide: //隐藏菊花
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        break;
                }
            }
        };
    }




    /**
     * Double-checked locking: once the instance exists, the outer check skips the lock.
     */
    public static WebUtils getIntence() {
        if (instance == null) {
            synchronized (WebUtils.class) {
                if (instance == null) {
                    instance = new WebUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A null token removes every pending message, so nothing queued reaches a view after the
     * references are cleared.
     */
    public void distory() {
        handler.removeCallbacksAndMessages(null);
        progressDialog = null;
        ivBg = null;
        linWifi = null;
    }

    /**
     * Each call replaces the views held by the shared singleton, so the last screen to call it
     * owns them.
     */
    public void setWebView(final Activity activity, X5WebView x5Webview, ProgressDialog progressDialog, ImageView ivBg, LinearLayout linWifi) {

        this.progressDialog = progressDialog;
        this.ivBg = ivBg;
        this.linWifi = linWifi;
        // Each call adds a new bridge bound to this activity and view; page scripts reach it as
        // Androi602JSSdk.
        x5Webview.addJavascriptInterface(new S602H5SdkLisnner(activity,x5Webview), "Androi602JSSdk");
        x5Webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e("onConsoleMessage", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // On a title with the error text or "404", only the progress dialog is hidden; the
                // background and error layout are left as they are.
                if (title.contains("网页无法打开") || title.contains("404")) {
                    try {
                        handler.sendEmptyMessageDelayed(progressHide, 0);
                    } catch (Exception e) {

                    }
                }
            }

        });

        x5Webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("string", "shouldOverrideUrlLoading url=" + url);
                // Other sites open in the browser, away from the Androi602JSSdk bridge.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(UrlUtils.callUrl).getHost())) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("string", "no app opens url=" + url);
                    }
                    // Returning true stops the WebView from loading the URL itself; when no app
                    // can open it, the URL is only logged.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("string", "onPageFinished url=" + url);
                // A zero delay still queues behind earlier messages, which keeps their order
                // relative to onPageStarted's show messages.
                handler.sendEmptyMessageDelayed(progressHide, 0);
                handler.sendEmptyMessageDelayed(hide, 0);
                // After an error, wifiHide is skipped so the error layout stays visible; resetting
                // the flag lets the next clean load hide it.
                if (!isNetError) {
                    handler.sendEmptyMessageDelayed(wifiHide, 0);
                }
                isNetError = false;
            }

            @Override
            public void onPageStarted(WebView view,String url, Bitmap favicon) {
                // The dialog and background stay up from page start until onPageFinished or
                // onReceivedError hides them.
                handler.sendEmptyMessageDelayed(progressShow, 0);
                Log.e("string", "onPageStarted url=" + url);
                Log.e("string", "onPageStarted view.getUrl()=" + view.getUrl());
                handler.sendEmptyMessageDelayed(show, 0);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("string", "failingUrl: "+failingUrl);
                Log.e("string", "errorCode: "+errorCode);
                Log.e("string", "description: "+description);
                // The flag is set before onPageFinished runs for this failed load, which then
                // keeps the error layout shown.
                isNetError = true;
                handler.sendEmptyMessageDelayed(progressHide, 0);
                handler.sendEmptyMessageDelayed(hide, 0);
                handler.sendEmptyMessageDelayed(wifiShow, 0);
            }
        });
    }
}
