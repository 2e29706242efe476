/*
 * Walks through the login flows from a start with no saved user: SMS code login behind the
 * agreement checkbox, and WeChat login with and without the WeChat app. It also covers a new
 * WeChat user binding a phone, the wrong-code and empty-mobile errors, logout from my profile, and
 * the socket service logging in as each new user. Screens are chained by taking the next started
 * activity and building it with Robolectric. Results between activities are handed back by hand
 * through the shadows, and User.currentUser() is the saved state each test inspects.
 */
package com.torrarix.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.profile.MyProfileActivity_;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.main.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.PassportApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import unnamed.SocketPrefs;
import unnamed.UserManager;

/** Logging in from the program's start: with no user saved, the launcher opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        // Clears any saved user so the launcher goes to the login screen; the wait makes sure the
        // logout has taken effect before the test begins.
        UserManager.getInstance().logout();
        assertTrue(AppHarness.waitFor(() -> User.currentUser().uid == null));
    }

    /** Starts the program with no user saved and follows it to the login screen. */
    private LoginActivity_ startAtLogin() {
        Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // With no saved user, the launcher starts the login screen and finishes itself.
        LoginActivity_ login = AppHarness.next(LoginActivity_.class);
        assertTrue(main.isFinishing());
        return login;
    }

    /** Taps "Mobile login" and opens the SMS screen it asks for. */
    private BindMobileActivity_ openMobileLogin(LoginActivity_ login) {
        login.findViewById(R.id.btn_mobile_login).performClick();
        return AppHarness.next(BindMobileActivity_.class);
    }

    /** Types the mobile number, asks for a code and types the code the backend sent. */
    private void enterMobileAndCode(BindMobileActivity_ bind, String mobile) throws Exception {
        ((EditText) bind.findViewById(R.id.et_mobile)).setText(mobile);
        bind.findViewById(R.id.btn_code).performClick();
        // Waits both for the backend to record a code for this number and for the button to be
        // disabled by its countdown.
        assertTrue(AppHarness.waitFor(() -> PassportApi.sentCode(backend, mobile) != null
                && !bind.findViewById(R.id.btn_code).isEnabled()));
        // Right after the request, the countdown label starts at 60.
        assertEquals("Resend in 60", ((TextView) bind.findViewById(R.id.btn_code)).getText().toString());
        ((EditText) bind.findViewById(R.id.et_code)).setText(PassportApi.sentCode(backend, mobile));
    }

    /** Hands the SMS screen's result back to the login screen, as Android does when it finishes. */
    private static void returnResult(LoginActivity_ login, BindMobileActivity_ bind) throws Exception {
        // The result is read only once the SMS screen has finished, and it must be RESULT_OK.
        assertTrue(AppHarness.waitFor(bind::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The login screen receives the SMS screen's intent, result code and result data through
        // its shadow.
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(),
                shadowOf(bind).getResultIntent());
    }

    @Test
    public void aUserLogsInBySmsCodeAndLandsOnTheHomeScreen() throws Exception {
        LoginActivity_ login = startAtLogin();
        // With the agreement unchecked, a mobile login tap must only show the agreement toast and
        // start nothing.
        login.agreeBox.setChecked(false);
        login.findViewById(R.id.btn_mobile_login).performClick();
        assertEquals(login.getString(R.string.confirm_agreement_to_login, login.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        Spanned agreement = (Spanned) login.agreementText.getText();
        // The first clickable span in the agreement text opens the licence page in the web view.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(login.agreementText);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/front/licence.html"));
        // Checked again so the SMS login below is allowed.
        login.agreeBox.setChecked(true);

        RecyclerView list = (RecyclerView) smsLogin(login, "13800138000").findViewById(android.R.id.list);
        User saved = User.currentUser();
        assertNotNull(backend.userByToken(saved.token));
        // The new user's nickname is the mobile number with its middle four digits masked:
        // 13800138000 becomes 138****8000.
        assertEquals("138****8000", saved.nickname);
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(list).contains("Pink Bunny")));
    }

    /** Logs in by SMS code from the login screen and lands on the home screen. */
    private MainActivity_ smsLogin(LoginActivity_ login, String mobile) throws Exception {
        BindMobileActivity_ bind = openMobileLogin(login);
        enterMobileAndCode(bind, mobile);
        bind.findViewById(R.id.btn_bind).performClick();
        returnResult(login, bind);
        return landOnHome(login);
    }

    @Test
    public void theSocketLogsInAsEachUserWhoLogsIn() throws Exception {
        // The app asked for its socket service at its start, with nobody logged in yet.
        AppHarness.startServices();
        // First waits for the socket handshake result recorded in SocketPrefs, made while no one
        // was logged in.
        assertTrue(AppHarness.waitFor(() -> "hand_shake_ok".equals(SocketPrefs.getInstance().getString("hand_shake_result", "")), 500));
        MainActivity_ home = smsLogin(startAtLogin(), "13977001234");
        BackendServer.User first = backend.userByToken(User.currentUser().token);
        // The backend's socket server must show a connection for the first user.
        assertTrue(AppHarness.waitFor(() -> backend.hades().connections(first).size() > 0));

        LoginActivity_ login = logOutFromMyProfile(home);
        // The logout stopped the socket service, which closes its socket as it ends.
        AppHarness.closeSocket();
        smsLogin(login, "13977005678");
        BackendServer.User second = backend.userByToken(User.currentUser().token);
        // The services are started again, as at the program's start, so the socket can log in as
        // the second user.
        AppHarness.startServices();
        assertTrue(AppHarness.waitFor(() -> backend.hades().connections(second).size() > 0, 500));
    }

    /** Makes the WeChat app present on the device, signed as the WeChat SDK knows it. */
    private static void installWeChat() throws Exception {
        // The SDK's private static signature constant is read by reflection, so the installed
        // package carries exactly the signature the SDK checks.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Installs the package in Robolectric's package manager, which makes the login screen show
        // its WeChat button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The WeChat app answers the SendAuth request the login screen sent it, as WeChat delivers it. */
    private static WXEntryActivity answerAsWeChat(Activity login, String code) {
        // The login screen's SendAuth request went out as an intent to the com.tencent.mm package;
        // its extras are parsed back into the request.
        Intent sent = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response copies the request's state and transaction, so it answers that exact
        // request.
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Activity weChat = Robolectric.buildActivity(Activity.class).get();
        // The wrapping context reports com.tencent.mm as its package, so the message is sent as
        // WeChat; send must return true.
        assertTrue(MMessageActV2.send(new ContextWrapper(weChat) {
            @Override
            public String getPackageName() { return "com.tencent.mm"; }
        }, args));
        // The intent this send started is the one addressed to WXEntryActivity, so the entry
        // activity is built from it.
        Intent delivered = shadowOf(weChat).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
    }

    /** Lands on the home screen that the login screen opened, with the user saved. */
    private static MainActivity_ landOnHome(LoginActivity_ login) throws Exception {
        // The login screen must have started the home screen and finished itself.
        assertTrue(AppHarness.started(MainActivity_.class));
        assertTrue(login.isFinishing());
        return AppHarness.next(MainActivity_.class);
    }

    @Test
    public void aWrongCodeAndAnEmptyMobileAreRefusedWithTheScreensMessages() throws Exception {
        BindMobileActivity_ bind = openMobileLogin(startAtLogin());
        bind.findViewById(R.id.btn_code).performClick();
        assertEquals(bind.getString(R.string.input_valid_mobile), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.findViewById(R.id.btn_code).isEnabled());

        enterMobileAndCode(bind, "13900139000");
        EditText code = (EditText) bind.findViewById(R.id.et_code);
        // Adds one to the sent code and keeps four digits, so the entered code always differs:
        // 0999 becomes 1000, and 9999 wraps to 0000.
        code.setText(String.format("%04d", (Integer.parseInt(code.getText().toString()) + 1) % 10000));
        bind.findViewById(R.id.btn_bind).performClick();
        assertTrue(AppHarness.waitFor(() -> bind.getString(R.string.error_captcha).equals(ShadowToast.getTextOfLatestToast())));
        // A wrong code clears the code field, keeps the screen open and saves no user.
        assertEquals("", code.getText().toString());
        assertFalse(bind.isFinishing());
        assertNull(User.currentUser().uid);
    }

    @Test
    public void weChatLoginCompletesAndIsHiddenWithoutWeChat() throws Exception {
        LoginActivity_ without = startAtLogin();
        // Before WeChat is installed, the button is hidden.
        assertEquals(View.GONE, without.findViewById(R.id.btn_wx_login).getVisibility());

        // The backend links this user to wx-ann, so answering with that code logs in as Ann.
        BackendServer.User ann = PassportApi.weChatUser(backend, "wx-ann", "13700137000");
        installWeChat();
        LoginActivity_ login = startAtLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_wx_login).getVisibility());
        login.findViewById(R.id.btn_wx_login).performClick();
        answerAsWeChat(login, "wx-ann");
        landOnHome(login);
        User saved = User.currentUser();
        assertEquals(ann.uid, saved.uid);
        assertEquals(ann.token, saved.token);
    }

    @Test
    public void aNewWeChatUserBindsAPhone() throws Exception {
        installWeChat();
        LoginActivity_ login = startAtLogin();
        login.findViewById(R.id.btn_wx_login).performClick();
        // No backend user is linked to wx-new, so the login screen asks to bind a phone and marks
        // the SMS screen with platform wechat.
        answerAsWeChat(login, "wx-new");
        assertTrue(AppHarness.started(BindMobileActivity_.class));
        BindMobileActivity_ bind = AppHarness.next(BindMobileActivity_.class);
        assertEquals("wechat", bind.getIntent().getStringExtra(BindMobileActivity_.PLATFORM_EXTRA));
        enterMobileAndCode(bind, "13600136000");
        bind.findViewById(R.id.btn_bind).performClick();
        returnResult(login, bind);

        landOnHome(login);
        User saved = User.currentUser();
        // The bound user is saved with status 0 and a nickname beginning with WeChat.
        assertEquals(0, saved.status);
        assertNotNull(backend.userByToken(saved.token));
        assertTrue(saved.nickname.startsWith("WeChat"));
    }

    @Test
    public void logoutFromMyProfileReturnsToTheLoginScreen() throws Exception {
        AppHarness.login("2001", "Dee", 10);
        logOutFromMyProfile(Robolectric.buildActivity(MainActivity_.class).setup().get());
    }

    /** Logs out from my profile, reached by the home screen's avatar; returns the login screen that the relaunched home opens. */
    private static LoginActivity_ logOutFromMyProfile(MainActivity_ main) throws Exception {
        main.findViewById(R.id.index_avatar).performClick();
        Activity profile = AppHarness.next(MyProfileActivity_.class);
        // Logout starts the home screen with intent_action set to intent_logout and finishes my
        // profile.
        profile.findViewById(R.id.btn_logout).performClick();

        assertTrue(AppHarness.started(MainActivity_.class));
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals("intent_logout", back.getStringExtra("intent_action"));
        assertTrue(profile.isFinishing());
        assertTrue(AppHarness.waitFor(() -> User.currentUser().uid == null));
        // Building the home screen with that intent and no saved user leads on to the login
        // screen.
        Robolectric.buildActivity(MainActivity_.class, back).setup();
        return AppHarness.next(LoginActivity_.class);
    }
}
