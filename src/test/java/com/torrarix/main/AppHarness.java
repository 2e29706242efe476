package com.torrarix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.stub.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserManager;

/** Starts the stand-in backend on loopback, points the app at it and drives the main looper. */
public final class AppHarness {
    public static BackendServer backend;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static BackendServer startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("torrarix.api.host", "127.0.0.1");
            System.setProperty("torrarix.api.port", String.valueOf(backend.port()));
        }
        return backend;
    }

    /** Saves a user as a login saves one, with a token the backend knows. */
    public static User login(String uid, String nickname, int coin) throws Exception {
        return signIn(backend.newUser(uid, nickname, coin));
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

    /** Runs the main looper until the condition holds, for thirty seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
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

    /** Ends the activities that open started, last first, so none of them still listens on the event bus. */
    public static void closeActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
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
