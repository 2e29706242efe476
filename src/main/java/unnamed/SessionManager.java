package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the sequence numbers of socket requests; each number is used once, so a reply finds
 * its request by it.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    // Starts above the small numbers (room ids, command codes) that other senders put in the seq slot.
    private final AtomicInteger sequence = new AtomicInteger(10000);

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The number is incremented before it is returned, so the first is 10001. Past
     * Integer.MAX_VALUE it wraps to negative values.
     */
    public int nextSeqNum() {
        return sequence.incrementAndGet();
    }
}
