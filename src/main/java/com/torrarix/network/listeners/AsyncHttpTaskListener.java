/*
 * Contract for an async HTTP task: parse the stream into T, then report completion or error.
 */
package com.torrarix.network.listeners;

import unnamed.StreamParser;

public interface AsyncHttpTaskListener<T> extends StreamParser<T> {
	abstract boolean shouldCache();

	abstract void onComplete(String method, T result);
	abstract void onError(Throwable e);
}
