/*
 * Shows one order's details and payment status, fetched from the server, and sends the user on
 * from there. onCreate binds the views, builds the toolbar, reads the order number from the
 * "MyORDERNumber" extra and calls initDetailOrder. initDetailOrder refreshes the Firebase ID
 * token, then posts the token and the order number to the order-detail API. The first order in the
 * reply fills the text views, the payment banner and the product list. It also stores the raw
 * payment type in paymentTYPE, which the payment button handler reads later. The toolbar back
 * arrow and the system back key both close this screen and open MyOrderDetActivity for the same
 * order.
 */
package com.solvatec.id.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.data.response.DetOrder.DetOrderData;
import com.solvatec.id.data.response.DetOrder.DetOrderDataPayment;
import com.solvatec.id.data.response.DetOrder.DetOrderDataPickup;
import com.solvatec.id.data.response.DetOrder.DetOrderDataProduct;
import com.solvatec.id.data.response.DetOrder.DetailOrderResponse;
import com.solvatec.id.database.DatabaseHelper;
import com.solvatec.id.service.ApiMyOrder;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderUploadPayment extends AppCompatActivity {
    /**
     * Title text placed in the custom toolbar view by initToolsBar.
     */
    final String TagTopBar = "Upload Payment";

    AccUser Account;
    Dialog myLoading;
    FirebaseAuth auth;
    private DatabaseHelper db;

    private ApiMyOrder mAPIService;

    RecyclerView recyclerView;
    LinearLayoutManager manager;
    AdapterProductsOrderDetail adapterProductsOrderDetail;
    MyCustomLayoutManagerRec layoutManager;
    /**
     * Product rows shown in the list. A successful load appends to this list, and the same list
     * object is handed to the adapter.
     */
    List<DetOrderDataProduct> items = new ArrayList<>();

    private Handler handler  = new Handler();
    private Runnable runnable;

    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_det_image)
    ImageView orderDetImage;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_ship_type)
    TextView orderShipType;
    @BindView(R.id.order_ship_address)
    TextView orderShipAddress;
    @BindView(R.id.delivery_details)
    LinearLayout deliveryDetails;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.rv_MenuList)
    RecyclerView rvMenuList;
    @BindView(R.id.order_details)
    LinearLayout orderDetails;
    @BindView(R.id.order_payment_method)
    TextView orderPaymentMethod;
    @BindView(R.id.order_cost)
    TextView orderCost;
    @BindView(R.id.order_shipping)
    TextView orderShipping;
    @BindView(R.id.order_adm)
    TextView orderAdm;
    @BindView(R.id.payment_details)
    LinearLayout paymentDetails;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.order_ship_times)
    TextView orderShipTimes;
    @BindView(R.id.order_payment_date)
    TextView orderPaymentDate;
    @BindView(R.id.det_order_shipping_cost)
    LinearLayout detOrderShippingCost;
    @BindView(R.id.payment_progress)
    TextView paymentProgress;
    @BindView(R.id.payment_progress_title)
    LinearLayout paymentProgressTitle;
    @BindView(R.id.payment_progress_success_date)
    TextView paymentProgressSuccessDate;
    @BindView(R.id.payment_progress_success)
    LinearLayout paymentProgressSuccess;
    @BindView(R.id.payment_progress_expire_date)
    TextView paymentProgressExpireDate;
    @BindView(R.id.payment_progress_expire)
    LinearLayout paymentProgressExpire;
    @BindView(R.id.payment_progress_confirm)
    TextView paymentProgressConfirm;
    @BindView(R.id.payment_progress_button)
    LinearLayout paymentProgressButton;
    @BindView(R.id.payment_info)
    LinearLayout paymentInfo;
    @BindView(R.id.progress_finish)
    LinearLayout progressFinish;
    @BindView(R.id.time_hour)
    TextView timeHour;
    @BindView(R.id.time_minutes)
    TextView timeMinutes;
    @BindView(R.id.time_sec)
    TextView timeSec;
    @BindView(R.id.progress_countdown)
    LinearLayout progressCountdown;

    // paymentTYPE stays empty until a detail load sets it, so a tap before then takes the default.
    String OrderNumber,paymentTYPE = "";
    private String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_det);
        // Binding must follow setContentView so the @BindView lookups find the inflated views and
        // the payment button gets its click handler.
        ButterKnife.bind(this);
        initToolsBar();
        auth    = FirebaseAuth.getInstance();
        Account = new AccUser(auth);
        myLoading  = new Dialog(this);
        // getStringExtra returns null when the extra is absent. That null is then sent as
        // order_key and passed on to the next screens.
        OrderNumber = getIntent().getStringExtra("MyORDERNumber");
        initDetailOrder();
    }


    /**
     * The loading dialog is shown first and dismissed on each exit path below: token failure, HTTP
     * error, network failure or success.
     */
    private void initDetailOrder() {
        // When this check is false, nothing is requested, no dialog appears and the views keep
        // their layout defaults.
        if(Account.getValidateLoginAcc()){
            myLoading.setContentView(R.layout.pop_loading);
            // Together with the next line, this stops the user from dismissing the dialog, so the
            // screen stays blocked until a callback below closes it.
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();
            // Passing true makes Firebase fetch a fresh token instead of reusing a cached one. The
            // request is only built once that token arrives.
            Account.getAccFirebase().getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                Account.setToken(idToken);
                                mAPIService = ApiUtils.getAPIServiceMyORDER();
                                Log.i("MyOrder", "MyOrder loaded");
                                Log.i("MyOrder", "ORDER_DATA CODE"+ OrderNumber);
                                // The body carries two keys: "token" is the fresh ID token and
                                // "order_key" is the order number from the intent.
                                HashMap<String, String> postData = new HashMap<>();
                                postData.put("token", idToken);
                                postData.put("order_key", OrderNumber);
                                mAPIService.getMyOrderDetPOSTMap(postData).enqueue(new Callback<DetailOrderResponse>() {
                                    @Override
                                    public void onResponse(Call<DetailOrderResponse> call, Response<DetailOrderResponse> response) {
                                        if (response.isSuccessful()) {
                                            myLoading.dismiss();
                                            Log.i("Success", "data Loaded " + response.body().getData().toString());
                                            // Only the first order of the returned data list is
                                            // shown, and the pickup and payment sub-objects come
                                            // from that order.
                                            DetOrderData det_data = response.body().getData().get(0);
                                            DetOrderDataPickup det_pickup = det_data.getDataPickup();
                                            DetOrderDataPayment det_payment = det_data.getDataPayment();
                                            //ORDER DATA
                                            String orderType = det_data.getOrderType();
                                            String orderTotalStr = currencyFormat(det_data.getOrderTotal());
                                            // Item cost is the total minus shipping. For example,
                                            // total 120000 with shipping 20000 gives 100000, which
                                            // is shown as "Rp. 100,000" in a locale that groups
                                            // with commas.
                                            String orderCostStr = currencyFormat(det_data.getOrderTotal() - det_payment.getShipping());
                                            orderTotal.setText(orderTotalStr);
                                            orderNumber.setText("#"+det_data.getOrderNumber());
                                            orderStatus.setText(det_data.getOrderStatus());
                                            orderCost.setText(orderCostStr);
                                            paymentProgress.setText(getPaymentStatus(det_payment.getPaymentStatus()));
                                            // getPaymentColorTitle returns a color resource id,
                                            // and getColor turns it into the actual color for the
                                            // banner background.
                                            paymentProgressTitle.setBackgroundColor(getResources().getColor(getPaymentColorTitle(det_payment.getPaymentStatus())));
                                            // A pending payment keeps the expiry row and hides the
                                            // success row. Any other status shows the payment date
                                            // in the success row and hides the expiry row.
                                            if(det_payment.getPaymentStatus().equals("pending") ){
                                                paymentProgressSuccess.setVisibility(View.GONE);
                                                paymentProgressExpireDate.setText(det_payment.getPaymentExpire());
                                            }else{
                                                paymentProgressSuccessDate.setText(det_payment.getPaymentDate());
                                                paymentProgressSuccess.setVisibility(View.VISIBLE);
                                                paymentProgressExpire.setVisibility(View.GONE);
                                            }
                                            // Type "DOS" is shown as a store pickup with a store
                                            // icon. Any other type shows the address with a truck
                                            // icon and also fills in the shipping cost.
                                            if(orderType.equals("DOS")){
                                                orderShipType.setText("Pickup DOS : " + det_pickup.getAddress());
                                                orderDetImage.setImageResource(R.drawable.ico_toko_col);
                                            }else{
                                                orderShipType.setText(det_pickup.getAddress());
                                                orderDetImage.setImageResource(R.drawable.ic_ship_truck);
                                                orderShipping.setText(currencyFormat(det_payment.getShipping()));
                                            }
                                            orderShipTimes.setText("Pick up at : "+det_pickup.getDate()+ " "+det_pickup.getTime());
                                            orderShipAddress.setText(det_pickup.getCity() + " " + det_pickup.getRegion());
                                            orderPaymentDate.setText(det_payment.getPaymentDate());
                                            orderPaymentMethod.setText(getPayementType(det_payment.getPaymentType()));
                                            // paymentTYPE holds the raw payment code, compared
                                            // against "credit_card" in navToUploadPayment.
                                            paymentTYPE = det_payment.getPaymentType();
                                            // Appending rather than replacing means a second
                                            // successful load would show the products twice in the
                                            // same list.
                                            items.addAll(det_data.getDataProduct());
                                            recyclerView = (RecyclerView) findViewById(R.id.rv_MenuList);
                                            manager = new LinearLayoutManager(MyOrderUploadPayment.this);
                                            adapterProductsOrderDetail = new AdapterProductsOrderDetail(MyOrderUploadPayment.this,items);
                                            recyclerView.setAdapter(adapterProductsOrderDetail);
                                            recyclerView.setLayoutManager(manager);
                                            recyclerView.setNestedScrollingEnabled(false);
                                            // Fixed size tells RecyclerView that adapter changes
                                            // never change the list's own dimensions, so it can
                                            // skip re-measuring it.
                                            recyclerView.setHasFixedSize(true);
                                        }else{
                                            myLoading.dismiss();
                                            Log.i("Other Response", "Can't load MyOrder: " + response.code());
                                            Toast.makeText(MyOrderUploadPayment.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DetailOrderResponse> call, Throwable t) {
                                        // Called for network errors and failures to parse the
                                        // response. It only closes the dialog, logs and informs
                                        // the user.
                                        myLoading.dismiss();
                                        Log.e("Failure", "Can't load MyOrder: " + t.getMessage());
                                        Toast.makeText(MyOrderUploadPayment.this, "Unable to retrieve MyOrder at this time.", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                // Token refresh failed, so no API request is made.
                                myLoading.dismiss();
                                Toast.makeText(MyOrderUploadPayment.this, "Failed load data at this time.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.payment_progress_button)
    public void navToUploadPayment() {
        finish();
        // A signed-out user is sent to LoginActivity. A signed-in user is routed by the payment
        // code stored during the last successful load.
        if (auth.getCurrentUser() != null) {
            switch(paymentTYPE) {
                // A credit card payment only gets a toast; no screen follows.
                case "credit_card":
                    Toast.makeText(this, "Payment has been Completed", Toast.LENGTH_LONG).show();
                    break;
                default:
                    // Every other code, including the empty default before any load, starts this
                    // same activity again for the same order number, which fetches the details
                    // afresh.
                    Intent orderTrans = new Intent(MyOrderUploadPayment.this, MyOrderUploadPayment.class);
                    orderTrans.putExtra("MyORDERNumber", OrderNumber);
                    startActivity(orderTrans);
                    break;
            }
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Turns the server's payment code into the label shown on screen. Unknown codes become " - ".
     */
    private String getPayementType(String p){
        String pType;
        switch(p) {
            case "bank_transfer":
                pType = "Transfer Virtual Account";
                break;
            case "echannel":
                pType = "Mandiri Virtual Account";
                break;
            case "credit_card":
                pType = "Credit Card";
                break;
            case "manual":
                pType = "Manual Transfer";
                break;
            default:
                pType = " - ";
                break;
        }
        return pType;
    }
    /**
     * Turns the payment status code into the banner text. "capture" and "paid" share a label, and
     * so do "expire" and "cancel". Unknown codes become " - ".
     */
    private String getPaymentStatus(String ps){
        String psType;
        switch(ps) {
            case "pending":
                psType = "Waiting Payment";
                break;
            case "capture":
                psType = "Payment Completed";
                break;
            case "success":
                psType = "Payment on Confirmation";
                break;
            case "paid":
                psType = "Payment Completed";
                break;
            case "expire":
                psType = "Order Expire / Cancel";
                break;
            case "cancel":
                psType = "Order Expire / Cancel";
                break;
            default:
                psType = " - ";
                break;
        }
        return psType;
    }
    /**
     * Picks the banner color resource for a status, grouped the same way as getPaymentStatus.
     * Unknown statuses get white.
     */
    private int getPaymentColorTitle(String ps){
        int color;
        switch(ps) {
            case "pending":
                color = android.R.color.holo_red_light;
                break;
            case "capture":
                color = R.color.colorAccent;
                break;
            case "paid":
                color = R.color.colorAccent;
                break;
            case "success":
                color = android.R.color.holo_orange_light;
                break;
            case "expire":
                color = android.R.color.holo_red_dark;
                break;
            case "cancel":
                color = android.R.color.holo_red_dark;
                break;
            default:
                color = R.color.white;
                break;
        }
        return color;
    }

    /**
     * Formats the number with the default locale's grouping and no decimals, then prefixes "Rp. ".
     * For example, 150000 becomes "Rp. 150,000" under a comma-grouping locale.
     */
    private String currencyFormat(int value){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setCurrency(Currency.getInstance("USD"));
        return "Rp. " + formatter.format(value);
    }

    /**
     * Swaps the app's default typefaces through FontsOverride, installs the custom toolbar view,
     * shows its back button and sets the title.
     */
    private void initToolsBar() {
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        // Showing only the custom view hides the action bar's standard title and home elements.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.rl_back);
        backBtn.setVisibility(View.VISIBLE);
        // The back arrow behaves like the system back key, reopening the order detail screen for
        // the same order number.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent orderTrans = new Intent(MyOrderUploadPayment.this, MyOrderDetActivity.class);
                orderTrans.putExtra("MyORDERNumber", OrderNumber);
                startActivity(orderTrans);
            }
        });
        TextView toolbar_title = (TextView) findViewById(R.id.tv_title_toolbar);
        toolbar_title.setText(TagTopBar);
    }
    @Override
    public void onBackPressed() {
        finish();
        Intent orderTrans = new Intent(MyOrderUploadPayment.this, MyOrderDetActivity.class);
        orderTrans.putExtra("MyORDERNumber", OrderNumber);
        startActivity(orderTrans);
    }
}
