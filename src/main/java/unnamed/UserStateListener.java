/*
 * Base listener with empty defaults for user session and share events; subclasses override only
 * the callbacks they use.
 */
package unnamed;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.share.enumerable.ShareRequest;

import java.util.List;
import java.util.Map;

public class UserStateListener {

    public void onLoginSuccess(User user) {

    }

    public void onLogout() {

    }

    public void onUserUpdated(User user) {

    }

    public void onUserRefreshed(User user) {

    }

    public void onCount(int count) {

    }


    public void onEmpty() {

    }

    public void onShare(Map<ShareChannel, ShareRequest> shareRequests, ShareChannel[] channels, List<String> titles) {

    }

    public void onError(Throwable throwable) {

    }
}
