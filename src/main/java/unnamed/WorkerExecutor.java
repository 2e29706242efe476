/*
 * Shared static executor for background work: an unbounded cached pool of hades-worker threads,
 * plus a main-thread Handler for delayed tasks. Both are created on first use.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerExecutor {

    private static int cpuCount = Runtime.getRuntime().availableProcessors();

    private static ExecutorService executor;
    private static Handler handler;

    public static void execute(Runnable runnable) {
        ensureInit();
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delayed tasks run on the main thread, not on the pool, after the given number of
     * milliseconds.
     */
    public static void executeDelayed(Runnable runnable, final int delayed) {
        ensureInit();
        handler.postDelayed(runnable, delayed);
    }

    private static void ensureInit() {
        // The pool and handler are recreated only when the pool has terminated. A pool that is
        // shut down but still running tasks is not replaced, and execute then swallows the
        // rejection.
        if (executor == null || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool(new NamedThreadFactory("hades-worker"));
            handler = new Handler(Looper.getMainLooper());
            Log.d("Worker", "check init cores:" + cpuCount);
        }
    }

}
