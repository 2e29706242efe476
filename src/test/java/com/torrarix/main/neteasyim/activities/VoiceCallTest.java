package com.torrarix.main.neteasyim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.CallsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.InviteHelper;
import unnamed.VoiceCallManager;

/** A call to a friend from the home screen: the other phone's answer, the call screen, hanging up. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {
    private BackendServer backend;
    private CallsApi calls;
    private ActivityController<MainActivity_> home;
    private User friend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        calls = CallsApi.of(backend);
        VoiceCallManager.getInstance().release();
        AppHarness.login("2001", "Ann", 50);
        BackendServer.User bob = backend.newUser("2002", "Bob", 50);
        friend = new User();
        friend.uid = bob.uid;
        friend.nickname = bob.nickname;
        friend.avatar = bob.avatar;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(MainActivity_.class).setup();
    }

    /** Invites the friend from the home screen; the invitation screen rings once the backend answers. */
    private SendCallInvitationActivity_ invite() throws Exception {
        InviteHelper.invite(home.get(), friend);
        Intent invitation = shadowOf(home.get()).getNextStartedActivity();
        SendCallInvitationActivity_ screen = Robolectric.buildActivity(SendCallInvitationActivity_.class, invitation).setup().get();
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        TextView desc = screen.findViewById(R.id.tv_desc);
        assertTrue(AppHarness.waitFor(() -> lastCall() != null && "ringing".equals(lastCall().state)
                && desc.getText().toString().startsWith("Calling")));
        return screen;
    }

    private CallsApi.Call lastCall() {
        CallsApi.Call last = null;
        for (int cid = 1; cid < 10000; cid++) {
            CallsApi.Call c = calls.call(cid);
            if (c != null && c.inviteeUid.equals("2002")) last = c;
        }
        return last;
    }

    private static void answer(AVChatEventType answer) {
        AVChatManager.getInstance().deliverCalleeAck(new AVChatCalleeAckEvent(answer, null));
    }

    @Test
    public void theFriendsAgreeingOpensTheCallScreenWhoseTimerRunsUntilHangingUp() throws Exception {
        SendCallInvitationActivity_ invitation = invite();
        CallsApi.Call call = lastCall();

        answer(AVChatEventType.CALLEE_ACK_AGREE);
        assertTrue(invitation.isFinishing());
        Intent toMain = shadowOf(invitation).getNextStartedActivity();
        assertEquals("intent_voice_call", toMain.getStringExtra("intent_action"));
        home.newIntent(toMain);
        Intent callIntent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(VoiceCallDetailActivity_.class.getName(), callIntent.getComponent().getClassName());

        VoiceCallDetailActivity_ screen = Robolectric.buildActivity(VoiceCallDetailActivity_.class, callIntent).setup().get();
        TextView duration = screen.findViewById(R.id.tv_duration);
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("00:00", duration.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        // The screen refreshes the text once a second.
        assertTrue(duration.getText().toString(), duration.getText().toString().matches("01:0[45]"));

        screen.findViewById(R.id.btn_hangup).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(call.state)));
        assertEquals(null, VoiceCallManager.getInstance().getCurrentCall());
    }

    @Test
    public void aRefusalAndABusyAnswerEachEndTheInvitationWithTheScreensMessage() throws Exception {
        SendCallInvitationActivity_ refused = invite();
        CallsApi.Call first = lastCall();
        answer(AVChatEventType.CALLEE_ACK_REJECT);
        assertEquals("Bob declined the call", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(first.state)));
        refused.onDestroy();

        SendCallInvitationActivity_ busy = invite();
        CallsApi.Call second = lastCall();
        assertNotEquals(first.cid, second.cid);
        answer(AVChatEventType.CALLEE_ACK_BUSY);
        assertEquals("Bob is busy now", ShadowToast.getTextOfLatestToast());
        assertTrue(busy.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(second.state)));
    }
}
