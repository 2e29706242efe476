/*
 * Thread factory that names each thread after its pool plus a counter: pool-0, pool-1 and so on,
 * in creation order.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PoolThreadFactory implements ThreadFactory {
    private String poolName = "app-pool";
    private int threadCounter = 0;

    public PoolThreadFactory(String poolName) {
        this.poolName = poolName;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, poolName + "-" + (threadCounter++));
    }
}
