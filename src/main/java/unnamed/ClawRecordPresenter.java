package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.ClawDollDetails;
import com.torrarix.main.data.enumerable.ClawRecord;
import com.torrarix.main.data.enumerable.SearchBean;
import com.torrarix.main.data.enumerable.TogetherPlayBean;
import com.torrarix.main.data.enumerable.jsonpojo.BaseNextKeyListPojo;
import com.torrarix.main.profile.bean.ComplaintBean;
import com.torrarix.main.profile.bean.FriendBean;
import com.torrarix.main.profile.bean.HomePageBean;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

/**
 * One client for the claw records, friends, history and logout calls of the views; each call goes
 * through AsyncHttpManager and its result or error reaches the callback on the main thread.
 */
public class ClawRecordPresenter {

    /**
     * Read on the main thread when a reply is delivered; while it is null, replies and errors are
     * dropped, not queued.
     */
    private ApiCallback callback;

    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * A page of the users who won on a machine; an empty key asks for the first page, and the key
     * asked for comes back with the page.
     */
    public void loadClawRecords(int roomId, final String nextKey) {
        Map<String, String> params = new RequestParams<>();
        params.put("roomId", String.valueOf(roomId));
        // An empty key asks for the first page.
        params.put("nextKey", nextKey);
        call("machine/clawRecords", params, HttpMethod.GET, ClawRecord.class, new Reply<ClawRecord>() {
            @Override
            public void deliver(ApiCallback c, ClawRecord record) {
                // The key that was asked for goes back with the page, so the view can tell a first
                // page from a later one.
                c.onClawRecord(record, BaseNextKeyListPojo.nullIfEmpty(record.nextKey), nextKey);
            }
        });
    }

    public void loadDollDetails(int roomId) {
        Map<String, String> params = new RequestParams<>();
        params.put("roomId", String.valueOf(roomId));
        call("machine/dollDetails", params, HttpMethod.GET, ClawDollDetails.class, new Reply<ClawDollDetails>() {
            @Override
            public void deliver(ApiCallback c, ClawDollDetails details) {
                c.onDollDetails(details);
            }
        });
    }

    /**
     * Looks a user up by id or phone number.
     */
    public void search(String text) {
        Map<String, String> params = new RequestParams<>();
        params.put("keyword", text);
        call("friend/search", params, HttpMethod.GET, SearchBean.class, new Reply<SearchBean>() {
            @Override
            public void deliver(ApiCallback c, SearchBean search) {
                c.onSuccess(search);
            }
        });
    }

    /**
     * The users this user played with, and the ones they may know.
     */
    public void refresh() {
        call("friend/playTogether", new RequestParams<String, String>(), HttpMethod.GET, TogetherPlayBean.class, new Reply<TogetherPlayBean>() {
            @Override
            public void deliver(ApiCallback c, TogetherPlayBean play) {
                c.onSuccess(play);
            }
        });
    }

    /**
     * A user's friends, and the users who asked to be friends with them.
     */
    public void loadFriends(int userId) {
        call("friend/list", userParams(userId), HttpMethod.GET, FriendBean.class, new Reply<FriendBean>() {
            @Override
            public void deliver(ApiCallback c, FriendBean friends) {
                c.onSuccess(friends);
            }
        });
    }

    /**
     * A user's page: the user as the signed-in one sees them, and the dolls they won.
     */
    public void loadHomePage(int userId) {
        call("user/homePage", userParams(userId), HttpMethod.GET, HomePageBean.class, new Reply<HomePageBean>() {
            @Override
            public void deliver(ApiCallback c, HomePageBean page) {
                c.onSuccess(page);
            }
        });
    }

    public void loadRecord(int grabId) {
        call("history/record", grabParams(grabId), HttpMethod.GET, JSONObject.class, new Reply<JSONObject>() {
            @Override
            public void deliver(ApiCallback c, JSONObject result) {
                // The reply body is not used; the view only learns that the call succeeded, with
                // "success" equal to 1.
                c.onComplete();
            }
        });
    }

    public void loadComplaint(int grabId) {
        call("history/complaint", grabParams(grabId), HttpMethod.GET, ComplaintBean.class, new Reply<ComplaintBean>() {
            @Override
            public void deliver(ApiCallback c, ComplaintBean complaint) {
                c.onSuccess(complaint);
            }
        });
    }

    public void logout() {
        call("passport/logout", new RequestParams<String, String>(), HttpMethod.POST, JSONObject.class, new Reply<JSONObject>() {
            @Override
            public void deliver(ApiCallback c, JSONObject result) {
                c.onSuccess();
            }
        });
    }

    /**
     * Asks the user with this uid to be friends; the reply carries the request's id.
     */
    public void addBuddy(String uid) {
        Map<String, String> params = new RequestParams<>();
        params.put("uid", uid);
        call("friend/add", params, HttpMethod.POST, JSONObject.class, new Reply<JSONObject>() {
            @Override
            public void deliver(ApiCallback c, JSONObject result) {
                // optInt gives 0 when "data" is missing or not a number.
                c.onAddBuddySucceed(result.optInt("data"));
            }
        });
    }

    /**
     * Accepts or rejects the friend request of the user with this uid.
     */
    public void replyBuddyRequest(FriendRequestReply reply, String uid) {
        Map<String, String> params = new RequestParams<>();
        params.put("uid", uid);
        // The enum constant's name is sent as the action, so renaming a FriendRequestReply
        // constant changes the request.
        params.put("action", reply.name());
        call("friend/reply", params, HttpMethod.POST, JSONObject.class, new Reply<JSONObject>() {
            @Override
            public void deliver(ApiCallback c, JSONObject result) {
                c.onConsentSucceed(result.optInt("data"));
            }
        });
    }

    /**
     * Params for the calls that take a user id.
     */
    private static Map<String, String> userParams(int userId) {
        Map<String, String> params = new RequestParams<>();
        params.put("userId", String.valueOf(userId));
        return params;
    }

    /**
     * Params for the calls that take a grab id.
     */
    private static Map<String, String> grabParams(int grabId) {
        Map<String, String> params = new RequestParams<>();
        params.put("grabId", String.valueOf(grabId));
        return params;
    }

    /**
     * Parses the reply as the given bean, or, for JSONObject, as a plain reply whose "success"
     * must be 1; an empty or failed reply goes to onError.
     */
    private <T> void call(String path, Map<String, String> params, HttpMethod method, final Class<T> type, final Reply<T> reply) {
        AsyncHttpTaskListener<T> listener = new AsyncHttpTaskListener<T>() {
            @Override
            public T onStream(String url, InputStream inputStream) throws Throwable {
                String body = StreamUtils.readString(inputStream);
                // An identity check: only JSONObject itself takes the plain-reply path, and every
                // other type goes to LoganSquare.
                if (type == JSONObject.class) {
                    JSONObject result = new JSONObject(body);
                    // optInt gives 0 when "success" is absent, so a reply without it fails.
                    // Without "msg", a reply with success 3 fails as "ERROR_CODE_3".
                    if (result.optInt("success") != 1) {
                        throw new Exception(result.optString("msg", "ERROR_CODE_" + result.optInt("success")));
                    }
                    return type.cast(result);
                }
                // A body that parses to null fails as "NULL" rather than handing null to a view.
                T data = LoganSquare.parse(body, type);
                if (data == null) {
                    throw new Exception("NULL");
                }
                return data;
            }

            @Override
            public void onComplete(String url, final T data) {
                // The callback is read when the runnable runs, not when the reply arrives, so a
                // callback cleared in between gets nothing.
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            reply.deliver(callback, data);
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable t) {
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                });
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        AsyncHttpManager.requestWithParams(path, params, method, listener).load();
    }

    /**
     * Maps a call's parsed data to its ApiCallback method. It runs only on the main thread, and
     * only with a non-null callback.
     */
    private interface Reply<T> {
        void deliver(ApiCallback callback, T data);
    }
}
