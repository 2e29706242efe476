/*
 * Base activity that registers itself as the application's current activity on create and resume
 * and clears that registration on pause and destroy. It reports resume and pause to MobclickAgent.
 * It wraps startActivity, startActivityForResult and finish with slide animations taken from four
 * overridable getters. It keeps one lazily built, non-cancelable progress dialog that repeated
 * showProgress calls reuse. It also guards the update and latest-version dialogs with a shared
 * dialogShowing flag, which their dismiss listeners reset.
 */
package com.torrarix.main.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.torrarix.main.R;
import com.torrarix.main.app.ClawApplication;
import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.index.MainActivity_;

import java.lang.ref.WeakReference;

import unnamed.AlertDialogHelper;
import unnamed.AndroidUtils;
import unnamed.DebugUtils;
import com.umeng.analytics.MobclickAgent;
import android.support.v4.app.FragmentTransaction;
import unnamed.UpdateManager;
import unnamed.WorkerThreads;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgress call, then kept and reused; dismissProgress checks for
     * null so it can be called before any progress was shown.
     */
    private ProgressDialog progressDialog;
    private boolean resumed;
    /**
     * Set in onCreate and read by onBackPressed and the progress dialog, so both assume onCreate
     * has already run.
     */
    protected WeakReference<Activity> activityRef;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is repeated in onResume because onPause clears it whenever this activity is
        // still the current one.
        ClawApplication.getApplication().setCurrentActivity(this);
        activityRef = new WeakReference<Activity>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        MobclickAgent.onResume(this);
        ClawApplication.getApplication().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        Log.e("BaseActivity", "onPause" + this);
        resumed = false;
        super.onPause();
        MobclickAgent.onPause(this);
        unregisterActivity(this);
    }

    @Override
    protected void onDestroy() {
        Log.e("BaseActivity", "onDestroy" + this);
        unregisterActivity(this);
        super.onDestroy();
    }

    /**
     * Clears the application's current activity only when it is still this one, so a newer screen
     * that registered in its own onCreate is left in place.
     */
    private static void unregisterActivity(Activity activity) {
        Activity a = ClawApplication.getApplication().getCurrentActivity();
        // For example, if screen B's onCreate set itself before screen A's onPause, the check
        // fails for A and B stays registered.
        if (a != null && a.equals(activity)) {
            ClawApplication.getApplication().setCurrentActivity(null);
        }
    }

    @Override
    public void onBackPressed() {
        Context activity = activityRef.get();
        // Counts the activities in the current task; a result of 1 (only this screen) or 0 takes
        // the branch below.
        int count = AndroidUtils.getTaskActivityCount(activity);
        // Last screen of the task: reopen the main screen before closing this one.
        if (count < 2) {
            // NEW_TASK with SINGLE_TOP starts the main screen without stacking a duplicate when it
            // is already on top; finish runs whether or not this branch was taken.
            startActivity(MainActivity_.intent(activity).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).get());
        }
        finish();
    }

    /**
     * Replaces whatever fragment is in frameId, with no transition, and pushes the change onto the
     * back stack so Back restores the previous fragment. A failing commit, such as one made after
     * state was saved, is logged and swallowed rather than thrown.
     */
    protected void replaceFragment(int frameId, Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(frameId, fragment);
            transaction.setTransition(0);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            DebugUtils.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Subclasses change this pair by overriding getStartEnterAnim and getStartExitAnim.
        overridePendingTransition(getStartEnterAnim(), getStartExitAnim());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A failed launch, such as an intent with no matching activity, is logged instead of
        // thrown, so callers see no exception and no animation runs.
        try {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(getStartEnterAnim(), getStartExitAnim());
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.logException(e);
        }
    }

    /**
     * The four getters return anim resource ids read by the start and finish overrides, so a
     * subclass changes its transitions by overriding them.
     */
    public int getStartEnterAnim() {
        return R.anim.pull_right_in;
    }

    public int getStartExitAnim() {
        return R.anim.pull_left_out_half;
    }

    public int getFinishEnterAnim() {
        return R.anim.pull_left_in_half;
    }

    public int getFinishExitAnim() {
        return R.anim.pull_right_out;
    }

    protected boolean isPermissionGranted(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds the dialog once and afterwards only updates its message, so calls with new text reuse
     * the same window; show is skipped when the dialog is already visible. Any exception, such as
     * showing after the window is gone, is printed and ignored.
     */
    protected final void showProgress(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activityRef.get()) {
                    @Override
                    public void onBackPressed() {
                        // Back pressed while the dialog is up goes to the activity's own
                        // onBackPressed, because the dialog itself is set non-cancelable below.
                        activityRef.get().onBackPressed();
                    }
                };
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void dismissProgress() {
        // Dismissal is posted through WorkerThreads with a 10 ms delay rather than done at once;
        // the null and isShowing checks make early or repeated calls do nothing.
        WorkerThreads.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10);
    }

    @Override
    public void finish() {
        super.finish();
        // The main screen closes without the slide-out animation.
        if(!this.getClass().getName().endsWith("MainActivity_"))
            overridePendingTransition(getFinishEnterAnim(), getFinishExitAnim());
    }

    /**
     * Shared by both version dialogs, so at most one of them is open at a time; each dialog's
     * dismiss listener sets it back to false.
     */
    protected boolean dialogShowing = false;

    protected final void showUpdateDialog(final AppVersion version) {
        // A null version, or one without a version string or download url, counts as no update,
        // and the latest-version dialog is shown instead.
        if (version == null || TextUtils.isEmpty(version.version) || TextUtils.isEmpty(version.url)) {
            showLatestVersionDialog();
        } else {
            if (dialogShowing) {
                return;
            }
            dialogShowing = true;
            // FORCE makes the dialog non-cancelable, ignores outside touches and shows only the
            // download button; every other level allows cancelling and ignoring.
            boolean force = version.level == AppVersion.UpdateLevel.FORCE;
            AlertDialogHelper.newBuilder(getSupportFragmentManager())
                    .title(String.format(getString(R.string.find_new_version), version.version))
                    .content(version.description)
                    .positiveText(getString(R.string.download_now))
                    .negativeText(getString(R.string.update_ignore))
                    .canceledOnTouchOutside(!force)
                    .cancelable(!force)
                    .okButtonOnly(force)
                    .okListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the whole version object, url included, to UpdateManager.
                            UpdateManager.getInstance().startUpdate(version);
                        }
                    })
                    .dismissListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogShowing = false;
                        }
                    })
                    .show();
        }
    }

    /**
     * One-button informational dialog; it is skipped while dialogShowing is set, and its dismiss
     * listener clears the flag.
     */
    protected final void showLatestVersionDialog() {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        AlertDialogHelper.newBuilder(getSupportFragmentManager())
                .title(getString(R.string.latest_version))
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .okButtonOnly(true)
                .dismissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogShowing = false;
                    }
                })
                .show();
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
