/*
 * Robolectric tests of the shipping-method screen as the cart opens it. Each test signs a user up
 * and in, then builds the screen from the Intent that methodFromCart takes from the cart. It
 * drives the screen's date and time dialogs and list rows through ShippingTestSupport. It then
 * checks the toasts shown and the Intent the screen started. shippingShownInCart feeds that Intent
 * back into a new cart and reads what the cart displays.
 */
package com.solvatec.id.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solvatec.id.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShippingMethodActivityTest {

    @Test
    public void eachTabsChoiceReturnsToCartWithIt() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingTestSupport.saveAddress("Home");
        // radioButton2 is picked here, so every Intent the screen sends back must still carry it;
        // shippingShownInCart asserts that.
        Intent method = methodFromCart();

        // setup() runs the screen up to resumed, so the date dialog is already showing when
        // pickDateAndTime takes the latest alert dialog.
        ShippingMethodActivity dosTab = Robolectric.buildActivity(ShippingMethodActivity.class, method).setup().get();
        ShippingTestSupport.pickDateAndTime();
        RecyclerView stations = (RecyclerView) dosTab.findViewById(R.id.rv_MenuList);
        ShippingTestSupport.tapRow(stations, 0);
        // Row 0's station name, read after the tap, is the exact text the cart must show in
        // tv_shipping.
        String station = ((TextView) stations.getChildAt(0).findViewById(R.id.dos_name)).getText().toString();
        assertEquals(station, shippingShownInCart(dosTab, "DOS"));

        // A second screen built from the same cart Intent. Tab 1 is the address list, whose choice
        // comes back as type "DLV".
        ShippingMethodActivity locationTab = Robolectric.buildActivity(ShippingMethodActivity.class, method).setup().get();
        ((TabLayout) locationTab.findViewById(R.id.tabs)).getTabAt(1).select();
        ShippingTestSupport.pickDateAndTime();
        ShippingTestSupport.tapRow((RecyclerView) locationTab.findViewById(R.id.rv_addressList), 0);
        // Only the first line is compared, because saveAddress stored "Home" as the address name
        // and the rest of the shown text is not checked.
        assertEquals("Home", shippingShownInCart(locationTab, "DLV").split("\n")[0]);
    }

    @Test
    public void failedTokenFetchLeavesTheLocationTabUnblocked() throws Exception {
        AppTestSupport.signUpAndSignIn();
        Intent fromCart = methodFromCart();
        // The session expires after the cart has started the screen, so the token fetch the
        // location tab makes fails.
        AppTestSupport.expireSession();
        ShippingMethodActivity method = Robolectric.buildActivity(ShippingMethodActivity.class, fromCart).setup().get();
        ((TabLayout) method.findViewById(R.id.tabs)).getTabAt(1).select();
        // The failure arrives asynchronously, so the test polls for the toast instead of reading
        // it at once.
        waitUntil(() -> "Failed load data at this time.".equals(ShadowToast.getTextOfLatestToast()));
        // A date picker may stay up. Any other dialog still showing would mean the tab was left
        // blocked.
        ShippingTestSupport.assertOnlyDatePickersShow();
    }

    @Test
    public void stationStaysBlockedWhenTheTimeDialogIsCancelled() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingMethodActivity dosTab = Robolectric.buildActivity(ShippingMethodActivity.class, methodFromCart()).setup().get();
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the date opens the time dialog, which becomes the latest dialog once it
        // differs from the date dialog.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != date);
        // Cancelling instead of confirming leaves no time chosen, which is the case under test.
        ShadowDialog.getLatestDialog().cancel();

        ShippingTestSupport.tapRow((RecyclerView) dosTab.findViewById(R.id.rv_MenuList), 0);
        assertEquals("Please Choose DOS Picking Up Date & Time", ShadowToast.getTextOfLatestToast());
        // No started Intent means the tap did not return to the cart.
        assertNull(shadowOf(dosTab).getNextStartedActivity());
    }

    @Test
    public void aSecondDragAtTheEndWhileThePageLoadsAddsItOnce() throws Exception {
        AppTestSupport.signUpAndSignIn();
        ShippingMethodActivity dosTab = Robolectric.buildActivity(ShippingMethodActivity.class, methodFromCart()).setup().get();
        DOSActivityTest.assertSecondPageLoadsOnce((RecyclerView) dosTab.findViewById(R.id.rv_MenuList));
    }

    /** Opens the cart, picks the second payment option and taps the change-shipment icon; returns what it started. */
    private static Intent methodFromCart() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ShippingTestSupport.click(cart.findViewById(R.id.radioButton2));
        ShippingTestSupport.click(cart.findViewById(R.id.iv_change_shipment));
        // getNextStartedActivity takes the Intent the cart started. The class-name check fails if
        // another screen was opened.
        Intent method = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShippingMethodActivity.class.getName(), method.getComponent().getClassName());
        return method;
    }

    /** Opens the cart the tab started, checks the choice and the payment option came along, and returns its text. */
    private static String shippingShownInCart(ShippingMethodActivity method, String type) {
        Intent back = shadowOf(method).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), back.getComponent().getClassName());
        // The type extra tells which tab made the choice: "DOS" for a station, "DLV" for an
        // address.
        assertEquals(type, back.getStringExtra("DOSCHOOSEN_TYPE"));
        // The default of 0 makes a missing extra fail the check, because 0 is never equal to the
        // resource id.
        assertEquals(R.id.radioButton2, back.getIntExtra("paymentChoose", 0));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, back).setup().get();
        // A "DOS" choice shows in tv_shipping, and any other type shows in tv_shipping_desk.
        int shown = type.equals("DOS") ? R.id.tv_shipping : R.id.tv_shipping_desk;
        return ((TextView) cart.findViewById(shown)).getText().toString();
    }
}
