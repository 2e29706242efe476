/*
 * Loads a user's friend list through the presenter and flattens it into one adapter list. The
 * pending requests come first under their header, in the order given. The friends follow under a
 * second header, sorted by pinyin initial and then nickname, with a letter row before each initial
 * group. One row type is registered for each item class the list holds, and the user id comes from
 * the builder's arguments.
 */
package unnamed;

import android.view.ViewGroup;

import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.profile.bean.FriendBean;
import com.torrarix.main.profile.bean.HomePageNoDoll;
import com.torrarix.main.profile.views.FriendTitleItemView;
import com.torrarix.main.profile.views.FriendUserInfoItemView;
import com.torrarix.main.profile.views.FriendUserInfoItemView_;
import com.torrarix.main.profile.views.PingyinCharView;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A user's contacts: the requests waiting for an answer, then the friends under the pinyin
 * initials of their names.
 */
public class ContactsFragment_ extends UserListFragment {

    private static final String USER_ID_ARG = "userId";

    public static ContactsFragmentBuilder builder() {
        return new ContactsFragmentBuilder();
    }

    @Override
    protected void initAdapter() {
        adapter = new ObservableListAdapter();
        adapter.register(SectionHeader.class, new ViewBindingAdapter<SectionHeader, FriendTitleItemView>() {
            @Override
            protected FriendTitleItemView createItemView(ViewGroup parent) {
                return new FriendTitleItemView(parent.getContext());
            }
        });
        adapter.register(PinyinChar.class, new ViewBindingAdapter<PinyinChar, PingyinCharView>() {
            @Override
            protected PingyinCharView createItemView(ViewGroup parent) {
                return new PingyinCharView(parent.getContext());
            }
        });
        adapter.register(User.class, new ViewBindingAdapter<User, FriendUserInfoItemView>() {
            @Override
            protected FriendUserInfoItemView createItemView(ViewGroup parent) {
                return FriendUserInfoItemView_.build(parent.getContext(), null);
            }
        });
        adapter.register(HomePageNoDoll.class, new NoDollItemBinder());
    }

    @Override
    protected void load() {
        // Without arguments, the id sent is 0.
        presenter.loadFriends(getArguments() == null ? 0 : getArguments().getInt(USER_ID_ARG));
    }

    @Override
    protected ApiCallback createCallback() {
        return new ApiCallback() {
            @Override
            public void onSuccess(FriendBean friends) {
                ItemList<Object> items = new ItemList<>();
                // With no data, the empty list is still shown.
                if (friends.data != null) {
                    addSection(items, R.string.friend_requests, friends.data.applyData, false);
                    addSection(items, R.string.friend_list, friends.data.friendsData, true);
                }
                show(items);
            }

            @Override
            public void onError(Throwable t) {
                showError(t);
            }
        };
    }

    private void addSection(ItemList<Object> items, int title, List<User> users, boolean byInitial) {
        // An empty or missing list adds nothing, not even its header.
        if (users == null || users.isEmpty()) {
            return;
        }
        SectionHeader header = new SectionHeader();
        header.setTitle(getString(title));
        items.add(header);
        if (!byInitial) {
            items.addAll(users);
            return;
        }
        // Sorts a copy, leaving the reply's list in its own order.
        List<User> sorted = new ArrayList<>(users);
        Collections.sort(sorted, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                int order = initial(a).compareTo(initial(b));
                // Within one initial, nicknames compare as text, and a null nickname compares as
                // the string "null". Since # sorts before A, names without a letter initial come
                // first.
                return order != 0 ? order : String.valueOf(a.nickname).compareTo(String.valueOf(b.nickname));
            }
        });
        String letter = null;
        for (User user : sorted) {
            // The list is sorted, so each initial starts only once. For Bob, Dan and Bill the rows
            // become B, Bill, Bob, D, Dan.
            if (!initial(user).equals(letter)) {
                letter = initial(user);
                items.add(new PinyinChar(letter));
            }
            items.add(user);
        }
    }

    /**
     * The first letter of the name's pinyin, A to Z, or # for a name that starts with anything
     * else.
     */
    private static String initial(User user) {
        if (user.nickname == null || user.nickname.isEmpty()) {
            return "#";
        }
        char first = user.nickname.charAt(0);
        // pinyin4j returns readings only for Chinese characters. For a name starting with 张, the
        // first reading begins with z, giving Z, while other characters give null and are kept as
        // they are.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        String letter = String.valueOf(first).toUpperCase(Locale.ROOT);
        // Anything outside A to Z after upper-casing, such as a digit, becomes #.
        return letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
    }

    @Override
    public String getTAG() {
        return "ContactsFragment";
    }

    /**
     * Builds the fragment with the collected arguments; userId stores the id that load reads.
     */
    public static class ContactsFragmentBuilder extends FragmentBuilder<ContactsFragmentBuilder, ContactsFragment_> {

        @Override
        public ContactsFragment_ build() {
            ContactsFragment_ fragment = new ContactsFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public ContactsFragmentBuilder userId(int userId) {
            args.putInt(USER_ID_ARG, userId);
            return this;
        }
    }
}
