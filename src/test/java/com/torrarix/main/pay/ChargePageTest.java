/*
 * Drives the charge flow end to end under Robolectric against a stub backend started before each
 * test. Charge buttons in the room's charge dialog and in my coins open the web screen, whose
 * loaded URL is checked and then fetched over HTTP. The pay test plays the page's script by hand:
 * it posts an order with the zauth and chargeId taken from that URL and passes the order to the
 * web view's JavaScript bridge. It then follows the payment screen until that screen makes the
 * page query the order. Helpers chain as chargePageOfMyCoins to openedPage to pageUrl, and
 * payFromPage uses call for both backend requests.
 */
package com.torrarix.main.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.claw.ClawLivingActivity_;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.profile.MyCoinsTest;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.stub.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The charge page: reached from the room's charge dialog and from my coins, and paying from it. */
@RunWith(RobolectricTestRunner.class)
public class ChargePageTest {
    /**
     * A fresh stub backend per test; its base URL starts every page and API address the helpers
     * build or check.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        AppHarness.closeActivities();
    }

    @Test
    public void aChargeItemOfTheRoomsDialogOrOfMyCoinsOpensTheChargePage() throws Exception {
        // This user starts with 5 coins, the balance checked again after paying.
        AppHarness.login("9001", "Ann", 5);
        MainActivity_ home = AppHarness.open(MainActivity_.class, null);
        RecyclerView machines = (RecyclerView) home.findViewById(android.R.id.list);
        // The machine list loads asynchronously, so the test waits for at least two rows before
        // clicking the second one (index 1).
        assertTrue(AppHarness.waitFor(() -> machines.getChildCount() >= 2));
        machines.getChildAt(1).performClick();
        ClawLivingActivity_ room = AppHarness.open(ClawLivingActivity_.class, shadowOf(home).getNextStartedActivity());

        room.findViewById(R.id.iv_charge).performClick();
        // The charge dialog is a fragment tagged fragment_charge, looked up by that tag once it
        // appears.
        assertTrue(AppHarness.waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("fragment_charge") != null));
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("fragment_charge");
        RecyclerView items = (RecyclerView) dialog.getDialog().findViewById(R.id.recyclerview);
        // The dialog holds three charge items; the middle one's button must open a page for 330
        // coins at 30 yuan.
        assertTrue(AppHarness.waitFor(() -> items.getChildCount() == 3));
        items.getChildAt(1).findViewById(R.id.btn_charge).performClick();
        // The started intent must target the web screen, its loaded URL must be the backend's
        // payment page, and that page's HTML is fetched over real HTTP.
        String page = fetch(pageUrl(openedPage(shadowOf(room).getNextStartedActivity())));
        assertTrue(page, page.contains("<h1>330 coins</h1><p>30 yuan</p>"));

        // The same signed-in user opens my coins; row index 4 there must lead to 1180 coins at 98
        // yuan.
        RecyclerView myCoins = MyCoinsTest.openMyCoins();
        myCoins.getChildAt(4).findViewById(R.id.btn_charge).performClick();
        // The list's context is the activity hosting my coins, so its next started intent is the
        // one the click produced.
        page = fetch(pageUrl(openedPage(shadowOf((android.app.Activity) myCoins.getContext()).getNextStartedActivity())));
        assertTrue(page, page.contains("<h1>1180 coins</h1><p>98 yuan</p>"));
    }

    @Test
    public void aPayRequestFromThePageOpensThePaymentScreenAndThePageQueriesTheUnpaidOrder() throws Exception {
        WebView page = chargePageOfMyCoins("9002", "Bo");
        Uri url = Uri.parse(pageUrl(page));
        // With no package installed yet, the page URL carries alipayInstalled=no.
        assertEquals("no", url.getQueryParameter("alipayInstalled"));

        // With neither app installed, each channel's last log line is a refusal, yet the order is
        // still created and queried as unpaid.
        assertEquals("no wechat pay", payFromPage(page, url, "wechat", "WechatPay"));
        assertEquals("no alipay", payFromPage(page, url, "alipay", "Alipay"));

        // Registering a package with this name in the shadow package manager changes the Alipay
        // channel's last log line from the refusal to a pay call with the order's out_trade_no.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        String log = payFromPage(page, url, "alipay", "Alipay");
        assertTrue(log, log.startsWith("pay out_trade_no="));
        // The backend reports the order unpaid, so the balance stays at the 5 coins given at
        // login.
        assertEquals(5, backend.userByUid("9002").coin);
    }

    @Test
    public void anOutsidePageThatALinkOpensHasNoBridge() throws Exception {
        WebView page = chargePageOfMyCoins("9003", "Cy");
        // The charge page loaded from the backend gets the bridge registered under the name
        // torrarix.
        assertNotNull(shadowOf(page).getJavascriptInterface("torrarix"));

        String outside = "http://outside.example/page.html";
        // The shadow hit test result makes the load look like a tap on a link to that address.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, outside));
        // A true result means the charge page does not load the link itself; a new web screen is
        // started for it instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, outside));
        WebView linked = openedPage(shadowOf((WebViewActivity) page.getContext()).getNextStartedActivity());
        assertEquals(outside, shadowOf(linked).getLastLoadedUrl());
        // The new screen loads the outside address but registers no torrarix bridge, so that
        // page's script cannot reach the app.
        assertNull(shadowOf(linked).getJavascriptInterface("torrarix"));
    }

    /**
     * Does what the page's script does for a pay button: asks the backend for an order and hands it
     * to the app's bridge. Then checks that the payment screen opens, closes, and has the page query
     * the order, which the backend answers unpaid. Returns the payment channel's last log line.
     */
    private String payFromPage(WebView page, Uri url, String platform, String logTag) throws Exception {
        // chargeId and platform are posted as a form with the zauth from the page URL; the JSON
        // answer holds outTradeNumber and payData.
        JSONObject order = new JSONObject(call("POST", "charge/order",
                "chargeId=" + url.getQueryParameter("chargeId") + "&platform=" + platform, url.getQueryParameter("zauth")));
        String number = order.getString("outTradeNumber");
        // The bridge receives one JSON string shaped as {action: pay, params: {platform,
        // outTradeNumber, payData}}.
        JSONObject params = new JSONObject().put("platform", platform).put("outTradeNumber", number)
                .put("payData", order.getString("payData"));
        Object bridge = shadowOf(page).getJavascriptInterface("torrarix");
        // The bridge's class is not visible here, so invoke(String) is found and called by
        // reflection; setAccessible lets the call through even if that class is not public.
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, new JSONObject().put("action", "pay").put("params", params).toString());

        // The pay action must start PaymentActivity_ from the web screen.
        Intent intent = shadowOf((WebViewActivity) page.getContext()).getNextStartedActivity();
        assertEquals(PaymentActivity_.class.getName(), intent.getComponent().getClassName());
        PaymentActivity_ payment = AppHarness.open(PaymentActivity_.class, intent);
        // The payment screen finishes on its own, after which the page must be made to load a
        // javascript:payQuery call.
        assertTrue(AppHarness.waitFor(payment::isFinishing));
        assertTrue(AppHarness.waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:payQuery(")));
        // The regex keeps only what lies between javascript:payQuery(' and the closing '), so
        // javascript:payQuery('{...}') yields the JSON {...} carrying the order number and a
        // zauth.
        JSONObject query = new JSONObject(shadowOf(page).getLastLoadedUrl().replaceAll("^javascript:payQuery\\('(.*)'\\)$", "$1"));
        assertEquals(number, query.getString("outTradeNumber"));
        // The query is repeated against the backend with that zauth; paid 0 confirms the order is
        // still unpaid.
        JSONObject answer = new JSONObject(call("GET", "charge/query?outTradeNumber=" + number, null, query.getString("zauth")));
        assertEquals(0, answer.getInt("paid"));

        // Only the newest entry for the channel's tag is returned; an empty log would throw here.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(logTag);
        return logs.get(logs.size() - 1).msg;
    }

    /** Signs a user in with 5 coins and opens the charge page of my coins' third item. */
    private WebView chargePageOfMyCoins(String uid, String nickname) throws Exception {
        AppHarness.login(uid, nickname, 5);
        RecyclerView myCoins = MyCoinsTest.openMyCoins();
        // Row index 2 is my coins' third item; its charge button opens the web screen.
        myCoins.getChildAt(2).findViewById(R.id.btn_charge).performClick();
        return openedPage(shadowOf((android.app.Activity) myCoins.getContext()).getNextStartedActivity());
    }

    /** Checks that the intent opens the web screen and returns its web view once it loads a page. */
    private WebView openedPage(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = AppHarness.open(WebViewActivity.class, intent);
        // The web view is found as the first child of the wrapper frame, not by an id of its own.
        return (WebView) ((FrameLayout) web.findViewById(R.id.webview_wrapper)).getChildAt(0);
    }

    private String pageUrl(WebView page) {
        String url = shadowOf(page).getLastLoadedUrl();
        // Fails with the URL as message unless it is the backend's payment page with a query
        // string.
        assertTrue(url, url.startsWith(backend.base() + "/front-pay/payment.html?"));
        return url;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is decoded as UTF-8; try-with-resources closes the stream.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An API call as the page's script makes it, with the user's zauth in a header. */
    private String call(String method, String path, String form, String zauth) throws Exception {
        // Each address is the backend base, then BackendServer.PREFIX, then the relative path such
        // as charge/order.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + BackendServer.PREFIX + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("zauth", zauth);
        // A null form sends no body, as for the GET query; setDoOutput has to come before the
        // output stream is requested.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failed call fails the test instead
        // of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
