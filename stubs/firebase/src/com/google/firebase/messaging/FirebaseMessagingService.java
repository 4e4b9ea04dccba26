// Stand-in for Firebase's FirebaseMessagingService, written from this app's callers (not the real library).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The base of the app's messaging service, which the app's manifest registers for the action
 * {@link #ACTION_MESSAGING_EVENT}. FirebaseMessaging starts it with an intent of that action that
 * carries either a token ({@link #EXTRA_TOKEN}, a String: onNewToken) or a message
 * ({@link #EXTRA_MESSAGE}, a Bundle with RemoteMessage's keys: onMessageReceived). onStartCommand
 * dispatches it on the calling (main) thread and then stops the service for that start.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // These calls run on the main thread here, unlike Firebase, which calls onNewToken and
            // onMessageReceived on a background thread.
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                String token = intent.getStringExtra(EXTRA_TOKEN);
                Bundle message = intent.getBundleExtra(EXTRA_MESSAGE);
                if (token != null) {
                    onNewToken(token);
                } else if (message != null) {
                    onMessageReceived(new RemoteMessage(message));
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with the app's token when it is issued. */
    public void onNewToken(String token) {
    }

    /** Called for each message delivered to the app. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
