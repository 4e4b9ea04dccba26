/*
 * Receives the new connected state when network connectivity changes.
 */
package com.oblavia.taxpayreports.interfaces;

public interface ConnectivityReceiverListener {
    void onNetworkConnectionChanged(boolean isConnected);
}
