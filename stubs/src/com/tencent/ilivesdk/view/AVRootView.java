// Stand-in for the Tencent iLive SDK's AVRootView, which no registry serves: an empty
// FrameLayout where the video would be drawn; the auto-orientation flag changes nothing.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoOrientation(boolean autoOrientation) {
    }
}
