/*
 * Fetches one page of the machine list with a GET to machine/list and flattens it into a single
 * ItemList for the UI. An anonymous listener parses the stream into IndexTimeLine, takes one item
 * per entry and posts the list, the next page key and the requested key to the LoadErrorListener
 * on the main thread. Parse and transport failures both end in notifyError.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.jsonpojo.BaseNextKeyListPojo;
import com.torrarix.main.data.enumerable.jsonpojo.IndexTimeLine;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import java.io.InputStream;
import java.util.Map;

public class MachineListProvider {
    public LoadErrorListener listener;

    public void setListener(LoadErrorListener listener) {
        this.listener = listener;
    }

    /**
     * The listener field is read when the posted Runnable runs, not when the error occurs, so a
     * listener set or cleared in between is the one used; a null listener drops the error.
     */
    private void notifyError(final Throwable e) {
        WorkerThreads.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    public void loadMachineList(final String nextKey) {
        // This local shadows the listener field, which is why the callbacks below reach the field
        // through MachineListProvider.this.
        AsyncHttpTaskListener<IndexTimeLine> listener = new AsyncHttpTaskListener<IndexTimeLine>() {
            @Override
            public IndexTimeLine onStream(String key, InputStream inputStream) throws Throwable {
                return parseTimeLine(key, inputStream);
            }

            public IndexTimeLine parseTimeLine(String key, InputStream inputStream) throws Throwable {
                IndexTimeLine index = LoganSquare.parse(inputStream, IndexTimeLine.class);
                // A missing body throws NULL and a missing dataItems list throws LIST_NULL, so
                // this parser never returns an IndexTimeLine with a null list.
                if (index == null) {
                    throw new Exception("NULL");
                }
                if (index.dataItems == null) {
                    throw new Exception("LIST_NULL");
                }
                return index;
            }

            @Override
            public void onComplete(String key, IndexTimeLine data) {
                handleTimeLine(key, data);
            }

            public void handleTimeLine(String key, final IndexTimeLine data) {
                try {
                    final ItemList items = new ItemList<>();
                    // each entry carries exactly one of banner, machine or empty machine
                    for (IndexTimeLine.DataItemEntity item : data.dataItems) {
                        // Entries with none of the three set add nothing; e.g. entries [banner,
                        // empty entry, machine] give a two-item list in that order.
                        if (item.banner != null) {
                            items.add(item.banner);
                        } else if (item.machine != null) {
                            items.add(item.machine);
                        } else if (item.emptyMachine != null) {
                            items.add(item.emptyMachine);
                        }
                    }
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (MachineListProvider.this.listener != null) {
                                MachineListProvider.this.listener.onLoaded(items, BaseNextKeyListPojo.nullIfEmpty(data.nextKey), nextKey);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A null response or null dataItems raises NullPointerException in the loop
                    // and arrives here, so onLoaded is not called.
                    notifyError(e);
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public void onError(Throwable cause) {
                notifyError(cause);
            }
        };
        Map<String, String> params = new RequestParams<>();
        try {
            // If put throws, the trace is printed and the request is still sent without the key.
            params.put("nextKey", nextKey);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AsyncHttpManager.requestWithParams("machine/list", params, HttpMethod.GET, listener).load();
    }

}
