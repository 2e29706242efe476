/*
 * Performs the setup for the main process only: analytics, image loading, the live-video SDK and
 * the update manager. ClawApplication creates it by reflection through the single-Application
 * constructor. For images, the Fresco network fetchers first get an environment holding the
 * application context and no proxy. Fresco is then built with a custom cache key factory, and
 * Universal Image Loader gets a size-capped, age-limited memory cache. onTerminate releases the
 * LifecycleManager, and configuration changes are ignored.
 */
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

import com.umeng.analytics.MobclickAgent;
import unnamed.AppDelegate;
import com.facebook.cache.common.CacheKey;
import unnamed.ChannelUtil;
import unnamed.DefaultExecutorSupplier;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.LifecycleManager;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import unnamed.NetworkAndLocalDataFetcher;
import unnamed.NetworkTask;
import unnamed.NormalizingBitmapCache;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.facebook.cache.common.SimpleCacheKey;
import com.nostra13.universalimageloader.cache.memory.impl.LimitedAgeMemoryCache;
import unnamed.UpdateManager;
import unnamed.UserAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ClawApplicationForMainProcess extends AppDelegate {

    private static final String TAG = ClawApplicationForMainProcess.class.getSimpleName();

    /**
     * 网络通信相关配置
     */
    private NetworkTask.Environment networkContext;

    private final Application application;

    /**
     * ClawApplication looks up exactly this signature with getConstructor(Application.class);
     * changing it makes startup throw.
     */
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
       MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(application, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(application), MobclickAgent.EScenarioType.E_UM_NORMAL));
       // Debug mode is switched on unconditionally, in every build that reaches this code.
       MobclickAgent.setDebugMode(true);
    }

    private void initIlive() {
        // iLiveSDK初始化
        ILiveSDK.getInstance().initSdk(application, 0 /* iLive SDK app id */, 0 /* iLive account type */);
        // Runs after initSdk. TestClawActivity relies on this manager being initialized before it
        // sets a view and joins a room.
        ILVLiveManager.getInstance().init(new ILVLiveConfig());
    }

    private void initHooks() {
    }

    private void initNetworking() {
        // getProxy returns null for every URI, so image downloads through these fetchers go out
        // without a proxy.
        networkContext = new NetworkTask.Environment() {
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
        // Both fetchers are initialized before initFresco builds the pipeline around
        // FrescoNetworkFetcherProxy.
        FrescoNetworkFetcherUrlConnection.init(networkContext);

        // Fresco
        initFresco();

        initImageLoader(application);
    }

    public static void initImageLoader(Context context) {
        long start = System.currentTimeMillis();

        // The memory cache gets 13% of the maximum heap, capped at 20 MB. For a 128 MB heap that
        // is about 17,448,304 bytes, under the 20,971,520 cap, while a 256 MB heap hits the cap.
        // The int cast drops the fraction.
        int maxSize = Math.min(20 * 1024 * 1024, (int) ((float) Runtime.getRuntime().maxMemory() * 0.13F));
        Log.e(TAG, "initImageLoader " + maxSize);
        // Uses five download threads in FIFO order and a 100 MB disk cache with MD5 file names.
        // Bitmaps are kept in memory at no more than 800 by 800 pixels, and memory entries expire
        // after 60 seconds on top of LRU eviction.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(5)
                .imageDownloader(new NetworkAndLocalDataFetcher(context, 15000, 15000))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheExtraOptions(800, 800)
                .memoryCache(new NormalizingBitmapCache(new LimitedAgeMemoryCache(new LruMemoryCache(maxSize), 60L)))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        ImageLoader.getInstance().init(config);

        // Logs the elapsed setup time in milliseconds.
        Log.e(TAG, "tsts " + (System.currentTimeMillis() - start));
    }

    private void initFresco() {
        // 配置 Fresco
        String userAgent = UserAgent.buildUserAgent(application);
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(application)
                .setNetworkFetcher(new FrescoNetworkFetcherProxy(userAgent));

        PoolConfig imageConfig = PoolConfig.newBuilder().build();

        // Bitmap keys combine the source URI string with the resize, rotation and decode options.
        // Postprocessed keys also add the postprocessor's cache key and class name, so differently
        // processed versions of one image are cached apart. Encoded keys use only the URI string.
        CacheKeyFactory keyFactory = new CacheKeyFactory() {
            @Override
            public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
                CacheKey basicCacheKey = new BitmapMemoryCacheKey(uriToString(request.getSourceUri()), request.getResizeOptions(),
                        request.getRotationOptions(), request.getImageDecodeOptions(), null, null, callerContext);
                return basicCacheKey;
            }

            @Override
            public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
                String postprocessingName = null;
                CacheKey postprocessorKey = null;
                Postprocessor processor = request.getPostprocessor();
                if (processor != null) {
                    postprocessorKey = processor.getPostprocessorCacheKey();
                    postprocessingName = processor.getClass().getName();
                }
                CacheKey basicCacheKey = new BitmapMemoryCacheKey(
                        normalizeUri(request.getSourceUri()).toString(), request.getResizeOptions(),
                        request.getRotationOptions(), request.getImageDecodeOptions(), postprocessorKey, postprocessingName, callerContext);
                return basicCacheKey;
            }

            @Override
            public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
                return new SimpleCacheKey(normalizeUri(request.getSourceUri()).toString());
            }

            @Override
            public CacheKey getEncodedCacheKey(ImageRequest request, Uri uri, Object callerContext) {
                return new SimpleCacheKey(normalizeUri(uri).toString());
            }

            // Calls getHost only as a probe; whether it throws or not, the same toString result is
            // returned, so a failure just prints a stack trace.
            private String uriToString(Uri uri) {
                try {
                    uri.getHost();
                    return uri.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return uri.toString();
                }
            }

            // Reparses the URI from its string form, so encoded and postprocessed keys are built
            // from the same text as bitmap keys.
            private Uri normalizeUri(Uri uri) {
                return Uri.parse(uriToString(uri));
            }
        };

        // Always yields true, so Fresco prefetching stays enabled.
        Supplier<Boolean> flagSupplier = new Supplier<Boolean>() {
            @Override
            public Boolean get() {
                return isEnabled();
            }

            public Boolean isEnabled() {
                return true;
            }
        };

        // Downsampling is on, the pools use the default PoolConfig, and the executor supplier is
        // sized to the number of available processors.
        builder.setPoolFactory(new PoolFactory(imageConfig)).setDownsampleEnabled(true)
                .setCacheKeyFactory(keyFactory).setIsPrefetchEnabledSupplier(flagSupplier)
                .setExecutorSupplier(new DefaultExecutorSupplier(Runtime.getRuntime().availableProcessors()));
        ImagePipelineConfig pipelineConfig = builder.build();
        Fresco.initialize(application, pipelineConfig);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { }

    @Override
    public void onTerminate() {
        // If getInstance returns null, nothing is released.
        if(LifecycleManager.getInstance() != null) {
            LifecycleManager.getInstance().release();
        }
    }
}
