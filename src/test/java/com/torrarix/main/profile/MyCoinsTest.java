/*
 * Drives the coins screens against a stub backend: the balance and charge list reached through the
 * profile, and the coins record, which shows ten records per page and loads more on scrolling.
 * Each test signs in and changes coins on the backend first, then opens the screen, so what the
 * screen loads reflects those changes.
 */
package com.torrarix.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coins, opened from my profile, and the coins record. */
@RunWith(RobolectricTestRunner.class)
public class MyCoinsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        AppHarness.closeActivities();
    }

    /** From the home screen through my profile to my coins; returns its list once the charge items are in. */
    public static RecyclerView openMyCoins() throws Exception {
        ProfileTest.openProfile().findViewById(R.id.layout_claw_coins).performClick();
        MyCoinsActivity_ coins = AppHarness.next(MyCoinsActivity_.class);
        RecyclerView list = (RecyclerView) coins.findViewById(R.id.recyclerview);
        // Waiting for the full count of six keeps callers from reading the list while the charge
        // items are still loading behind the balance header.
        assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6));
        return list;
    }

    @Test
    public void myCoinsShowsTheBackendsBalanceAndChargeItems() throws Exception {
        AppHarness.login("9101", "Ann", 5);
        // Sign-in gives 5 coins and the backend adds 40, so the header must show 45, which shows
        // the balance comes from the backend and not from the login value.
        backend.changeCoin(backend.userByUid("9101"), 40, "Prize");
        RecyclerView list = openMyCoins();

        String shown = AppHarness.describe(list);
        String[] rows = shown.split("\n");
        assertEquals("MyCoinsView_: 45", rows[0]);
        assertTrue(shown, rows[2].contains(" 60 6") && rows[3].contains(" 330 Bonus 30 coins 30"));
    }

    @Test
    public void theCoinsRecordListsTheBackendsRecordsNewestFirstAPageAtATime() throws Exception {
        AppHarness.login("9102", "Bo", 100);
        BackendServer.User user = backend.userByUid("9102");
        backend.changeCoin(user, 60, "Charge 6 yuan");
        // One charge plus eleven rounds makes twelve records, two more than the first page of ten.
        for (int i = 1; i <= 11; i++) {
            backend.changeCoin(user, -10, "Round " + i + " on Pink Bunny");
        }
        MyCoinsRecordActivity_ records = AppHarness.open(MyCoinsRecordActivity_.class,
                MyCoinsRecordActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerview);
        assertTrue(AppHarness.waitFor(() -> list.getAdapter().getItemCount() == 10));
        String first = AppHarness.describe(list).split("\n")[0];
        // Records come newest first, so round 11 heads the list; the pattern accepts any
        // timestamp.
        assertTrue(first, first.matches("CoinsRecordItemView_: Round 11 on Pink Bunny \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d -10"));

        assertTrue(AppHarness.waitFor(() -> {
            // Each poll scrolls the list further toward its end until the second page brings the
            // count to twelve.
            list.scrollBy(0, 400);
            return list.getAdapter().getItemCount() == 12;
        }));
        // The charge was recorded first, so as the oldest record it sits last, at position 11,
        // with a signed +60.
        list.scrollToPosition(11);
        assertTrue(AppHarness.waitFor(() -> AppHarness.describe(list).contains(": Charge 6 yuan ")));
        String shown = AppHarness.describe(list);
        assertTrue(shown, shown.trim().endsWith(" +60"));
    }
}
