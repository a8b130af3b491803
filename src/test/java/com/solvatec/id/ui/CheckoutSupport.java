package com.solvatec.id.ui;

import android.content.Intent;

import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;
import com.solvatec.id.data.response.DOSData;
import com.solvatec.id.database.DatabaseHelper;
import com.solvatec.id.service.ApiUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Places an order as a shopper does: the cart filled as the menu fills it, then CartActivity's manual-transfer checkout. */
final class CheckoutSupport {

    static final String PICKUP = "2030-01-15 10:30:00";

    private CheckoutSupport() {
    }

    /** Two lines (2 x P001 at 64,800, 1 x P002 at 34,000) picked up at the first drop-off station; returns the order number. */
    static String placeManualTransferOrder() throws Exception {
        return placeOrder(R.id.radioButton, PaymentCompleteActivity.class);
    }

    /** The same order paid by the payment option `payment`, the checkout ending on `screen`; returns the order number. */
    static String placeOrder(int payment, Class<?> screen) throws Exception {
        DOSData station = ApiUtils.getAPIServiceProducts().getDOSLIST(ApiUtils.BASE_URL_DOS + "?limit=5&offset=")
                .execute().body().getData().get(0);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertCART("Beras Pandan Wangi 5 kg", 72000, 64800, 10, 2, "P001", 6000, 0.012, ConfigSolvaTec.AGENCY_ID);
        db.insertCART("Minyak Goreng 2 L", 34000, 34000, 0, 1, "P002", 2200, 0.0022, ConfigSolvaTec.AGENCY_ID);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)
                .putExtra("DOSCHOOSEN", station)
                .putExtra("DOSCHOOSEN_TYPE", "DOS")
                .putExtra("PICKUP_DATE_VIEW", "Tuesday, 15-January-2030 10:30")
                .putExtra("PICKUP_DATETIME_POST", PICKUP);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        cart.findViewById(payment).performClick();
        cart.findViewById(R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
        AppTestSupport.waitUntil(cart::isFinishing);

        Intent done = shadowOf(cart).getNextStartedActivity();
        assertEquals(screen.getName(), done.getComponent().getClassName());
        return done.getStringExtra("MyORDERNumber");
    }
}
