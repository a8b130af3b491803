/*
 * Drives the cart and checkout screens through Robolectric against the test server, with a newly
 * signed-up user in each test. cart fills the local cart database from the products API and opens
 * CartActivity with the delivery extras the shipping tabs pass. The tests then tap steppers,
 * delete questions and the checkout dialog, and check the screen's rupiah figures, the local cart
 * and the order the server stored. Expected shipping comes from the shipping API for the cart's
 * current volume, and orders are read back with a freshly fetched ID token. The main looper is
 * idled between clicks and after every test so each click's listener re-enable runs.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;
import com.solvatec.id.data.response.AddressData;
import com.solvatec.id.data.response.DOSData;
import com.solvatec.id.data.response.ProductsData;
import com.solvatec.id.data.response.DetOrder.DetOrderData;
import com.solvatec.id.database.DatabaseHelper;
import com.solvatec.id.service.ApiUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.NumberFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import static com.solvatec.id.AppTestSupport.signUpAndSignIn;
import static com.solvatec.id.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    /**
     * Butterknife's click listeners stay off until the main looper runs the re-enable each click posts; Robolectric drops
     * what an earlier test left queued, so the switch is put back here and the queue run after each test.
     */
    @Before
    public void signIn() throws Exception {
        AppTestSupport.resetLibraryStatics();
        FirebaseAuth.getInstance().signOut();
        MidtransSDK.setAnswer(null, null);
        signUpAndSignIn();
    }

    @After
    public void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliveryOrderTotalFollowsEditedVolumeAndDeleteAsksFirst() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // Adding an address needs the current user's ID token in the form, like every server call
        // here.
        form.put("token", token());
        form.put("address_name", "Rumah");
        form.put("full_address", "Jl. Riau 5\n________\nGreen gate");
        form.put("city_name", "Kota Bandung");
        ApiUtils.getAPIService().addAddress(form).execute();
        // The address just added is taken as the first of the user's addresses and becomes the
        // delivery place.
        AddressData address = ApiUtils.getAPIService().getAlladdress(token()).execute().body().getData().get(0);
        CartActivity cart = cart("DLV", address, 3);
        DatabaseHelper db = new DatabaseHelper(cart);
        TextView total = cart.findViewById(R.id.priceTag);
        // Shipping depends on the cart's total volume, so it is asked from the server for the same
        // cart before any comparison.
        int shipping = shipping(db);
        assertTrue(shipping > 0);
        // The cart shows goods plus shipping once its own shipping request returns, so the total
        // is polled.
        waitUntil(() -> total.getText().toString().equals(rupiah(db.getCartGRANDTOTAL() + shipping)));
        assertEquals(rupiah(shipping), ((TextView) cart.findViewById(R.id.priceTag_delivery)).getText().toString());

        RecyclerView rows = cart.findViewById(R.id.rv_MenuList);
        // Row 2 holds quantity 1, so minus would bring it to zero, and the cart asks before
        // deleting.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_min).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnDeleteYes).performClick();
        // Yes deletes the line from both the database and the list, leaving the first two
        // products.
        assertEquals(2, db.getCARTCount());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Butterknife ignores clicks until the re-enable posted by the last click runs, so the
        // main looper is idled before each further tap.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_min).performClick();
        // No keeps the line, so the count stays at 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteNo).performClick();
        assertEquals(2, db.getCARTCount());
        shadowOf(Looper.getMainLooper()).idle();
        // the declined row counts on from its quantity, and backing out of the question keeps the line too
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_plus).performClick();
        // The declined row kept quantity 1, so plus gives 2.
        assertEquals(2, db.getCARTbyDBID("P002").getQty());
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_min).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_min).performClick();
        // The second minus from 1 asks again, and backing out with the back key must keep the line
        // as No does.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 goes from 1 to 2, leaving quantities 2 and 1 with a larger volume, so shipping
        // must change from the first figure.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_plus).performClick();
        // Goods and shipping are read after the edits, so the expected total follows the final
        // quantities.
        int goods = db.getCartGRANDTOTAL();
        int edited = shipping(db);
        assertTrue(edited != shipping);
        waitUntil(() -> total.getText().toString().equals(rupiah(goods + edited)));

        cart.findViewById(R.id.btn_pay).performClick();
        Dialog checkout = ShadowDialog.getLatestDialog();
        // The checkout dialog must show the recalculated shipping and total, not the figures from
        // when the cart opened.
        assertEquals(rupiah(edited), ((TextView) checkout.findViewById(R.id.pop_order_shipping)).getText().toString());
        assertEquals(rupiah(goods + edited), ((TextView) checkout.findViewById(R.id.pop_order_total)).getText().toString());
        checkout.findViewById(R.id.btnDeleteYes).performClick();
        Intent[] next = {null};
        waitUntil(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        // The started screen carries the new order's number, which is used to read the stored
        // order back from the server.
        DetOrderData order = detail(next[0].getStringExtra("MyORDERNumber"));
        assertEquals(edited, order.getDataPayment().getShipping());
        assertEquals(goods + edited, order.getOrderTotal());
        // Stored quantities follow the edits: 2 for the first line and 1 for the second.
        assertEquals(2, order.getDataProduct().get(0).getProductsQty());
        assertEquals(1, order.getDataProduct().get(1).getProductsQty());
    }

    @Test
    public void manualTransferOrderReachesServerEmptiesCartAndLeadsToItsDetail() throws Exception {
        CartActivity cart = cart("DOS", station(), 2);
        DatabaseHelper db = new DatabaseHelper(cart);
        ((RecyclerView) cart.findViewById(R.id.rv_MenuList)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_plus).performClick();
        // The expected total is the cart's goods total alone, since a drop-off station order is
        // compared without shipping.
        int expected = db.getCartGRANDTOTAL();

        Intent done = pay(cart, true);
        assertEquals(PaymentCompleteActivity.class.getName(), done.getComponent().getClassName());
        // A placed order empties the local cart.
        assertEquals(0, db.getCARTCount());
        String number = done.getStringExtra("MyORDERNumber");
        DetOrderData order = detail(number);
        assertEquals(expected, order.getOrderTotal());
        assertEquals(2, order.getDataProduct().size());
        assertEquals("P001", order.getDataProduct().get(0).getProductsObjId());
        assertEquals(2, order.getDataProduct().get(0).getProductsQty());
        // paymentChoose 0 from cart's extras gives the manual payment type when no payment option
        // is tapped.
        assertEquals("manual", order.getDataPayment().getPaymentType());

        // The completion screen is built from the same intent the cart started, so it holds the
        // same order number.
        PaymentCompleteActivity complete = Robolectric.buildActivity(PaymentCompleteActivity.class, done).setup().get();
        complete.findViewById(R.id.btn_to_my_order).performClick();
        Intent next = shadowOf(complete).getNextStartedActivity();
        assertEquals(MyOrderDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(number, next.getStringExtra("MyORDERNumber"));
    }

    @Test
    public void payingWithoutDeliveryMethodIsRefused() throws Exception {
        // With no type, cart puts no delivery extras on the intent, so checkout has no delivery
        // method.
        CartActivity cart = cart(null, null, 1);

        // Without waiting, pay reads the started-activity queue once; null means the cart opened
        // no further screen.
        assertNull(pay(cart, false));
        assertEquals("Please Choose Delivery Method First", ShadowToast.getTextOfLatestToast());
        // The refused checkout must leave the cart line in place.
        assertEquals(1, new DatabaseHelper(cart).getCARTCount());
    }

    @Test
    public void midtransUnpaidAnswerPostsOrderAndOpensMidtransComplete() throws Exception {
        CartActivity cart = cart("DOS", station(), 1);
        int expected = new DatabaseHelper(cart).getCartGRANDTOTAL();
        // radioButton3 selects Midtrans payment before checkout.
        cart.findViewById(R.id.radioButton3).performClick();

        Intent done = pay(cart, true);
        assertEquals(PaymentCompleteActivityMidtrans.class.getName(), done.getComponent().getClassName());
        DetOrderData order = detail(done.getStringExtra("MyORDERNumber"));
        assertEquals(expected, order.getOrderTotal());
        assertEquals("Midtrans", order.getDataPayment().getPaymentVendor());
        // An unpaid Midtrans answer is stored as pending with an empty confirmation field.
        assertEquals("pending", order.getDataPayment().getPaymentStatus());
        assertEquals("", order.getDataPayment().getPaymentConfirmed());
        // Building the Midtrans completion screen from the cart's intent checks that it starts
        // with those extras.
        Robolectric.buildActivity(PaymentCompleteActivityMidtrans.class, done).setup();
    }

    @Test
    public void paymentCompleteMidtransOpensAndLeadsToTheOrder() {
        // This screen is started directly with an order number, without going through a checkout.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PaymentCompleteMidtrans.class);
        start.putExtra("MyORDERNumber", "SLV0001");
        PaymentCompleteMidtrans screen = Robolectric.buildActivity(PaymentCompleteMidtrans.class, start).setup().get();
        screen.findViewById(R.id.btn_to_my_order).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyOrderDetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SLV0001", next.getStringExtra("MyORDERNumber"));
    }

    @Test
    public void deletingARowScrolledIntoViewRemovesThatRow() throws Exception {
        CartActivity cart = cart("DOS", station(), 3);
        DatabaseHelper db = new DatabaseHelper(cart);
        RecyclerView rows = cart.findViewById(R.id.rv_MenuList);
        // a finger drags the cart's list up to its last row
        ShippingTestSupport.drag(rows, -500);
        // Idling the looper for a second lets the scroll settle before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first attached child being position 2 means rows 0 and 1 are scrolled off screen.
        assertEquals(2, rows.getChildAdapterPosition(rows.getChildAt(0)));

        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_min).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first two products must remain in order, so the delete removed the tapped last row
        // and not one picked by on-screen index.
        assertEquals("Beras Pandan Wangi 5 kg", db.getAllCART().get(0).getName());
        assertEquals("Minyak Goreng 2 L", db.getAllCART().get(1).getName());
    }

    /** Adds the first products as the menu's add button does, then opens the cart as the shipping method tabs do. */
    private CartActivity cart(String type, Serializable place, int rows) throws Exception {
        // The helper writes to the same database CartActivity reads, through the application
        // context.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        List<ProductsData> products = ApiUtils.getAPIServiceProducts()
                .getProductsList(ApiUtils.BASE_URL_PRODUCTS + "?limit=" + rows + "&offset=&city=kotabandung").execute().body().getData();
        for (ProductsData p : products) {
            // Each product goes in with quantity 1, and the last volume figure is volume divided
            // by a million, e.g. 6000 gives 0.006.
            db.insertCART(p.getProductName(), p.getProductPriceBase(), p.getProductPriceDiscount(), p.getProductDiscountPercent(), 1,
                    p.getProductUniqueKey(), p.getProductVolume(), p.getProductVolume() / 1000000.0, ConfigSolvaTec.AGENCY_ID);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class);
        if (type != null) {
            start.putExtra("DOSCHOOSEN", place);
            start.putExtra("DOSCHOOSEN_TYPE", type);
            // The pickup extras are fixed strings, so checkout sees the same pickup time in every
            // test.
            start.putExtra("PICKUP_DATE_VIEW", "Monday, 3-March-2031 10:00");
            start.putExtra("PICKUP_DATETIME_POST", "2031-03-3 10:00:00");
            start.putExtra("paymentChoose", 0);
        }
        return Robolectric.buildActivity(CartActivity.class, start).setup().get();
    }

    /** Confirms the checkout dialog; returns the next screen the cart starts, or null when it starts none. */
    private Intent pay(CartActivity cart, boolean waitForNext) throws Exception {
        cart.findViewById(R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteYes).performClick();
        // The first read covers a screen already started by the click; the wait below only polls
        // again while that read was null.
        Intent[] next = {shadowOf(cart).getNextStartedActivity()};
        if (waitForNext) {
            waitUntil(() -> next[0] != null || (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        }
        return next[0];
    }

    private static int shipping(DatabaseHelper db) throws Exception {
        HashMap<String, String> volume = new HashMap<>();
        // The shipping request uses the same agency id string for every cart.
        volume.put("agency_id", "VPp9INdmPXa06G8pSOPDdzZJdxK2");
        // The total volume is sent as a decimal string built from the database's sum.
        volume.put("total_volume", db.getCartALLVOLUME() + "");
        return ApiUtils.getAPIServiceShippingCalculation().getShippingPrice(volume).execute().body().getData().getTotalShippingPrice();
    }

    private DOSData station() throws Exception {
        // The first station of a one-item page stands as the pickup place.
        return ApiUtils.getAPIServiceProducts().getDOSLIST(ApiUtils.BASE_URL_DOS + "?limit=1&offset=").execute().body().getData().get(0);
    }

    private DetOrderData detail(String number) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("token", token());
        form.put("order_key", number);
        // The server returns a list of order details, and the first is the one matching order_key.
        return ApiUtils.getAPIServiceMyORDER().getMyOrderDetPOSTMap(form).execute().body().getData().get(0);
    }

    private String token() throws Exception {
        // true forces a token refresh, and the task is polled because it completes off the test
        // thread.
        Task<GetTokenResult> task = FirebaseAuth.getInstance().getCurrentUser().getIdToken(true);
        waitUntil(task::isComplete);
        return task.getResult().getToken();
    }

    private static String rupiah(int amount) {
        // NumberFormat uses the default locale's grouping, e.g. 98800 gives "Rp. 98,800" under an
        // English locale, so expectations are formatted the same way the screen's text is
        // compared.
        return "Rp. " + NumberFormat.getInstance().format(amount);
    }
}
