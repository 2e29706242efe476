package unnamed;

/**
 * Callback whose parse result is always a String.
 */
public abstract class StringResponseCallback implements ResponseCallback<String> {

    @Override
    public String parse(byte[] bytes) throws Throwable {
        return parseString(bytes);
    }

    public String parseString(byte[] bytes) throws Throwable {
        // Null or empty input yields "", and other input is decoded with the default charset.
        return bytes == null || bytes.length == 0 ? "" : new String(bytes);
    }
}
