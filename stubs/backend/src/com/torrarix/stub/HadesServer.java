// Stand-in for the game's Hades socket server, which cannot be had here.
// A plain blocking TCP server on loopback that speaks the app's frame protocol (7-byte header:
// sequence u32, type u8, body length u16) for the users and machines BackendServer holds.
package com.torrarix.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HadesServer {
    public static final int LOGIN = 1, MACHINE_STATUS = 2, START = 3, MOVE = 4, CLAW_RESULT = 4,
            ENTER_ROOM = 7, LEAVE_ROOM = 8, BARRAGE = 11,
            REPLY = 128, ERROR = 129, HANDSHAKE = 130, PONG = 131;
    private static final byte[] HANDSHAKE_BYTES = {'z', 'w', 'w', 1};

    /** Answers one request type: returns the reply body, or throws Refusal for an error reply. */
    public interface Handler {
        String answer(Conn conn, String body) throws Refusal;
    }

    /** An error reply (type 129) with {"msg","code"}. */
    public static final class Refusal extends Exception {
        public final int code;
        public Refusal(int code, String msg) { super(msg); this.code = code; }
    }

    /** One client link: the user logged in on it and the machine whose room it is in. */
    public final class Conn {
        private final Socket socket;
        public volatile BackendServer.User user;
        public volatile BackendServer.Machine machine;
        /** The claw's moves since the round started; playing while a round runs. */
        public int x, y;
        public volatile boolean playing;
        /** The sequence number of the last ping (type 0) received, 0 before any. */
        public volatile int lastPing;
        private final List<Runnable> afterReply = new CopyOnWriteArrayList<>();
        Conn(Socket socket) { this.socket = socket; }

        /** Runs once the reply to the request being answered has been sent, e.g. a push it causes. */
        public void afterReply(Runnable r) { afterReply.add(r); }

        private void runAfterReply() {
            for (Runnable r : afterReply) r.run();
            afterReply.clear();
        }

        public synchronized void send(int seq, int type, byte[] body) throws IOException {
            ByteBuffer frame = ByteBuffer.allocate(7 + body.length);
            frame.putInt(seq).put((byte) type).putShort((short) body.length).put(body);
            OutputStream out = socket.getOutputStream();
            out.write(frame.array());
            out.flush();
        }

        /** A push (type below 128) under a sequence number of the server's; the client acks it. */
        public int push(int type, byte[] body) {
            int seq = nextPushSeq();
            try {
                send(seq, type, body);
            } catch (IOException e) {
                close();
            }
            return seq;
        }

        void close() {
            try { socket.setSoLinger(true, 0); socket.close(); } catch (IOException ignored) { }
            conns.remove(this);
        }
    }

    private final BackendServer backend;
    private final int port;
    private volatile ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final Set<Integer> acked = ConcurrentHashMap.newKeySet();
    private int pushSeq = 50000;
    private final AtomicReference<String> refuseNextHandshake = new AtomicReference<>();
    private final AtomicInteger refusedHandshakes = new AtomicInteger();

    HadesServer(BackendServer backend, int port) throws IOException {
        this.backend = backend;
        this.server = listen(port);
        this.port = server.getLocalPort();
        handlers.put(LOGIN, this::login);
        handlers.put(START, this::start);
        handlers.put(MOVE, this::move);
        handlers.put(ENTER_ROOM, this::enterRoom);
        handlers.put(LEAVE_ROOM, this::leaveRoom);
        handlers.put(BARRAGE, this::barrage);
        accept(server);
    }

    public int port() { return port; }

    /** Replaces the answer to one request type, e.g. an area's own start of a round (type 3). */
    public void handle(int type, Handler handler) { handlers.put(type, handler); }

    // ---- pushes ----

    /** Pushes a machine status (type 2) to the user's links; returns the push's sequence number. */
    public int pushMachineStatus(BackendServer.User user, int status) {
        return pushTo(user, MACHINE_STATUS, new byte[]{(byte) status});
    }

    /** Pushes a machine's status to every link watching it. */
    public void pushMachineStatus(BackendServer.Machine machine) {
        for (Conn c : conns) if (c.machine == machine) c.push(MACHINE_STATUS, new byte[]{(byte) machine.status});
    }

    private int pushTo(BackendServer.User user, int type, byte[] body) {
        int seq = -1;
        for (Conn c : conns) if (c.user == user) seq = c.push(type, body);
        return seq;
    }

    private synchronized int nextPushSeq() { return ++pushSeq; }

    /** Whether the client acked (type 128) the push with this sequence number. */
    public boolean acked(int seq) { return acked.contains(seq); }

    /** The links a user is logged in on. */
    public List<Conn> connections(BackendServer.User user) {
        List<Conn> out = new CopyOnWriteArrayList<>();
        for (Conn c : conns) if (c.user == user) out.add(c);
        return out;
    }

    // ---- test / start-script controls ----

    /** The next handshake is answered with this error text instead of 00. */
    public void refuseNextHandshake(String msg) { refuseNextHandshake.set(msg); }

    /** How many handshakes were answered with an error. */
    public int refusedHandshakes() { return refusedHandshakes.get(); }

    /** Breaks every link at once, as a server that goes away does. */
    public void dropAll() {
        for (Conn c : conns) c.close();
    }

    /** Stops listening and breaks every link. */
    public void stop() {
        try { server.close(); } catch (IOException ignored) { }
        dropAll();
    }

    /** Listens again on the same port after stop. */
    public void restart() throws IOException {
        if (server.isClosed()) {
            server = listen(port);
            accept(server);
        }
    }

    // ---- the protocol ----

    private static ServerSocket listen(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        return s;
    }

    private void accept(ServerSocket s) {
        Thread t = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Conn c = new Conn(s.accept());
                    conns.add(c);
                    Thread reader = new Thread(() -> serve(c), "hades-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "hades-accept");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            byte[] hello = new byte[HANDSHAKE_BYTES.length];
            in.readFully(hello);
            String refusal = refuseNextHandshake.getAndSet(null);
            if (!Arrays.equals(hello, HANDSHAKE_BYTES)) refusal = "bad handshake";
            if (refusal != null) refusedHandshakes.incrementAndGet();
            c.send(0, HANDSHAKE, refusal == null ? new byte[]{0} : refusal.getBytes(StandardCharsets.UTF_8));
            while (true) {
                int seq = in.readInt();
                int type = in.readUnsignedByte();
                byte[] body = new byte[in.readUnsignedShort()];
                in.readFully(body);
                frame(c, seq, type, new String(body, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            leave(c);
            c.runAfterReply();
            c.close();
        }
    }

    private void frame(Conn c, int seq, int type, String body) throws IOException {
        if (type == 0) {
            c.lastPing = seq;
            c.send(seq, PONG, new byte[0]);
        } else if (type == REPLY) {
            acked.add(seq);
        } else {
            Handler h = handlers.get(type);
            try {
                if (h == null) throw new Refusal(404, "unknown request " + type);
                if (type != LOGIN && c.user == null) throw new Refusal(401, "not logged in");
                c.send(seq, REPLY, h.answer(c, body).getBytes(StandardCharsets.UTF_8));
            } catch (Refusal r) {
                String json = "{\"msg\":" + BackendServer.q(r.getMessage()) + ",\"code\":" + r.code + "}";
                c.send(seq, ERROR, json.getBytes(StandardCharsets.UTF_8));
            }
            c.runAfterReply();
        }
    }

    /** Type 1: the body's token names a user the HTTP side logged in. */
    protected String login(Conn c, String body) throws Refusal {
        BackendServer.User u = backend.userByToken(field(body, "token"));
        if (u == null) throw new Refusal(401, "unknown token");
        c.user = u;
        return "{\"uid\":" + BackendServer.q(u.uid) + "}";
    }

    /** Type 7: the body is a deviceId; the reply, then a status push, give the machine's status. */
    protected String enterRoom(Conn c, String body) throws Refusal {
        BackendServer.Machine m = backend.machine(body);
        if (m == null) throw new Refusal(404, "no such machine");
        c.machine = m;
        c.afterReply(() -> c.push(MACHINE_STATUS, new byte[]{(byte) m.status}));
        return "{\"deviceId\":" + BackendServer.q(m.deviceId) + ",\"status\":" + m.status + "}";
    }

    /** Type 8: leaves the room; a round still running there ends as it would at a drop. */
    protected String leaveRoom(Conn c, String body) {
        leave(c);
        return "";
    }

    private void leave(Conn c) {
        BackendServer.Machine m = c.machine;
        if (m != null && c.playing) endRound(c, m);
        c.machine = null;
    }

    /** Type 11: a barrage comment {"msg":text} in the room. */
    protected String barrage(Conn c, String body) throws Refusal {
        String msg = field(body, "msg");
        if (c.machine == null) throw new Refusal(400, "not in a room");
        if (msg == null || msg.isEmpty()) throw new Refusal(400, "empty comment");
        return "{\"msg\":" + BackendServer.q(msg) + "}";
    }

    /** Type 3: the body is the claw token; takes a free machine for this link's round. */
    protected String start(Conn c, String body) throws Refusal {
        BackendServer.Machine m = c.machine;
        if (m == null) throw new Refusal(400, "not in a room");
        if (body.isEmpty()) throw new Refusal(400, "no claw token");
        synchronized (backend) {
            if (m.status != 0) throw new Refusal(409, "machine busy");
            m.status = 1;
            m.usedCount++;
        }
        c.playing = true;
        c.x = 0;
        c.y = 0;
        c.afterReply(() -> pushMachineStatus(m));
        return "ok";
    }

    /** Type 4: left/right/forward/backward move the claw, down drops it and ends the round. */
    protected String move(Conn c, String body) throws Refusal {
        BackendServer.Machine m = c.machine;
        if (m == null || !c.playing) throw new Refusal(400, "no round running");
        switch (body) {
            case "left": c.x--; break;
            case "right": c.x++; break;
            case "forward": c.y++; break;
            case "backward": c.y--; break;
            case "down": endRound(c, m); break;
            default: throw new Refusal(400, "unknown move " + body);
        }
        return "ok";
    }

    /** The round's result, by the claw room's catch rule (RoomApi). The machine is free again. */
    protected void endRound(Conn c, BackendServer.Machine m) {
        boolean caught = backend.roomApi.catches();
        c.playing = false;
        synchronized (backend) { m.status = 0; }
        BackendServer.User u = c.user;
        c.afterReply(() -> {
            c.push(CLAW_RESULT, new byte[]{(byte) (caught ? 1 : 0)});
            pushMachineStatus(m);
        });
        if (caught && u != null) backend.addDoll(u, m);
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }
}
