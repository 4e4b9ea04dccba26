// Stand-in for Firebase's RemoteMessage, written from this app's callers (not the real library).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message, built from a Bundle with these keys:
 * <ul>
 * <li>{@link #KEY_TITLE} "title", {@link #KEY_BODY} "body", {@link #KEY_CLICK_ACTION} "click_action":
 * the notification part. getNotification() is null when none of the three is in the Bundle.</li>
 * <li>every other key: a data entry, its value as a String (for example "SalesID" -&gt; "42").</li>
 * </ul>
 * FirebaseMessaging.deliverMessage(Context, Bundle) hands such a Bundle to the app's messaging service.
 */
public class RemoteMessage {

    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_CLICK_ACTION = "click_action";

    private final Notification notification;
    private final Map<String, String> data;

    @SuppressWarnings("deprecation")
    public RemoteMessage(Bundle bundle) {
        Map<String, String> entries = new HashMap<>();
        Notification n = null;
        if (bundle != null) {
            if (bundle.containsKey(KEY_TITLE) || bundle.containsKey(KEY_BODY) || bundle.containsKey(KEY_CLICK_ACTION)) {
                n = new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY),
                        bundle.getString(KEY_CLICK_ACTION));
            }
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Every other key becomes a data entry here, while Firebase keeps its own reserved
                // keys, such as those starting with "google." or "gcm.", out of getData.
                if (value != null && !KEY_TITLE.equals(key) && !KEY_BODY.equals(key) && !KEY_CLICK_ACTION.equals(key)) {
                    entries.put(key, String.valueOf(value));
                }
            }
        }
        notification = n;
        data = Collections.unmodifiableMap(entries);
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    /** The data entries (never null). */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part of a message. */
    public static class Notification {

        private final String title;
        private final String body;
        private final String clickAction;

        Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
