/*
 * Reads a network response into a string on a worker thread, logs it, posts it to the main thread
 * through the String overload of onComplete, and then closes the response.
 */
package com.torrarix.network.listeners;

import android.util.Log;

import com.torrarix.network.AsyncNetworkListener;

import unnamed.NetworkRequest;
import unnamed.NetworkResponse;
import unnamed.DebugUtils;
import unnamed.StreamUtils;
import unnamed.WorkerThreads;

public class AsyncNetworkStringListener implements AsyncNetworkListener {

	/**
	 * Final, so subclasses receive results through the String overload.
	 */
	@Override
	public final void onComplete(final NetworkRequest request, final NetworkResponse response) {
		
		// Run on a background thread
		WorkerThreads.execute(new Runnable() {
			@Override
			public void run() {

				// Try to parse the stream
				String result = "";
				try {
					result = StreamUtils.readString(response.getStream());
				} catch (Exception e) {
					// A read failure is only printed; the callback still fires with an empty
					// string, and onError is never called.
					e.printStackTrace();
				}

				DebugUtils.log(Log.DEBUG, "AsyncNetworkStringListener", request.uri.toString() + " <<<<<<< " + result.replaceAll("\n|\r", ""));

				// Copied into a final local so the anonymous Runnable can capture it.
				final String str = result;

				// Switch to the main thread
				WorkerThreads.postToMainThread(new Runnable() {
					@Override
					public void run() {

						AsyncNetworkStringListener.this.onComplete(request, str);

					}
				});
				
				// Close the stream
				try {
					response.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onError(Throwable e) {

	}
	
	/**
	 * This is run on the main thread.
	 */
	public void onComplete(NetworkRequest request, String result) {
		
	}
}
