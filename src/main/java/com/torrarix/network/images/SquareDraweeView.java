/*
 * A RemoteDraweeView whose every constructor calls the matching superclass constructor and then
 * fixes the aspect ratio at 1.0, so width and height stay equal whichever way the view is built.
 */
package com.torrarix.network.images;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class SquareDraweeView extends RemoteDraweeView {
	public SquareDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
		setAspectRatio(1.0f);
	}

	public SquareDraweeView(Context context) {
		super(context);
		setAspectRatio(1.0f);
	}

	public SquareDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAspectRatio(1.0f);
	}

	public SquareDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAspectRatio(1.0f);
	}
}
