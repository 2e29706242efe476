/*
 * Runs a live claw-machine room. It joins a video room as a watcher, shows the coin balance and,
 * when the user taps start, fetches a claw token and sends it to take control. It then drives a
 * countdown, direction commands and the drop. Requests go out through HadesRequestManager as
 * RequestMessage objects, while machine state and claw results come in as EventBus events on the
 * main thread. roleType (GUEST while watching, MASTER while playing), enterRoomStatus and
 * machineStatus together decide when the start area is enabled, and the coin and background music
 * services are bound only after the video room is joined. setupRoom dereferences every view field,
 * so those fields must be assigned before it runs.
 */
package com.torrarix.main.claw;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.socket.data.RequestMessage;
import com.torrarix.main.R;
import com.torrarix.main.base.BaseActivity;
import com.torrarix.main.claw.services.BackgroundMusicService;
import com.torrarix.main.claw.services.CoinOperatedService;
import com.torrarix.main.claw.views.ClawOperationView;
import com.torrarix.main.data.enumerable.ChargeItem;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.network.images.RemoteDraweeView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogHelper;
import unnamed.AndroidUtils;
import unnamed.ApiClient;
import unnamed.BaseChargeDialog;
import unnamed.BgMusicServiceConnection;
import unnamed.ChargeDialog;
import unnamed.ChargeListener;
import unnamed.ClawDirection;
import unnamed.ClawFailDialog;
import unnamed.ClawFailDialogBuilder;
import unnamed.ClawMoveListener;
import unnamed.ClawOrderDialog;
import unnamed.ClawSuccessDialog;
import unnamed.ClawToken;
import unnamed.ClawingListener;
import unnamed.CoinServiceConnection;
import unnamed.DebugUtils;
import unnamed.DisplayUtils;
import unnamed.EnterRoomStatus;
import unnamed.GameDataListener;
import unnamed.HadesRequestManager;
import unnamed.MachineTypeEvent;
import unnamed.MusicControl;
import unnamed.NetworkUtils;
import unnamed.SharedPrefManager;
import unnamed.StringResponseCallback;
import unnamed.ResourceUtils;
import unnamed.HadesBody;
import unnamed.RoleType;
import unnamed.SessionManager;
import unnamed.StatusEvent;
import unnamed.UrlRouter;
import unnamed.UserInfoProvider;
import unnamed.UserStateListener;
import unnamed.WorkerThreads;

/**
 * Serves as the listener for the charge dialog, the operation view's direction presses and both
 * result dialogs, so those components call straight back into this activity.
 */
public class ClawLivingActivity extends BaseActivity implements ChargeListener, ClawMoveListener, ClawingListener {

    private static final String TAG = "ClawLivingActivity";

    /**
     * 背景音乐是否播放的缓存 key
     */
    private static final String KEY_ROOM_BACKGROUND_PLAY = "living_room_with_bg_music";

    /**
     * Extra seconds, beyond countdownSeconds, that the watchdog message waits for a claw result.
     * With the default 25 it fires after (25 + 10) * 1000 = 35000 ms.
     */
    private static final int DELAY_BEFORE_MACHINE_STATUS_IS_UNKNOWN = 10;

    /**
     * Message codes for WeakHandler. MSG_HIDE_TIP hides the tip 2000 ms after the latest showTip.
     * MSG_FORCE_RESET_CLAW_RESULT is the result watchdog that startCountdown queues and a
     * StatusEvent removes.
     */
    private static final int MSG_HIDE_TIP = 0;
    private static final int MSG_FORCE_RESET_CLAW_RESULT = 1;


    /**
     * Machine id carried by the entrance message and passed to fetchMachineToken.
     */
    protected String deviceId = "";

    /**
     * 逻辑房间号
     */
    protected int roomId;

    /**
     * Coins one claw costs. It is compared with coinCount before starting and subtracted locally
     * once control is granted.
     */
    protected int clawPrice;

    /**
     * 倒计时秒数
     */
    protected int countdownSeconds = 25;

    /**
     * Video surface handed to ILVLiveManager in setupRoom before joinRoom, so the joined room
     * renders into it.
     */
    protected AVRootView avRootView;

    /**
     * Covers the video with the status image while loading or on error. The fade-out animator's
     * end callback hides it.
     */
    protected FrameLayout loadingContainer;

    protected RemoteDraweeView statusImage;

    protected ClawOperationView operationView;

    /**
     * Drop button. It stays hidden until the first direction press and is disabled while a drop is
     * being sent.
     */
    protected ImageButton clawButton;

    /**
     * Start area. It is enabled only for a GUEST in a joined room while the last machine status
     * was FREE.
     */
    protected RelativeLayout startButtonLayout;

    protected ImageView topLeftIcon;

    protected ImageView soundToggle;

    protected ImageView backIcon;

    protected TextView coinCountText;

    protected TextView countdownText;

    protected TextView priceText;

    protected TextView tipText;

    protected TextView errorText;


    private UserInfoProvider userInfoProvider;

    /**
     * Coin balance callbacks from userInfoProvider. A load error shows 0 coins, so the start check
     * asks the user to charge instead of starting.
     */
    private UserStateListener coinListener = new UserStateListener() {

        @Override
        public void onCount(int count) {
            setCoinCount(count);
        }

        @Override
        public void onError(Throwable e) {
            setCoinCount(0);
            e.printStackTrace();
        }
    };

    private void setCoinCount(int count) {
        coinCount = count;
        coinCountText.setText(String.valueOf(coinCount));
    }

    /**
     * Balance as last shown. It starts at 0, so a start tap before loadCoin reports opens the
     * charge dialog.
     */
    private int coinCount = 0;

    /**
     * 传给抓取结果弹窗的数值
     */
    private int resultCoinAmount = 10;

    /**
     * 用户是否移动过爪子，默认没有
     */
    private boolean clawMoved;

    /**
     * 抓取是否正在进行
     */
    private boolean clawInProgress;

    /**
     * Guards onStartGameClick against repeated taps. It is set before the network check and
     * cleared on each exit path.
     */
    private boolean requestingClawToken;

    /**
     * Starts OFFLINE, so the start area stays disabled until a MachineTypeEvent reports FREE.
     */
    private Machine.Status machineStatus = Machine.Status.OFFLINE;

    /**
     * 提示计时器
     */
    private WeakHandler handler;

    /**
     * 倒计时计时器
     */
    private Timer countdownTimer;

    /**
     * GUEST while watching and MASTER from the moment control is granted until a result dialog is
     * answered. While MASTER, back, charge and exit are refused, and refreshBgMusicPlayer picks
     * the playing tracks.
     */
    private RoleType roleType  = RoleType.GUEST;
    private String networkType;

    /**
     * 正在使用中的背景音乐
     */
    private MusicControl bgMusicBinder;

    /**
     * Whether background tracks play. toggleBgMusic flips it and stores it under
     * KEY_ROOM_BACKGROUND_PLAY.
     */
    private boolean bgMusicEnabled = false;

    /**
     * Assigned only after the room join succeeds. onDestroy unbinds it inside a try because it may
     * still be null.
     */
    private ServiceConnection bgMusicConnection;

    /**
     * 投币服务的播放控制
     */
    private MusicControl coinServiceBinder;
    private ServiceConnection coinServiceConnection;

    /**
     * Starts at NONE so that the first LOADING passes the same-status check in
     * updateEnterRoomStatus.
     */
    private EnterRoomStatus enterRoomStatus = EnterRoomStatus.NONE;

    /**
     * Built on the first fade and reused for later ones.
     */
    private ObjectAnimator statusFadeAnimator;

    /**
     * True until the first focus change, so the charge menu is prefetched at most once per
     * activity.
     */
    private boolean firstFocus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time this activity is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Uses the main looper so tip hiding and the watchdog run on the UI thread.
        handler = new WeakHandler(Looper.getMainLooper(), this);
        userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(coinListener);
        // Announces the room entrance right away, using message type 7 and the current deviceId.
        submitLivingEntranceToSocket();
        bgMusicEnabled = SharedPrefManager.getInstance().getBoolean(KEY_ROOM_BACKGROUND_PLAY, false);
        bgMusicEnabled = false ;
        Log.e(TAG, "[onCreate] deviceId = " + deviceId
                + ";\troomId = " + roomId + ";\tprice = " + clawPrice + ";\tmPlayEnable = " + bgMusicEnabled);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ILVLiveManager.getInstance().onResume();

        // Resumes the track only when a control is bound and music is on. onPause pauses it
        // without checking the setting.
        if (bgMusicBinder != null && bgMusicEnabled) {
            bgMusicBinder.play();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Prefetches the charge menu on a worker thread the first time the window gains focus, so
        // the charge dialog has data later.
        if (hasFocus && firstFocus) {
            // 准备充值描述
            WorkerThreads.execute(new Runnable() {
                @Override
                public void run() {
                    new ApiClient().fetchChargeMenu(false);
                }
            });
        }
        // Cleared on the very first call even when that call is a focus loss, so the prefetch can
        // only come from the first change.
        if (firstFocus) {
            firstFocus = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 刷新一次用户的欢乐豆数量
        if (userInfoProvider != null) {
            userInfoProvider.loadCoin();
        }
    }

    protected void setupRoom() {
        operationView.setOnClawMoveListener(this);
        // Shows the stored music setting through the toggle's selected state.
        soundToggle.setSelected(bgMusicEnabled);
        countdownText.setText("" + countdownSeconds);
        priceText.setText(String.format(
                getString(R.string.consume_claw_count_per_time), "" + clawPrice));
        // Loads the balance asynchronously. coinListener then fills coinCount and its text.
        userInfoProvider.loadCoin();
        // LOADING shows the loading animation and hides the start area until joinRoom reports.
        updateEnterRoomStatus(EnterRoomStatus.LOADING);
        avRootView.setAutoOrientation(false);
        // The video view must be attached before joinRoom so that incoming streams have a surface.
        ILVLiveManager.getInstance().setAvVideoView(avRootView);
        joinRoom();
        // Starts with the direction pad, drop button and countdown hidden but enabled, ready for
        // the first game.
        resetControls();
    }

    private void updateEnterRoomStatus(EnterRoomStatus newStatus) {
        // Repeating the current status returns early, so animations and visibility are not
        // reapplied.
        if (newStatus == enterRoomStatus) {
            return;
        }

        Log.i(TAG, "[updateEnterRoomStatus] oriStatus = " + enterRoomStatus + ";\tnewStatus = " + newStatus);

        enterRoomStatus = newStatus;

        switch (enterRoomStatus) {
            case LOADING:
                statusImage.setUri(ResourceUtils.getResourceUri("ic_enterroom_status_loading_gif", ClawLivingActivity.this), true);

                loadingContainer.setVisibility(View.VISIBLE);
                startButtonLayout.setVisibility(View.GONE);
                startButtonLayout.setEnabled(false);
                break;

            case SUCCESS:

                startButtonLayout.setVisibility(View.VISIBLE);

                fadeOutStatusImage();

                // Applies the machine status stored while loading. Later MachineTypeEvents keep
                // this enabled state current.
                startButtonLayout.setEnabled(roleType == RoleType.GUEST && machineStatus == Machine.Status.FREE);
                break;

            case ERROR:
                // The error animation is drawn at a fixed 200 x 200 dp.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statusImage.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(200);
                layoutParams.height = DisplayUtils.dpToPx(200);
                statusImage.setLayoutParams(layoutParams);

                statusImage.setUri(ResourceUtils.getResourceUri("ic_enterroom_status_error_gif", ClawLivingActivity.this), true);

                loadingContainer.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                startButtonLayout.setVisibility(View.GONE);
                startButtonLayout.setEnabled(false);
                break;
        }

    }

    private void fadeOutStatusImage() {
        if (statusFadeAnimator == null) {
            // Fades alpha from 1 to 0 over 300 ms with acceleration. The end callback then hides
            // the whole loading container, not just the image.
            statusFadeAnimator = ObjectAnimator.ofFloat(statusImage, "alpha", 1f, 0f).setDuration(300);
            statusFadeAnimator.setInterpolator(new AccelerateInterpolator());

            statusFadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    loadingContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // Starting the same animator again replays the fade from full alpha.
        statusFadeAnimator.start();
    }

    private void joinRoom() {
        // Joins as a watcher with the "Guest" control role, and with camera, mic and speaker not
        // started automatically.
        Log.i(TAG, "[joinRoom] start roomId = " + roomId);
        // 只接收音视频的观众权限
        ILVLiveRoomOption option = (ILVLiveRoomOption) new ILVLiveRoomOption("")
                .controlRole("Guest")
                .authBits(170L)
                .autoCamera(false)
                .autoMic(false)
                .autoSpeaker(false);

        // On success the status becomes SUCCESS and both services are bound. On error it becomes
        // ERROR, and the error is logged with the room and device ids.
        ILVLiveManager.getInstance().joinRoom(roomId, option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "[joinRoom] onSuccess " + data);
                updateEnterRoomStatus(EnterRoomStatus.SUCCESS);
                bindBgMusicService();
                bindCoinService();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "[joinRoom] create failed:" + module + "|" + errCode + "|" + errMsg);
                DebugUtils.logException(new Exception(
                        String.format("[joinRoomError] mode = %s, errCode = %s, errMsg = %s, roomId = %s, deviceId = %s",
                                module, errCode, errMsg, roomId, deviceId)));
                updateEnterRoomStatus(EnterRoomStatus.ERROR);
            }
        });
    }

    /**
     * Switches the video role to "LiveGuest" while playing and back to "Guest" while watching.
     * Callback errors are only logged, and a throw from the SDK call is caught so the game flow
     * continues.
     */
    private void changeLivingRole(boolean living) {
        try {
            ILiveRoomManager.getInstance().changeRole(living ? "LiveGuest" : "Guest", new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i(TAG, "[changeLivingRole] onSuccess > " + data);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, String.format("[changeLivingRole] [onError] module = %s, errCode = %s, errMsg = %s", module, errCode, errMsg));
                }
            });
        } catch (Throwable e) {
            DebugUtils.logException(e);
            e.printStackTrace();
        }
    }

    protected void startClawWithToken(String clawToken) {
        // Message type 3 carries the token fetched by requestClawToken. A successful reply makes
        // this user the player.
        RequestMessage message = new RequestMessage(3, SessionManager.getInstance().nextSeqNum(), clawToken);
        HadesRequestManager.getInstance().sendRequest(message, new StringResponseCallback() {
            @Override
            public void onResult(int seqNum, String result) {
                Log.i(TAG, "成功获取机器控制权," + "开始抓取:" + result);

                // From here on, back and charge are refused. The balance is then lowered locally
                // only: for example, 30 coins with a price of 10 show 20 until the next loadCoin
                // replaces the value.
                roleType = RoleType.MASTER;

                // 扣除本次抓取消耗的欢乐豆
                setCoinCount(coinCount - clawPrice);
                showTipResource(R.string.tips_ready_to_claw);
                // The steps run in this order: video role switch, ready-go sound, player music,
                // countdown with its watchdog, and then the direction pad replaces the start area.
                changeLivingRole(true);
                playReadyGoSound();
                refreshBgMusicPlayer();
                startCountdown();
                showControls();
                hideStartButton();
            }

            @Override
            public void onFailure(HadesBody responseBody, Throwable e) {
                // On refusal the user stays a GUEST, the watching music is restored and the
                // server's message is shown if it has one.
                roleType = RoleType.GUEST;
                refreshBgMusicPlayer();
                changeLivingRole(false);
                Log.e(TAG, "[requestMachineController] [" + "未能获取机器控制权" + "]", e);
                if (responseBody != null && !TextUtils.isEmpty(responseBody.msg)) {
                    showTipSafely(responseBody.msg);
                }
                DebugUtils.logException(e);
            }
        });
    }

    protected void submitLivingEntranceToSocket() {
        Log.e(TAG, "[submitLivingEntranceToSocket] >>>>> " + deviceId);
        // Message type 7 carries the deviceId. The reply is only logged, and an error reply's
        // message is shown as a tip.
        RequestMessage message = new RequestMessage(7, SessionManager.getInstance().nextSeqNum(), deviceId);
        HadesRequestManager.getInstance().sendRequest(message, new StringResponseCallback() {
            @Override
            public void onResult(int seqNum, String result) {
                Log.e(TAG, "[submitLivingEntranceToSocket] [onComplete] " + seqNum + " - " + result);
            }

            @Override
            public void onFailure(HadesBody responseBody, Throwable e) {
                Log.e(TAG, "[submitLivingEntranceToSocket] [onError] ", e);
                if (responseBody != null && !TextUtils.isEmpty(responseBody.msg)) {
                    showTipSafely(responseBody.msg);
                }
                DebugUtils.logException(e);
            }
        });
    }

    protected void submitLivingExitToSocket() {
        Log.e(TAG, "[submitLivingExitToSocket] >>>>> " + deviceId);
        // Message type 8 goes out with an empty body and no callback. onDestroy sends it.
        RequestMessage message = new RequestMessage(8, SessionManager.getInstance().nextSeqNum(), "");
        HadesRequestManager.getInstance().sendRequest(message);
    }

    protected void onChargeClick() {
        // Charging is refused while playing. Otherwise the charge dialog opens and cannot be
        // cancelled by back or by touching outside.
        if (roleType == RoleType.MASTER) {
            showTipResource(R.string.tips_cannot_charge_during_game);
        } else {
            showChargeDialog(getString(R.string.charge_now), false);
        }
    }

    protected void onStartGameClick() {
        int ConnectType = 0;// 网络状态标识
        // While a request is under way, extra taps are only logged.
        if (requestingClawToken) {
            Log.e(TAG, "[onStartGameClick] isRequestMachineToken ...");
        } else {
            requestingClawToken = true;
            // With too few coins, for example 5 coins against a price of 10, a cancelable charge
            // dialog opens and the guard is cleared straight away.
            if (coinCount < clawPrice) {
                showChargeDialog(getString(R.string.charge_now_to_start_game), true);
                requestingClawToken = false;
            } else {
                try {
                    // The network type string maps to a level: "wlan" is 3, "4g" is 2, "3g" is 1,
                    // "2g" is 0 and anything else is -1.
                    networkType = NetworkUtils.getNetworkType(this);

                    Log.e(TAG, "网络类型：" + networkType);

                    switch (networkType) {
                        case "wlan":// wifi网络
                            ConnectType = 3;
                            break;
                        case "4g":
                            ConnectType = 2;
                            break;
                        case "3g":
                            ConnectType = 1;
                            break;
                        case "2g":
                            ConnectType = 0;
                            break;
                        default:
                            ConnectType = -1;
                            break;
                    }
                    // Levels 3 and 2 request the token at once. Levels 1 and 0 ask for
                    // confirmation first. Any other type clears the guard without sending a
                    // request.
                    switch (ConnectType) {
                        case 3:
                            requestClawToken();
                            break;
                        case 2:
                            requestClawToken();
                            break;
                        case 1:
                            // Confirm goes on to requestClawToken. The cancel button clears the
                            // guard so start can be tapped again.
                            AlertDialogHelper.newBuilder(getSupportFragmentManager())
                                    .title(getString(R.string.claw_living_networktype))
                                    .cancelable(true)
                                    .canceledOnTouchOutside(true)
                                    .okListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestClawToken();
                                        }
                                    }).cancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestingClawToken = false;
                                }
                            }).show();
                            break;
                        case 0:
                            AlertDialogHelper.newBuilder(getSupportFragmentManager())
                                    .title(getString(R.string.claw_living_networktype))
                                    .cancelable(true)
                                    .canceledOnTouchOutside(true)
                                    .okListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            requestClawToken();
                                        }
                                    }).cancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestingClawToken = false;
                                }
                            }).show();
                            break;
                        default:
                            requestingClawToken = false;
                            break;
                    }
                } catch (Exception e) {
                    // Any exception, such as a switch on a null network type string, clears the
                    // guard so start is not left blocked.
                    requestingClawToken = false;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses a fresh ApiClient for each attempt. onToken passes the token straight to
     * startClawWithToken.
     */
    private void requestClawToken() {
        ApiClient apiClient = new ApiClient();
        apiClient.setListener(new GameDataListener() {
            @Override
            public void onToken(ClawToken clawToken) {
                Log.e(TAG, "[onClawTokenLoaded] success > " + clawToken.token);
                startClawWithToken(clawToken.token);
                // Cleared as soon as the start message is sent, before control is confirmed.
                // roleType becomes MASTER only in startClawWithToken's reply.
                requestingClawToken = false;
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "[getClawToken] onError", e);
                requestingClawToken = false;
                DebugUtils.logException(e);
                showTipResource(R.string.tips_fail_to_get_machine_controller);
            }
        });
        apiClient.fetchMachineToken(deviceId);
    }

    /**
     * Refuses to leave while playing. Otherwise it leaves at once, without the confirm dialog that
     * onBackPressed shows to a GUEST.
     */
    public void onPressedBackBtn() {
        if (roleType == RoleType.MASTER) {
            showTipResource(R.string.cannot_exit_during_game);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A MASTER is refused, a GUEST gets a confirm dialog, and any other role leaves directly.
        if (roleType == RoleType.MASTER) {
            showTipResource(R.string.cannot_exit_during_game);
        } else if (roleType == RoleType.GUEST) {
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the OK button has a listener, which finishes the activity. Cancelling just closes the
     * dialog.
     */
    private void showExitConfirm() {
        AlertDialogHelper.newBuilder(getSupportFragmentManager())
                .title(getString(R.string.sure_to_exit_room))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show();
    }

    protected void onClawPressed() {
        // clawInProgress blocks repeat drops and direction moves until the DOWN request answers.
        if (!clawInProgress) {
            clawInProgress = true;
            requestControlMachine(ClawDirection.DOWN);
            playSound(R.raw.bg_the_catch);
        }
    }

    private MediaPlayer mediaPlayer = null;

    /**
     * Creates a player for the raw resource and keeps it in mediaPlayer, which onDestroy releases.
     */
    private void playSound(int audio) {
        mediaPlayer = MediaPlayer.create(this, audio);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                ClawLivingActivity.this.mediaPlayer.start();
            }
        });
    }

    /**
     * Flips and stores the setting, then lets refreshBgMusicPlayer start or pause the track for
     * the current role.
     */
    protected void toggleBgMusic() {
        bgMusicEnabled = !bgMusicEnabled;
        SharedPrefManager.getInstance().putBoolean(KEY_ROOM_BACKGROUND_PLAY, bgMusicEnabled);
        soundToggle.setSelected(bgMusicEnabled);
        refreshBgMusicPlayer();
    }

    @Override
    public void onClawMoving(ClawDirection direction) {
        // Direction presses are ignored while a drop is being sent. The first accepted press
        // reveals the drop button and sets clawMoved, which startCountdown reads when time runs
        // out.
        if (!clawInProgress) {
            clawMoved = true;
            if (clawButton.getVisibility() != View.VISIBLE) {
                clawButton.setVisibility(View.VISIBLE);
            }
            requestControlMachine(direction);
        }
    }

    /**
     * Sends one type 4 message holding the direction's command. A null direction sends nothing.
     */
    private void requestControlMachine(final ClawDirection operationType) {

        if (operationType != null) {
            Log.i(TAG, "[requestControlMachine] operationType = " + operationType);

            // DOWN ends input for this game: the countdown stops, and both the drop button and the
            // direction pad stay disabled until resetControls runs on the result.
            if (operationType == ClawDirection.DOWN) {
                // 下爪时停止倒计时并禁用操作
                cancelCountdown();
                clawButton.setEnabled(false);
                operationView.setButtonsEnabled(false);
            }

            RequestMessage message = new RequestMessage(4, SessionManager.getInstance().nextSeqNum(), operationType.getCommand());
            HadesRequestManager.getInstance().sendRequest(message, new StringResponseCallback() {
                @Override
                public void onResult(int seqNum, String result) {
                    Log.i(TAG, "operation [" + operationType.getCommand() + "] success result > " + result);

                    // Only the DOWN reply clears clawInProgress and asks the user to wait for the
                    // result. Direction replies are just logged.
                    if (operationType == ClawDirection.DOWN) {
                        clawInProgress = false;
                        showTipResource(R.string.tips_wait_claw_result);
                    }
                }

                @Override
                public void onFailure(HadesBody responseBody, Throwable e) {
                    Log.i(TAG, "operation [" + operationType.getCommand() + "] fail. cause > " + e.getMessage());
                    // A failed DOWN also clears clawInProgress. The server's message is shown when
                    // it has one.
                    if (operationType == ClawDirection.DOWN) {
                        clawInProgress = false;
                    }
                    if (responseBody != null && !TextUtils.isEmpty(responseBody.msg)) {
                        showTipSafely(responseBody.msg);
                    }
                    DebugUtils.logException(e);
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MachineTypeEvent event) {
        Log.i(TAG, "[UpdateMachineStatusEvent] 更新状态:" + event.getMachineStatus() + ";\tmRoleType = " + roleType);
        // The status is always stored. It is applied to the start area right away only for a GUEST
        // in a joined room; otherwise updateEnterRoomStatus(SUCCESS) reads it later.
        machineStatus = event.getMachineStatus();

        // 非抓取模式同时房间状态又是在线状态
        if (roleType == RoleType.GUEST && enterRoomStatus == EnterRoomStatus.SUCCESS) {
            startButtonLayout.setEnabled(machineStatus == Machine.Status.FREE);
        }
    }

    /**
     * Final claw result. It removes the watchdog and returns the screen to watching before the
     * result dialog opens. roleType is not reset here; it goes back to GUEST when the result
     * dialog is answered or after a failed control request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent event) {
        // 有消息证明机器状态正常，清除10秒移除消息的需求
        handler.removeMessages(MSG_FORCE_RESET_CLAW_RESULT);
        // roleType is still MASTER at this point, so this call picks one of the playing tracks.
        refreshBgMusicPlayer();
        // Controls are hidden and re-enabled and the start area is shown again, before the result
        // dialog opens over them.
        resetControls();
        showStartButton();
        changeLivingRole(false);
        if (event.isSuccess()) {
            showSuccessDialog();
        } else {
            showFailDialog();
        }

        Log.i(TAG, "[ClawResultEvent] 抓取结果:" + event.isSuccess());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();

        if (bgMusicBinder != null) {
            bgMusicBinder.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no event reaches the views during teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Sends the exit message before the SDK teardown.
        submitLivingExitToSocket();

        try {
            // Each teardown call has its own try, so one failure does not skip the rest.
            // unbindService throws for a connection that was never bound, which is the case when
            // the room join did not succeed.
            ILVLiveManager.getInstance().onDestory();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            unbindService(bgMusicConnection);
        } catch (Throwable ignored) {
        }

        try {
            unbindService(coinServiceConnection);
        } catch (Throwable ignored) {
        }

        super.onDestroy();
        try {
            // The last sound player is released after super.onDestroy. operationView then releases
            // its own player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer= null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (operationView != null) {
            operationView.releasePlayer();
        }
    }

    private void showControls() {
        operationView.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the screen to the waiting state: controls hidden, controls re-enabled and the
     * countdown text back to countdownSeconds, e.g. "25".
     */
    private void resetControls() {
        operationView.setVisibility(View.GONE);
        clawButton.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        clawButton.setEnabled(true);
        operationView.setButtonsEnabled(true);
        countdownText.setText("" + countdownSeconds);
    }

    private void showStartButton() {
        startButtonLayout.setVisibility(View.VISIBLE);
    }

    private void hideStartButton() {
        startButtonLayout.setVisibility(View.GONE);
    }

    /**
     * The cancelable flag also decides whether touching outside closes the dialog. goToCharge
     * receives the chosen item, and errors while showing are logged, not thrown.
     */
    private void showChargeDialog(String title, boolean cancelable) {
        try {
            BaseChargeDialog dialog = ChargeDialog.builder()
                    .setTitle(title)
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .build();

            dialog.setChargeListener(this);
            dialog.show(getSupportFragmentManager(), "fragment_charge");
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }

    }

    private void showSuccessDialog() {
        try {
            // Both result dialogs receive resultCoinAmount (10). The success dialog uses it as its
            // wait countdown value.
            ClawSuccessDialog dialog = ClawOrderDialog.newBuilder().setDurationWaitCountDown(resultCoinAmount).build();
            playSound(R.raw.bg_grad_succeed);
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "dialog_claw_success");
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }

    }

    private void showFailDialog() {
        try {
            // The fail dialog gets the same amount. Both dialogs report back through
            // onContinueClawing or onExitClawing.
            ClawFailDialog dialog = ClawFailDialogBuilder.newBuilder().coinAmount(resultCoinAmount).build();
            playSound(R.raw.bg_grad_fail);
            dialog.setListener(this);
            dialog.show(getSupportFragmentManager(), "dialog_claw_fail");
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }

    }

    private void bindBgMusicService() {
        // Bound only after the room join succeeds. BIND_AUTO_CREATE creates the service if it is
        // not running.
        Intent intent = new Intent(ClawLivingActivity.this, BackgroundMusicService.class);
        bgMusicConnection = new BgMusicServiceConnection(this);
        bindService(intent, bgMusicConnection, Context.BIND_AUTO_CREATE);
    }

    private void bindCoinService() {
        Intent intent = new Intent(this, CoinOperatedService.class);
        coinServiceConnection = new CoinServiceConnection(this);
        bindService(intent, coinServiceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Stores the coin service control used for the ready-go sound. While it is null,
     * playReadyGoSound does nothing.
     */
    public void updateCoinOperatedServiceConnection(MusicControl iCoinOperatedControls) {
        this.coinServiceBinder = iCoinOperatedControls;
    }

    public void destroyCoinOperatedServiceConnection() {
        coinServiceBinder = null;
    }


    private void playReadyGoSound() {
        if (coinServiceBinder != null) {
            coinServiceBinder.playTrack(R.raw.bg_readygo);
        }
    }

    public void updateBgMusicServiceConnection(MusicControl bgMusicBinder) {
        // Stores the control and immediately applies the current setting and role to it.
        this.bgMusicBinder = bgMusicBinder;
        refreshBgMusicPlayer();
    }

    public void destroyBgMusicServiceConnection() {
        bgMusicBinder = null;
    }

    private void refreshBgMusicPlayer() {
        Log.i(TAG, String.format("[refreshBgMusicPlayer] machineStatus = %s, iBgMusicBinder = %s, mPlayEnable = %s",
                machineStatus, bgMusicBinder, bgMusicEnabled));
        // With a bound control, enabled music plays one of two tracks picked at random for the
        // role. For example, a MASTER with pick true gets bg_playing_0 and a GUEST with pick false
        // gets bg_nobody_play_1. Disabled music pauses, and nothing happens when no control is
        // bound.
        if (bgMusicBinder != null) {
            boolean pick = new Random().nextBoolean();
            if (bgMusicEnabled) {
                if (roleType == RoleType.MASTER) {
                    bgMusicBinder.playTrack(pick ? R.raw.bg_playing_0 : R.raw.bg_playing_1);
                } else {
                    bgMusicBinder.playTrack(pick ? R.raw.bg_nobody_play_0 : R.raw.bg_nobody_play_1);
                }
            } else {
                bgMusicBinder.pause();
            }
        }
    }


    /**
     * Stops future ticks and puts the full count back on screen through the main thread, since a
     * tick already running may still post its own text.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        WorkerThreads.postToMainThread(new Runnable() {
            @Override
            public void run() {
                countdownText.setText("" + countdownSeconds);
            }
        });
    }


    /**
     * Counts down on the Timer thread from a copy of countdownSeconds, so the field keeps the
     * reset value. With 25: the first tick runs at once and shows 24, the tick at 14 s reaches 10
     * and swaps the music for the countdown sound, the tick at 24 s shows 0, and the tick at 25 s
     * triggers the automatic drop and cancels the timer.
     */
    private void startCountdown() {
        // 建立副本
        final int[] current = {countdownSeconds};
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (current[0] > 0) {
                    current[0]--;
                    if (current[0] == 10) {
                        bgMusicBinder.pause();
                        playSound(R.raw.bg_countdown);
                    }
                } else {
                    // The automatic drop runs at the front of the main thread's queue. If the claw
                    // was never moved, FORWARD is sent first and DOWN follows 50 ms later.
                    WorkerThreads.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            // 没有移动过就先前进再下爪
                            if (clawMoved) {
                                requestControlMachine(ClawDirection.DOWN);
                            } else {
                                requestControlMachine(ClawDirection.FORWARD);

                                WorkerThreads.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestControlMachine(ClawDirection.DOWN);
                                    }
                                }, 50);
                            }
                        }
                    });
                    countdownTimer.cancel();
                }
                // Each tick posts its value to the main thread, because the TextView must be
                // updated there.
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownText.setText("" + current[0]);
                    }
                });
            }
        };
        countdownTimer = new Timer();
        // Runs at a fixed rate of 1000 ms, with the first run immediate.
        countdownTimer.scheduleAtFixedRate(task, 0, 1000);
        // Replaces any earlier watchdog. With the defaults it fires 35000 ms after the countdown
        // starts unless a StatusEvent removes it first.
        handler.removeMessages(MSG_FORCE_RESET_CLAW_RESULT);
        int delayTime = (countdownSeconds + DELAY_BEFORE_MACHINE_STATUS_IS_UNKNOWN) * 1000;
        handler.sendEmptyMessageDelayed(MSG_FORCE_RESET_CLAW_RESULT, delayTime);
    }

    @Override
    public void goToCharge(ChargeItem charge) {
        Log.i(TAG, "[goToCharge] " + charge);
        // Opens the charge page for the chosen item with the current user's token. A null item
        // does nothing.
        if (charge != null) {
            UrlRouter.goToCharge(ClawLivingActivity.this, User.currentUser().token, "" + charge.id);
        }
    }

    @Override
    public void onContinueClawing() {
        Log.e(TAG, "=== onContinueClawing ===");
        // Switches back to GUEST before starting again, so the next start goes through the same
        // coin and network checks as a first start.
        roleType = RoleType.GUEST;
        onStartGameClick();
    }

    @Override
    public void onExitClawing() {
        Log.e(TAG, "=== onExitClawing ===");
        // Leaving after a result returns both the game role and the video role to watching.
        roleType = RoleType.GUEST;
        changeLivingRole(false);
    }

    private void showTipResource(int resId) {
        // A failed resource lookup is printed and no tip is shown.
        try {
            showTipSafely(getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTipSafely(final String tip) {
        // Empty or null tips are ignored. Calls from other threads are posted to the main thread.
        if (!TextUtils.isEmpty(tip)) {
            if (AndroidUtils.isMainThread()) {
                showTip(tip);
            } else {
                WorkerThreads.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showTip(tip);
                    }
                });
            }
        }
    }

    private void showTip(String str) {
        try {
            // Removing the pending hide first gives each new tip its own full 2000 ms.
            handler.removeMessages(MSG_HIDE_TIP);
            tipText.setText(str);
            tipText.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearTip() {
        // Only runs if tipText has been assigned, since a hide message can be queued before or
        // after the views are set up.
        if (tipText != null) {
            tipText.setVisibility(View.GONE);
            tipText.setText("");
        }
    }

    /**
     * Holds the activity weakly, so queued delayed messages, up to the 35 s watchdog, do not keep
     * a finished activity reachable. Each case checks the reference before using it.
     */
    static class WeakHandler extends Handler {

        private final WeakReference<ClawLivingActivity> activityRef;

        public WeakHandler(Looper looper, ClawLivingActivity activity) {
            super(looper);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_TIP:
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().clearTip();
                    }
                    break;

                case MSG_FORCE_RESET_CLAW_RESULT:
                    if (activityRef != null && activityRef.get() != null) {
                        Log.i(TAG, "=======MSG_FORCE_RESET_CLAW_RESULT========");
                    }
                    break;
            }
        }
    }
}
