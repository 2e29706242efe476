package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkAndLocalDataFetcher extends BaseImageDownloader implements ImageDownloader {

    private static final String TAG = NetworkAndLocalDataFetcher.class.getSimpleName();

    private Context context;

    /**
     * The context is kept for resource lookups, the content resolver and building the HTTP client
     * and user agent.
     */
    public NetworkAndLocalDataFetcher(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
        this.context = context;
    }

    @Override
    public InputStream getStream(String uri, Object options) throws IOException {
        Log.v(TAG, "getStream " + uri);

        InputStream inputStream = null;
        // This branch can return null when no thumbnail exists or the lookup fails.
        if (uri.startsWith("gallery://")) {
            inputStream = getStreamFromGallery(uri, options);
        } else if (uri.startsWith("android.resource://")) {
            String path = uri.substring(uri.lastIndexOf("/") + 1, uri.length());
            int resourceId = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
            uri = Scheme.DRAWABLE.wrap("" + resourceId);
            inputStream = super.getStream(uri, options);
        } else {
            inputStream = super.getStream(uri, options);
        }

        return inputStream;
    }


    @Override
    protected InputStream getStreamFromNetwork(String url, Object options) throws IOException {
        // Routes the base class's http and https loading through OkHttp instead of its own
        // connection code.
        return getStreamFromNetworkOkHttp(url, options);
    }


    private InputStream getStreamFromNetworkOkHttp(String url, Object options) throws IOException {
        Log.v(TAG, "getStreamFromNetworkOKHttp " + url);

        // A new client is built on every fetch, each with the user agent string from UserAgent.
        OkHttpClient httpClient = NetworkUtils.newHttpClient(context, UserAgent.buildUserAgent(context));
        Request request = NetworkUtils.newRequestBuilder(context, UserAgent.buildUserAgent(context))
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .get()
                .build();
        Response response = httpClient.newCall(request).execute();
        int responseCode = response.code();
        // Any final status of 300 or more closes the body and fails the load with an IOException
        // such as "404 Not Found".
        if (responseCode >= 300) {
            response.body().close();
            throw new IOException(responseCode + " " + response.message());
        }
        ResponseBody body = response.body();
        // The declared body length is passed on, cast to int. OkHttp reports -1 when the length is
        // unknown.
        return new ContentLengthInputStream(body.byteStream(), (int) body.contentLength());
    }

    /**
     * Returns null if no thumbnail is produced or any step inside the try fails.
     */
    protected InputStream getStreamFromGallery(String uri, Object options) {
        InputStream inputStream = null;
        ContentResolver resolver = context.getContentResolver();
        long imageId = Long.parseLong(uri.substring("gallery://".length()));
        try {
            BitmapFactory.Options thumbnailOptions = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, halving the decoded
            // thumbnail's memory.
            thumbnailOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, thumbnailOptions);
            if (thumbnail != null) {
                // Compressed into memory first; writing to an unread pipe on the same thread would block
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // Quality 60 trades detail for size. The bitmap is recycled only after
                // compression, because its pixels are unusable afterwards.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, os);
                thumbnail.recycle();
                inputStream = new ByteArrayInputStream(os.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputStream;
    }
}
