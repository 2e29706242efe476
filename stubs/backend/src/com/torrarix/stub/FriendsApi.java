// Stand-in for the game backend's friends and claw-record API (part of the stand-in server in
// BackendServer): search, friend requests and their answers, the play-together and friends lists,
// a user's page, and who won on a machine. Answers are computed from the users and dolls that
// BackendServer holds and from the friendships and requests kept here.
package com.torrarix.stub;

import com.torrarix.stub.BackendServer.Doll;
import com.torrarix.stub.BackendServer.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import static com.torrarix.stub.BackendServer.num;
import static com.torrarix.stub.BackendServer.time;

public final class FriendsApi {
    private final BackendServer b;
    /** Pairs of friends, each kept as "uidA|uidB" with the smaller uid first. */
    private final Set<String> friends = new HashSet<>();
    /** Pending requests, each kept as "from|to". */
    private final Set<String> requests = new LinkedHashSet<>();

    private FriendsApi(BackendServer b) { this.b = b; }

    static FriendsApi install(BackendServer b) {
        FriendsApi api = new FriendsApi(b);
        b.route("friend/search", true, (p, u) -> api.search(u, p.get("keyword")));
        b.route("friend/add", true, (p, u) -> api.add(u, p.get("uid")));
        b.route("friend/reply", true, (p, u) -> api.reply(u, p.get("uid"), p.get("action")));
        b.route("friend/playTogether", true, (p, u) -> api.playTogether(u));
        b.route("friend/list", true, (p, u) -> api.friendList(u, p.get("userId")));
        b.route("user/homePage", true, (p, u) -> api.homePage(u, p.get("userId")));
        b.route("machine/clawRecords", false, (p, u) -> api.clawRecords(p.get("roomId"), p.get("nextKey")));
        b.route("machine/dollDetails", false, (p, u) -> api.dollDetails(p.get("roomId")));
        return api;
    }

    /** Makes two users friends, as a request and its acceptance would; for tests and the start script. */
    public static void makeFriends(BackendServer b, User a, User c) {
        FriendsApi api = b.friendsApi;
        synchronized (api) { api.friends.add(pair(a.uid, c.uid)); }
    }

    /** Has one user ask another to be friends, as friend/add would. */
    public static void askFriend(BackendServer b, User from, User to) {
        FriendsApi api = b.friendsApi;
        synchronized (api) { api.requests.add(from.uid + "|" + to.uid); }
    }

    /** Whether one user's request to another waits for an answer. */
    public static boolean hasAsked(BackendServer b, User from, User to) { return b.friendsApi.asked(from, to); }

    private static String pair(String a, String c) { return a.compareTo(c) < 0 ? a + "|" + c : c + "|" + a; }

    synchronized boolean areFriends(User a, User c) { return friends.contains(pair(a.uid, c.uid)); }

    synchronized boolean asked(User from, User to) { return requests.contains(from.uid + "|" + to.uid); }

    private String userJson(User u, String extra) {
        return "{\"uid\":" + BackendServer.q(u.uid) + ",\"nickname\":" + BackendServer.q(u.nickname)
                + ",\"avatar\":" + BackendServer.q(u.avatar) + (extra.isEmpty() ? "" : "," + extra) + "}";
    }

    /** As the list rows read it: FRIEND, INVITING (they asked the viewer) or NONE. */
    private String relation(User viewer, User u) {
        return "\"relation\":" + BackendServer.q(areFriends(viewer, u) ? "FRIEND" : asked(u, viewer) ? "INVITING" : "NONE");
    }

    private String list(List<User> users, User viewer) { return list(users, u -> relation(viewer, u)); }

    private String list(List<User> users, Function<User, String> relation) {
        StringBuilder s = new StringBuilder("[");
        for (User u : users) {
            if (s.length() > 1) s.append(',');
            s.append(userJson(u, relation.apply(u)));
        }
        return s.append(']').toString();
    }

    /** Finds one user by uid; the search screen reads resultCount 0 as no one found. */
    String search(User viewer, String keyword) {
        User found = keyword == null ? null : b.userByUid(keyword.trim());
        if (found == null && keyword != null) found = b.userByMobile(keyword.trim());
        if (found == null) return "{\"success\":1,\"data\":{\"resultCount\":0}}";
        // 1 asked by the viewer, 2 may be asked, 3 asked the viewer, 4 friends, 5 the viewer.
        int status = found == viewer ? 5 : areFriends(viewer, found) ? 4 : asked(found, viewer) ? 3
                : asked(viewer, found) ? 1 : 2;
        return "{\"success\":1,\"data\":" + userJson(found, "\"resultCount\":1,\"relationStatus\":" + status) + "}";
    }

    synchronized String add(User from, String uid) {
        User to = b.userByUid(uid);
        if (to == null || to == from) return BackendServer.fail("no such user");
        if (areFriends(from, to)) return BackendServer.fail("already friends");
        requests.add(from.uid + "|" + to.uid);
        return "{\"success\":1,\"data\":" + b.nextId() + "}";
    }

    /** The user answers the request that uid sent them. */
    synchronized String reply(User to, String uid, String action) {
        User from = b.userByUid(uid);
        if (from == null || !requests.remove(uid + "|" + to.uid)) return BackendServer.fail("no such request");
        if ("ACCEPT".equals(action)) {
            friends.add(pair(from.uid, to.uid));
            requests.remove(to.uid + "|" + from.uid);
        }
        return "{\"success\":1,\"data\":" + b.nextId() + "}";
    }

    private Set<Integer> rooms(User u) {
        Set<Integer> rooms = new HashSet<>();
        synchronized (b) { for (Doll d : u.dolls) rooms.add(d.roomId); }
        return rooms;
    }

    /** Users who won on a machine the viewer won on, then the others who are not yet friends. */
    synchronized String playTogether(User viewer) {
        List<User> played = new ArrayList<>(), others = new ArrayList<>();
        Set<Integer> mine = rooms(viewer);
        for (User u : b.users()) {
            if (u == viewer || areFriends(viewer, u)) continue;
            Set<Integer> theirs = rooms(u);
            theirs.retainAll(mine);
            (theirs.isEmpty() ? others : played).add(u);
        }
        // The play-together rows read FRIEND as "may be added" (their Add button); no friend is listed here.
        Function<User, String> addable = u -> "\"relation\":\"FRIEND\"";
        return "{\"success\":1,\"data\":[{\"playTogetherData\":" + list(played, addable) + "},{\"recommendData\":"
                + list(others, addable) + "}]}";
    }

    /** A user's friends (the viewer's, unless another uid is asked for), and whose requests wait for their answer. */
    synchronized String friendList(User viewer, String uid) {
        User named = b.userByUid(uid), owner = named == null ? viewer : named;
        List<User> mine = new ArrayList<>(), asking = new ArrayList<>();
        for (User u : b.users()) {
            if (areFriends(owner, u)) mine.add(u);
            else if (asked(u, owner)) asking.add(u);
        }
        return "{\"success\":1,\"data\":{\"friendsData\":" + list(mine, owner) + ",\"applyData\":" + list(asking, owner) + "}}";
    }

    /** A user's page: who they are as the viewer sees them, and the dolls they won. */
    synchronized String homePage(User viewer, String uid) {
        User u = b.userByUid(uid);
        if (u == null) return BackendServer.fail("no such user");
        // 0 the viewer, 1 not friends, 2 asked by the viewer, 3 asked the viewer, 4 friends.
        int status = u == viewer ? 0 : areFriends(viewer, u) ? 4 : asked(u, viewer) ? 3 : asked(viewer, u) ? 2 : 1;
        StringBuilder grabs = new StringBuilder("[");
        List<Doll> dolls;
        synchronized (b) { dolls = new ArrayList<>(u.dolls); }
        for (Doll d : dolls) {
            if (grabs.length() > 1) grabs.append(',');
            grabs.append("{\"grabId\":").append(d.grabId).append(",\"dollName\":").append(BackendServer.q(d.name))
                    .append(",\"imgUrl\":").append(BackendServer.q(d.image))
                    .append(",\"createdAt\":").append(BackendServer.q(time(d.createdAt))).append('}');
        }
        return "{\"success\":\"1\",\"nextKey\":\"\",\"data\":{\"userInfo\":"
                + userJson(u, "\"clawCount\":" + dolls.size() + ",\"friendStatus\":" + status)
                + ",\"grabInfo\":" + grabs.append(']') + "}}";
    }

    /** The users who won on a machine, newest first, a page of ten from nextKey. */
    String clawRecords(String roomId, String nextKey) {
        int room = num(roomId);
        List<Object[]> wins = new ArrayList<>();
        for (User u : b.users()) {
            synchronized (b) { for (Doll d : u.dolls) if (d.roomId == room) wins.add(new Object[]{u, d}); }
        }
        wins.sort((x, y) -> Long.compare(((Doll) y[1]).createdAt, ((Doll) x[1]).createdAt));
        return "{\"success\":1," + BackendServer.page(nextKey, wins.size(), 10,
                i -> userJson((User) wins.get(i)[0], "\"time\":" + BackendServer.q(time(((Doll) wins.get(i)[1]).createdAt)))) + "}";
    }

    /** The doll a machine holds: its name, and its picture. */
    String dollDetails(String roomId) {
        int room = num(roomId);
        for (BackendServer.Machine m : b.machines()) {
            if (m.roomId == room) {
                return "{\"success\":1,\"data\":{\"dollId\":" + m.roomId + ",\"dollName\":" + BackendServer.q(m.description)
                        + ",\"description\":" + BackendServer.q(m.description) + ",\"imgUrl\":[{\"img\":"
                        + BackendServer.q(b.dollImage(m.roomId)) + "}]}}";
            }
        }
        return BackendServer.fail("no such machine");
    }
}
