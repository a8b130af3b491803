package com.solvatec.id.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TimePicker;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.solvatec.id.R;
import com.solvatec.id.service.ApiUtils;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static com.solvatec.id.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Steps the shipping screens share: a saved address, the date and time dialogs, a list row's tap and drag. */
final class ShippingTestSupport {

    private ShippingTestSupport() {
    }

    /** Saves an address for the signed-in user through the app's API client, as ShippingAddressAdd sends it. */
    static void saveAddress(String name) throws Exception {
        final Task<GetTokenResult> token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(true);
        waitUntil(token::isComplete);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token.getResult().getToken());
        map.put("address_name", name);
        map.put("full_address", "Cafe, Main St 1\n________\nBlue gate");
        map.put("lat", "-6.2");
        map.put("long", "106.8");
        assertEquals(201, ApiUtils.getAPIService().addAddress(map).execute().code());
    }

    /** Takes the date the date dialog offers, then 20:00 (inside the opening hours on any day) and Confirm. */
    static void pickDateAndTime() throws Exception {
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != date);
        Dialog time = ShadowDialog.getLatestDialog();
        ((TimePicker) time.findViewById(R.id.timePickerDIALOG)).setHour(20);
        time.findViewById(R.id.btnConfirm).performClick();
    }

    /**
     * Clicks and runs what the click posted: ButterKnife takes one click per main-looper pass, and a pass left
     * unrun at a test's end would drop the clicks of every later test.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the place row and answers the picker it starts with the given place. */
    static void pickPlace(Activity form, Place place) {
        click(form.findViewById(R.id.rl_change_shipment));
        Intent picker = shadowOf(form).getNextStartedActivity();
        if (!PlacePicker.ACTION.equals(picker.getAction())) { // the editor asks for location permission after it
            picker = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(PlacePicker.ACTION, picker.getAction());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PlacePicker.resultFor(place));
    }

    static void tapRow(RecyclerView list, int position) throws Exception {
        waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    /** A finger drags the list by dy pixels (negative: upwards, from its bottom), then lifts after a pause. */
    static void drag(RecyclerView list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = dy < 0 ? list.getHeight() - 10 : 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 30f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** No dialog shows but a date picker, which may stay up: the screen is free. */
    static void assertOnlyDatePickersShow() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && !(shown instanceof DatePickerDialog));
        }
    }
}
