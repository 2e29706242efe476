/*
 * Checks the app's HTTP path end to end against a backend started by AppHarness: a coin count read
 * after login, a 401 that sends the user to login, a 500 whose onError arrives on the main thread,
 * and the pooling of body buffers. The first three log in a user of their own and reach the
 * backend through UserInfoProvider or AsyncHttpManager, whose replies run through AsyncApiTask's
 * ResponseListener.
 */
package com.torrarix.main.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torrarix.main.AppHarness;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.login.LoginActivity_;
import com.torrarix.network.listeners.AsyncHttpTaskJSONListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AsyncHttpManager;
import unnamed.ByteArrayPool;
import unnamed.HttpMethod;
import unnamed.PoolingByteArrayOutputStream;
import unnamed.UserInfoProvider;
import unnamed.UserStateListener;

/** The HTTP stack's rules against the stand-in backend: the login token, a 401 answer, a failed request's error, and its body buffers. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
    /**
     * Starts at -1, a value no login here gives, so any other value shows onCount was called; the
     * 401 test relies on it staying -1.
     */
    private final AtomicInteger coins = new AtomicInteger(-1);
    private UserInfoProvider provider;

    @Before
    public void setUp() throws Exception {
        AppHarness.startBackend();
        provider = new UserInfoProvider();
        provider.setListener(new UserStateListener() {
            @Override
            public void onCount(int count) {
                coins.set(count);
            }
        });
    }

    @Test
    public void aSignedInRequestCarriesTheTokenAndReadsThatUsersCoins() throws Exception {
        AppHarness.login("2001", "Di", 42);
        provider.loadCoin();
        assertTrue(AppHarness.waitFor(() -> coins.get() == 42));
    }

    @Test
    public void aRejectedTokenLogsTheUserOutAndOpensLogin() throws Exception {
        AppHarness.login("2002", "Ed", 7);
        MainActivity_ home = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The next myCoin/index request answers 401, which ResponseListener.onComplete meets in
        // its non-200 branch and passes to ClawEnvManager.redirectToLogin.
        AppHarness.backend.failNext("myCoin/index", 401);

        provider.loadCoin();
        assertTrue(AppHarness.waitFor(() -> home.isFinishing()));
        Intent next = shadowOf(home).getNextStartedActivity();
        // Other activities may have been started first, so started intents are drained until the
        // login screen's appears or none are left.
        while (next != null && !LoginActivity_.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(next != null);
        assertTrue(AppHarness.waitFor(() -> User.currentUser().uid == null));
        // A 401 never reaches onCount, so the count keeps its initial -1.
        assertEquals(-1, coins.get());
    }

    @Test
    public void aServerErrorReachesTheListenersOnErrorOnTheMainThread() throws Exception {
        AppHarness.login("2003", "Flo", 5);
        AppHarness.backend.failNext("myCoin/index", 500);
        // Stays null until onError runs, so the wait below ends on the callback itself and the
        // next assert checks which thread it ran on.
        AtomicReference<Boolean> onMainThread = new AtomicReference<>();

        AsyncHttpManager.request("myCoin/index", HttpMethod.GET, new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable e) {
                onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
            }
        }).load();
        assertTrue(AppHarness.waitFor(() -> onMainThread.get() != null));
        assertTrue(onMainThread.get());
    }

    @Test
    public void aBodyThatFillsItsPooledBufferKeepsThatBufferOutOfThePool() throws Exception {
        // After close, asking the 4096-byte pool for 256 bytes must not hand back the array
        // already returned as the body, or a later write into that buffer would change the body.
        ByteArrayPool pool = new ByteArrayPool(4096);
        PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(pool);
        out.write(new byte[256], 0, 256);
        byte[] body = out.toByteArray();
        out.close();
        assertNotSame(body, pool.getBuffer(256));
    }
}
