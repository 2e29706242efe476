package unnamed;

/**
 * Prepares API parameter values for the request URL.
 */
public class ParamEncoder {

    /**
     * A parameter value in the form the URL builder takes: the plain text, because
     * HttpUrl.Builder.addQueryParameter percent-encodes it itself and POST forms send the same
     * plain values; encoding it here too would make the server read "%20" for a space.
     */
    public static String encode(String value) {
        // Returned unchanged, null included.
        return value;
    }
}
