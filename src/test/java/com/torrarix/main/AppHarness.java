package com.torrarix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrinix.socket.HadesService;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.stub.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.KeepAliveManager;
import unnamed.SocketManager;
import unnamed.UserManager;

/** Starts the stand-in backend on loopback, points the app at it and drives the main looper. */
public final class AppHarness {
    /**
     * Shared by every test in the JVM; startBackend creates it once and later calls reuse it.
     */
    public static BackendServer backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Must run before login, signIn or connectSocket, which read backend and fail while it is
     * still null.
     */
    public static BackendServer startBackend() throws Exception {
        if (backend == null) {
            // Port 0 lets the OS pick free ports, so the app learns the real ones only from the
            // properties set next.
            backend = BackendServer.start(0);
            System.setProperty("torrarix.api.host", "127.0.0.1");
            System.setProperty("torrarix.api.port", String.valueOf(backend.port()));
            System.setProperty("torrarix.socket.host", "127.0.0.1");
            System.setProperty("torrarix.socket.port", String.valueOf(backend.socketPort()));
        }
        return backend;
    }

    /** Saves a user as a login saves one, with a token the backend knows. */
    public static User login(String uid, String nickname, int coin) throws Exception {
        // Requires startBackend first.
        return signIn(backend.newUser(uid, nickname, coin));
    }

    /** Saves a user that the backend already holds, with its token, as a login saves one. */
    public static User signIn(BackendServer.User known) throws Exception {
        User user = new User();
        user.uid = known.uid;
        user.nickname = known.nickname;
        user.token = known.token;
        // The save finishes on the callback, not on return, so a latch holds the test until the
        // callback runs, ten seconds at most.
        CountDownLatch saved = new CountDownLatch(1);
        UserManager.getInstance().login(user, saved::countDown);
        if (!saved.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("user not saved");
        }
        // Returns the user the app reads back as current, not the object built above.
        return User.currentUser();
    }

    /** Runs the main looper until the condition holds, for thirty seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1500 turns with a 20 ms sleep each come to the thirty seconds. idle runs posted tasks
        // without moving the looper clock, and the sleep lets backend and worker threads answer.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts the activity an intent names, as the system would; closeActivities ends it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen the last started intent names. */
    public static <T extends Activity> T next(Class<T> screen) {
        // Taking the intent removes it from the queue, so a second call sees the start after it,
        // or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Waits until the last start that no test has taken yet names the screen. */
    public static boolean started(Class<? extends Activity> screen) throws InterruptedException {
        return waitFor(() -> {
            // Peeking leaves the intent queued, so next can still open it afterwards.
            Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return last != null && last.getComponent() != null && screen.getName().equals(last.getComponent().getClassName());
        });
    }

    /** Does the action, then waits until a popup other than the latest one before it shows; returns that popup. */
    public static PopupWindow newPopup(Runnable action) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Read before the action runs, so a popup that was already showing never counts as new.
        PopupWindow before = app.getLatestPopupWindow();
        action.run();
        // A popup that is the latest but not yet showing, or already dismissed, does not count.
        if (!waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow() != before
                && app.getLatestPopupWindow().isShowing())) {
            throw new AssertionError("no new popup shows");
        }
        return app.getLatestPopupWindow();
    }

    /** Ends the activities that open started, last first, so none of them still listens on the event bus. */
    public static void closeActivities() {
        // Index-based and backwards, so the last opened activity is destroyed first.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Cleared so a later call does not destroy the same controllers again.
        opened.clear();
    }

    /** Runs the main looper and moves its clock on by stepMs a turn, until the condition holds (500 turns at most). */
    public static boolean waitFor(BooleanSupplier condition, long stepMs) throws InterruptedException {
        return waitFor(condition, stepMs, 500);
    }

    /** Runs the main looper and moves its clock on by stepMs a turn, until the condition holds (turns at most). */
    public static boolean waitFor(BooleanSupplier condition, long stepMs, int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            // idleFor moves the looper clock, so delayed posts fire. With stepMs 100 and 2500
            // turns that is 250 s of looper time, and 50 s of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Plays Android's part for the services the app asked to start: creates each and runs its start command. */
    public static void startServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each call takes one intent off the queue, so the loop ends once every requested start
        // has run.
        for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
            Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            // A new socket service first closes the one an earlier test left open, so the backend
            // holds one connection per start.
            if (type == HadesService.class) {
                closeSocket();
            }
            Robolectric.buildService(type, i).create().startCommand(0, 1);
        }
    }

    /** All tests share one JVM: closes the socket an app left open, as its process's end would, and takes in what it last read. */
    public static void closeSocket() throws InterruptedException {
        KeepAliveManager.getInstance().stop();
        SocketManager.closeAll();
        // Gives the socket threads time to post their last reads, which the following idle runs.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the services the app asked for and waits until the socket has shaken hands and logged the user in. */
    public static boolean connectSocket(User user) throws Exception {
        startServices();
        // Only a user the backend made, matched by its token, can be found here.
        BackendServer.User u = backend.userByToken(user.token);
        // Done once the backend holds at least one connection for that user: 500 ms steps, 500
        // turns.
        return waitFor(() -> backend.hades().connections(u).size() > 0, 500);
    }

    /** The texts each row of the list shows, one line a row. */
    public static String describe(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Only rows laid out as children are listed, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // One line a row: "SearchItemView_: Bea  Add" comes from the class name, then a space
            // before each shown text. The double space is a visible empty TextView.
            out.append(row.getClass().getSimpleName()).append(':');
            appendTexts(row, out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void appendTexts(View view, StringBuilder out) {
        // Visibility is checked only on the TextView itself, so a visible TextView inside a hidden
        // parent is still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
