/*
 * Shows an answered voice call: the other party's name and avatar, a duration text refreshed every
 * second, and controls to hang up or close the screen. onCreate prepares VoiceCallManager and
 * binds MusicPlayerService; musicPlayerBinder is set only through
 * updateMusicPlayerServiceConnection and is used only to play the hang-up sound. Hanging up
 * cancels the call by its voice call id, ends the AVChat session by chat id and then, whatever the
 * outcome, releases VoiceCallManager and finishes. A CallFinishEvent also closes the screen.
 */
package com.torrarix.main.neteasyim.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.claw.services.MusicPlayerService;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.network.images.SquareDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallFinishEvent;
import unnamed.CallInvitationManager;
import unnamed.WorkerThreads;
import unnamed.MusicPlayerBinder;
import unnamed.MusicPlayerConnection;
import unnamed.VoiceCallManager;

/**
 * <pre>
 * 语音通话详情界面
 * </pre>
 */
public class VoiceCallDetailActivity extends BaseActivity {

    //Views
    protected SquareDraweeView avatarView;
    protected TextView nameView;
    protected ImageView resizeView;
    protected TextView durationView;

    //extras
    protected VoiceCallEntity callEntity;

    /**
     * Set only in onDestroy; it stops the once-a-second duration loop from rescheduling itself.
     */
    private boolean destroyed;

    // MusicPlayerService
    private MusicPlayerBinder musicPlayerBinder;
    /**
     * Kept so that onDestroy can unbind the same connection it bound.
     */
    private ServiceConnection musicConnection;


    //------------------------------------------  MCallback Methods ------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // VoiceCallManager is prepared before the views are bound, since updateCallInfo reads its
        // duration text.
        VoiceCallManager.getInstance().prepare();
        VoiceCallManager.getInstance().getDurationText();
        bindMusicService();
    }

    private void bindMusicService() {
        Intent intent = new Intent(this, MusicPlayerService.class);
        musicConnection = new MusicPlayerConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later, so
        // any playMusic call before that does nothing.
        bindService(intent, musicConnection, BIND_AUTO_CREATE);
    }

    /**
     * 开始播放音乐
     *
     * @param musicId 音频资源文件
     */
    private void playMusic(int musicId) {
        Log.i("VoiceCallDetailActivity", "[MusicPlayerService] [playMusic] musicId=" + musicId + ";\tmusicPlayerBinder=" + musicPlayerBinder);
        // Without a binder yet, the sound is skipped.
        if (musicPlayerBinder != null) {
            musicPlayerBinder.playTrack(musicId);
        }
    }

    /**
     * Back is swallowed; the screen closes only through the resize or hang-up controls or a finish
     * event.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_hold_in, R.anim.activity_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // The flag is set first so the next pending duration update sees it and stops.
        destroyed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            // unbindService throws when the connection is not bound, so any failure is swallowed.
            unbindService(musicConnection);
        } catch (Throwable throwable) {
        }
        super.onDestroy();
    }


    // ------------------------------------------------ Music MusicPlayerService Methods------------------------------------------------

    public void updateMusicPlayerServiceConnection(MusicPlayerBinder binder) {
        this.musicPlayerBinder = binder;
    }

    public void destroyMusicPlayerServiceConnection() {
        this.musicPlayerBinder = null;
    }

    //------------------------------------------  Private Methods ------------------------------------------

    protected void updateCallInfo() {
        // Needs both the entity and its user; otherwise nothing is shown and no duration loop
        // starts.
        if (callEntity != null && callEntity.getUser() != null) {
            nameView.setText(TextUtils.isEmpty(callEntity.getUser().nickname) ? "" : callEntity.getUser().nickname);
            if (!TextUtils.isEmpty(callEntity.getUser().avatar)) {
                avatarView.setUri(Uri.parse(callEntity.getUser().avatar));
            }
            updateDuration();
        }
    }

    private void updateDuration() {
        if (!destroyed) {
            if (durationView != null && !destroyed) {
                durationView.setText(VoiceCallManager.getInstance().getDurationText());
            }
            // Each run reschedules itself 1000 ms later until destroyed, so the text refreshes
            // about once per second.
            WorkerThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDuration();
                }
            }, 1000);
        }
    }


    protected void dismissCall() {
        try {
            // Closes the screen after ending the call record in VoiceCallManager, without
            // cancelCall or hangUp2, unlike hangUpClicked.
            VoiceCallManager.getInstance().endCall(callEntity);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hangUpClicked() {
        // The hang-up sound is requested through the bound service before hanging up.
        playMusic(R.raw.bg_hang_up);
        hangUpSafely();
    }

    private void hangUpSafely() {
        try {
            hangUp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hangUp() throws Exception {
        Log.i("VoiceCallDetailActivity", "[finishCall] >>>>>>>>.");
        // With no entity nothing is hung up and the screen stays open.
        if (callEntity != null) {
            // The invitation is cancelled by id, then the AVChat call is ended by chat id; all
            // three callback outcomes converge on onHangupFinished.
            new CallInvitationManager().cancelCall(callEntity.getVoiceCallId());
            AVChatManager.getInstance().hangUp2(callEntity.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    onHangupSucceeded(aVoid);
                }

                public void onHangupSucceeded(Void aVoid) {
                    onHangupFinished();
                    Log.i("VoiceCallDetailActivity", "[finishCall] onSuccess");
                }

                @Override
                public void onFailed(int i) {
                    onHangupFinished();
                    Log.i("VoiceCallDetailActivity", "[finishCall] onFailed > " + i);
                }

                @Override
                public void onException(Throwable throwable) {
                    onHangupFinished();
                    Log.e("VoiceCallDetailActivity", "[finishCall] onException", throwable);
                }
            });
        }
    }

    private void onHangupFinished() {
        try {
            // Shared call state is released before the screen closes.
            VoiceCallManager.getInstance().release();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallFinishEvent event) {
        finish();
    }
}
