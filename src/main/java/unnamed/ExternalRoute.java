/*
 * Turns the whole URI string into an Intent and starts it only after narrowing it to implicit,
 * browsable resolution.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Fallback route: accepts any URI.
 */
public class ExternalRoute extends UrlHandler {
    @Override
    public boolean matches(Uri uri) {
        // Because this matches every URI, any route listed after it in UrlRouter would never be
        // reached.
        return true;
    }

    @Override
    public void handle() {
        try {
            Intent intent = ChannelUtil.parseIntent(this.uri.toString());
            restrictToBrowsable(intent);
            this.callback.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void restrictToBrowsable(Intent intent) {
        if (intent == null) {
            return;
        }
        // Clearing the component and selector leaves resolution to intent filters, and the mask
        // removes every URI permission grant flag parsed from the string.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }
}
