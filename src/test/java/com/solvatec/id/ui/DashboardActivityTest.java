/*
 * Builds the dashboard as a guest and checks that the slider has a slide and the menu and shipping
 * tiles exist. Tapping My account must start LoginActivity.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Looper;

import com.daimajia.slider.library.SliderLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.solvatec.id.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void homeShowsSliderAndTilesAndSendsGuestToLogin() {
        FirebaseAuth.getInstance().signOut(); // a guest, whatever an earlier test signed in
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        // A current slider exists only when the slider holds at least one slide.
        assertNotNull(slider.getCurrentSlider());
        for (int id : new int[]{R.id.rl_to_menu, R.id.rl_ship_to_dos, R.id.rl_ship_to_location, R.id.rl_my_order}) {
            assertNotNull(activity.findViewById(id));
        }

        activity.findViewById(R.id.rl_my_account).performClick();
        // The intent is taken before the looper runs, so the check concerns the start made by this
        // click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Butterknife's click debounce is re-enabled by a posted runnable; run it so later tests can click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
