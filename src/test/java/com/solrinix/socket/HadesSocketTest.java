/*
 * Drives the app's Hades socket end to end against the loopback stub backend under Robolectric,
 * going from login and the home screen through service start to a live link. Requests go out
 * through HadesRequestManager and are awaited by polling the main looper. Machine status events
 * arrive over EventBus and collect in a list the tests read. Two tests put a SocketReader directly
 * on a loopback channel pair to check framing and end of stream. The backend is shared across
 * tests, so each test uses its own uid and tearDown closes the socket the app left open.
 */
package com.solrinix.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrinix.socket.data.RequestMessage;
import com.torrarix.main.AppHarness;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.HadesServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.HadesRequestManager;
import unnamed.MachineTypeEvent;
import unnamed.ReadStatusManager;
import unnamed.HadesBody;
import unnamed.SessionManager;
import unnamed.SocketManager;
import unnamed.SocketPrefs;
import unnamed.SocketReader;
import unnamed.StringResponseCallback;

/** The Hades socket from the program's start: handshake, login, requests, pushes, pings, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class HadesSocketTest {
    /**
     * The shared stub backend; each test reads the server side of its own user's connection from
     * it.
     */
    private BackendServer backend;
    /**
     * Every MachineTypeEvent status in arrival order, filled by onEvent on the main thread; a
     * fresh list per test instance.
     */
    private final List<Machine.Status> statuses = new ArrayList<>();

    /** What a request's callback got, and whether it ran on the main thread. */
    static final class Reply extends StringResponseCallback {
        /**
         * Both result and error stay null until a callback runs, which is what send polls for.
         */
        String result;
        HadesBody error;
        /**
         * Set by whichever callback ran last, so the tests can check that replies and failures are
         * delivered on the main looper.
         */
        boolean onMain;

        @Override
        public void onResult(int seqNum, String result) {
            this.result = result;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(HadesBody errorBody, Throwable throwable) {
            error = errorBody;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
        // Registration must come before any socket traffic, or early status pushes would be missed
        // by onEvent.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Stops keep-alive and closes the app's socket so the next test's connection count starts
        // from zero.
        AppHarness.closeSocket();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MachineTypeEvent event) {
        statuses.add(event.getMachineStatus());
    }

    private User startLoggedIn(String uid) throws Exception {
        User user = AppHarness.login(uid, "Socket " + uid, 40);
        // connectSocket only runs service starts already queued with the shadow application, so
        // the home screen is set up before it.
        Robolectric.buildActivity(MainActivity_.class).setup();
        assertTrue(AppHarness.connectSocket(user));
        return user;
    }

    private Reply send(int type, String body) throws Exception {
        Reply reply = new Reply();
        // The sequence number comes from SessionManager, as the app's own requests do, so the
        // reply can be matched to this request.
        HadesRequestManager.getInstance().sendRequest(new RequestMessage(type, SessionManager.getInstance().nextSeqNum(), body), reply);
        // The plain waitFor idles the main looper between polls, which lets the posted callback
        // run; it gives up after about thirty seconds.
        assertTrue(AppHarness.waitFor(() -> reply.result != null || reply.error != null));
        return reply;
    }

    @Test
    public void theLinkShakesHandsLogsInMatchesRepliesToRequestsAcksPushesAndPings() throws Exception {
        User user = startLoggedIn("7001");
        BackendServer.User u = backend.userByToken(user.token);

        int status = backend.machine("dev-102").status;
        // A type-7 request naming dev-102; its reply echoes the device id with the status the stub
        // holds for it.
        Reply enter = send(7, "dev-102");
        assertEquals("{\"deviceId\":\"dev-102\",\"status\":" + status + "}", enter.result);
        assertTrue(enter.onMain);
        // The same status also arrives as a MachineTypeEvent, so the reply path and the event path
        // both fire.
        assertTrue(AppHarness.waitFor(() -> statuses.contains(Machine.Status.fromCode(status))));

        int seq = backend.hades().pushMachineStatus(u, 3);
        // The stub's push carries its own sequence number; acked(seq) proves the client answered
        // that exact push.
        assertTrue(AppHarness.waitFor(() -> backend.hades().acked(seq) && statuses.contains(Machine.Status.OFFLINE)));

        HadesServer.Conn link = backend.hades().connections(u).get(0);
        // Each turn moves the main looper clock on by five seconds, so the keep-alive ping comes
        // due without real waiting.
        assertTrue(AppHarness.waitFor(() -> link.lastPing > 0, 5000));
        // The client keeps the sequence number of its latest ping under ping_seq_num, which must
        // match the last one the server saw.
        assertTrue(AppHarness.waitFor(() -> SocketPrefs.getInstance().getInt("ping_seq_num", 0) == link.lastPing));

        Reply unknown = send(7, "dev-999");
        // An unknown machine comes back through onFailure with the server's error body, here code
        // 404, rather than as a result.
        assertEquals("no such machine", unknown.error.msg);
        assertEquals(404, unknown.error.code);
        assertTrue(unknown.onMain);
    }

    @Test
    public void aRefusedHandshakeClosesTheLinkAndTheBackoffConnectsAgain() throws Exception {
        backend.hades().refuseNextHandshake("server full");
        User user = AppHarness.login("7002", "Refused", 10);
        BackendServer.User u = backend.userByToken(user.token);
        Robolectric.buildActivity(MainActivity_.class).setup();
        // startServices is called directly rather than connectSocket, because connectSocket would
        // wait for a connection the refusal never gives.
        AppHarness.startServices();

        // Steps of 200 ms of looper clock let the refusal close the link before the checks read
        // the stub.
        assertTrue(AppHarness.waitFor(() -> backend.hades().refusedHandshakes() == 1 && !SocketManager.isConnected(), 200));
        assertTrue(backend.hades().connections(u).isEmpty());
        // A positive reconnect_socket_times shows the backoff has counted at least one retry.
        assertTrue(SocketPrefs.getInstance().getInt("reconnect_socket_times", 0) > 0);

        // One-second clock steps let the backoff delay run out until the retry connects once.
        assertTrue(AppHarness.waitFor(() -> backend.hades().connections(u).size() == 1, 1000));
        assertTrue(send(7, "dev-101").result.startsWith("{\"deviceId\":\"dev-101\""));
    }

    @Test
    public void afterTheServerDropsTheBackoffBringsTheLinkBackWhenItReturns() throws Exception {
        User user = startLoggedIn("7003");
        BackendServer.User u = backend.userByToken(user.token);

        backend.hades().stop();
        try {
            // Once the stub is stopped, the client's reads fail and its backoff starts counting
            // retries.
            assertTrue(AppHarness.waitFor(() -> SocketPrefs.getInstance().getInt("reconnect_socket_times", 0) > 0, 200));
            assertTrue(backend.hades().connections(u).isEmpty());
        } finally {
            // Restarting in finally keeps the shared stub up for later tests even if an assertion
            // above fails.
            backend.hades().restart();
        }
        assertTrue(AppHarness.waitFor(() -> backend.hades().connections(u).size() == 1, 1000));
        assertTrue(send(7, "dev-103").result.startsWith("{\"deviceId\":\"dev-103\""));
    }

    @Test
    public void theReaderJoinsAFrameSplitOverTwoReadsAndSplitsTwoFramesInOneRead() throws Exception {
        // Port 0 lets the system pick a free loopback port; client and peer are the two ends of
        // one connection.
        try (ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
             SocketChannel client = SocketChannel.open(server.getLocalAddress());
             SocketChannel peer = server.accept()) {
            // SocketReader runs as its own thread and posts what it decodes through
            // ReadStatusManager.
            SocketReader reader = new SocketReader(client, ReadStatusManager.getInstance());
            reader.start();
            // machine status 1 (seq 7, type 2, length 1, body 01): the header in one read, the body in the next
            peer.write(ByteBuffer.wrap(new byte[]{0, 0, 0, 7, 2, 0, 1}));
            // The pause gives the reader thread time to consume the header; idling the main looper
            // then delivers anything it posted, and none must arrive for half a frame.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(statuses.isEmpty());
            peer.write(ByteBuffer.wrap(new byte[]{1}));
            assertTrue(AppHarness.waitFor(() -> statuses.size() == 1));
            // statuses 2 and 0 in one write
            peer.write(ByteBuffer.wrap(new byte[]{0, 0, 0, 8, 2, 0, 1, 2, 0, 0, 0, 9, 2, 0, 1, 0}));
            assertTrue(AppHarness.waitFor(() -> statuses.size() == 3));
            // Bodies 1, 2 and 0 map to IN_USE_ONLINE, IN_USE_OFFLINE and FREE, in arrival order.
            assertEquals(Arrays.asList(Machine.Status.IN_USE_ONLINE, Machine.Status.IN_USE_OFFLINE, Machine.Status.FREE), statuses);
            reader.shutdown();
        }
    }

    @Test
    public void theReaderEndsAndReportsAReadErrorWhenTheServerClosesItsSide() throws Exception {
        try (ServerSocketChannel server = ServerSocketChannel.open().bind(new InetSocketAddress("127.0.0.1", 0));
             SocketChannel client = SocketChannel.open(server.getLocalAddress());
             SocketChannel peer = server.accept()) {
            SocketReader reader = new SocketReader(client, ReadStatusManager.getInstance());
            reader.start();
            // Half-closing the peer's output makes the client see end of stream, with no bytes
            // sent.
            peer.shutdownOutput();
            // join waits for at most two seconds; a reader still alive after that fails the next
            // check.
            reader.join(2000);
            assertFalse(reader.isAlive());
            // Message code 2 left pending on ReadStatusManager is the report the reader makes as
            // it ends.
            assertTrue(ReadStatusManager.getInstance().hasMessages(2));
            // no user is signed in here: the reconnect a read error asks for is not run
            ReadStatusManager.getInstance().removeMessages(2);
        }
    }
}
