/*
 * Drives the search screen and the contacts screen against a stubbed backend. It checks finding
 * users by id or phone number, the empty result, and sending, accepting and rejecting friend
 * requests. It also checks that one Enter press sends one search. Each test creates its users on
 * the backend, signs one in and then builds fresh activities. Network answers arrive
 * asynchronously, so every check on a list, a log line or a toast goes through AppHarness.waitFor
 * instead of asserting at once.
 */
package com.torrarix.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.neteasyim.activities.SendCallInvitationActivity_;
import com.torrarix.main.profile.MyFriendActivity_;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.FriendsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Searching for a user, and a friend request from the search screen to its acceptance. */
@RunWith(RobolectricTestRunner.class)
public class FriendSearchTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    /**
     * Builds and fully starts a new search screen, types the text and sends an Enter key-down. The
     * search it starts may still be running on return, so callers wait for the list or the hint to
     * change.
     */
    private static SearchActivity_ search(String text) throws Exception {
        SearchActivity_ activity = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.edit_search);
        input.setText(text);
        // Only ACTION_DOWN is dispatched; oneEnterPressSendsOneSearch adds the matching key-up
        // itself to check that the pair sends a single request.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return activity;
    }

    /** {@code asker} asks {@code asked} to be friends; {@code asked} signs in and finds the request by search. */
    private RecyclerView searchRequest(BackendServer.User asker, BackendServer.User asked) throws Exception {
        FriendsApi.askFriend(backend, asker, asked);
        AppHarness.signIn(asked);
        // Searches by the asker's uid from the asked user's account, so the pending request shows
        // as the asker's only result.
        RecyclerView results = (RecyclerView) search(asker.uid).findViewById(R.id.recycler_search_content);
        // The exact text requires one row whose buttons are Accept and Reject instead of Add,
        // which shows that the request reached this side.
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(results).equals("SearchItemView_: " + asker.nickname + "  Accept Reject\n")));
        return results;
    }

    /**
     * Returns true as soon as any log entry under the tag contains the text, and false when the
     * tag has no entries at all.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void aSearchFindsTheUserAndASearchForNoOneShowsTheEmptyResult() throws Exception {
        // Ann is the one searching; Bea is only created on the backend.
        AppHarness.signIn(backend.newUser("3001", "Ann", 10));
        backend.newUser("3002", "Bea", 10);

        SearchActivity_ activity = search("3002");
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.recycler_search_content);
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(results).contains("Bea")));
        assertEquals("SearchItemView_: Bea  Add\n", AppHarness.describe(results));
        // With results present, the no-result hint is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_search_hint).getVisibility());

        // The phone number is set directly on the backend's user object after creation, so the
        // next search can only match Bea through her mobile field.
        backend.userByUid("3002").mobile = "13800003002";
        RecyclerView byPhone = (RecyclerView) search("13800003002").findViewById(R.id.recycler_search_content);
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(byPhone).contains("Bea")));

        // No user here has uid 3999, so this gives the empty result: the hint and the invite
        // button are shown and the list is hidden.
        SearchActivity_ none = search("3999");
        assertTrue(AppHarness.waitFor(() -> none.findViewById(R.id.tv_search_hint).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, none.findViewById(R.id.recycler_search_content).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.btn_search_invite).getVisibility());
    }

    @Test
    public void aFriendRequestAcceptedByTheOtherSideMakesThemFriends() throws Exception {
        BackendServer.User ann = backend.newUser("3011", "Ann", 10);
        BackendServer.User bea = backend.newUser("3012", "Bea", 10);
        AppHarness.signIn(ann);
        SearchActivity_ activity = search("3012");
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.recycler_search_content);
        // Waits for exactly one row, Bea's, before clicking its add button.
        assertTrue(AppHarness.waitFor(() -> results.getChildCount() == 1));
        results.getChildAt(0).findViewById(R.id.btn_search_invite_item).performClick();
        assertTrue(AppHarness.waitFor(() -> logged("SearchItemView", "[onAddBuddySucceed]")));

        AppHarness.signIn(bea);
        MyFriendActivity_ contacts = Robolectric.buildActivity(MyFriendActivity_.class).setup().get();
        RecyclerView requests = (RecyclerView) contacts.findViewById(R.id.recyclerview);
        // Two rows: the section title at index 0 and Ann's request at index 1, which is why the
        // accept button is taken from child 1.
        assertTrue(AppHarness.waitFor(() -> requests.getChildCount() == 2));
        assertEquals("FriendTitleItemView: Friend requests\nFriendUserInfoItemView_: Ann  Accept Reject\n",
                AppHarness.describe(requests));
        requests.getChildAt(1).findViewById(R.id.btn_friend_invite_item).performClick();
        assertTrue(AppHarness.waitFor(() -> logged("FriendUserInfoItemView", "[onConsentSucceed]")));

        // A new contacts screen is built to reload after accepting; it should now hold the Friends
        // title, the A letter header and Ann.
        MyFriendActivity_ friends = Robolectric.buildActivity(MyFriendActivity_.class).setup().get();
        RecyclerView list = (RecyclerView) friends.findViewById(R.id.recyclerview);
        assertTrue(AppHarness.waitFor(() -> list.getChildCount() == 3));
        assertEquals("FriendTitleItemView: Friends\nPingyinCharView: A\nFriendUserInfoItemView_: Ann  Invite to play\n",
                AppHarness.describe(list));

        AppHarness.signIn(ann);
        RecyclerView found = (RecyclerView) search("3012").findViewById(R.id.recycler_search_content);
        // Back as Ann, Bea's result offers Invite to play instead of Add, so the friendship holds
        // on both sides.
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(found).equals("SearchItemView_: Bea  Invite to play\n")));
    }

    @Test
    public void aRefusedRequestIsGoneAndAFailedSearchSaysSo() throws Exception {
        RecyclerView results = searchRequest(backend.newUser("3021", "Hal", 10), backend.newUser("3022", "Ivy", 10));
        // Ivy rejects Hal's request; the item view logs the same onConsentSucceed marker as it
        // does for accepting.
        results.getChildAt(0).findViewById(R.id.btn_search_reject).performClick();
        assertTrue(AppHarness.waitFor(() -> logged("SearchItemView", "[onConsentSucceed]")));

        // Ivy is still signed in; Hal now shows a plain Add button, so the rejected request no
        // longer exists.
        RecyclerView again = (RecyclerView) search("3021").findViewById(R.id.recycler_search_content);
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(again).equals("SearchItemView_: Hal  Add\n")));

        // Only the next friend/search call fails with status 500, and the screen must report it
        // with the toast text.
        backend.failNext("friend/search", 500);
        search("3021");
        assertTrue(AppHarness.waitFor(() -> "Could not load data, please try again".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void oneEnterPressSendsOneSearch() throws Exception {
        AppHarness.signIn(backend.newUser("3031", "Kim", 10));
        // Every search now fails, so each request that reaches the backend shows one toast and the
        // toast count equals the number of searches sent.
        backend.failAlways("friend/search", 500);
        EditText input = (EditText) search("3031").findViewById(R.id.edit_search);
        // The key-up that completes the press whose key-down search() already sent.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        boolean answered = AppHarness.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Its result is not used; it only gives a second request time to show a second toast
        // before the count is checked.
        AppHarness.waitFor(() -> ShadowToast.shownToastCount() > 1, 20, 25);
        // Status 0 switches the failure off; it runs before the assertions so it happens even when
        // they fail.
        backend.failAlways("friend/search", 0);
        assertTrue(answered);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aSecondTapAfterAcceptingOpensTheInvitation() throws Exception {
        RecyclerView results = searchRequest(backend.newUser("3041", "Kay", 10), backend.newUser("3042", "Lou", 10));
        // The same button accepts the request and, once the two are friends, starts the call
        // invitation.
        View accept = results.getChildAt(0).findViewById(R.id.btn_search_invite_item);
        accept.performClick();
        assertTrue(AppHarness.waitFor(() -> logged("SearchItemView", "[onConsentSucceed]")));
        accept.performClick();
        assertTrue(AppHarness.started(SendCallInvitationActivity_.class));
    }
}
