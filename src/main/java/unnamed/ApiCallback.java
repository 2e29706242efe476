/*
 * Every method is an empty default, so a subclass overrides only the results it needs and silently
 * ignores the rest. onSuccess is overloaded by result type, so the parameter type of an override
 * decides which result it receives.
 */
package unnamed;

import com.torrarix.main.data.enumerable.ClawDollDetails;
import com.torrarix.main.data.enumerable.ClawRecord;
import com.torrarix.main.data.enumerable.SearchBean;
import com.torrarix.main.data.enumerable.TogetherPlayBean;
import com.torrarix.main.profile.bean.ComplaintBean;
import com.torrarix.main.profile.bean.FriendBean;
import com.torrarix.main.profile.bean.HomePageBean;

/**
 * Results of ClawRecordPresenter's calls, delivered on the main thread; a view overrides the ones
 * that its calls answer.
 */
public abstract class ApiCallback {

    public void onClawRecord(ClawRecord record, String nextKey, String requestKey) {
    }

    public void onDollDetails(ClawDollDetails details) {
    }

    public void onSuccess(SearchBean search) {
    }

    public void onSuccess(TogetherPlayBean play) {
    }

    public void onSuccess(ComplaintBean complaint) {
    }

    public void onSuccess(FriendBean friends) {
    }

    public void onSuccess(HomePageBean page) {
    }

    public void onComplete() {
    }

    /**
     * This overload is separate from the typed ones: a success reported without data reaches only
     * this method.
     */
    public void onSuccess() {
    }

    public void onAddBuddySucceed(int requestId) {
    }

    public void onConsentSucceed(int relationId) {
    }

    public void onError(Throwable t) {
    }
}
