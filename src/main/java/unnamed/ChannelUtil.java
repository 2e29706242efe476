package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ChannelUtil {

	private static String channel = null;

	private static String cachedName = "";
	private static String[] cachedNames = null;
	private static String cachedSuffix = "";
	private static List<String> cachedList = null;

	public static String getChannel(Context context){

		// Read once and cached for the process, so later calls return the first result. "unknown"
		// is passed as the fallback.
		if (channel == null){
			channel = ChannelReader.read(context, "unknown");
		}

		return channel;
	}

	/**
	 * 将 uri 序列化成 intent
	 * @param intentUri uri of type {@code String}
	 * @return the parsed intent, or {@code null} if the uri cannot be parsed
	 */
	public static Intent parseIntent(String intentUri){
	    Intent intent = null;
		try {
		    intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
	        // NEW_TASK lets the intent be started from a non-activity context. SINGLE_TOP reuses
	        // the activity if it is already on top.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}
}
