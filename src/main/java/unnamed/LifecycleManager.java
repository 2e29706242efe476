package unnamed;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Releases, when the main process ends, the image stacks that ClawApplicationForMainProcess set up:
 * Universal-Image-Loader and the Fresco pipeline.
 */
public class LifecycleManager {

    /**
     * A single eager instance; it holds no state.
     */
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * After this, ImageLoader and Fresco have to be set up again before any further use.
     */
    public void release() {
        ImageLoader.getInstance().destroy();
        Fresco.shutDown();
    }
}
