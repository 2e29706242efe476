/*
 * getInstance returns one shared factory, and newFragment makes a new InviteFragment on each call.
 * The fragment fetches myShare/index without caching and parses the body with LoganSquare. On the
 * main thread it lists the whole bean followed by each invitee, and binders registered by item
 * class draw those rows. From onCreate to onDestroy it is subscribed to the default EventBus, so a
 * ShareEvent posted while it lives can open sharing from its activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.profile.bean.MyShareBean;
import com.torrarix.main.profile.views.ShareInviteItemView;
import com.torrarix.main.profile.views.ShareInviteItemView_;
import com.torrarix.main.profile.views.ShareView;
import com.torrarix.main.profile.views.ShareView_;
import com.torrarix.network.listeners.AsyncHttpTaskListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.InputStream;

/**
 * Makes the invite page's content (ShareActivity): my share rewards from myShare/index over the
 * friends I invited, numbered from 1; its "share to friends" opens the share popup.
 */
public class ShareFragments {

    private static final ShareFragments instance = new ShareFragments();

    public static ShareFragments getInstance() {
        return instance;
    }

    public Fragment newFragment() {
        return new InviteFragment();
    }

    public static class InviteFragment extends BaseRecyclerFragment<ObservableListAdapter> {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // EventBus refuses to register the same subscriber twice, so this check guards the
            // register call.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        protected void initAdapter() {
            adapter = new ObservableListAdapter();
            // Rows are matched to binders by item class: the MyShareBean header uses ShareView,
            // and each invitee uses ShareInviteItemView.
            adapter.register(MyShareBean.class, new ViewBindingAdapter<MyShareBean, ShareView>() {
                @Override
                protected ShareView createItemView(ViewGroup parent) {
                    return ShareView_.build(parent.getContext());
                }
            });
            adapter.register(MyShareBean.SharedUserMsgListBean.class, new ViewBindingAdapter<MyShareBean.SharedUserMsgListBean, ShareInviteItemView>() {
                @Override
                protected ShareInviteItemView createItemView(ViewGroup parent) {
                    return ShareInviteItemView_.build(parent.getContext(), null);
                }
            });
        }

        @Override
        protected void resetPage() {

        }

        @Override
        protected boolean canLoadMore() {
            // Returns false because the single response already holds every invitee.
            return false;
        }

        /**
         * The page has one request: the header and the whole invitee list replace what is shown.
         */
        @Override
        protected void loadMore() {
            AsyncHttpManager.request("myShare/index", HttpMethod.GET, new AsyncHttpTaskListener<MyShareBean>() {
                @Override
                public MyShareBean onStream(String key, InputStream inputStream) throws Throwable {
                    // Parses the body stream straight into a MyShareBean; the throws clause lets a
                    // parse failure propagate out of onStream.
                    return LoganSquare.parse(inputStream, MyShareBean.class);
                }

                @Override
                public void onComplete(String key, final MyShareBean bean) {
                    // The adapter update is posted to the main thread because it changes the
                    // views.
                    WorkerThreads.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showShareData(bean);
                        }
                    });
                }

                @Override
                public boolean shouldCache() {
                    // Returning false asks the HTTP layer not to cache this response.
                    return false;
                }

                @Override
                public void onError(Throwable e) {
                    // An error is only printed, so the list keeps whatever it showed before.
                    e.printStackTrace();
                }
            }).load();
        }

        private void showShareData(MyShareBean bean) {
            // Nothing is shown when the bean is null or the adapter is not built yet.
            if (bean == null || adapter == null) {
                return;
            }
            ItemList<Object> items = new ItemList<>();
            items.add(bean);
            // Without sharedUserMsgList, the page still shows the header row alone.
            if (bean.sharedUserMsgList != null) {
                for (MyShareBean.SharedUserMsgListBean invitee : bean.sharedUserMsgList) {
                    // items.size() is read before the add, and the header already sits at index 0,
                    // so invitees get 1, 2 and 3 in order; with three invitees the list ends at
                    // size 4.
                    invitee.setCount(items.size());
                    items.add(invitee);
                }
            }
            adapter.setItems(items);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShareEvent event) {
            // Ignores share == false, and ignores events that arrive while detached, when
            // getActivity() is null.
            if (event.share && getActivity() != null) {
                ShareEntry.share(getActivity());
            }
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getContext());
        }

        @Override
        protected RecyclerView.ItemDecoration createItemDecoration() {
            // Null means no dividers between rows.
            return null;
        }

        @Override
        public void onDestroy() {
            // Unregistering before super.onDestroy stops ShareEvents from reaching a destroyed
            // fragment.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            super.onDestroy();
        }

        @Override
        public String getTAG() {
            return "ShareFragment";
        }
    }
}
