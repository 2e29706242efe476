package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Turns a drawable name into the res:// uri that the image views load.
 */
public class ResourceUtils {

    public static Uri getResourceUri(String drawableName, Context context) {
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName()
                + "/drawable/" + drawableName);
        return ResourceUriConverter.toResourceUri(context, uri);
    }
}
