/*
 * Thread factory that names threads prefix-0, prefix-1, and so on. Each thread sets its Android
 * process priority before running its task, and a failure to set the priority is ignored.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private String namePrefix = "nice-pool";
    private int threadCount = 0;
    private final int priority;

    public PriorityThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Runnable r2 = new Runnable() {
            public void run() {
                try {
                    android.os.Process.setThreadPriority(priority);
                } catch (Throwable t) {
                }
                r.run();
            }
        };
        return new Thread(r2, namePrefix + "-" + threadCount++);
    }
}
