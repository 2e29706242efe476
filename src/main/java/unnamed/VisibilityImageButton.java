package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A subclass of ImageButton that handles visibility.
 */
public class VisibilityImageButton extends ImageButton {

    /**
     * The visibility that was last set by the user.
     */
    private int userSetVisibility;

    /**
     * The constructors chain down to the three-argument form, so the initial visibility is always
     * recorded once.
     */
    public VisibilityImageButton(Context context) {
        this(context, null);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Seeds the user value from the visibility set by XML or the style, so it is valid before
        // any call.
        userSetVisibility = getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }

    /**
     * Internal callers pass fromUser false to change what is shown without losing the value the
     * user asked for.
     */
    final void setVisibilityInternal(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            userSetVisibility = visibility;
        }

    }

    /**
     * Get the last visibility explicitly set by the user.
     *
     * @return the last visibility explicitly set by the user
     */
    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

}
