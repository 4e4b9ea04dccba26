/*
 * Printer result exchange: takes a result string and returns one when asked.
 */
package com.oblavia.taxpayreports.interfaces;

public interface PrinterCallback {
    void onReturnString(String result);
    String getResult();
}
