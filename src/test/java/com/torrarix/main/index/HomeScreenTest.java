/*
 * Launches the home activity for a logged-in user and checks that its list is filled from the
 * stubbed backend's machine list. The list holds a banner first, then machines in room order;
 * scrolling loads a second page, and an HTTP error leaves a single empty-machine item. It also
 * checks the intents the home screen starts for a machine tap and for the avatar. Data arrives
 * asynchronously, so list contents are polled with AppHarness.waitFor.
 */
package com.torrarix.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torrarix.main.AppHarness;
import com.torrarix.main.claw.ClawLivingActivity_;
import com.torrarix.main.data.enumerable.IndexBanner;
import com.torrarix.main.data.enumerable.IndexEmptyMachine;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.profile.MyProfileActivity_;
import com.torrarix.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ListAdapterBase;

/** The program's start: Application, launcher activity and the home list from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private BackendServer backend;
    private MainActivity_ home;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    /** Starts the home screen, kept in home, and returns its list. */
    private RecyclerView launchHome() {
        // Stored in the field because tappingAMachineOpensItsClawRoomAndTheAvatarOpensMyProfile
        // reads the started intents from this activity's shadow.
        home = Robolectric.buildActivity(MainActivity_.class).setup().get();
        return (RecyclerView) home.findViewById(android.R.id.list);
    }

    @Test
    public void startShowsTheBackendsMachinesAndScrollingLoadsTheNextPage() throws Exception {
        AppHarness.login("1001", "Ann", 50);
        RecyclerView list = launchHome();
        ListAdapterBase adapter = (ListAdapterBase) list.getAdapter();

        // At least five items: the banner plus the first page's machines.
        assertTrue(AppHarness.waitFor(() -> adapter.getItemCount() >= 5));
        System.out.println("Home screen:\n" + AppHarness.describe(list));
        List<?> data = adapter.getData();
        assertTrue(data.get(0) instanceof IndexBanner);
        // Index 0 holds the banner, so the first machine, room 101, is at index 1.
        assertEquals(101, ((Machine) data.get(1)).roomId);
        assertTrue(AppHarness.describe(list).contains("Pink Bunny"));

        // The lambda scrolls each time it is evaluated, so the list keeps moving until the next
        // page has arrived. The adapter then holds eight items, the last being room 107 at index
        // 7.
        assertTrue(AppHarness.waitFor(() -> {
            list.scrollBy(0, 400);
            return adapter.getItemCount() == 8;
        }));
        assertEquals(107, ((Machine) adapter.getData().get(7)).roomId);
    }

    @Test
    public void tappingAMachineOpensItsClawRoomAndTheAvatarOpensMyProfile() throws Exception {
        AppHarness.login("1003", "Cy", 30);
        RecyclerView list = launchHome();
        assertTrue(AppHarness.waitFor(() -> list.getChildCount() >= 2));

        // Child 0 is the banner row, so child 1 is the first machine; its intent must carry room
        // 101 and device id dev-101.
        list.getChildAt(1).performClick();
        Intent claw = shadowOf(home).getNextStartedActivity();
        assertEquals(ClawLivingActivity_.class.getName(), claw.getComponent().getClassName());
        assertEquals(101, claw.getIntExtra(ClawLivingActivity_.ROOM_ID_EXTRA, 0));
        assertEquals("dev-101", claw.getStringExtra(ClawLivingActivity_.DEVICE_ID_EXTRA));

        home.findViewById(com.torrarix.main.R.id.index_avatar).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(MyProfileActivity_.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void anHttpErrorAnswerShowsTheEmptyMachineItem() throws Exception {
        AppHarness.login("1002", "Bo", 0);
        // Every machine/list request now fails with 500; the finally block sets status 0 again.
        backend.failAlways("machine/list", 500);
        try {
            RecyclerView list = launchHome();
            ListAdapterBase adapter = (ListAdapterBase) list.getAdapter();

            // The error must leave exactly one item, an IndexEmptyMachine, instead of an empty
            // list.
            assertTrue(AppHarness.waitFor(() -> adapter.getItemCount() == 1));
            assertTrue(adapter.getData().get(0) instanceof IndexEmptyMachine);
        } finally {
            backend.failAlways("machine/list", 0);
        }
    }
}
