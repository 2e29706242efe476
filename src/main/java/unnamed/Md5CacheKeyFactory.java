/*
 * Names disk-cache files by the MD5 hash of the full uri string, computed by HashUtils.
 */
package unnamed;

import android.net.Uri;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class Md5CacheKeyFactory implements FileNameGenerator {
    @Override
    public String generate(String uri) {
        Uri.parse(uri);

        return HashUtils.md5(uri);
    }
}
