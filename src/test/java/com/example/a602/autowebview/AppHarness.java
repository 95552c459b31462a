package com.example.a602.autowebview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.a602.autowebview.JsObjectUtils.S602H5SdkLisnner;
import com.example.a602.autowebview.activity.MainActivity;

import com.example.a602.autowebview.utils.UrlUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import apistub.SdkApiServer;

/** Starts the app as Android does, against an SDK API stand-in, and plays the game page's part. */
public final class AppHarness {

    /** The SDK API stand-in; S6NetUrl reads its address once per JVM, so each test class forks. */
    public static SdkApiServer server;

    private AppHarness() {
    }

    /** Points the base-URL setting at server (unless it is given already) before the SDK reads it. */
    public static SdkApiServer serve(SdkApiServer api) {
        server = api;
        if (System.getProperty("s602.base_url", "").isEmpty()) {
            System.setProperty("s602.base_url", api.baseUrl());
        }
        return api;
    }

    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> page(controller.get()).getLastLoadedUrl() != null);
        return controller;
    }

    public static ShadowWebView page(MainActivity activity) {
        return shadowOf((WebView) activity.getX5WeView().getView());
    }

    /** The Androi602JSSdk object the app registered on its web view. */
    public static S602H5SdkLisnner bridge(MainActivity activity) {
        return (S602H5SdkLisnner) page(activity).getJavascriptInterface("Androi602JSSdk");
    }

    /** The role the page sends with upGameData. */
    public static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"zoneId\":\"s3\"}";

    /** What the page's pay(json) sends for count 2 of a product at price, under the game's order id. */
    public static String order(String s6OrderId, int price) {
        return "{\"productName\":\"gems\",\"productPrice\":" + price + ",\"productId\":\"p60\",\"productCount\":2,"
                + "\"productDesc\":\"60 gems\",\"s6OrderId\":\"" + s6OrderId + "\",\"payNotifyUrl\":\"\",\"coinName\":\"gem\","
                + "\"coinRate\":\"10\",\"ServerId\":\"s3\",\"serverName\":\"S3\",\"extParams\":\"x\"}";
    }

    /** Signs in through the page's login() as the channel account player7, then sends ROLE. */
    public static void loginWithRole(MainActivity activity) {
        System.setProperty("wygame.account", "player7");
        bridge(activity).login();
        settle(() -> page(activity).getLastLoadedUrl().startsWith(UrlUtils.loginUrl));
        bridge(activity).upGameData(ROLE);
    }

    /** The channel SDK stand-in's log lines of this test. */
    public static List<String> channelLog() {
        return ShadowLog.getLogsForTag("WyGame").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The last request to path that the SDK API stand-in got ("" when none). */
    public static String lastRequest(String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.startsWith(path + " ")).reduce("", (a, b) -> b);
        }
    }

    /** Taps the view that shows word in dialog. */
    public static void tap(Dialog dialog, String word) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Runs the main looper, its delayed tasks included, until done holds or 10 s have passed. */
    public static boolean settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }
}
