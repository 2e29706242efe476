/*
 * Static helpers that read device, process, package and platform facts from the Android framework
 * and show or hide the soft keyboard. Many lookups that touch system services or the package
 * manager wrap the call in try/catch and fall back to an empty string, false or zero instead of
 * throwing, so callers must treat those values as unknown. The device name is built once and kept
 * in a static field. isMainProcess builds on getCurrentProcessName, and getCpuAbi builds on the
 * Lollipop version check.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Random;

public class AndroidUtils {
    private static final String TAG = AndroidUtils.class.getSimpleName();
    private static final Random random = new Random();
    private static String cachedString1 = null;
    private static String cachedDeviceName = null;

    private static String cachedString2 = null;

    private static String cachedString3 = null;

    private static String cachedString4 = null;

    private static String cachedString5 = null;

    /**
     * Builds the name on the first call and reuses it afterwards. The static field has no lock, so
     * concurrent first calls may each build it, but they produce equal strings.
     */
    public static String getDeviceName() {
        if (cachedDeviceName == null) {
            cachedDeviceName = buildDeviceName();
        }
        return cachedDeviceName;
    }

    /**
     * Avoids repeating the brand when the model already starts with it; that check is
     * case-sensitive. For example, manufacturer "samsung" with model "SM-G900" gives "Samsung
     * SM-G900". A model that starts with the exact manufacturer string is capitalized on its own.
     * HTC keeps the manufacturer in upper case instead of going through capitalizeWords.
     */
    private static String buildDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            if (manufacturer.equalsIgnoreCase("HTC")) {
                return "HTC " + model;
            } else {
                return capitalizeWords(manufacturer) + " " + model;
            }
        }
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves every other
     * character as it is. Non-letters before that letter do not clear the flag, so "1st place"
     * becomes "1St Place". Null or empty input is returned unchanged.
     */
    private static String capitalizeWords(String str) {
        String ret = str;
        if (!TextUtils.isEmpty(str)) {
            ret = "";
            boolean capitalize = true;
            for (char c : str.toCharArray()) {
                if (capitalize && Character.isLetter(c)) {
                    ret += Character.toUpperCase(c);
                    capitalize = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalize = true;
                    }
                    ret += c;
                }
            }
        }
        return ret;
    }


    public static String getAppVersionName(Context context) {
        // A null context yields "" instead of an exception.
        return context == null ? "" : getVersionNameForPackage(context, context.getPackageName());
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. If the service is
     * missing, no entry matches, or anything throws (such as a null list), the result is "".
     */
    public static String getCurrentProcessName(Context context) {
        String procname = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                procname = "";
            } else {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                // The loop does not stop at the first match, so a later entry with the same pid
                // overwrites an earlier one.
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : list) {
                    if (appProcessInfo.pid == pid) {
                        procname = appProcessInfo.processName;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return procname;
    }

    /**
     * Reads the activity count of the first task that getRunningTasks returns. An empty list or
     * any other failure is caught and gives 0.
     */
    public static int getTaskActivityCount(Context context) {
        int count = 0;
        try {
            List<ActivityManager.RunningTaskInfo> tasks = AndroidUtils.getRunningTasks(context);
            ActivityManager.RunningTaskInfo info = tasks.get(0);
            count = info.numActivities;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Asks for at most 10 tasks. This method catches nothing, so failures reach the caller;
     * getTaskActivityCount relies on its own catch for that.
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(Context context) {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(android.app.Service.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
        return runningTasks;
    }

    /**
     * Hides the keyboard for the window that currentView belongs to, using no flags. A null view
     * or manager is caught and only logged.
     */
    public static void hideSoftInput(Context context, View currentView) {
        Log.d(TAG, "hideSoftInput");
        try {
            final InputMethodManager inputMethodManager =
                    (InputMethodManager) context
                            .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the input method and then requests it for currentView, both with HIDE_NOT_ALWAYS.
     * Failures are caught and only logged.
     */
    public static void showSoftInput(Context context, View currentView) {
        Log.d(TAG, "showSoftInput");
        try {
            final InputMethodManager inputMethodManager =
                    (InputMethodManager) context
                            .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.showSoftInput(currentView, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any successful getApplicationInfo lookup counts as installed. A missing package throws
     * NameNotFoundException, which is caught, so the answer is false and a stack trace is printed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            PackageManager pManager = context.getPackageManager();
            pManager.getApplicationInfo(packageName, 0);
            installed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return installed;
    }

    /**
     * Returns the package's versionName, or "" when the lookup throws. Errors are swallowed
     * without logging.
     */
    public static String getVersionNameForPackage(Context context, String packageName) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    /**
     * @return is context currently running on main thread
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * @return is external storage mounted
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * @return true for gingerbread or above, false otherwise
     */
    public static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * @return true for KitKat or above, false otherwise
     */
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * @return true for android L or above
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * @return true for N or above
     */
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * From Lollipop on, the first entry of SUPPORTED_ABIS is the device's preferred ABI. Older
     * releases use the single CPU_ABI field.
     */
    public static String getCpuAbi() {
        if (isLollipopOrLater()) {
            return Build.SUPPORTED_ABIS[0];
        } else {
            return Build.CPU_ABI;
        }
    }

    /**
     * True only when the current process name equals the application's package name, so a named
     * secondary process such as "pkg:remote" gives false. A null context, an empty name or any
     * exception also gives false.
     */
    public static boolean isMainProcess(Context ctx) {
        if (null != ctx) {
            try {
                String processName = getCurrentProcessName(ctx);
                if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(ctx.getApplicationContext().getPackageName()) && processName.equals(ctx.getApplicationContext().getPackageName())) {
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
