/*
 * Listener base class with empty default methods, so callers override only the callbacks they
 * need. ApiClient invokes these on the main thread, each request type using its own callback.
 */
package unnamed;

import com.torrarix.main.profile.bean.ApplicationAlreadyBean;
import com.torrarix.main.profile.bean.RequireBean;

public class GameDataListener {

    public void onListLoaded(ItemList<Object> items, String nextKey, String requestKey) {

    }

    public void onToken(ClawToken clawToken) {

    }

    public void onItemsLoaded(ItemList<Object> list) {

    }

    public void onRequireLoaded(ItemList<Object> list, RequireBean requireBean, boolean hasSuccessGrab) {

    }

    public void onError(Throwable t) {

    }

    public void onStart() {

    }

    public void onFinish() {

    }

    public void onAlreadyApplied(ApplicationAlreadyBean applicationAlreadyBean) {

    }

    public void onComplete() {

    }
}
