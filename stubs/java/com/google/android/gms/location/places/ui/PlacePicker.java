// Stand-in for Google Places' PlacePicker: build() makes the picker's Intent (no picker screen exists here; the
// host answers it), and getPlace reads the picked place out of the result Intent that resultFor makes.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static final String ACTION = "com.google.android.gms.location.places.ui.PICK_PLACE";

    public static class IntentBuilder {
        public Intent build(Activity activity) {
            return new Intent(ACTION);
        }
    }

    /** For the host: the picker's result Intent for a picked place. */
    public static Intent resultFor(Place place) {
        return new Intent()
                .putExtra("name", place.getName())
                .putExtra("address", place.getAddress())
                .putExtra("lat", place.getLatLng().latitude)
                .putExtra("lng", place.getLatLng().longitude);
    }

    public static Place getPlace(Intent data, Context context) {
        return new Place(data.getCharSequenceExtra("name"), data.getCharSequenceExtra("address"),
                new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0)));
    }
}
