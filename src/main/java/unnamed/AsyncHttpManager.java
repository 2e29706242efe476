/*
 * Builds HTTP Request objects and turns them into AsyncHttpTask instances through a pluggable
 * RequestFactory. requestWithParams and request fill a Request through its builder and pass it to
 * execute. execute uses a no-op default factory unless setFactoryClass registered a class. In that
 * case one instance is created reflectively on first use, cached in a static field and reused from
 * then on. Any failure to create or use the custom factory falls back to the default, whose tasks
 * ignore every call.
 */
package unnamed;

import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.json.JSONObject;

public class AsyncHttpManager {

    private static final RequestFactory DEFAULT_FACTORY = new DefaultRequestFactory();
    /**
     * Set by setFactoryClass; while it is null, execute never touches the cached factory.
     */
    private static Class<? extends RequestFactory> factoryClass;
    /**
     * Lazily created instance of factoryClass; volatile so that a factory built on one thread is
     * seen by the others.
     */
    private static volatile RequestFactory factory;

    public static void setFactoryClass(Class<? extends RequestFactory> factoryClass) {
        AsyncHttpManager.factoryClass = factoryClass;
        // Dropping the cached instance makes execute build one of the new class on its next call.
        factory = null;
    }

    public static AsyncHttpTask requestWithParams(String url, Map<String, String> params, HttpMethod pol, AsyncHttpTaskListener listener) {
        return execute(Request.builder()
                .setUrl(url)
                .setParams(params)
                .setPolicy(pol)
                .build(), listener);
    }

    public static AsyncHttpTask request(String url, HttpMethod pol, AsyncHttpTaskListener listener) {
        return execute(Request.builder()
                .setUrl(url)
                .setPolicy(pol)
                .build(), listener);
    }

    public static AsyncHttpTask execute(Request request, AsyncHttpTaskListener listener) {
        AsyncHttpTask task = null;

        if (factoryClass == null) {
            task = DEFAULT_FACTORY.create(request, listener);
        } else {
            // The class needs a public no-argument constructor; if that constructor is missing or
            // throws, factory stays null.
            if (factory == null) {
                try {
                    Constructor<? extends RequestFactory> ctor = factoryClass.getConstructor();
                    factory = ctor.newInstance();
                } catch (final Throwable t) {
                    t.printStackTrace();
                }
            }

            try {
                // With a null factory this throws NullPointerException, which is caught so that
                // the default factory below takes over.
                task = factory.create(request, listener);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Covers both a factory that throws and one that returns null.
            if (task == null) {
                task = DEFAULT_FACTORY.create(request, listener);
            }
        }

        return task;
    }


    static class DefaultRequestFactory implements AsyncHttpManager.RequestFactory {
        private DefaultRequestFactory() {
        }

        @Override
        public AsyncHttpTask create(Request request, AsyncHttpTaskListener<?> listener) {
            // Returned tasks do nothing when loaded, so requests made without a custom factory
            // never reach the network.
            return new NoopTask<>();
        }
    }

    static class NoopTask<T> implements AsyncHttpTask<T> {

        private NoopTask() {
        }

        @Override
        public void load(boolean useDefaultThreadPool) {
        }

        @Override
        public void load() {
        }

        @Override
        public void setAsyncHttpTaskListener(AsyncHttpTaskListener<T> listener) {
        }
    }

    public static class Request {
        public String url;
        public JSONObject params;
        public Map<String, Object> queryParams;
        public Map<String, Object> headers;
        public HttpMethod policy;

        public static RequestBuilder builder() {
            return new RequestBuilder();
        }

        public static class RequestBuilder {
            private String url;
            private JSONObject params;
            private Map<String, Object> queryParams;
            private Map<String, Object> headers;
            /**
             * Requests built without setPolicy use HttpMethod.DEFAULT.
             */
            private HttpMethod policy = HttpMethod.DEFAULT;

            public RequestBuilder setUrl(String url) {
                this.url = url;
                return this;
            }

            public RequestBuilder setParams(Map<String, String> params) {
                // Map parameters are converted to a JSONObject once, when they are set.
                this.params = JsonUtils.toJson(params);
                return this;
            }

            public RequestBuilder setPolicy(HttpMethod policy) {
                this.policy = policy;
                return this;
            }

            public Request build() {
                Request request = new Request();
                request.url = url;
                request.params = params;
                request.queryParams = queryParams;
                request.headers = headers;
                request.policy = policy;
                return request;
            }

        }
    }

    public interface RequestFactory {

        AsyncHttpTask create(Request request, AsyncHttpTaskListener<?> listener);

    }
}
