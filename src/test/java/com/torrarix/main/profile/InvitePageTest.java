/*
 * Checks, against a stub backend, that the invite page lists only the friends the signed-in user
 * invited and the coins each gave, and that its share button opens a popup. Users and invitations
 * are put on the backend before the page is built, so its first load already sees them.
 */
package com.torrarix.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.ShareApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invite page: the friends the backend says I invited, the coins they gave, and sharing more. */
@RunWith(RobolectricTestRunner.class)
public class InvitePageTest {

    @Test
    public void theInvitePageShowsTheBackendsInviteesAndCoinsAndItsButtonOpensTheSharePopup() throws Exception {
        BackendServer backend = AppHarness.startBackend();
        AppHarness.login("1210", "Ann", 10);
        BackendServer.User me = backend.userByUid("1210");
        ShareApi.invite(backend, me, "1211", "Bo");
        ShareApi.invite(backend, me, "1212", "Cy");
        // Di's invitation of Ed belongs to another user and must not appear, so the list holds the
        // header plus Bo and Cy: three children.
        ShareApi.invite(backend, backend.newUser("1213", "Di", 0), "1214", "Ed");

        ShareActivity_ page = Robolectric.buildActivity(ShareActivity_.class).setup().get();
        assertTrue(AppHarness.waitFor(() -> {
            RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
            return list != null && list.getChildCount() == 3;
        }));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        String shown = AppHarness.describe(list);
        assertEquals("ShareView_: 20 Each friend you invite gets 20 coins You get 10 coins for each friend Share to friends"
                + " Invite a friend: you both get coins, and your friend starts with 20\n"
                + "ShareInviteItemView_: 1. Friend Bo 10\n"
                + "ShareInviteItemView_: 2. Friend Cy 10\n", shown);

        // The first child is the header, which holds the share button; newPopup runs the click and
        // returns the popup it opened, which is dismissed so it does not outlive the test.
        AppHarness.newPopup(() -> list.getChildAt(0).findViewById(R.id.btn_share_friend).performClick()).dismiss();
    }
}
