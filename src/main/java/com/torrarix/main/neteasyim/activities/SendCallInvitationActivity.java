/*
 * Runs the caller's side of an outgoing voice call invitation until the callee answers, refuses or
 * the wait runs out; user must already be set when onCreate runs. onCreate checks the record-audio
 * permission, asking through a dialog if needed, and inviteCallee then requests an invitation id
 * from CallInvitationManager. On success, startCall places the AVChat audio call and starts a 60
 * second countdown that animates the waiting text and ends the attempt on timeout. callEntity is
 * the shared state: it is null until the invitation succeeds, and the hang-up and reporting paths
 * test it to decide whether there is anything to cancel. Callee answers arrive through
 * calleeAckObserver and EventBus events; acceptance hands over to MainActivity_, and the other
 * outcomes close the screen, mostly through hangUpCall.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.network.images.SquareDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallInvitationManager;
import unnamed.CallEndReason;
import unnamed.CalleeAcceptEvent;
import unnamed.CallFinishEvent;
import unnamed.ControlCommandEvent;
import unnamed.AlertDialogHelper;
import unnamed.ExtendMessageBuilder;
import unnamed.InviteCallback;
import unnamed.PermissionHelper;
import unnamed.VibratorHelper;
import unnamed.VoiceCallManager;

/**
 * <pre>
 * 发送语音通话邀请界面
 * </pre>
 */
public class SendCallInvitationActivity extends BaseActivity {

    private static final String TAG = SendCallInvitationActivity.class.getSimpleName();

    //Views
    protected SquareDraweeView avatarView;
    /**
     * These view fields are assigned outside this class when the layout is set, which happens only
     * after onCreate here has returned, so nothing in onCreate may touch them.
     */
    protected TextView nameView;
    protected TextView descriptionView;
    protected ImageButton cancelButton;


    //extras
    protected User user;

    //私有成员
    private String[] descriptions;
    /**
     * Null until onInviteSucceed runs; reportCallEnd, hangUp and the 30 second reminder all test
     * it, and its chat id is filled in only once call2 succeeds.
     */
    private VoiceCallEntity callEntity;//语音通话信息

    //铃声
    private MediaPlayer ringPlayer;
    /**
     * Set by startVibrate and cleared by stopVibrate, so the helper's cancel runs only when
     * vibration was started, and only once per start.
     */
    private boolean vibrating = false;

    /**
     * Counts 60 seconds in 1 second ticks and is started only in startCall, so it measures from
     * when the call is placed, not from when the screen opens. onCalleeAccepted and onDestroy null
     * it after cancelling, which is why every use checks for null.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 59990 ms gives 59.
            int offset = (int) (millisUntilFinished / 1000);
            Log.i(TAG, "[CountDownTimer] call > " + offset);
            updateCountdownText(offset);
            // When 30 seconds remain, a reminder for this call id is sent to the callee's uid;
            // before the invitation succeeds there is no call id, so nothing is sent.
            if (offset == 30 && callEntity != null) {
                new CallInvitationManager().remind(user.uid, String.valueOf(callEntity.getVoiceCallId()));
            }
        }

        @Override
        public void onFinish() {
            try {
                // Timeout is reported first, then the ring stops and hangUpCall cancels the call
                // and closes the screen; any exception here is only printed.
                reportCallEnd(CallEndReason.TIMEOUT);//未接听超时
                showToastRes(R.string.tips_send_invitation_timeout);
                stopRing();
                hangUpCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Attached in onCreate and detached in onDestroy with this same instance, so it must stay a
     * single field and not be rebuilt.
     */
    private Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {//电话接听状态监听
        @Override
        public void onEvent(AVChatCalleeAckEvent event) {
            Log.i(TAG, "[AVChatCalleeAckEvent] " + event.getEvent() + " > " + event.getExtra());
            // Busy and reject end the attempt the same way and differ only in the toast; agree
            // hands over without hanging up; any event not listed here is ignored.
            switch (event.getEvent()) {
                case CALLEE_ACK_BUSY://被邀请人忙，无法接听
                    showToast(String.format(getResources().getString(R.string.tips_busy_call_invitation), user.nickname));
                    stopRing();
                    hangUpCall();
                    break;
                case CALLEE_ACK_REJECT://拒绝接听
                    showToast(String.format(getResources().getString(R.string.tips_reject_call_invitation), user.nickname));
                    stopRing();
                    hangUpCall();
                    break;
                case CALLEE_ACK_AGREE://接听
                    // stopRing still runs after onCalleeAccepted because finish only schedules
                    // destruction, and the later stopRing from onDestroy finds the player already
                    // null.
                    onCalleeAccepted();
                    stopRing();
                    break;
                case CONTROL_NOTIFICATION:
                    Log.i(TAG, "[CONTROL_NOTIFICATION] >>>>> " + event.getExtra());
                    break;
            }
        }
    };

    //------------------------------------------  MCallback Methods ------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The observer is attached before any invitation is sent, so it is in place by the time a
        // call exists.
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, true);
        // With permission already granted this starts the invitation at once; otherwise the dialog
        // defers it to onRequestPermissionsResult.
        checkRecordPermission();
        String description = getString(R.string.desc_send_call_invitation);
        // Four variants of the waiting text with zero to three dots, picked by
        // updateCountdownText; the format string takes one argument for the dots.
        descriptions = new String[4];
        descriptions[0] = String.format(description, "");
        descriptions[1] = String.format(description, ".");
        descriptions[2] = String.format(description, "..");
        descriptions[3] = String.format(description, "...");
        // The ring starts whatever the permission outcome; onPermissionDenied stops it again.
        playRing(this, R.raw.bg_wait_answer);
    }

    private void checkRecordPermission() {
        try {
            if (PermissionHelper.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {//判断是否需要申请权限
                inviteCallee();
            } else {
                showPermissionDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither back nor an outside touch dismisses the dialog, so the user must either grant, which
     * asks the system with request code 101, or refuse, which ends the screen.
     */
    private void showPermissionDialog() throws Exception {
        AlertDialogHelper.newBuilder(getSupportFragmentManager())
                .content(getString(R.string.permission_voice_call_content))
                .positiveText(getString(R.string.permission_voice_call_ok))
                .negativeText(getString(R.string.permission_voice_call_cancel))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionHelper.requestPermissions(SendCallInvitationActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                    }
                })
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPermissionDenied();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 101 matches the request code used in showPermissionDialog.
            case 101:
                int index = 0;
                // Android may deliver empty arrays when the request is interrupted; a null or
                // empty permissions array leaves the loop with nothing done.
                int length = permissions == null ? 0 : permissions.length;
                while (index < length) {
                    String permission = permissions[index];
                    // grantResults is read at the same index, relying on it running parallel to
                    // permissions.
                    int grantResult = grantResults[index];
                    Log.i(TAG, "[onRequestPermissionsResult]  " + permission + " - " + grantResult);
                    // Only the record-audio entry decides the outcome; any other permission in the
                    // result is logged and skipped.
                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        if (isPermissionGranted(grantResult)) {
                            inviteCallee();
                        } else {
                            onPermissionDenied();
                        }
                    }
                    index++;
                }
                break;
        }
    }

    /**
     * Back is swallowed, so the screen closes only through cancel, a callee answer, timeout, a
     * failure or a finish event.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the closing animation is replaced by the slide-down pair.
        overridePendingTransition(R.anim.activity_hold_in, R.anim.activity_bottom_out);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, false);
        // Cancelling and nulling the timer keeps onFinish from reporting a timeout or hanging up
        // after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stops the ring and vibration if no earlier path already did.
        stopRing();
    }

    //------------------------------------------  Private Methods ------------------------------------------


    /**
     * 邀请用户加入语音通话
     */
    private void inviteCallee() {
        CallInvitationManager invitationManager = new CallInvitationManager();
        invitationManager.setInviteCallback(new InviteCallback() {
            @Override
            public void onInviteSucceed(long invitationId) {
                Log.i(TAG, "[initInvite] onInviteSucceed > " + invitationId);
                // A cancel before this point closed the screen without a call, so the server only
                // learns of it here.
                if (isFinishing()) {
                    // The fresh invitation id is used directly because reportCallEnd needs
                    // callEntity, which is never built for this invitation.
                    new CallInvitationManager().reportEnd(invitationId, CallEndReason.CANCEL);
                    return;
                }
                // callEntity only exists after this point.
                callEntity = new VoiceCallEntity(user, invitationId, true);
                // The entity is created before startCall because call2's success callback writes
                // the chat id into it; it is saved here and saved again once the chat id is known.
                startCall(user.uid, invitationId);
                VoiceCallManager.getInstance().saveCall(callEntity);
            }

            @Override
            public void onInviteFailed(Throwable error) {
                Log.e(TAG, "[initInvite] onError", error);
                // Failure closes the screen directly; there is no entity yet, so nothing is hung
                // up or reported.
                showToastRes(R.string.tips_init_voice_call_error);
                finish();
            }
        });
        invitationManager.invite(user.uid);
    }


    /**
     * 发起语音通话
     */
    private void startCall(String accId, final long invitationId) {
        Log.i(TAG, "[startCall] > " + accId);
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().setSpeaker(true);
        AVChatNotifyOption option = new AVChatNotifyOption();
        // The current user's data and the invitation id travel with the call notification as its
        // extended message.
        option.extendMessage = ExtendMessageBuilder.build(User.currentUser(), invitationId);
        // The account id is passed as a string; AUDIO makes this a voice-only call.
        AVChatManager.getInstance().call2("" + accId, AVChatType.AUDIO, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                onChatStarted(avChatData);
            }

            public void onChatStarted(AVChatData avChatData) {
                // Saving again stores the chat id that hangUp2 later needs.
                callEntity.setChatId(avChatData.getChatId());
                VoiceCallManager.getInstance().saveCall(callEntity);
                Log.i(TAG, "[startCall] onSuccess >" + avChatData.getChatId());
            }

            @Override
            public void onFailed(int code) {
                Log.i(TAG, "[startCall] onFailed > " + code);
                showToastRes(R.string.tips_init_voice_call_error);
                // The invitation has already succeeded here, so hangUpCall also cancels it by id
                // before closing.
                hangUpCall();
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e(TAG, "[startCall] onException", throwable);
                showToastRes(R.string.tips_init_voice_call_error);
                hangUpCall();
            }
        });
        // The countdown starts as soon as call2 is issued, not when it succeeds; the null check
        // covers a timer already cancelled by onDestroy or onCalleeAccepted.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * 更新被邀请人信息
     */
    protected void updateCallerInfo() {
        // Called once the views are bound; with no user the views keep their layout defaults, and
        // an empty avatar leaves the image as it was.
        if (user != null) {
            if (!TextUtils.isEmpty(user.avatar)) {
                avatarView.setUri(Uri.parse(user.avatar));
            }
            nameView.setText(TextUtils.isEmpty(user.nickname) ? "" : user.nickname);
        }
    }

    /**
     * 取消邀请
     */
    protected void cancelInvitation() {
        showToastRes(R.string.tips_cancel_call_invitation_self);
        // Reported only if the invitation already succeeded; before that, onInviteSucceed sees
        // isFinishing and reports the cancel itself.
        reportCallEnd(CallEndReason.CANCEL);//取消邀请
        hangUpCall();
    }

    /**
     * 授权失败
     */
    private void onPermissionDenied() {
        showToastRes(R.string.tips_cancel_call_invitation_self_without_permission);
        stopRing();
        finish();
    }

    /**
     * 被邀请人已接听
     */
    private void onCalleeAccepted() {
        // The timer is cancelled first so a timeout cannot fire after the hand-over.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The accept event goes out on EventBus before the entity is removed from and ended
        // through VoiceCallManager.
        EventBus.getDefault().post(new CalleeAcceptEvent());
        VoiceCallManager.getInstance().removeCall(callEntity);
        VoiceCallManager.getInstance().endCall(callEntity);
        Intent intent = MainActivity_.intent(this).get();
        intent.putExtra("intent_action", "intent_voice_call");//标识跳转到语音通话界面
        // CLEAR_TOP removes any activities above an existing MainActivity_ in the task, and this
        // screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 主动挂断通话
     */
    private void hangUpCall() {
        try {
            // Wraps hangUp so callers such as the timer, the observer and the event handlers need
            // no try block.
            hangUp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hangUp() throws Exception {
        // Without a call entity there is nothing to hang up yet, so the screen just closes.
        if (callEntity == null) {
            finish();
        } else {
            // The invitation is cancelled by id first, then the AVChat call is hung up by chat id;
            // success, failure and exception all end in onHangupFinished, so the screen closes
            // whatever the SDK reports.
            new CallInvitationManager().cancelCall(callEntity.getVoiceCallId());
            AVChatManager.getInstance().hangUp2(callEntity.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    onHangupSucceeded(aVoid);
                }

                public void onHangupSucceeded(Void aVoid) {
                    onHangupFinished();
                    Log.i(TAG, "[finishCall] onSuccess");
                }

                @Override
                public void onFailed(int i) {
                    onHangupFinished();
                    Log.i(TAG, "[finishCall] onFailed > " + i);
                }

                @Override
                public void onException(Throwable throwable) {
                    onHangupFinished();
                    Log.e(TAG, "[finishCall] onException", throwable);
                }
            });
        }
    }

    private void onHangupFinished() {
        try {
            // Shared call state in VoiceCallManager is released, then the screen closes.
            VoiceCallManager.getInstance().release();
            finish();
        } catch (Exception e) {
            Log.e(TAG, "[onHangupFinished]", e);
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly; this closes the screen
     * without hanging up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallFinishEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ControlCommandEvent event) {
        // Commands other than 65 and 66 are ignored; both listed ones end the attempt through
        // hangUpCall, differing only in the toast, and unlike the ack path they leave stopping the
        // ring to onDestroy.
        switch (event.getData().getControlCommand()) {
            case 65://被叫方正忙
                showToast(String.format(getResources().getString(R.string.tips_busy_call_invitation), user.nickname));
                hangUpCall();
                break;
            case 66:
                showToastRes(R.string.tips_is_clawing);
                hangUpCall();
                break;
        }
    }

    private void reportCallEnd(CallEndReason reason) {
        // A missing entity or a non-positive id means there is no invitation to report, so nothing
        // is sent.
        if (callEntity != null && callEntity.getVoiceCallId() > 0) {
            new CallInvitationManager().reportEnd(callEntity.getVoiceCallId(), reason);
        }
    }

    private void updateCountdownText(int offset) {
        // Maps seconds left to a dot count that grows as time runs down: offset 59 gives 4 - 3 =
        // 1, 58 gives 2, 57 gives 3, and 56 gives 4, which wraps to 0; descriptions must already
        // be filled.
        int index = 4 - offset % 4;
        if (index == 4) {
            index = 0;
        }
        descriptionView.setText(descriptions[index]);
    }

    // 铃声
    public void playRing(Activity context, int id) {
        try {
            // MediaPlayer.create returns null when the resource cannot be loaded, in which case
            // setLooping throws and the catch below takes over.
            ringPlayer = MediaPlayer.create(context, id);
            ringPlayer.setLooping(true);
            // Ring playback and vibration start together in the prepared callback.
            ringPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ringPlayer.start();
                    startVibrate();
                }
            });
        } catch (Exception e) {
            // Turns vibration off in case it was started before the failure.
            stopVibrate();
            e.printStackTrace();
        }
    }

    public void stopRing() {
        // When a player exists, this ends with vibration stopped and the field nulled, so a later
        // stopRing from onDestroy or another handler does nothing.
        if (ringPlayer != null) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
                ringPlayer.release();
                stopVibrate();
            }
            if (ringPlayer != null) {
                ringPlayer.release();
                stopVibrate();
                ringPlayer = null;
            }
        }
    }

    // 振动
    private void startVibrate() {
        // The flag is set before the helper starts so that stopVibrate knows there is something to
        // cancel.
        vibrating = true;
        new VibratorHelper(this).vibratePattern(new long[]{1000, 1000, 1000, 1000}, 0);
    }

    private void stopVibrate() {
        if (vibrating) {
            vibrating = false;
            new VibratorHelper(this).cancel();
        }
    }


}
