/*
 * Lets a caller start Bluetooth printing of a list or of details.
 */
package com.oblavia.taxpayreports.interfaces;

public interface BluetoothPrinterInterface {
    void printListViaBluetooth();

    void printDetailsViaBluetooth();
}
