/*
 * Robolectric tests for the app's Firebase push services, which are located by the intent actions
 * the manifest declares rather than by class name. Two tests feed order messages to the messaging
 * service and check the one notification it leaves: its title and text, and that a tap opens
 * MyOrderDetActivity with that order number through an immutable PendingIntent. The third test
 * checks that a refreshed push token reaches the stub server only while a user is signed in.
 */
package com.solvatec.id.notiffb;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvatec.id.ui.MyOrderDetActivity;
import com.solvatec.stub.ShopStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static com.solvatec.id.AppTestSupport.signUpAndSignIn;
import static com.solvatec.id.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** The service the push service would start for this action, as the manifest declares it. */
    private static Service serviceFor(String action) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = app.getPackageManager()
                .queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0);
        // Exactly one service must answer the action, so a missing declaration or a duplicate
        // fails here.
        assertEquals(1, found.size());
        // Loads the class named in the manifest and creates it through Robolectric, so its
        // onCreate runs as it would under the system.
        return Robolectric.buildService(Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class)).create().get();
    }

    @Test
    public void laterOrderMessageShowsNotificationOpeningThatOrder() throws Exception {
        FirebaseMessagingService service = (FirebaseMessagingService) serviceFor("com.google.firebase.MESSAGING_EVENT");
        service.onMessageReceived(new RemoteMessage(
                Collections.singletonMap("MyORDERNumber", "SLV2401010006"), "Order placed", "Waiting for your payment"));
        service.onMessageReceived(new RemoteMessage(
                Collections.singletonMap("MyORDERNumber", "SLV2401010007"), "Order paid", "We received your payment"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two messages must leave a single notification: the second replaces the first, so the
        // checks below expect the later order's content.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Order paid", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We received your payment", n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the Intent wrapped by the PendingIntent, i.e. what a tap would
        // start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MyOrderDetActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("SLV2401010007", tap.getStringExtra("MyORDERNumber"));
        // The PendingIntent must be created with FLAG_IMMUTABLE.
        assertTrue((shadowOf(n.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
    }

    @Test
    public void dataOnlyOrderMessageShowsNotificationOpeningThatOrder() throws Exception {
        FirebaseMessagingService service = (FirebaseMessagingService) serviceFor("com.google.firebase.MESSAGING_EVENT");
        // A null title and body model a data-only message; a notification must still be posted,
        // with the order number in its tap intent.
        service.onMessageReceived(new RemoteMessage(
                Collections.singletonMap("MyORDERNumber", "SLV2401010008"), null, null));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("SLV2401010008", tap.getStringExtra("MyORDERNumber"));
    }

    @Test
    public void tokenRefreshSendsPushTokenOnlyWhenSignedIn() throws Exception {
        // A real account on the stub server is needed so the token can be stored under its email.
        String email = signUpAndSignIn();
        FirebaseInstanceIdService service = (FirebaseInstanceIdService) serviceFor("com.google.firebase.INSTANCE_ID_EVENT");

        // Signed out first, so this refresh must send nothing.
        FirebaseAuth.getInstance().signOut();
        service.onTokenRefresh();
        // Drains the main looper once before checking that nothing was stored for the email.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShopStubServer.pushTokenOf(email));

        // Signs back in and waits for completion before the second refresh.
        waitUntil(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123")::isComplete);
        service.onTokenRefresh();
        // The token the service is expected to send, read from the same instance ID.
        String pushToken = FirebaseInstanceId.getInstance().getToken();
        // The upload completes asynchronously, so this polls up to the helper's 30-second limit
        // for the stored token to match.
        waitUntil(() -> pushToken.equals(ShopStubServer.pushTokenOf(email)));
    }
}
