package com.solvatec.id.ui;

import android.widget.TextView;

import com.solvatec.id.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuDetailActivityTest {

    @Test
    public void opensWithItsLayoutAndItsButtonsGoToMenuAndCart() {
        MenuDetailActivity detail = Robolectric.buildActivity(MenuDetailActivity.class).setup().get();
        assertEquals("Detail Menu", ((TextView) detail.findViewById(R.id.tv_title_toolbar)).getText().toString());

        int[] buttons = {R.id.button_menu, R.id.button_pesan, R.id.rl_back};
        Class<?>[] targets = {MenuActivity.class, CartActivity.class, MenuActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            detail.findViewById(buttons[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
