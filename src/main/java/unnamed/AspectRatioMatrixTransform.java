/*
 * Scale type that centers the whole bitmap in the target rect at a scale enlarged by the aspect
 * ratio. When the ratio is not 1, the bitmap can overflow the rect. getTransform sets a uniform
 * scale and then a rounded translation on the given matrix, and returns that same matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

public class AspectRatioMatrixTransform implements ScaleType {
    private static final String TAG = AspectRatioMatrixTransform.class.getSimpleName();

    private float aspectRatio;

    public AspectRatioMatrixTransform(float aspectRatio) {
        // aspectRatio is e.g. 1.77 for a 16:9
        this.aspectRatio = aspectRatio;
    }

    @Override
    public Matrix getTransform(Matrix transform, Rect targetRect, int bitmapWidth, int bitmapHeight, float focusX, float focusY) {
        float scale;
        float dx;
        float dy;
        int tw;
        int th;

        // Both branches shrink the bitmap size by k = max(aspectRatio, 1 / aspectRatio). A ratio
        // of 2 divides by 2, and 0.5 multiplies by 0.5. A ratio of 1 keeps the size.
        if (aspectRatio > 1) {
            th = (int) (bitmapHeight / aspectRatio);
            tw = (int) (bitmapWidth / aspectRatio);
        } else {
            th = (int) (bitmapHeight * aspectRatio);
            tw = (int) (bitmapWidth * aspectRatio);
        }

        // Fitting the shrunk size gives about k times the plain fit scale. For a 100x100 target, a
        // 400x200 bitmap and ratio 2, tw is 200 and th is 100, so scale is min(0.5, 1) = 0.5,
        // where a plain fit would give 0.25.
        scale = Math.min((float) targetRect.width() / tw, (float) targetRect.height() / th);
        // The offsets center the full scaled bitmap, not the shrunk size. In the example, dx =
        // (100 - 200) * 0.5 = -50, so 50 px hang off each side, and dy = 0.
        dx = targetRect.left + (targetRect.width() - bitmapWidth * scale) * 0.5f;
        dy = targetRect.top + (targetRect.height() - bitmapHeight * scale) * 0.5f;

        transform.setScale(scale, scale);
        // The translation is applied after the scale, so the offsets are in target pixels. Adding
        // 0.5 before the int cast rounds non-negative offsets to the nearest pixel.
        transform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return transform;
    }
}
