/*
 * Callback that hands back one chosen date as a string.
 */
package com.oblavia.taxpayreports.interfaces;

public interface DateRangeInterface {
    void submitDate(String fromDate);
}
