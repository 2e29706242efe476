package com.torrarix.main.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import com.torrarix.network.fresconetwork.FrescoNetworkFetcherOkHttp;
import com.torrarix.network.fresconetwork.FrescoNetworkFetcherProxy;
import com.torrarix.network.fresconetwork.FrescoNetworkFetcherUrlConnection;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;

import java.net.Proxy;

import unnamed.AnalyticsAgent;
import unnamed.AppDelegate;
import unnamed.CacheKey;
import unnamed.ChannelUtil;
import unnamed.DefaultExecutorSupplier;
import unnamed.DefaultFileNameGenerator;
import unnamed.ExperimentsSettings;
import unnamed.ExperimentsWrapper;
import unnamed.FlagSupplier;
import unnamed.FrescoInitializer;
import unnamed.ImageCacheKey;
import unnamed.ImageCacheKeyFactory;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.ImageProcessor;
import unnamed.ImageRequest;
import unnamed.LifecycleManager;
import unnamed.LruBitmapCache;
import unnamed.NetworkAndLocalDataFetcher;
import unnamed.NetworkProvider;
import unnamed.NormalizingBitmapCache;
import unnamed.PipelineConfig;
import unnamed.QueueOrder;
import unnamed.SimpleCacheKey;
import unnamed.TimedBitmapCache;
import unnamed.UpdateManager;
import unnamed.UserAgent;

public class ClawApplicationForMainProcess extends AppDelegate {

    private static final String TAG = ClawApplicationForMainProcess.class.getSimpleName();

    /**
     * 网络通信相关配置
     */
    private NetworkProvider.Environment2 networkContext;

    private final Application application;

    public ClawApplicationForMainProcess(final Application application) {
        this.application = application;
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "====onCreate===");
        initAnalytics();
        initHooks();
        initNetworking();
        initIlive();
        UpdateManager.getInstance().init(application);
    }

    private void initAnalytics() {
       AnalyticsAgent.init(new AnalyticsAgent.Config(application, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(application), AnalyticsAgent.Mode.E_UM_NORMAL));
       AnalyticsAgent.setLogEnabled(true);
    }

    private void initIlive() {
        // iLiveSDK初始化
        ILiveSDK.getInstance().initSdk(application, 0 /* iLive SDK app id */, 0 /* iLive account type */);
        ILVLiveManager.getInstance().init(new ILVLiveConfig());
    }

    private void initHooks() {
    }

    private void initNetworking() {
        networkContext = new NetworkProvider.Environment2() {
            @Override
            public Context getContext() {
                return application;
            }

            @Override
            public Proxy getProxy(Uri uri) {
                return null;
            }
        };

        // Fresco 优化，把网络也加进来
        FrescoNetworkFetcherOkHttp.init(networkContext);
        FrescoNetworkFetcherUrlConnection.init(networkContext);

        // Fresco
        initFresco();

        initImageLoader(application);
    }

    public static void initImageLoader(Context context) {
        long start = System.currentTimeMillis();

        int maxSize = Math.min(20 * 1024 * 1024, (int) ((float) Runtime.getRuntime().maxMemory() * 0.13F));
        Log.e(TAG, "initImageLoader " + maxSize);
        ImageLoaderConfig config = new ImageLoaderConfig.Builder(context)
                .setThreadPoolSize(5)
                .setDownloader(new NetworkAndLocalDataFetcher(context, 15000, 15000))
                .setFileNameGenerator(new DefaultFileNameGenerator())
                .setDiskCacheSize(100 * 1024 * 1024)
                .setQueueOrder(QueueOrder.FIFO)
                .setMaxImageSize(800, 800)
                .setMemoryCache(new NormalizingBitmapCache(new TimedBitmapCache(new LruBitmapCache(maxSize), 60L)))
                .setDefaults()
                .build();
        ImageLoader.getInstance().init(config);

        Log.e(TAG, "tsts " + (System.currentTimeMillis() - start));
    }

    private void initFresco() {
        // 配置 Fresco
        String userAgent = UserAgent.buildUserAgent(application);
        PipelineConfig.Builder builder = PipelineConfig.newBuilder(application)
                .setNetworkFetcher(new FrescoNetworkFetcherProxy(userAgent));

        ExperimentsSettings imageConfig = ExperimentsSettings.newSettingsBuilder().build();

        ImageCacheKeyFactory keyFactory = new ImageCacheKeyFactory() {
            @Override
            public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
                CacheKey basicCacheKey = new ImageCacheKey(uriToString(request.getUri()), request.getWidth(),
                        request.getHeight(), request.getFlags(), null, null, callerContext);
                return basicCacheKey;
            }

            @Override
            public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
                String postprocessingName = null;
                CacheKey postprocessorKey = null;
                ImageProcessor processor = request.getPostprocessor();
                if (processor != null) {
                    postprocessorKey = processor.getKey();
                    postprocessingName = processor.getClass().getName();
                }
                CacheKey basicCacheKey = new ImageCacheKey(
                        normalizeUri(request.getUri()).toString(), request.getWidth(),
                        request.getHeight(), request.getFlags(), postprocessorKey, postprocessingName, callerContext);
                return basicCacheKey;
            }

            @Override
            public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
                return new SimpleCacheKey(normalizeUri(request.getUri()).toString());
            }

            @Override
            public CacheKey getCacheKeyForUri(ImageRequest request, Uri uri, Object callerContext) {
                return new SimpleCacheKey(normalizeUri(uri).toString());
            }

            private String uriToString(Uri uri) {
                try {
                    uri.getHost();
                    return uri.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return uri.toString();
                }
            }

            private Uri normalizeUri(Uri uri) {
                return Uri.parse(uriToString(uri));
            }
        };

        FlagSupplier flagSupplier = new FlagSupplier() {
            @Override
            public Object get() {
                return isEnabled();
            }

            public Boolean isEnabled() {
                return true;
            }
        };

        builder.setExperiments(new ExperimentsWrapper(imageConfig)).setDownsampleEnabled(true)
                .setCacheKeyFactory(keyFactory).setFlagSupplier(flagSupplier)
                .setExecutorSupplier(new DefaultExecutorSupplier(Runtime.getRuntime().availableProcessors()));
        PipelineConfig pipelineConfig = builder.build();
        FrescoInitializer.initialize(application, pipelineConfig);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { }

    @Override
    public void onTerminate() {
        if(LifecycleManager.getInstance() != null) {
            LifecycleManager.getInstance().release();
        }
    }
}
