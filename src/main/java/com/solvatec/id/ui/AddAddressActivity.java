/*
 * Lets the user choose a place for a new address through the Play Services place picker and shows
 * its address on screen. Location permissions are checked as the screen opens and requested if
 * either is missing, with the outcome kept in a flag. Tapping the shipment row opens the picker; a
 * successful result fills the chosen-location label, while a cancelled one leaves it unchanged.
 * The save button only closes the screen, passing no result back.
 */
package com.solvatec.id.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

/**
 * An activity where users pick a location for a new address.
 */
public class AddAddressActivity extends AppCompatActivity {
    private static final String TAG = "MapActivity";

    /**
     * Matched in onActivityResult to tell picker results from any other activity result.
     */
    private final int REQUEST_CODE_PLACEPICKER = 1;

    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Matched in onRequestPermissionsResult so only this permission request sets the flag.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;

    /**
     * Becomes true only when both fine and coarse location are granted, either already at start or
     * through the permission dialog.
     */
    private Boolean mLocationPermissionsGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        setContentView(R.layout.activity_add_address);

        // Must follow setContentView, since the binding looks up the save button and shipment row
        // and throws if either is missing.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);

        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_title_toolbar);

        final RelativeLayout rlBackToolbar = (RelativeLayout) findViewById(R.id.rl_back);
        rlBackToolbar.setVisibility(View.VISIBLE);
        rlBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarTitle.setText("Tambah Alamat");

        // Runs on each create, so the permission dialog can appear every time the screen opens
        // while a permission is still missing.
        getLocationPermission();

    }

    @OnClick(R.id.btn_save_address)
    public void saveAddress(){
        finish();
    }

    @OnClick(R.id.rl_change_shipment)
    public void pickLocation(){
        startPlacePickerActivity();
    }

    /**
     * Any exception while building the intent, such as Play Services being unavailable, is printed
     * and the picker simply does not open.
     */
    private void startPlacePickerActivity() {
        PlacePicker.IntentBuilder intentBuilder =
                new PlacePicker.IntentBuilder();
        Intent intent = null;
        try {
            intent = intentBuilder.build(AddAddressActivity.this);
            // Start the intent by requesting a result,
            // identified by a request code.
            startActivityForResult(intent, REQUEST_CODE_PLACEPICKER);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only for a picker result with RESULT_OK, where the returned data holds the selected
     * place.
     */
    private void displaySelectedPlaceFromPlacePicker(Intent data) {
        // The user has selected a place. Extract the address.
        final Place place = PlacePicker.getPlace(data, this);

        final CharSequence address = place.getAddress();

        String placeaddress = address.toString();

        TextView tvChosenLocation = (TextView) findViewById(R.id.tv_chosen_location);

        tvChosenLocation.setText(placeaddress);

    }

    /**
     * Both permissions must already be granted to set the flag; if either is missing, both are
     * requested together.
     */
    private void getLocationPermission(){
        Log.d(TAG, "getLocationPermission: getting location permissions");
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        if(ContextCompat.checkSelfPermission(getApplicationContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            if(ContextCompat.checkSelfPermission(getApplicationContext(),
                    COURSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                mLocationPermissionsGranted = true;
            }else{
                ActivityCompat.requestPermissions(this,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        }else{
            ActivityCompat.requestPermissions(this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: called.");
        // Cleared first so a denied or empty result never leaves an earlier true value in place.
        mLocationPermissionsGranted = false;

        switch(requestCode){
            case LOCATION_PERMISSION_REQUEST_CODE:{
                // An empty result array, as when the dialog is dismissed, leaves the flag false; a
                // single denied entry returns at once with it false.
                if(grantResults.length > 0){
                    for(int i = 0; i < grantResults.length; i++){
                        if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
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
        if (requestCode == REQUEST_CODE_PLACEPICKER && resultCode == RESULT_OK) {
            displaySelectedPlaceFromPlacePicker(data);
        }
    }
}
