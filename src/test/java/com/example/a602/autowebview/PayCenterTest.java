package com.example.a602.autowebview;

import static com.example.a602.autowebview.AppHarness.bridge;
import static com.example.a602.autowebview.AppHarness.launch;
import static com.example.a602.autowebview.AppHarness.loginWithRole;
import static com.example.a602.autowebview.AppHarness.order;
import static com.example.a602.autowebview.AppHarness.page;
import static com.example.a602.autowebview.AppHarness.settle;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.example.a602.autowebview.activity.MainActivity;
import com.ma.s602.sdk.SDK602;

import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apistub.SdkApiServer;

/** Orders that the SDK API cuts to its own pay centre. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.SeenWebView.class)
public class PayCenterTest {

    @BeforeClass
    public static void api() throws Exception {
        AppHarness.serve(new SdkApiServer(0, "1"));
    }

    @Test
    public void theChosenPayPageShowsAndClosingQueriesTheOrder() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        bridge(activity).pay(order("g-1", 6));
        assertTrue(settle(() -> SDK602.getInstance().isPayView()));
        Dialog centre = ShadowDialog.getLatestDialog();
        assertTrue(centre.isShowing());
        Supplier<String> paid = () -> (String) AppStart.SeenWebView.LOADED.get(AppStart.SeenWebView.LOADED.size() - 1)[1];
        AppHarness.tap(centre, "微信支付");
        assertTrue(settle(() -> paid.get().contains("paymentChannelId=1002")));
        assertTrue(paid.get(), paid.get().startsWith(AppHarness.server.baseUrl() + "pay?orderId=S6"));
        AppHarness.tap(centre, "关闭");
        assertTrue(settle(() -> !SDK602.getInstance().isPayView()));
        assertTrue(settle(() -> "javascript:s602JSSdk.lisenner.payFailLisenner()".equals(page(activity).getLastLoadedUrl())));
    }
}
