/*
 * Delivers messages through FirebaseMessaging.deliverMessage, then runs FcmMessagingService with
 * the service Intent the application was asked to start. It inspects the notification the service
 * posts and the Intent behind its tap. A further test checks that a token issued once Firebase
 * initialises ends up in the app's own FCM preferences. Started-service Intents are taken in the
 * order they were started.
 */
package com.oblavia.taxpayreports.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseInitProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.oblavia.taxpayreports.R;
import com.oblavia.taxpayreports.SalesDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next service Intent the application started and runs FcmMessagingService with it
     * through create and a single startCommand.
     */
    private void runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FcmMessagingService.class, started).create().startCommand(0, 1);
    }

    private static Bundle saleMessage(String salesId) {
        Bundle message = new Bundle();
        message.putString(RemoteMessage.KEY_TITLE, "New sale");
        message.putString(RemoteMessage.KEY_BODY, "Sale <b>#S-1</b> is saved");
        message.putString(RemoteMessage.KEY_CLICK_ACTION, "com.oblavia.taxpayreports.SALES_DETAIL");
        message.putString("SalesID", salesId);
        return message;
    }

    /**
     * Reads the notification posted under id 245, the id every test here looks for.
     */
    private Notification shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(245);
    }

    @Test
    public void saleMessageNotifiesAndItsTapOpensThatSale() {
        String salesId = "00000008-0000-4000-8000-000000000001";
        FirebaseMessaging.deliverMessage(app, saleMessage(salesId));
        runStartedService();

        Notification n = shown();
        assertEquals("New sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The <b> tags in the message body are expected to be stripped from the shown text.
        assertEquals("Sale #S-1 is saved", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(salesId, tap.getStringExtra("SalesID"));
        // The default here is true, so the assertion holds only if the tap Intent sets isSales to
        // false explicitly.
        assertFalse(tap.getBooleanExtra("isSales", true));
        assertEquals(SalesDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    // the same service gets a data-only message next: nothing of the sale's notification stays in it
    @Test
    public void dataOnlyMessageAfterASaleShowsNothingOfTheSale() {
        Bundle data = new Bundle();
        data.putString("SalesID", "2");
        FirebaseMessaging.deliverMessage(app, saleMessage("1"));
        FirebaseMessaging.deliverMessage(app, data);
        // One service instance handles both Intents: first the sale's, then the data-only one,
        // with start ids 1 and 2.
        Robolectric.buildService(FcmMessagingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1)
                .withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

        Notification n = shown();
        // String.valueOf of a null title gives "null", and appending a null text adds "null" as
        // well, so an empty result needs both values present and empty.
        assertEquals("", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)) + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("null 2", tap.getAction() + " " + tap.getStringExtra("SalesID"));
    }

    @Test
    public void issuedTokenIsKeptWhereLoginReadsIt() {
        // Registers FirebaseInitProvider under the app's authority before enabling auto-init;
        // runStartedService then runs the service Intent that this started.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.oblavia.taxpayreports.firebaseinitprovider");
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        runStartedService();

        String issued = app.getSharedPreferences(FirebaseMessaging.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(FirebaseMessaging.PREF_TOKEN, null);
        assertEquals(issued, app.getSharedPreferences(app.getString(R.string.FCM_PREF), Context.MODE_PRIVATE)
                .getString(app.getString(R.string.FCM_TOKEN), null));
    }
}
