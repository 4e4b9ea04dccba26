// Stand-in for Firebase's init provider, written from this app's callers (not the real library).
package com.google.firebase.messaging;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Keeps the application context for FirebaseMessaging.getInstance(), which takes no Context.
 * The system creates it at process start when the app's manifest registers it:
 *
 * <pre>
 * &lt;provider
 *     android:name="com.google.firebase.messaging.FirebaseInitProvider"
 *     android:authorities="${applicationId}.firebaseinitprovider"
 *     android:exported="false" /&gt;
 * </pre>
 *
 * It serves no content.
 */
public class FirebaseInitProvider extends ContentProvider {

    private static volatile Context applicationContext;

    @Override
    public boolean onCreate() {
        // Only keeps the context, unlike Firebase's provider, which initializes the default
        // FirebaseApp.
        Context context = getContext();
        if (context != null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
        return false;
    }

    /** The application context, or null when the provider has not been created. */
    static Context getApplicationContextOrNull() {
        return applicationContext;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
