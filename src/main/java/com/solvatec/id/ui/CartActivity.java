/*
 * Shows the locally stored cart as an editable list and turns the delivery choice passed in by the
 * previous screen into an Order ready for payment. Cart rows come from the cart database into the
 * list and the totals. For address delivery, a shipping-price request fills BiayaSHIPPING, which
 * the grand total and both payment paths read. The pay button opens a confirmation dialog.
 * doPaymentMethod then checks login, the delivery choice and any pending shipping price, and
 * routes by the checked radio button's text either straight to the order API or through the
 * Midtrans payment UI, whose finished callback forwards the result to the same API. A 201 reply
 * clears the cart and opens a completion screen in a fresh task.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.Order;
import com.solvatec.id.data.response.AddressData;
import com.solvatec.id.data.response.DOSData;
import com.solvatec.id.data.response.OrderResponse;
import com.solvatec.id.data.response.PaymentSolvaTecResponse;
import com.solvatec.id.data.response.PaymentMidtransSolvaTecResponse;
import com.solvatec.id.data.response.PaymentResponse;
import com.solvatec.id.data.response.ShippingCalculationResponse;
import com.solvatec.id.database.DatabaseHelper;
import com.solvatec.id.database.DatabaseOrderHelper;
import com.solvatec.id.database.model.CartLocal;
import com.solvatec.id.database.model.OrderLocal;
import com.solvatec.id.service.ApiOrder;
import com.solvatec.id.service.ApiShipping;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.LocalDataHandler;
import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.TransactionRequest;
import com.midtrans.sdk.corekit.core.UIKitCustomSetting;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;
import com.midtrans.sdk.corekit.models.ItemDetails;
import com.midtrans.sdk.corekit.models.UserAddress;
import com.midtrans.sdk.corekit.models.UserDetail;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;
import com.midtrans.sdk.uikit.SdkUIFlowBuilder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its fields are shared between the init steps, the adapter callbacks and the network callbacks.
 * Retrofit's enqueue and Firebase task listeners deliver on the main thread, so they all touch
 * this state from one thread.
 */
public class CartActivity extends AppCompatActivity {


    /**
     * Looked up by id in initCartView. It is the same view that ButterKnife binds to rvMenuList.
     */
    private RecyclerView recyclerView;
    AdapterCart adapterCart;
    LinearLayoutManager manager;
    MyCustomLayoutManagerRec layoutManager;

    //TAG
    final String TagTopBar = "Your Orders";
    private final static String TAG = "CART";

    /**
     * In-memory mirror of the cart rows, indexed by adapter position and kept in step with the
     * database on every edit or delete. Both payment paths build their item lists from it.
     */
    private List<CartLocal>Cart = new ArrayList<CartLocal>();


    @BindView(R.id.rv_MenuList)
    RecyclerView rvMenuList;

    /**
     * Becomes true only when the intent carried a DOSCHOOSEN_TYPE. While it is false,
     * doPaymentMethod blinks the delivery block and refuses to pay.
     */
    boolean pickAddress = false;
    /**
     * Set to true when a shipping price request starts or the cart changes, and reset only by a
     * successful price reply. doPaymentMethod honours it only when mySHIPPINGA is set, so drop-off
     * orders are never blocked by it.
     */
    boolean recheckShipPayment = false;









    /**
     * Holds the payment-type radio buttons. checkout reads the checked button's text to pick the
     * payment route, and changeShipment forwards the checked id.
     */
    @BindView(R.id.delivery_cost_layout)
    RadioGroup deliveryCostLayout;

    /**
     * Reassigned by initgetPaymentChoose and by the checkout confirm handler, so afterwards it
     * refers to whichever button was looked up last.
     */
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;

    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.priceTag)
    TextView priceTag;

    @BindView(R.id.tv_shipping)
    TextView tvShipping;

    @BindView(R.id.tv_shipping_desk)
    TextView tvShippingDesk;

    @BindView(R.id.iv_change_shipment)
    TextView ivChangeShipment;

    /**
     * A new dialog is built on every pay-button press, and its button fields below are re-bound
     * each time.
     */
    Dialog popCheckout;
    /**
     * Plain dialog shown while the token and order requests run. Every reply and failure branch
     * dismisses it.
     */
    Dialog myLoading;
    Button btn_yes;
    Button btn_no;
    TextView pop_order_cost;
    TextView pop_order_shipping;
    TextView pop_order_total;

    @BindView(R.id.cart_dropoff)
    LinearLayout cartDropoff;

    /**
     * Shipping price label. checkout copies its text unchanged into the confirmation dialog.
     */
    @BindView(R.id.priceTag_delivery)
    TextView priceTagDelivery;


    @BindView(R.id.cart_items)
    LinearLayout cartItems;

    @BindView(R.id.tv_shipping_image)
    ImageView tvShippingImage;

    @BindView(R.id.tv_shipping_type)
    TextView tvShippingType;

    @BindView(R.id.tv_date_time)
    TextView tvDateTime;


    //DATABASE
    private DatabaseHelper db;
    private DatabaseOrderHelper Odb;
    private ApiOrder mAPIService;
    private ApiShipping mAPIServiceShipping;

    //ACCOUNT
    FirebaseAuth auth;
    AccUser Account;

    //DELIVERY

    DOSData mySHIPPING;
    /**
     * Set only on the address-delivery path. A non-null value is what the cart callbacks and
     * doPaymentMethod use to tell that a shipping price must be fetched and awaited.
     */
    AddressData mySHIPPINGA;
    /**
     * Built in initDeliveryMethod and stays null when no delivery type was passed; pickAddress
     * keeps payment from reading it in that case.
     */
    Order myORDER;
    /**
     * Written by getPaymentExpiration. A payment type with no assignment there leaves the value
     * from the previous call in place.
     */
    String dateExpiration;

    /**
     * Shipping price, shown with the "Rp." prefix. It is 0 for drop-off and filled from the
     * shipping reply for delivery. It is added to the grand total, stored as the order's ship
     * price and sent as its own Midtrans item.
     */
    int BiayaSHIPPING;
    /**
     * Admin fee, set to 0 on both delivery paths and sent in both order requests.
     */
    int BiayaADM;
    /**
     * Drop-off fee, set to 0. The drop-off path stores it as the ship price until doPaymentMethod
     * overwrites that with BiayaSHIPPING.
     */
    int BiayaDROPOFF;

    View myView;
    View myViewDate;
    View myViewDeliveryCost;

    /**
     * Built once in initToolsBar and reused for every delete prompt. Its listeners are replaced on
     * each prompt, so a prompt only ever acts on the row that opened it.
     */
    Dialog CartDialog;
    /**
     * Rebuilt by each payment path from Cart. The Midtrans result handler sends the list built
     * just before the payment UI opened.
     */
    List<OrderResponse.Product> listProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        // The order matters. initToolsBar creates CartDialog, and initDatabase creates db before
        // initDeliveryMethod, initGrandTotal and initCartView read it. For delivery, the first
        // total shows the cart alone because the shipping price arrives later.
        initToolsBar();
        initDatabase();
        initDeliveryMethod();
        initGrandTotal();
        initCartView();


    }

    /**
     * Posts the agency id and total cart volume to the shipping service and raises
     * recheckShipPayment until a successful reply. On any error or failure the flag stays raised,
     * so delivery orders cannot be paid until a later call succeeds, for example after a cart
     * change.
     */
    private void calculateShipping() {
        recheckShipPayment = true;
        // Sum of the stored line volumes, which updateCartView keeps current per row.
        double cartALLVOLUME = db.getCartALLVOLUME();
        mAPIServiceShipping = ApiUtils.getAPIServiceShippingCalculation();

        HashMap<String, String> params = new HashMap<>();
        params.put("agency_id", "VPp9INdmPXa06G8pSOPDdzZJdxK2");
        // String concatenation of the double, so a volume of 2 is sent as "2.0" and 1.25 as
        // "1.25".
        params.put("total_volume", cartALLVOLUME +"");


        mAPIServiceShipping.getShippingPrice(params).enqueue(new Callback<ShippingCalculationResponse>() {
            @Override
            public void onResponse(Call<ShippingCalculationResponse> call, retrofit2.Response<ShippingCalculationResponse> response) {
                ShippingCalculationResponse data = response.body();
                if(response.isSuccessful()){
                    ShippingCalculationResponse.Data CalShip = data.getData();
                    // Example: a price of 15000 shows as "Rp. 15,000" under a US English locale,
                    // and the grand total is redrawn to include it.
                    BiayaSHIPPING = CalShip.getTotalShippingPrice();
                    String ShippingCost =  currencyFormat(BiayaSHIPPING);
                    priceTagDelivery.setText(ShippingCost);
                    // The only place the pending-price flag is cleared, which lets delivery
                    // payment go ahead.
                    recheckShipPayment = false;
                    initGrandTotal();
                } else {
                    Log.e(TAG,"Cannot Get Shipping CALCULATION"+ response.toString());
                    // Leaves recheckShipPayment true, so doPaymentMethod keeps rejecting delivery
                    // payment.
                    Toast.makeText(CartActivity.this, "Cannot get the delivery cost, please choose the delivery again", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<ShippingCalculationResponse> call, Throwable t) {
                Log.e(TAG,"Can't load Address: "+ t.getMessage());
                Toast.makeText(CartActivity.this, "Cannot get the delivery cost, please choose the delivery again", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Creates the auth handle, the AccUser wrapper, both database helpers and the loading dialog.
     * It must run before any method that reads db, Odb or Account.
     */
    private void initDatabase() {
        //FIREBASE
        auth = FirebaseAuth.getInstance();
        Account = new AccUser(auth); //CHECK IF ACCOUNT READY TO ORDER

        //DATABASE
        db = new DatabaseHelper(this);
        Odb = new DatabaseOrderHelper(this);

        //LOADING
        myLoading = new Dialog(this);

    }

    /**
     * Reads DOSCHOOSEN_TYPE. "DOS" builds a drop-off order from a DOSData extra, and "DLV" builds
     * a delivery order from an AddressData extra under the same key. Either way the order gets
     * city, region, address, coordinates and the pickup text.
     */
    private void initDeliveryMethod() {
        myView = findViewById(R.id.tv_shipping_image);
        myViewDate = findViewById(R.id.tv_date_time);
        // The icon and date stay hidden until a delivery choice has been filled in below.
        myView.setVisibility(View.INVISIBLE);
        myViewDate.setVisibility(View.INVISIBLE);


        Bundle extras = getIntent().getExtras();
        String DOSType = getIntent().getStringExtra("DOSCHOOSEN_TYPE");

        if(extras!=null && DOSType != null ){
            pickAddress = true;
           if(DOSType.equals("DOS")){

               //ORDER
               myORDER = new Order();
               // The "DOSCHOOSEN" extra holds a DOSData on this path but an AddressData on the
               // delivery path, so the type string decides the cast.
               mySHIPPING = (DOSData) getIntent().getExtras().getSerializable("DOSCHOOSEN");
               tvShipping.setText(mySHIPPING.getDOSAddress());
               tvShippingDesk.setText(mySHIPPING.getDOSCityName()+", "+mySHIPPING.getDOSRegionName());


               //DELIVERY METHOD BLOCK
               myORDER.setOShipMethod("DOS");
               tvShippingType.setText("Pick up at Drop Off Station (DOS)");
               tvShippingImage.setImageResource(R.drawable.ico_toko_col);
               tvDateTime.setText("ON : "+getIntent().getStringExtra("PICKUP_DATE_VIEW"));

               //ADDRESS BLOCK
               myORDER.setOAgency(mySHIPPING.getDOSAgencyKey());
               myORDER.setODOSId(mySHIPPING.getDOSId());

               myORDER.setOShipCityID(mySHIPPING.getDOSCityId());
               myORDER.setOShipCityName(mySHIPPING.getDOSCityName());
               myORDER.setOShipRegID(mySHIPPING.getDOSRegionId());
               myORDER.setOShipRegName(mySHIPPING.getDOSRegionName());

               // This value is later split on spaces, and its first two parts are sent as separate
               // fields. It must contain at least one space.
               myORDER.setOShipPickDate(getIntent().getStringExtra("PICKUP_DATETIME_POST"));

               myORDER.setOShipAdd(mySHIPPING.getDOSAddress());
               myORDER.setOShipAddLang(mySHIPPING.getDOSAddressLong());
               myORDER.setOShipAddLat(mySHIPPING.getDOSAddressLat());


               //SHIP PRICING

               BiayaDROPOFF = 0;
               BiayaSHIPPING = 0;
               BiayaADM =0;
               myORDER.setOShipPriceAdm(BiayaADM);
               myORDER.setOShipPrice(BiayaDROPOFF);

               // Re-checks the payment button saved before the user went to choose the delivery
               // method.
               initgetPaymentChoose();

           }  else if (DOSType.equals("DLV")){


               //SHOW COST DELIVERY
               myViewDeliveryCost = findViewById(R.id.delivery_cost_layout);
               // Made visible only on this path; otherwise its visibility comes from the layout.
               myViewDeliveryCost.setVisibility(View.VISIBLE);


               //ORDER
               myORDER = new Order();
               mySHIPPINGA = (AddressData) getIntent().getExtras().getSerializable("DOSCHOOSEN");

               //DELIVERY BLOCK
               tvShippingType.setText("Delivery to Address");
               tvShippingImage.setImageResource(R.drawable.ic_ship_truck);
               myORDER.setOShipMethod("DLV");
               // The same agency id that calculateShipping sends, so the quoted price and the
               // order refer to one agency.
               myORDER.setOAgency("VPp9INdmPXa06G8pSOPDdzZJdxK2");
               // Delivery orders store the address id in the field that drop-off orders use for
               // the station id.
               myORDER.setODOSId(mySHIPPINGA.getAddrId());



               //ADDRESS BLOCK
               myORDER.setOShipCityID(mySHIPPINGA.getAddrCityId());
               myORDER.setOShipCityName(mySHIPPINGA.getAddrCityName());
               myORDER.setOShipRegID(mySHIPPINGA.getAddrRegionId());
               myORDER.setOShipRegName(mySHIPPINGA.getAddrRegionName());

               myORDER.setOShipPickDate(getIntent().getStringExtra("PICKUP_DATETIME_POST"));

               myORDER.setOShipAdd(mySHIPPINGA.getAddrFullAddress());
               tvShippingDesk.setText(mySHIPPINGA.getAddrName()+"\n"+mySHIPPINGA.getAddrFullAddress());
               myORDER.setOShipAddLang(mySHIPPINGA.getAddrLong());
               myORDER.setOShipAddLat(mySHIPPINGA.getAddrLat());
               tvDateTime.setText("ON : "+getIntent().getStringExtra("PICKUP_DATE_VIEW"));


               BiayaDROPOFF = 0;
               BiayaADM =0;
               initgetPaymentChoose();
               // Runs asynchronously. Until it replies, BiayaSHIPPING is 0 and payment for this
               // order is blocked.
               calculateShipping();

           }

            // Reached by both known types once their labels are filled in.
            myView.setVisibility(View.VISIBLE);
            myViewDate.setVisibility(View.VISIBLE);


        }




    }

    /**
     * The "paymentChoose" extra is a radio button view id. getInt yields 0 when it is absent. When
     * the id matches no view, findViewById returns null and no button is checked.
     */
    private void initgetPaymentChoose() {
        int payChoose =0;
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            payChoose = extras.getInt("paymentChoose");
            Log.e(TagTopBar,"HAI : "+payChoose);
            radioButton = (RadioButton) findViewById(payChoose);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        }
    }


    /**
     * Cart total from the database plus the current shipping price. Example: 120000 + 15000 =
     * 135000, shown as "Rp. 135,000" under a US English locale.
     */
    private void initGrandTotal() {
        int MyCartgt = db.getCartGRANDTOTAL();

      int GT = MyCartgt + BiayaSHIPPING;

        String priceCartMoney = currencyFormat(GT);
        priceTag.setText(priceCartMoney);
    }


    /**
     * Loads the cart rows into Cart and attaches an AdapterHandler. The adapter calls it on
     * quantity changes and delete requests, which keeps the database, the list, the totals and the
     * shipping price in step.
     */
    private void initCartView() {

        // Runs once from onCreate, so the list starts empty and holds one entry per stored row.
        Cart.addAll(db.getAllCART());
        //recycler view layout
        recyclerView = findViewById(R.id.rv_MenuList);
        manager = new LinearLayoutManager(this);

        //adapter
        adapterCart = new AdapterCart(CartActivity.this,Cart);


        adapterCart.adapterhandler = new AdapterHandler() {
            @Override
            public void updateCartGranTotal() {
                recheckShipPayment = true;
                initGrandTotal();
                if (mySHIPPINGA != null) {
                    calculateShipping();
                }
            }

            @Override
            public void updateCartView(int my_quantity,long my_id,int my_position,double my_volume) {
                CartLocal cartLine = db.getCART(my_id);
                cartLine.setQty(my_quantity);
                cartLine.setVolumeCalc(my_volume);
                // updating note in db
                db.updateCART(cartLine);

                // refreshing the list
                Cart.set(my_position, cartLine);

                adapterCart.notifyItemChanged(my_position);

                toggleEmptyCart();
            }

            @Override
            public void deleteCartView(String my_product_key, long my_id, int my_position) {

                //SHOW POPUP FIRST
                CartDialog.show();

                // Get button from popup
                Button btnDeleteYes = (Button) CartDialog.findViewById(R.id.btnDeleteYes);
                Button btnDeleteNo = (Button) CartDialog.findViewById(R.id.btnDeleteNo);
                TextView text_cart = CartDialog.findViewById(R.id.txtProductName);

                //Initialize Cart Information
                CartLocal MyCart = db.getCART(my_id);

                //take product name
                text_cart.setText(MyCart.getName());

                //no click
                btnDeleteNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CartDialog.cancel();
                    }
                });

                //no click, back or a touch outside: the row shows the cart's line again
                CartDialog.setOnCancelListener(dialog -> {
                    Cart.set(my_position, MyCart);
                    adapterCart.notifyItemChanged(my_position);
                });

                //yes Click
                btnDeleteYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A false return leaves the dialog open with a toast, so the user can
                        // retry.
                        if (!db.deleteOneProducts(my_id)) {
                            Toast.makeText(CartActivity.this, "Please try again to remove product",Toast.LENGTH_LONG).show();
                        } else {
                            Cart.remove(my_position);
                            // The range refresh makes later rows rebind with their shifted
                            // positions. Example: deleting index 1 of 4 leaves three rows, and
                            // indexes 1 and 2 now report their new positions back to the handler.
                            adapterCart.notifyItemRemoved(my_position);
                            adapterCart.notifyItemRangeChanged(my_position, Cart.size());
                            // Calls the enclosing handler's method, which redraws the total and
                            // refetches delivery shipping for the smaller cart.
                            updateCartGranTotal();
                            // Removing the last line leaves this screen for the menu.
                            toggleEmptyCart();
                            // Dismiss, not cancel, so the cancel listener does not put the deleted
                            // line back into the list.
                            CartDialog.dismiss();
                        }
                    }
                });

            }


        };

        recyclerView.setAdapter(adapterCart);
        //to know if last position
        layoutManager = new MyCustomLayoutManagerRec(this);
        // The plain linear manager is the one attached to the list.
        recyclerView.setLayoutManager(manager);
        // The list scrolls with its enclosing layout instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }



    /**
     * Shows a confirmation popup with the cart total from the database and the shipping and
     * grand-total texts copied from the screen. The popup reuses the btnDeleteYes and btnDeleteNo
     * ids from its own layout.
     */
    @OnClick(R.id.btn_pay)
    public void checkout(){

        popCheckout = new Dialog(this);
        popCheckout.setContentView(R.layout.pop_checkout);
        popCheckout.setCancelable(true);
        // Back closes the popup, but a touch outside does not.
        popCheckout.setCanceledOnTouchOutside(false);
        popCheckout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popCheckout.show();

        btn_yes = popCheckout.findViewById(R.id.btnDeleteYes);
        btn_no = popCheckout.findViewById(R.id.btnDeleteNo);
        pop_order_cost = popCheckout.findViewById(R.id.pop_order_cost);
        pop_order_shipping = popCheckout.findViewById(R.id.pop_order_shipping);
        pop_order_total = popCheckout.findViewById(R.id.pop_order_total);
        int cartMONEY = db.getCartGRANDTOTAL();

        String priceCartMoneyPOP = currencyFormat(cartMONEY);
        pop_order_cost.setText(priceCartMoneyPOP);
        pop_order_shipping.setText(priceTagDelivery.getText().toString());
        pop_order_total.setText(priceTag.getText().toString());
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popCheckout.dismiss();
            }
        });
        //yes Click
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's text, not its id, picks the payment route, so the layout labels
                // must match the case strings in doPaymentMethod exactly. The id is passed along
                // but not used for routing.
                int selectedId = deliveryCostLayout.getCheckedRadioButtonId(); // get selected radio button from radioGroup
                radioButton = (RadioButton) findViewById(selectedId);
                String TypePayment = radioButton.getText().toString(); // get the text in radio button
                                popCheckout.dismiss();
                // The popup closes before routing, so any toast or login screen appears over the
                // cart itself.
                doPaymentMethod(TypePayment,selectedId);

            }
        });

    }

    /**
     * Three checks run in turn. A logged-out user is sent to login with a "to_payment" extra and
     * this screen closes. A missing delivery choice blinks the drop-off block. A delivery price
     * still pending shows a toast. Otherwise the order gets its prices and the label chooses the
     * route, and a label matching no case does nothing.
     */
    public void doPaymentMethod(String TypePayment,int selectedId){
        if(auth.getCurrentUser() == null) {
            finish();
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("to_payment","yes_please");
            startActivity(i);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_anim);
            if(!pickAddress){
                cartDropoff.startAnimation(animation);
                Toast.makeText(CartActivity.this,"Please Choose Delivery Method First",Toast.LENGTH_LONG).show();
            } else if (recheckShipPayment && mySHIPPINGA != null) {
                Toast.makeText(CartActivity.this,"The delivery cost is not known yet",Toast.LENGTH_LONG).show();
            } else {
                // Overwrites the drop-off fee set earlier; for drop-off both are 0.
                myORDER.setOShipPrice(BiayaSHIPPING);
                // The grand total stored here is the cart alone; shipping travels separately as
                // the ship price.
                myORDER.setGRANDTOTAL(db.getCartGRANDTOTAL());

                switch (TypePayment)
                {
                    // Manual transfer and cash on delivery both call the same method, which sends
                    // identical fixed payment fields for both.
                    case "Manual Transfer":
                        doPaymentSolvaTec();

                        Toast.makeText(CartActivity.this, TypePayment, Toast.LENGTH_SHORT).show();
                        break;
                    case "Cash on Delivery":
                        doPaymentSolvaTec();
                        break;
                    case "Transfer Virtual Account / Credit Card":
                        doPaymentMidtrans();
                        break;
                    default:
                       break;
                }
            }
        }
    }

    /**
     * Replaces the stored order with myORDER and reads it back. It then fills the Midtrans
     * customer details from the Firebase user, builds the transaction and item list, and
     * configures and opens the payment UI. The finished callback passes success and pending
     * results, with this call's stored order, to doPaymentMidtransToSolvaTec.
     */
    public void doPaymentMidtrans(){
        //DATA PREPARE

        //HAPUS DATA ORDER SEBELUMNYA
        Odb.deleteALLOrder();
        //INSERT NEW ORDER
        long idOrder =  Odb.insertORDER(myORDER);
        //RETRIEVE ORDER
        final OrderLocal orderDATA = Odb.getORDER(idOrder);

        //PANGGIL FIREBASE ACC
        FirebaseUser accGAN = Account.getAccFirebase();

        //GENERATE CUSTOMER MIDTRANS DETAILS

        UserDetail userDetail = LocalDataHandler.readObject("user_detail", UserDetail.class);
        // Starts from the customer details saved by an earlier payment, if there are any.
        if (userDetail == null) {
            userDetail = new UserDetail();
        }
        // doPaymentMethod has already checked that a Firebase user is signed in before this runs.
        userDetail.setUserFullName(accGAN.getDisplayName());
        userDetail.setEmail(accGAN.getEmail());
        userDetail.setPhoneNumber(accGAN.getPhoneNumber());
        // The current milliseconds are appended so every payment attempt gets a distinct customer
        // id, in the form email, hyphen, milliseconds.
        userDetail.setUserId(accGAN.getEmail()+"-" + System.currentTimeMillis());


        ArrayList<UserAddress> userAddresses = new ArrayList<>();
        UserAddress userAddress = new UserAddress();
        userAddress.setAddress(orderDATA.getOShipAdd());
        userAddress.setCity(orderDATA.getOShipCityName());
        // The zip code field carries the region id and city id joined by a hyphen; region 12 and
        // city 345 give "12-345".
        userAddress.setZipcode(orderDATA.getOShipRegID()+"-"+orderDATA.getOShipCityID());
        // ISO 3166 alpha-3 code for Indonesia.
        userAddress.setCountry("IDN");

        userAddresses.add(userAddress);
        userDetail.setUserAddresses(userAddresses);
        // Saved so the next payment starts from these details.
        LocalDataHandler.saveObject("user_detail", userDetail);
        //END GENERATE

        //SET TRANSACTION REQUEST
        TransactionRequest transactionRequest = new TransactionRequest(System.currentTimeMillis()+"" + idOrder, db.getCartGRANDTOTAL()+BiayaSHIPPING);


        // Rebuilt here so the order request after payment lists exactly the lines shown when the
        // payment UI opened. The transaction above uses the current milliseconds followed directly
        // by the local order id as its order id, and the cart total plus BiayaSHIPPING as its
        // amount.
        listProducts = new ArrayList<>();
        //Create array list and add above item details in it and then set it to transaction request object.
        ArrayList<ItemDetails> itemDetails = new ArrayList<>();
        // One Midtrans item per cart line at the discounted price and quantity. The same loop
        // fills listProducts with full and discounted prices for the order API.
        for(int y=0;y<Cart.size();y++){
            int Prices = Cart.get(y).getPriceDiskon();
            itemDetails.add(new ItemDetails(Cart.get(y).getId()+"", Prices, Cart.get(y).getQty(), Cart.get(y).getName()));

            //Prepare for solvatec
            OrderResponse.Product selectedProducts = new OrderResponse.Product(Cart.get(y).getIdDB(), Cart.get(y).getName(), Cart.get(y).getPrice(), Cart.get(y).getPriceDiskon(),Cart.get(y).getPriceDiskonPersen(),Cart.get(y).getQty());
            listProducts.add(selectedProducts);
        }
        // Shipping is added as an extra item with id "9999" only when it is above 0, so drop-off
        // orders list cart lines only.
        if(BiayaSHIPPING>0) {
            itemDetails.add(new ItemDetails("9999", BiayaSHIPPING, 1, "Delivery Cost"));
        }


        // The SDK is rebuilt on every attempt, so its callback is bound to this attempt's stored
        // order.
        SdkUIFlowBuilder.init()
                .setClientKey("YOUR_MIDTRANS_CLIENT_KEY")
                .setContext(CartActivity.this)
                .setTransactionFinishedCallback(new TransactionFinishedCallback() {
                    @Override
                    public void onTransactionFinished(TransactionResult result) {

                        // With a response present, only "success" and "pending" are forwarded to
                        // the order API, "failed" shows the gateway's message, and any other
                        // status is ignored.
                        if (result.getResponse() != null) {
                            switch (result.getStatus()) {
                                case "success":
                                    Toast.makeText(CartActivity.this, "ALL Transaction Received Successfully, Check Your Order", Toast.LENGTH_LONG).show();
                                    //solvatec CHECK
                                    doPaymentMidtransToSolvaTec(result,orderDATA);
                                    //REDIRECT TO SUCCESS PAGE
                                    break;
                                case "pending":
                                    Toast.makeText(CartActivity.this, "Order Received Successfully", Toast.LENGTH_LONG).show();
                                    //SOLVATEC CHECK
                                    doPaymentMidtransToSolvaTec(result,orderDATA);
                                    break;
                                case "failed":
                                    Toast.makeText(CartActivity.this, "Transaction Failed. Message: " + result.getResponse().getStatusMessage(), Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } else if (result.isTransactionCanceled()) {
                            Toast.makeText(CartActivity.this, "Transaction Canceled", Toast.LENGTH_LONG).show();
                        } else {
                            if (result.getStatus().equalsIgnoreCase("invalid")) {
                                Toast.makeText(CartActivity.this, "Transaction Invalid", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(CartActivity.this, "Transaction Finished with failure.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                })
                .setMerchantBaseUrl("http://merchant.example/midtrans/examples/charge/index.php")
                .enableLog(true)
                .setDefaultText("open_sans_regular.ttf")
                .setSemiBoldText("open_sans_semibold.ttf")
                .setBoldText("open_sans_bold.ttf")
                .setColorTheme(new CustomColorTheme("#00ac68", "#00ac68", "#FFE51255"))
                .buildSDK();

        // Items are attached after the SDK is built but before the request is handed to it below.
        transactionRequest.setItemDetails(itemDetails);

        UIKitCustomSetting uiKitCustomSetting = new UIKitCustomSetting();
        uiKitCustomSetting.setShowPaymentStatus(true);
        // Customer detail pages are skipped because the details were saved above.
        uiKitCustomSetting.setSkipCustomerDetailsPages(true);

        MidtransSDK.getInstance().setUIKitCustomSetting(uiKitCustomSetting);
        MidtransSDK.getInstance().setTransactionRequest(transactionRequest);
        // Opens the payment UI; the outcome arrives only through the callback set on the builder.
        MidtransSDK.getInstance().startPaymentUiFlow(CartActivity.this);


    }

    /**
     * Runs only when the account passes login validation; otherwise nothing is sent. It shows the
     * loading dialog, forces a fresh Firebase ID token, and posts the stored order, the cart
     * products and the Midtrans payment fields. A 201 reply clears the cart and opens the Midtrans
     * completion screen.
     */
    public void doPaymentMidtransToSolvaTec(final TransactionResult BankResult, final OrderLocal orderDATA){
        //PUSH DATA TO WEBBAWAAPA
        //VALIDATE LOGIN
        if (Account.getValidateLoginAcc()) {
            myLoading.show();
            Log.e("TAG", BankResult.getResponse().getString());
            //pull user token
            Account.getAccFirebase().getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        // On success the token is both sent in the body and stored on Account; a
                        // failed token fetch ends with a toast and no request.
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                final String idToken = task.getResult().getToken();
                                final String accountName = Account.getAccName();

                                Account.setToken(idToken);
                                mAPIService = ApiUtils.getAPIServiceORDER();
                                // The pickup text is split on spaces, and the request receives
                                // part 1 before part 0.
                                String[] splitStr = orderDATA.getOShipPickDate().split(" ");

                                // Returns an empty string for card payments. In that case
                                // TimeOfPayment is filled below, and otherwise it is sent empty.
                                String TimeExpired = getPaymentExpiration(BankResult);
                                String TimeOfPayment = "";

                                // without an expiration the transaction time is sent instead
                                if(TimeExpired.equals("")){
                                    TimeOfPayment = String.valueOf(BankResult.getResponse().getTransactionTime());

                                }

                                // Arguments are positional and must follow the request
                                // constructor's parameter order. ODOSId fills two slots, and the
                                // gateway transaction id fills two as well.
                                PaymentMidtransSolvaTecResponse pushRequest = new PaymentMidtransSolvaTecResponse(

                                        idToken,
                                        accountName,
                                        orderDATA.getOShipMethod(),
                                        orderDATA.getAgencyKey(),
                                        orderDATA.getODOSId(),
                                        orderDATA.getOShipAdd(),
                                        orderDATA.getOShipAddLang(),
                                        orderDATA.getOShipAddLat(),
                                        orderDATA.getOShipCityID(),
                                        orderDATA.getOShipCityName(),
                                        orderDATA.getODOSId(),
                                        orderDATA.getOShipRegID(),
                                        orderDATA.getOShipRegName(),
                                        splitStr[1],
                                        splitStr[0],
                                        BiayaSHIPPING,
                                        BiayaADM,
                                        TimeOfPayment,
                                        String.valueOf(BankResult.getResponse().getTransactionStatus()),
                                        String.valueOf(BankResult.getResponse().getPaymentType()),
                                        "Midtrans",
                                        String.valueOf(BankResult.getResponse().getTransactionId()),
                                        listProducts,
                                        BankResult.getResponse().getOrderId(),
                                        BankResult.getResponse().getTransactionId(),
                                        TimeExpired,
                                        BankResult.getResponse().getPdfUrl()
                                );

                                mAPIService.PushOrderMidtrans(pushRequest).enqueue(new Callback<PaymentResponse>() {
                                    @Override
                                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                                        if (response.isSuccessful()) {

                                            // Only 201 counts as a created order; any other
                                            // success code shows "Payment Failed" and keeps the
                                            // cart.
                                            if (response.code() == 201) {
                                                // The cart is cleared and the completion screen
                                                // started only after the server accepted the order.
                                                finish();
                                                PaymentResponse.Data data = response.body().getData();
                                                Intent i = new Intent(CartActivity.this, PaymentCompleteActivityMidtrans.class);
                                                // The completion screen starts a fresh task, so back
                                                // cannot return to this cart.
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                i.putExtra("MyORDERNumber",data.getOrderNumber());
                                                Log.e(TagTopBar,"RESPON SUKSES: "+response.code()+data.getOrderNumber());
                                                //RESET DATABASE
                                                db.deleteALLCart();
                                                startActivity(i);
                                            } else {
                                                Toast.makeText(getApplicationContext(),"Payment Failed",Toast.LENGTH_LONG).show();
                                                Log.e(TagTopBar,"Different RESPON CODE: "+response.code()+response.message());
                                            }
                                            // Dismissed on each reply branch and in onFailure, so
                                            // the loading dialog never stays up.
                                            myLoading.dismiss();
                                        } else {
                                            Toast.makeText(getApplicationContext(),"Payment Failed",Toast.LENGTH_LONG).show();
                                            Log.e(TagTopBar,"RESPON NOT SUCCESS : "+response.errorBody());
                                            myLoading.dismiss();
                                        }


                                    }
                                    @Override
                                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                                        myLoading.dismiss();
                                        Toast.makeText(getApplicationContext(),"Payment Failed",Toast.LENGTH_LONG).show();

                                        Log.e(TagTopBar,"FAILED RESPON : "+ call.toString());
                                    }
                                });



                            } else {
                                myLoading.dismiss();
                                Toast.makeText(getApplicationContext(), "Failed to transaction at this time.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }

    }

    /**
     * Sends the order without a gateway. The local order is replaced first, then a fresh ID token
     * is fetched and the request sent with fixed payment fields: empty time, "pending", "manual"
     * and an empty transaction id. It runs only when login validation passes, and a 201 reply
     * clears the cart and opens the completion screen.
     */
    public void doPaymentSolvaTec(){

        if (Account.getValidateLoginAcc()) {
            // Shown before the token fetch and dismissed on every later outcome.
            myLoading.show();
            //DATA PREPARE
            //HAPUS DATA ORDER SEBELUMNYA
            Odb.deleteALLOrder();

            //INSERT NEW ORDER
           long idOrder =  Odb.insertORDER(myORDER);
            //RETRIEVE ORDER
            final OrderLocal orderDATA = Odb.getORDER(idOrder);

            //PUSH DATA TO WEBBAWAAPA


            //pull user token
            Account.getAccFirebase().getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                final String idToken = task.getResult().getToken();
                                final String accountName = Account.getAccName();


                                // Built inside the token callback from the current Cart, after the
                                // token arrives.
                                listProducts = new ArrayList<>();
                                for(int y=0;y<Cart.size();y++){
                                    OrderResponse.Product selectedProducts = new OrderResponse.Product(Cart.get(y).getIdDB(), Cart.get(y).getName(), Cart.get(y).getPrice(), Cart.get(y).getPriceDiskon(),Cart.get(y).getPriceDiskonPersen(),Cart.get(y).getQty());
                                    listProducts.add(selectedProducts);
                                }


                                Account.setToken(idToken);
                                mAPIService = ApiUtils.getAPIServiceORDER();
                                String[] splitStr = orderDATA.getOShipPickDate().split(" ");

                                PaymentSolvaTecResponse pushRequest = new PaymentSolvaTecResponse(

                                        idToken,
                                        accountName,
                                        orderDATA.getOShipMethod(),
                                        orderDATA.getAgencyKey(),
                                        orderDATA.getODOSId(),
                                        orderDATA.getOShipAdd(),
                                        orderDATA.getOShipAddLang(),
                                        orderDATA.getOShipAddLat(),
                                        orderDATA.getOShipCityID(),
                                        orderDATA.getOShipCityName(),
                                        orderDATA.getODOSId(),
                                        orderDATA.getOShipRegID(),
                                        orderDATA.getOShipRegName(),
                                        splitStr[1],
                                        splitStr[0],
                                        BiayaSHIPPING,
                                        BiayaADM,
                                        "",
                                        "pending",
                                        "manual",
                                        "SolvaTec",
                                        "",
                                        listProducts

                                );
                                mAPIService.PushOrder(pushRequest).enqueue(new Callback<PaymentResponse>() {
                                    @Override
                                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                                        if (response.isSuccessful()) {

                                            // Only 201 leads to the completion screen; other
                                            // success codes show a failure toast and keep the
                                            // cart.
                                            if (response.code() == 201) {
                                                finish();
                                                PaymentResponse.Data data = response.body().getData();
                                                Intent i = new Intent(CartActivity.this, PaymentCompleteActivity.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                i.putExtra("MyORDERNumber",data.getOrderNumber());
                                                Log.e(TagTopBar,"RESPON SUKSES: "+response.code()+data.getOrderNumber());
                                                //RESET DATABASE
                                                db.deleteALLCart();
                                                startActivity(i);
                                            } else {
                                                Toast.makeText(getApplicationContext(),"Payment Failed",Toast.LENGTH_LONG).show();
                                                Log.e(TagTopBar,"Different RESPON CODE: "+response.code()+response.message());
                                            }
                                            myLoading.dismiss();
                                        } else {
                                            Toast.makeText(getApplicationContext(),"Payment Failed",Toast.LENGTH_LONG).show();

                                            Log.e(TagTopBar,"RESPON NOT SUCCESS : "+response.errorBody().toString());
                                            myLoading.dismiss();
                                        }


                                    }
                                    @Override
                                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                                        myLoading.dismiss();
                                        Toast.makeText(getApplicationContext(),"Payment Failed",Toast.LENGTH_LONG).show();

                                        Log.e(TagTopBar,"FAILED RESPON : "+ call.toString());
                                    }
                                });



                            } else {
                                myLoading.dismiss();
                                Toast.makeText(getApplicationContext(), "Failed to transaction at this time.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }

    }

    /**
     * Maps the gateway payment type to its expiry text. "bank_transfer" takes the BNI expiry if
     * present, else BCA. "echannel" takes the Mandiri bill expiry, "credit_card" gives "" and
     * "gopay" its own expiry. An unlisted type returns whatever an earlier call left in the field.
     */
    public String getPaymentExpiration(TransactionResult BankResult){

        switch (BankResult.getResponse().getPaymentType()) {
            // If neither bank expiry is present, the field keeps its previous value.
            case "bank_transfer":

                //BNI, then BCA
                if(BankResult.getResponse().getBniExpiration() != null) {
                  dateExpiration = BankResult.getResponse().getBniExpiration();
                } else if (BankResult.getResponse().getBcaExpiration() != null) {
                    dateExpiration = BankResult.getResponse().getBcaExpiration();
                }
                break;
            case "echannel":
                 dateExpiration = BankResult.getResponse().getMandiriBillExpiration();
                break;
            case "credit_card":
               dateExpiration = "";
               break;
            case "gopay":
               dateExpiration = BankResult.getResponse().getGopayExpiration();
               break;
            default:
               break;
        }

        return dateExpiration;

    }

    /**
     * This screen closes in both cases. A logged-out user goes to login with "to_payment" set to
     * "shipping". Otherwise the shipping method screen opens with the checked payment button's id,
     * under the extra name initgetPaymentChoose reads; the id is -1 when none is checked.
     */
    @OnClick(R.id.iv_change_shipment)
    public void changeShipment() {
        if(auth.getCurrentUser() == null) {

            //LOGIN Activity
            finish();
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("to_payment","shipping");
            startActivity(i);
        } else {
           finish();
            int selectedId = 0;
            selectedId = deliveryCostLayout.getCheckedRadioButtonId(); // get selected radio button from radioGroup
            Intent i = new Intent(this, ShippingMethodActivity.class);
            i.putExtra("paymentChoose",selectedId );
             startActivity(i);
        }
    }


    /**
     * configuring action bar
     */

    private void initToolsBar(){
        // Default fonts are replaced before the custom action bar is inflated below.
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        // Shows only the custom view, whose title and back control are set up below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);

        TextView tv_title_toolbar = (TextView) findViewById(R.id.tv_title_toolbar);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);


        rl_back.setVisibility(View.VISIBLE);
        // The toolbar back control behaves like onBackPressed: it closes this screen and starts
        // the menu.
        rl_back.setOnClickListener(view -> {
            finish();
            Intent i = new Intent(CartActivity.this,MenuActivity.class);
            startActivity(i);
        });


        tv_title_toolbar.setText(TagTopBar);

        //Cart Deleted block
        CartDialog = new Dialog(CartActivity.this);
        // Built here once with a transparent window so deleteCartView only has to show it and wire
        // its buttons.
        CartDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CartDialog.setContentView(R.layout.activity_cart_pop_delete);


    }

    /**
     * Goes to the menu screen with a new start instead of returning to whatever screen opened the
     * cart.
     */
    @Override
    public void onBackPressed() {
            finish();
            Intent intent = new Intent(CartActivity.this,MenuActivity.class);
            startActivity(intent);

    }


    /*toggle empty cart*/

    private void toggleEmptyCart() {

        // Counts the stored rows rather than the list, so it reflects deletes only after the
        // database has changed.
        int count = db.getCARTCount();
        if (count < 1) {
            //Move to main activity
            finish();
            Intent intent = new Intent(CartActivity.this,MenuActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Formats a whole amount with the default locale's grouping and no fraction digits, then adds
     * the "Rp. " prefix. Example: 1234567 gives "Rp. 1,234,567" under a US English locale and "Rp.
     * 1.234.567" under an Indonesian one.
     */
    private String currencyFormat(int cartmoney){

        NumberFormat formatter =NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setCurrency(Currency.getInstance("USD"));
        String CurenniesFormat = formatter.format(cartmoney);

        String cartMONEYBOT= "Rp. "+CurenniesFormat;
        return cartMONEYBOT;
    }




}
