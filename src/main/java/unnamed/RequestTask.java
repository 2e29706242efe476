package unnamed;

import com.solrinix.socket.data.RequestMessage;

/**
 * A request sent over the socket and the callback that waits for its reply.
 */
public class RequestTask {

    /**
     * Its seqNum is the key the registry files the task under.
     */
    private final RequestMessage request;

    /**
     * May be null; a timeout then drops the task without reporting any failure.
     */
    private final ResponseCallback<?> callback;

    public RequestTask(RequestMessage request, ResponseCallback<?> callback) {
        this.request = request;
        this.callback = callback;
    }

    public RequestMessage getRequest() {
        return request;
    }

    public ResponseCallback<?> getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "RequestTask{" +
                "request=" + request +
                ", callback=" + callback +
                '}';
    }
}
