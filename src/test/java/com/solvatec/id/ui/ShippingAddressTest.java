/*
 * Robolectric tests of the saved-address list and the add, edit and menu screens it leads to, each
 * for an account set up through AppTestSupport. A flow is walked one screen at a time: open takes
 * the intent the previous screen started, checks its class and builds that screen from it. Saving
 * and loading finish asynchronously, so tests poll with waitUntil before reading rows, toasts or
 * started intents.
 */
package com.solvatec.id.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;
import com.solvatec.id.data.response.AddressData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solvatec.id.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    /**
     * The row opens the menu only once both a date and a time have been confirmed; a cancelled
     * time dialog leaves the tap without effect.
     */
    @Test
    public void deliveryAddressOpensMenuWithIt() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingTestSupport.saveAddress("Home");
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShippingTestSupport.click(home.findViewById(R.id.rl_ship_to_location));
        ShippingAddressActivity list = open(ShippingAddressActivity.class, home);

        // The list opens with a date dialog already showing, and this answers it with the offered
        // date and 20:00.
        ShippingTestSupport.pickDateAndTime();
        ShippingTestSupport.click(list.findViewById(R.id.rl_pick_datetime)); // the next day, its time dialog cancelled
        DatePickerDialog date = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        date.updateDate(date.getDatePicker().getYear(), date.getDatePicker().getMonth(), date.getDatePicker().getDayOfMonth() + 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog follows the date's positive button, so waiting until the latest dialog
        // is no longer the date one finds it before it is cancelled.
        waitUntil(() -> ShadowDialog.getLatestDialog() != date);
        ShadowDialog.getLatestDialog().cancel();
        ShippingTestSupport.tapRow(rows(list), 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        ShippingTestSupport.click(list.findViewById(R.id.rl_pick_datetime));
        ShippingTestSupport.pickDateAndTime();
        ShippingTestSupport.tapRow(rows(list), 0);
        // This time the tap starts the menu with the address as a Serializable under DOSCHOOSEN
        // and the type DLV. It also carries a datetime whose " 20:00:" part is the hour set by
        // pickDateAndTime; contains leaves the date and seconds unchecked.
        Intent menu = shadowOf(list).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("Home", ((AddressData) menu.getSerializableExtra("DOSCHOOSEN")).getAddrName());
        assertEquals("DLV", menu.getStringExtra("DOSCHOOSEN_TYPE"));
        assertEquals(true, menu.getStringExtra("PICKUP_DATETIME_POST").contains(" 20:00:"));
    }

    @Test
    public void addAddressRefusesEmptyFieldsThenSavesAndLists() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class,
                new Intent().putExtra("REQ_PAGE", "shop")).setup().get();
        ShippingTestSupport.click(list.findViewById(R.id.btn_add_address));
        ShippingAddressAdd add = open(ShippingAddressAdd.class, list);

        // With every field empty the form refuses with a toast and starts no screen.
        ShippingTestSupport.click(add.findViewById(R.id.btn_save_address));
        assertEquals("Please Fill All Field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((EditText) add.findViewById(R.id.et_LocationName)).setText("Office");
        ((EditText) add.findViewById(R.id.et_LocationNotes)).setText("Blue gate");
        ShippingTestSupport.pickPlace(add, new Place("Cafe", "Main St 1", new LatLng(-6.2, 106.8)));
        ShippingTestSupport.click(add.findViewById(R.id.btn_save_address));
        // The form starts the list only after the asynchronous save; peek waits without removing
        // the intent, which open then takes.
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        RecyclerView rows = rows(open(ShippingAddressActivity.class, add));
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Office", text(rows.getChildAt(0), R.id.add_Tipe));
        // The row shows the place name, ", ", the address, a "________" line and the notes, joined
        // by newlines: "Cafe", "Main St 1" and "Blue gate" give this string.
        assertEquals("Cafe, Main St 1\n________\nBlue gate", text(rows.getChildAt(0), R.id.add_Desc));
    }

    @Test
    public void profileAddressIsEditedThenDeleted() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingTestSupport.saveAddress("Home");
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShippingTestSupport.click(home.findViewById(R.id.rl_my_account));
        ProfileActivity profile = open(ProfileActivity.class, home);
        ShippingTestSupport.click(profile.findViewById(R.id.rl_my_address));
        // The profile's intent is used as it stands; from a list opened this way a row tap leads
        // to the editor instead of the menu.
        Intent profileList = shadowOf(profile).getNextStartedActivity();
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class, profileList).setup().get();

        ShippingTestSupport.tapRow(rows(list), 0);
        ShippingAddressEdit edit = open(ShippingAddressEdit.class, list);
        ((EditText) edit.findViewById(R.id.et_LocationName)).setText("Office");
        ((EditText) edit.findViewById(R.id.et_LocationNotes)).setText("Red gate");
        ShippingTestSupport.click(edit.findViewById(R.id.btn_save_address));
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);

        ShippingAddressActivity reopened = open(ShippingAddressActivity.class, edit);
        RecyclerView rows = rows(reopened);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Office", text(rows.getChildAt(0), R.id.add_Tipe));
        assertEquals("Cafe, Main St 1\n________\nRed gate", text(rows.getChildAt(0), R.id.add_Desc)); // place kept

        ShippingTestSupport.tapRow(rows, 0);
        ShippingAddressEdit again = open(ShippingAddressEdit.class, reopened);
        // Deleting the only address leaves the reopened list empty, and it reports this with a
        // toast that is polled for.
        ShippingTestSupport.click(again.findViewById(R.id.btn_delete_address));
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        open(ShippingAddressActivity.class, again);
        waitUntil(() -> "You don't have any saved address".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedTokenFetchLeavesTheListUnblocked() throws Exception {
        AppTestSupport.signUpAndSignIn();
        // With the session expired, the list's token fetch fails and shows the toast awaited
        // below.
        AppTestSupport.expireSession();
        Robolectric.buildActivity(ShippingAddressActivity.class, new Intent().putExtra("REQ_PAGE", "shop")).setup();
        waitUntil(() -> "Failed load data at this time.".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must leave no blocking dialog; only the date picker the list opens with may
        // still show.
        ShippingTestSupport.assertOnlyDatePickersShow();
    }

    @Test
    public void addressDeletedMeanwhileIsNeitherEditedNorDeletedAgain() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingTestSupport.saveAddress("Home");
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class,
                new Intent().putExtra("REQ_PAGE", "profile")).setup().get();
        ShippingTestSupport.tapRow(rows(list), 0);
        Intent editing = shadowOf(list).getNextStartedActivity();
        // Both editors are built from one intent and so hold the same address, which becomes stale
        // in the second once the first deletes it.
        ShippingAddressEdit first = Robolectric.buildActivity(ShippingAddressEdit.class, editing).setup().get();
        ShippingAddressEdit second = Robolectric.buildActivity(ShippingAddressEdit.class, editing).setup().get();
        ShippingTestSupport.click(first.findViewById(R.id.btn_delete_address));
        waitUntil(() -> shadowOf(first).getNextStartedActivity() != null);

        // The stale editor must refuse both save and delete with its own toast and stay open.
        assertRefused(second, R.id.btn_save_address, "Cannot Edit An Address at this time");
        assertRefused(second, R.id.btn_delete_address, "Cannot Delete An Address at this time");
    }

    /** Clicks the button and checks the screen tells the failure and stays. */
    private static void assertRefused(Activity screen, int button, String message) throws Exception {
        // The count is read before the click, so a new toast is detected even when one with the
        // same text was shown earlier.
        int toasts = ShadowToast.shownToastCount();
        ShippingTestSupport.click(screen.findViewById(button));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** Starts the screen the given one started last, with its intent. */
    private static <T extends Activity> T open(Class<T> screen, Activity from) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be opened only once. With none queued, next is null and getComponent throws
        // NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.rv_addressList);
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
