/*
 * Drives voice calls between two users through the app's screens against a backend started by
 * AppHarness, with the callee's side played by delivering AVChat acknowledgements directly. setUp
 * logs in Ann (2001) and creates Bob (2002) as the friend; invite() and agreedCall() walk the
 * shared path from the home screen through the invitation screen to the call screen, and
 * lastCall() finds the backend's record of the call so each test can check its state and end
 * reason. Main-looper time is advanced with idleFor to drive the call timer, the ringing timeout
 * and its reminder.
 */
package com.torrarix.main.neteasyim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.claw.services.MusicPlayerService;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.neteasyim.views.VoiceCallingView;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.CallsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        // The call manager is reached through getInstance, so a call left over from an earlier
        // test is released before this one starts.
        VoiceCallManager.getInstance().release();
        AppHarness.login("2001", "Ann", 50);
        BackendServer.User bob = backend.newUser("2002", "Bob", 50);
        // Only uid, nickname and avatar are copied from Bob's backend record; the invitation
        // screen shows the nickname, checked as "Bob" in invite().
        friend = new User();
        friend.uid = bob.uid;
        friend.nickname = bob.nickname;
        friend.avatar = bob.avatar;
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the home screen is built, so the call screens run as if the user had
        // allowed recording.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(MainActivity_.class).setup();
    }

    /** Invites the friend from the home screen; the invitation screen rings once the backend answers. */
    private ActivityController<SendCallInvitationActivity_> invite() throws Exception {
        InviteHelper.invite(home.get(), friend);
        // Robolectric records the started intent without launching it, so the test builds the
        // invitation screen from that intent itself.
        Intent invitation = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<SendCallInvitationActivity_> controller = Robolectric.buildActivity(SendCallInvitationActivity_.class, invitation).setup();
        SendCallInvitationActivity_ screen = controller.get();
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        TextView desc = screen.findViewById(R.id.tv_desc);
        // Waits for both sides: the backend has the call ringing and the screen text has switched
        // to its calling message.
        assertTrue(AppHarness.waitFor(() -> lastCall() != null && "ringing".equals(lastCall().state)
                && desc.getText().toString().startsWith("Calling")));
        return controller;
    }

    private CallsApi.Call lastCall() {
        CallsApi.Call last = null;
        // Scans call ids 1 to 9999 and keeps the last match, so with several invitations to 2002
        // the one with the highest id wins; it returns null when none exists yet.
        for (int cid = 1; cid < 10000; cid++) {
            CallsApi.Call c = calls.call(cid);
            if (c != null && c.inviteeUid.equals("2002")) last = c;
        }
        return last;
    }

    private static void answer(AVChatEventType answer) {
        // Plays Bob's phone answering by handing the event type to AVChatManager; the second
        // argument is left null.
        AVChatManager.getInstance().deliverCalleeAck(new AVChatCalleeAckEvent(answer, null));
    }

    /** The friend agrees: the invitation hands over to the home screen, which opens the call screen. */
    private VoiceCallDetailActivity_ agreedCall() throws Exception {
        SendCallInvitationActivity_ invitation = invite().get();
        answer(AVChatEventType.CALLEE_ACK_AGREE);
        assertTrue(invitation.isFinishing());
        Intent toMain = shadowOf(invitation).getNextStartedActivity();
        // The agreed invitation hands the call to MainActivity with this action extra; delivering
        // it through newIntent makes home start the call screen, as a running home screen would on
        // a new intent.
        assertEquals("intent_voice_call", toMain.getStringExtra("intent_action"));
        home.newIntent(toMain);
        Intent callIntent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(VoiceCallDetailActivity_.class.getName(), callIntent.getComponent().getClassName());
        return Robolectric.buildActivity(VoiceCallDetailActivity_.class, callIntent).setup().get();
    }

    @Test
    public void theFriendsAgreeingOpensTheCallScreenWhoseTimerRunsUntilHangingUp() throws Exception {
        VoiceCallDetailActivity_ screen = agreedCall();
        CallsApi.Call call = lastCall();
        TextView duration = screen.findViewById(R.id.tv_duration);
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("00:00", duration.getText().toString());
        // The sound service that the screen binds for its hang-up sound is declared in the manifest.
        assertEquals(MusicPlayerService.class.getName(), screen.getPackageManager()
                .resolveService(new Intent(screen, MusicPlayerService.class), 0).serviceInfo.name);
        // 65500 ms is 1 min 5.5 s, so the text must read 01:05 or, with one tick still pending,
        // 01:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        // The screen refreshes the text once a second.
        assertTrue(duration.getText().toString(), duration.getText().toString().matches("01:0[45]"));

        screen.findViewById(R.id.btn_hangup).performClick();
        assertTrue(screen.isFinishing());
        // Hanging up must reach the backend, which marks the call ended, and clear the manager's
        // current call.
        assertTrue(AppHarness.waitFor(() -> "ended".equals(call.state)));
        assertEquals(null, VoiceCallManager.getInstance().getCurrentCall());
    }

    private static List<View> floatingViews(WindowManager windows) {
        // Copies the shadow's list of added window views, so removeIf below leaves the window
        // manager's own record untouched, then keeps only VoiceCallingView instances.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews());
        views.removeIf(v -> !(v instanceof VoiceCallingView));
        return views;
    }

    @Test
    public void shrinkingTheCallScreenLeavesTheFloatingViewWhoseTapReopensTheCall() throws Exception {
        VoiceCallDetailActivity_ screen = agreedCall();
        // Ten seconds of call time pass before shrinking; the reopened screen must show exactly
        // 00:10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        screen.findViewById(R.id.iv_resize).performClick();
        assertTrue(screen.isFinishing());
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> floating = floatingViews(windows);
        // Shrinking adds exactly one floating call view to the application's window manager.
        assertEquals(1, floating.size());
        View view = floating.get(0);

        home.pause().resume();
        // A down and an up at the same point (10, 10) with no time between them make a tap, which
        // should reopen the call screen through home.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent reopened = shadowOf(home.get()).getNextStartedActivity();
        VoiceCallDetailActivity_ again = Robolectric.buildActivity(VoiceCallDetailActivity_.class, reopened).setup().get();
        // The same call goes on: its clock was not restarted, and the floating view is gone.
        assertEquals("00:10", ((TextView) again.findViewById(R.id.tv_duration)).getText().toString());
        assertTrue(floatingViews(windows).isEmpty());
    }

    @Test
    public void aRefusalAndABusyAnswerEachEndTheInvitationWithTheScreensMessage() throws Exception {
        ActivityController<SendCallInvitationActivity_> refusedScreen = invite();
        SendCallInvitationActivity_ refused = refusedScreen.get();
        CallsApi.Call first = lastCall();
        answer(AVChatEventType.CALLEE_ACK_REJECT);
        assertEquals("Bob declined the call", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(first.state)));
        // Taken through pause, stop and destroy before the second invitation, so the two
        // invitation screens are not alive together.
        refusedScreen.pause().stop().destroy();

        SendCallInvitationActivity_ busy = invite().get();
        CallsApi.Call second = lastCall();
        // A new cid shows the second invitation made a fresh backend call instead of reusing the
        // ended one.
        assertNotEquals(first.cid, second.cid);
        answer(AVChatEventType.CALLEE_ACK_BUSY);
        assertEquals("Bob is busy now", ShadowToast.getTextOfLatestToast());
        assertTrue(busy.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(second.state)));
    }

    @Test
    public void cancellingOrLettingTheInvitationRingOutEndsItWithItsReason() throws Exception {
        ActivityController<SendCallInvitationActivity_> cancelledScreen = invite();
        CallsApi.Call cancelled = lastCall();
        cancelledScreen.get().findViewById(R.id.btn_cancel).performClick();
        assertEquals("You cancelled the call", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelledScreen.get().isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(cancelled.state) && "CANCEL".equals(cancelled.reason)));
        cancelledScreen.pause().stop().destroy();

        SendCallInvitationActivity_ unanswered = invite().get();
        CallsApi.Call timedOut = lastCall();
        // After 29 s the call is still ringing; by 31 s one reminder has been sent; by 61 s the
        // invitation has timed out with reason TIMEOUT and the "No answer" message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("ringing", timedOut.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppHarness.waitFor(() -> timedOut.reminders == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("No answer", ShadowToast.getTextOfLatestToast());
        assertTrue(unanswered.isFinishing());
        assertTrue(AppHarness.waitFor(() -> "ended".equals(timedOut.state) && "TIMEOUT".equals(timedOut.reason)));
    }

    @Test
    public void cancellingBeforeTheBackendAnswersTheInvitationClosesTheScreenAndEndsTheCall() throws Exception {
        ActivityController<SendCallInvitationActivity_> screen;
        // The backend takes the invitation only once the test lets go of its calls.
        synchronized (calls) {
            InviteHelper.invite(home.get(), friend);
            screen = Robolectric.buildActivity(SendCallInvitationActivity_.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            screen.get().findViewById(R.id.btn_cancel).performClick();
            assertTrue(screen.get().isFinishing());
        }
        // The cancel happened before the backend recorded the invitation, so this wait passes only
        // if the cancel still reaches the backend once it takes the call.
        assertTrue(AppHarness.waitFor(() -> lastCall() != null && "ended".equals(lastCall().state) && "CANCEL".equals(lastCall().reason)));
    }
}
