/*
 * True for a null or zero-length string; a whitespace-only string is not empty.
 */
package unnamed;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }
}
