/*
 * Runs one OkHttp request per task and reports the outcome to an AsyncNetworkListener. The
 * constructor builds the Request at once, reading the Context from the static environment
 * provider, so setEnvironmentProvider must run first. execute runs a RequestExecutor, on a worker
 * thread when called from the main thread. That executor keeps one static client for all tasks,
 * rebuilt when the params map changes, and adds a per-uri proxy. notifyListener then runs
 * ResponseNotifier directly or on the main thread, which calls onComplete or onError.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.torrarix.network.AsyncNetworkListener;
import com.torrarix.network.exceptions.EmptyResponseException;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OkHttpAsyncTask implements NetworkTask {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Both are set lazily on the first buildClient call and then installed on every client built
     * afterwards by any task.
     */
    private static volatile X509TrustManager trustManager = null;
    private static volatile SSLSocketFactory socketFactory = null;

    /**
     * Static and shared by every task. The constructor and each RequestExecutor read it, so it
     * must be set before any task is created.
     */
    private static NetworkTask.Environment environmentProvider;

    private Headers headers;
    /**
     * An empty url makes execute do nothing.
     */
    private String url = "";
    private String description = "";
    private AsyncNetworkListener listener;
    private Request request = null;
    /**
     * Holds the optional timeout overrides read by buildClient. It is also compared with equals
     * against the previous map to decide whether the shared client is rebuilt.
     */
    private Map<String, Object> params;

    /**
     * Any failure while building is only printed and leaves request null, so execute then does
     * nothing. DEFAULT sends a form POST when JSON is given, otherwise a GET.
     */
    public OkHttpAsyncTask(String url, JSONObject jsonObject, Map<String, Object> params, HttpMethod type, Headers headers) {
        this.url = url;
        this.params = params;
        this.headers = headers;

        try {
            // A null type throws NullPointerException from the switch, which the catch swallows,
            // leaving request null. POST with a null jsonObject still builds a POST, with an empty
            // form body.
            switch (type) {
                case DEFAULT:
                    if (jsonObject == null) {
                        request = buildGetRequest();
                    } else {
                        request = buildFormRequest(jsonObject);
                    }
                    break;
                case GET:
                    request = buildGetRequest();
                    break;
                case POST:
                    request = buildFormRequest(jsonObject);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEnvironmentProvider(NetworkTask.Environment environmentProvider) {
        OkHttpAsyncTask.environmentProvider = environmentProvider;
    }

    // 如果客户端已经创建，这将重用该实例
    private static OkHttpClient buildClient(Context context, OkHttpClient client, HostnameVerifier hostnameVerifier, Map<String, Object> params) {

        // The defaults come from NetworkUtils, and each one can be replaced from params.
        int connectTimeout = NetworkUtils.getConnectTimeout(context);
        int writeTimeout = NetworkUtils.getWriteTimeout(context);
        int readTimeout = NetworkUtils.getWriteTimeout(context);

        try {
            if (params != null) {
                if (params.containsKey("key_config_connect_timeout")) {
                    int connectTimeoutParams = (int) params.get("key_config_connect_timeout");
                    // An override counts only above 1000 ms, so 500 is ignored and 5000 is used.
                    // The value must unbox as an Integer. Otherwise the ClassCastException ends
                    // the whole block, so later keys are not read either.
                    if (connectTimeoutParams > 1 * 1000) {
                        connectTimeout = connectTimeoutParams;
                    }
                }

                if (params.containsKey("key_config_read_timeout")) {
                    int readTimeoutParams = (int) params.get("key_config_read_timeout");
                    if (readTimeoutParams > 1 * 1000) {
                        readTimeout = readTimeoutParams;
                    }
                }

                if (params.containsKey("key_config_write_timeout")) {
                    int writeTimeoutParams = (int) params.get("key_config_write_timeout");
                    if (writeTimeoutParams > 1 * 1000) {
                        writeTimeout = writeTimeoutParams;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When an existing client is given, it is copied, and the interceptor and verifier below
        // apply only to a brand-new builder. The timeouts always apply.
        OkHttpClient.Builder builder = client != null ? client.newBuilder() : new OkHttpClient.Builder()
                .addNetworkInterceptor(new UserAgentInterceptor(UserAgent.buildUserAgent(context)))
                .hostnameVerifier(hostnameVerifier);
        // The timeouts are in milliseconds and are set whether the builder is new or copied.
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);

        if (trustManager == null) {
            trustManager = SslUtils.getTrustManager(SslUtils.loadTrustMaterial());
        }

        // The SslUtils factory is kept only if building the TLS context below fails. Otherwise it
        // is replaced by a context backed by the shared trust manager.
        if (socketFactory == null) {
            socketFactory = SslUtils.getSocketFactory(SslUtils.loadTrustMaterial());

            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                socketFactory = sslContext.getSocketFactory();
            } catch (Throwable e) {
                e.printStackTrace();
                DebugUtils.logException(e);
            }
        }

        // The same socket factory and trust manager go into every client this method builds.
        builder.sslSocketFactory(socketFactory, trustManager);
        return builder.build();
    }

    /**
     * getMethod looks up a public onComplete(NetworkRequest, NetworkResponse) on the listener's
     * runtime class. If none exists, NoSuchMethodException propagates to the caller, and every
     * caller catches it and prints it.
     */
    private static void notifyListener(String url, int statusCode, String reason, ContentType contentType, InputStream stream, AsyncNetworkListener listener) throws Exception {
        Method method = listener.getClass().getMethod("onComplete", NetworkRequest.class, NetworkResponse.class);
        boolean runDirectly = ReflectionUtils.runsOnCallingThread(method);
        Runnable responseNotifier = new ResponseNotifier(url, statusCode, reason, contentType, stream, listener);
        if (runDirectly) {
            responseNotifier.run();
        } else {
            WorkerThreads.postToMainThread(responseNotifier);
        }
    }

    @Override
    public void setListener(AsyncNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        // When the url is empty or the constructor failed to build a request, nothing runs and the
        // listener hears nothing.
        if (!url.isEmpty() && request != null) {
            // 在主线程调用时交给工作线程执行，否则在当前线程执行
            Runnable runnable = new RequestExecutor(request, listener, environmentProvider, params);
            if (AndroidUtils.isMainThread()) {
                WorkerThreads.execute(runnable);
            } else {
                runnable.run(); // 只在当前线程调用run
            }
        }
    }

    /**
     * Keys pass through a TreeMap, so the form fields are sent sorted. For example,
     * {"b":1,"a":[..]} sends a first, with the array converted by JsonUtils, then b as "1". If
     * reading the JSON fails partway, the keys read so far are still sent.
     */
    private Request buildFormRequest(JSONObject jsonObject) throws Exception {
        FormBody.Builder builder = new FormBody.Builder();

        Map<String, String> keyValues = new TreeMap<>();
        if (jsonObject != null) {
            Iterator iterator = jsonObject.keys();
            try {
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (jsonObject.get(key) instanceof JSONArray) {
                        // 要寄回服务器，把JSONArray字符串
                        keyValues.put(key, JsonUtils.toJsonString(jsonObject.getJSONArray(key)));
                    } else
                        keyValues.put(key, jsonObject.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Iterator<Map.Entry<String, String>> iterator = keyValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.add(entry.getKey(), entry.getValue());
            // Each field is logged with its value.
            DebugUtils.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("[%s] >>>>>> POST >>>>>> %s=%s", url, entry.getKey(), entry.getValue()));
        }

        FormBody requestBody = builder.build();
        return newRequestBuilder().post(requestBody).build();
    }

    private Request buildGetRequest() throws Exception {
        DebugUtils.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("[%s] >>>>>> GET >>>>>>", url));
        return newRequestBuilder().get().build();
    }

    private Request.Builder newRequestBuilder() throws Exception {
        Context context = environmentProvider.getContext();
        // In OkHttp, headers(...) replaces every header the NetworkUtils builder had already set
        // with this task's headers.
        return NetworkUtils.newRequestBuilder(context, UserAgent.buildUserAgent(context)).url(url).headers(headers);
    }


    /**
     * One instance per execute call. The static client and params it keeps are shared by every
     * task in the process.
     */
    static class RequestExecutor implements Runnable {
        private static boolean clientInitialized = false;

        /**
         * sharedParams records the params the current sharedClient was built with.
         */
        private static volatile OkHttpClient sharedClient;
        private static volatile Map<String, Object> sharedParams; // 跟踪以前使用过的params，这样当他们回来时我们能够侦测出变化和重建的okclient

        private Request request;
        private HostnameVerifier verifier;
        private AsyncNetworkListener listener;
        private Environment environment;
        private Map<String, Object> params;

        RequestExecutor(Request request, AsyncNetworkListener listener, Environment environment, Map<String, Object> params) {
            this.request = request;
            this.listener = listener;
            this.environment = environment;
            this.verifier = new DebugHostnameVerifier(request);
            this.params = params;
        }

        /**
         * Rebuilds when there is no client yet, or when the params differ from those of the last
         * build. For example, {read: 5000} after null gives true, and null after null gives false.
         * Maps are compared with equals, so an equal new map reuses the client.
         */
        private boolean needsClientRebuild() {
            // 第一次使用该客户端还没有参数
            if (sharedClient == null) {
                return true;
            }

            // 客户端已经使用和参数是相同的
            if (sharedParams != null && sharedParams.equals(params)) {
                return false;
            }

            // 客户端使用到现在没有参数，但参数是准备好了
            if (sharedParams == null && params == null) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void run() {
            int statusCode = 0;
            String responseMessage = "";
            ContentType contentType = null;
            Response response;

            // If buildClient throws, sharedParams is left unchanged and the old client, possibly
            // null, stays in use.
            if (needsClientRebuild()) {
                try {
                    // Passing the old client means its settings are copied, with only the timeouts replaced.
                    sharedClient = buildClient(environment.getContext(), sharedClient, verifier, params);
                    sharedParams = params;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // The parsed uri is used for the proxy lookup, the log line and the url reported to
            // the listener.
            Uri uri = Uri.parse(request.url().toString());

            InputStream stream;
            try {
                Request requestRewrite = request.newBuilder().url(uri.toString()).build();

                String proxyInfo = "DIRECT";
                OkHttpClient callClient = sharedClient;
                // A proxy client comes from newBuilder on the shared client, so it keeps the
                // shared client's settings and only adds the proxy. Without an environment or
                // proxy, the call goes direct.
                if (environment != null) {
                    Proxy proxy = environment.getProxy(uri);
                    if (proxy != null) {
                        proxyInfo = ((InetSocketAddress) proxy.address()).toString();
                        if (sharedClient != null) {
                            callClient = sharedClient.newBuilder().proxy(proxy).build();
                        }
                    }
                }

                DebugUtils.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("[%s] >>>>>> REWRITE [proxy:%s] >>>>>> [%s]", uri.getHost(), proxyInfo, uri.getHost()));
                // The call is synchronous. A null sharedClient fails here with an exception that
                // is handled below like any other failure.
                response = callClient.newCall(requestRewrite).execute();
                statusCode = response.code();
                responseMessage = response.message();
                contentType = ContentType.parse(response.body().contentType().toString());
                stream = response.body().byteStream();
            } catch (SSLHandshakeException e) {
                DebugUtils.logException(e.getCause());
                DebugUtils.logException(e);
                if (!request.method().equals("HEAD")) {
                    try {
                        notifyListener(uri.toString(), statusCode, responseMessage, contentType, null, listener);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
                return;
            } catch (AssertionError e) {
                e.printStackTrace();
                if (!request.method().equals("HEAD")) {
                    try {
                        notifyListener(uri.toString(), statusCode, responseMessage, contentType, null, listener);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.logException(e);
                if (!request.method().equals("HEAD")) {
                    try {
                        notifyListener(uri.toString(), statusCode, responseMessage, contentType, null, listener);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
                return;
            } catch (Throwable e) {
                if (!request.method().equals("HEAD")) {
                    try {
                        notifyListener(uri.toString(), statusCode, responseMessage, contentType, null, listener);
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
                throw e;
            }

            // The open body stream is handed to the listener through NetworkResponse and is not
            // closed here. On a HEAD request nothing is sent.
            if (!request.method().equals("HEAD")) {
                try {
                    notifyListener(uri.toString(), statusCode, responseMessage, contentType, stream, listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static class ResponseNotifier implements Runnable {
        private String url;
        private AsyncNetworkListener listener;
        private InputStream stream;
        private int statusCode;
        private String statusMessage;
        private ContentType contentType;

        public ResponseNotifier(String url, int statusCode, String statusMessage, ContentType contentType, InputStream stream, AsyncNetworkListener listener) {
            this.url = url;
            this.stream = stream;
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // Any status other than 200 is sent to ErrorReporter. A response with a stream
                // still goes to onComplete, so a 404 with a body arrives as a completion.
                if (statusCode != 200) {
                    String message = "" + statusCode + " " + (statusMessage == null ? "" : statusMessage);
                    ErrorReporter.report(new Exception(message));
                }
                if (stream != null) {
                    if (listener != null) {
                        NetworkRequest request = NetworkRequest.builder()
                                .setUri(Uri.parse(url))
                                .build();
                        NetworkResponse response = NetworkResponse.builder()
                                .setStream(stream)
                                .setStatusCode(statusCode)
                                .setContentType(contentType)
                                .build();
                        listener.onComplete(request, response);
                    }
                } else {
                    if (listener != null) {
                        // Status 0 means no response was received, which gives
                        // EmptyResponseException. Any other status gives a message such as "url
                        // 500 Internal Server Error".
                        if (statusCode == 0) {
                            DebugUtils.log(Log.DEBUG, "AsyncHttpTaskOKHttp", String.format("Empty Response url:%s", url));
                            listener.onError(new EmptyResponseException(url));
                        } else {
                            String message = url + " " + statusCode + " " + (statusMessage == null ? "" : statusMessage);
                            listener.onError(new Exception(message));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.logException(e);
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    }

    /**
     * Logs the checked host next to its request's host and defers to the platform's default
     * verifier. It is installed only on a newly created client builder and rebuilds copy it, so
     * the request it logs is the one whose executor first built the shared client.
     */
    static class DebugHostnameVerifier implements HostnameVerifier {
        private Request request;

        public DebugHostnameVerifier(Request request) {
            this.request = request;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            DebugUtils.log(Log.VERBOSE, "AsyncHttpTaskOKHttp", "verify " + hostname + " " + request.url().host());
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
