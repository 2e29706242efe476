/*
 * Drives the claw room through the app's own screens under Robolectric. A player logs in, gets a
 * socket link to the stub backend, and taps a machine on the home list to get the room intent.
 * Each test then plays, charges or leaves, and checks the screen, the dialogs found by fragment
 * tag, and the state the stub's Hades connection and user records hold. setUp makes the room's
 * sound services bindable and reports the network as Wi-Fi. RoomApi.setCatchEvery decides which
 * rounds catch a doll.
 */
package com.torrarix.main.claw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.claw.services.BackgroundMusicService;
import com.torrarix.main.claw.services.CoinOperatedService;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.HadesServer;
import com.torrarix.stub.RoomApi;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The claw room from the program's start: a tap on a machine of the home list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ClawRoomTest {
    /**
     * Shared stub backend, also used to read the player's coins and dolls as the server counts
     * them.
     */
    private BackendServer backend;
    /**
     * Set by enterRoom; link() and the balance checks look the player up through its token.
     */
    private User user;
    /**
     * Kept so a test can run the room's later lifecycle steps itself, as the leave test does.
     */
    private ActivityController<ClawLivingActivity_> roomController;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // As Android does, a bind to the room's sound services hands over each service's binder.
        for (Class<? extends Service> sound : Arrays.asList(BackgroundMusicService.class, CoinOperatedService.class)) {
            // Without these bindings a bindService call from the room would get no binder under
            // Robolectric; each binder comes from a freshly created service.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, sound), new ComponentName(app, sound),
                    Robolectric.buildService(sound).create().get().onBind(new Intent(app, sound)));
        }
        // The phone is on Wi-Fi, so a start goes straight to the machine token.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is reported so that starting a round needs no confirmation
        // about mobile data.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The room's sounds play as a phone plays them: each of the app's raw tracks lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Logs in, starts the home screen and its socket, and taps the first machine (dev-101, free). */
    private ClawLivingActivity_ enterRoom(String uid, int coin) throws Exception {
        user = AppHarness.login(uid, "Player " + uid, coin);
        // The home screen is set up before connectSocket so that the service starts it queues are
        // there to run.
        MainActivity_ home = Robolectric.buildActivity(MainActivity_.class).setup().get();
        assertTrue(AppHarness.connectSocket(user));
        RecyclerView list = (RecyclerView) home.findViewById(android.R.id.list);
        // The first machine is the list's second row, so the test waits until at least two rows
        // are bound and taps row 1.
        assertTrue(AppHarness.waitFor(() -> list.getChildCount() >= 2));
        list.getChildAt(1).performClick();
        // The tap only records the started intent; the test builds the room from it, as the system
        // would.
        Intent claw = shadowOf(home).getNextStartedActivity();
        roomController = Robolectric.buildActivity(ClawLivingActivity_.class, claw).setup();
        return roomController.get();
    }

    @Test
    public void aTappedMachineOpensItsRoomShowingTheMachineFree() throws Exception {
        ClawLivingActivity_ room = enterRoom("8001", 50);
        View start = room.findViewById(R.id.layout_start_game);
        assertTrue(AppHarness.waitFor(() -> start.getVisibility() == View.VISIBLE && start.isEnabled()));
        // The stub's connection records the machine the client entered, so the tap reached dev-101
        // over the socket.
        assertEquals("dev-101", link().machine.deviceId);
    }

    private HadesServer.Conn link() {
        // Reads the first server-side connection of the current user; valid only after enterRoom
        // has set user.
        return backend.hades().connections(backend.userByToken(user.token)).get(0);
    }

    private static String text(ClawLivingActivity_ room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(ClawLivingActivity_ room, String tag) {
        // Returns null until a dialog with that tag has been shown, which is what the waits poll
        // for.
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tapStart(ClawLivingActivity_ room) throws Exception {
        View start = room.findViewById(R.id.layout_start_game);
        // Waits until start is both visible and enabled, so the click comes from a room that is
        // ready to start.
        assertTrue(AppHarness.waitFor(() -> start.isEnabled() && start.getVisibility() == View.VISIBLE));
        start.performClick();
    }

    /** Once the round has started: one move forward, one to the side, and the claw button. */
    private void playRound(ClawLivingActivity_ room) throws Exception {
        // playing turns true on the stub once the round has begun on the server side.
        assertTrue(AppHarness.waitFor(() -> link().playing));
        assertTrue(AppHarness.waitFor(() -> room.findViewById(R.id.view_claw_operation).getVisibility() == View.VISIBLE));
        room.findViewById(R.id.btn_claw_forward).performClick();
        room.findViewById(R.id.btn_claw_left).performClick();
        // After one forward and one side move the stub holds x 1 and y 1, so both moves reached
        // the machine before the claw drops.
        assertTrue(AppHarness.waitFor(() -> link().y == 1 && link().x == 1));
        room.findViewById(R.id.btn_claw).performClick();
    }

    /** A player with the coins given in the room of dev-101 (10 coins a round) taps start. */
    private ClawLivingActivity_ startWith(String uid, int coins) throws Exception {
        ClawLivingActivity_ room = enterRoom(uid, coins);
        // Waiting for the shown balance to equal the given coins makes sure the user data has
        // loaded before the tap.
        assertTrue(AppHarness.waitFor(() -> text(room, R.id.tv_claw_coin_count).equals(String.valueOf(coins))));
        tapStart(room);
        return room;
    }

    @Test
    public void aRoundEndsInTheFailDialogOnAMissAndTheSuccessDialogOnACatchAndCostsThePriceEach() throws Exception {
        // With a catch every second round, the first round misses and the next one catches.
        RoomApi.of(backend).setCatchEvery(2);
        ClawLivingActivity_ room = startWith("8002", 50);
        playRound(room);
        assertTrue(AppHarness.waitFor(() -> dialog(room, "dialog_claw_fail") != null));
        // One round at 10 coins takes 50 down to 40, on the screen and in the stub's record alike.
        assertEquals("40", text(room, R.id.tv_claw_coin_count));
        assertEquals(40, backend.userByToken(user.token).coin);

        dialog(room, "dialog_claw_fail").getView().findViewById(R.id.btn_continue).performClick();
        playRound(room);
        assertTrue(AppHarness.waitFor(() -> dialog(room, "dialog_claw_success") != null));
        // A second round costs 10 more, 40 to 30, and the caught doll is recorded for room 101.
        assertEquals("30", text(room, R.id.tv_claw_coin_count));
        BackendServer.User player = backend.userByToken(user.token);
        assertEquals(30, player.coin);
        assertEquals(1, player.dolls.size());
        assertEquals(101, player.dolls.get(0).roomId);
    }

    @Test
    public void tooFewCoinsOpenTheChargeDialogWithTheBackendsItems() throws Exception {
        // Five coins is below the 10-coin price, so the start opens the charge dialog instead of a
        // round.
        ClawLivingActivity_ room = startWith("8003", 5);

        assertTrue(AppHarness.waitFor(() -> dialog(room, "fragment_charge") != null));
        RecyclerView items = (RecyclerView) dialog(room, "fragment_charge").getView().findViewById(R.id.recyclerview);
        // The stub offers three charge items; the bound rows show their amounts 60, 330 and 1180.
        assertTrue(AppHarness.waitFor(() -> items.getChildCount() == 3));
        String rows = AppHarness.describe(items);
        assertTrue(rows, rows.contains(" 60 ") && rows.contains(" 330 ") && rows.contains(" 1180 "));
        // No round started on the server, since the coins did not cover the price.
        assertEquals(false, link().playing);

        items.getChildAt(1).findViewById(R.id.btn_charge).performClick();
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Tapping row 1 opens the pay page for charge id 2 in a WebViewActivity.
        assertTrue(page.getStringExtra("url").contains("/front-pay/payment.html?chargeId=2&"));
    }

    @Test
    public void theCountdownsEndDropsTheClaw() throws Exception {
        // Every round catches, so the timed drop ends in the success dialog.
        RoomApi.of(backend).setCatchEvery(1);
        ClawLivingActivity_ room = startWith("8004", 50);
        assertTrue(AppHarness.waitFor(() -> link().playing));

        // No tap on the claw button: the countdown, the machine's 30 s on a timer thread, runs out
        // and drops the claw (moving it forward first, as it was never moved).
        assertTrue(AppHarness.waitFor(() -> dialog(room, "dialog_claw_success") != null, 100, 2500));
        assertEquals(1, link().y);
        assertEquals(1, backend.userByToken(user.token).dolls.size());
    }

    @Test
    public void leavingTheRoomSendsTheLeaveRequest() throws Exception {
        ClawLivingActivity_ room = enterRoom("8005", 50);
        assertTrue(AppHarness.waitFor(() -> link().machine != null));

        room.onBackPressed();
        assertTrue(AppHarness.waitFor(() -> dialog(room, "fragment_alert") != null));
        dialog(room, "fragment_alert").getView().findViewById(R.id.btn_ok).performClick();
        // Confirming the alert finishes the room; Robolectric does not run the later lifecycle by
        // itself, so the controller runs pause, stop and destroy.
        assertTrue(room.isFinishing());
        roomController.pause().stop().destroy();
        // The stub clears the connection's machine once the leave request arrives, which happens
        // only after destroy has run.
        assertTrue(AppHarness.waitFor(() -> link().machine == null));
    }

    @Test
    public void continuingWithTooFewCoinsLeavesTheRoomFreeToLeave() throws Exception {
        RoomApi.of(backend).setCatchEvery(2);
        // Ten coins pay for exactly one round, leaving 0 after it.
        ClawLivingActivity_ room = startWith("8006", 10);
        playRound(room);
        assertTrue(AppHarness.waitFor(() -> dialog(room, "dialog_claw_fail") != null));

        dialog(room, "dialog_claw_fail").getView().findViewById(R.id.btn_continue).performClick();
        // Continuing with 0 coins opens the charge dialog instead of a new round.
        assertTrue(AppHarness.waitFor(() -> dialog(room, "fragment_charge") != null));
        dialog(room, "fragment_charge").dismiss();
        room.onBackPressed();
        // After the charge dialog is dismissed, back still brings up the leave alert, so the room
        // can be left.
        assertTrue(AppHarness.waitFor(() -> dialog(room, "fragment_alert") != null));
    }
}
