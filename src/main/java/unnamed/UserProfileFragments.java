/*
 * getInstance returns a fresh builder, forUser stores a user id, and newFragment puts that id into
 * the fragment's arguments bundle, which survives the fragment being recreated. The fragment asks
 * ClawRecordPresenter for that user's home page and turns the reply into rows: the user's info,
 * then each grab record, or the empty picture when there are none. Each row class has its own
 * binder.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.bean.HomePageBean;
import com.torrarix.main.profile.bean.HomePageNoDoll;
import com.torrarix.main.profile.views.HomePageItemView;
import com.torrarix.main.profile.views.HomePageItemView_;
import com.torrarix.main.profile.views.UserHomePageItemView;
import com.torrarix.main.profile.views.UserHomePageItemView_;

/**
 * Makes the fragment of a user's page for the user profile screen.
 */
public class UserProfileFragments {

    private static final String USER_ID_ARG = "userId";
    /**
     * Stays 0 if forUser is never called.
     */
    private int userId;

    public static UserProfileFragments getInstance() {
        return new UserProfileFragments();
    }

    /**
     * Returns this so calls can chain, for example getInstance().forUser(42).newFragment().
     */
    public UserProfileFragments forUser(int userId) {
        this.userId = userId;
        return this;
    }

    public Fragment newFragment() {
        Bundle args = new Bundle();
        args.putInt(USER_ID_ARG, userId);
        UserPageFragment fragment = new UserPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The user, with the buttons for what the signed-in user may do with them, then the dolls
     * they won.
     */
    public static class UserPageFragment extends UserListFragment {

        @Override
        protected void initAdapter() {
            adapter = new ObservableListAdapter();
            adapter.register(User.class, new ViewBindingAdapter<User, UserHomePageItemView>() {
                @Override
                protected UserHomePageItemView createItemView(ViewGroup parent) {
                    return UserHomePageItemView_.build(parent.getContext(), null);
                }
            });
            adapter.register(HomePageBean.DataBean.GrabInfoBean.class, new ViewBindingAdapter<HomePageBean.DataBean.GrabInfoBean, HomePageItemView>() {
                @Override
                protected HomePageItemView createItemView(ViewGroup parent) {
                    return HomePageItemView_.build(parent.getContext(), null);
                }
            });
            adapter.register(HomePageNoDoll.class, new NoDollItemBinder());
        }

        @Override
        protected void load() {
            // The id is read from the arguments because the fragment holds no reference to the
            // builder.
            presenter.loadHomePage(getArguments().getInt(USER_ID_ARG));
        }

        @Override
        protected ApiCallback createCallback() {
            return new ApiCallback() {
                @Override
                public void onSuccess(HomePageBean page) {
                    ItemList<Object> items = new ItemList<>();
                    // A reply with no data or no user info gives an empty list, and show turns
                    // that into a lone empty picture.
                    if (page.getData() != null && page.getData().getUserInfo() != null) {
                        items.add(page.getData().getUserInfo());
                        // When user info is present the list is never empty, so this empty picture
                        // sits below the user row and show adds nothing more.
                        if (page.getData().getGrabInfo() == null || page.getData().getGrabInfo().isEmpty()) {
                            items.add(new HomePageNoDoll());
                        } else {
                            // For example, a user with two grab records gets three rows, with the
                            // user row first.
                            items.addAll(page.getData().getGrabInfo());
                        }
                    }
                    show(items);
                }

                @Override
                public void onError(Throwable t) {
                    showError(t);
                }
            };
        }

        @Override
        public String getTAG() {
            return "UserPageFragment";
        }
    }
}
