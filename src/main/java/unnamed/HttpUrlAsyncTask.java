package unnamed;

/**
 * The HttpURLConnection-based task; holds the environment (context, proxy) its requests use.
 */
public class HttpUrlAsyncTask {
    private static AsyncNetworkTask2.Environment2 environmentProvider;

    public static void setEnvironmentProvider(AsyncNetworkTask2.Environment2 environmentProvider) {
        HttpUrlAsyncTask.environmentProvider = environmentProvider;
    }
}
