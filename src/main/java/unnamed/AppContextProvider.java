/*
 * A process-wide holder that is filled through init with a Builder: set the context, optionally
 * set a charset, then pass the builder to init. Until init runs, getContext returns null and
 * getCharset returns UTF-8.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;

/**
 * Holds the application context and the charset of request bodies for the socket layer.
 */
public class AppContextProvider {

    private Context context;
    private Charset charset = Charset.forName("UTF-8");

    private AppContextProvider() {
    }

    /**
     * The JVM loads this holder, and so creates the single instance, only on the first getInstance
     * call.
     */
    static final class InstanceHolder {
        private static final AppContextProvider instance = new AppContextProvider();
    }

    public static AppContextProvider getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Builder builder) {
        this.context = builder.context;
        // A builder without a charset keeps the current one, UTF-8 unless an earlier init changed
        // it, while the context is always overwritten, even with null.
        if (builder.charset != null) {
            this.charset = builder.charset;
        }
    }

    public Context getContext() {
        return context;
    }

    public Charset getCharset() {
        return charset;
    }

    public static class Builder {
        private Context context;
        private Charset charset;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCharset(Charset charset) {
            this.charset = charset;
            return this;
        }

        /** Nothing reads the debug flag, so it is not kept. */
        public Builder setDebug(boolean debug) {
            return this;
        }
    }
}
