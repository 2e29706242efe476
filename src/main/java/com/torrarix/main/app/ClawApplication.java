/*
 * Sets up the app in every process. It records itself as a static singleton, then initializes the
 * database, crash reporting, the default EventBus, a per-process delegate, shared preferences, the
 * charset and request manager, and a shared HTTP environment, in that order. Only the main process
 * gets a reflectively created ClawApplicationForMainProcess delegate, which receives onCreate,
 * configuration changes and termination. It also keeps the current Activity for other code to
 * read.
 */
package com.torrarix.main.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.net.tasks.AsyncApiTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.Proxy;
import java.nio.charset.Charset;

import unnamed.AndroidUtils;
import unnamed.AppContextProvider;
import unnamed.AppDelegate;
import unnamed.AsyncApiTaskFactory;
import unnamed.AsyncHttpManager;
import unnamed.AsyncNetworkTask;
import unnamed.ChannelUtil;
import unnamed.ClassCache;
import unnamed.DatabaseHelper;
import unnamed.DeviceIdUtil;
import unnamed.DiskCache;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventSubscriberIndex;
import unnamed.FabricInitializer;
import unnamed.HadesRequestManager;
import unnamed.HttpClientUtils;
import unnamed.HttpUrlAsyncTask;
import unnamed.NetworkTask;
import unnamed.OkHttpAsyncTask;
import unnamed.SharedPrefManager;
import unnamed.WorkerThreads;

public class ClawApplication extends Application {

    /**
     * getApplication returns null until onCreate assigns this.
     */
    private static ClawApplication instance;

    private AppDelegate baseApplication;

    /**
     * 网络通信相关配置
     */
    private NetworkTask.Environment networkContext;

    /**
     * 当前Activity
     */
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so code those initializers call can already reach
        // the application through getApplication().
        instance = this;
        DatabaseHelper.getInstance().init(this);
        setupCrashlytics();
        initCrashReport();
        // installDefaultEventBus throws if a default bus already exists; any Throwable here is
        // printed and startup continues.
        try {
            EventBus.builder().strictMethodVerification(false)
                    .addIndex(new EventSubscriberIndex()).installDefaultEventBus();

        } catch(Throwable e) {
            e.printStackTrace();
        }
        // The delegate's onCreate runs here, before SharedPrefManager, the charset and the HTTP
        // environment below are set up.
        initBaseApplication();
        SharedPrefManager.getInstance().init(this);
        initHttpClient();
        initServices();
    }

    private void initHttpClient() {
        // 网络模块
        Charset charset = Charset.forName("UTF-8");
        // The UTF-8 charset set here is the one RequestMessage uses to encode its bodies.
        AppContextProvider.getInstance().init(new AppContextProvider.Builder()
                .setContext(this)
                .setCharset(charset)
                .setDebug(false));
        HadesRequestManager.getInstance().init(this);
    }

    private void setupCrashlytics() {
        try {
            FabricInitializer.init(this, new Crashlytics());
            User user = User.currentUser();
            Log.e("ClawApplication", "setupCrashlytics fill user");
            // With no current user, the crash reports carry only the process, device, build, ABI
            // and channel keys.
            if (user != null) { // fill in details about the current user
                Crashlytics.setUserIdentifier(user.uid);
                Crashlytics.setUserName(user.nickname);
            }

            // 额外补充一些本软件的平台信息
            Crashlytics.setString("process", AndroidUtils.getCurrentProcessName(this));
            Crashlytics.setString("device_id", DeviceIdUtil.getDeviceId(getApplication()));
            Crashlytics.setString("git_sha", "41b8822");
            Crashlytics.setString("git_branch", "release_version_1.1.1");

            Crashlytics.setString("abi", AndroidUtils.getCpuAbi());
            Crashlytics.setString("dis_channel", ChannelUtil.getChannel(this));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void initCrashReport() {
        // Bugly is initialized only in the main process, while the Crashlytics setup above runs in
        // every process.
        if(AndroidUtils.isMainProcess(this)) {
            CrashReport.setAppChannel(this, ChannelUtil.getChannel(this));
            CrashReport.setUserId(this, DeviceIdUtil.getDeviceId(getApplication()));
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    /**
     * Runs the whole Crashlytics setup again, so a user who has since become current gets attached
     * to reports.
     */
    public void refreshCrashlytics() {
        setupCrashlytics();
    }

    private void initServices() {
        // One environment is shared by the OkHttp tasks, the HttpURLConnection tasks and the
        // request factory. Its proxy is never assigned, so getProxy returns null for every URI.
        networkContext = new NetworkTask.Environment() {

            private Proxy proxy = null;

            @Override
            public Context getContext() {
                return ClawApplication.this;
            }

            @Override
            public Proxy getProxy(Uri uri) {
                return proxy;
            }
        };

        // Squareup okhttp
        OkHttpAsyncTask.setEnvironmentProvider(networkContext);

        // HttpUrlConnection
        HttpUrlAsyncTask.setEnvironmentProvider(networkContext);

        // 请求Factory
        HttpClientUtils.setRequestFactory(networkContext);

        // 准备接收后台抛出的异常
        ErrorReporter.init(this);

        AsyncHttpManager.setFactoryClass(AsyncApiTaskFactory.class);

        AsyncApiTask.init(this);

        AsyncNetworkTask.setCache(new DiskCache(this, "raw"));
    }

    /**
     * 应用对象的创建的地方, 区分进程
     */
    private void initBaseApplication() {
        // Only the main process gets a delegate class name; the empty name used elsewhere makes
        // createBaseApplication return null.
        baseApplication = createBaseApplication(AndroidUtils.isMainProcess(this) ? "com.torrarix.main.app.ClawApplicationForMainProcess" : "");
        if(baseApplication != null) {
            baseApplication.onCreate();
        }
    }

    private AppDelegate createBaseApplication(String className) {
        AppDelegate application = null;
        if (!TextUtils.isEmpty(className)) {
            Log.i("ClawApplication", "[getBaseApplication] className = " + className);
            try {
                // The class needs a public constructor taking an Application. If the class can't
                // be loaded, the result stays null. Any reflection failure is rethrown as a
                // RuntimeException and aborts startup.
                if (ClassCache.loadClassCached(className) != null) {
                    application = (AppDelegate) ClassCache.loadClassCached(className).getConstructor(Application.class)
                            .newInstance(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            Log.i("ClawApplication", "[getBaseApplication] application = " + application);
        }

        return application;
    }

    public static ClawApplication getApplication() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        // Accepts null, which clears the tracked activity.
        Log.e("ClawApplication", "setCurrentActivity " + (activity == null ? "null": activity.getLocalClassName()));
        this.currentActivity = activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (baseApplication != null) {
            baseApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        // Worker executors are shut down before the delegate's onTerminate and the framework's
        // own.
        WorkerThreads.shutdownExecutor();
        if (baseApplication != null) {
            baseApplication.onTerminate();
        }
        super.onTerminate();
    }
}
