/*
 * Supplies the HTTP manager with AsyncApiTask instances, wiring the given listener into each new
 * task before returning it.
 */
package unnamed;

import com.torrarix.main.net.tasks.AsyncApiTask;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

public class AsyncApiTaskFactory implements AsyncHttpManager.RequestFactory {
	@Override
	public AsyncHttpTask create(AsyncHttpManager.Request request, AsyncHttpTaskListener<?> listener) {
		AsyncHttpTask task = new AsyncApiTask<>(request);
		task.setAsyncHttpTaskListener(listener);
		return task;
	}
}
