/*
 * Thread factory that names each new thread with the given prefix, a hyphen and a counter that
 * starts at 0, for example hades-worker-0, hades-worker-1.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private String namePrefix = "hades-pool";
    private int threadNumber = 0;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + '-' + threadNumber++);
    }
}
