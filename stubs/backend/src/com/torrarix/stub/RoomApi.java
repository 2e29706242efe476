// Stand-in backend's claw room: the game's machine-control server cannot be had here. It hands out
// one-time machine tokens over HTTP and plays rounds for the socket side: the price in coins is
// taken for each round, and a drop catches on every n-th drop, a caught doll becoming one of the
// player's dolls.
package com.torrarix.stub;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class RoomApi {
    /** Machine status as the room reads it: 0 free, 1 in use. */
    static final int FREE = 0, IN_USE = 1;
    private static final Map<BackendServer, RoomApi> ROOMS = Collections.synchronizedMap(new WeakHashMap<>());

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

    static void install(BackendServer b) {
        RoomApi room = new RoomApi(b);
        ROOMS.put(b, room);
        b.route("machine/token", true, (params, user) -> room.token(params.get("deviceId"), user));
    }

    public static RoomApi of(BackendServer b) { return ROOMS.get(b); }

    /** From now on every n-th drop catches, counting from the next one. */
    public synchronized void setCatchEvery(int n) {
        catchEvery = Math.max(1, n);
        drops = 0;
    }

    private synchronized String token(String deviceId, BackendServer.User user) {
        BackendServer.Machine m = deviceId == null ? null : b.machine(deviceId);
        if (m == null) return "{\"success\":1,\"errCode\":1,\"errMsg\":\"no such machine\"}";
        String token = "claw-" + UUID.randomUUID();
        tokens.put(token, new Grant(user, m));
        return "{\"success\":1,\"errCode\":0,\"token\":" + BackendServer.q(token) + "}";
    }
}
