/*
 * A do-nothing bitmap listener that opts out of caching and ignores completion and errors.
 */
package com.torrarix.network.listeners;

import android.graphics.Bitmap;

import java.io.InputStream;

public class AsyncHttpTaskBitmapListener implements AsyncHttpTaskListener<Bitmap> {

	@Override
	public boolean shouldCache() {
		return false;
	}

	@Override
	public Bitmap onStream(String method, InputStream stream) {
		// Yields null and leaves the stream unread.
		return null;
	}

	@Override
	public void onComplete(String method, Bitmap result) {
	}

	@Override
	public void onError(Throwable e) {
	}

}
