/*
 * Checks screens that these tests start directly: the grab history, its details and complaint
 * link, and the settings screen. Each test logs in through the harness against a fresh stub
 * backend and seeds backend data where needed. It then clicks views and reads the next started
 * intent or activity through the ProfileTest and AppHarness helpers.
 */
package com.torrarix.main.profile;

import static com.torrarix.main.AppHarness.next;
import static com.torrarix.main.profile.ProfileTest.alertTitle;
import static com.torrarix.main.profile.ProfileTest.list;
import static com.torrarix.main.profile.ProfileTest.signedIn;
import static com.torrarix.main.profile.ProfileTest.nextIntent;
import static com.torrarix.main.profile.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grab history with its complaint, and the settings screen; nothing opens them, so they are started. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndSettingsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void closeAll() {
        AppHarness.closeActivities();
    }

    @Test
    public void historyAndAComplaintOpen() throws Exception {
        // login returns the app-side User, whose token must appear as zauth in the complaint URL;
        // signedIn gives the backend's record of that user so dolls can be added to it.
        User user = AppHarness.login("10201", "Jay", 20);
        BackendServer.User u = signedIn();
        backend.addDoll(u, backend.machine("dev-106"));
        // Two dolls from different machines give two history rows; only the second one is kept,
        // because the complaint link must name its grabId.
        BackendServer.Doll doll = backend.addDoll(u, backend.machine("dev-107"));

        MyHistoryDollActivity_ history = AppHarness.open(MyHistoryDollActivity_.class, null);
        // The list may not exist until loading finishes, so both its presence and its two rows are
        // awaited.
        assertTrue(AppHarness.waitFor(() -> list(history) != null && list(history).getChildCount() == 2));
        String rows = AppHarness.describe(list(history));
        assertTrue(rows.contains("HistoryDollItemView_: Grey Cat Grey Cat"));
        assertTrue(rows.contains("Caught"));

        // Row index 1 opens the details of White Puppy, the doll whose grabId is checked below.
        list(history).getChildAt(1).performClick();
        MyHistoryDollDetailsActivity_ details = next(MyHistoryDollDetailsActivity_.class);
        assertTrue(AppHarness.waitFor(() -> text(details, R.id.tv_history_index).equals("White Puppy")));
        assertEquals("Caught", text(details, R.id.tv_history_detail_results));

        details.findViewById(R.id.btn_complaint).performClick();
        Intent complaint = nextIntent();
        assertEquals(WebViewActivity.class.getName(), complaint.getComponent().getClassName());
        String url = complaint.getStringExtra("url");
        // The complaint page URL carries the token, grab id, os and device id, then app version
        // 1.1.1 and a channel.
        assertTrue(url, url.startsWith("https://") && url.contains("zauth=" + user.token + "&grabId=" + doll.grabId + "&os=android&did="));
        assertTrue(url, url.contains("&appv=1.1.1&ch="));
    }

    @Test
    public void theSettingsRowsWorkAsTheCodeHasThem() throws Exception {
        AppHarness.login("10202", "Kim", 20);
        MyProfileSettingActivity_ settings = AppHarness.open(MyProfileSettingActivity_.class, null);
        // Version name 1.1.1 and code 580 are shown together in one label.
        assertEquals("Version 1.1.1 (580)", text(settings, R.id.tv_version));

        settings.findViewById(R.id.layout_user_agreement).performClick();
        assertEquals(backend.base() + "/jsm-front/licence.html", nextIntent().getStringExtra("url"));
        settings.findViewById(R.id.layout_my_feedback).performClick();
        assertEquals(MyFeedBackActivity_.class.getName(), nextIntent().getComponent().getClassName());

        // The backend's latest version equals the installed 1.1.1, so the version row shows the
        // up-to-date alert.
        backend.setLatestVersion("1.1.1", 10, "Same");
        settings.findViewById(R.id.layout_version).performClick();
        assertEquals("You have the latest version", alertTitle(settings));

        // Logout must finish settings, start the main screen with intent_action set to
        // intent_logout, and leave the current user without a uid.
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(AppHarness.waitFor(settings::isFinishing));
        Intent main = nextIntent();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals("intent_logout", main.getStringExtra("intent_action"));
        assertTrue(AppHarness.waitFor(() -> User.currentUser().uid == null));
    }
}
