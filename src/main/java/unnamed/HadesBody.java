/*
 * Parses a JSON byte array into msg and code fields; this is the error body type that
 * ResponseCallback.onFailure receives.
 */
package unnamed;

import org.json.JSONObject;

public class HadesBody {

    public String msg;

    public int code;

    public HadesBody(byte[] bytes) {
        // Null, empty or malformed input leaves msg null and code 0; optString and optInt give an
        // empty string and 0 for absent keys.
        if (bytes == null || bytes.length == 0) return;
        try {
            JSONObject result = new JSONObject(new String(bytes));
            msg = result.optString("msg");
            code = result.optInt("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "HadesBody{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
