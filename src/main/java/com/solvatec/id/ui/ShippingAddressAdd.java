/*
 * Lets a signed-in user record a new shipping address by typing a name and notes, picking a spot
 * with the Places place picker, and saving. Tapping the location field or the change-location row
 * launches the picker. onActivityResult then hands the chosen place to
 * displaySelectedPlaceFromPlacePicker, which fills the shared latitude, longitude and
 * receiver_addressMap fields and the visible text. saveAddress validates the three inputs, fetches
 * a fresh Firebase ID token and posts the fields to the address API through Retrofit, with a
 * blocking loading dialog shown until the outcome is known. After a successful save, and on back,
 * the activity closes and opens the next screen named by the REQ_PAGE extra it was started with.
 */
package com.solvatec.id.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.service.ApiServices;
import com.solvatec.id.service.ApiUtils;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingAddressAdd extends AppCompatActivity {

    private static final String TAG = "MapActivity";

    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * getLocationPermission's request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;

    /**
     * True only once both location permissions are known to be granted; getLocationPermission and
     * onRequestPermissionsResult are the only writers.
     */
    private Boolean mLocationPermissionsGranted = false;
    private ApiServices mAPIService;

    /**
     * Request code passed to startActivityForResult for the place picker; onActivityResult ignores
     * results carrying any other code.
     */
    private final int REQUEST_CODE_PLACEPICKER = 1;
    /**
     * Created once in onCreate and reused by every save; its content is set in saveAddress just
     * before it is shown, and each completion path dismisses it.
     */
    Dialog myLoading;

    AccUser Account;
    FirebaseAuth auth;
    /**
     * latitude and longitude are filled by displaySelectedPlaceFromPlacePicker and stay null until
     * a place is picked; the receiver_* values are captured in saveAddress and read later inside
     * its asynchronous callbacks.
     */
    String ADDRESS_REQ_PAGE, latitude, longitude, receiver_addressName, receiver_addressNotes, receiver_addressMap;
    /**
     * These views are assigned by ShippingAddressAdd_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @BindView(R.id.rl_change_shipment) RelativeLayout rlChangeShipment;
    @BindView(R.id.et_LocationName) TextInputEditText etLocationName;
    @BindView(R.id.et_LocationNotes) TextInputEditText etLocationNotes;
    @BindView(R.id.tv_chosen_location) TextInputEditText tvChosenLocation;
    @BindView(R.id.tv_ship_location) TextView tvShipLocation;
    @BindView(R.id.btn_save_address) Button btnSaveAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        setContentView(R.layout.activity_add_address);
        // Must come after setContentView so the bound views exist in the inflated layout; the
        // click handlers for the picker and save are wired here as well.
        ButterKnife.bind(this);

        myLoading = new Dialog(this);

        // Keeps the soft keyboard closed when the screen first opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        this.getSupportActionBar().setElevation(3.0f);

        // This second setCustomView is the one that takes effect, so the title and back views
        // looked up below come from view_page_toolbar.
        this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        this.getSupportActionBar().setElevation(3.0f);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title_toolbar);
        tvTitle.setText("Add Shipping Location");
        RelativeLayout rlBack = (RelativeLayout)findViewById(R.id.rl_back);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity to close, so getIntent and startActivity below
                // still run; for cart or shop the matching screen is started with REQ_PAGE passed
                // on, and any other value just closes this screen.
                finish();
                Intent returnIntent2= getIntent();

                if (returnIntent2.getStringExtra("REQ_PAGE").equals("cart")){
                    Intent intent = new Intent(ShippingAddressAdd.this, ShippingMethodActivity.class);
                    intent.putExtra("REQ_PAGE", returnIntent2.getStringExtra("REQ_PAGE"));
                    startActivity(intent);
                }else if (returnIntent2.getStringExtra("REQ_PAGE").equals("shop")){
                    Intent intent = new Intent(ShippingAddressAdd.this, ShippingAddressActivity.class);
                    intent.putExtra("REQ_PAGE", returnIntent2.getStringExtra("REQ_PAGE"));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does the same as the toolbar back arrow, so the hardware back key ends up on the same
        // screen.
        finish();
        Intent returnIntent= getIntent();

        if (returnIntent.getStringExtra("REQ_PAGE").equals("cart")){
            Intent intent = new Intent(ShippingAddressAdd.this, ShippingMethodActivity.class);
            intent.putExtra("REQ_PAGE", returnIntent.getStringExtra("REQ_PAGE"));
            startActivity(intent);
        }else if (returnIntent.getStringExtra("REQ_PAGE").equals("shop")){
            Intent intent = new Intent(ShippingAddressAdd.this, ShippingAddressActivity.class);
            intent.putExtra("REQ_PAGE", returnIntent.getStringExtra("REQ_PAGE"));
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_save_address)
    public void saveAddress(){
        // Captured into fields before validation because the token and network callbacks run later
        // and read these values.
        receiver_addressName = etLocationName.getText().toString();
        receiver_addressNotes = etLocationNotes.getText().toString();
        receiver_addressMap = tvChosenLocation.getText().toString();

        // validate marks every empty field, not only the first, so the user sees all missing
        // inputs at once.
        Boolean valid = validate(new EditText[]{etLocationName, etLocationNotes, tvChosenLocation});

        if (valid==false){
            Toast.makeText(this, "Please Fill All Field", Toast.LENGTH_LONG).show();
        }else {
            // Clears errors left over from an earlier failed attempt.
            etLocationName.setError(null);
            etLocationNotes.setError(null);
            tvChosenLocation.setError(null);

            myLoading.setContentView(R.layout.pop_loading);
            // Not cancelable, so the user cannot dismiss it while the request is in flight; each
            // branch below dismisses it itself.
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myLoading.show();

            FirebaseAuth auth = FirebaseAuth.getInstance();
            Account = new AccUser(auth);
            FirebaseUser accFirebase = Account.getAccFirebase();

            // A null user means nobody is signed in, which leads to the branch at the end where
            // nothing is sent.
            if (accFirebase!=null){
                // Passing true forces Firebase to refresh the ID token instead of returning a
                // cached one.
                accFirebase.getIdToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            @Override
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    String idToken = task.getResult().getToken();
                                    // The token is stored on Account and then read back through
                                    // getAcctoken for the request.
                                    Account.setToken(idToken);

                                    String acctoken = Account.getAcctoken();
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", acctoken);
                                    map.put("receiver_name", Account.getAccName());
                                    map.put("address_name", receiver_addressName);
                                    // The picked place text and the notes are joined into one
                                    // full_address, separated by a line of underscores on its own
                                    // line.
                                    map.put("full_address", receiver_addressMap+"\n________\n"+receiver_addressNotes);
                                    map.put("lat", latitude);
                                    map.put("long", longitude);
                                    // City and region are sent as the literal value none.
                                    map.put("city_id", "none");
                                    map.put("city_name", "none");
                                    map.put("region_id", "none");
                                    map.put("region_name", "none");

                                    mAPIService = ApiUtils.getAPIService();
                                    // enqueue runs the call in the background and Retrofit
                                    // delivers onResponse or onFailure on the main thread, so the
                                    // toasts and navigation below can touch the UI.
                                    mAPIService.addAddress(map).enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            myLoading.dismiss();
                                            // Non-2xx status codes arrive here rather than in
                                            // onFailure and get the same message as a network
                                            // failure.
                                            if (!response.isSuccessful()) {
                                                Toast.makeText(ShippingAddressAdd.this, "Cannot Create New Address at this time", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            try {
                                                if (response.body()!=null){
                                                    // string() reads and consumes the body and can throw
                                                    // IOException, hence the try; such a failure is only
                                                    // printed and the save still counts as successful.
                                                    Log.i("RESPONSE ", " response message "+response.body().string());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Toast.makeText(ShippingAddressAdd.this, "New Address has been Created, Please Choose Date and Time", Toast.LENGTH_LONG).show();
                                            // Closes and opens the screen named by REQ_PAGE,
                                            // exactly as the back handling does.
                                            finish();
                                            Intent returnIntent2= getIntent();

                                            if (returnIntent2.getStringExtra("REQ_PAGE").equals("cart")){
                                                Intent intent = new Intent(ShippingAddressAdd.this, ShippingMethodActivity.class);
                                                intent.putExtra("REQ_PAGE", returnIntent2.getStringExtra("REQ_PAGE"));
                                                startActivity(intent);
                                            }else if (returnIntent2.getStringExtra("REQ_PAGE").equals("shop")){
                                                Intent intent = new Intent(ShippingAddressAdd.this, ShippingAddressActivity.class);
                                                intent.putExtra("REQ_PAGE", returnIntent2.getStringExtra("REQ_PAGE"));
                                                startActivity(intent);
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            // Reached when no HTTP response was produced, for
                                            // example on a network or conversion error.
                                            myLoading.dismiss();
                                            t.printStackTrace();
                                            Toast.makeText(ShippingAddressAdd.this, "Cannot Create New Address at this time", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    // The token refresh failed, so no request was sent.
                                    myLoading.dismiss();
                                    Toast.makeText(ShippingAddressAdd.this, "Failed to Create New Address at this time", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }else {
                // No signed-in user, so no token is requested and nothing is sent.
                myLoading.dismiss();
                Log.e("REAUTH", "signIn:failure not login");
                Toast.makeText(this, "You dont have permission for this. Please Login First", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Both the change-location row and the location field open the same picker.
     */
    @OnClick(R.id.rl_change_shipment)
    public void pickLocation() {
        startPlacePickerActivity();
    }

    @OnClick(R.id.tv_chosen_location)
    public void pickLocationET(){
        startPlacePickerActivity();
    }

    /**
     * build can throw when Google Play services are missing or need repair; the exception is only
     * printed, so the tap then has no visible effect.
     */
    private void startPlacePickerActivity() {
        PlacePicker.IntentBuilder intentBuilder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(intentBuilder.build(this), REQUEST_CODE_PLACEPICKER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from onActivityResult only for an OK result from the picker.
     */
    private void displaySelectedPlaceFromPlacePicker(Intent data) {
        final Place selectedPlace = PlacePicker.getPlace(data, this);
        String placename = selectedPlace.getName().toString()+", "+selectedPlace.getAddress().toString();
        // LatLng's toString form is what the string replacements below take apart.
        String latLng = selectedPlace.getLatLng().toString();
        // saveAddress later reads the field text into this same variable, so the text set at the
        // end of this method is what gets saved.
        receiver_addressMap = placename;

        // Strip the "lat/lng: (x,y)" wrapper down to "x,y"
        String strParts = latLng.replace("lat/lng:", "");
        String strParts1 = strParts.replace("(", "");
        String strParts2 = strParts1.replace(")", "");
        String strParts3 = strParts2.replace(" ", "");

        // The first value goes to latitude and the second to longitude. For example,
        // "lat/lng: (-6.2,106.8)" becomes "-6.2,106.8", so latitude is "-6.2" and longitude is
        // "106.8". Spaces are removed first because split does not trim its parts.
        String[] separated = strParts3.split(",");
        latitude = separated[0];
        longitude = separated[1];

        // Refers to the same view as the bound field of that name.
        TextView tvChosenLocation = (TextView) findViewById(R.id.tv_chosen_location);
        tvChosenLocation.setText(placename);
    }

    /**
     * Asks for both location permissions together if either is missing; when both are already
     * granted it only sets the flag, and otherwise the answer arrives in
     * onRequestPermissionsResult.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permissions");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
            } else {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: called.");
        // Reset first so that an interrupted request, which yields an empty grantResults, leaves
        // the flag false.
        mLocationPermissionsGranted = false;

        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    // A single denial fails the whole request; the flag becomes true only when
                    // every requested permission was granted.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionsGranted = false;
                            Log.d(TAG, "onRequestPermissionsResult: permission failed");
                            return;
                        }
                    }
                    Log.d(TAG, "onRequestPermissionsResult: permission granted");
                    mLocationPermissionsGranted = true;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, leaving any earlier picked location
        // in place.
        if (requestCode == REQUEST_CODE_PLACEPICKER  && resultCode == Activity.RESULT_OK) {
            displaySelectedPlaceFromPlacePicker(data);
        }
    }

    /**
     * Returns true only when no field is empty, so an empty array returns true. Every empty field
     * gets an error and every filled one has its error cleared. Whitespace counts as content, so a
     * field holding a single space passes.
     */
    private boolean validate(EditText[] field) {
        Boolean valid=false;
        Integer emptyValue=0;
        for(int i = 0; i < field.length; i++) {
            EditText currentField=field[i];
            if (currentField.getText().toString().length() <= 0){
                currentField.setError( "Cannot be empty");
                emptyValue++;
            }else {
                currentField.setError( null );
            }
        }
        if (emptyValue<=0){
            valid=true;
        }
        return valid;
    }
}
