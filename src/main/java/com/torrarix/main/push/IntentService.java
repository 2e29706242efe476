/*
 * Handles callbacks from the push SDK's GTIntentService. Process id, online state and command
 * results are only logged. A client id is stored in shared preferences under "user_cid" and
 * uploaded with the current user's uid: once on the first callback, and again whenever the id
 * differs from the stored one. Message bytes are parsed as JSON into a PushOSPFBean and passed to
 * PushMessageDispatcher.
 */
package com.torrarix.main.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.push.bean.PushOSPFBean;

import unnamed.ClientIdUploader;
import unnamed.PushMessageDispatcher;
import unnamed.SharedPrefManager;

public class IntentService extends GTIntentService {

	/**
	 * Holds the text of the most recent non-null payload; it is written in onReceiveMessageData
	 * and not read within this class.
	 */
	private String lastPayload;

	@Override
	public void onReceiveServicePid(Context context, int i) {
		Log.d("IntentService", "[onReceiveServicePid] -> i:" + i);
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e("IntentService", "[onReceiveClientId] -> clientid : " + clientid);
		User user = User.currentUser();
		// A null id or a user without a uid skips both storage and upload, and the "user_isUpload"
		// flag stays unset.
		if (clientid == null || TextUtils.isEmpty(user.uid)) {
			return;
		}
		// First upload path: with cid "A", this stores "A", uploads it and sets the flag; the
		// check below then reads "A" back, sees no change and does not upload twice. A later
		// callback with "B" skips this block but uploads at the change check.
		if (!SharedPrefManager.getInstance().getBoolean("user_isUpload", false)) {
			SharedPrefManager.getInstance().putString("user_cid", clientid);
			new ClientIdUploader().upload(clientid, String.valueOf(user.uid));
			SharedPrefManager.getInstance().putBoolean("user_isUpload", true);
		}
		String oldCid = SharedPrefManager.getInstance().getString("user_cid", null);
		if (oldCid != null && !clientid.equals(oldCid)) {
			// 获取到了新的cid
			SharedPrefManager.getInstance().putString("user_cid", clientid);
			new ClientIdUploader().upload(clientid, String.valueOf(user.uid));
		}
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		byte[] payload = msg.getPayload();
		if (payload == null) {
			Log.e("IntentService", "receiver payload = null");
		} else {
			try {
				lastPayload = new String(payload);
				// Any exception from parsing, logging or dispatch is caught below, so the message
				// is logged and then dropped.
				PushOSPFBean pushBean = LoganSquare.parse(new String(payload), PushOSPFBean.class);
				// The data fields are logged only when the payload has a "data" object.
				Log.e("IntentService", "pushBean -->> " + "\ttype:" + pushBean.type + (pushBean.data == null ? "" : "\tnickname:" + pushBean.data.nickname + "\tinviterId:" + pushBean.data.inviterId + "\tvoiceCallId:" + pushBean.data.voiceCallId));
				PushMessageDispatcher.dispatch(context, pushBean);
			} catch(Exception e) {
				e.printStackTrace();
				Log.e("IntentService", "[错误异常]-->> " + e.getMessage());
			}
		}
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.e("IntentService", "[onReceiveOnlineState] -> " + (online ? "true" : "false"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.e("IntentService", "[onReceiveCommandResult] -> " + cmdMessage);
	}

}
