/*
 * Reads a finished network response into a string, logs it under the class name, checks that it
 * parses as JSON, and then closes the response; the result is passed nowhere and onError does
 * nothing.
 */
package com.torrarix.network.listeners;

import android.util.Log;

import com.torrarix.network.AsyncNetworkListener;

import org.json.JSONObject;

import unnamed.NetworkRequest;
import unnamed.NetworkResponse;
import unnamed.DebugUtils;
import unnamed.StreamUtils;

public class AsyncNetworkCompleteListener implements AsyncNetworkListener {
	private static final String logTag = AsyncNetworkCompleteListener.class.getSimpleName();

	@Override
	public void onComplete(NetworkRequest request, NetworkResponse response) {
		// Convert the stream into a string
		try {
			String result = StreamUtils.readString(response.getStream());

			// Log
			DebugUtils.log(Log.DEBUG, logTag, request.uri.toString() + " <<<<<<< " + result.replaceAll("\n|\r", ""));

			// Try converting into a JSONObject
			new JSONObject(result);

		} catch (Exception e) {
			// Read, log and parse failures all land here and are only printed, so the close below
			// still runs.
			e.printStackTrace();
		}

		// Close the stream
		try {
			// Kept in its own try so a failure while closing is printed, not thrown to the caller.
			response.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable e) {

	}
}
