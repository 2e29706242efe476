package com.torrarix.network.images;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco drawee that shows an image from a uri. setWebPEnabled marks views whose images may be
 * animated WebP; those play their animation when set with setUri(Uri).
 */
public class RemoteDraweeView extends SimpleDraweeView {

    /**
     * False by default, so setUri(Uri) plays no animation until setWebPEnabled(true) is called.
     */
    private boolean webPEnabled;

    public RemoteDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RemoteDraweeView(Context context) {
        super(context);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setWebPEnabled(boolean webPEnabled) {
        this.webPEnabled = webPEnabled;
    }

    public void setUri(Uri uri) {
        // The flag becomes autoPlay for any animated image, GIF included, not only WebP.
        setUri(uri, webPEnabled);
    }

    /**
     * Loads the uri; an animated image (GIF, animated WebP) plays as soon as it is shown when
     * autoPlay is set.
     */
    public void setUri(Uri uri, boolean autoPlay) {
        // Passing the current controller lets Fresco reuse it instead of building a fresh one on
        // every uri change.
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(getController())
                .build());
    }
}
