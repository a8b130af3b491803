/*
 * Robolectric tests of two screens outside the address list. The DOS location screen's back button
 * starts DOSActivity and finishes it, while its btn_shopping button only finishes it. The
 * add-address screen shows the picked place's address and finishes on save.
 */
package com.solvatec.id.ui;

import android.widget.TextView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.solvatec.id.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherShippingScreensTest {

    @Test
    public void dosLocationBackOpensStationsAndItsButtonCloses() {
        DOSLocationActivity screen = Robolectric.buildActivity(DOSLocationActivity.class).setup().get();
        assertEquals("Pilih Lokasi DOS", ((TextView) screen.findViewById(R.id.tv_title_toolbar)).getText().toString());

        // click also idles the main looper, so the posted click has run before the asserts read
        // the started intent.
        ShippingTestSupport.click(screen.findViewById(R.id.rl_back));
        assertEquals(DOSActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A fresh screen is built because the first is already finishing once back has been
        // pressed.
        DOSLocationActivity again = Robolectric.buildActivity(DOSLocationActivity.class).setup().get();
        ShippingTestSupport.click(again.findViewById(R.id.btn_shopping));
        assertTrue(again.isFinishing());
    }

    @Test
    public void addAddressShowsPickedPlaceAndSaveCloses() {
        AddAddressActivity screen = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        assertEquals("Tambah Alamat", ((TextView) screen.findViewById(R.id.tv_title_toolbar)).getText().toString());

        // Only the address, not the place name, is expected in the chosen-location field.
        ShippingTestSupport.pickPlace(screen, new Place("Cafe", "Main St 1", new LatLng(-6.2, 106.8)));
        assertEquals("Main St 1", ((TextView) screen.findViewById(R.id.tv_chosen_location)).getText().toString());
        ShippingTestSupport.click(screen.findViewById(R.id.btn_save_address));
        assertTrue(screen.isFinishing());
    }
}
