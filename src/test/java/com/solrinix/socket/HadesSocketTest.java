package com.solrinix.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.solrinix.socket.data.RequestMessage;
import com.torrarix.main.AppHarness;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.HadesRequestManager;
import unnamed.MachineTypeEvent;
import unnamed.ResponseBody2;
import unnamed.SessionManager;
import unnamed.SocketPrefs;
import unnamed.StringResponseCallback;

/** The Hades socket from the program's start: handshake, login, requests, pushes, pings, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class HadesSocketTest {
    private BackendServer backend;
    private final List<Machine.Status> statuses = new ArrayList<>();

    /** What a request's callback got, and whether it ran on the main thread. */
    static final class Reply extends StringResponseCallback {
        String result;
        ResponseBody2 error;
        boolean onMain;

        @Override
        public void onResult(int resultCode, String result) {
            this.result = result;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(ResponseBody2 errorBody, Throwable throwable) {
            error = errorBody;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MachineTypeEvent event) {
        statuses.add(event.getMachineType());
    }

    private User startLoggedIn(String uid) throws Exception {
        User user = AppHarness.login(uid, "Socket " + uid, 40);
        Robolectric.buildActivity(MainActivity_.class).setup();
        assertTrue(AppHarness.connectSocket(user));
        return user;
    }

    private Reply send(int type, String body) throws Exception {
        Reply reply = new Reply();
        HadesRequestManager.getInstance().sendRequest(new RequestMessage(type, SessionManager.getInstance().getToken(), body), reply);
        assertTrue(AppHarness.waitFor(() -> reply.result != null || reply.error != null));
        return reply;
    }

    @Test
    public void theLinkShakesHandsLogsInAnswersTheEnterRequestAndAcksAPush() throws Exception {
        User user = startLoggedIn("7001");
        BackendServer.User u = backend.userByToken(user.token);

        Reply enter = send(7, "dev-102");
        assertEquals("{\"deviceId\":\"dev-102\",\"status\":1}", enter.result);
        assertTrue(enter.onMain);
        assertTrue(AppHarness.waitFor(() -> statuses.contains(Machine.Status.IN_USE_ONLINE)));

        int seq = backend.hades().pushMachineStatus(u, 0);
        assertTrue(AppHarness.waitFor(() -> backend.hades().acked(seq) && statuses.contains(Machine.Status.FREE)));

        assertTrue(AppHarness.waitFor(() -> backend.hades().connections(u).get(0).pings > 0, 5000));
        assertTrue(AppHarness.waitFor(() -> SocketPrefs.getInstance().getInt2("ping_seq_num", 0) == 1));
    }
}
