package unnamed;

/**
 * The HttpURLConnection-based task. No request goes through it, so the environment (context,
 * proxy) that the app hands it is not kept.
 */
public class HttpUrlAsyncTask {

    /**
     * The provider is dropped, so calling this has no effect.
     */
    public static void setEnvironmentProvider(NetworkTask.Environment environmentProvider) {
    }
}
