// Stand-in backend's claw room: the game's machine-control server cannot be had here. It hands out
// one-time machine tokens over HTTP and answers the Hades socket's start (type 3) request: the price
// in coins is taken for each round. It also holds the catch rule by which HadesServer ends every
// round (a drop, a leave or a lost link): every n-th one catches, a caught doll becoming one of the
// player's dolls.
package com.torrarix.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RoomApi {

    /** A token handed out for one round: who asked, on which machine. */
    private static final class Grant {
        final BackendServer.User user;
        final BackendServer.Machine machine;
        Grant(BackendServer.User user, BackendServer.Machine machine) { this.user = user; this.machine = machine; }
    }

    private final BackendServer b;
    private final Map<String, Grant> tokens = new HashMap<>();
    private int catchEvery = 3;
    private int drops;

    private RoomApi(BackendServer b) { this.b = b; }

    static RoomApi install(BackendServer b) {
        RoomApi room = new RoomApi(b);
        b.route("machine/token", true, (params, user) -> room.token(params.get("deviceId"), user));
        b.hades().handle(HadesServer.START, room::start);
        return room;
    }

    public static RoomApi of(BackendServer b) { return b.roomApi; }

    /** From now on every n-th drop catches, counting from the next one. */
    public synchronized void setCatchEvery(int n) {
        catchEvery = Math.max(1, n);
        drops = 0;
    }

    /** Whether the round ending now catches: every catchEvery-th one does. */
    synchronized boolean catches() { return ++drops % catchEvery == 0; }

    private synchronized String token(String deviceId, BackendServer.User user) {
        BackendServer.Machine m = deviceId == null ? null : b.machine(deviceId);
        if (m == null) return "{\"success\":1,\"errCode\":1,\"errMsg\":\"no such machine\"}";
        String token = "claw-" + UUID.randomUUID();
        tokens.put(token, new Grant(user, m));
        return "{\"success\":1,\"errCode\":0,\"token\":" + BackendServer.q(token) + "}";
    }

    /** Type 3: the body is a token this user got for the machine whose room the link is in. */
    private String start(HadesServer.Conn c, String body) throws HadesServer.Refusal {
        Grant g;
        synchronized (this) { g = tokens.remove(body); }
        if (g == null || g.user != c.user || g.machine != c.machine) throw new HadesServer.Refusal(401, "bad claw token");
        synchronized (b) {
            if (g.user.coin < g.machine.price) throw new HadesServer.Refusal(402, "not enough coins");
            String reply = b.hades().start(c, body);
            b.changeCoin(g.user, -g.machine.price, "claw " + g.machine.description);
            return reply;
        }
    }
}
