/*
 * Supplies the requests for each channel, the channels to offer, and image paths.
 */
package unnamed;

import com.torrarix.main.share.enumerable.ShareRequest;

import java.util.List;
import java.util.Map;

public interface ShareBase {
    Map<ShareChannel, ShareRequest> getRequests();

    ShareChannel[] getChannels();

    List<String> getImagePaths();
}
