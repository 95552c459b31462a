/*
 * Drives the app from a script of page calls and prints what a person would see after each one.
 * run starts a SdkApiServer unless s602.base_url is already set, creates MainActivity through its
 * full lifecycle, and then hands each script line to the bridge object, to tap or to
 * onBackPressed. After every line, show idles the main looper and polls print. print keeps one
 * cursor per source (loaded URLs, dialogs, toasts, channel log lines, server requests), so each
 * item is printed once. SeenWebView records the loads of every web view, so pages opened outside
 * the game's view appear as well.
 */
package com.example.a602.autowebview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.example.a602.autowebview.JsObjectUtils.S602H5SdkLisnner;
import com.example.a602.autowebview.activity.MainActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import apistub.SdkApiServer;

/**
 * The start: MyApplation and MainActivity created by Robolectric as Android would, against the SDK
 * API stand-in, with a script (-Dstart.script, else standard input) playing the game page. Each line
 * is one bridge call (login, loginOut, switchLogin, setRealName, upGameData JSON, pay JSON), `tap
 * WORD` (a button of the open dialog) or `back`; after each, what a person would see is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.SeenWebView.class)
public class AppStart {

    /** Every URL loaded into any web view, with the view that loaded it. */
    @Implements(WebView.class)
    public static class SeenWebView extends ShadowWebView {
        /**
         * This list is static, so it collects loads from every web view, whichever object created
         * it; print walks it with the urls cursor.
         */
        static final List<Object[]> LOADED = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The real view is stored with the URL so that print can tell the game's X5 web view
            // apart by identity from any other view.
            LOADED.add(new Object[] {realView, url});
            // Delegating keeps ShadowWebView's own record, so getLastLoadedUrl still works for
            // these views.
            super.loadUrl(url);
        }
    }

    /**
     * urls and the counters below it are print's cursors into each source; they only grow, so each
     * item is printed once.
     */
    private int urls;
    private int toasts;
    private int dialogs;
    private int channelLines;
    private int serverLines;
    /**
     * This stays null when s602.base_url was given from outside, and print then skips the request
     * lines.
     */
    private SdkApiServer server;
    private MainActivity activity;

    @Test
    public void run() throws Exception {
        // An unset or empty base URL starts a server here, whose second argument comes from
        // start.cut and defaults to "0"; otherwise the app talks to the given address.
        if (System.getProperty("s602.base_url", "").isEmpty()) {
            server = AppHarness.serve(new SdkApiServer(0, System.getProperty("start.cut", "0")));
        }
        System.out.println("SDK API at " + System.getProperty("s602.base_url"));
        // setup() runs create, start and resume, so the SDK init and the first page load start
        // before the first show.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show();
        String script = System.getProperty("start.script", "");
        // A file named by start.script is read if given, otherwise standard input, so a script can
        // also be piped in.
        BufferedReader in = new BufferedReader(script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script));
        S602H5SdkLisnner page = AppHarness.bridge(activity);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a script can carry its own
            // notes.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 2 keeps JSON with spaces whole: "pay {\"a\": 1}" gives call[0] = "pay"
            // and arg = "{\"a\": 1}".
            String[] call = line.split("\\s+", 2);
            String arg = call.length > 1 ? call[1] : "";
            switch (call[0]) {
                case "login": page.login(); break;
                case "loginOut": page.loginOut(); break;
                case "switchLogin": page.switchLogin(); break;
                case "setRealName": page.setRealName(); break;
                case "upGameData": page.upGameData(arg); break;
                case "pay": page.pay(arg); break;
                case "tap": tap(arg); break;
                case "back":
                    // Everything printed so far is flushed before the back press runs.
                    System.out.flush();
                    activity.onBackPressed();
                    break;
                // An unknown word is reported, and show still runs before the next line.
                default: System.out.println("unknown line: " + line);
            }
            show();
        }
    }

    private void tap(String word) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Progress dialogs are passed over, so a loading dialog that is open at the same time
            // does not take the tap.
            if (dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                // Only the first matching dialog gets the tap; AppHarness.tap clicks the first
                // view that shows word.
                AppHarness.tap(dialog, word);
                return;
            }
        }
        System.out.println("no open dialog");
    }

    /** Lets the main looper and the requests finish, printing what appears until 1.5 s pass quietly. */
    private void show() throws InterruptedException {
        // Each time print finds something, the 1.5 s window starts again. A request answered 1.2 s
        // in restarts the wait, so show returns only after 1.5 s with no output at all.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1500) {
            // idleFor moves the looper clock forward 100 ms and runs delayed tasks, while the
            // sleep below gives real time to the server's threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (print()) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    private boolean print() {
        boolean any = false;
        // Each pass of these loops prints one item, moves the cursor and marks that something
        // appeared.
        for (; urls < SeenWebView.LOADED.size(); urls++, any = true) {
            Object[] load = SeenWebView.LOADED.get(urls);
            boolean game = load[0] == activity.getX5WeView().getView();
            System.out.println((game ? "tx_web loads " : "pay centre loads ") + load[1]);
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++, any = true) {
            Dialog dialog = shown.get(dialogs);
            // A progress dialog is named by its message and any other dialog by its title.
            System.out.println("dialog: " + (dialog instanceof ProgressDialog
                    ? shadowOf((ProgressDialog) dialog).getMessage() : shadowOf(dialog).getTitle()));
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++, any = true) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // WyGame is the tag that channelLog in AppHarness reads as the channel SDK's lines.
        List<ShadowLog.LogItem> channel = ShadowLog.getLogsForTag("WyGame");
        for (; channelLines < channel.size(); channelLines++, any = true) {
            System.out.println("channel SDK: " + channel.get(channelLines).msg);
        }
        // The null check lets print run when no server was started here.
        for (; server != null && serverLines < server.requests.size(); serverLines++, any = true) {
            System.out.println("SDK API got: " + server.requests.get(serverLines));
        }
        return any;
    }
}
