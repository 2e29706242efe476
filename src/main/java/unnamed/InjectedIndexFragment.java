package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarix.main.views.ClawSwipeRefreshLayout;
import com.torrarix.network.images.SquareDraweeView;

@SuppressWarnings({"unused", "unchecked"})
public final class InjectedIndexFragment
        extends IndexFragment
        implements ViewFinder, ViewChangeListener
{

    private final ViewBinder injector = new ViewBinder();

    // region Overriding Fragment implementation

    @Override
    public void a(Bundle savedInstanceState) {
        ViewBinder swap = ViewBinder.swap(injector);
        injectViews(savedInstanceState);
        super.a(savedInstanceState);
        ViewBinder.swap(swap);
    }

    // endregion

    // region ViewFinder implementation

    private View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    // endregion

    // region Injecting methods

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void g() {
        super.g();
        rootView = null;
        avatarView = null;
        refreshLayout = null;
        shareView = null;
    }

    private void injectViews(Bundle savedInstanceState) {
        ViewBinder.register(this);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        injector.bind(this);
    }

    // endregion

    // region Builder implementation

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder
            extends ArgsFragmentBuilder<Builder, IndexFragment>
    {

        public IndexFragment build() {
            IndexFragment fragment = new InjectedIndexFragment();
            fragment.g(args);
            return fragment;
        }

    }

    // endregion

    // region ViewChangeListener implementation

    @Override
    public void onViewChanged(ViewFinder finder) {
        avatarView = (SquareDraweeView) finder.internalFindViewById(com.torrarix.main.R.id.index_avatar);
        refreshLayout = (ClawSwipeRefreshLayout) finder.internalFindViewById(com.torrarix.main.R.id.swipe_refresh_layout);
        shareView = (TextView) finder.internalFindViewById(com.torrarix.main.R.id.tv_share);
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
        setupViews();
    }

    // endregion

}
