/*
 * Posts the push client id with the user's uid to push/clientId, without caching. The outcome,
 * success or error, is only written to the log, so a failed upload is not retried here.
 */
package unnamed;

import android.util.Log;

import com.torrarix.network.listeners.AsyncHttpTaskJSONListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tells the server which push client id reaches a user, so its pushes (a call invitation) find
 * this device.
 */
public class ClientIdUploader {

    public void upload(String clientId, String uid) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String completeUrl, JSONObject json) {
                // Any reply, whatever its success field, is only logged at info level.
                Log.i("ClientIdUploader", "[upload] > " + json);
            }

            @Override
            public void onError(Throwable t) {
                Log.e("ClientIdUploader", "[upload]", t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("cid", clientId);
        params.put("uid", uid);
        AsyncHttpManager.requestWithParams("push/clientId", params, HttpMethod.POST, taskListener).load();
    }
}
