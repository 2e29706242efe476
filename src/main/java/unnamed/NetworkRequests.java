/*
 * Static factories returning OkHttpAsyncTask instances; the four-argument form is the
 * five-argument one with null query parameters.
 */
package unnamed;

import java.util.Map;

import okhttp3.Headers;

import org.json.JSONObject;

public class NetworkRequests {

  public static NetworkTask create(String url, JSONObject params, HttpMethod requestPolicy, Headers headers) {
    return new OkHttpAsyncTask(url, params, null, requestPolicy, headers);
  }

  public static NetworkTask create(String url, JSONObject params, Map<String, Object> queryParams, HttpMethod requestPolicy, Headers headers) {
    return new OkHttpAsyncTask(url, params, queryParams, requestPolicy, headers);
  }

}
