/*
 * Takes a single reading of the last known position when an instance is built. GPS is tried first
 * when fine permission is granted and that provider is on. The network provider is tried only if
 * GPS gave no fix, and it accepts either fine or coarse permission. canGetLocation() reports
 * whether a provider passed its checks, while the coordinates hold whatever fix was found.
 * showSettingsAlert() sends the user to the system location settings without taking a new reading.
 */
package com.solvatec.id.location;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Reads the device's last known location from the GPS provider, else the network provider, where
 * the provider is enabled and the app holds the location permission it needs.
 */
public class GPSTracker {

    private final Context mContext;
    /**
     * Set as soon as a provider passes its permission and enabled checks, even when that provider
     * then has no last known fix.
     */
    boolean canGetLocation = false;
    /**
     * Both stay 0.0 unless a last known location was returned, so canGetLocation() can be true
     * while they are still 0.0.
     */
    double latitude, longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        // The reading happens only here; the getters return this snapshot, and a fresh instance is
        // needed for a newer position.
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Location location = null;

        // GPS requires the fine permission; when it yields a fix, the network branch below is
        // skipped.
        if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            canGetLocation = true;
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // This is the fallback, e.g. a coarse-only grant skips GPS and lands here, and it is also
        // reached when GPS is on but has no cached fix.
        if (location == null && (fine || coarse) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            canGetLocation = true;
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Offers the system location settings.
     */
    public void showSettingsAlert() {
        // The dialog only opens the settings screen, and nothing re-reads the location when the
        // user comes back.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not available. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
