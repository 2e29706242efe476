/*
 * Dims the screen behind the share popup with a full-screen clickable RelativeLayout added to the
 * activity's content. The layout fades in over 200 ms and fades out again on hide. Only the latest
 * overlay is tracked, through a static weak reference, so the activity's view tree is what keeps
 * the view alive. show replaces that reference each time, and hide fades whichever overlay is
 * current and detaches it from its parent once the fade ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class ShareOverlay {

    /**
     * Weak, so this static field keeps neither the view nor the activity it holds alive. It stays
     * null until the first show.
     */
    private static WeakReference<RelativeLayout> overlayRef;

    /**
     * The overlay is added only when it has no parent, so calling this again for an attached
     * overlay neither adds it twice nor restarts the fade. Any exception, including one from a
     * cleared reference, is printed and ignored.
     */
    private static void fadeIn(Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        try {
            if (overlayRef.get().getParent() == null) {
                activityRef.get().addContentView(overlayRef.get(),
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The layout starts fully transparent, so the dim appears gradually after it is
                // attached.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(overlayRef.get(), "alpha", 0f, 1f)
                        .setDuration(200);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                objectAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Activity activity) {
        show(activity, "dark");
    }

    public static void show(Activity activity, String style) {
        // A fresh view is made on each call, so an overlay from an earlier show can no longer be
        // reached through overlayRef.
        overlayRef = new WeakReference<>(new RelativeLayout(activity));
        // A null style throws here, and any name other than "dark" or "purple" gets the fallback
        // color.
        if (style.equals("dark")) {
            overlayRef.get().setBackgroundColor(Color.parseColor("#cc000000"));
        } else if (style.equals("purple")) {
            overlayRef.get().setBackgroundColor(Color.parseColor("#CC5F6076"));
        } else {
            overlayRef.get().setBackgroundColor(Color.parseColor("#99000000"));
        }
        // Clickable, so the overlay takes touches instead of passing them to the views beneath it.
        overlayRef.get().setClickable(true);
        fadeIn(activity);
    }

    public static void hide(Context context) {
        // Does nothing when no overlay was shown or its view has already been collected.
        if (overlayRef != null && overlayRef.get() != null) {
            // Captured so the removal acts on the overlay being faded, even if show replaces
            // overlayRef during the 200 ms fade.
            final WeakReference<RelativeLayout> hidingRef = overlayRef;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(overlayRef.get(), "alpha", 1f, 0f)
                    .setDuration(200);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // the overlay is detached from its parent once the fade-out has finished
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Checked again because the faded view may have been collected
                                // during the fade.
                                if (hidingRef.get() != null && hidingRef.get().getParent() != null) {
                                    ((ViewGroup) hidingRef.get().getParent()).removeView((View) hidingRef.get());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            objectAnimator.start();
        }
    }
}
