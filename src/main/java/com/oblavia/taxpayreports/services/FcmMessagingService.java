/*
 * Handles Firebase Cloud Messaging events: each new registration token is saved to private shared
 * preferences, and each incoming message becomes a local notification. The title, body and click
 * action come from the message's notification payload, while the sales ID comes from its data
 * payload. The sales ID travels in the tap intent as the "SalesID" extra, together with isSales
 * set to false. Per-message values live in instance fields that onMessageReceived refills on every
 * call.
 */
package com.oblavia.taxpayreports.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.oblavia.taxpayreports.R;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Instance state filled by onMessageReceived; channelId and channelName are fixed and name the
     * single channel that every notification is posted to.
     */
    String title = "", message, click_action, channelId = "channel-01",
            channelName = "Channel Name", salesId, notificationId;
    int importance;

    public FcmMessagingService() {

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.w("token", s);
        // The token is kept in a private preferences file under a key from string resources, so
        // any code that reads it must use the same two resource strings.
        SharedPreferences fcmpref = getApplicationContext().getSharedPreferences(getString(R.string.FCM_PREF)
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor fcvEd = fcmpref.edit();
        fcvEd.putString(getString(R.string.FCM_TOKEN), s);
        // apply writes to disk in the background and reports no failure.
        fcvEd.apply();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Reset first, so that a data-only message with no notification payload does not reuse the
        // previous message's title, body or action.
        title = "";
        message = null;
        click_action = null;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
            click_action = remoteMessage.getNotification().getClickAction();
        }
        // The data read and the logging sit in a try, so an exception there does not stop the
        // notification from being built and shown.
        try {
            salesId = remoteMessage.getData().get("SalesID");
            Log.w("N Title", title);
            Log.w("N Message", message);
            Log.w("N SalesId", salesId);
        } catch (Exception e) {
            Log.w("Firebase Exception", e.toString());
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The click action string becomes the intent action, so a tap opens whichever activity
        // declares that action.
        Intent intent = new Intent(click_action);
        intent.putExtra("SalesID", salesId);
        intent.putExtra("isSales", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Notification channels exist only from Android O onward; creating a channel that already
        // exists has no effect, so running this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by those of the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        notificationBuilder.setContentTitle(title);
        // The body may hold HTML markup, which is rendered into styled text; a missing body
        // becomes empty text.
        notificationBuilder.setContentText(message == null ? "" : Html.fromHtml(message));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_taxpay_reports));
        notificationBuilder.setSmallIcon(R.drawable.baseline_insert_chart_white_48);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        if (mNotificationManager != null) {
            // The fixed ID 245 makes each new message replace the notification already shown
            // rather than stack beside it.
            mNotificationManager.notify(245, notificationBuilder.build());
        }
    }
}
