/*
 * Subclass that wires IndexFragment's views using androidannotations. In onCreate it registers
 * itself as the view-change listener on a private notifier. After the view is created, the
 * notifier calls onViewChanged, which looks up the avatar, refresh layout and share views by id,
 * attaches click handlers and calls setupViews. onDestroyView clears these references so destroyed
 * views are not held. Instances come from builder(), which attaches the argument bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.torrarix.main.views.ClawSwipeRefreshLayout;
import com.torrarix.network.images.SquareDraweeView;

@SuppressWarnings({"unused", "unchecked"})
public final class InjectedIndexFragment
        extends IndexFragment
        implements HasViews, OnViewChangedListener
{

    // Collects listeners registered during onCreate and is notified once each time a view is
    // created.
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    // region Overriding Fragment implementation

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in injectViews goes to it, then
        // restores the previous notifier.
        OnViewChangedNotifier swap = OnViewChangedNotifier.replaceNotifier(injector);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(swap);
    }

    // endregion

    // region ViewFinder implementation

    private View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    // endregion

    // region Injecting methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super lets the fragment outlive its view without keeping the view alive.
        rootView = null;
        avatarView = null;
        refreshLayout = null;
        shareView = null;
    }

    private void injectViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once rootView is set; this is the call that triggers onViewChanged.
        injector.notifyViewChanged(this);
    }

    // endregion

    // region Builder implementation

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder
            extends FragmentBuilder<Builder, IndexFragment>
    {

        public IndexFragment build() {
            // Builds the injected subclass, so callers get a fragment with view wiring even though
            // it is typed as IndexFragment.
            IndexFragment fragment = new InjectedIndexFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }

    // endregion

    // region ViewChangeListener implementation

    @Override
    public void onViewChanged(HasViews finder) {
        avatarView = (SquareDraweeView) finder.internalFindViewById(com.torrarix.main.R.id.index_avatar);
        refreshLayout = (ClawSwipeRefreshLayout) finder.internalFindViewById(com.torrarix.main.R.id.swipe_refresh_layout);
        shareView = (TextView) finder.internalFindViewById(com.torrarix.main.R.id.tv_share);
        // Click listeners are set only on views found in the layout.
        if (shareView != null) shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        if (avatarView != null) avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAvatarPage();
            }
        });
        // setupViews uses refreshLayout, shareView and avatarView without null checks, so the
        // layout must contain all three.
        setupViews();
    }

    // endregion

}
