/*
 * Opens the share popup for the current user, who is passed as the ShareBase. When the user has no
 * requests or channels yet, UserInfoProvider loads them, and the popup opens in its onShare
 * callback. A load error is only logged and shows nothing. The popup gets a null callback, so
 * share outcomes show only as toasts.
 */
package unnamed;

import android.app.Activity;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.util.List;
import java.util.Map;

public class ShareEntry {

    public static void share(final Activity activity) {
        try {
            User user = User.currentUser();
            if (user.getRequests() == null || user.getChannels() == null) {
                // share info is loaded first when the user has none yet
                UserInfoProvider infoProvider = new UserInfoProvider();
                infoProvider.setListener(new UserStateListener() {
                    @Override
                    public void onShare(Map<ShareChannel, ShareRequest> requests, ShareChannel[] channels, List<String> imagePaths) {
                        // The user is read again because its data may have been filled while
                        // loading. The loaded values are stored only when requests or channels are
                        // still missing; otherwise the existing data is kept.
                        User user = User.currentUser();
                        if (user.getRequests() == null || user.getChannels() == null) {
                            user.setChannels(channels);
                            user.setShareRequests(requests);
                            user.setShareTitles(imagePaths);
                        }
                        SharePopup.show(activity, user, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugUtils.logException(throwable);
                    }
                });
                infoProvider.loadShareInfo();
            } else {
                SharePopup.show(activity, user, null);
            }

        } catch (Exception e) {
            DebugUtils.logException(e);
            e.printStackTrace();
        }
    }

}
