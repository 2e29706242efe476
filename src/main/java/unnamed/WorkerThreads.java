/*
 * Runs background work on a cached thread pool and posts work to the main thread through a
 * Handler. ensureInitialized creates both lazily on first use, and creates them again once the
 * executor has fully terminated. The static fields are shared by all callers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class WorkerThreads {
    private static ExecutorService executor;
    private static Handler mainHandler;

    private static int availableCores = Runtime.getRuntime().availableProcessors();
    /**
     * Requires an executor created by an earlier execute or post call. It waits up to one second
     * for running tasks and then interrupts them. An interrupt during the wait is set again on the
     * calling thread.
     */
    public static void shutdownExecutor() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    public static void execute(Runnable r) {
        ensureInitialized();
        try {
            // If shutdown has begun but the pool has not yet terminated, the executor rejects the
            // task; the exception is caught and the task is dropped.
            executor.execute(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postToMainThread(final Runnable r) {
        ensureInitialized();
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    public static void postAtFrontOfQueue(final Runnable r) {
        ensureInitialized();
        if (mainHandler != null) {
            mainHandler.postAtFrontOfQueue(r);
        }
    }

    public static void postDelayed(Runnable r, int delayMillis) {
        ensureInitialized();
        mainHandler.postDelayed(r, delayMillis);
    }

    private static void ensureInitialized() {
        if (executor == null || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool(new PoolThreadFactory("nice-worker"));
            mainHandler = new Handler(Looper.getMainLooper());
            Log.d("Worker", "check init cores:" + availableCores);
        }
    }
}
