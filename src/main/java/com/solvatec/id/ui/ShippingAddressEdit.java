/*
 * Lets a signed-in user edit or delete one saved shipping address, passed in through the launching
 * intent's extras, and pick a new map location for it with a place picker. onCreate splits the
 * stored full address into its map part and its notes and fills the form.
 * displaySelectedPlaceFromPlacePicker later overwrites the map text and the coordinates and sets
 * editMap. saveAddress and DeleteAddress each refresh the Firebase ID token and then send a form
 * map through ApiServices, while a non-cancellable loading dialog blocks the screen. After a
 * successful call, and on back, the activity finishes and starts the screen chosen by the REQ_PAGE
 * extra.
 */
package com.solvatec.id.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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

/**
 * The annotated view fields are filled by ShippingAddressEdit_ViewBinding when ButterKnife.bind
 * runs in onCreate, so they are null before that call.
 */
public class ShippingAddressEdit extends AppCompatActivity {

    /**
     * The code matched in onActivityResult to recognise the place picker's result; permission
     * answers come through onRequestPermissionsResult with their own code instead.
     */
    private final int REQUEST_CODE_PLACEPICKER = 1;
    /**
     * Built again from FirebaseAuth on each save or delete; the callbacks read the token and the
     * receiver name from this instance.
     */
    AccUser Account;
    FirebaseAuth auth;
    /**
     * Created in onCreate and reused by both save and delete; each request sets its layout and
     * shows it, and every outcome path of that request dismisses it.
     */
    Dialog myLoading;
    private final static String TAG = "MapActivity";
    private ApiServices mAPIService;

    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private Boolean mLocationPermissionsGranted = true;
    /**
     * Becomes true only after a place-picker result has set latitude and longitude; saveAddress
     * then sends those instead of the original i_Lat and i_Long.
     */
    boolean editMap = false;
    String receiver_addressName, receiver_addressNotes, latitude, longitude, receiver_addressMap;
    /**
     * Original values read from the intent extras in onCreate; i_description ends up holding only
     * the notes part of the stored full address.
     */
    String i_addressName, i_addressFull, i_description, i_addressID, i_Long, i_Lat;
    @BindView(R.id.btn_delete_address)
    Button btnDeleteAddress;
    @BindView(R.id.rl_change_shipment)
    RelativeLayout rlChangeShipment;
    @BindView(R.id.et_LocationName)
    TextInputEditText etLocationName;
    @BindView(R.id.et_LocationNotes)
    TextInputEditText etLocationNotes;
    @BindView(R.id.tv_chosen_location)
    TextInputEditText tvChosenLocation;
    @BindView(R.id.tv_ship_location)
    TextView tvShipLocation;
    @BindView(R.id.btn_save_address)
    Button btnSaveAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");


        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);


        // The i_addressFull extra must be present, since its value is split below.
        Intent data = getIntent();

        i_addressName = data.getStringExtra("i_addressName");
        i_addressFull = data.getStringExtra("i_addressFull");
        // i_description starts as a copy of the full address and is cut down to its notes part
        // after the split.
        i_description = data.getStringExtra("i_addressFull");

        i_addressID = data.getStringExtra("i_addressID");
        i_Long = data.getStringExtra("i_addressLang");
        i_Lat = data.getStringExtra("i_addressLat");

        // stored address is "<map address>\n________\n<notes>"
        String full_address_parse[] = i_description.split("\n________\n");
        // Example: "Main St 5\n________\nRing bell" splits into "Main St 5" and "Ring bell",
        // giving the notes "Ring bell". With no separator, or with empty notes (split drops the
        // trailing empty string), only one part remains and the notes become "".
        if (full_address_parse.length > 1) {
            i_description = full_address_parse[1];
        } else {
            i_description = "";
        }

        // Element 0 always exists, because split returns the whole string when the separator is
        // absent.
        tvChosenLocation.setText(full_address_parse[0]);

        etLocationName.setText(i_addressName);
        etLocationNotes.setText(i_description);

        // Only the instance is made here; saveAddress and DeleteAddress give it its layout each
        // time they show it.
        myLoading = new Dialog(this);

        //prevent softkeyboard auto popup
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        getSupportActionBar().setElevation(3.0f);

        // This page toolbar replaces the popup toolbar set just above, and tv_title_toolbar and
        // rl_back are looked up inside it.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3.0f);
        TextView title_toolbar = (TextView) findViewById(R.id.tv_title_toolbar);
        title_toolbar.setText("Edit Shipping Location");
        final RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_back);
        back.setVisibility(View.VISIBLE);

        // The back arrow repeats onBackPressed: it finishes and then reopens the screen chosen by
        // REQ_PAGE.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity to close, so getIntent and startActivity below
                // still run normally.
                finish();
                Intent data = getIntent();
                // Only "cart" and "shop" lead to another screen; any other REQ_PAGE value just
                // closes this one.
                if (data.getStringExtra("REQ_PAGE").equals("cart")) {
                    Intent intent = new Intent(ShippingAddressEdit.this, ShippingMethodActivity.class);
                    intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
                    startActivity(intent);
                } else if (data.getStringExtra("REQ_PAGE").equals("shop")) {
                    Intent intent = new Intent(ShippingAddressEdit.this, ShippingAddressActivity.class);
                    intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Replaces the default back handling without calling super: "cart" returns to
     * ShippingMethodActivity and "shop" to ShippingAddressActivity, passing REQ_PAGE on unchanged.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent data = getIntent();
        if (data.getStringExtra("REQ_PAGE").equals("cart")) {
            Intent intent = new Intent(ShippingAddressEdit.this, ShippingMethodActivity.class);
            intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
            startActivity(intent);
        } else if (data.getStringExtra("REQ_PAGE").equals("shop")) {
            Intent intent = new Intent(ShippingAddressEdit.this, ShippingAddressActivity.class);
            intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
            startActivity(intent);
        }
    }

    /**
     * Validates the three fields, then refreshes the token, builds the edit form and sends it.
     * Toasts and navigation happen in the nested callbacks, so this method returns before anything
     * has been saved.
     */
    @OnClick(R.id.btn_save_address)
    public void saveAddress() {

        // The text is read before validation; if validation fails, these values are simply
        // overwritten on the next try.
        receiver_addressName = etLocationName.getText().toString();
        receiver_addressNotes = etLocationNotes.getText().toString();
        // Holds the picker's "name, address" text if a place was chosen, otherwise the map part
        // set in onCreate.
        receiver_addressMap = tvChosenLocation.getText().toString();

        // The notes are required too, so an address with empty notes cannot be saved from this
        // form.
        Boolean valid = validate(new EditText[]{etLocationName, etLocationNotes, tvChosenLocation});
        if (!valid) {
            Toast.makeText(this, "Please Fill All Field", Toast.LENGTH_LONG).show();
        } else {
            etLocationName.setError(null);
            etLocationNotes.setError(null);
            tvChosenLocation.setError(null);
            // Non-cancellable with a transparent window background, so the user can neither leave
            // nor tap again until one of the dismiss calls below runs.
            myLoading.setContentView(R.layout.pop_loading);
            myLoading.setCancelable(false);
            myLoading.setCanceledOnTouchOutside(false);
            myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            myLoading.show();

            FirebaseAuth instance = FirebaseAuth.getInstance();
            Account = new AccUser(instance);
            FirebaseUser user = Account.getAccFirebase();

            if (user != null) {

                // Passing true forces a fresh token from Firebase rather than a cached one.
                user.getIdToken(true)
                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                if (task.isSuccessful()) {
                                    String idToken = task.getResult().getToken();
                                    // The token put in the form is whatever AccUser returns after
                                    // setToken, not idToken directly.
                                    Account.setToken(idToken);
                                    String acctok = Account.getAcctoken();

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", acctok);
                                    map.put("address_id", i_addressID);
                                    map.put("receiver_name", Account.getAccName());
                                    map.put("address_name", receiver_addressName);
                                    // Rebuilds the format that onCreate splits: "Main St 5" and
                                    // "Ring bell" become "Main St 5\n________\nRing bell".
                                    map.put("full_address", receiver_addressMap + "\n________\n" + receiver_addressNotes);

                                    // Picker coordinates are used only if a place was picked
                                    // during this visit; otherwise the original coordinates from
                                    // the extras are sent back unchanged.
                                    if (editMap == true) {
                                        map.put("lat", latitude);
                                        map.put("long", longitude);
                                    } else {
                                        map.put("lat", i_Lat);
                                        map.put("long", i_Long);
                                    }

                                    // City and region are sent as the literal "none" on every
                                    // edit.
                                    map.put("city_id", "none");
                                    map.put("city_name", "none");
                                    map.put("region_id", "none");
                                    map.put("region_name", "none");

                                    mAPIService = ApiUtils.getAPIService();
                                    // On Android, Retrofit delivers onResponse and onFailure on
                                    // the main thread, so the dialog and toasts can be touched
                                    // directly there.
                                    mAPIService.EditAddress(map).enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            myLoading.dismiss();
                                            // A non-2xx reply only closes the dialog and shows a
                                            // toast; the screen stays open so the user can try
                                            // again.
                                            if (!response.isSuccessful()) {
                                                Toast.makeText(ShippingAddressEdit.this, "Cannot Edit An Address at this time", Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            try {
                                                // string() reads and closes the body, so it can be
                                                // consumed only once.
                                                if (response.body() != null)
                                                    Log.i("RESPONSE ", " response message " + response.body().string());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Toast.makeText(ShippingAddressEdit.this, " Address has been Changes", Toast.LENGTH_LONG).show();
                                            finish();
                                            Intent data = getIntent();
                                            // Unlike back, every REQ_PAGE value other than "cart"
                                            // leads to ShippingAddressActivity here.
                                            if (data.getStringExtra("REQ_PAGE").equals("cart")) {
                                                Intent intent = new Intent(ShippingAddressEdit.this, ShippingMethodActivity.class);
                                                intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ShippingAddressEdit.this, ShippingAddressActivity.class);
                                                intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            // After a network or parsing failure the form keeps
                                            // what was typed, so another save can be tried.
                                            myLoading.dismiss();
                                            t.printStackTrace();

                                            Log.i("RESPONSE ", " response message " + t.getMessage());

                                            Toast.makeText(ShippingAddressEdit.this, "Cannot Edit An Address at this time", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    // If the token refresh fails, nothing is sent.
                                    myLoading.dismiss();
                                    Toast.makeText(ShippingAddressEdit.this, "Failed to Edit An Address at this time", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            } else {
                // With no signed-in user, the dialog shown above closes at once and no request is
                // made.
                myLoading.dismiss();
                Log.e("REAUTH", "signIn:failure not login");
                Toast.makeText(this, "You dont have permission for this. Please Login First", Toast.LENGTH_LONG).show();
            }

        }


    }

    /**
     * Deletes the address named by i_addressID. Like save, it refreshes the token first and keeps
     * the non-cancellable loading dialog up until a result arrives.
     */
    @OnClick(R.id.btn_delete_address)
    public void DeleteAddress() {

        myLoading.setContentView(R.layout.pop_loading);
        myLoading.setCancelable(false);
        myLoading.setCanceledOnTouchOutside(false);
        myLoading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myLoading.show();

        FirebaseAuth instance = FirebaseAuth.getInstance();
        Account = new AccUser(instance);
        FirebaseUser user = Account.getAccFirebase();

        if (user != null) {

            user.getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                Account.setToken(idToken);
                                String acctok = Account.getAcctoken();

                                HashMap<String, String> map = new HashMap<>();
                                map.put("token", acctok);
                                // Only the token and the address id are sent; the form contents
                                // play no part in a delete.
                                map.put("address_id", i_addressID);

                                Log.i("AD ID ", " " + i_addressID);

                                mAPIService = ApiUtils.getAPIService();
                                mAPIService.DeleteAddress(map).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        myLoading.dismiss();
                                        if (!response.isSuccessful()) {
                                            Toast.makeText(ShippingAddressEdit.this, "Cannot Delete An Address at this time", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        try {
                                            if (response.body() != null)
                                                Log.i("RESPONSE ", " response message " + response.body().string());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Toast.makeText(ShippingAddressEdit.this, " Address has been Deleted", Toast.LENGTH_LONG).show();
                                        finish();
                                        Intent data = getIntent();

                                        // After a delete, ShippingAddressActivity is always
                                        // opened, whatever REQ_PAGE held.
                                        Intent intent = new Intent(ShippingAddressEdit.this, ShippingAddressActivity.class);
                                        intent.putExtra("REQ_PAGE", data.getStringExtra("REQ_PAGE"));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        myLoading.dismiss();
                                        t.printStackTrace();

                                        Log.i("RESPONSE ", " response message " + t.getMessage());

                                        Toast.makeText(ShippingAddressEdit.this, "Cannot Delete An Address at this time", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                // If the token refresh fails, no delete request is sent.
                                myLoading.dismiss();
                                Toast.makeText(ShippingAddressEdit.this, "Failed to Delete An Address at this time", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } else {
            myLoading.dismiss();
            Log.e("REAUTH", "signIn:failure not login");
            Toast.makeText(this, "You dont have permission for this. Please Login First", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The change-location row and the chosen-location field both open the same picker.
     */
    @OnClick(R.id.rl_change_shipment)
    public void pickLocation() {
        startPlacePickerActivity();
    }

    @OnClick(R.id.tv_chosen_location)
    public void pickLocationET() {
        startPlacePickerActivity();
    }

    /**
     * Builds the picker intent from this activity and starts it for a result, which comes back
     * through onActivityResult. The location-permission check runs right after the start. Any
     * exception from building or starting the picker is only printed, and the form stays as it
     * was.
     */
    private void startPlacePickerActivity() {
        PlacePicker.IntentBuilder intentBuilder =
                new PlacePicker.IntentBuilder();

        try {
            Intent intent = intentBuilder.build(ShippingAddressEdit.this);
            startActivityForResult(intent, REQUEST_CODE_PLACEPICKER);
            getLocationPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for a RESULT_OK picker result. It sets receiver_addressMap, latitude, longitude
     * and editMap together, so a later save sends the new text and the new coordinates as a pair.
     */
    private void displaySelectedPlaceFromPlacePicker(Intent data) {
        Place place = PlacePicker.getPlace(data, this);
        // Example: the name "Central Cafe" and the address "12 Market St" give "Central Cafe, 12
        // Market St".
        String address = place.getName().toString() + ", " + place.getAddress().toString();
        String latlang = place.getLatLng().toString();

        receiver_addressMap = address;

        // "lat/lng: (lat,lng)" -> "lat,lng"
        latlang = latlang.replace("lat/lng:", "");
        latlang = latlang.replace("(", "");
        latlang = latlang.replace(")", "");
        latlang = latlang.replace(" ", "");

        // Example: "lat/lng: (-6.2,106.8)" becomes "-6.2,106.8" after the replacements, giving
        // latitude "-6.2" and longitude "106.8".
        String latlon_parse[] = latlang.split(",");
        latitude = latlon_parse[0];
        longitude = latlon_parse[1];
        editMap = true;

        // This is the same view as tvChosenLocation, so saveAddress reads this address back from
        // the field.
        TextView shippingTo = (TextView) findViewById(R.id.tv_chosen_location);

        shippingTo.setText(address);
    }

    /**
     * Requests fine and coarse location together whenever either one is missing; if both are
     * already granted, it only sets the flag. The user's answer arrives in
     * onRequestPermissionsResult.
     */
    private void getLocationPermission() {
        Log.d(TAG, "getLocationPermission: getting location permissions");
        String[] permissions = {FINE_LOCATION, COURSE_LOCATION};

        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
            } else {
                ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: called.");
        // Starts at false, so an empty result (an interrupted request) or an unrelated request
        // code leaves permission marked as not granted.
        mLocationPermissionsGranted = false;

        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    // A single denial stops the loop and keeps the flag false; every permission
                    // must be granted for the flag to become true.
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
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A cancelled picker, or any other request code, leaves the form and editMap unchanged.
        if (requestCode == REQUEST_CODE_PLACEPICKER) {
            if (resultCode == RESULT_OK) {
                displaySelectedPlaceFromPlacePicker(data);

            }
        }
    }

    /**
     * Checks every field instead of stopping at the first empty one, so each empty field shows its
     * own error, and filled fields have old errors cleared. It returns true only when all fields
     * are non-empty. Example: "Home", "" and a map text give one invalid field and false. Text
     * made only of spaces counts as filled.
     */
    private boolean validate(EditText[] fields) {
        Integer invalid = 0;

        for (int i = 0; i < fields.length; i++) {
            EditText currentField = fields[i];

            if (currentField.getText().toString().length() == 0) {
                currentField.setError("Cannot be empty");
                invalid++;
            } else currentField.setError(null);
        }

        return invalid <= 0;
    }
}
