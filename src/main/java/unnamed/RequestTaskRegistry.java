/*
 * A singleton map from sequence number to waiting request, with one timeout runnable per request.
 * register stores a task and schedules its timeout, using the task itself as the token. findTask
 * takes the task out and cancels that timeout. The timeout acts only if the task is still the one
 * stored. Every map access is synchronized on the instance. init must run before register, and
 * before findTask finds a task, because both use mainHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.solrinix.socket.data.FrameHeader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * Requests waiting for a reply, by sequence number; a request with no reply in 15 seconds fails
 * with a TimeoutException on the main thread.
 */
public class RequestTaskRegistry {

    private static final int TIMEOUT_MS = 15000;

    private final Map<Integer, RequestTask> tasks = new HashMap<>();

    private Handler mainHandler;

    private RequestTaskRegistry() {
    }

    static final class InstanceHolder {
        private static final RequestTaskRegistry instance = new RequestTaskRegistry();
    }

    public static RequestTaskRegistry getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public synchronized void register(final RequestTask task) {
        final int seqNum = task.getRequest().seqNum;
        RequestTask old = tasks.put(seqNum, task);
        // A duplicate sequence number replaces the earlier task, and that task's pending timeout
        // is removed by its token.
        if (old != null) {
            mainHandler.removeCallbacksAndMessages(old);
        }
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // This is an identity check: if a reply took the task, or a newer task holds the
                // number, the timeout does nothing.
                if (remove(seqNum, task)) {
                    ResponseCallback<?> cb = task.getCallback();
                    if (cb != null) {
                        // The failure carries a null response and a TimeoutException.
                        cb.onFailure(null, new TimeoutException("no reply to " + task.getRequest()));
                    }
                }
            }
        }, task, SystemClock.uptimeMillis() + TIMEOUT_MS);
    }

    private synchronized boolean remove(int seqNum, RequestTask task) {
        if (tasks.get(seqNum) == task) {
            tasks.remove(seqNum);
            return true;
        }
        return false;
    }

    /**
     * Takes out the request that the reply's sequence number answers, or returns null.
     */
    public synchronized RequestTask findTask(FrameHeader header) {
        RequestTask task = tasks.remove(header.seqNum);
        if (task != null) {
            mainHandler.removeCallbacksAndMessages(task);
        }
        return task;
    }
}
