/*
 * Builds request URLs for the JSON API. It first flattens a JSON parameter object into a
 * key-sorted map, then assembles scheme, host, port and a path under jsm-front with OkHttp's
 * HttpUrl builder. Custom query parameters are appended for every method, while the JSON
 * parameters become query parameters only for GET. Host and port come from system properties with
 * built-in defaults. Failures are printed and swallowed, so the caller may get an empty string.
 */
package unnamed;

import android.content.Context;

import com.torrarix.main.data.enumerable.User;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiUrlBuilder {

	/**
	 * Chooses https or http for every URL built here; being volatile, a change made on one thread
	 * is seen by others.
	 */
	private static volatile boolean useHttps = false;

	public static String buildUrl(Context context, HttpMethod method, String apiPath, JSONObject parameter, Map<String, Object> customQueryParameters) {

		// TreeMap keeps keys in natural order, so the JSON parameters are appended alphabetically,
		// e.g. {b:2, a:1} gives a=1&b=2.
		TreeMap<String, Object> sortedParams = new TreeMap<>();

		String key;

		if (parameter != null){

			Iterator<String> iterator = parameter.keys();

			try {
				while (iterator.hasNext()){

					key = iterator.next();

					// Array values become lists, later expanded into one repeated query parameter
					// per element, e.g. ids=[1,2] gives ids=1&ids=2.
					if (parameter.get(key) instanceof JSONArray){
						sortedParams.put(key, JsonUtils.toList(parameter.getJSONArray(key)));
					}else {
						// Scalar values are read as strings and passed through ParamEncoder before
						// being stored.
						sortedParams.put(key, ParamEncoder.encode(parameter.getString(key)));
					}
				}
			} catch (Exception e) {
				// One failing key ends the loop; keys read before it stay in the map.
				e.printStackTrace();
			}

		}

		String url = "";

		try {

			User.currentUser();

			HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
					.scheme(useHttps ? "https" : "http")
	                .host(host())
                    .port(port())
					.addPathSegments("jsm-front/" + apiPath);

			if (customQueryParameters != null){
				try {
					for (Map.Entry<String, Object> cEntry : customQueryParameters.entrySet()){
						// Added before the JSON parameters; a null value throws here and ends the
						// loop, keeping the entries already added.
						urlBuilder.addQueryParameter(cEntry.getKey(), cEntry.getValue().toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			// For other methods the JSON parameters do not appear in the URL at all.
			if (method == HttpMethod.GET && sortedParams != null && sortedParams.size() > 0){
				for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
					try {
						if (entry.getValue() instanceof List){
							for (Object item : (List<?>) entry.getValue()){
								urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(item));
							}
						}else {
							// A value that is not a String throws here, and only that entry is
							// skipped.
							urlBuilder.addQueryParameter(entry.getKey(), (String) entry.getValue());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			url = urlBuilder.build().toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Empty string when building threw, e.g. for an invalid host.
		return url;
	}

	/**
	 * Root of the server's pages, http://host:port. The settings torrarix.api.host and
	 * torrarix.api.port point it, and the API, at another machine; the code's own address stays the
	 * default.
	 */
	public static String serverUrl() {
		return "http://" + host() + ":" + port();
	}

	private static String host() {
		// Overridable with the torrarix.api.host system property; otherwise the fixed default is
		// used.
		return System.getProperty("torrarix.api.host", "203.0.113.10");
	}

	private static int port() {
		// Integer.getInteger falls back to 8080 when the property is absent or not a valid
		// integer.
		return Integer.getInteger("torrarix.api.port", 8080);
	}
}
