/*
 * Feeds the app's push receiver, an IntentService built by Robolectric, the way the push SDK
 * would: payload bytes for messages and a string for the client id. Each test starts a stub
 * backend, signs in user 3001, sets up the home screen and grants audio recording. It then checks
 * what a payload starts (the call invitation screen, a web page, or nothing) and what reaches the
 * stub calls API.
 */
package com.torrarix.main.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.neteasyim.activities.ReceiveCallInvitationActivity_;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.CallsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.VoiceCallManager;

/** What the push service delivers to the app's push receiver: its client id and its messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendServer backend;
    private CallsApi calls;
    private Application app;
    private IntentService push;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        calls = CallsApi.of(backend);
        // Releasing the shared call manager first drops any call left from before, since the
        // accept check reads its current call.
        VoiceCallManager.getInstance().release();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppHarness.login("3001", "Ann", 50);
        Robolectric.buildActivity(MainActivity_.class).setup();
        push = Robolectric.buildService(IntentService.class).create().get();
    }

    private void deliver(String payload) {
        // The payload goes in as UTF-8 bytes wrapped in the SDK's transmit message, the form the
        // service receives.
        push.onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
    }

    /** A friend invites the user: the push carries the invitation, and the receiving screen opens. */
    private ReceiveCallInvitationActivity_ invitedBy(BackendServer.User friend, CallsApi.Call call) {
        // The stub builds the invitation payload for the call's id; delivering it starts the
        // receiving screen.
        deliver(calls.invitationPush(call.cid));
        ReceiveCallInvitationActivity_ screen = AppHarness.next(ReceiveCallInvitationActivity_.class);
        // The screen must show the caller's nickname, which ties it to this invitation.
        assertEquals(friend.nickname, ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        return screen;
    }

    @Test
    public void aPushedInvitationOpensTheReceivingScreenWhereItIsAcceptedOrRejected() throws Exception {
        BackendServer.User bob = backend.newUser("3002", "Bob", 50);
        BackendServer.User amy = backend.newUser("3003", "Amy", 50);

        CallsApi.Call accepted = calls.invite(bob, "3001");
        ReceiveCallInvitationActivity_ first = invitedBy(bob, accepted);
        first.findViewById(R.id.btn_accept).performClick();
        assertTrue(first.isFinishing());
        // Accepting hands off to the home screen with the voice-call action, and the call manager
        // now holds the call with Bob, 3002.
        Intent toMain = shadowOf(first).getNextStartedActivity();
        assertEquals("intent_voice_call", toMain.getStringExtra("intent_action"));
        assertEquals("3002", VoiceCallManager.getInstance().getCurrentCall().getUser().uid);
        // The backend sees the acceptance asynchronously.
        assertTrue(AppHarness.waitFor(() -> "accepted".equals(accepted.state)));
        // Released so that the second invitation starts with no current call.
        VoiceCallManager.getInstance().release();

        CallsApi.Call rejected = calls.invite(amy, "3001");
        ReceiveCallInvitationActivity_ second = invitedBy(amy, rejected);
        second.findViewById(R.id.tv_reject).performClick();
        assertEquals("You declined the call from Amy", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        // Rejecting tells the user with a toast and ends the call on the backend with reason
        // REJECT.
        assertTrue(AppHarness.waitFor(() -> "ended".equals(rejected.state) && "REJECT".equals(rejected.reason)));
    }

    @Test
    public void aPayloadThatIsNotJsonIsDropped() throws Exception {
        deliver("voiceCall from 3002");
        // Text that is not JSON starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theClientIdIsUploadedForTheLoggedInUserAndAgainWhenItChanges() throws Exception {
        push.onReceiveClientId(app, "cid-first");
        assertTrue(AppHarness.waitFor(() -> "cid-first".equals(calls.clientId("3001"))));

        push.onReceiveClientId(app, "cid-second");
        // The stub keeps the latest id for each user, so seeing the second id replace the first
        // shows the upload ran again.
        assertTrue(AppHarness.waitFor(() -> "cid-second".equals(calls.clientId("3001"))));
    }

    @Test
    public void aPushedInvitationLeftRingingIsMissed() throws Exception {
        BackendServer.User bob = backend.newUser("3004", "Bob", 50);
        CallsApi.Call missed = calls.invite(bob, "3001");
        ReceiveCallInvitationActivity_ screen = invitedBy(bob, missed);
        // Moving the main looper on 61 seconds passes the ringing timeout, which must therefore be
        // no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("The call was missed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(missed.state)));
    }

    @Test
    public void aUrlPushOpensItsPageWithItsTitle() throws Exception {
        String page = backend.base() + "/web/event.html";
        // A url push carries the page and its title, and the title becomes the web screen's title
        // extra.
        deliver("{\"type\":\"url\",\"url\":\"" + page + "\",\"urlTitle\":\"Weekend event\",\"data\":{}}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
        assertEquals("Weekend event", next.getStringExtra("title"));
    }

    @Test
    public void aUrlPushWithoutDataOpensItsPage() throws Exception {
        String page = backend.base() + "/web/event.html";
        // Without the data object the page still opens, so data is optional for url pushes.
        deliver("{\"type\":\"url\",\"url\":\"" + page + "\",\"urlTitle\":\"Weekend event\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
    }
}
