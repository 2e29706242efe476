package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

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

		if (reqPermissions != null && !reqPermissions.isEmpty()) {
			String[] needReqPermissions = new String[reqPermissions.size()];
			reqPermissions.toArray(needReqPermissions);

			PermissionRequester.request(activity, needReqPermissions, requestCode);
		}
	}


	private static boolean isPermissionGranted(Activity activity, String permission) {
		int permissionCheck = PermissionGrantChecker.check(activity, permission);

		return permissionCheck == PackageManager.PERMISSION_GRANTED;
	}

}
