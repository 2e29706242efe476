package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.WindowManager;

import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.neteasyim.enumearable.VoiceCallEntity;
import com.torrarix.main.neteasyim.views.VoiceCallingView;
import com.torrarix.main.neteasyim.views.VoiceCallingView_;

import java.util.Locale;

/**
 * Process-wide state of the voice call that goes with playing together: the friend the user plays
 * with while a call lasts, or null.
 * <p>
 * It also keeps the call in progress and when it began, and the small floating VoiceCallingView
 * that stands for the call while its screen is closed. Nothing reads the ringing invitations
 * back, so the calls that report them keep none.
 */
public class VoiceCallManager {

    private static final VoiceCallManager INSTANCE = new VoiceCallManager();

    /**
     * Volatile because getPlayTogetherUser reads it without the lock that guards the other fields.
     */
    private volatile User playTogetherUser;

    private VoiceCallEntity currentCall;
    private long startedAt;
    private VoiceCallingView callingView;

    public static VoiceCallManager getInstance() {
        return INSTANCE;
    }

    public User getPlayTogetherUser() {
        return playTogetherUser;
    }

    public VoiceCallEntity getCurrentCall() {
        return currentCall;
    }

    /** An outgoing invitation, saved again once its chat id is known. */
    public void saveCall(VoiceCallEntity entity) {
    }

    public void removeCall(VoiceCallEntity entity) {
    }

    public void onInvitationReceived(VoiceCallEntity entity) {
    }

    public void onInvitationAccepted(VoiceCallEntity entity) {
    }

    /** The call begins: its clock starts and its user is the one the user plays with. */
    public synchronized void startCall(VoiceCallEntity entity) {
        currentCall = entity;
        // elapsedRealtime keeps counting through deep sleep, so the duration stays right for a
        // call with the screen off.
        startedAt = SystemClock.elapsedRealtime();
        playTogetherUser = entity.getUser();
    }

    /** The call's screen closes while the call goes on: the floating view stands for it. */
    public synchronized void endCall(VoiceCallEntity entity) {
        // The call screen holds its own copy of the entity: the same call has the same id.
        if (currentCall == null || currentCall.getVoiceCallId() != entity.getVoiceCallId()) {
            // When there is no current call or a different one, this call is taken as starting
            // now, and the clock restarts.
            startCall(entity);
        }
        showCallingView();
    }

    /** The call's screen opens: the floating view goes. */
    public synchronized void prepare() {
        hideCallingView();
    }

    public synchronized String getDurationText() {
        // With no call this shows 00:00. For example, 125 s gives 02:05. Minutes are not capped at
        // 59, so 3725 s gives 62:05.
        long seconds = currentCall == null ? 0 : (SystemClock.elapsedRealtime() - startedAt) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The call is over. */
    public synchronized void release() {
        hideCallingView();
        currentCall = null;
        startedAt = 0;
        playTogetherUser = null;
    }

    public void reset() {
        release();
    }

    private void showCallingView() {
        // There is at most one floating view; a later endCall keeps the one already shown.
        if (callingView != null) {
            return;
        }
        Context context = ClawApplication.getApplication();
        // API 26 and later need TYPE_APPLICATION_OVERLAY for app overlays, and older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input reach the app behind the view.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.TOP;
        callingView = VoiceCallingView_.build(context, null);
        callingView.bind(currentCall);
        callingView.setWindowLayoutParams(params);
        // Adding can fail, for example without overlay permission. callingView is then cleared, so
        // a later show tries again.
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(callingView, params);
        } catch (Exception e) {
            e.printStackTrace();
            callingView = null;
        }
    }

    private void hideCallingView() {
        if (callingView != null) {
            try {
                ((WindowManager) callingView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(callingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when removal failed, so the next show builds a fresh view.
            callingView = null;
        }
    }
}
