/*
 * Checks the lists built from the stubbed backend's friend data: the play-together list on the
 * search screen and the friends screen with requests and pinyin-grouped friends. It also checks a
 * user's page, reached from a search result, whose avatar opens full size. Users, dolls and
 * friendships are set up directly on the backend before signing in, so each list can be compared
 * line by line with the data put in. items() reads the adapter's data and not the rows laid out on
 * screen.
 */
package com.torrarix.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.SearchActivity_;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.FriendsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ListAdapterBase;
import unnamed.PinyinChar;
import unnamed.SectionHeader;

/** The play-together and friends lists, and a user's page with the avatar full size. */
@RunWith(RobolectricTestRunner.class)
public class FriendPagesTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    /** Each item as a line: a header's title, a pinyin initial, or a user's nickname. */
    private static String items(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (Object item : ((ListAdapterBase) list.getAdapter()).getData()) {
            if (item instanceof SectionHeader) out.append("== ").append(((SectionHeader) item).getTitle());
            else if (item instanceof PinyinChar) out.append("- ").append(((PinyinChar) item).letter);
            else if (item instanceof User) out.append(((User) item).nickname);
            else out.append(item.getClass().getSimpleName());
            // Any other item type shows up by its simple class name, so an unexpected item still
            // appears in a failed comparison.
            out.append('\n');
        }
        return out.toString();
    }

    @Test
    public void thePlayTogetherAndFriendsListsShowWhatTheBackendHolds() throws Exception {
        BackendServer.User cy = backend.newUser("4001", "Cy", 10);
        BackendServer.User dan = backend.newUser("4002", "Dan", 10);
        BackendServer.User eve = backend.newUser("4003", "Eve", 10);
        BackendServer.User zhang = backend.newUser("4004", "\u5f20\u4e09", 10);
        BackendServer.User li = backend.newUser("4005", "Li Lei", 10);
        BackendServer.User amy = backend.newUser("4006", "Amy", 10);
        // Cy and Dan each have a doll from machine dev-102, which is what puts Dan under Played
        // together.
        backend.addDoll(cy, backend.machine("dev-102"));
        backend.addDoll(dan, backend.machine("dev-102"));
        // makeFriends is called once with Cy first and once with Cy second; both friends must
        // appear in Cy's list.
        FriendsApi.makeFriends(backend, cy, zhang);
        FriendsApi.makeFriends(backend, li, cy);
        // Amy has only asked, so she must appear under Friend requests and not among friends.
        FriendsApi.askFriend(backend, amy, cy);
        AppHarness.signIn(cy);

        SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        RecyclerView together = (RecyclerView) search.findViewById(R.id.contact_list).findViewById(android.R.id.list);
        assertTrue(AppHarness.waitFor(() -> together.getAdapter().getItemCount() > 0));
        String shown = items(together);
        // The whole list text is the assertion message, shown on failure. Friends and Cy herself
        // are left out, while Eve and Amy are suggested.
        assertTrue(shown, shown.startsWith("== Played together\nDan\n== People you may know\n"));
        assertTrue(shown, shown.contains("\nEve\n") && shown.contains("\nAmy\n"));
        assertTrue(shown, !shown.contains("Li Lei") && !shown.contains("\u5f20\u4e09") && !shown.contains("\nCy\n"));
        assertTrue(AppHarness.waitFor(() -> together.getChildCount() > 1));
        // Child 0 is the Played together header, so child 1 is Dan's row.
        Button addDan = (Button) together.getChildAt(1).findViewById(R.id.btn_invite_item);
        assertEquals("Add", addDan.getText().toString());
        addDan.performClick();
        // The Add tap must record a request from Cy to Dan on the backend.
        assertTrue(AppHarness.waitFor(() -> FriendsApi.hasAsked(backend, cy, dan)));

        MyFriendActivity_ friends = Robolectric.buildActivity(MyFriendActivity_.class).setup().get();
        RecyclerView list = (RecyclerView) friends.findViewById(R.id.recyclerview);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // Friends are grouped under their initials in order: Li Lei under L, then the user with
        // the escaped nickname under Z.
        assertEquals("== Friend requests\nAmy\n== Friends\n- L\nLi Lei\n- Z\n\u5f20\u4e09\n", items(list));
    }

    @Test
    public void aUsersPageOpensFromTheirAvatarAndShowsTheAvatarFullSize() throws Exception {
        BackendServer.User fay = backend.newUser("4011", "Fay", 10);
        BackendServer.User gus = backend.newUser("4012", "Gus", 10);
        backend.addDoll(gus, backend.machine("dev-103"));
        AppHarness.signIn(fay);
        SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.edit_search);
        input.setText("4012");
        // Only an Enter key-down is sent, as in the search tests.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_search_content);
        assertTrue(AppHarness.waitFor(() -> results.getChildCount() == 1));

        // Tapping the result's image opens that user's page.
        results.getChildAt(0).findViewById(R.id.sq_search_image).performClick();
        UserProfileActivity_ profile = AppHarness.next(UserProfileActivity_.class);
        RecyclerView rows = (RecyclerView) profile.findViewById(R.id.recyclerview);
        // Two rows: the user's header and the one doll Gus has won.
        assertTrue(AppHarness.waitFor(() -> rows.getChildCount() == 2));
        assertEquals("UserHomePageItemView_: Gus Won 1 dolls Add\nHomePageItemView_: Yellow Duck\n",
                AppHarness.describe(rows).replaceAll(" \\d{4}-.*", ""));

        rows.getChildAt(0).findViewById(R.id.iv_home_page_userImage).performClick();
        UserImageActivity_ full = AppHarness.next(UserImageActivity_.class);
        // The full-size screen must hold the backend user's avatar URI and have an image
        // controller set.
        assertEquals(gus.avatar, full.userUri);
        assertNotNull(full.imageView.getController());
        // The back button finishes the screen.
        full.findViewById(R.id.iv_back).performClick();
        assertTrue(full.isFinishing());
    }
}
