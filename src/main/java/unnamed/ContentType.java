package unnamed;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * A response's content type, such as "application/json; charset=utf-8".
 */
public class ContentType {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final MediaType mediaType;

    private ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Null when the text is not a valid content type.
     */
    public static ContentType parse(String value) {
        // OkHttp's MediaType.parse gives null for text it cannot parse.
        MediaType mediaType = MediaType.parse(value);
        return mediaType == null ? null : new ContentType(mediaType);
    }

    /**
     * The declared charset, or UTF-8 when none is declared.
     */
    public Charset getCharset() {
        // OkHttp also falls back to UTF-8 when the declared charset name is not supported.
        return mediaType.charset(UTF_8);
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
