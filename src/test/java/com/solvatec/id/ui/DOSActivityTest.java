/*
 * Checks the drop-off station screen reached from the dashboard's ship-to-station tile. A station
 * tap before a pickup date and time only shows a toast and starts nothing. After a date and time
 * are picked, a tap opens MenuActivity with the tapped station, the type DOS and pickup strings in
 * 24-hour time. The second test scrolls the paged list and checks that the next page is added
 * once.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvatec.id.AppTestSupport;
import com.solvatec.id.R;
import com.solvatec.id.data.response.DOSData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class DOSActivityTest {

    @Test
    public void stationOpensMenuOnlyAfterDateAndTimeWith24HourTime() throws Exception {
        AppTestSupport.startServer();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShippingTestSupport.click(home.findViewById(R.id.rl_ship_to_dos));
        DOSActivity dos = Robolectric.buildActivity(DOSActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) dos.findViewById(R.id.rv_MenuList);

        ShippingTestSupport.tapRow(list, 0);
        // Without a date and time the tap must stop at this toast and start no screen.
        assertEquals("Please DOS Choose Pick Up Date & Time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dos).getNextStartedActivity());

        ShippingTestSupport.pickDateAndTime();
        ShippingTestSupport.tapRow(list, 1);
        Intent menu = shadowOf(dos).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        DOSData station = (DOSData) menu.getSerializableExtra("DOSCHOOSEN");
        // The station passed on must be the tapped row, compared through the address shown in that
        // row's name field.
        assertEquals(((android.widget.TextView) list.getChildAt(1).findViewById(R.id.dos_name)).getText(),
                station.getDOSAddress());
        assertEquals("DOS", menu.getStringExtra("DOSCHOOSEN_TYPE"));
        // The posted time must read 20:00 in 24-hour form, and the message shows the full string
        // when this fails.
        assertTrue(menu.getStringExtra("PICKUP_DATETIME_POST"), menu.getStringExtra("PICKUP_DATETIME_POST").contains(" 20:00:"));
        assertTrue(menu.getStringExtra("PICKUP_DATE_VIEW").endsWith(" 20:00"));
    }

    @Test
    public void aSecondDragAtTheEndWhileThePageLoadsAddsItOnce() throws Exception {
        AppTestSupport.startServer();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShippingTestSupport.click(home.findViewById(R.id.rl_ship_to_dos));
        DOSActivity dos = Robolectric.buildActivity(DOSActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The check is a static helper taking any RecyclerView, so another paged list can run the
        // same steps.
        assertSecondPageLoadsOnce((RecyclerView) dos.findViewById(R.id.rv_MenuList));
    }

    /** Drags to the end of the first 20 stations, then a little back before the next page arrives. */
    static void assertSecondPageLoadsOnce(RecyclerView list) throws Exception {
        // The first page holds 20 stations, and it must be fully loaded before the drag.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        ShippingTestSupport.drag(list, -3000);
        // Dragging back 150 pixels while the next page loads gives the scroll listener another
        // chance to ask for a page.
        ShippingTestSupport.drag(list, 150);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 20);
        // Half a second of real time plus a looper idle lets any second response arrive and be
        // applied.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        // 21 means the next page was added once, after the 20 of the first page.
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
