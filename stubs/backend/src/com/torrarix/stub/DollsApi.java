// Stand-in for the game backend's doll, shipping, feedback and grab-history (with complaint) routes: a user's dolls
// (BackendServer.User.dolls), the shipping address and applications kept per user here, and the
// feedback each user sent, all answered from that state and changed as the app asks.
package com.torrarix.stub;

import com.torrarix.stub.BackendServer.Doll;
import com.torrarix.stub.BackendServer.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import static com.torrarix.stub.BackendServer.num;
import static com.torrarix.stub.BackendServer.time;

public final class DollsApi {
    /** Coins one doll's shipping costs; two or more dolls asked for at once ship free. */
    public static final int MAIL_COIN = 30;
    private static final int PAGE = 10;

    /** A shipping address as the address screen sends it. */
    public static final class Address {
        public final String name, mobile, province, city, detail;
        Address(String name, String mobile, String province, String city, String detail) {
            this.name = name; this.mobile = mobile; this.province = province; this.city = city; this.detail = detail;
        }
        String full() { return province + " " + city + " " + detail; }
    }

    /** One doll's shipping application: where it goes and when it was asked for. */
    static final class Application {
        final Address to;
        final long time;
        Application(Address to, long time) { this.to = to; this.time = time; }
    }

    private final BackendServer b;
    private final Map<String, Address> addresses = new HashMap<>();
    private final Map<Integer, Application> applications = new HashMap<>();
    private final Map<String, List<String>> advice = new HashMap<>();

    private DollsApi(BackendServer b) { this.b = b; }

    static DollsApi install(BackendServer b) {
        DollsApi api = new DollsApi(b);
        b.route("myDoll/list", true, (p, u) -> api.list(u, p.get("nextKey")));
        b.route("myDoll/undeliveredList", true, (p, u) -> api.undelivered(u, num(p.get("grabId"))));
        b.route("myDoll/confirmApply", true, (p, u) -> api.apply(u, p.get("successGrabIds")));
        b.route("myDoll/updateReceiverMsg", true, (p, u) -> api.saveAddress(u, p));
        b.route("myDoll/deliveredOrReceived", true, (p, u) -> api.application(u, num(p.get("grabid"))));
        b.route("advice/context", true, (p, u) -> api.advise(u, p.get("adviceContext")));
        b.route("history/list", true, (p, u) -> api.history(u, p.get("nextKey")));
        b.route("history/record", true, (p, u) -> api.record(u, num(p.get("grabId"))));
        b.route("history/complaint", true, (p, u) -> api.complaint(u, num(p.get("grabId"))));
        return api;
    }

    // ---- test / start-script views of the state ----

    public synchronized Address address(User u) { return addresses.get(u.uid); }

    public synchronized List<String> advice(User u) { return new ArrayList<>(advice.getOrDefault(u.uid, List.of())); }

    // ---- routes ----

    private String list(User u, String nextKey) {
        return page(u, nextKey, i -> {
            Doll d = u.dolls.get(i);
            return "{\"grabId\":" + d.grabId + ",\"status\":" + d.logisticsStatus
                    + ",\"supportRequireShipping\":1,\"delivered\":" + (d.logisticsStatus >= 2 ? 1 : 0)
                    + ",\"logisticsStatus\":" + d.logisticsStatus + ",\"no\":" + (i + 1)
                    + ",\"image\":" + BackendServer.q(d.image) + ",\"description\":" + BackendServer.q(d.name)
                    + ",\"createdTime\":" + BackendServer.q(time(d.createdAt)) + "}";
        });
    }

    /** One page of the user's dolls from the nextKey offset, each made by row from its index. */
    private String page(User u, String nextKey, IntFunction<String> row) {
        synchronized (b) { return "{\"success\":1," + BackendServer.page(nextKey, u.dolls.size(), PAGE, row) + "}"; }
    }

    private String undelivered(User u, int grabId) {
        synchronized (b) {
            StringBuilder grabs = new StringBuilder();
            for (int i = 0; i < u.dolls.size(); i++) {
                Doll d = u.dolls.get(i);
                if (d.logisticsStatus != 0) continue;
                if (grabs.length() > 0) grabs.append(',');
                grabs.append("{\"grabId\":").append(d.grabId).append(",\"no\":").append(i + 1)
                        .append(",\"image\":").append(BackendServer.q(d.image))
                        .append(",\"createdAt\":").append(BackendServer.q(time(d.createdAt)))
                        .append(",\"defaultSelect\":").append(d.grabId == grabId ? 1 : 0)
                        .append(",\"description\":").append(BackendServer.q(d.name))
                        .append(",\"logisticsStatus\":0}");
            }
            Address a = address(u);
            String receiver = a == null ? "" : ",\"receiverMsg\":{\"receiverAddress\":" + BackendServer.q(a.full())
                    + ",\"receiverName\":" + BackendServer.q(a.name) + ",\"receiverMobile\":" + BackendServer.q(a.mobile) + "}";
            return "{\"success\":1,\"coin\":{\"mailCoin\":" + MAIL_COIN + ",\"userCoin\":" + u.coin + "}" + receiver
                    + ",\"successGrabs\":[" + grabs + "]}";
        }
    }

    /** Asks for the dolls to be shipped to the saved address; one doll alone costs MAIL_COIN. */
    private String apply(User u, String ids) {
        synchronized (b) {
            Address a = address(u);
            if (a == null) return BackendServer.fail("no address");
            List<Doll> asked = new ArrayList<>();
            for (String id : String.valueOf(ids).split(",")) {
                Doll d = doll(u, num(id.trim()));
                if (d == null || d.logisticsStatus != 0) return BackendServer.fail("doll cannot be shipped: " + id);
                asked.add(d);
            }
            if (asked.size() == 1) {
                if (u.coin < MAIL_COIN) return BackendServer.fail("not enough coins");
                b.changeCoin(u, -MAIL_COIN, "shipping");
            }
            long now = System.currentTimeMillis();
            for (Doll d : asked) {
                d.logisticsStatus = 1;
                applications.put(d.grabId, new Application(a, now));
            }
            return "{\"success\":1}";
        }
    }

    private synchronized String saveAddress(User u, Map<String, String> p) {
        String[] keys = {"receiverName", "receiverMobile", "province", "city", "address"};
        for (String k : keys) {
            if (p.get(k) == null || p.get(k).trim().isEmpty()) return BackendServer.fail(k + " missing");
        }
        addresses.put(u.uid, new Address(p.get("receiverName"), p.get("receiverMobile"), p.get("province"),
                p.get("city"), p.get("address")));
        return "{\"success\":1}";
    }

    private String application(User u, int grabId) {
        synchronized (b) {
            Doll d = doll(u, grabId);
            if (d == null) return BackendServer.fail("no such doll");
            String out = "{\"success\":1,\"successGrab\":{\"grabId\":" + d.grabId + ",\"no\":" + (u.dolls.indexOf(d) + 1)
                    + ",\"image\":" + BackendServer.q(d.image) + ",\"description\":" + BackendServer.q(d.name)
                    + ",\"createdTime\":" + BackendServer.q(time(d.createdAt)) + ",\"logisticsStatus\":" + d.logisticsStatus + "}";
            Application a = applications.get(d.grabId);
            if (a != null) {
                out += ",\"sendExpress\":{\"receiverAddress\":" + BackendServer.q(a.to.full())
                        + ",\"receiverName\":" + BackendServer.q(a.to.name) + ",\"receiverMobile\":" + BackendServer.q(a.to.mobile)
                        + ",\"createdTime\":" + BackendServer.q(time(a.time)) + "}";
            }
            return out + "}";
        }
    }

    private synchronized String advise(User u, String text) {
        if (text == null || text.trim().isEmpty()) return BackendServer.fail("empty advice");
        advice.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(text);
        return "{\"success\":1}";
    }

    /** The user's grabs, each doll won being one; no complaint has been made on any yet. */
    private String history(User u, String nextKey) {
        return page(u, nextKey, i -> {
            Doll d = u.dolls.get(i);
            return "{\"grabId\":" + d.grabId + ",\"dollInfo\":" + dollInfo(d) + ",\"grabTime\":" + BackendServer.q(time(d.createdAt))
                    + ",\"grabResult\":1,\"complainStatus\":0,\"readStatus\":1}";
        });
    }

    private String record(User u, int grabId) {
        synchronized (b) {
            return doll(u, grabId) == null ? BackendServer.fail("no such grab") : "{\"success\":1}";
        }
    }

    private String complaint(User u, int grabId) {
        synchronized (b) {
            Doll d = doll(u, grabId);
            if (d == null) return BackendServer.fail("no such grab");
            return "{\"success\":1,\"dollInfo\":{\"grabId\":" + BackendServer.q(String.valueOf(d.grabId))
                    + ",\"complainStatus\":0,\"grabResult\":1,\"obj\":" + dollInfo(d)
                    + ",\"grabTime\":" + BackendServer.q(time(d.createdAt)) + "}}";
        }
    }

    private static String dollInfo(Doll d) {
        return "{\"dollId\":" + d.roomId + ",\"dollName\":" + BackendServer.q(d.name) + ",\"imgUrl\":" + BackendServer.q(d.image)
                + ",\"imgDescription\":" + BackendServer.q(d.name) + "}";
    }

    // ---- helpers ----

    static Doll doll(User u, int grabId) {
        for (Doll d : u.dolls) if (d.grabId == grabId) return d;
        return null;
    }
}
