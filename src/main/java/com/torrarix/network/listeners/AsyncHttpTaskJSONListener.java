/*
 * Parses an HTTP response body into a JSONObject and asks for results to be cached; completion and
 * error are empty hooks.
 */
package com.torrarix.network.listeners;

import android.util.Log;

import java.io.InputStream;

import org.json.JSONObject;

import unnamed.DebugUtils;
import unnamed.StreamUtils;

public class AsyncHttpTaskJSONListener implements AsyncHttpTaskListener<JSONObject>{

	@Override
	public JSONObject onStream(String method, InputStream stream) throws Throwable {
		// Save as a string
		String result = StreamUtils.readString(stream);
		// Line breaks are stripped so the whole body logs as one line.
		DebugUtils.log(Log.DEBUG, "AsyncHttpTaskJSONListener", method + " <<<<<<< " + result.replaceAll("\n|\r", ""));
		// Malformed JSON throws here and propagates, as onStream declares Throwable.
		return new JSONObject(result);
	}

	@Override
	public boolean shouldCache() {
		return true;
	}

	@Override
	public void onComplete(String method, JSONObject result) {

	}

	@Override
	public void onError(Throwable e) {

	}
}
