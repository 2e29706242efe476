/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes, or an empty string if hashing throws.
 */
package unnamed;

import java.math.BigInteger;

import okio.ByteString;

public class HashUtils {
    public static String md5(String string) {
        String md5Str = "";
        try {
            byte[] results = ByteString.encodeUtf8(string).md5().toByteArray();
            // Signum 1 keeps the number non-negative. toString(16) drops leading zeros, so the
            // loop pads back to 32 hex digits.
            BigInteger hash = new BigInteger(1, results);
            md5Str = hash.toString(16);
            while (md5Str.length() < 32) {
                md5Str = "0" + md5Str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Str;
    }
}
