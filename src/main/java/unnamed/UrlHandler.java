/*
 * Base class for URL handlers. matches() accepts a Uri whose host matches the shared host pattern
 * and whose path contains a match of the subclass's pathPattern; handle() then acts on the stored
 * uri and callback.
 */
package unnamed;

import android.net.Uri;

import java.util.regex.Pattern;

public abstract class UrlHandler {

    private static Pattern hostPattern = Pattern.compile("^www\\.app\\.example");
    protected Pattern pathPattern;
    public Uri uri;
    public UrlRouter.Navigator callback;

    public abstract void handle();

    private static boolean matchPath(Pattern schemaPattern, Uri uri) {
        // A Uri without a path is tested as an empty string.
        String path = uri.getPath() != null ? uri.getPath() : "";
        return schemaPattern.matcher(path).find();
    }

    public boolean matches(Uri uri) {
        return RegexUtils.containsMatch(hostPattern, uri.getHost()) && matchPath(pathPattern, uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getParam(String name) {
        return getParam(name, "");
    }

    public String getParam(String name, String defaultValue) {
        // A name absent from the query returns defaultValue; uri must be set through setUri first.
        if (uri.getQueryParameterNames().contains(name)) {
            return uri.getQueryParameter(name);
        } else {
            return defaultValue;
        }
    }

    public void setCallback(UrlRouter.Navigator callback) {
        this.callback = callback;
    }
}
