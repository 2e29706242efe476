/*
 * Builds the OkHttp header set sent with API requests. It carries the device id, OS name and
 * version, app version, network label, channel and a millisecond timestamp. The user token is
 * added under zauth only when non-empty, and the device name under dn only when it can be read.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torrarix.main.data.enumerable.User;

import okhttp3.Headers;

public class RequestHeaders {

	public static Headers buildHeaders(Context context) {

		User user = User.currentUser();

		// A null token is treated as empty, so no zauth header is added.
		String token = user.token == null ? "" : user.token;

		Headers.Builder builder = new Headers.Builder()
				.add("did", DeviceIdUtil.getDeviceId(context))
				.add("osn", "android")
				.add("osv", Build.VERSION.RELEASE)
				.add("appv", AndroidUtils.getAppVersionName(context))
				.add("net", NetworkUtils.getNetworkLabel(context))
				.add("ch", ChannelUtil.getChannel(context))
				.add("ts", String.valueOf(System.currentTimeMillis()));
		// Skipping an empty token leaves anonymous requests without a zauth header rather than
		// sending an empty one.
		if (!TextUtils.isEmpty(token)){
			builder.add("zauth", token);
		}

		try {
			String deviceName = AndroidUtils.getDeviceName();
			if (!TextUtils.isEmpty(deviceName)){
				builder.add("dn", deviceName);
			}
		} catch (Exception e) {
			// A failure reading the device name only drops the dn header.
			e.printStackTrace();
		}

		return builder.build();
	}

}
