package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceUriConverter {
    private static final Map<String, Integer> resourceIdCache = new ConcurrentHashMap<>(); // <resource name, resource id>

    // Converts a drawable or other resource uri into a res:// uri
    public static Uri toResourceUri(Context context, Uri uri) {
        String path = uri.toString();
        Uri newUri;
        if (uri.getPath().startsWith("/drawable")) {
            path = path.substring(path.lastIndexOf("drawable/") + "drawable/".length());
            int resourceId;
            // Lookups are cached by name only, with no package, and a failed lookup caches id 0.
            if (resourceIdCache.containsKey(path)) {
                resourceId = resourceIdCache.get(path);
            } else {
                resourceId = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
                resourceIdCache.put(path, resourceId);
            }
            newUri = Uri.parse("res://" + uri.getHost() + "/" + resourceId);
        } else {
            // A uri without "://" gives indexOf -1, so the substring starts at index 2.
            String url = path.substring(path.indexOf("://") + "://".length(), path.length());
            newUri = Uri.parse("res://" + url);
        }

        return newUri;
    }
}
