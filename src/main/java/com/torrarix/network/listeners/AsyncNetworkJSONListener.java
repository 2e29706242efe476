/*
 * Turns a network response into a JSONObject off the main thread: a worker thread reads, logs and
 * parses the body, then posts the object to the main thread through the JSONObject overload of
 * onComplete and closes the response. On any read or parse failure it closes the response and
 * calls onError on the worker thread instead.
 */
package com.torrarix.network.listeners;

import android.util.Log;

import com.torrarix.network.AsyncNetworkListener;

import org.json.JSONObject;

import unnamed.NetworkRequest;
import unnamed.NetworkResponse;
import unnamed.DebugUtils;
import unnamed.StreamUtils;
import unnamed.WorkerThreads;

public class AsyncNetworkJSONListener implements AsyncNetworkListener {

	/**
	 * Final, so subclasses receive results through the JSONObject overload.
	 */
	@Override
	public final void onComplete(final NetworkRequest request, final NetworkResponse response) {

		// Run on a background thread
		WorkerThreads.execute(new Runnable() {
			@Override
			public void run() {

				// Try to parse the stream into a JSONObject
				final JSONObject object;
				try {

					// Save as a string
					String result = StreamUtils.readString(response.getStream());
					DebugUtils.log(Log.DEBUG, "AsyncNetworkJSONListener", request.uri.toString() + " <<<<<<< " + result.replaceAll("\n|\r", ""));

					object = new JSONObject(result);

				} catch (Exception e) {
					DebugUtils.logException(e);
					e.printStackTrace();

					try {
						response.close();
					} catch (Exception err) {
						err.printStackTrace();
					}

					AsyncNetworkJSONListener.this.onError(e);
					// Returning skips the post and the second close below.
					return;
				}
				WorkerThreads.postToMainThread(new Runnable() {
					@Override
					public void run() {

						AsyncNetworkJSONListener.this.onComplete(request, object);

					}
				});

				// Close the stream
				try {
					// The post only queues the callback, so this close can run before onComplete
					// does.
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
	public void onComplete(NetworkRequest request, JSONObject result) {

	}
}
