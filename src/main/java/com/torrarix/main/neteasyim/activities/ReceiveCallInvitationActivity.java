/*
 * Runs the incoming voice-call screen. On creation it reports the invitation to VoiceCallManager,
 * vibrates and rings, and starts a one-minute answer timeout once the record-audio permission is
 * held or granted. Accepting stops the alerts, replies ACCEPT and accepts through AVChatManager,
 * then hands over to the main screen. Rejecting, timing out or refusing the permission ends the
 * call and hangs up, and each hang-up callback resets VoiceCallManager and finishes. The timer,
 * ringPlayer and vibrating flag are shared state that the exit paths and onDestroy tear down.
 */
package com.torrarix.main.neteasyim.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.network.images.SquareDraweeView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallFinishEvent;
import unnamed.CalleeAcceptEvent;
import unnamed.CallEndReason;
import unnamed.CallInvitationManager;
import unnamed.AlertDialogHelper;
import unnamed.ErrorReporter;
import unnamed.PermissionHelper;
import unnamed.VibratorHelper;
import unnamed.VoiceCallManager;

/**
 * The protected fields are filled by ReceiveCallInvitationActivity_: callEntity from the launch
 * intent before this onCreate runs, and the three views only after setContentView.
 */
public class ReceiveCallInvitationActivity extends BaseActivity {

    private static final String TAG = ReceiveCallInvitationActivity.class.getSimpleName();

    protected VoiceCallEntity callEntity;

    protected SquareDraweeView avatarView;

    protected TextView nameView;

    protected TextView descView;

    private MediaPlayer ringPlayer;
    /**
     * Set by startVibrate so that stopVibrate cancels only a vibration this screen started;
     * repeated stop calls from accept, reject and onDestroy then do nothing.
     */
    private boolean vibrating = false;

    // Hangs up the invitation if it is not answered within a minute
    private CountDownTimer timeoutTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Logs whole seconds left, e.g. 59500 ms remaining logs 59.
            Log.i(TAG, "[CountDownTimer] call > " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // On expiry the invitation is hung up; the ring and vibration are stopped in onDestroy
            // once the hang-up finishes the screen.
            try {
                showToastRes(R.string.tips_receive_invitation_timeout);
                hangUpSafely();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // callEntity was injected by the subclass before this onCreate, so the manager receives
        // the parsed extra, or null when the intent carried none.
        VoiceCallManager.getInstance().onInvitationReceived(callEntity);
        // The timeout starts only after the permission is confirmed, so no countdown runs while
        // the permission dialog is open.
        checkAudioPermission();
        startVibrate();
        playRing(this, R.raw.bg_wait_answer);
    }

    /**
     * Back is swallowed, so the invitation ends only by accept, reject, timeout, permission
     * refusal or a CallFinishEvent.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including the event and error paths, so all exits use the
        // same slide-out animation.
        overridePendingTransition(R.anim.activity_hold_in, R.anim.activity_bottom_out);
    }

    /**
     * Called once the views are bound; the avatar is set only for a non-empty URL, and a null or
     * empty nickname shows as an empty name.
     */
    protected void updateCallerInfo() {
        if (callEntity != null && callEntity.getUser() != null) {
            if (!TextUtils.isEmpty(callEntity.getUser().avatar)) {
                avatarView.setUri(Uri.parse(callEntity.getUser().avatar));
            }
            nameView.setText(TextUtils.isEmpty(callEntity.getUser().nickname) ? "" : callEntity.getUser().nickname);
        }
    }

    /**
     * The timer is cancelled and nulled first so a late permission result cannot restart it, and
     * the alerts stop before the SDK call. The ACCEPT reply is sent before accept2 reports its
     * outcome.
     */
    protected void acceptCall() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        stopVibrate();
        stopRing();
        sendCallResponse(CallEndReason.ACCEPT);
        MobclickAgent.onEvent(this, "PLAY_TOGETHER_BTN_INVITE_FRIEND_ACCEPT");

        // RTC is enabled and the speaker switched on before accepting, so the call starts with the
        // speaker on.
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setSpeaker(true);

        AVChatManager.getInstance().accept2(callEntity.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "[onAcceptInvitationClick] onSuccess");
                openVoiceCallScreen();
            }

            @Override
            public void onFailed(int code) {
                Log.i(TAG, "[onAcceptInvitationClick] onFailed > " + code);
                // Failure codes are reported as an exception message, e.g. code 408 becomes
                // ACCEPT_VOICE_CALL_CODE_408.
                ErrorReporter.report(new Exception("ACCEPT_VOICE_CALL_CODE_" + code));
                handleAcceptError();
            }

            @Override
            public void onException(Throwable e) {
                ErrorReporter.report(e);
                handleAcceptError();
                Log.e(TAG, "[onAcceptInvitationClick] onException", e);
            }
        });
    }

    protected void rejectCall() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        stopVibrate();
        stopRing();
        MobclickAgent.onEvent(this, "PLAY_TOGETHER_BTN_INVITE_FRIEND_REFUSE");
        // The REJECT reply is followed by hangUpSafely, which also ends the call through
        // CallInvitationManager and AVChatManager.
        sendCallResponse(CallEndReason.REJECT);

        // An entity without a user object falls back to an empty name, as in updateCallerInfo.
        String message = String.format(
                getResources().getString(R.string.tips_reject_call_invitation_self),
                callEntity.getUser() != null ? callEntity.getUser().nickname : "");
        showToast(message);
        hangUpSafely();
    }

    /**
     * Replies only for a positive voice call id; a null entity or an id of 0 or below sends
     * nothing.
     */
    private void sendCallResponse(CallEndReason endReason) {
        if (callEntity != null && callEntity.getVoiceCallId() > 0) {
            new CallInvitationManager().replyInvitation(callEntity.getVoiceCallId(), endReason);
        }
    }

    /**
     * Resets the manager and finishes directly, without hangUpCall, so no endCall or hangUp2 is
     * issued after a failed accept.
     */
    private void handleAcceptError() {
        showToastRes(R.string.tips_init_voice_call_error);
        VoiceCallManager.getInstance().reset();
        finish();
    }

    /**
     * Exceptions from the permission check or from building the dialog are printed and swallowed;
     * the vibration and ring still start in onCreate.
     */
    private void checkAudioPermission() {
        try {
            if (PermissionHelper.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
                if (timeoutTimer != null) {
                    timeoutTimer.start();
                }
            }
            else {
                requestAudioPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestAudioPermission() throws Exception {
        // The dialog cannot be dismissed by back or an outside touch, so one of its two buttons
        // decides: OK asks the system for RECORD_AUDIO with request code 101, and cancel rejects
        // the call.
        AlertDialogHelper.newBuilder(getSupportFragmentManager())
                .content(getString(R.string.permission_voice_call_content))
                .positiveText(getString(R.string.permission_voice_call_ok))
                .negativeText(getString(R.string.permission_voice_call_cancel))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionHelper.requestPermissions(ReceiveCallInvitationActivity.this,
                                new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                    }
                })
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rejectWithoutPermission();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101, the one used by requestAudioPermission, is handled.
        switch (requestCode) {
            case 101: {
                int permLen = permissions != null ? permissions.length : 0;
                for (int i = 0; i < permLen; i++) {
                    String perm = permissions[i];
                    // grantResults is read at the same index as permissions, as the platform
                    // supplies the two arrays in matching order.
                    int grantRes = grantResults[i];
                    Log.i(TAG, "[onRequestPermissionsResult]  " + perm + " - " + grantRes);
                    if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                        // A grant starts the timeout unless an exit path already nulled the timer;
                        // a denial replies REJECT and hangs up.
                        if (isPermissionGranted(grantRes)) {
                            if (timeoutTimer != null) {
                                timeoutTimer.start();
                            }
                        }
                        else {
                            rejectWithoutPermission();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cancels the timeout, replies REJECT and hangs up; unlike rejectCall it leaves the ring and
     * vibration to onDestroy.
     */
    private void rejectWithoutPermission() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        sendCallResponse(CallEndReason.REJECT);
        showToastRes(R.string.tips_cancel_call_invitation_self_without_permission);
        hangUpSafely();
    }

    /**
     * Lets the timer, dialog and button paths call hangUpCall without handling its checked
     * exception; a thrown exception is printed and the screen stays open.
     */
    private void hangUpSafely() {
        try {
            hangUpCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the call through CallInvitationManager, then hangs up the SDK chat; all three callbacks
     * reset VoiceCallManager and finish, so the screen closes whether or not the hang-up succeeds.
     * With a null entity nothing is sent and the activity is not finished here.
     */
    private void hangUpCall() throws Exception {
        if (callEntity != null) {
            new CallInvitationManager().endCall(callEntity.getVoiceCallId());
            AVChatManager.getInstance().hangUp2(callEntity.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    finishCallActivity();
                    Log.i(TAG, "[finishCall] onSuccess");
                }

                @Override
                public void onFailed(int code) {
                    ErrorReporter.report(new Exception("HANG_UP_FAILED_" + code));
                    finishCallActivity();
                    Log.i(TAG, "[finishCall] onFailed > " + code);
                }

                @Override
                public void onException(Throwable e) {
                    ErrorReporter.report(e);
                    finishCallActivity();
                    Log.e(TAG, "[finishCall] onException", e);
                }
            });
        }
    }

    /**
     * Clears the manager's call state, then closes the screen; any exception is printed and
     * swallowed.
     */
    private void finishCallActivity() {
        try {
            VoiceCallManager.getInstance().reset();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts CalleeAcceptEvent, lets the manager record the acceptance and start the call, then
     * opens MainActivity_ with intent_action set to intent_voice_call; FLAG_ACTIVITY_CLEAR_TOP
     * brings back an existing MainActivity_ in the task and clears activities above it.
     */
    private void openVoiceCallScreen() {
        EventBus.getDefault().post(new CalleeAcceptEvent());
        VoiceCallManager.getInstance().onInvitationAccepted(callEntity);
        VoiceCallManager.getInstance().startCall(callEntity);
        Intent intent = MainActivity_.intent(this).get();
        intent.putExtra("intent_action", "intent_voice_call");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the screen when another component posts CallFinishEvent; the timer, vibration and
     * ring are torn down in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallFinishEvent event) {
        finish();
    }

    /**
     * Unregisters from EventBus, then releases every alert; each step is guarded, so it does
     * nothing harmful after accept or reject have already stopped them.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        stopVibrate();
        stopRing();
        super.onDestroy();
    }

    private void startVibrate() {
        vibrating = true;
        new VibratorHelper(this).vibratePattern(new long[]{ 1000, 1000, 1000, 1000 }, 0);
    }

    private void stopVibrate() {
        if (vibrating) {
            vibrating = false;
            new VibratorHelper(this).cancel();
        }
    }

    public void playRing(Activity activity, int ringRawId) {
        try {
            // MediaPlayer.create returns a prepared player whose prepared event still comes through
            // the looper, so the listener starts the ring. A null return throws here and is
            // swallowed, leaving no ring.
            ringPlayer = MediaPlayer.create(activity, ringRawId);
            ringPlayer.setLooping(true);
            ringPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ringPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting ringPlayer to null makes later calls from accept, reject and onDestroy do nothing.
     */
    public void stopRing() {
        if (ringPlayer != null) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
                ringPlayer.release();
            }
            if (ringPlayer != null) {
                ringPlayer.release();
                ringPlayer = null;
            }
        }
    }

}
