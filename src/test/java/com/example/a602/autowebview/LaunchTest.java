/*
 * Checks what launching the app sets up: the game page, the web view's reactions to page events,
 * lifecycle forwarding to the channel, the calls that do nothing, and crash reports. One
 * SdkApiServer is started for the whole class before any app exists. Each test launches
 * MainActivity through AppHarness, which waits for the first page load. The tests then call the
 * web view client, the controller, SDK602 or the crash handler directly. Results are read from the
 * shadow web view, the view visibilities, the channel log lines, and the requests that the server
 * recorded.
 */
package com.example.a602.autowebview;

import static com.example.a602.autowebview.AppHarness.bridge;
import static com.example.a602.autowebview.AppHarness.channelLog;
import static com.example.a602.autowebview.AppHarness.lastRequest;
import static com.example.a602.autowebview.AppHarness.launch;
import static com.example.a602.autowebview.AppHarness.page;
import static com.example.a602.autowebview.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.example.a602.autowebview.activity.MainActivity;
import com.example.a602.autowebview.utils.GetIdUtils;
import com.example.a602.autowebview.utils.UrlUtils;
import com.ma.s602.sdk.SDK602;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apistub.SdkApiServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void api() throws Exception {
        // This runs before any app is built, so s602.base_url is set before the SDK first reads
        // it; "0" is the same second argument AppStart takes from start.cut.
        AppHarness.serve(new SdkApiServer(0, "0"));
    }

    private static View view(MainActivity activity, String name) {
        // Views are found by their id name through GetIdUtils.getVid, not through a compiled id
        // field.
        return activity.findViewById(GetIdUtils.getVid(activity, name));
    }

    @Test
    public void launchLoadsTheGamePageAfterSdkInit() {
        MainActivity activity = launch().get();
        assertEquals(UrlUtils.callUrl, page(activity).getLastLoadedUrl());
        assertNotNull(bridge(activity));
        // A hidden lin_wifi means no load error was seen at start.
        assertEquals(View.GONE, view(activity, "lin_wifi").getVisibility());
        // The init request goes out asynchronously, so settle polls for it; 100220 is the gameId
        // the app reports, which the login URL also carries as channel_app_id.
        assertTrue(settle(() -> lastRequest("init").contains("gameId=100220")));
    }

    @Test
    public void webViewStatesFollowThePage() {
        MainActivity activity = launch().get();
        WebView web = (WebView) activity.getX5WeView().getView();
        // The client's callbacks are called by hand rather than by a real load, and each is
        // followed by idling the looper so posted view changes land before the asserts.
        android.webkit.WebViewClient client = page(activity).getWebViewClient();
        client.onPageStarted(web, UrlUtils.callUrl, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(activity, "iv_bg").getVisibility());
        // The latest dialog is the progress that a page start opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(web, UrlUtils.callUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(activity, "iv_bg").getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // an error shows the retry panel, and the finish that follows it leaves the panel up
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", UrlUtils.callUrl);
        // This finish comes after the error, so the asserts below check that the retry panel
        // survives it.
        client.onPageFinished(web, UrlUtils.callUrl);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(activity, "lin_wifi").getVisibility());
        // Loading about:blank first means the callUrl seen after the click can only come from the
        // retry panel reloading the game page.
        activity.getX5WeView().loadUrl("about:blank");
        view(activity, "lin_wifi").performClick();
        assertEquals(UrlUtils.callUrl, page(activity).getLastLoadedUrl());
        // a 404 title hides the progress
        client.onPageStarted(web, UrlUtils.callUrl, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the title changes here, with no finish, so the hidden progress comes from the title
        // alone.
        page(activity).getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the game's own pages stay in the web view, other sites open in the browser
        assertFalse(client.shouldOverrideUrlLoading(web, UrlUtils.loginUrl + "uid=1"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/page"));
        // Overriding starts another activity whose data is the URL.
        assertEquals("http://other.example/page", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void lifecycleAndResultsReachTheChannel() {
        ActivityController<MainActivity> app = launch();
        MainActivity activity = app.get();
        // newIntent uses the action "again", so the channel line is expected to hold "Intent {
        // act=again".
        app.pause().stop().restart().start().resume().newIntent(new Intent("again"))
                .configurationChange(new Configuration());
        // Grant result 0 is PERMISSION_GRANTED; request code 7 must appear in the forwarded line.
        activity.onRequestPermissionsResult(7, new String[] {"android.permission.CAMERA"}, new int[] {0});
        activity.startActivityForResult(new Intent("pick"), 3);
        // receiveResult delivers onActivityResult with request code 3 and result code -1
        // (RESULT_OK), which gives the expected "onActivityResult MainActivity 3 -1".
        shadowOf(activity).receiveResult(new Intent("pick"), -1, new Intent("picked"));
        // a host that starts the SDK with the two-argument onCreate gets its configuration changes forwarded
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SDK602 is one instance for the process; the expected "onConfigurationChanged Activity"
        // comes from the call below, made after this plain Activity was given to onCreate.
        SDK602.getInstance().onCreate(host, result -> { });
        SDK602.getInstance().onConfigurationChanged(new Configuration());
        app.pause().stop().destroy();
        // All channel lines are joined, so each expected call is a plain substring search, and the
        // assert message names any missing one.
        String log = String.join("\n", channelLog());
        for (String call : Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent MainActivity Intent { act=again", "onConfigurationChanged", "onRequestPermissionsResult 7",
                "onActivityResult MainActivity 3 -1", "onConfigurationChanged Activity", "onDestroy")) {
            assertTrue(call, log.contains(call));
        }
    }

    @Test
    public void callsThisChannelLeavesEmptyDoNothing() {
        MainActivity activity = launch().get();
        // The count is taken after launch, so only the calls below could add lines.
        int lines = channelLog().size();
        bridge(activity).setRealName();
        SDK602.getInstance().enterUserCenter(activity);
        SDK602.getInstance().enterSdkBBS(activity);
        SDK602.getInstance().openKeFu(activity);
        SDK602.getInstance().shareApp(activity);
        // A null callback is passed, since this channel never calls the ad callback.
        SDK602.getInstance().showAd(activity, "reward", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The same line count means that none of these calls reached the channel, and the page was
        // left as it was.
        assertEquals(lines, channelLog().size());
        assertEquals(UrlUtils.callUrl, page(activity).getLastLoadedUrl());
    }

    @Test
    public void aCrashIsReportedWithTheChannelInfo() {
        launch();
        // The default handler is called directly rather than through a real throw, so the test
        // thread goes on and can wait for the report.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(settle(() -> lastRequest("log").contains("boom")));
        String log = lastRequest("log");
        // The report is sent as a "log" request holding the ids from ChannelUtils.getChanInfor and
        // the stack trace, whose frames start in this package.
        assertTrue(log, log.contains("gameId=100220") && log.contains("channelId=1") && log.contains("at com.example"));
    }
}
