/*
 * Exercises the profile area, reached from the home screen, against a stub backend: the profile
 * rows and where each one leads, the dolls list, feedback, and the version check. Static helpers
 * here open screens, read texts and handle the app's alert fragment, and the coins and shipping
 * tests in this package use them too. Navigation is checked in two ways: next() takes the started
 * screen and builds it, while nextIntent() only reads the intent that the application was asked to
 * start.
 */
package com.torrarix.main.profile;

import static com.torrarix.main.AppHarness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.main.data.enumerable.User;
import com.torrarix.main.index.MainActivity_;
import com.torrarix.main.profile.views.DollItemView;
import com.torrarix.main.share.views.PopupShareGridView;
import com.torrarix.main.webview.WebViewActivity;
import com.torrarix.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My profile, my dolls, feedback and the version check, each reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    /** Destroys the test's screens, so their fragments leave the app-wide event bus. */
    @After
    public void closeAll() {
        AppHarness.closeActivities();
    }

    /** The backend's copy of the user signed in now. */
    static BackendServer.User signedIn() {
        // Looks the user up by the current token, so it works only after AppHarness.login has
        // signed someone in.
        return AppHarness.backend.userByToken(User.currentUser().token);
    }

    static Intent nextIntent() {
        // Each call takes and removes the oldest unread start from the application's queue, so it
        // must be read right after the click that caused it; null means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Home screen, then its avatar. */
    static MyProfileActivity_ openProfile() {
        MainActivity_ home = AppHarness.open(MainActivity_.class, null);
        // The home screen's avatar leads to the profile; next builds the profile screen from the
        // start this click produced.
        home.findViewById(R.id.index_avatar).performClick();
        return next(MyProfileActivity_.class);
    }

    /** My profile, then my dolls, once the list shows the given rows. */
    static MyDollActivity_ openMyDolls(int rows) throws Exception {
        openProfile().findViewById(R.id.layout_my_doll).performClick();
        MyDollActivity_ dolls = next(MyDollActivity_.class);
        // Polls because the list fills from an asynchronous backend call; at least the given
        // number of rows is required, not exactly that many.
        boolean shown = AppHarness.waitFor(() -> list(dolls) != null && list(dolls).getChildCount() >= rows);
        // On failure the message is the list's described rows, or "no list" if the view was never
        // found.
        assertTrue(list(dolls) == null ? "no list" : AppHarness.describe(list(dolls)), shown);
        return dolls;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The alert the screen shows (AlertDialogHelper's), by its title. */
    static String alertTitle(FragmentActivity a) throws InterruptedException {
        // The alert is a dialog fragment under the "fragment_alert" tag and may be added after the
        // click returns, hence the wait.
        assertTrue("no alert", AppHarness.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null));
        DialogFragment alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        return ((TextView) alert.getDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    static void dismissAlert(FragmentActivity a) {
        DialogFragment alert = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        alert.getDialog().findViewById(R.id.btn_ok).performClick();
        // Runs the work the OK click posted to the main looper, so its effects are visible when
        // this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerview);
    }

    @Test
    public void myProfileShowsTheUserAndItsRowsLeadOn() throws Exception {
        // Copying the backend's avatar onto the local user gives the profile an image to load,
        // checked below through the drawee's controller.
        AppHarness.login("10001", "Dora", 40).avatar = signedIn().avatar;
        MyProfileActivity_ profile = openProfile();

        assertEquals("Dora", text(profile, R.id.tv_name));
        // 1.1.1 is the same version the backend offers at the end of the version test, where the
        // app reports it as the latest.
        assertEquals("Version 1.1.1 (219)", text(profile, R.id.tv_version));
        assertNotNull(((com.torrarix.network.images.SquareDraweeView) profile.findViewById(R.id.avatar)).getController());

        // Each row click is followed at once by nextIntent, so each started screen is paired with
        // the row that started it.
        profile.findViewById(R.id.layout_claw_coins).performClick();
        assertEquals(MyCoinsActivity_.class.getName(), nextIntent().getComponent().getClassName());
        profile.findViewById(R.id.layout_my_doll).performClick();
        assertEquals(MyDollActivity_.class.getName(), nextIntent().getComponent().getClassName());
        profile.findViewById(R.id.layout_my_feedback).performClick();
        assertEquals(MyFeedBackActivity_.class.getName(), nextIntent().getComponent().getClassName());
        profile.findViewById(R.id.layout_user_agreement).performClick();
        Intent agreement = nextIntent();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement page's URL is built on the backend's base address.
        assertEquals(backend.base() + "/web/licence.html", agreement.getStringExtra("url"));

        TextView share = profile.findViewById(R.id.tv_action);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals("Share for coins", share.getText().toString());
        PopupWindow popup = AppHarness.newPopup(share::performClick);
        // The popup's first child is the share grid, expected to hold four channel cells.
        assertEquals(4, ((PopupShareGridView) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildCount());
        popup.dismiss();
    }

    @Test
    public void myDollsListTheBackendsDollsAndLeadOn() throws Exception {
        AppHarness.login("10002", "Eli", 40);
        BackendServer.User u = signedIn();
        backend.addDoll(u, backend.machine("dev-101"));
        // logisticsStatus 2 marks the second doll as shipped; the first keeps its default and
        // reads as not sent.
        backend.addDoll(u, backend.machine("dev-103")).logisticsStatus = 2;

        MyDollActivity_ dolls = openMyDolls(4);
        String rows = AppHarness.describe(list(dolls));
        assertTrue(rows.contains("DollItemView_: 1 Pink Bunny"));
        assertTrue(rows.contains("Not sent Ship it"));
        assertTrue(rows.contains("2 Yellow Duck"));
        assertTrue(rows.contains("Sent Shipped"));
        assertTrue(rows.contains("Catch more dolls"));

        DollItemView first = (DollItemView) list(dolls).getChildAt(0);
        // Tapping a row opens that doll's details screen, while the row's own button goes straight
        // to the shipping request.
        first.performClick();
        MyRequireShippingDetailsActivity_ details = next(MyRequireShippingDetailsActivity_.class);
        assertEquals("Pink Bunny", text(details, R.id.tv_require_desc));
        first.findViewById(R.id.btn_apply_for).performClick();
        assertEquals(MyRequireShippingActivity_.class.getName(), nextIntent().getComponent().getClassName());

        // The third child is the start row, a plain TextView rather than a doll item.
        View start = list(dolls).getChildAt(2);
        assertEquals("Catch more dolls", ((TextView) start).getText().toString());
        start.performClick();
        assertEquals(MainActivity_.class.getName(), nextIntent().getComponent().getClassName());
        // Besides going home, the start row finishes the dolls screen.
        assertTrue(dolls.isFinishing());
    }

    @Test
    public void feedbackIsSentAndItsSuccessViewShows() throws Exception {
        AppHarness.login("10003", "Fay", 10);
        MyProfileActivity_ profile = openProfile();
        profile.findViewById(R.id.layout_my_feedback).performClick();
        MyFeedBackActivity_ feedback = next(MyFeedBackActivity_.class);
        // The counter starts at 200 and drops by one per character typed: "More bunnies please"
        // has 19 characters, which leaves 181.
        assertEquals("200 characters left", text(feedback, R.id.tv_feedback_count));

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("More bunnies please");
        assertEquals("181 characters left", text(feedback, R.id.tv_feedback_count));
        feedback.findViewById(R.id.btn_submit_feedback).performClick();

        View success = feedback.findViewById(R.id.feedback_linear);
        // Sending is asynchronous; the success view replaces the input once the backend has
        // answered.
        assertTrue(AppHarness.waitFor(() -> success.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, feedback.findViewById(R.id.layout_input).getVisibility());
        // The backend's stored advice for this user holds exactly the text typed, sent once.
        assertEquals("[More bunnies please]", backend.dollsApi.advice(signedIn()).toString());

        feedback.findViewById(R.id.tv_feedback_again).performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.layout_input).getVisibility());
        // Writing again brings the input back with its field cleared.
        assertEquals("", text(feedback, R.id.et_feedback_content));
    }

    @Test
    public void theVersionCheckOffersANewerVersionAndSaysLatestForTheSame() throws Exception {
        AppHarness.login("10004", "Gus", 10);
        MyProfileActivity_ profile = openProfile();

        // 1.2.0 is above the app's 1.1.1, so the check offers an update.
        backend.setLatestVersion("1.2.0", 10, "New rooms");
        profile.findViewById(R.id.layout_version).performClick();
        assertEquals("New version 1.2.0 available", alertTitle(profile));
        dismissAlert(profile);
        // "Download now": UpdateManager fetches the package, then asks Android to install it.
        assertTrue(AppHarness.waitFor(() -> {
            // Each poll takes one started intent off the queue, so other starts are passed over
            // until the package install view shows up.
            Intent install = nextIntent();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction())
                    && "application/vnd.android.package-archive".equals(install.getType());
        }));

        // A version equal to the app's own yields the latest-version alert, and the profile stays
        // open.
        backend.setLatestVersion("1.1.1", 10, "Same");
        profile.findViewById(R.id.layout_version).performClick();
        assertEquals("You have the latest version", alertTitle(profile));
        assertFalse(profile.isFinishing());
    }
}
