/*
 * Supplies the image pipeline's executors. One two-thread pool serves both disk reads and writes,
 * the decode and background pools are sized by networkThreadCount, and a single-thread pool
 * handles light work. Each getter returns the same executor on every call.
 */
package unnamed;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultExecutorSupplier implements ExecutorSupplier {
    private final Executor ioExecutor;
    private final Executor decodeExecutor;
    private final Executor backgroundExecutor;
    private final Executor lightweightExecutor;

    public DefaultExecutorSupplier(int networkThreadCount) {
        // One factory feeds three pools, so their threads share a name counter
        // (fresco-background-0, -1, ...). Each of those threads passes priority 10 to
        // Process.setThreadPriority before running.
        PriorityThreadFactory backgroundThreadFactory = new PriorityThreadFactory("fresco-background", 10);
        ioExecutor = Executors.newFixedThreadPool(2, new PoolThreadFactory("fresco-io"));
        decodeExecutor = Executors.newFixedThreadPool(networkThreadCount, backgroundThreadFactory);
        backgroundExecutor = Executors.newFixedThreadPool(networkThreadCount, backgroundThreadFactory);
        lightweightExecutor = Executors.newFixedThreadPool(1, backgroundThreadFactory);
    }

    @Override
    public Executor forLocalStorageRead() {
        return ioExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return ioExecutor;
    }

    @Override
    public Executor forDecode() {
        return decodeExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
        return backgroundExecutor;
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return lightweightExecutor;
    }
}
