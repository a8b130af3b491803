package com.solvatec.id.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;
import com.solvatec.id.database.DatabaseHelper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private MenuActivity menu;
    private RecyclerView list;

    private void openMenu(boolean locationAllowed) throws Exception {
        openMenu(locationAllowed, 10);
    }

    /** Opens the menu from the home screen's Menu tile and waits for the first page, of `products` rows. */
    private void openMenu(boolean locationAllowed, int products) throws Exception {
        AppTestSupport.resetLibraryStatics();
        AppTestSupport.startServer();
        if (locationAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        home.findViewById(R.id.rl_to_menu).performClick();
        menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        list = (RecyclerView) menu.findViewById(R.id.rv_MenuList);
        View progress = menu.findViewById(R.id.progress_view);
        AppTestSupport.waitUntil(() -> progress.getVisibility() == View.INVISIBLE);
        assertEquals(products, list.getAdapter().getItemCount());
    }

    private View row(int position) throws Exception {
        AppTestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) throws Exception {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private String barTotal() {
        return ((TextView) menu.findViewById(R.id.price_tag)).getText().toString();
    }

    @Test
    public void firstPageShowsPricesAndScrollingToTheEndLoadsTheNextPage() throws Exception {
        openMenu(true);
        assertEquals("Beras Pandan Wangi 5 kg", rowText(0, R.id.menu_nama));
        assertEquals("Rp. 64,800", rowText(0, R.id.menu_harga));
        assertEquals("Rp. 34,000", rowText(1, R.id.menu_harga));
        // the product's picture from the server, cropped to the row's image view (the placeholder is smaller)
        ImageView image = (ImageView) row(0).findViewById(R.id.menu_image);
        AppTestSupport.waitUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == image.getWidth());

        // a finger drags the list far upwards
        ShippingTestSupport.drag(list, -6000);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("Garam Dapur 500 g", rowText(13, R.id.menu_nama));
    }

    @Test
    public void searchListsItsHitsAndCancelReloadsTheList() throws Exception {
        openMenu(true);
        EditText search = (EditText) menu.findViewById(R.id.et_search);
        search.performClick();
        search.setText("bubuk");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Kopi Bubuk 200 g", rowText(0, R.id.menu_nama));
        assertEquals("Deterjen Bubuk 1 kg", rowText(1, R.id.menu_nama));

        menu.findViewById(R.id.btnCancelSearch).performClick();
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Beras Pandan Wangi 5 kg", rowText(0, R.id.menu_nama));
        assertEquals("", search.getText().toString());

        // a product no longer sold shows "Not available"; the row it leaves to the next product shows its price again
        search.performClick();
        search.setText("garam");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.price_nonactive).getVisibility());
        menu.findViewById(R.id.btnCancelSearch).performClick();
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, row(0).findViewById(R.id.price_nonactive).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.price_active).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.menu_tag_promo).getVisibility());
    }

    @Test
    public void addPlusAndMinusChangeTheCartAndTheFloatingTotal() throws Exception {
        openMenu(true);
        DatabaseHelper cart = new DatabaseHelper(menu);
        View row = row(0);

        row.findViewById(R.id.btn_add).performClick();
        assertEquals(1, cart.getCARTbyDBID("P001").getQty());
        assertEquals("Rp. 64,800", barTotal());
        assertTrue(menu.findViewById(R.id.rl_floating_cart).isClickable());

        row.findViewById(R.id.btn_plus).performClick();
        assertEquals(2, cart.getCARTbyDBID("P001").getQty());
        assertEquals(0.012, cart.getCartALLVOLUME(), 1e-9);
        assertEquals("Rp. 129,600", barTotal());

        row.findViewById(R.id.btn_min).performClick();
        assertEquals(1, cart.getCARTbyDBID("P001").getQty());
        assertEquals("Rp. 64,800", barTotal());

        row.findViewById(R.id.btn_min).performClick();
        assertFalse(cart.getInTheCart("P001"));
        assertEquals("Rp. 0", barTotal());
        assertFalse(menu.findViewById(R.id.rl_floating_cart).isClickable());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void withoutLocationTheSettingsAreOfferedAndProductsStillLoad() throws Exception {
        openMenu(false);
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    /** The device's geocoder: the shopper stands in Surabaya. */
    @Implements(Geocoder.class)
    public static class SurabayaGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address here = new Address(Locale.getDefault());
            here.setLocality("Kota Surabaya");
            return Collections.singletonList(here);
        }
    }

    @Test
    @Config(shadows = SurabayaGeocoder.class)
    public void productsAreAskedForTheShoppersCity() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-7.2575);
        here.setLongitude(112.7521);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
        // the stub shop sells in Kota Bandung alone
        openMenu(true, 0);
    }
}
