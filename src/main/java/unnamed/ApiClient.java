/*
 * Wraps the app's server endpoints for the claw game: each public method builds an anonymous
 * response listener and request parameters, then starts an AsyncHttpManager request. For stream
 * responses, onStream parses the body with LoganSquare and checks for required parts, and
 * onComplete receives that parsed object, packs it into an ItemList and posts the result to the
 * main thread. JSON endpoints read fields or a success flag straight from the JSONObject. All
 * failures go through notifyError, whether from the network, the parse checks or a non-success
 * reply, and all results go to the one shared GameDataListener field, which is read only when the
 * posted Runnable runs.
 */
package unnamed;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseNextKeyListPojo;
import com.torrarix.main.data.enumerable.jsonpojo.ChargeListPojo;
import com.torrarix.main.data.enumerable.jsonpojo.DollListPojo;
import com.torrarix.main.profile.bean.ApplicationAlreadyBean;
import com.torrarix.main.profile.bean.CoinsRecordBean;
import com.torrarix.main.profile.bean.RequireBean;
import com.torrarix.network.listeners.AsyncHttpTaskJSONListener;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * gets claw data and posts commands to remote server.
 */
public class ApiClient {

    /**
     * Shared by every request this client starts, so one listener receives all results and errors.
     * It is read at delivery time, not when the request is made, so a listener set or cleared
     * while a request is in flight gets or drops its result.
     */
    public GameDataListener listener;

    public void setListener(GameDataListener listener) {
        this.listener = listener;
    }

    /**
     * Posts instead of calling directly, so onError runs on the main thread whatever thread
     * reported the failure. The null check sits inside the Runnable, so clearing the listener
     * after posting makes the error drop silently.
     */
    private void notifyError(final Throwable t) {
        WorkerThreads.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    /**
     * GET chargeMenu/list with no parameters; the menu items arrive through onItemsLoaded.
     * ignoreCache is passed to load() and, inverted, to shouldCache(), so true both requests fresh
     * data and keeps the reply out of the cache.
     */
    public void fetchChargeMenu(final boolean ignoreCache) {
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener() {

            @Override
            public void onComplete(String completeUrl, Object object) {
                // The object here is whatever onStream returned, so this cast relies on
                // parseChargeList producing a ChargeListPojo.
                handleChargeList(completeUrl, (ChargeListPojo) object);
            }



            @Override
            public Object onStream(String streamUrl, InputStream inputStream) throws Throwable {
                return parseChargeList(streamUrl, inputStream);
            }

            void handleChargeList(String url, ChargeListPojo response) {
                try {
                    // parseChargeList has already rejected a null menu, so addAll gets a list; an
                    // empty menu gives an empty ItemList, not an error. Any exception while
                    // copying goes to notifyError instead of the listener.
                    final ItemList items = new ItemList();
                    items.addAll(response.menu);
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onItemsLoaded(items);
                            }
                        }
                    });
                } catch (Exception e) {
                    notifyError(e);
                }

            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return !ignoreCache;
            }



            // Two separate checks with messages NULL and LIST_NULL tell a missing body apart from
            // a body without a menu. Both fail before handleChargeList can dereference the list.
            ChargeListPojo parseChargeList(String completeUrl, InputStream in) throws Throwable {
                ChargeListPojo res = LoganSquare.parse(in, ChargeListPojo.class);
                if (res == null) {
                    throw new Exception("NULL");
                }

                if (res.menu == null) {
                    throw new Exception("LIST_NULL");
                }

                return res;
            }
        };

        AsyncHttpManager.request("chargeMenu/list", HttpMethod.GET, taskListener).load(ignoreCache);
    }

    /**
     * Pages through the user's dolls. The caller's nextKey is sent as a parameter and also handed
     * back unchanged as the third argument of onListLoaded, so the caller can match each page to
     * the key it asked with.
     */
    public void fetchMyDollList(final String nextKey) {
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener() {

            @Override
            public void onComplete(String completeUrl, Object object) {
                handleDollList(completeUrl, (DollListPojo) object);
            }


            @Override
            public Object onStream(String streamUrl, InputStream inputStream) throws Throwable {
                return parseDollList(streamUrl, inputStream);
            }

            void handleDollList(String url, final DollListPojo pojo) {
                try {
                    final ItemList dolls = new ItemList();
                    dolls.addAll(pojo.dolls);
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The server's key goes through nullIfEmpty before it reaches the
                                // listener, while the request key is the final method argument
                                // captured by this closure, so overlapping page requests each
                                // report their own key.
                                listener.onListLoaded(dolls, BaseNextKeyListPojo.nullIfEmpty(pojo.nextKey), nextKey);
                            }
                        }
                    });
                } catch (Exception e) {
                    notifyError(e);
                }

            }


            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                // Paged lists are never cached, so each page is fetched again from the server.
                return false;
            }


            // Rejects a null result and a null dolls list; an empty list passes and is delivered
            // as an empty page.
            DollListPojo parseDollList(String completeUrl, InputStream in) throws Throwable {
                DollListPojo res = LoganSquare.parse(in, DollListPojo.class);
                if (res == null) {
                    throw new Exception("NULL");
                }

                if (res.dolls == null) {
                    throw new Exception("LIST_NULL");
                }

                return res;
            }
        };
        // A failing put is only printed, so the request still goes out without that key.
        Map<String, String> params = new RequestParams();
        try {
            params.put("nextKey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("myDoll/list", params, HttpMethod.GET, taskListener).load();
    }

    /**
     * Pages through the user's coin records (CoinsRecordBean, from coinsRecord/list); like
     * fetchMyDollList, the listener gets the next key, null on the last page, and the request's key.
     */
    public void fetchCoinsRecord(final String nextKey) {
        // Typed listener, so onStream returns a CoinsRecordBean and onComplete receives it without
        // a cast. Both null checks share the message LIST_NULL.
        AsyncHttpTaskListener<CoinsRecordBean> taskListener = new AsyncHttpTaskListener<CoinsRecordBean>() {

            @Override
            public CoinsRecordBean onStream(String streamUrl, InputStream inputStream) throws Throwable {
                CoinsRecordBean bean = LoganSquare.parse(inputStream, CoinsRecordBean.class);
                if (bean == null || bean.getData() == null) {
                    throw new Exception("LIST_NULL");
                }
                return bean;
            }

            @Override
            public void onComplete(String completeUrl, final CoinsRecordBean bean) {
                // The records are copied on the callback thread before posting, so the Runnable
                // only hands them to the listener; getData() was checked non-null in onStream.
                final ItemList<Object> records = new ItemList<>();
                records.addAll(bean.getData());
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onListLoaded(records, BaseNextKeyListPojo.nullIfEmpty(bean.getNextKey()), nextKey);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new RequestParams();
        params.put("nextKey", nextKey);
        AsyncHttpManager.requestWithParams("coinsRecord/list", params, HttpMethod.GET, taskListener).load();
    }

    /**
     * POSTs deviceId to machine/token and reads token, errCode and errMsg from the JSON reply into
     * a ClawToken.
     */
    public void fetchMachineToken(final String deviceId) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String completeUrl, JSONObject object) {
                try {
                    // opt* getters do not throw on missing keys: a missing errCode reads as 0 and
                    // a missing token reads as empty, so the check below decides success.
                    String tokenStr = object.optString("token");
                    int errCode = object.optInt("errCode");
                    String errStr = object.optString("errMsg");
                    final ClawToken token = new ClawToken();
                    token.token = tokenStr;
                    token.errCode = errCode;
                    token.errMsg = errStr;
                    // A token is delivered only when errCode is 0 and the token text is non-empty.
                    // A reply with errCode 0 but no token, or any non-zero errCode, goes to
                    // notifyError instead of onToken.
                    if (token.errCode == 0 && !TextUtils.isEmpty(token.token)) {
                        WorkerThreads.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onToken(token);
                                }
                            }
                        });
                    } else {
                        notifyError(new Exception("ERROR_MACHINE_TOKEN. info:" + token.token));
                    }

                } catch (Throwable e) {
                    notifyError(e);
                }
            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new RequestParams();
        try {
            params.put("deviceId", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("machine/token", params, HttpMethod.POST, taskListener).load();
    }

    /**
     * GET myDoll/undeliveredList for one grabId. The delivered list starts with the RequireBean
     * itself, followed by its successful grabs, so a list adapter sees one leading entry and then
     * one entry per grab.
     */
    public void fetchUndeliveredList(final int grabId) {
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener() {

            @Override
            public void onComplete(String completeUrl, Object object) {
                handleRequireBean(completeUrl, (RequireBean) object);
            }


            @Override
            public Object onStream(String streamUrl, InputStream inputStream) throws Throwable {
                return parseRequireBean(streamUrl, inputStream);
            }

            void handleRequireBean(String completeUrl, final RequireBean requireBean) {

                final ItemList items = new ItemList();
                if (requireBean != null) {
                    items.add(requireBean);
                }
                // successGrabs was checked non-null in parseRequireBean, so this adds zero or more
                // grab items after the bean.
                items.addAll(requireBean.getSuccessGrabs());
                try {
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // The bean is also passed on its own, along with
                                // hasSuccessGrabs(), so the listener need not look inside the
                                // list.
                                listener.onRequireLoaded(items, requireBean, requireBean.hasSuccessGrabs());
                            }
                        }
                    });

                } catch (Exception e) {
                    notifyError(e);
                }
            }


            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }


            @Override
            public boolean shouldCache() {
                return false;
            }


            RequireBean parseRequireBean(String completeUrl, InputStream in) throws Throwable {
                RequireBean res = LoganSquare.parse(in, RequireBean.class);
                if (res == null) {
                    throw new Exception("NULL");
                }

                if (res.getSuccessGrabs() == null) {
                    throw new Exception("LIST_NULL");
                }

                return res;
            }
        };

        Map<String, String> params = new RequestParams();
        try {
            // The int is sent as decimal text, for example 42 becomes "42".
            params.put("grabId", String.valueOf(grabId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("myDoll/undeliveredList", params, HttpMethod.GET, taskListener).load();
    }

            /**
             * POSTs the receiver's name, mobile, province, city and address for one grab to
             * myDoll/updateReceiverMsg. A reply whose success flag is 1 is reported through
             * onStart; any other reply is reported as an error carrying the full JSON text.
             */
            public void updateReceiverMessage(final String receiverName, final String receiverMobile, String province, String city, String address, final int grabId) {
            AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String completeUrl, JSONObject json) {
                try {
                    // optInt gives 0 when the key is absent, so a reply with no success field
                    // counts as a failure.
                    if (json.optInt("success") == 1) {
                        WorkerThreads.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStart();
                                }
                            }
                        });
                    } else {
                        notifyError(new Exception(json.toString()));
                    }

                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        Map<String, String> params = new RequestParams();
        try {
            params.put("receiverName", receiverName);
            params.put("receiverMobile", receiverMobile);
            params.put("province", province);
            params.put("city", city);
            params.put("address", address);
            // This endpoint takes the key grabid in lower case, unlike the grabId key sent to
            // myDoll/undeliveredList.
            params.put("grabid", String.valueOf(grabId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("myDoll/updateReceiverMsg", params, HttpMethod.POST, taskListener).load();
    }

    /**
     * POSTs free-text feedback to advice/context. A success flag of 1 is reported through
     * onFinish, and anything else through onError with the reply text.
     */
    public void submitAdvice(String adviceContext) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String completeUrl, JSONObject json) {
                try {
                    if (json.optInt("success") == 1) {
                        WorkerThreads.postToMainThread(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFinish();
                                }
                            }
                        });
                    } else {
                        // The exception message is the whole JSON reply, so the listener can show
                        // or log the server's own error fields.
                        notifyError(new Exception(json.toString()));
                    }

                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };

        // A plain HashMap is used here instead of RequestParams; requestWithParams takes either as
        // a Map.
        Map<String, String> params = new HashMap<>();
        params.put("adviceContext", adviceContext);

        AsyncHttpManager.requestWithParams("advice/context", params, HttpMethod.POST, taskListener).load();
    }

    /**
     * GET myDoll/deliveredOrReceived with the key grabid. The parsed ApplicationAlreadyBean is
     * passed whole to onAlreadyApplied, without wrapping it in an ItemList.
     */
    public void fetchDeliveredOrReceived(int grabId) {
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener() {

            @Override
            public void onComplete(String completeUrl, Object object) {
                handleApplicationAlready(completeUrl, (ApplicationAlreadyBean) object);
            }



            @Override
            public Object onStream(String streamUrl, InputStream inputStream) throws Throwable {
                return parseApplicationAlready(streamUrl, inputStream);
            }

            void handleApplicationAlready(String completeUrl, final ApplicationAlreadyBean applicationAlreadyBean) {

                try {
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {

                            if (listener != null) {
                                listener.onAlreadyApplied(applicationAlreadyBean);
                            }
                        }
                    });
                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }



            // Rejects a null bean and a bean whose successGrab is null, so onAlreadyApplied only
            // ever gets a bean with that field set.
            ApplicationAlreadyBean parseApplicationAlready(String completeUrl, InputStream in) throws Throwable {
                ApplicationAlreadyBean res = LoganSquare.parse(in, ApplicationAlreadyBean.class);
                if (res == null) {
                    throw new Exception("NULL");
                }

                if (res.getSuccessGrab() == null) {
                    throw new Exception("LIST_NULL");
                }

                return res;
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("grabid", String.valueOf(grabId));
        AsyncHttpManager.requestWithParams("myDoll/deliveredOrReceived", params, HttpMethod.GET, taskListener).load();
    }

    /**
     * POSTs the successGrabIds string as given, without splitting or checking it, to
     * myDoll/confirmApply. Success (flag 1) is reported through the listener's onComplete and
     * everything else through onError.
     */
    public void confirmApply(String successGrabIds) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {

            @Override
            public void onComplete(String completeUrl, JSONObject object) {
                try {
                    if (object.optInt("success") == 1) {
                        WorkerThreads.postToMainThread(new Runnable() {

                            @Override
                            public void run() {

                                if (listener != null) {
                                    listener.onComplete();
                                }
                            }
                        });
                    } else {
                        notifyError(new Exception(object.toString()));
                    }

                } catch (Exception e) {
                    notifyError(e);
                }
            }

            @Override
            public void onError(final Throwable t) {
                notifyError(t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("successGrabIds", successGrabIds);
        AsyncHttpManager.requestWithParams("myDoll/confirmApply", params, HttpMethod.POST, taskListener).load();
    }
}
