/*
 * Singleton that queues outgoing socket requests on a dedicated background thread and routes
 * incoming frames. init must run first: it stores the context, creates the HandlerThread-backed
 * RequestHandler, checks the socket service and initializes the task registry, and sendRequest
 * needs that handler. dispatch splits frames by type. Types below 128 are server pushes turned
 * into EventBus events, while 128 and above are replies matched through the registry to their
 * RequestTask and delivered to its callback.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import com.solrinix.socket.data.FrameHeader;
import com.solrinix.socket.data.RequestMessage;

import org.greenrobot.eventbus.EventBus;

public class HadesRequestManager {

    private HadesRequestManager(){

    }

    static final class InstanceHolder {
        private static final HadesRequestManager INSTANCE = new HadesRequestManager();
    }

    private Context context;

    public void init(Context context){

        this.context = context;

        startWorkerThread();

        HadesAppUtil.checkSocketConnection(context);

        RequestTaskRegistry.getInstance().init(this.context);
    }

    private void startWorkerThread(){
        HandlerThread handlerThread = new HandlerThread("HadesRequestManager");
        handlerThread.start();
        // The handler is bound to the new thread's looper, so enqueued tasks run off the caller's
        // thread.
        requestHandler = new RequestHandler(handlerThread.getLooper());
    }

    public static HadesRequestManager getInstance(){
       return InstanceHolder.INSTANCE;
    }

    private RequestHandler requestHandler;

    public synchronized void sendRequest(RequestMessage requestMessage){
        sendRequest(requestMessage, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized void sendRequest(RequestMessage requestMessage, ResponseCallback<?> cb){
        RequestTask requestTask = new RequestTask(requestMessage, cb);
        requestHandler.enqueue(requestTask);
    }

    /**
     * Type 2 carries a machine status and type 4 a status result, each read from the first body
     * byte; other types are ignored.
     */
    private void handleServerRequest(FrameHeader frameHeader, byte[] body){
        try {
            // new String(body) throws on a null body; the catch keeps a logging failure from
            // stopping frame handling.
            Log.i("HadesRequestManager", "[handleServerRequest] >>> frameHeader = " + frameHeader + ";\tbody = " + new String(body));
        }catch (Exception e){
            e.printStackTrace();
        }

        int status;

        switch (frameHeader.type){
            case 2:
                // & 0xff reads the byte as unsigned, so byte -1 becomes 255; an empty or null body
                // gives 0.
                status = body != null && body.length > 0 ? body[0] & 0xff : 0;
                EventBus.getDefault().post(new MachineTypeEvent(status));
                break;
            case 4:
                status = body != null && body.length > 0 ? body[0] & 0xff : 0;
                EventBus.getDefault().post(new StatusEvent(status));
                break;
            default:
                break;
        }
    }

    private void handleClientRequest(FrameHeader frameHeader, byte[] body){

        // The registry resolves this reply's header to the task that sent it, or returns null when
        // none matches, in which case the frame is dropped.
        RequestTask requestTask = RequestTaskRegistry.getInstance().findTask(frameHeader);

        try {
            Log.i("HadesRequestManager", "[handleClientRequest] >>> frameHeader = " + frameHeader + ";\trequestTask = " + requestTask + ";\tbody = " + new String(body));
        }catch (Exception e){
            e.printStackTrace();
        }

        if (requestTask != null){
            ResponseCallback cb = requestTask.getCallback();
            if (cb != null){
                // Type 128 is a success reply parsed by the callback, and 129 is a failure whose
                // body becomes both the HadesBody and the exception message; other types are
                // dropped.
                switch (frameHeader.type){
                    case 128:
                        try {
                            cb.onResult(frameHeader.seqNum, cb.parse(body));
                        }catch (Throwable e){
                            // Errors from parse or from onResult itself are reported as a failure
                            // with no body.
                            cb.onFailure(null, e);
                        }
                        break;
                    case 129:
                        try {
                            cb.onFailure(new HadesBody(body), new Exception(new String(body)));
                        }catch (Exception e){
                            cb.onFailure(null, e);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void dispatch(FrameHeader frameHeader, byte[] body){

        // types below 128 are pushed by the server, the others answer client requests
        if (frameHeader.type < 128){
            handleServerRequest(frameHeader, body);
        }else {
            handleClientRequest(frameHeader, body);
        }

    }
}
