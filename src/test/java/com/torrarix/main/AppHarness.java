package com.torrarix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrinix.socket.HadesService;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.stub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.KeepAliveManager;
import unnamed.SocketManager;
import unnamed.UserManager;

/** Starts the stand-in backend on loopback, points the app at it and drives the main looper. */
public final class AppHarness {
    public static BackendServer backend;

    public static BackendServer startBackend() throws Exception {
        if (backend == null) {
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
        User user = new User();
        user.uid = uid;
        user.nickname = nickname;
        user.token = backend.addUser(uid, nickname, coin);
        CountDownLatch saved = new CountDownLatch(1);
        UserManager.getInstance().login(user, saved::countDown);
        saved.await(10, TimeUnit.SECONDS);
        return User.currentUser();
    }

    /** Saves a user that the backend already holds, with its token, as a login saves one. */
    public static User signIn(BackendServer.User known) throws Exception {
        User user = new User();
        user.uid = known.uid;
        user.nickname = known.nickname;
        user.token = known.token;
        CountDownLatch saved = new CountDownLatch(1);
        UserManager.getInstance().login(user, saved::countDown);
        saved.await(10, TimeUnit.SECONDS);
        return User.currentUser();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper and moves its clock on by stepMs a turn, until the condition holds (500 turns at most). */
    public static boolean waitFor(BooleanSupplier condition, long stepMs) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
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
        for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
            Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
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
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the services the app asked for and waits until the socket has shaken hands and logged the user in. */
    public static boolean connectSocket(User user) throws Exception {
        startServices();
        BackendServer.User u = backend.userByToken(user.token);
        return waitFor(() -> backend.hades().connections(u).size() > 0, 500);
    }

    /** The texts each row of the list shows, one line a row. */
    public static String describe(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(row.getClass().getSimpleName()).append(':');
            appendTexts(row, out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void appendTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
