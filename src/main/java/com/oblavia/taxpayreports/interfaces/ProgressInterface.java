/*
 * Shows a blocking or a cancelable progress dialog, and hides it.
 */
package com.oblavia.taxpayreports.interfaces;

public interface ProgressInterface {
    void showProgressDialog();

    void showProgressDialogCancelable();

    void hideProgressDialog();
}
