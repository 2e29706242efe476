// Stand-in backend routes for voice calls between friends and push client ids (part of the
// stand-in for the game's backend server, which cannot be had here).
package com.torrarix.stub;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CallsApi {

    /** One invitation to a voice call, from its invitation to its end. */
    public static final class Call {
        public final int cid;
        public final String inviterUid, inviteeUid;
        /** ringing, accepted or ended. */
        public String state = "ringing";
        /** How it was answered or why it ended: ACCEPT, CANCEL, REJECT, TIMEOUT, HANGUP (after ACCEPT). */
        public String reason;
        public int reminders;
        Call(int cid, String inviterUid, String inviteeUid) {
            this.cid = cid; this.inviterUid = inviterUid; this.inviteeUid = inviteeUid;
        }
    }

    private final BackendServer b;
    private final Map<Integer, Call> calls = new LinkedHashMap<>();
    private final Map<String, String> clientIds = new LinkedHashMap<>();

    private CallsApi(BackendServer b) { this.b = b; }

    public static CallsApi of(BackendServer b) { return b.callsApi; }

    static CallsApi install(BackendServer b) {
        CallsApi api = new CallsApi(b);
        b.route("voiceCall/invite", true, (p, u) -> {
            BackendServer.User invitee = b.userByUid(p.getOrDefault("uid", ""));
            if (invitee == null || invitee.uid.equals(u.uid)) return BackendServer.fail("no such user");
            return "{\"success\":1,\"data\":{\"cid\":" + api.invite(u, invitee.uid).cid + "}}";
        });
        b.route("voiceCall/remind", true, (p, u) -> api.change(p, u, false, c -> c.reminders++));
        // A side's stated reason stands, even where its hang-up reached the server first.
        b.route("voiceCall/end", true, (p, u) -> api.change(p, u, false, c -> api.end(c, p.get("reason"))));
        b.route("voiceCall/reply", true, (p, u) -> api.change(p, u, true, c -> {
            if ("ACCEPT".equals(p.get("reason")) && "ringing".equals(c.state)) { c.state = "accepted"; c.reason = "ACCEPT"; }
            else api.end(c, p.get("reason"));
        }));
        b.route("voiceCall/hangUp", true, (p, u) -> api.change(p, u, null, c -> {
            if (!"ended".equals(c.state)) api.end(c, "accepted".equals(c.state) ? "HANGUP" : null);
        }));
        b.route("push/clientId", true, (p, u) -> {
            if (!u.uid.equals(p.get("uid")) || p.getOrDefault("cid", "").isEmpty()) return BackendServer.fail("bad client id");
            synchronized (api) { api.clientIds.put(u.uid, p.get("cid")); }
            return "{\"success\":1}";
        });
        return api;
    }

    /** A user invites another: a new call, ringing. */
    public synchronized Call invite(BackendServer.User from, String toUid) {
        Call c = new Call(b.nextId(), from.uid, toUid);
        calls.put(c.cid, c);
        return c;
    }

    public synchronized Call call(int cid) { return calls.get(cid); }

    public synchronized String clientId(String uid) { return clientIds.get(uid); }

    /** The push the invitee's device gets for a call: who invites, and the call's id. */
    public synchronized String invitationPush(int cid) {
        Call c = calls.get(cid);
        BackendServer.User inviter = b.userByUid(c.inviterUid);
        return "{\"type\":\"voiceCall\",\"data\":{\"inviterId\":" + BackendServer.q(inviter.uid)
                + ",\"nickname\":" + BackendServer.q(inviter.nickname) + ",\"avatar\":" + BackendServer.q(inviter.avatar)
                + ",\"voiceCallId\":" + c.cid + "}}";
    }

    private void end(Call c, String reason) {
        c.state = "ended";
        if (reason != null) c.reason = reason;
    }

    /** Changes a call the user takes part in: as the invitee (true), the inviter (false) or either (null). */
    private synchronized String change(Map<String, String> p, BackendServer.User u, Boolean asInvitee, java.util.function.Consumer<Call> how) {
        Call c;
        try { c = calls.get(Integer.parseInt(p.getOrDefault("cid", ""))); } catch (NumberFormatException e) { c = null; }
        boolean inviter = c != null && c.inviterUid.equals(u.uid), invitee = c != null && c.inviteeUid.equals(u.uid);
        if (!(asInvitee == null ? inviter || invitee : asInvitee ? invitee : inviter)) return BackendServer.fail("no such call");
        how.accept(c);
        return "{\"success\":1}";
    }
}
