/*
 * Home page list: a two-column staggered grid of banners, machines and an empty placeholder,
 * filled page by page through MachineListProvider. Paging uses a token. loadNextPage sends the
 * current token, and the listener stores the next token, treating an empty one as the last page.
 * An empty request token marks a first page, whose items replace the list instead of being
 * appended. A loading flag keeps one request in flight, and both success and error clear it and
 * stop the pull-to-refresh spinner. The view fields are assigned by the injecting subclass before
 * setupViews runs.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.data.enumerable.IndexBanner;
import com.torrarix.main.data.enumerable.IndexEmptyMachine;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.views.ClawSwipeRefreshLayout;
import com.torrarix.network.images.SquareDraweeView;

/**
 * homepage of claw
 */
public class IndexFragment extends BaseListFragment<ObservableListAdapter> {

    /**
     * Empty means the next load is a first page; replaced by each response's next token.
     */
    private String pageToken = "";
    private MachineListProvider loader;
    /**
     * Set when the server returns no next token; hasMoreData reports its inverse.
     */
    private boolean lastPage;
    /**
     * Guards against overlapping loads and is cleared only in resetLoading.
     */
    private boolean loading;

    protected SquareDraweeView avatarView;
    protected ClawSwipeRefreshLayout refreshLayout;
    protected TextView shareView;

    private LoadErrorListener listCallback = new LoadErrorListener() {
        @Override
        public void onLoaded(final ItemList list, String nextPageToken, String pageToken) {
            // An empty page adds nothing but still updates the token, so an empty final page ends
            // paging.
            if (list.size() > 0){
                // An empty request token means a fresh first page, e.g. after refresh, so items
                // replace rather than append.
                if (TextUtils.isEmpty(pageToken)){
                    adapter.setItems(list);
                }else {
                    adapter.addItems(list);
                }
            }
            IndexFragment.this.pageToken = nextPageToken;
            IndexFragment.this.lastPage = TextUtils.isEmpty(nextPageToken);
            resetLoading();
        }

        @Override
        public void onError(Throwable error) {
            Log.e("IndexFragment", "loadIndexList", error);
            resetLoading();
            // The placeholder appears only when nothing is shown; an error on a later page keeps
            // the loaded items.
            if (adapter.getItemCount() == 0){
                ItemList list = new ItemList();
                list.add(new IndexEmptyMachine());
                adapter.setItems(list);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the listener is attached before any load request.
        loader = new MachineListProvider();
        loader.setListener(listCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(com.torrarix.main.R.layout.fragment_index, inflater, container, savedInstanceState);
    }

    @Override
    protected void setupAdapter() {
        adapter = new ObservableListAdapter();
        // Each item class maps to its own view factory, and the adapter picks a factory by the
        // item's class.
        adapter.register(IndexBanner.class, new IndexBannerViewFactory());
        adapter.register(Machine.class, new MachineInfoViewFactory());
        adapter.register(IndexEmptyMachine.class, new IndexEmptyMachineViewFactory());
    }

    protected void setupViews(){
        refreshLayout.setColorSchemeResources(com.torrarix.main.R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The avatar stays unset when the user has no avatar URL.
        String url = User.currentUser().avatar;
        if (!TextUtils.isEmpty(url)){
            avatarView.setUri(Uri.parse(url));
        }

        //share Button is not shown....

        shareView.setVisibility(View.GONE);
    }

    @Override
    protected void resetPageToken() {
        // After a reset, the next load is a first page that replaces the list.
        pageToken = "";
    }

    @Override
    protected boolean hasMoreData() {
        return !lastPage;
    }

    @Override
    protected void loadNextPage() {
        // Calls made while a page is loading are ignored, not queued.
        if (!loading){
            loading = true;
            loader.loadMachineList(pageToken);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, matching the span indices 0 and 1 that SpaceItemDecoration pads.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new ClawItemAnimator();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration();
    }

    private void resetLoading(){
        loading = false;
        // refreshLayout may be null if the view was destroyed while a load was still pending.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
    }

    protected void share(){
        ShareEntry.share(getActivity());
    }

    protected void openAvatarPage(){
        try{
            // A null context means the fragment is detached, so no navigation is attempted.
            if (getContext() != null) {
                UrlRouter.route(UrlRouter.getMyProfileUri(), new ContextRouter(getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        return "IndexFragment";
    }
}
