/*
 * Requests only those runtime permissions the activity does not already hold, checking each one
 * through ContextCompat.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

	public static void requestPermissions(final Activity activity,
			String[] requestedPermissions,
			int requestCode) {
		List<String> reqPermissions = new ArrayList<>();

		for (String reqPermission: requestedPermissions) {
			if (!isPermissionGranted(activity, reqPermission)) {
				reqPermissions.add(reqPermission);
			}
		}

		// When all are granted no request is made, so no onRequestPermissionsResult callback
		// arrives for this request code.
		if (reqPermissions != null && !reqPermissions.isEmpty()) {
			// The filtered array keeps the order of the input array.
			String[] needReqPermissions = new String[reqPermissions.size()];
			reqPermissions.toArray(needReqPermissions);

			ActivityCompat.requestPermissions(activity, needReqPermissions, requestCode);
		}
	}


	public static boolean isPermissionGranted(Activity activity, String permission) {
		int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);

		return permissionCheck == PackageManager.PERMISSION_GRANTED;
	}

}
