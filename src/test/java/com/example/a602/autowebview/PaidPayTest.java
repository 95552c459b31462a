/*
 * Follows payments past the channel step by replacing WyGame.pay with a shadow that reports
 * success at once. The SDK then asks the server about the order. The server's paid override
 * answers true, or fails while connectionLost is set. One test expects paySuccessLisenner and a
 * paySuccess log event; the other drops the query and expects payFailLisenner.
 */
package com.example.a602.autowebview;

import static com.example.a602.autowebview.AppHarness.bridge;
import static com.example.a602.autowebview.AppHarness.lastRequest;
import static com.example.a602.autowebview.AppHarness.launch;
import static com.example.a602.autowebview.AppHarness.loginWithRole;
import static com.example.a602.autowebview.AppHarness.order;
import static com.example.a602.autowebview.AppHarness.page;
import static com.example.a602.autowebview.AppHarness.settle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.a602.autowebview.activity.MainActivity;
import com.wanyugame.wygamesdk.bean.cp.PaymentInfo;
import com.wanyugame.wygamesdk.common.WyGame;
import com.wanyugame.wygamesdk.result.IResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import apistub.SdkApiServer;

/** Payments that the channel calls paid (test code alone makes them so), then the order query. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaidPayTest.PaidChannel.class, instrumentedPackages = "com.wanyugame.wygamesdk")
public class PaidPayTest {

    /** While set, the SDK API drops each order query without an answer. */
    private static volatile boolean connectionLost;

    @Implements(value = WyGame.class, isInAndroidSdk = false)
    public static class PaidChannel {
        @Implementation
        protected static void pay(Activity context, PaymentInfo paymentInfo, IResult<String> result) {
            // Success is reported inside the pay call itself, so the SDK goes straight on to the
            // order query.
            result.onSuccess("paid");
        }
    }

    @BeforeClass
    public static void api() throws Exception {
        AppHarness.serve(new SdkApiServer(0, "0") {
            @Override
            protected boolean paid(String orderId) {
                if (connectionLost) {
                    // The exception is the server's signal to drop the query without an answer.
                    throw new IllegalStateException("connection lost");
                }
                return true;
            }
        });
    }

    @Test
    public void aPaidOrderReachesPaySuccessAfterTheQuery() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        bridge(activity).pay(order("g-1", 6));
        assertTrue(settle(() -> "javascript:s602JSSdk.lisenner.paySuccessLisenner()".equals(page(activity).getLastLoadedUrl())));
        // The query uses the SDK's order id, which starts with S6 like the channel's cpBillNo.
        assertTrue(lastRequest("queryOrder").startsWith("queryOrder {orderId=S6"));
        // The paySuccess event is logged to the server after the page has been told.
        assertTrue(settle(() -> lastRequest("log").contains("event=paySuccess")));
    }

    @Test
    public void aQueryLostOnTheNetworkReachesPayFail() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        connectionLost = true;
        try {
            bridge(activity).pay(order("g-2", 6));
            assertTrue(settle(() -> "javascript:s602JSSdk.lisenner.payFailLisenner()".equals(page(activity).getLastLoadedUrl())));
        } finally {
            // The flag is static, so it is cleared even when an assert fails, and the other test's
            // queries are still answered.
            connectionLost = false;
        }
    }
}
