package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Registers each request by its sequence number and writes it to the socket, in queue order.
 */
public class RequestHandler extends Handler {

    public RequestHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                RequestTask task = (RequestTask) msg.obj;
                // The task is registered before it is sent, so a quick reply still finds it by
                // sequence number. One looper keeps sends in enqueue order.
                RequestTaskRegistry.getInstance().register(task);
                SocketManager.sendPacket(task.getRequest());
                break;
        }
    }

    public void enqueue(RequestTask task) {
        sendMessage(obtainMessage(1, task));
    }
}
