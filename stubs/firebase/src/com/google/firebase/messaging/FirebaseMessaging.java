// Stand-in for Firebase's FirebaseMessaging, written from this app's callers (not the real library).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.UUID;

/**
 * Stands in for Google's push service on this device: no server, no network.
 *
 * setAutoInitEnabled(true) issues the app's token: a random token made once that stays the same
 * from then on (kept in this stand-in's own SharedPreferences file {@link #PREFS_NAME}, key
 * {@link #PREF_TOKEN}), handed to the app's messaging service (onNewToken) by starting it with an
 * intent. It is handed over once; only while no registered service was found to take it, each
 * later setAutoInitEnabled(true) tries again. It never writes the app's own preferences.
 * deliverMessage hands a message to the same service (onMessageReceived).
 *
 * The service intent: action FirebaseMessagingService.ACTION_MESSAGING_EVENT, the app's package, the
 * component of the service the manifest registers for that action (when one is found), and the extra
 * FirebaseMessagingService.EXTRA_TOKEN (String) or EXTRA_MESSAGE (Bundle).
 *
 * getInstance() gets the application context from FirebaseInitProvider, which the manifest registers.
 */
public class FirebaseMessaging {

    public static final String PREFS_NAME = "com.google.firebase.messaging.stand_in";
    public static final String PREF_TOKEN = "token";
    public static final String PREF_AUTO_INIT = "auto_init_enabled";
    public static final String PREF_TOKEN_HANDED_OVER = "token_handed_over";

    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context context = FirebaseInitProvider.getApplicationContextOrNull();
        if (context == null) {
            throw new IllegalStateException("FirebaseMessaging is not initialized in this process: "
                    + "the manifest must register com.google.firebase.messaging.FirebaseInitProvider");
        }
        if (instance == null || instance.context != context) {
            instance = new FirebaseMessaging(context);
        }
        return instance;
    }

    /** Enabling issues the token and hands it to the app's onNewToken, unless that was done before. */
    public void setAutoInitEnabled(boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(PREF_AUTO_INIT, enable).apply();
        if (!enable || prefs.getBoolean(PREF_TOKEN_HANDED_OVER, false)) {
            return;
        }
        String token = prefs.getString(PREF_TOKEN, null);
        if (token == null) {
            // Made on the device, unlike Firebase, whose tokens are issued by its servers.
            token = "stand-in:" + UUID.randomUUID().toString();
            prefs.edit().putString(PREF_TOKEN, token).apply();
        }
        Intent intent = new Intent();
        intent.putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
        if (startMessagingService(context, intent)) {
            prefs.edit().putBoolean(PREF_TOKEN_HANDED_OVER, true).apply();
        }
    }

    /**
     * Delivers a push message, built from a Bundle with RemoteMessage's keys, to the app's
     * messaging service (onMessageReceived).
     */
    public static void deliverMessage(Context context, Bundle message) {
        Intent intent = new Intent();
        intent.putExtra(FirebaseMessagingService.EXTRA_MESSAGE, new Bundle(message));
        startMessagingService(context, intent);
    }

    /** Starts the app's registered messaging service with intent; false when none took it. */
    private static boolean startMessagingService(Context context, Intent intent) {
        intent.setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        boolean found = services != null && !services.isEmpty() && services.get(0).serviceInfo != null;
        if (found) {
            intent.setClassName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name);
        } else {
            Log.w(TAG, "no service registered for " + FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        }
        try {
            context.startService(intent);
            return found;
        } catch (IllegalStateException | SecurityException e) {
            Log.w(TAG, "could not start the messaging service", e);
            return false;
        }
    }
}
