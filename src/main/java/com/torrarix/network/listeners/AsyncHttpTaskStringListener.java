/*
 * Reads an HTTP response body into a string without caching; completion and error are empty hooks.
 */
package com.torrarix.network.listeners;

import java.io.InputStream;

import unnamed.StreamUtils;

public class AsyncHttpTaskStringListener implements AsyncHttpTaskListener<String> {

	@Override
	public boolean shouldCache() {
		return false;
	}

	@Override
	public String onStream(String method, InputStream stream) {
		// Save as a string
		String result = "";
		try {
			result = StreamUtils.readString(stream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a read failure this is still the empty string, because the exception is only
		// printed and not rethrown.
		return result;
	}

	@Override
	public void onComplete(String method, String result) {

	}

	@Override
	public void onError(Throwable e) {

	}

}
