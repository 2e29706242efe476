/*
 * Memory cache that forwards every operation to a delegate, passing the keys of put, get and
 * remove through normalizeKey first. keys and clear go straight to the delegate, so keys returns
 * whatever form was stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;

public class NormalizingBitmapCache implements MemoryCache {

    private static final String TAG = NormalizingBitmapCache.class.getSimpleName();

    private final MemoryCache delegate;

    public NormalizingBitmapCache(MemoryCache delegate) {
        this.delegate = delegate;
    }

    /******** BitmapMemoryCache **********/

    @Override
    public boolean put(String url, Bitmap bitmap) {
        // put, get and remove must share one normalization, so that a bitmap stored under one
        // spelling of a url is found under it again.
        return delegate.put(normalizeKey(url), bitmap);
    }

    @Override
    public Bitmap get(String url) {
        return delegate.get(normalizeKey(url));
    }

    @Override
    public Bitmap remove(String imageUrlOrKey) {
        return delegate.remove(normalizeKey(imageUrlOrKey));
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public void clear() {
        delegate.clear();
    }


    /******** Helpers **********/

    private String normalizeKey(String key) {
        // The key is parsed but returned unchanged
        Uri.parse(key);

        return key;
    }
}
