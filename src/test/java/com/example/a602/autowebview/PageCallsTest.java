/*
 * Exercises the bridge calls the game page makes (login, loginOut, switchLogin, upGameData and
 * pay), plus one direct token check, against a server that applies no cut. Most tests launch the
 * app and sign in through loginWithRole as player7 with ROLE. They then check the URL the game web
 * view loaded last, the channel log, the latest toast, or the last request the server got. Answers
 * to the page show up as javascript: URLs loaded into the game web view, such as EXIT and
 * PAY_FAIL.
 */
package com.example.a602.autowebview;

import static com.example.a602.autowebview.AppHarness.bridge;
import static com.example.a602.autowebview.AppHarness.channelLog;
import static com.example.a602.autowebview.AppHarness.lastRequest;
import static com.example.a602.autowebview.AppHarness.launch;
import static com.example.a602.autowebview.AppHarness.loginWithRole;
import static com.example.a602.autowebview.AppHarness.order;
import static com.example.a602.autowebview.AppHarness.page;
import static com.example.a602.autowebview.AppHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.a602.autowebview.JsObjectUtils.S602H5SdkLisnner;
import com.example.a602.autowebview.activity.MainActivity;
import com.example.a602.autowebview.utils.UrlUtils;
import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.connector.IUserListener;
import com.ma.s602.sdk.entiy.S6User;
import com.ma.s602.sdk.utils.S6Utils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistub.SdkApiServer;

/** The page's bridge calls, against an SDK API that cuts nothing and a channel that never takes money. */
@RunWith(RobolectricTestRunner.class)
public class PageCallsTest {

    /**
     * This is what the page is sent after loginOut or switchLogin.
     */
    private static final String EXIT = "javascript:s602JSSdk.lisenner.exitLisenner()";
    /**
     * This is what the page is sent when an order cannot be created or paid.
     */
    private static final String PAY_FAIL = "javascript:s602JSSdk.lisenner.payFailLisenner()";

    @BeforeClass
    public static void api() throws Exception {
        AppHarness.serve(new SdkApiServer(0, "0"));
    }

    @Test
    public void loginLoadsTheLoginPageWithTheCheckedUser() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        String url = page(activity).getLastLoadedUrl();
        // \Q and \E quote the login URL literally; the token only has to be lowercase hex, and the
        // uid is the channel account with s6_ in front.
        assertTrue(url, url.matches("\\Q" + UrlUtils.loginUrl + "uid=s6_player7&token=\\E[0-9a-f]+&channel_app_id=100220"));
        // The token check carries the bare channel account, without the s6_ prefix.
        assertTrue(lastRequest("checkUid").contains("\"uid\":\"player7\""));
    }

    @Test
    public void aRefusedTokenCheckShowsTheErrorAndLoadsNothing() {
        MainActivity activity = launch().get();
        // -1 marks that onLogin has not been called yet, since any real code replaces it.
        AtomicInteger code = new AtomicInteger(-1);
        // An empty parameter map and a blank S6User give the server nothing to check, so it
        // refuses.
        S6Utils.getInstance().authUserToken(activity, new HashMap<>(), new S6User(), new IUserListener() {
            @Override
            public void onLogin(int c, S6User s6User) {
                code.set(c);
            }

            @Override
            public void onLogout(int c, String msg) {
            }
        });
        assertTrue(settle(() -> code.get() != -1));
        // Code 1 is the refusal, and the toast shows the server's own error text.
        assertEquals(1, code.get());
        assertEquals("error_msg=uid and session_token are required", ShadowToast.getTextOfLatestToast());
        // The page still shows callUrl, because a refused check loads no login page.
        assertEquals(UrlUtils.callUrl, page(activity).getLastLoadedUrl());
    }

    @Test
    public void loginOutAndSwitchLoginTellThePageAndSignTheAccountOut() {
        MainActivity activity = launch().get();
        // Both calls run the same steps, and each round signs in again because the round before it
        // signed the account out.
        for (Runnable call : new Runnable[] {bridge(activity)::loginOut, bridge(activity)::switchLogin}) {
            loginWithRole(activity);
            call.run();
            // This wait is not asserted itself; the assertEquals below reports what was loaded
            // instead.
            settle(() -> EXIT.equals(page(activity).getLastLoadedUrl()));
            assertEquals(EXIT, page(activity).getLastLoadedUrl());
            assertEquals("switchAccount: signed out player7", channelLog().get(channelLog().size() - 1));
        }
    }

    @Test
    public void upGameDataSendsTheRoleWithTheLoginUid() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        // ROLE's roleLevel arrives as roleLev and its zoneId as gameServerId.
        assertTrue(channelLog().contains("commitRoleInfo uid=player7 roleId=r1 roleName=hero roleLev=12 gameServerId=s3"));
        bridge(activity).upGameData("{\"roleName\":\"x\"}");
        // Fields missing from the JSON go out blank, while the uid still comes from the earlier
        // login.
        assertTrue(channelLog().contains("commitRoleInfo uid=player7 roleId= roleName=x roleLev= gameServerId="));
        bridge(activity).upGameData("");
        // An empty role string stops at a toast, and nothing reaches the channel.
        assertEquals("缺少角色信息参数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payCreatesTheOrderThenTheChannelAnswersUnpaid() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        bridge(activity).pay(order("g-1", 6));
        assertTrue(settle(() -> ShadowToast.getTextOfLatestToast() != null));
        // The toast shows the channel's failure text, which the SDK passes on.
        assertEquals("支付失败: unpaid (billing stand-in)", ShadowToast.getTextOfLatestToast());
        String created = lastRequest("createOrder");
        // Price 6 times count 2 gives 12, which the order sends multiplied by 100 as
        // amount=1200.0. version is the install channel kept in S6UtilsHelper.
        for (String field : new String[] {"amount=1200.0", "gameOrder=g-1", "role_id=r1", "role_name=hero", "level=12",
                "server_id=s3", "channelUid=player7", "gameId=100220", "channelId=1", "version=_default_"}) {
            assertTrue(created, created.contains(field));
        }
        String pay = channelLog().stream().filter(l -> l.startsWith("pay ")).findFirst().get();
        // The channel gets the SDK's own order id, which starts with S6, and the undivided total
        // of 12.0.
        assertTrue(pay, pay.contains("cpBillNo=S6") && pay.contains("orderAmount=12.0 uid=player7"));
    }

    @Test
    public void payRulesAndErrors() {
        MainActivity activity = launch().get();
        loginWithRole(activity);
        S602H5SdkLisnner page = bridge(activity);
        // a price under 1 is raised to 1
        page.pay(order("g-2", 0));
        // The raised price gives 1 × 2 = 2, sent as amount=200.0.
        assertTrue(settle(() -> lastRequest("createOrder").contains("gameOrder=g-2")));
        assertTrue(lastRequest("createOrder").contains("amount=200.0"));
        // an order the API refuses reaches payFailLisenner
        page.pay(order("", 6));
        // An empty game order id is refused by the API, and the page then receives PAY_FAIL.
        assertTrue(settle(() -> PAY_FAIL.equals(page(activity).getLastLoadedUrl())));
        // a missing key aborts before any order
        S6PayInfo before = SDK602.getInstance().getPayInfo();
        page.pay(order("g-3", 6).replace("\"coinRate\":\"10\",", ""));
        // The same S6PayInfo object means no new order was started once coinRate was missing.
        assertSame(before, SDK602.getInstance().getPayInfo());
        page.pay(null);
        // A null JSON stops at a toast, before any parsing or request.
        assertEquals("缺少相应支付参数", ShadowToast.getTextOfLatestToast());
    }
}
