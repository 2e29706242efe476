/*
 * Sends voice call invitation requests to the server as POSTs through AsyncHttpManager, and none
 * of them is cached. Only invite reports back: its reply is parsed into a VoiceCallPojo, and the
 * call id or the failure reaches the InviteCallback on the main thread. The other requests share
 * one path, post, whose outcome is only logged, and most of them build their parameters with
 * callParams.
 */
package unnamed;

import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.VoiceCallPojo;
import com.torrarix.network.listeners.AsyncHttpTaskJSONListener;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The server's side of a voice call invitation: inviting a user (the reply carries the
 * invitation's id), the halfway reminder, and each end of it, by the caller (cancel, timeout,
 * hang-up) or by the callee (accept, reject, hang-up).
 */
public class CallInvitationManager {

    /**
     * Read when each posted result runs, not when invite is called, so setting it to null drops
     * any invite result still on its way.
     */
    private InviteCallback inviteCallback;

    public void setInviteCallback(InviteCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    public void invite(String uid) {
        AsyncHttpTaskListener taskListener = new AsyncHttpTaskListener() {

            @Override
            public Object onStream(String streamUrl, InputStream inputStream) throws Throwable {
                VoiceCallPojo pojo = LoganSquare.parse(inputStream, VoiceCallPojo.class);
                // A reply without an entity, or with a call id of 0 or less, counts as failed. The
                // thrown exception goes to onError with the server's message, or "NULL" when
                // nothing parsed.
                if (pojo == null || pojo.entity == null || pojo.entity.callId <= 0) {
                    throw new Exception(pojo == null ? "NULL" : pojo.message);
                }
                return pojo;
            }

            @Override
            public void onComplete(String completeUrl, Object object) {
                // The cast holds because onStream returns only a VoiceCallPojo whose entity
                // carries a positive id.
                final long callId = ((VoiceCallPojo) object).entity.callId;
                // Posted so the callback runs on the main thread, where callers can touch views.
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inviteCallback != null) {
                            inviteCallback.onInviteSucceed(callId);
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable t) {
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inviteCallback != null) {
                            inviteCallback.onInviteFailed(t);
                        }
                    }
                });
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        AsyncHttpManager.requestWithParams("voiceCall/invite", params, HttpMethod.POST, taskListener).load();
    }

    /**
     * Unlike the other calls, the invitation id arrives here as a string and goes out unchanged as
     * cid.
     */
    public void remind(String uid, String voiceCallId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("cid", voiceCallId);
        post("voiceCall/remind", params);
    }

    /** The caller ends the invitation: cancelled or unanswered. */
    public void reportEnd(long voiceCallId, CallEndReason reason) {
        post("voiceCall/end", callParams(voiceCallId, reason));
    }

    /** The callee answers the invitation. */
    public void replyInvitation(long voiceCallId, CallEndReason reason) {
        post("voiceCall/reply", callParams(voiceCallId, reason));
    }

    /** The caller hangs up. */
    public void cancelCall(long voiceCallId) {
        post("voiceCall/hangUp", callParams(voiceCallId, null));
    }

    /** The callee hangs up. */
    public void endCall(long voiceCallId) {
        post("voiceCall/hangUp", callParams(voiceCallId, null));
    }

    /**
     * Builds the cid parameter and, when a reason is given, adds the reason as the enum constant's
     * name. Hang-ups pass null and send cid alone.
     */
    private static Map<String, String> callParams(long voiceCallId, CallEndReason reason) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(voiceCallId));
        if (reason != null) {
            params.put("reason", reason.name());
        }
        return params;
    }

    /** Nobody waits for these replies: a failure is only logged. */
    private static void post(final String path, Map<String, String> params) {
        AsyncHttpTaskJSONListener taskListener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String completeUrl, JSONObject json) {
                // A reply whose success field is missing or not 1 is logged with the whole JSON;
                // optInt gives 0 for a missing field.
                if (json.optInt("success") != 1) {
                    Log.e("CallInvitationManager", path + " > " + json);
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e("CallInvitationManager", path, t);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        AsyncHttpManager.requestWithParams(path, params, HttpMethod.POST, taskListener).load();
    }
}
