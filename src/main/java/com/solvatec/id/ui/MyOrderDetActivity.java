/*
 * Shows one order's detail screen. It takes the order number from the launching intent, asks the
 * server for the order's detail with a freshly refreshed Firebase ID token, and fills the header,
 * payment, delivery and product-list views from the first record of the reply. The payment status
 * and confirmation flag decide which controls appear: an order with no proof sent yet gets a
 * one-second expiry countdown and a payment dialog, where a gallery image is picked and uploaded
 * as proof in a multipart request, while a paid one may offer a DownloadManager download of the
 * stored proof. Cancelling goes through a confirmation dialog and a cancel request, and a
 * successful cancel, or the OK after an upload, reloads the detail. Values from the last load
 * (order key, proof address, payment type, the payment dialog) sit in fields that the click
 * handlers read, so those handlers depend on a load having finished.
 */
package com.solvatec.id.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderDetActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Text placed in the custom toolbar title by initToolsBar.
     */
    final String TagTopBar = "Detail Order";
    /**
     * Non-cancellable loading dialog; initDetailOrder gives it its layout and transparent
     * background before showing it, and cancelOrder later shows it as configured there.
     */
    Dialog myLoading;
    /**
     * Request code handed to EasyPermissions when asking for storage read access; it comes back to
     * onPermissionsGranted or onPermissionsDenied, which do not look at it.
     */
    private static final int READ_REQUEST_CODE = 300;
    /**
     * Wraps the shared FirebaseAuth instance; each server call first asks it for a force-refreshed
     * ID token and stores that token back with setToken.
     */
    AccUser Account;
    LinearLayoutManager manager;
    /**
     * Product rows of the loaded order; cleared and refilled on every successful load, then handed
     * to a new adapter.
     */
    List<DetOrderDataProduct> items = new ArrayList<>();
    AdapterProductsOrderDetail adapterProductsOrderDetail;
    FirebaseAuth auth;
    private ApiMyOrder mAPIService;
    private DatabaseHelper db;
    /**
     * Upload control inside the payment dialog, looked up again each time initPopUploadView builds
     * a dialog; a successful upload hides it.
     */
    LinearLayout btnUpload;
    @BindView(R.id.payment_progress_title) LinearLayout paymentProgressTitle;
    @BindView(R.id.payment_progress_button_download) LinearLayout paymentProgressButtonDownload;

    @BindView(R.id.payment_progress_success) LinearLayout paymentProgressSuccess;
    @BindView(R.id.payment_progress_success_date) TextView paymentProgressSuccessDate;
    @BindView(R.id.payment_progress_expire)  LinearLayout paymentProgressExpire;
    @BindView(R.id.payment_progress_expire_date) TextView paymentProgressExpireDate;
    @BindView(R.id.progress_finish)  LinearLayout progressFinish;
    @BindView(R.id.progress_countdown)  LinearLayout progressCountdown;
    @BindView(R.id.time_hour) TextView timeHour;
    @BindView(R.id.time_minutes) TextView timeMinutes;
    @BindView(R.id.time_sec) TextView timeSec;

    /**
     * Request code for the gallery pick; onActivityResult accepts a result only when it carries
     * this code.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    LinearLayout imageUploadContainer;
    ImageView imageUpload;
    RelativeLayout imageUploadLoading;

    LinearLayout pop_payment_va;
    LinearLayout pop_payment_manual;

    TextView pop_order_payment_method;
    TextView pop_order_cost;
    TextView pop_order_shipping;
    TextView pop_order_total;

    TextView pop_can_order_cost;
    TextView pop_can_order_shipping;
    TextView pop_can_order_total;
    TextView pop_can_order_numnber;
    TextView imageFileSize;

    TextView VA_number;

    /**
     * Content URI of the picked proof image; null until onActivityResult stores one, and the
     * dialog's Yes button refuses to upload while it is null.
     */
    Uri imagesPATH;
    Dialog popUploadPayment;
    Dialog popCancel;

    @BindView(R.id.rv_MenuList) RecyclerView rvMenuList;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_cancel_container) LinearLayout btnCancelContainer;
    Button btn_yes;
    Button btn_no;
    Button btn_can_yes;
    Button btn_can_no;
    Button btn_okay;

    /**
     * These values come from the last successful detail load, except OrderNumber, which comes from
     * the intent; click handlers read them later.
     */
    String URIPaymentImages;
    /**
     * Sent as order_key in the detail request, as order_number in the cancel request and as the
     * identity text part of the upload.
     */
    String OrderNumber;
    String OrderKey;
    String FilePayment;
    String paymentTYPE;

    @BindView(R.id.order_number) TextView orderNumber;
    @BindView(R.id.order_date) TextView orderDate;
    @BindView(R.id.order_status) TextView orderStatus;
    @BindView(R.id.order_total) TextView orderTotal;
    @BindView(R.id.order_cost) TextView orderCost;
    @BindView(R.id.order_shipping) TextView orderShipping;
    @BindView(R.id.order_ship_type) TextView orderShipType;
    @BindView(R.id.order_ship_times) TextView orderShipTimes;
    @BindView(R.id.order_ship_address) TextView orderShipAddress;
    @BindView(R.id.order_adm) TextView orderAdm;
    @BindView(R.id.order_payment_method) TextView orderPaymentMethod;
    @BindView(R.id.order_payment_date) TextView orderPaymentDate;
    @BindView(R.id.order_det_image) ImageView orderDetImage;
    @BindView(R.id.payment_progress_button) LinearLayout paymentProgressButton;
    @BindView(R.id.payment_progress) TextView paymentProgress;

    @BindView(R.id.det_order_shipping_cost) LinearLayout detOrderShippingCost;
    @BindView(R.id.grandtotal) LinearLayout grandtotal;
    @BindView(R.id.delivery_details) LinearLayout deliveryDetails;
    @BindView(R.id.order_details) LinearLayout orderDetails;
    @BindView(R.id.payment_details) LinearLayout paymentDetails;
    @BindView(R.id.payment_info) LinearLayout paymentInfo;
    @BindView(R.id.payment_progress_confirm) TextView paymentProgressConfirm;

    RecyclerView recyclerView;
    /**
     * Created while the activity is constructed on the main thread, so the countdown it runs can
     * write to the time views directly.
     */
    private Handler handler = new Handler();
    /**
     * The current countdown tick; null when no countdown is running for this load, which onStart
     * checks before posting it again.
     */
    private Runnable runnable;
    DownloadManager downloadManager;
    /**
     * Pattern the raw expiry string is parsed with in countDownStart, read in the device's default
     * time zone.
     */
    private String DATE_FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    MyCustomLayoutManagerRec layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_det);
        // Binding comes before the toolbar setup and the load, because the load's callbacks write
        // into the @BindView fields.
        ButterKnife.bind(this);
        initToolsBar();
        // Click handlers check this instance for a signed-in user, and AccUser is built on the
        // same instance.
        auth = FirebaseAuth.getInstance();
        Account = new AccUser(auth);
        myLoading = new Dialog(this);

        // Read from the launching intent's MyORDERNumber extra; it is null when the extra is
        // absent and is sent to the server as it is.
        OrderNumber = getIntent().getStringExtra("MyORDERNumber");

        initDetailOrder();
    }

    /**
     * paymentTYPE is assigned only after a successful detail load, and popUploadPayment is built
     * only when the payment is neither cancelled nor expired and its confirmation is empty. Until
     * then the tap only repeats that the order could not be loaded.
     */
    @OnClick(R.id.btnUpload)
    public void navToUploadPayment(){
        if(auth.getCurrentUser() != null){
            if(paymentTYPE == null || popUploadPayment == null){
                showError("Cannot load data at this time. ");
                return;
            }
            // credit_card orders only get a completion toast; every other type, manual and the
            // virtual-account ones included, opens the dialog built by initPopUploadView.
            switch(paymentTYPE){
                case "credit_card":
                    Toast.makeText(this,"Payment has been Completed",Toast.LENGTH_LONG).show();
                    break;
                default:
                    popUploadPayment.show();
                    break;
            }
        } else{
            // Without a signed-in Firebase user the tap opens the login screen instead of the
            // dialog.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * URIPaymentImages and FilePayment come from the last detail load. The download button is made
     * visible only when the proof address is non-empty. The file lands in the public Downloads
     * folder as "SolvaTec" + order number + ".jpg".
     */
    @OnClick(R.id.payment_progress_button_download)
    public void navToDownload(){
        // A tap with no signed-in user does nothing.
        if(auth.getCurrentUser() != null){
            // DownloadManager performs the transfer outside the app, and the request asks for a
            // notification when it completes.
            downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            Uri file = Uri.parse(URIPaymentImages);
            DownloadManager.Request request = new DownloadManager.Request(file);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FilePayment + ".jpg");
            downloadManager.enqueue(request);
        }
    }

    /**
     * Opens a confirmation dialog that repeats the order number, cost, shipping and total already
     * on screen, so it reflects the last load. Yes closes it and calls cancelOrder, No only closes
     * it; Back dismisses it but a touch outside does not.
     */
    @OnClick(R.id.btn_cancel)
    public void CancelOrder(){
        popCancel = new Dialog(this);
        popCancel.setContentView(R.layout.pop_cancel);
        popCancel.setCancelable(true);
        popCancel.setCanceledOnTouchOutside(false);
        popCancel.show();
        btn_can_yes = (Button)popCancel.findViewById(R.id.btnCancelYes);
        btn_can_no = (Button)popCancel.findViewById(R.id.btnCancelNo);
        pop_can_order_cost = (TextView)popCancel.findViewById(R.id.pop_order_cost);
        pop_can_order_shipping = (TextView)popCancel.findViewById(R.id.pop_order_shipping);
        pop_can_order_total = (TextView)popCancel.findViewById(R.id.pop_order_total);
        pop_can_order_numnber = (TextView)popCancel.findViewById(R.id.pop_order_number);
        pop_can_order_numnber.setText(orderNumber.getText().toString());
        pop_can_order_cost.setText(orderCost.getText().toString());
        pop_can_order_shipping.setText(orderShipping.getText().toString());
        pop_can_order_total.setText(orderTotal.getText().toString());

        btn_can_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popCancel.dismiss();
            }
        });

        btn_can_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popCancel.dismiss();
                cancelOrder();
            }
        });
    }

    /**
     * Refreshes the token, then posts the cancel request with the token and order number. A
     * successful reply shows a toast and reloads the detail, which takes the cancel branch of
     * initDetailOrder once the server reports the payment status as cancel. With no signed-in user
     * nothing happens.
     */
    private void cancelOrder(){
        if(auth.getCurrentUser() != null){
            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        Account.setToken(idToken);
                        mAPIService = ApiUtils.getAPIServiceMyORDER();
                        // The loading dialog appears only once the token is ready, and every
                        // branch of the request callback dismisses it.
                        myLoading.show();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", idToken);
                        params.put("order_number", OrderNumber);

                        mAPIService.CancelMyOrder(params).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    myLoading.dismiss();
                                    Toast.makeText(MyOrderDetActivity.this,"Your Order "+OrderNumber+" has been cancelled ", Toast.LENGTH_LONG).show();
                                    initDetailOrder();
                                } else {
                                    myLoading.dismiss();
                                    Log.e("Other Response", "Can't Cancel Order: " + OrderNumber +" : " + response.code());
                                    Toast.makeText(MyOrderDetActivity.this, "Cannot Cancel Order " + OrderNumber +" at this time. ", Toast.LENGTH_LONG).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                myLoading.dismiss();
                                Log.e("Failure", "Can't load MyOrder: " + t.getMessage());
                                Toast.makeText(MyOrderDetActivity.this, "Unable to retrieve  Order " + OrderNumber +" at this time. .", Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {
                        // No loading dialog was shown on this path, so there is none to dismiss.
                        Toast.makeText(MyOrderDetActivity.this, "Failed Cancel Order " + OrderNumber +" at this time. ", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    /**
     * Loads the order and redraws the screen; it runs from onCreate, after a successful cancel and
     * from the OK button after an upload. Every path that shows the loading dialog dismisses it,
     * and nothing happens when getValidateLoginAcc returns false.
     */
    private void initDetailOrder(){
        if(Account.getValidateLoginAcc()){
            myLoading.setContentView(R.layout.pop_loading);
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        Account.setToken(idToken);
                        mAPIService = ApiUtils.getAPIServiceMyORDER();

                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", idToken);
                        // The detail endpoint takes the order number under the key order_key.
                        params.put("order_key", OrderNumber);

                        mAPIService.getMyOrderDetPOSTMap(params).enqueue(new Callback<DetailOrderResponse>() {
                            @Override
                            public void onResponse(Call<DetailOrderResponse> call, Response<DetailOrderResponse> response) {
                                if (response.isSuccessful()) {
                                    myLoading.dismiss();
                                    Log.i("Success", "data Loaded " + response.body().getData().toString());

                                    // Only the first record of the reply's data list is shown.
                                    DetOrderData orderData = response.body().getData().get(0);
                                    DetOrderDataPickup orderPickUp = orderData.getDataPickup();
                                    DetOrderDataPayment orderPayment = orderData.getDataPayment();
                                    String orderPickType = orderData.getOrderType();

                                    String order_total = currencyFormat(orderData.getOrderTotal());
                                    // Cost is the total less shipping, e.g. total 150000 and
                                    // shipping 20000 give Rp. 130,000 under an English locale.
                                    String order_cost = currencyFormat(orderData.getOrderTotal()-orderPayment.getShipping());

                                    // init header order
                                    orderTotal.setText(order_total);
                                    orderNumber.setText(orderData.getOrderNumber());
                                    orderStatus.setText(orderData.getOrderStatus());
                                    orderDate.setText(orderData.getOrderCreated());
                                    orderCost.setText(order_cost);

                                    // The countdown of an earlier load stops here; only a payment
                                    // still due starts a new one below.
                                    handler.removeCallbacks(runnable);
                                    runnable = null;

                                    // The order key is needed later as a text part of the proof
                                    // upload.
                                    OrderKey = orderData.getOrderKey();
                                    URIPaymentImages = orderPayment.getPaymentTransferProof();
                                    FilePayment = "SolvaTec"+orderData.getOrderNumber();

                                    // Text and colour come from the same status and confirmation
                                    // pair, e.g. pending with confirmed false reads Payment on
                                    // Confirmation in red.
                                    paymentProgress.setText(getPaymentStatus(orderPayment.getPaymentStatus(),orderPayment.getPaymentConfirmed()));
                                    paymentProgress.setTextColor(getResources().getColor(getPaymentColorTitle(orderPayment.getPaymentStatus(),orderPayment.getPaymentConfirmed())));
                                    paymentProgressTitle.setBackgroundColor(getResources().getColor(R.color.light_gray));

                                    // A cancelled or expired payment hides the cancel and pay
                                    // controls and starts no countdown, so the countdown stays
                                    // stopped.
                                    if(orderPayment.getPaymentStatus().equals("cancel") || orderPayment.getPaymentStatus().equals("expire")){
                                        btnCancel.setVisibility(View.INVISIBLE);
                                        btnCancelContainer.setVisibility(View.INVISIBLE);
                                        paymentProgressButton.setVisibility(View.GONE);
                                        paymentProgressExpire.setVisibility(View.GONE);
                                    } else{
                                        // An empty confirmation means no proof has been sent: the
                                        // expiry date and a live countdown show, and the payment
                                        // dialog is built for the pay button.
                                        if(orderPayment.getPaymentConfirmed().equals("")){
                                            paymentProgressSuccess.setVisibility(View.GONE);
                                            paymentProgressExpireDate.setText(orderPayment.getPaymentExpire());
                                            countDownStart(orderPayment.getPaymentExpireNonformated());
                                            initPopUploadView(orderPayment,order_total,order_cost);
                                        }
                                        else if(orderPayment.getPaymentConfirmed().equals("false")){
                                            paymentProgressSuccessDate.setText(orderPayment.getPaymentDate());
                                            paymentProgressButton.setVisibility(View.GONE);
                                            paymentProgressExpire.setVisibility(View.GONE);
                                            if(!URIPaymentImages.equals("")){
                                                paymentProgressButtonDownload.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        else if(orderPayment.getPaymentConfirmed().equals("true")){
                                            paymentProgressSuccessDate.setText(orderPayment.getPaymentDate());
                                            paymentProgressButton.setVisibility(View.GONE);
                                            paymentProgressExpire.setVisibility(View.GONE);
                                            if(!URIPaymentImages.equals("")){
                                                paymentProgressButtonDownload.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }

                                    // DOS orders are pickups and leave the shipping line as it
                                    // was; any other type shows a truck icon and the shipping fee.
                                    if(orderPickType.equals("DOS")){
                                        orderShipType.setText("Pickup DOS : " + orderPickUp.getAddress());
                                        orderDetImage.setImageResource(R.drawable.ico_toko_col);
                                    } else {
                                        orderShipType.setText(orderPickUp.getAddress());
                                        orderDetImage.setImageResource(R.drawable.ic_ship_truck);
                                        orderShipping.setText(currencyFormat(orderPayment.getShipping()));
                                    }

                                    orderShipTimes.setText("Pick up at : " + orderPickUp.getDate() + " " + orderPickUp.getTime());
                                    orderShipAddress.setText("");
                                    // A payment date sent as the text Invalid date leaves the
                                    // previous text in place.
                                    if(!orderPayment.getPaymentDate().equals("Invalid date")){
                                        orderPaymentDate.setText(orderPayment.getPaymentDate());
                                    }
                                    orderPaymentMethod.setText(getPayementType(orderPayment.getPaymentType()));

                                    // raw payment type, compared against "credit_card" in navToUploadPayment
                                    paymentTYPE = orderPayment.getPaymentType();

                                    items.clear();
                                    items.addAll(orderData.getDataProduct());
                                    // init product list
                                    recyclerView = (RecyclerView) findViewById(R.id.rv_MenuList);
                                    // A new layout manager and adapter are made on each load; the
                                    // list scrolls with the page rather than on its own, and its
                                    // size does not follow adapter changes.
                                    manager = new LinearLayoutManager(MyOrderDetActivity.this);
                                    adapterProductsOrderDetail = new AdapterProductsOrderDetail(MyOrderDetActivity.this, items);
                                    recyclerView.setAdapter(adapterProductsOrderDetail);
                                    recyclerView.setLayoutManager(manager);
                                    recyclerView.setNestedScrollingEnabled(false);
                                    recyclerView.setHasFixedSize(true);
                                } else {
                                    // A non-2xx reply leaves the views as they were from any
                                    // earlier load.
                                    myLoading.dismiss();
                                    Log.e("Other Response", "Can't load MyOrder: " + response.code());
                                    Toast.makeText(MyOrderDetActivity.this, "Cannot load data at this time. ", Toast.LENGTH_LONG).show();
                                }
                            }
                            @Override
                            public void onFailure(Call<DetailOrderResponse> call, Throwable t) {
                                myLoading.dismiss();
                                Log.e("Failure", "Can't load MyOrder: " + t.getMessage());
                                Toast.makeText(MyOrderDetActivity.this, "Unable to retrieve MyOrder at this time.", Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {
                        myLoading.dismiss();
                        Toast.makeText(MyOrderDetActivity.this, "Failed load data at this time.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh payment dialog from this load's figures without showing it;
     * navToUploadPayment shows it. manual reveals the manual section, echannel and bank_transfer
     * reveal the virtual-account section with the bank name, and any other type writes the none
     * string into the method and number fields without changing section visibility.
     */
    private void initPopUploadView(DetOrderDataPayment orderPayment, String order_total, String order_cost) {
        popUploadPayment = new Dialog(this);
        popUploadPayment.setContentView(R.layout.pop_payment);
        popUploadPayment.setCancelable(true);
        popUploadPayment.setCanceledOnTouchOutside(false);
        btn_yes = (Button)popUploadPayment.findViewById(R.id.btnDeleteYes);
        btn_no = (Button)popUploadPayment.findViewById(R.id.btnDeleteNo);
        btn_okay = (Button)popUploadPayment.findViewById(R.id.btnOkay);
        imageUpload = (ImageView)popUploadPayment.findViewById(R.id.imageUpload);
        imageUploadContainer = (LinearLayout)popUploadPayment.findViewById(R.id.imageUploadContainer);
        btnUpload = (LinearLayout)popUploadPayment.findViewById(R.id.btnUpload);
        imageUploadLoading = (RelativeLayout)popUploadPayment.findViewById(R.id.imageUploadLoading);
        pop_payment_va = (LinearLayout)popUploadPayment.findViewById(R.id.pop_payment_va);
        pop_payment_manual = (LinearLayout)popUploadPayment.findViewById(R.id.pop_payment_manual);
        pop_order_payment_method = (TextView)popUploadPayment.findViewById(R.id.pop_order_payment_method);
        pop_order_cost = (TextView)popUploadPayment.findViewById(R.id.pop_order_cost);
        pop_order_shipping = (TextView)popUploadPayment.findViewById(R.id.pop_order_shipping);
        pop_order_total = (TextView)popUploadPayment.findViewById(R.id.pop_order_total);
        imageFileSize = (TextView)popUploadPayment.findViewById(R.id.imageFileSize);

        pop_order_cost.setText(order_cost);
        pop_order_shipping.setText(currencyFormat(orderPayment.getShipping()));
        pop_order_total.setText(order_total);

        switch(orderPayment.getPaymentType()){
            case "manual": pop_payment_manual.setVisibility(View.VISIBLE);break;
            case "echannel":
                pop_payment_va.setVisibility(View.VISIBLE);
                VA_number = (TextView)popUploadPayment.findViewById(R.id.virtual_account_number);
                pop_order_payment_method.setText(orderPayment.getBank());
                // The bill key is followed by the biller code, each after its own label.
                VA_number.setText(getString(R.string.det_biller_key) + orderPayment.getBillKey()+getString(R.string.det_biller_code)+orderPayment.getBillerCode());
                break;
            case "bank_transfer":
                pop_payment_va.setVisibility(View.VISIBLE);
                VA_number = (TextView)popUploadPayment.findViewById(R.id.virtual_account_number);
                pop_order_payment_method.setText(orderPayment.getBank());
                // For bank_transfer the virtual-account number is shown alone, without biller
                // labels.
                VA_number.setText(orderPayment.getVaNumber());
                break;
            default :
                VA_number = (TextView)popUploadPayment.findViewById(R.id.virtual_account_number);
                pop_order_payment_method.setText(getResources().getString(R.string.string_none));
                VA_number.setText(getResources().getString(R.string.string_none));
                break;
        }

        // Listeners are attached only after every lookup above, since their handlers use these
        // dialog views.
        initPopUploadButton();
    }

    /**
     * Wires the dialog: the image area starts a pick or a permission request, No closes it, Yes
     * uploads the picked image, and OK, shown only after a successful upload, closes it and
     * reloads the order so the screen shows the new payment state.
     */
    private void initPopUploadButton(){
        imageUploadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImages();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUploadPayment.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imagesPATH != null){
                    // The preview's drawable, set by setImageURI in onActivityResult, is cast to
                    // BitmapDrawable to get the bitmap.
                    Bitmap bitmap = ((BitmapDrawable) imageUpload.getDrawable()).getBitmap();
                    UploadImagesToServer(bitmap,imagesPATH);
                } else{
                    Toast.makeText(MyOrderDetActivity.this, "Please select an images for upload", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUploadPayment.dismiss();
                initDetailOrder();
            }
        });
    }

    /**
     * Sends the picked image as payment proof. The picker is swapped for the progress view first,
     * and every exit, whether success, server error, network failure, token failure or an
     * unresolved path, swaps it back through showUploader.
     */
    private void UploadImagesToServer(Bitmap bitmap, final Uri FilePath){
        hideUploader();
        Account.getAccFirebase().getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    Account.setToken(idToken);
                    mAPIService = ApiUtils.getAPIServiceMyORDER();
                    // resolve the picked image's file path
                    String[] projection = { MediaStore.Images.Media.DATA };
                    // Reads the MediaStore DATA column to turn the gallery content URI into a file
                    // path, which the request body then reads the file from.
                    Cursor cursor = getContentResolver().query(FilePath, projection, null, null, null);

                    // With a null cursor, or no row or path in it, the upload ends here and the
                    // picker shows again.
                    if (cursor == null) {
                        showUploader();
                        return;
                    }

                    boolean found = cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String picturePath = found && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (picturePath == null) {
                        showUploader();
                        return;
                    }

                    File file = new File(picturePath);

                    imageFileSize.setText("");

                    // The multipart body carries the file under the part name transproof plus four
                    // text parts: token, order number, the order key from the last load and the
                    // fixed description default.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("transproof", file.getName(), requestFile);
                    RequestBody token = RequestBody.create(MediaType.parse("text/plain"), idToken);
                    RequestBody identity = RequestBody.create(MediaType.parse("text/plain"), OrderNumber);
                    RequestBody keys = RequestBody.create(MediaType.parse("text/plain"), OrderKey);
                    RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "default");

                    mAPIService.postImage(body,token,identity,keys,description).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                showUploader();
                                Toast.makeText(MyOrderDetActivity.this, "Upload Success", Toast.LENGTH_LONG).show();
                                // A successful upload replaces the upload control with OK, whose
                                // handler reloads the order.
                                btnUpload.setVisibility(View.GONE);
                                btn_okay.setVisibility(View.VISIBLE);
                            } else {
                                showUploader();
                                Log.i("Other Response", "Can't Upload Images" + response.code());
                                Toast.makeText(MyOrderDetActivity.this, "Cannot Upload Images at this time. ", Toast.LENGTH_LONG).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showUploader();
                            Log.e("Failure", "Can't Upload Images " + t.getMessage());
                            Toast.makeText(MyOrderDetActivity.this, "Unable to Upload Images at this time.", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    showUploader();
                    Toast.makeText(MyOrderDetActivity.this, "Failed Upload Images at this time.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * With read permission granted the gallery picker opens for RESULT_LOAD_IMAGE; otherwise
     * EasyPermissions asks with the read_file rationale, and a grant calls back into this method
     * through onPermissionsGranted so the picker opens then.
     */
    private void pickImages() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.read_file), READ_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Swaps the image picker for the progress view while an upload runs; showUploader reverses it.
     */
    private void hideUploader(){
        imageUploadContainer.setVisibility(View.GONE);
        imageUploadLoading.setVisibility(View.VISIBLE);
    }

    private void showUploader(){
        imageUploadContainer.setVisibility(View.VISIBLE);
        imageUploadLoading.setVisibility(View.GONE);
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        pickImages();
    }

    /**
     * A denial is only logged; tapping the image area again calls requestPermissions once more.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("Detail Order", "Permission has been denied");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A matching, successful result with data stores the URI and shows it as the preview. Any
        // other request code, a result other than OK or a null data intent shows the failure toast.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data){
                Uri selectedImage = data.getData();
                imageUpload.setImageURI(selectedImage);
                imagesPATH = selectedImage;
        } else{
            Toast.makeText(this, "Failed Load Images from Gallery", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back replaces this screen with the order list, started without the order number extra that
     * the toolbar back button passes.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MyOrderActivity.class));
    }

    /**
     * Sets app-wide default typefaces through FontsOverride, then installs the custom toolbar; its
     * back button finishes and reopens MyOrderActivity with the order number, and its title shows
     * TagTopBar. getSupportActionBar must return an action bar here, or the first call on it
     * throws.
     */
    private void initToolsBar(){
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        // custom toolbar with back button
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3.0F);
        final RelativeLayout backButton = (RelativeLayout)findViewById(R.id.rl_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Intent intent = new Intent(MyOrderDetActivity.this, MyOrderActivity.class);
                intent.putExtra("MyORDERNumber", OrderNumber);
                startActivity(intent);
            }
        });
        final TextView title = (TextView)findViewById(R.id.tv_title_toolbar);
        title.setText(TagTopBar);
    }

    /**
     * Returns a colour resource id, not a colour value; the caller resolves it with getColor.
     * capture and success give the accent, pending gives red when confirmed is false and orange
     * otherwise, empty or true included, deny, expire and cancel give dark red, and anything else
     * white.
     */
    private int getPaymentColorTitle(String status, String confirmed){
        int color;
        switch(status){
            case "capture": color = R.color.colorAccent;break;
            case "success": color = R.color.colorAccent;break;
            case "pending":
                if(confirmed.equals("false")){
                    color = R.color.colorRed;
                }else{
                    color = android.R.color.holo_orange_light;
                }
                break;
            case "deny": color = android.R.color.holo_red_dark;break;
            case "expire": color = android.R.color.holo_red_dark;break;
            case "cancel": color = android.R.color.holo_red_dark;break;
            default : color = R.color.white;break;
        }
        return color;
    }

    /**
     * Maps the raw payment type to its display label; an unknown type gives " - ".
     */
    private String getPayementType(String type){
        String payment;
        switch(type){
            case "credit_card": payment = "Credit Card";break;
            case "bank_transfer": payment = "Transfer Virtual Account";break;
            case "echannel": payment = "Mandiri Virtual Account";break;
            case "manual": payment = "Manual Transfer";break;
            case "gopay": payment = "GO-PAY (GOJEK APP)";break;
            default : payment = " - ";break;
        }
        return payment;
    }

    /**
     * Uses the same case split as getPaymentColorTitle, so text and colour stay in step; e.g.
     * pending with an empty confirmation reads Waiting Payment.
     */
    private String getPaymentStatus(String status, String confirmed){
        String text_status;
        switch(status){
            case "capture": text_status = "Payment Completed";break;
            case "success": text_status = "Payment Completed";break;
            case "pending":
                if(confirmed.equals("false")){
                    text_status = "Payment on Confirmation";
                }else{
                    text_status = "Waiting Payment";
                }
                break;
            case "deny": text_status = "Payment Rejected";break;
            case "expire": text_status = "Order Expire";break;
            case "cancel": text_status = "Order Cancelled";break;
            default : text_status = " - ";break;
        }
        return text_status;
    }

    /**
     * Formats a whole amount with the default locale's grouping and no fraction digits, prefixed
     * with Rp.; e.g. 130000 gives Rp. 130,000 under an English locale.
     */
    private String currencyFormat(int price){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        formatter.setCurrency( Currency.getInstance( "USD" ) );
        return "Rp. " + formatter.format(price);
    }

    /**
     * Starts a one-second tick that shows the hours, minutes and seconds left until EXPIRE_TIME.
     * The runnable is kept in the field so onStop, onStart and the next load can remove or post it
     * again.
     */
    private void countDownStart(final String EXPIRE_TIME) {
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is posted before any work, so a parse error, caught below,
                    // still leaves the tick repeating every second.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            DATE_FORMAT_FULL, Locale.ENGLISH);
                    Date event_date = dateFormat.parse(EXPIRE_TIME);
                    Date current_date = new Date();
                    if (!current_date.after(event_date)) {
                        // The difference runs in milliseconds, e.g. 3725000 gives 1 hour, 2
                        // minutes and 5 seconds, shown as 01, 02 and 05; hours are taken modulo
                        // 24.
                        long diff = event_date.getTime()
                                - current_date.getTime();
                        long Days = diff / (24 * 60 * 60 * 1000);
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;
                        timeHour.setText(String.format("%02d", Hours));
                        timeMinutes.setText(String.format("%02d", Minutes));
                        timeSec.setText(String.format("%02d", Seconds));
                    } else {
                        // Once the expiry has passed, the finished panel replaces the countdown
                        // and the pay button is hidden.
                        progressFinish.setVisibility(View.VISIBLE);
                        progressCountdown.setVisibility(View.GONE);
                        paymentProgressButton.setVisibility(View.GONE);
                        // This removes the tick posted at the top of run, so the countdown stops;
                        // a later onStart only runs this check once more.
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A zero delay makes the first tick run on the next pass of the main loop rather than a
        // second later.
        handler.postDelayed(runnable, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The countdown stopped in onStop ticks again, from the current time, once the screen is
        // back.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending ticks are dropped when the screen stops; onStart posts them again.
        handler.removeCallbacks(runnable);
    }
    // show error messages
    public void showError(String msg){
        Toast.makeText(MyOrderDetActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
