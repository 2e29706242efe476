package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Bitmap helpers for share thumbnails: decoding a uri, scaling down and compressing to a size limit.
 */
public class BitmapUtils {

    /**
     * Longest side of a thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Decodes the image behind a content, file or resource uri; null when it cannot be read.
     */
    public static Bitmap decodeUri(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, to fit maxWidth x maxHeight. A bitmap that
     * already fits, or null, is returned as it is.
     */
    public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Never scales up: a bitmap inside the bounds is returned as the same object.
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        // Example: 1000x500 into 300x300 gives scale min(0.3, 0.6) = 0.3, so 300x150.
        return scaled(bitmap, Math.min((float) maxWidth / width, (float) maxHeight / height));
    }

    /**
     * A copy of the bitmap scaled to fit 150 x 150; null for a null or recycled bitmap.
     */
    public static Bitmap createThumbnail(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Capped at 1, so small bitmaps are not enlarged. Example: 600x300 gives min(0.25, 0.5) =
        // 0.25, so 150x75.
        return scaled(bitmap, Math.min(1f,
                Math.min((float) THUMB_SIZE / bitmap.getWidth(), (float) THUMB_SIZE / bitmap.getHeight())));
    }

    private static Bitmap scaled(Bitmap bitmap, float scale) {
        // Each side is at least 1 pixel: 1000x2 at 0.15 would round its height to 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality step by step until they fit maxBytes or the
     * lowest quality is reached. Recycles the bitmap afterwards when needRecycle is set.
     */
    public static byte[] compressToBytes(Bitmap bitmap, boolean needRecycle, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Tries qualities 100, 90 and on down to 10, at most ten passes; the result can still
        // exceed maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (needRecycle) {
            // Recycled only after the last compress; the caller must not use the bitmap
            // afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
