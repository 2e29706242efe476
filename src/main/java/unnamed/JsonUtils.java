package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Conversions between request parameters and org.json values.
 */
public class JsonUtils {

    /**
     * The map as a JSON object; null for a null map.
     */
    public static JSONObject toJson(Map<String, String> map) {
        return map == null ? null : new JSONObject(map);
    }

    /**
     * The array's elements, in order.
     */
    public static List<Object> toList(JSONArray array) {
        // array must not be null; an empty array gives an empty list.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // opt keeps JSON null elements as JSONObject.NULL, not Java null.
            list.add(array.opt(i));
        }
        return list;
    }

    /**
     * The array as JSON text, e.g. [1,"a"].
     */
    public static String toJsonString(JSONArray array) {
        // Compact text with no added whitespace.
        return array.toString();
    }
}
