// Stand-in backend, share area: share/info (what each channel shares for the user, from the user
// the backend holds) and myShare/index (the invite page: the friends a user invited and the coins
// the invites gave). Invites are kept here: invite() records a new user who came through a
// user's share, and pays both as the invite page tells.
package com.torrarix.stub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShareApi {
    /** Coins a friend gets for coming in through an invite. */
    static final int LOGIN_COIN = 20;
    /** Coins the inviter gets for each friend. */
    static final int SHARE_COIN = 10;
    private static final String[] CHANNELS = {"wechatContact", "wechatMoment", "qq", "qzone"};

    /** Invited user to the user who invited them. */
    private final Map<BackendServer.User, BackendServer.User> inviters = new ConcurrentHashMap<>();

    private ShareApi() {
    }

    static ShareApi install(BackendServer b) {
        ShareApi api = new ShareApi();
        b.route("share/info", true, (params, user) -> shareInfo(b, user));
        b.route("myShare/index", true, (params, user) -> api.myShare(b, user));
        return api;
    }

    /** A new user signs up through the inviter's share; both are paid. */
    public static BackendServer.User invite(BackendServer b, BackendServer.User inviter, String uid, String nickname) {
        BackendServer.User friend = b.newUser(uid, nickname, 0);
        b.shareApi.inviters.put(friend, inviter);
        b.changeCoin(friend, LOGIN_COIN, "invited by " + inviter.uid);
        b.changeCoin(inviter, SHARE_COIN, "invited " + uid);
        return friend;
    }

    private static String shareInfo(BackendServer b, BackendServer.User user) {
        String title = user.nickname + " invites you to the claw machines";
        StringBuilder channels = new StringBuilder();
        for (String channel : CHANNELS) {
            if (channels.length() > 0) channels.append(',');
            channels.append(BackendServer.q(channel)).append(":{\"text\":").append(BackendServer.q(title))
                    .append(",\"description\":").append(BackendServer.q("Sign up and get " + LOGIN_COIN + " coins"))
                    .append(",\"url\":").append(BackendServer.q(b.base() + "/web/invite.html?inviter=" + user.uid))
                    .append(",\"imageUri\":\"\",\"extra\":").append(BackendServer.q("invite-" + channel)).append('}');
        }
        return "{\"success\":1,\"shareChannels\":{" + channels + "},\"shareTitle\":[" + BackendServer.q(title) + "]}";
    }

    private String myShare(BackendServer b, BackendServer.User user) {
        StringBuilder list = new StringBuilder();
        int total = 0;
        List<BackendServer.User> users = b.users();
        users.sort((x, y) -> x.uid.compareTo(y.uid));
        for (BackendServer.User friend : users) {
            if (inviters.get(friend) != user) continue;
            if (list.length() > 0) list.append(',');
            list.append("{\"userNickname\":").append(BackendServer.q(friend.nickname))
                    .append(",\"shareCoin\":").append(SHARE_COIN).append('}');
            total += SHARE_COIN;
        }
        return "{\"success\":1,\"loginCoin\":" + LOGIN_COIN + ",\"shareCoin\":" + SHARE_COIN
                + ",\"totalReward\":" + total + ",\"sharedUserMsgList\":[" + list + "]}";
    }
}
