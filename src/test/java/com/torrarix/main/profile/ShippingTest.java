/*
 * Walks a doll's shipping request end to end against a stub backend: from my dolls to the shipping
 * screen, which opens the address screen for a result when no address is saved. The address screen
 * checks its fields one at a time with toasts, takes province and city from a dialog that holds a
 * NumberPicker, and saves the address to the backend. Its result is then handed to the shipping
 * screen with receiveResult, which either reloads the shipping screen or closes it. A further test
 * reads a doll's request state from the details and applied screens.
 */
package com.torrarix.main.profile;

import static com.torrarix.main.AppHarness.next;
import static com.torrarix.main.profile.ProfileTest.list;
import static com.torrarix.main.profile.ProfileTest.openMyDolls;
import static com.torrarix.main.profile.ProfileTest.signedIn;
import static com.torrarix.main.profile.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.torrarix.main.AppHarness;
import com.torrarix.main.R;
import com.torrarix.stub.BackendServer;
import com.torrarix.stub.DollsApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking for a doll to be shipped, with the address screen, and the application's state. */
@RunWith(RobolectricTestRunner.class)
public class ShippingTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHarness.startBackend();
    }

    @After
    public void closeAll() {
        AppHarness.closeActivities();
    }

    /** My dolls, then the first doll's "Ship it": with no address saved, the address screen opens for its result. */
    private MyRequireShippingActivity_ askToShipTheFirstDoll() throws Exception {
        // One row is enough, since only the first doll's button is used.
        MyDollActivity_ dolls = openMyDolls(1);
        list(dolls).getChildAt(0).findViewById(R.id.btn_apply_for).performClick();
        MyRequireShippingActivity_ shipping = next(MyRequireShippingActivity_.class);
        // Every start is kept for result too, so wait for the address screen's start, which no test has taken yet.
        assertTrue(AppHarness.started(MyMailAddRessActivity_.class));
        return shipping;
    }

    @Test
    public void aDollIsShippedToAnAddressEnteredAndChecked() throws Exception {
        AppHarness.login("10101", "Hal", 100);
        BackendServer.User u = signedIn();
        BackendServer.Doll doll = backend.addDoll(u, backend.machine("dev-102"));

        MyRequireShippingActivity_ shipping = askToShipTheFirstDoll();
        // The shipping screen's start for result is peeked, not taken, so its intent can carry the
        // address screen's result back later.
        Intent addressIntent = shadowOf(shipping).peekNextStartedActivityForResult().intent;
        MyMailAddRessActivity_ address = next(MyMailAddRessActivity_.class);

        address.findViewById(R.id.tv_action).performClick();
        // With the form empty, the receiver is the first field checked.
        assertEquals("Please enter the receiver", ShadowToast.getTextOfLatestToast());

        ((EditText) address.findViewById(R.id.et_mail_name)).setText("Hal Jones");
        ((EditText) address.findViewById(R.id.et_mail_phone)).setText("13800001111");
        address.findViewById(R.id.tv_action).performClick();
        // With name and phone filled, the missing area is the next check.
        assertEquals("Please choose the province and city", ShadowToast.getTextOfLatestToast());

        AlertDialog picker = pickArea(address);
        // Value 1 in the first picker found gives Guangdong, and the city follows as Guangzhou, as
        // the checks below expect.
        findPicker(picker.getWindow().getDecorView()).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirm handler's posted work so the province and city fields are updated
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Guangdong", text(address, R.id.tv_province));
        assertEquals("Guangzhou", text(address, R.id.tv_city));

        ((EditText) address.findViewById(R.id.et_mail_address)).setText("12 Garden Road");
        address.findViewById(R.id.tv_action).performClick();
        // Saving goes through the backend, so the screen finishes only after the reply arrives.
        assertTrue(AppHarness.waitFor(address::isFinishing));
        DollsApi.Address saved = backend.dollsApi.address(u);
        assertEquals("Hal Jones 13800001111 Guangdong Guangzhou 12 Garden Road",
                saved.name + " " + saved.mobile + " " + saved.province + " " + saved.city + " " + saved.detail);

        // The address screen's result reaches the shipping fragment, which loads again.
        shadowOf(shipping).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The reload shows three rows: the cost, the saved receiver and address, and last the row
        // with the ship button.
        assertTrue(AppHarness.waitFor(() -> list(shipping).getChildCount() == 3));
        String rows = AppHarness.describe(list(shipping));
        assertTrue(rows.contains("Shipping costs 30 coins"));
        assertTrue(rows.contains("Hal Jones"));
        assertTrue(rows.contains("Guangdong Guangzhou 12 Garden Road"));

        list(shipping).getChildAt(2).findViewById(R.id.btn_require_shipping).performClick();
        // Paying happens in a dialog fragment tagged "dialog_catch_popover", whose confirm view
        // sends the request.
        assertTrue(AppHarness.waitFor(() -> shipping.getSupportFragmentManager().findFragmentByTag("dialog_catch_popover") != null));
        android.support.v4.app.DialogFragment pay = (android.support.v4.app.DialogFragment)
                shipping.getSupportFragmentManager().findFragmentByTag("dialog_catch_popover");
        pay.getDialog().findViewById(R.id.tv_catch_at_once).performClick();

        assertTrue(AppHarness.waitFor(shipping::isFinishing));
        // After the request, logisticsStatus 1 marks the doll as requested, and the 100 coins from
        // sign-in minus the 30-coin cost leave 70.
        assertEquals(1, doll.logisticsStatus);
        assertEquals(70, u.coin);
        MyApplicationAlreadyActivity_ applied = next(MyApplicationAlreadyActivity_.class);
        // The applied screen loads its receiver asynchronously, hence the wait for the name and
        // phone.
        assertTrue(AppHarness.waitFor(() -> text(applied, R.id.tv_applied_receiver).equals("Hal Jones 13800001111")));
    }

    @Test
    public void leavingTheAddressScreenUnsavedClosesTheShippingScreen() throws Exception {
        AppHarness.login("10103", "Jo", 100);
        backend.addDoll(signedIn(), backend.machine("dev-101"));

        MyRequireShippingActivity_ shipping = askToShipTheFirstDoll();
        Intent addressIntent = shadowOf(shipping).peekNextStartedActivityForResult().intent;
        MyMailAddRessActivity_ address = next(MyMailAddRessActivity_.class);

        address.onBackPressed();
        // Going back with unsaved input asks first; its cancel button leaves the address screen.
        assertEquals("Leave without saving the address?", ProfileTest.alertTitle(address));
        android.support.v4.app.DialogFragment ask = (android.support.v4.app.DialogFragment)
                address.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        ask.getDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(address.isFinishing());

        shadowOf(shipping).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // An unsaved address result closes the shipping screen instead of reloading it.
        assertTrue(shipping.isFinishing());
    }

    private static AlertDialog pickArea(MyMailAddRessActivity_ address) throws Exception {
        // The province field is clicked again on every poll until an AlertDialog is showing.
        assertTrue(AppHarness.waitFor(() -> {
            address.findViewById(R.id.tv_mail_province).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        }));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search of a view tree for the first NumberPicker, returning null when there is
     * none.
     */
    private static NumberPicker findPicker(android.view.View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void theApplicationsStateIsSeen() throws Exception {
        AppHarness.login("10102", "Ivy", 100);
        BackendServer.User u = signedIn();
        backend.addDoll(u, backend.machine("dev-104"));
        // logisticsStatus 1 puts the second doll in the requested state; the first has no request.
        backend.addDoll(u, backend.machine("dev-105")).logisticsStatus = 1;

        MyDollActivity_ dolls = openMyDolls(2);
        list(dolls).getChildAt(0).performClick();
        MyRequireShippingDetailsActivity_ details = next(MyRequireShippingDetailsActivity_.class);
        // A doll with no request shows no request time and offers shipping.
        assertEquals("Not applied for yet", text(details, R.id.tv_require_time));
        assertEquals("Ship it", text(details, R.id.tv_require_state));
        // Won after the cutoff date, so the details screen leads on to the shipping request.
        details.findViewById(R.id.btn_require_shipping_details_btn).performClick();
        assertEquals(MyRequireShippingActivity_.class.getName(), ProfileTest.nextIntent().getComponent().getClassName());

        list(dolls).getChildAt(1).performClick();
        MyApplicationAlreadyActivity_ applied = next(MyApplicationAlreadyActivity_.class);
        assertTrue(AppHarness.waitFor(() -> text(applied, R.id.tv_applied_desc).equals("Green Frog")));
        // The requested doll opens the applied screen instead, which shows its name and state.
        assertEquals("Requested", text(applied, R.id.tv_applied_state));
    }
}
