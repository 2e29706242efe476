// Stand-in for the game backend's passport routes (SMS code, SMS login, WeChat login, binding a
// phone to a WeChat user, logout, which ends the token) and the user agreement page. A mobile number or
// WeChat code it has not seen becomes a new user.
package com.torrarix.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class PassportApi {
    /** The user agreement that the login, profile and settings screens open. */
    private static final String AGREEMENT = "<html><body><h1>User Agreement</h1>"
            + "<p>1. Coins bought in the app are used to play the claw machines and cannot be exchanged for money.</p>"
            + "<p>2. A doll won in a round is yours; it is shipped to the address you give when you ask for it.</p>"
            + "<p>3. Do not cheat, harass other players or post unlawful comments; accounts that do may be closed.</p>"
            + "</body></html>";
    private final BackendServer b;
    private final Random random = new Random();
    /** The last code sent to each mobile number, until a login or bind uses it. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, String> uidByMobile = new HashMap<>();
    private final Map<String, String> uidByWeChatCode = new HashMap<>();

    private PassportApi(BackendServer b) { this.b = b; }

    static PassportApi install(BackendServer b) {
        PassportApi p = new PassportApi(b);
        b.route("passport/smsCode", false, (params, user) -> p.smsCode(params.get("mobile")));
        b.route("passport/loginBySms", false, (params, user) -> p.loginBySms(params.get("mobile"), params.get("code")));
        b.route("passport/wxLogin", false, (params, user) -> p.wxLogin(params.get("code")));
        b.route("passport/wxBindMobile", false, (params, user) -> p.wxBindMobile(params.get("mobile"), params.get("code"),
                params.containsKey("zauth") ? b.userByToken(params.get("zauth")) : user));
        b.route("passport/logout", true, (params, user) -> {
            b.endToken(user);
            return "{\"success\":1}";
        });
        for (String path : new String[]{"/front/licence.html", "/web/licence.html", "/jsm-front/licence.html"}) {
            b.page(path, (params, user) -> AGREEMENT);
        }
        return p;
    }

    /** The code the backend last sent to this mobile number, as the user reads it off the phone. */
    public static String sentCode(BackendServer b, String mobile) {
        PassportApi p = b.passportApi;
        synchronized (p) { return p.sentCodes.get(mobile); }
    }

    /** A WeChat account that logged in and bound this mobile number before, e.g. on another phone. */
    public static BackendServer.User weChatUser(BackendServer b, String weChatCode, String mobile) throws BackendServer.Refused {
        PassportApi p = b.passportApi;
        synchronized (p) {
            p.wxLogin(weChatCode);
            BackendServer.User u = b.userByUid(p.uidByWeChatCode.get(weChatCode));
            p.bind(u, mobile);
            return u;
        }
    }

    private synchronized String smsCode(String mobile) throws BackendServer.Refused {
        if (mobile == null || !mobile.matches("\\d{11}")) throw new BackendServer.Refused(400, "invalid mobile");
        sentCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
        return "{\"success\":1}";
    }

    private synchronized void useCode(String mobile, String code) throws BackendServer.Refused {
        if (code == null || !code.equals(sentCodes.get(mobile))) throw new BackendServer.Refused(400, "wrong code");
        sentCodes.remove(mobile);
    }

    private synchronized String loginBySms(String mobile, String code) throws BackendServer.Refused {
        useCode(mobile, code);
        BackendServer.User u = b.userByUid(uidByMobile.getOrDefault(mobile, ""));
        if (u == null) {
            u = b.newUser(String.valueOf(100000 + b.nextId()), mobile.substring(0, 3) + "****" + mobile.substring(7), 0);
            bind(u, mobile);
        }
        return userJson(u);
    }

    private synchronized String wxLogin(String code) throws BackendServer.Refused {
        if (code == null || code.isEmpty()) throw new BackendServer.Refused(400, "no code");
        BackendServer.User u = b.userByUid(uidByWeChatCode.getOrDefault(code, ""));
        if (u == null) {
            String uid = String.valueOf(100000 + b.nextId());
            u = b.newUser(uid, "WeChat " + uid, 0);
            uidByWeChatCode.put(code, uid);
        }
        return userJson(u);
    }

    private synchronized String wxBindMobile(String mobile, String code, BackendServer.User u) throws BackendServer.Refused {
        if (u == null) throw new BackendServer.Refused(400, "unknown user");
        useCode(mobile, code);
        bind(u, mobile);
        return userJson(u);
    }

    private void bind(BackendServer.User u, String mobile) {
        uidByMobile.put(mobile, u.uid);
        u.mobile = mobile;
    }

    /** A bare User; status 1 asks the app to bind a phone. */
    private String userJson(BackendServer.User u) {
        return "{\"uid\":" + BackendServer.q(u.uid) + ",\"token\":" + BackendServer.q(u.token)
                + ",\"quser\":" + BackendServer.q(u.uid) + ",\"qsig\":" + BackendServer.q("sig-" + u.token)
                + ",\"avatar\":" + BackendServer.q(u.avatar) + ",\"nickname\":" + BackendServer.q(u.nickname)
                + ",\"gender\":0,\"status\":" + (u.mobile == null ? 1 : 0) + "}";
    }
}
