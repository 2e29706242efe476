package unnamed;

import android.net.Uri;

/**
 * Produces keys as MD5 hashes of the full uri string.
 */
public class Md5CacheKeyFactory implements CacheKeyFactory {
    @Override
    public String generate(String uri) {
        Uri.parse(uri);

        return HashUtils.md5(uri);
    }
}
