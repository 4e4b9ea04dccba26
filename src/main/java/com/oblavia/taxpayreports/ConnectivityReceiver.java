/*
 * Reports network changes to one static listener and offers a static check of the current
 * connection through the application's ConnectivityManager.
 */
package com.oblavia.taxpayreports;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oblavia.taxpayreports.interfaces.ConnectivityReceiverListener;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Holds one listener at a time, so assigning a new one replaces the old; while it is null,
     * broadcasts are ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as connected, and a missing
        // ConnectivityManager or no active network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
