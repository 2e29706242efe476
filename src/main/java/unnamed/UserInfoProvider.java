/*
 * Wraps the account endpoints: WeChat login, SMS code request, SMS login, mobile binding, logout,
 * coin balance and share settings. Each public method builds an anonymous response listener, fills
 * RequestParams where the endpoint takes arguments and starts the request with load(); no response
 * is cached. Results and failures go to the single UserStateListener in listener, which every
 * callback null-checks. Errors pass through handleError, which logs and posts to the main thread,
 * while success callbacks are posted by some methods and called directly from onComplete by
 * others.
 */
package unnamed;

import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.data.enumerable.UserShareInfo;
import com.torrarix.main.share.enumerable.ShareRequest;
import com.torrarix.network.listeners.AsyncHttpTaskJSONListener;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoProvider {
    /**
     * Read at callback time, so replacing it while a request is in flight redirects that request's
     * result.
     */
    private UserStateListener listener;

    public void setListener(UserStateListener listener) {
        this.listener = listener;
    }

    /**
     * Logs under the UserInfoPrvdr tag, then delivers onError on the main thread; the listener is
     * looked up when the Runnable runs.
     */
    private void handleError(final Throwable e) {
        Log.e("UserInfoPrvdr", "handleError", e);
        e.printStackTrace();
        WorkerThreads.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Exchanges a WeChat authorization code for a User via POST passport/wxLogin; the parsed user
     * goes to onUserRefreshed directly from onComplete, not posted to the main thread.
     */
    public void loginWeChat(String weChatCode) {
        // This local shadows the listener field, hence UserInfoProvider.this.listener in the
        // callbacks here and in the methods below.
        AsyncHttpTaskListener<User> listener = new AsyncHttpTaskListener<User>() {
            @Override
            public User onStream(String key, InputStream inputStream) throws Throwable {
                return parseUser(key, inputStream);
            }

            public User parseUser(String key, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, User.class);
            }

            @Override
            public void onComplete(String key, User data) {
                notifyUserRefreshed(key, data);
            }

            public void notifyUserRefreshed(String key, User user) {
                if (UserInfoProvider.this.listener != null) {
                    UserInfoProvider.this.listener.onUserRefreshed(user);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        // A failing put prints its trace and the request still goes out without the code.
        Map<String, String> params = new RequestParams<>();
        try {
            params.put("code", weChatCode);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("passport/wxLogin", params, HttpMethod.POST, listener).load();
    }

    /**
     * Fetches the coin balance from GET myCoin/index and posts it to onCount on the main thread.
     */
    public void loadCoin() {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String key, JSONObject data) {
                try {
                    // optInt returns 0 when coin is absent or not numeric, so such a body reports
                    // a zero balance rather than an error; a null data object throws and goes to
                    // handleError.
                    final int coin = data.optInt("coin");
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (UserInfoProvider.this.listener != null) {
                                UserInfoProvider.this.listener.onCount(coin);
                            }
                        }
                    });
                } catch (Exception e) {
                    handleError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        AsyncHttpManager.request("myCoin/index", HttpMethod.GET, listener).load();
    }

    /**
     * POSTs to passport/logout; a success value of 1 calls onEmpty and any other value calls
     * onError, both directly from onComplete.
     */
    public void logout() {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String key, JSONObject data) {
                try {
                    int code = data.optInt("success");
                    if (code == 1) {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onEmpty();
                        }
                    } else {
                        if (UserInfoProvider.this.listener != null) {
                            // E.g. a body without success gives optInt 0 and the message
                            // ERROR_CODE_0; this path bypasses handleError, so it is neither
                            // logged nor posted.
                            Exception exception = new Exception("ERROR_CODE_" + code);
                            UserInfoProvider.this.listener.onError(exception);
                        }
                    }
                } catch (Exception e) {
                    handleError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        AsyncHttpManager.request("passport/logout", HttpMethod.POST, listener).load();
    }


    /**
     * Requests an SMS code for the mobile number via POST passport/smsCode; success 1 is reported
     * on the main thread.
     */
    public void sendSmsCode(String mobile) {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                try {
                    int code = jsonObject.optInt("success");
                    if (code == 1) {
                        WorkerThreads.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (UserInfoProvider.this.listener != null) {
                                    UserInfoProvider.this.listener.onLogout();
                                }
                            }
                        });
                    } else {
                        // The whole response JSON becomes the exception message, e.g. a body of
                        // {"success":0} yields exactly that text.
                        handleError(new Exception(jsonObject.toString()));
                    }
                } catch (Exception e) {
                    handleError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        Map<String, String> params = new RequestParams<>();
        try {
            params.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("passport/smsCode", params, HttpMethod.POST, listener).load();
    }

    /**
     * Binds a mobile number to the account via POST passport/wxBindMobile and posts the parsed
     * User to onUserUpdated on the main thread.
     */
    public void bindMobile(String mobile, String code, String zauth) {
        AsyncHttpTaskListener<User> listener = new AsyncHttpTaskListener<User>() {
            @Override
            public User onStream(String key, InputStream inputStream) throws Throwable {
                return parseUser(key, inputStream);
            }

            public User parseUser(String key, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, User.class);
            }

            @Override
            public void onComplete(String key, User data) {
                notifyUserUpdated(key, data);
            }

            public void notifyUserUpdated(String key, final User data) {
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onUserUpdated(data);
                        }
                    }
                });
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        // All three puts share one try, so if one throws the remaining keys are not added but the
        // request is still sent.
        Map<String, String> params = new RequestParams<>();
        try {
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("zauth", zauth);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("passport/wxBindMobile", params, HttpMethod.POST, listener).load();
    }


    /**
     * Logs in with mobile number and SMS code via POST passport/loginBySms and posts the parsed
     * User to onLoginSuccess on the main thread.
     */
    public void loginBySms(String mobile, String code) {
        AsyncHttpTaskListener<User> listener = new AsyncHttpTaskListener<User>() {
            @Override
            public User onStream(String key, InputStream inputStream) throws Throwable {
                return parseUser(key, inputStream);
            }

            public User parseUser(String key, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, User.class);
            }

            @Override
            public void onComplete(String key, User data) {
                notifyLoginSuccess(key, data);
            }

            public void notifyLoginSuccess(String key, final User data) {
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (UserInfoProvider.this.listener != null) {
                            UserInfoProvider.this.listener.onLoginSuccess(data);
                        }
                    }
                });
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        // As in bindMobile, a throwing put skips the later key but not the request.
        Map<String, String> params = new RequestParams<>();
        try {
            params.put("mobile", mobile);
            params.put("code", code);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("passport/loginBySms", params, HttpMethod.POST, listener).load();
    }

    /**
     * Loads share settings from GET share/info with empty params; notifyShareInfo runs in
     * onComplete and calls onShare directly, not posted.
     */
    public void loadShareInfo() {
        AsyncHttpTaskListener<UserShareInfo> listener = new AsyncHttpTaskListener<UserShareInfo>() {
            @Override
            public UserShareInfo onStream(String key, InputStream inputStream) throws Throwable {
                return parseShareInfo(key, inputStream);
            }

            public UserShareInfo parseShareInfo(String key, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, UserShareInfo.class);
            }

            @Override
            public void onComplete(String key, UserShareInfo data) {
                notifyShareInfo(key, data);
            }

            public void notifyShareInfo(String key, final UserShareInfo data) {
                try {
                    Map<ShareChannel, ShareRequest> shareInfo = new RequestParams<>();
                    // The array is sized to the map and filled in the map's iteration order, so
                    // shareChannels[i] matches the i-th entry; e.g. two entries give an array of
                    // length 2.
                    ShareChannel[] shareChannels = new ShareChannel[data.shareChannels.size()];
                    int i = 0;
                    for (Map.Entry<String, ShareRequest> info : data.shareChannels.entrySet()) {
                        String k = info.getKey();
                        ShareRequest v = info.getValue();
                        Log.i("UserInfoPrvdr", "[getShareInfo] key = " + k + ";\tshareRequest = " + v);
                        // If two keys yield the same ShareChannel, the array holds it twice while
                        // the map keeps only the later request.
                        ShareChannel channel = shareChannels[i] = ShareChannel.fromKey(k);
                        shareInfo.put(channel, v);
                        i++;
                    }
                    if (UserInfoProvider.this.listener != null) {
                        UserInfoProvider.this.listener.onShare(shareInfo, shareChannels, data.shareTitles);
                    }
                } catch (Exception e) {
                    // A null shareChannels map throws NullPointerException at the array size and
                    // is reported here.
                    handleError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                handleError(cause);
            }
        };
        AsyncHttpManager.requestWithParams("share/info", new RequestParams(), HttpMethod.GET, listener).load();
    }
}
