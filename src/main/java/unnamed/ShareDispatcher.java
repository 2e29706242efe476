/*
 * Sends a share chosen in the popup through ShareRouter to the handler for that channel, after
 * checking that QQ or WeChat is installed. It relays the handler's callbacks to one static
 * ShareCallback set by setCallback. Success shows a toast on every channel, while errors show one
 * only on the two WeChat channels. The first success, error or cancel clears the callback, so a
 * caller hears at most one outcome for each setCallback. share then runs and clears the close
 * listener, which SharePopup uses to dismiss itself as soon as a share has been handed off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.lang.ref.WeakReference;

public class ShareDispatcher {

    /**
     * One-shot listener, run once after a share attempt and then cleared.
     */
    private static ShareCloseListener closeListener;

    /**
     * Replaces any callback left from an earlier share; passing null means outcomes are dropped.
     */
    public static void setCallback(ShareChannelHandler.ShareCallback callback) {
        ShareDispatcher.callback = callback;
    }

    public static void setCloseListener(ShareCloseListener closeListener) {
        ShareDispatcher.closeListener = closeListener;
    }

    public interface ShareCloseListener {

        void onClose();
    }

    /**
     * Target for relayed callbacks; null after an outcome or when none was set, and then every
     * dispatch does nothing.
     */
    private static ShareChannelHandler.ShareCallback callback;

    /**
     * The activity may be gone by the time a result arrives, so the weak reference is checked and
     * no toast is shown then. Toast failures are only printed.
     */
    private static void showToast(WeakReference<Activity> activityRef, int resId) {
        try {
            Activity activity = activityRef == null ? null : activityRef.get();
            if (activity != null) {
                Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback stays in place, since onStart comes before the outcome.
     */
    private static void dispatchStart(ShareChannel channel, ShareRequest request) {
        if (callback != null) {
            callback.onStart(channel, request);
        }
    }

    /**
     * Clearing after delivery means any later result for the same share finds callback null and is
     * ignored.
     */
    private static void dispatchSuccess(ShareChannel channel, ShareRequest request) {
        if (callback != null) {
            callback.onSuccess(channel, request);
            callback = null;
        }
    }

    private static void dispatchError(ShareChannel channel, ShareRequest request, Throwable e) {
        if (callback != null) {
            callback.onError(channel, request, e);
            callback = null;
        }
    }

    private static void dispatchCancel(ShareChannel channel, ShareRequest request, Throwable e) {
        if (callback != null) {
            callback.onCancel(channel, request, e);
            callback = null;
        }
    }

    /**
     * The close listener runs even when a channel method returned early because the app is
     * missing, or caught an exception, so the popup closes after any tap that reaches here.
     */
    public static void share(ShareChannel channel, ShareBase shareBase, Activity activity) {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        switch (channel) {
            case WECHAT_CONTACT:
                shareWechatContact(shareBase, activityRef);
                break;
            case WECHAT_MOMENT:
                shareWechatMoment(shareBase, activityRef);
                break;
            case QQ:
                shareQq(shareBase, activityRef);
                break;
            case QZONE:
                shareQzone(shareBase, activityRef);
                break;
        }
        if (closeListener != null) {
            closeListener.onClose();
            closeListener = null;
        }
    }

    private static void shareQq(ShareBase shareBase, final WeakReference<Activity> activityRef) {
        // The activity is read once here and returned from getContext, so the handler launches
        // from the activity that was current when the share began.
        final Activity activity = activityRef.get();
        try {
            // When QQ is not installed nothing is shared and the callback gets no outcome.
            if (!QqShareHelper.checkQqInstalled(activity)) {
                return;
            }
            // A channel missing from the map gives null, which ShareRouter logs and drops without
            // calling back.
            ShareRequest request = shareBase.getRequests().get(ShareChannel.QQ);
            ShareRouter.getInstance().share(ShareChannel.QQ, request, new ShareChannelHandler.ShareCallback() {
                @Override
                public void onStart(ShareChannel channel, ShareRequest request) {
                    dispatchStart(channel, request);
                }

                @Override
                public void onSuccess(ShareChannel channel, ShareRequest request) {
                    showToast(activityRef, R.string.share_success);
                    dispatchSuccess(channel, request);
                }

                // Unlike the WeChat channels, a QQ error shows no toast.
                @Override
                public void onError(ShareChannel channel, ShareRequest request, Throwable e) {
                    dispatchError(channel, request, e);

                }

                @Override
                public void onCancel(ShareChannel channel, ShareRequest request, Throwable e) {
                    dispatchCancel(channel, request, e);
                }

                @Override
                public Context getContext() {
                    return activity;
                }
            });


        } catch (Exception e) {
            // Failures here are printed and also sent to DebugUtils.logException, and the caller
            // gets no outcome.
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    private static void shareQzone(ShareBase shareBase, final WeakReference<Activity> activityRef) {
        final Activity activity = activityRef.get();
        try {
            // Qzone shares also go through the QQ app, so the same installation check applies.
            if (!QqShareHelper.checkQqInstalled(activity)) {
                return;
            }
            ShareRequest request = shareBase.getRequests().get(ShareChannel.QZONE);
            ShareRouter.getInstance().share(ShareChannel.QZONE, request, new ShareChannelHandler.ShareCallback() {
                @Override
                public void onStart(ShareChannel channel, ShareRequest request) {
                    dispatchStart(channel, request);
                }

                @Override
                public void onSuccess(ShareChannel channel, ShareRequest request) {
                    showToast(activityRef, R.string.share_success);
                    dispatchSuccess(channel, request);
                }

                @Override
                public void onError(ShareChannel channel, ShareRequest request, Throwable e) {
                    dispatchError(channel, request, e);
                }

                @Override
                public void onCancel(ShareChannel channel, ShareRequest request, Throwable e) {
                    dispatchCancel(channel, request, e);
                }

                @Override
                public Context getContext() {
                    return activity;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    private static void shareWechatContact(ShareBase shareBase, final WeakReference<Activity> activityRef) {
        final Activity activity = activityRef.get();
        try {
            if (!WechatShareHelper.checkWechatInstalled(activity)) {
                return;
            }
            // Final because the resolve callback reads it later, after resolveShareUri calls back.
            final ShareRequest request = shareBase.getRequests().get(ShareChannel.WECHAT_CONTACT);
            Uri imageUri = Uri.parse(request.getImageUri());
            // the image uri is resolved first, then the request is rebuilt with the resolved uri
            ShareHelper.resolveShareUri(imageUri, new ShareHelper.UriCallback() {
                @Override
                public void onReady(Uri uri) {
                    // A new request is built from the original, with its image uri set to the
                    // resolved one.
                    ShareRequest realRequest = ShareRequest.builder(request)
                            .setImageUri(uri)
                            .build();
                    ShareRouter.getInstance().share(ShareChannel.WECHAT_CONTACT, realRequest, new ShareChannelHandler.ShareCallback() {
                        @Override
                        public void onStart(ShareChannel channel, ShareRequest request) {
                            dispatchStart(channel, request);
                        }

                        @Override
                        public void onSuccess(ShareChannel channel, ShareRequest request) {
                            showToast(activityRef, R.string.share_success);
                            dispatchSuccess(channel, request);
                        }

                        @Override
                        public void onError(ShareChannel channel, ShareRequest request, Throwable e) {
                            showToast(activityRef, R.string.share_error);
                            dispatchError(channel, request, e);
                        }

                        @Override
                        public void onCancel(ShareChannel channel, ShareRequest request, Throwable e) {
                            dispatchCancel(channel, request, e);
                        }

                        @Override
                        public Context getContext() {
                            return activity;
                        }
                    });
                }

                @Override
                public void onFallback(Uri fallback) {
                    showToast(activityRef, R.string.share_error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    /**
     * Moment shares pass the stored request on as it is, without the uri resolution the contact
     * channel does first.
     */
    private static void shareWechatMoment(ShareBase shareBase, final WeakReference<Activity> activityRef) {
        final Activity activity = activityRef.get();
        try {
            if (!WechatShareHelper.checkWechatInstalled(activity)) {
                return;
            }
            final ShareRequest request = shareBase.getRequests().get(ShareChannel.WECHAT_MOMENT);
            ShareRouter.getInstance().share(ShareChannel.WECHAT_MOMENT, request, new ShareChannelHandler.ShareCallback() {
                @Override
                public void onStart(ShareChannel channel, ShareRequest request) {
                    dispatchStart(channel, request);
                }

                @Override
                public void onSuccess(ShareChannel channel, ShareRequest request) {
                    showToast(activityRef, R.string.share_success);
                    dispatchSuccess(channel, request);
                }

                @Override
                public void onError(ShareChannel channel, ShareRequest request, Throwable e) {
                    showToast(activityRef, R.string.share_error);
                    dispatchError(channel, request, e);
                }

                @Override
                public void onCancel(ShareChannel channel, ShareRequest request, Throwable e) {
                    dispatchCancel(channel, request, e);
                }

                @Override
                public Context getContext() {
                    return activity;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }
}
