/*
 * Turns each incoming push message that has a data payload into a system notification that opens
 * the order detail screen. onMessageReceived builds the launch intent and copies the MyORDERNumber
 * data value into it. sendNotification wraps that intent and adds the title and body from the
 * message's notification block. It then makes sure the channel exists on Android 8 and later and
 * posts the notification. Messages with an empty data map are dropped without showing anything.
 */
package com.solvatec.id.notiffb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.solvatec.id.R;
import com.solvatec.id.ui.MyOrderDetActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class SolvaTecNotifService extends FirebaseMessagingService {

    private static final String TAG = "MyORDERIIDService";
    /**
     * Default notification vibration 'on' time in milliseconds.
     */
    private static final long DEFAULT_VIBRATION = 300L;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MyOrderDetActivity.class);
        intent.putExtra("MyORDERNumber", remoteMessage.getData().get("MyORDERNumber"));
        // CLEAR_TOP reuses an order detail screen that is already in the task and closes the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage, intent);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage, Intent intent) {

        // Request code 0 and the same target activity mean every message maps to one
        // PendingIntent, so UPDATE_CURRENT makes its extras hold the latest message's order
        // number.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A data-only push carries no notification block: it is shown without title and text.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String MyORDERMessageBody = notification != null ? notification.getBody() : null;
        String MyORDERMessageTitle= notification != null ? notification.getTitle() : null;

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this , channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(MyORDERMessageTitle)
                        .setContentText(MyORDERMessageBody)
                        .setSound(defaultSoundUri)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setVibrate(new long[]{0L, DEFAULT_VIBRATION})
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a second one, so this can
            // run on every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // With the fixed ID 0, each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
